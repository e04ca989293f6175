package com.zenmetec.eMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zenmetec.eMenu.ui.custom.CustomDisableSwipingViewPager;
import com.zenmetec.eMenu.ui.custom.CustomViewPager;
import com.zenmetec.eMenu.ui.custom.leftmenu.MultiLevelListView;
import com.zenmetec.eMenu.ui.custom.taglistlayout.CollectionTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.crosswall.lib.coverflow.core.PagerContainer;
import ss.com.bannerslider.Slider;

/**
 * The layouts inflate with the app's theme and hold the views the code looks up or binds, of the
 * class it casts them to (a ButterKnife binding throws on a missing id or a wrong class).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private Context mContext;

    @Before
    public void setUp() {
        // Inflated with AppTheme, as in the activities, so the theme attributes in the layouts
        // resolve.
        mContext = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private View inflate(int layout) {
        // The parent supplies layout params for the root. With attachToRoot false the view stays
        // detached and is what gets returned.
        return LayoutInflater.from(mContext).inflate(layout, new FrameLayout(mContext), false);
    }

    private static <T extends View> T find(View root, int id, Class<T> type) {
        View view = root.findViewById(id);
        // The resource entry name is the message, so a failure names the missing id.
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        // isInstance accepts subclasses, as the code's casts do.
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + view.getClass().getName(), type.isInstance(view));
        return type.cast(view);
    }

    /** Every FragmentRightSideBase layout holds the 17 header views its binding requires. */
    @Test
    public void rightHandFragmentsHoldTheSharedHeader() {
        // Each of these ten layouts must hold 6 TextViews, 6 ImageViews, 3 LinearLayouts and 2
        // RelativeLayouts: the 17 views of the shared header.
        int[] layouts = {R.layout.fragment_home, R.layout.fragment_list_dish, R.layout.fragment_list_promotion, R.layout.fragment_order_cart,
                R.layout.fragment_payment_method, R.layout.fragment_search, R.layout.fragment_search_results,
                R.layout.fragment_send_receipt, R.layout.fragment_view_bill, R.layout.fragment_favourite_list};
        for (int layout : layouts) {
            View root = inflate(layout);
            for (int id : new int[]{R.id.tv_top_label, R.id.valuePax, R.id.valueTable, R.id.titleTable, R.id.titlePax,
                    R.id.tvBattery}) {
                find(root, id, TextView.class);
            }
            for (int id : new int[]{R.id.img_cart, R.id.img_search, R.id.view_bill, R.id.imageview_logout, R.id.badget,
                    R.id.img_battery}) {
                find(root, id, ImageView.class);
            }
            for (int id : new int[]{R.id.ln_send_order, R.id.llHeaderView, R.id.llTablePax}) {
                find(root, id, LinearLayout.class);
            }
            find(root, R.id.rl_top_header, RelativeLayout.class);
            find(root, R.id.linBattery, RelativeLayout.class);
        }
        // FragmentViewBill binds the bill as a WebView
        find(inflate(R.layout.fragment_view_bill), R.id.tv_bill_info, WebView.class);
    }

    /** Views whose layout params the code casts or replaces sit in the parent class it expects. */
    @Test
    public void viewsSitInTheParentsTheCodeArrangesThemIn() {
        // FragmentListDish puts the dish list below the sub title when there is no banner
        View listDish = inflate(R.layout.fragment_list_dish);
        RecyclerView dishes = find(listDish, R.id.rc_list_dish, RecyclerView.class);
        // The list must sit in a RelativeLayout, beside the sub title, for its params to be cast
        // there and given a rule relative to it.
        assertTrue(dishes.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        assertTrue(find(listDish, R.id.ln_top_subTitle, LinearLayout.class).getParent() == dishes.getParent());
        // DishListAdapterNew/ListingAdapter place the option name left of the quantity or the radio button
        View option = inflate(R.layout.item_for_list);
        // The option name sits in a RelativeLayout, so its params can be cast and given a left-of
        // rule.
        assertTrue(find(option, R.id.tv_option_name, TextView.class).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        // FragmentSearchResults, FragmentSearch and FragmentRightContent set RelativeLayout params
        View home = inflate(R.layout.fragment_home);
        assertTrue(find(home, R.id.rl_sliding_photo, RelativeLayout.class).getParent() instanceof RelativeLayout);
        assertTrue(find(home, R.id.ll_search_discover, LinearLayout.class).getParent() instanceof RelativeLayout);
        assertTrue(find(inflate(R.layout.fragment_search_results), R.id.discover_results_key, TextView.class).getParent()
                instanceof RelativeLayout);
        assertTrue(find(inflate(R.layout.fragment_search), R.id.ln_back, LinearLayout.class).getParent()
                instanceof RelativeLayout);
        // TableRestaurantViewHolder and OrderCartViewHolder set LinearLayout params
        assertTrue(find(inflate(R.layout.item_table_restaurant), R.id.rl_table_management, RelativeLayout.class)
                .getParent() instanceof LinearLayout);
        assertTrue(find(inflate(R.layout.item_for_order_cart), R.id.tvSubTotal, TextView.class).getParent()
                instanceof LinearLayout);
        // CreateMemberPageAdapter.destroyItem casts each page to LinearLayout
        assertTrue(inflate(R.layout.childview_input_verify_code_create_member) instanceof LinearLayout);
        // FragmentMintPayment casts the payment panels to LinearLayout and shows them in place
        View payment = inflate(R.layout.fragment_dialog_mint_payment);
        // The cash panel starts GONE and is shown in place later.
        assertEquals(View.GONE, find(payment, R.id.ll_payment_cashpayment, LinearLayout.class).getVisibility());
        assertTrue(inflate(R.layout.fragment_payment_paypal) instanceof LinearLayout);
    }

    /** One layout of each of the other screen families, with a view its code binds. */
    @Test
    public void screensInflateWithTheirBoundViews() {
        find(inflate(R.layout.activity_main), R.id.rightFragment, FrameLayout.class);
        find(inflate(R.layout.fragment_left_menu), R.id.listView, MultiLevelListView.class);
        find(inflate(R.layout.fragment_home), R.id.sliderPhoto, Slider.class);
        find(inflate(R.layout.activity_authenticated_staff_with_pax), R.id.txtNumberOfPax, EditText.class);
        find(inflate(R.layout.fragment_dialog_message), R.id.txvAlertTitle, TextView.class);
        find(inflate(R.layout.fragment_dialog_create_member), R.id.create_member_view_pager,
                CustomDisableSwipingViewPager.class);
        find(inflate(R.layout.item_dish), R.id.card_view, CardView.class);
        find(inflate(R.layout.activity_setting), R.id.swAskForBill, Switch.class);
        find(inflate(R.layout.activity_table_management), R.id.tableListRecyclerView, RecyclerView.class);
        find(inflate(R.layout.fragment_dialog_customization), R.id.rc_customization, RecyclerView.class);
        View detail = inflate(R.layout.fragment_dialog_dish_detail);
        find(detail, R.id.pager_container_dishes, PagerContainer.class);
        find(detail, R.id.custom_view_pager, CustomViewPager.class);
        find(detail, R.id.fancyCoverFlow, DiscreteScrollView.class);
        find(detail, R.id.collection_item_tags, CollectionTag.class);
    }

    /** The screen transitions are view animations, and the fonts the code loads are in the assets. */
    @Test
    public void transitionsAndFontsLoad() {
        // These sit under the animator resources but must load as view animations.
        assertNotNull(AnimationUtils.loadAnimation(mContext, R.animator.enter));
        assertNotNull(AnimationUtils.loadAnimation(mContext, R.animator.exit));
        // Paths are relative to the assets folder; a missing file fails to load.
        for (String font : new String[]{"font/Roboto-Regular.ttf", "font/Roboto-Medium.ttf", "font/Courier.ttf"}) {
            assertNotNull(font, Typeface.createFromAsset(mContext.getAssets(), font));
        }
    }

    /** The formats take the names their callers pass. */
    @Test
    public void formatsTakeTheCallersArguments() {
        assertTrue(mContext.getString(R.string.childview_input_pin_description, "Ann").contains("Ann"));
        assertTrue(mContext.getString(R.string.childview_input_password_description, "Ann").contains("Ann"));
        // FragmentOrderCart both formats it and replaces "%s" literally
        assertEquals("Soup", mContext.getString(R.string.order_cart_reorder_item_unavailable, "Soup"));
        assertEquals("Soup", mContext.getString(R.string.order_cart_reorder_item_unavailable).replace("%s", "Soup"));
    }
}
