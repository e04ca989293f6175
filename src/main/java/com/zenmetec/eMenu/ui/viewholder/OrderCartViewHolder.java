/*
 * Binds one order-cart entry (a dish with its selected SKU, customisation options and quantity)
 * into a list row and works out the subtotal shown for it. The constructor finds the row's views,
 * builds the database table helpers on the application's database, and sizes the plus and minus
 * controls and text widths for a screen height of 768, 1200 or anything else. loadData then fills
 * the texts, builds a grey-and-red customisation line when stock-out customisations exist, adds
 * option prices to the dish total, and sets which controls are visible and clickable from the
 * confirmed flag, dish id -4 and the stock-out state. setOnClick sends every row button to one
 * listener, and applyTheme and applyThemeHidden restyle the same views afterwards. dpToPx reads
 * the activity field, so the constructor assigns activity before it sizes anything.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableDishCustomisations;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.fragment.FragmentOrderCart;

import java.util.List;

/**
 * Keeps the row's views, the table helpers used to compose customisation text, and the activity,
 * which dpToPx and the screen-height checks in the constructor and applyThemeHidden need.
 */
public class OrderCartViewHolder extends RecyclerView.ViewHolder {
    private Activity activity;

    /**
     * Position of viewHolder in recyclerView
     */
    private int position;

    private LinearLayout mDishInfo;
    private ImageView mImgOrderCartMinus;
    private ImageView mImgOrderCartPlus;
    private TextView mDishName;
    private TextView mCustomisation;
    private TextView mQuantity;
    private TextView mActionButton;

    private TextView mSubTotal;
    private TextView mAfterDiscount;
    private LinearLayout mMinusAction;
    private LinearLayout mPlusAction;
    private LinearLayout mRemoveAction;
    /**
     * The Edit Button
     */
    private RelativeLayout editButton;

    /**
     * All five helpers are built in the constructor on the same database from EmenuApp; loadData
     * hands them to the Dish methods that build the customisation strings.
     */
    private TableDishCustomisations tableDishCustomisations;
    private TableCustomisations tableCustomisations;
    private TableCustomisationOption tableCustomisationOption;
    private TableTranslation tableTranslation;

    private TableDish tableDish;

    /**
     * Closed button for remove one item in order cart
     */
    private ImageView imgOrderCartRemove;

    FragmentOrderCart fragmentOrderCart = new FragmentOrderCart();

    /**
     * position is only stored. Every view id below must exist in itemView's layout, and the
     * application context must be an EmenuApp, or the casts fail.
     */
    public OrderCartViewHolder(View itemView, Activity activity, int position) {
        super(itemView);
        this.activity = activity;
        this.position = position;

        mDishInfo = (LinearLayout) itemView.findViewById(R.id.llDishInfo);
        mImgOrderCartMinus = (ImageView) itemView.findViewById(R.id.imgOrderCartMinus);
        mImgOrderCartPlus = (ImageView) itemView.findViewById(R.id.imgOrderCartPlus);
        mDishName = (TextView) itemView.findViewById(R.id.tvOrderCartDishName);
        mCustomisation = (TextView) itemView.findViewById(R.id.tvOrderCartCustomisationOption);
        mQuantity = (TextView) itemView.findViewById(R.id.tvOrderCartQuantity);
        mActionButton = (TextView) itemView.findViewById(R.id.tvOrderCartAction);
        mSubTotal = (TextView) itemView.findViewById(R.id.tvSubTotal);
        mAfterDiscount = (TextView) itemView.findViewById(R.id.tvAfterDiscount);
        mMinusAction = (LinearLayout) itemView.findViewById(R.id.btnOrderCartMinus);
        mPlusAction = (LinearLayout) itemView.findViewById(R.id.btnOrderCartPlus);
        mRemoveAction = (LinearLayout) itemView.findViewById(R.id.btnOrderCartRemove);
        editButton = (RelativeLayout) itemView.findViewById(R.id.editButton);
        imgOrderCartRemove = (ImageView) itemView.findViewById(R.id.imgOrderCartRemove);

        tableDishCustomisations = new TableDishCustomisations(((EmenuApp) activity.getApplicationContext()).getDatabase());
        tableCustomisations = new TableCustomisations(((EmenuApp) activity.getApplicationContext()).getDatabase());
        tableCustomisationOption = new TableCustomisationOption(((EmenuApp) activity.getApplicationContext()).getDatabase());
        tableTranslation = new TableTranslation(((EmenuApp) activity.getApplicationContext()).getDatabase());
        tableDish = new TableDish(((EmenuApp) activity.getApplicationContext()).getDatabase());

        CommonUtil.setImageForImageView(mImgOrderCartMinus, "android_order_cart_decrease_photo", R.drawable.btn_minus, activity);
        CommonUtil.setImageForImageView(mImgOrderCartPlus, "android_order_cart_increase_photo", R.drawable.btn_plus, activity);

        // One params object for mSubTotal with raw-pixel margins: the 768 branch sets a left
        // margin of 30 and the last branch 50, while the 1200 branch never applies it, so there
        // the subtotal keeps its layout-file margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(55, 0, 0, 0);

        // Screen height picks one of three size sets. The 768 set uses raw pixels (30), the others
        // scale dp, e.g. dpToPx(40) at density 2.0 gives 80 px.
        if (CommonUtil.height(activity) == 768) {

            mMinusAction.getLayoutParams().height = 30;
            mMinusAction.getLayoutParams().width = 30;
            // One merchant key gets a larger minus control in each branch; the plus control keeps
            // the default size.
            if (EmenuApp.getMerchantKey().equalsIgnoreCase("591e967c81ff7")) {
                mMinusAction.getLayoutParams().height = 42;
                mMinusAction.getLayoutParams().width = 42;
            }
            mPlusAction.getLayoutParams().height = 30;
            mPlusAction.getLayoutParams().width = 30;
            mDishName.getLayoutParams().width = dpToPx(240);
            mCustomisation.getLayoutParams().width = dpToPx(240);

            params.setMargins(30, 0, 0, 0);
            mSubTotal.setLayoutParams(params);

        } else if (CommonUtil.height(activity) == 1200) {
            mMinusAction.getLayoutParams().height = dpToPx(40);
            mMinusAction.getLayoutParams().width = dpToPx(40);
            if (EmenuApp.getMerchantKey().equalsIgnoreCase("591e967c81ff7")) {
                mMinusAction.getLayoutParams().height = dpToPx(52);
                mMinusAction.getLayoutParams().width = dpToPx(52);
            }
            mPlusAction.getLayoutParams().height = dpToPx(40);
            mPlusAction.getLayoutParams().width = dpToPx(40);
            mDishName.getLayoutParams().width = dpToPx(350);
            mCustomisation.getLayoutParams().width = dpToPx(350);

        } else {

            // Only this fallback branch resizes the remove icon, to 50 raw pixels.
            mMinusAction.getLayoutParams().height = dpToPx(20);
            mMinusAction.getLayoutParams().width = dpToPx(20);
            if (EmenuApp.getMerchantKey().equalsIgnoreCase("591e967c81ff7")) {
                mMinusAction.getLayoutParams().height = dpToPx(30);
                mMinusAction.getLayoutParams().width = dpToPx(30);
            }
            mPlusAction.getLayoutParams().height = dpToPx(20);
            mPlusAction.getLayoutParams().width = dpToPx(20);
            imgOrderCartRemove.getLayoutParams().height = 50;
            imgOrderCartRemove.getLayoutParams().width = 50;
            mDishName.getLayoutParams().width = dpToPx(250);
            mCustomisation.getLayoutParams().width = dpToPx(250);

            params.setMargins(50, 0, 0, 0);
            mSubTotal.setLayoutParams(params);

        }
        if (CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200) {
        }

        CommonUtil.setImageForImageView(this.imgOrderCartRemove, "android_close_button_cart", R.drawable.order_cart_close_button, activity);

    }

    /**
     * Dish name, quantity, action button and subtotal get the medium face and the customisation
     * line the regular one; mAfterDiscount keeps its layout font.
     */
    public void setFontStyle(Context context) {
        mDishName.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mCustomisation.setTypeface(CommonUtil.getTypeFace(context, "regular"));
        mQuantity.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mActionButton.setTypeface(CommonUtil.getTypeFace(context, "medium"));
        mSubTotal.setTypeface(CommonUtil.getTypeFace(context, "medium"));
    }

    /**
     * Minus, plus, remove, the action text and the edit button share one listener, so it has to
     * tell them apart by the clicked view; the row itself and the image views get no listener
     * here.
     */
    public void setOnClick(View.OnClickListener listener) {
        mMinusAction.setOnClickListener(listener);
        mPlusAction.setOnClickListener(listener);
        mRemoveAction.setOnClickListener(listener);
        mActionButton.setOnClickListener(listener);
        editButton.setOnClickListener(listener);
    }

    //display customisation along with stock out items
    // out of stock items will be displayed red , rest will be displayed in grey
    public void loadData(final Dish cart, Context context, ITranslationPresenter translationPresenter,
                         List<Customisation_options> customisation_options) {

        // The translated name is shown first; with a selected SKU it becomes name plus SKU in
        // brackets, e.g. "Noodles (Large)".
        String dishName = tableTranslation.translatedDishName(cart);
        mDishName.setText(dishName);

        Sku sku = cart.getSelectedSku();
        if (sku != null) {
            dishName = dishName + " (" + sku.getSku_name() + ")";
            mDishName.setText(dishName);
        }

        // s is the plain customisation summary. tempdisplay is only built when the stock-out list
        // is non-null and non-empty, so otherwise the row shows s with no colouring.
        String s = cart.selectedCustomisationOptions2(cart.getQuantity(), tableCustomisations, tableDishCustomisations, customisation_options, tableTranslation, tableDish);
        Spanned tempdisplay = null;
        if (cart.getStockOutCustomisation() != null && cart.getStockOutCustomisation().size() != 0) {
            tempdisplay = cart.selectedCustomisationOptionsWithStock(cart.getQuantity(),
                    tableCustomisations, tableDishCustomisations, cart.getStockOutCustomisation(), tableTranslation, tableDish);
        }
        // Joins normal options in grey and stock-out options in red with ", ". From API 24 the
        // flags overload of Html.fromHtml is used, below it the single-argument form. Both strings
        // are placed inside markup, so tempdisplay is reduced to its plain text there.
        if (tempdisplay != null) {
            final Spanned customisationDisplay =
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                            ? Html.fromHtml("<font color='#444444'>" + s + "</font>" + ", " + "<font color='#FF0000'>" + tempdisplay + "</font>", Html.FROM_HTML_MODE_LEGACY)
                            : Html.fromHtml("<font color='#444444'>" + s + "</font>" + ", " + "<font color='#FF0000'>" + tempdisplay + "</font>");
            mCustomisation.setText(customisationDisplay);
        } else {
            mCustomisation.setText(s);
        }
        // Quantity is made visible again here because a dish id -4 row may have hidden it on an
        // earlier bind of this holder.
        mQuantity.setText(String.valueOf(cart.getQuantity()));
        mQuantity.setVisibility(View.VISIBLE);


        // Each option with a price adds price × dish quantity × option quantity, e.g. a 2.5 option
        // chosen twice on 3 dishes adds 15.0. Options with a null price add nothing, and an empty
        // list leaves 0.0.
        Double optionPrice = 0.0d;

        for (Customisation_options op : customisation_options) {
            if (op.getOption_price() != null) {
                optionPrice += (op.getOption_price() * cart.getQuantity() * op.getSelectedQuantity());
            }
        }

        Log.d("CommonUtil", " optionPrice " + optionPrice);

        // The subtotal is cart.total(sku) plus the option sum; sku may be null here when no SKU is
        // selected.
        Double subtotal = cart.total(sku) + optionPrice;
        Log.d("CommonUtil", " subTotal " + subtotal);


        // For "Rp" the raw double text (e.g. "15000.0") goes to the rupiah formatter; any other
        // currency goes through priceFormat and then priceWithCurrencyType.
        if (EmenuApp.getCurrencyType().equals("Rp")) {
            mSubTotal.setText(CommonUtil.getRupiah(String.valueOf(subtotal), false));
        } else {
            mSubTotal.setText(CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(subtotal)));
        }

        // The discount line shows only when both prices are present and price is below base price,
        // e.g. 8 against 10; equal prices or a missing price hide it.
        if (cart.getPrice() != null && cart.getBasePrice() != null && cart.getPrice() < cart.getBasePrice()) {
            mAfterDiscount.setVisibility(View.VISIBLE);

            String str = context.getResources().getString(R.string.order_cart_after_discount) + CommonUtil.priceWithCurrencyType(CommonUtil.priceFormat(cart.afterDiscount()));

            mAfterDiscount.setText(str);

        } else {
            mAfterDiscount.setVisibility(View.GONE);
        }

        // Confirmed items show the reorder label and hide remove, plus and minus; others show the
        // edit label and all three. Both branches set every visibility because holders are reused
        // for other rows.
        if (cart.isConfirmed()) {
            mActionButton.setText(context.getResources().getString(R.string.order_cart_reorder));
            mRemoveAction.setVisibility(View.GONE);
            mPlusAction.setVisibility(View.GONE);
            mMinusAction.setVisibility(View.GONE);

        } else {
            mActionButton.setText(context.getResources().getString(R.string.order_cart_edit));
            mRemoveAction.setVisibility(View.VISIBLE);
            mPlusAction.setVisibility(View.VISIBLE);
            mMinusAction.setVisibility(View.VISIBLE);
        }

        //hide all controls when dish id is -4
        if (cart.getDish_id().equals(-4)) {
            mActionButton.setVisibility(View.GONE);
            mMinusAction.setVisibility(View.GONE);
            mPlusAction.setVisibility(View.GONE);
            // Remove is not hidden for dish id -4, so its visibility still follows the confirmed
            // flag above.
            mQuantity.setVisibility(View.GONE);
        }


        // Any stock-out customisation disables editing, whatever was set above. Otherwise the
        // action button is shown again, except for dish id -4, whose controls stay hidden.
        if (tempdisplay != null) {
            // Only the click and enabled state of editButton are turned off; its visibility is
            // left as it was.
            mActionButton.setVisibility(View.GONE);
            mActionButton.setClickable(false);
            editButton.setClickable(false);
            editButton.setEnabled(false);
        } else if (!cart.getDish_id().equals(-4)) {
            mActionButton.setVisibility(View.VISIBLE);
            editButton.setClickable(true);
            mActionButton.setClickable(true);
            editButton.setEnabled(true);
        }


    }

    /**
     * Marks the row red and disables the action, minus, plus and edit controls; remove stays
     * usable. Text sizes are 20 (action 16) on heights 768 and 1200 and drop to 14 elsewhere, the
     * action button keeping 16. A later loadData re-enables editButton only when there is no
     * stock-out, and never re-enables the action, minus or plus controls.
     */
    public void applyThemeHidden(Context context) {
        mDishName.setTextColor(Color.RED);
        mActionButton.setTextColor(Color.RED);
        mActionButton.setEnabled(false);
        mMinusAction.setEnabled(false);
        mPlusAction.setEnabled(false);
        mSubTotal.setTextColor(Color.RED);
        mQuantity.setTextColor(Color.RED);
        mActionButton.setTextSize(16);
        mSubTotal.setTextSize(20);
        mQuantity.setTextSize(20);
        mDishName.setTextSize(20);
        editButton.setEnabled(false);
        if (CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200) {
            mDishName.setTextSize(14);
            mQuantity.setTextSize(14);
            mSubTotal.setTextSize(14);
        }
    }

    /**
     * Apply theme for order cart item
     */
    public void applyTheme(Context context) {

        // Each view takes the style named by its enum constant from the app-wide style map;
        // mAfterDiscount and the button layouts are not styled here.
        IMTCSSStyleUtils cssStyleUtils = new IMTCSSStyleUtils(context);
        cssStyleUtils.applyStyle(mDishName, IMTCSSStyle.OrderDishName.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mCustomisation, IMTCSSStyle.OrderCustomisationOption.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mQuantity, IMTCSSStyle.OrderQuantity.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mSubTotal, IMTCSSStyle.OrderSubTotal.toString(), EmenuApp.getInstance().getStyleMap());
        cssStyleUtils.applyStyle(mActionButton, IMTCSSStyle.OrderEditButtonTitle.toString(), EmenuApp.getInstance().getStyleMap());
    }


    //Converts dp to pixels using the screen density
    public int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 20 dp at density 1.5 gives 30 px and 240 dp at 2.0
        // gives 480 px.
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
