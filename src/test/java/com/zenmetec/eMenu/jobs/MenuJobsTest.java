/*
 * Drives an opened table's menu screen under Robolectric the way guests and staff would, then
 * checks what the screens show, what the OrderData cart holds and what the backend replacement
 * recorded. Each test gets a fresh backend and reset process singletons in @Before, reaches the
 * menu through openMenu, and closes its activities and stops the backend in @After. The private
 * steps at the end find dish cells by their exact shown text, open dish details, and find dialogs
 * by tag even when a child fragment shows them. Fixed idles or JobSupport.waitUntil polls come
 * before each assertion so that work posted to the main thread has run first.
 */
package com.zenmetec.eMenu.jobs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.fragment.FragmentRightContent;
import com.zenmetec.eMenu.ui.fragment.FragmentSearchResults;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu jobs of a guest at an opened table: browsing the left menu and the dish lists, the
 * dish detail with its SKUs, customising a dish step by step, adding to the cart (also by quick
 * addition), searching by tags, liking dishes as a member, and staff marking a dish out of stock.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private RestaurantBackend backend;

    @Before
    public void startBackend() throws Exception {
        // startBackend also stores the backend's addresses and merchant key as the app's settings,
        // so it has to run before openMenu launches anything.
        backend = JobSupport.startBackend();
        // The cart and the member are process singletons that outlive one test's application.
        OrderData.getInstance().clearAllData();
        // With no member set, tapping the favourites entry asks for the member login, which the
        // favourites test relies on.
        EmenuApp.setUser(null);
        // Also clears the liked-dish list, so isInFavouriteLst and the like counts start from what
        // this test's backend reports.
        EmenuApp.setFavouriteLst(null);
    }

    @After
    public void stopBackend() {
        // Activities go through pause and stop before the backend stops, so MainActivity's
        // table-status timer does not keep running against a stopped backend or into the next
        // test.
        JobSupport.closeActivities();
        backend.stop();
    }

    private MainActivity openMenu() throws Exception {
        // Table A1 is opened with PIN 5678 and 2 guests; openTable fills the staff dialog, skips
        // the introduction and returns only once the left menu shows rows.
        return JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
    }

    @Test
    public void browseTheLeftMenuOpensDishListsAndHomeReturns() throws Exception {
        MainActivity main = openMenu();
        ListView menu = (ListView) main.findViewById(R.id.listView);
        // menuCategories keeps only the home entry and rows with positive ids, so other entries of
        // the left menu are left out of this comparison.
        assertEquals(Arrays.asList("Top", "Starters", "Mains", "Drinks"), menuCategories(menu));

        // A category opens its branch and the dish list of its first sub-category.
        JobSupport.tapCategory(main, "Starters");
        // The expanded branch inserts its sub-categories directly after their parent, pushing
        // Mains and Drinks down.
        assertEquals(Arrays.asList("Top", "Starters", "Fried", "Soups", "Mains", "Drinks"), menuCategories(menu));
        View springRolls = dishCell(main, "Spring Rolls");
        assertTrue(JobSupport.texts(springRolls).contains("$6.50"));
        // A non-null drawable shows that the dish image from the first sync reached the cell.
        assertNotNull(((ImageView) springRolls.findViewById(R.id.iv_dish)).getDrawable());

        JobSupport.tapCategory(main, "Soups");
        assertTrue(JobSupport.texts(dishCell(main, "Tomato Soup")).contains("$5.00"));

        // Another top category closes the first branch.
        JobSupport.tapCategory(main, "Mains");
        // Opening Mains removed Fried and Soups, so only one branch is ever expanded.
        assertEquals(Arrays.asList("Top", "Starters", "Mains", "Grill", "Burgers", "Drinks"), menuCategories(menu));
        assertTrue(JobSupport.texts(dishCell(main, "Grilled Chicken")).contains("$9.00"));

        // A top category without sub-categories lists its own dishes.
        JobSupport.tapCategory(main, "Drinks");
        assertTrue(JobSupport.texts(dishCell(main, "Lemonade")).contains("$4.00"));
        assertTrue(JobSupport.texts(dishCell(main, "Iced Coffee")).contains("$4.50"));
        // With no special request, ADD TO CART on the detail is enough to put the dish in the
        // cart, which the next line checks.
        addFromDetail(main, "Iced Coffee", null);
        assertEquals("Iced Coffee", OrderData.getInstance().getUnconfirmedItem().get(0).getDish_name());

        JobSupport.tapCategory(main, "Top");
        // Top is the home entry; tapping it puts FragmentRightContent back as the right-hand
        // fragment in place of the dish list.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.rightFragment) instanceof FragmentRightContent);
        assertTrue(JobSupport.texts(main).contains("Help"));
    }

    @Test
    public void dishDetailShowsImageDescriptionTagsAndSkusAndTheSkuSetsThePrice() throws Exception {
        MainActivity main = openMenu();
        JobSupport.tapCategory(main, "Mains");
        // openDetail taps the dish image and returns the decor view of the item-detail dialog.
        View detail = openDetail(main, "Grilled Chicken");

        List<String> shown = JobSupport.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Grilled Chicken", "$9.00", "Chef's pick",
                "Free-range chicken, grilled, with a sauce of your choice.", "Half - $9.00", "Whole - $16.00")));
        // The detail's own image view must also hold a drawable, not only the list cell.
        assertNotNull(((ImageView) detail.findViewById(R.id.img_dish)).getDrawable());

        RecyclerView skus = (RecyclerView) detail.findViewById(R.id.rc_skus);
        // The row at index 1 is expected to be the Whole SKU, so the price must change to $16.00;
        // index 0 then brings back Half's $9.00.
        skus.getChildAt(1).performClick();
        // The idle gives the click's posted price update time to reach tv_dish_price before it is
        // read.
        JobSupport.idle(200);
        assertEquals("$16.00", ((TextView) detail.findViewById(R.id.tv_dish_price)).getText().toString());
        skus.getChildAt(0).performClick();
        JobSupport.idle(200);
        assertEquals("$9.00", ((TextView) detail.findViewById(R.id.tv_dish_price)).getText().toString());
    }

    @Test
    public void customiseStepByStepIntoTheCart() throws Exception {
        // Turned on before the menu opens, so that the summary step has the special-request field
        // filled further down.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_SPECIAL_REQUEST, true).commit();
        MainActivity main = openMenu();
        JobSupport.tapCategory(main, "Mains");
        View detail = openDetail(main, "Grilled Chicken");
        ((RecyclerView) detail.findViewById(R.id.rc_skus)).getChildAt(1).performClick();
        // The Whole SKU ($16.00) is chosen before ADD TO CART, so the customisation starts from
        // that price.
        JobSupport.idle(200);
        detail.findViewById(R.id.ln_btn_action).performClick();
        JobSupport.idle(300);
        // The customisation is a dialog fragment; dialogView returns its window's decor view, and
        // that same view is reused for every step.
        View step = dialogView(main, "fragment_customization_option");
        assertTrue(JobSupport.texts(step).containsAll(Arrays.asList("Choose a sauce", "Pepper sauce", "Mushroom sauce ($1.50)")));

        // The sauce is a single choice of at least one: taking the preselected one away is refused.
        RecyclerView options = (RecyclerView) step.findViewById(R.id.rc_customization);
        // Tapping the preselected Pepper sauce deselects it, leaving zero sauces, which Next must
        // refuse with the toast.
        JobSupport.withText(options, "Pepper sauce").performClick();
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(200);
        // Nothing advanced, so the options list of the first step is still the one on screen for
        // the next tap.
        assertEquals("Please make at least 1 choice(s).", ShadowToast.getTextOfLatestToast());

        JobSupport.withText(options, "Mushroom sauce ($1.50)").performClick();
        // With Mushroom sauce chosen, Next goes to the summary page.
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(200);
        List<String> summary = JobSupport.texts(step);
        // The summary lists the choice with two spaces before x1 and adds its price to the SKU's:
        // $16.00 + $1.50 = $17.50.
        assertTrue(summary.toString(), summary.contains("Mushroom sauce  x1") && summary.contains("$17.50"));

        // Back and next again keep the choice.
        step.findViewById(R.id.ln_back).performClick();
        JobSupport.idle(200);
        // Back then Next rebuild the summary, which must still show Mushroom sauce rather than the
        // preselected Pepper sauce.
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(200);
        assertTrue(JobSupport.texts(step).contains("Mushroom sauce  x1"));

        // The plus inside the quantity area raises the quantity from 1 to 2, checked below.
        step.findViewById(R.id.quantityBackground).findViewById(R.id.ll_Plus).performClick();
        ((EditText) step.findViewById(R.id.editTextSpecialRequest)).setText("well done");
        // Next on the summary page is the last step: it puts the line into the unconfirmed cart.
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(300);

        List<Dish> cart = OrderData.getInstance().getUnconfirmedItem();
        assertEquals(1, cart.size());
        Dish line = cart.get(0);
        assertEquals("Whole", line.getSelectedSku().getSku_name());
        assertEquals(2, line.getQuantity());
        assertEquals("well done", line.getSpecialRequest());
        // Only the chosen sauce is stored; the deselected Pepper sauce leaves no entry.
        assertEquals(1, line.getSelectedCustomisationOption().size());
        Customisation_options sauce = line.getSelectedCustomisationOption().get(0);
        assertEquals("Mushroom sauce", sauce.getOptions_name());
    }

    @Test
    public void customiseAMultipleChoiceOfPicturesUpToItsMaximum() throws Exception {
        MainActivity main = openMenu();
        JobSupport.tapCategory(main, "Mains");
        JobSupport.tapCategory(main, "Burgers");
        // The burger has one SKU, so ADD TO CART is tapped right away without choosing one.
        openDetail(main, "Beef Burger").findViewById(R.id.ln_btn_action).performClick();
        JobSupport.idle(300);
        View step = dialogView(main, "fragment_customization_option");
        RecyclerView options = (RecyclerView) step.findViewById(R.id.rc_customization);
        assertTrue(JobSupport.texts(step).contains("Add extras"));

        // In this picture step an option is chosen by tapping its image; cellOf climbs from the
        // name's text view to the row so the image of that same row is tapped.
        JobSupport.cellOf(options, JobSupport.withText(options, "Cheese")).findViewById(R.id.imgOptionImage).performClick();
        JobSupport.cellOf(options, JobSupport.withText(options, "Bacon")).findViewById(R.id.imgOptionImage).performClick();
        // Cheese and Bacon now fill the two allowed extras.
        JobSupport.idle(200);
        // Two extras at most: a third one is refused.
        JobSupport.cellOf(options, JobSupport.withText(options, "Cheese")).findViewById(R.id.btnPlus).performClick();
        // A plus on an already chosen option would make a third choice, so the maximum toast must
        // be the latest one.
        JobSupport.idle(200);
        assertEquals("You have reached the maximum number of choices.", ShadowToast.getTextOfLatestToast());

        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(200);
        List<String> summary = JobSupport.texts(step);
        // The summary total must read $15.00 with the two extras.
        assertTrue(summary.toString(), summary.contains("$15.00"));
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(300);

        // Index 0 is the only line, since the cart was cleared in @Before.
        Dish line = OrderData.getInstance().unconfirmedOrderAtIndex(0);
        assertEquals("Beef Burger", line.getDish_name());
        // Both extras are stored as separate selected options, and the refused third one left no
        // extra entry.
        assertEquals(2, line.getSelectedCustomisationOption().size());
    }

    @Test
    public void minusOnTheLastPageCannotTakeAwayTheOnlyChoiceOfARequiredCustomisation() throws Exception {
        MainActivity main = openMenu();
        JobSupport.tapCategory(main, "Mains");
        openDetail(main, "Grilled Chicken").findViewById(R.id.ln_btn_action).performClick();
        JobSupport.idle(300);
        View step = dialogView(main, "fragment_customization_option");
        // Next accepts the preselected sauce and shows the last page, where the choice reads
        // "Pepper sauce  x1".
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(200);
        RecyclerView options = (RecyclerView) step.findViewById(R.id.rc_customization);
        // The minus on that only choice would leave zero selections for a required customisation.
        JobSupport.cellOf(options, JobSupport.withText(options, "Pepper sauce  x1")).findViewById(R.id.btnMinus).performClick();
        JobSupport.idle(200);
        // The expected toast is the string resource formatted with a minimum of 1, read through
        // the activity.
        assertEquals(main.getString(R.string.customisation_min_selection_message, 1), ShadowToast.getTextOfLatestToast());
        // Next still completes, showing the refused minus changed nothing.
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(300);

        Dish line = OrderData.getInstance().unconfirmedOrderAtIndex(0);
        assertEquals(1, line.getSelectedCustomisationOption().size());
        assertEquals("Pepper sauce", line.getSelectedCustomisationOption().get(0).getOptions_name());
    }

    @Test
    public void closingAnEditOfACartLineKeepsItsSkuAndChoices() throws Exception {
        MainActivity main = openMenu();
        JobSupport.tapCategory(main, "Mains");
        View detail = openDetail(main, "Grilled Chicken");
        detail.findViewById(R.id.ln_btn_action).performClick();
        JobSupport.idle(300);
        View step = dialogView(main, "fragment_customization_option");
        // Two Nexts take the preselected options and the default Half SKU straight into the cart.
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(200);
        step.findViewById(R.id.ln_next).performClick();
        JobSupport.idle(300);
        assertEquals("Half", OrderData.getInstance().unconfirmedOrderAtIndex(0).getSelectedSku().getSku_name());

        // The guest edits the line from the cart, picks the other size and closes without saving.
        main.findViewById(R.id.img_cart).performClick();
        // The longer idle leaves time for the cart to open before its EDIT button is searched for.
        JobSupport.idle(500);
        // withText searches the whole window, and the first view whose text is exactly EDIT is
        // tapped.
        JobSupport.withText(main.getWindow().getDecorView(), "EDIT").performClick();
        JobSupport.idle(300);
        detail = dialogView(main, "fragment_item_detail");
        ((RecyclerView) detail.findViewById(R.id.rc_skus)).getChildAt(1).performClick();
        JobSupport.idle(200);
        // Closing the detail must discard the edit rather than write the other SKU into the cart
        // line.
        detail.findViewById(R.id.llDetailItemClose).performClick();
        JobSupport.idle(300);

        Dish line = OrderData.getInstance().unconfirmedOrderAtIndex(0);
        assertEquals("Half", line.getSelectedSku().getSku_name());
        assertEquals(1, line.getQuantity());
        // The cart row shows the SKU in brackets after the dish name, still Half.
        assertTrue(JobSupport.texts(main).contains("Grilled Chicken (Half)"));
    }

    @Test
    public void addToCartMergesSameChoicesAndQuickAdditionAddsFromTheList() throws Exception {
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_SPECIAL_REQUEST, true).commit();
        MainActivity main = openMenu();
        View badge = main.findViewById(R.id.badget);
        // The cart badge is hidden while the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());
        JobSupport.tapCategory(main, "Starters");

        addFromDetail(main, "Spring Rolls", null);
        // The badge shows as soon as the first line is added.
        assertEquals(View.VISIBLE, main.findViewById(R.id.badget).getVisibility());
        assertEquals(1, OrderData.getInstance().sizeOfUnconfirmedOrders());

        // The same dish with the same choices merges into the line; a special request makes another.
        addFromDetail(main, "Spring Rolls", null);
        // The second identical add merges into the existing line instead of making a new one.
        assertEquals(1, OrderData.getInstance().sizeOfUnconfirmedOrders());
        // Merging raises that line's quantity to 2.
        assertEquals(2, OrderData.getInstance().unconfirmedOrderAtIndex(0).getQuantity());
        // The same dish with a special request does not merge, so it becomes a second line.
        addFromDetail(main, "Spring Rolls", "no chilli");
        assertEquals(2, OrderData.getInstance().sizeOfUnconfirmedOrders());

        // With quick addition on, a tap on a dish of one SKU puts it straight into the cart.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_QUICK_ADDITION_MODE, true).commit();
        JobSupport.tapCategory(main, "Mains");
        JobSupport.tapCategory(main, "Burgers");
        // The preference was changed after the menu opened, and the image tap must still add at
        // once without a detail dialog.
        dishCell(main, "Beef Burger").findViewById(R.id.iv_dish).performClick();
        JobSupport.idle(300);
        assertEquals(3, OrderData.getInstance().sizeOfUnconfirmedOrders());
        // The quick-added burger is the third line, at index 2, after the two Spring Rolls lines.
        assertEquals("Beef Burger", OrderData.getInstance().unconfirmedOrderAtIndex(2).getDish_name());
        assertEquals(View.VISIBLE, main.findViewById(R.id.badget).getVisibility());
    }

    @Test
    public void searchListsTagGroupsAndATagListsItsDishes() throws Exception {
        MainActivity main = openMenu();
        // The discover icon opens the search page, whose tag list is read next.
        main.findViewById(R.id.iv_discover).performClick();
        JobSupport.idle(300);
        RecyclerView tags = (RecyclerView) main.findViewById(R.id.rc_list_tag);
        // JobSupport.texts returns the texts of the tag list in layout order, so the group names
        // and tags are compared as one ordered list.
        assertEquals(Arrays.asList("Diet", "Vegetarian", "Popular", "Chef's pick", "Bestseller"), JobSupport.texts(tags));

        // Discover with neither a tag nor a word asks for a word.
        main.findViewById(R.id.btnDiscover).performClick();
        JobSupport.idle(300);
        // The whole screen is the failure message, showing what was shown instead of the prompt.
        assertTrue(JobSupport.screen(main), JobSupport.texts(dialogView(main, "fragment_emenu_message")).contains("Please enter a word to search for."));
        // The message is dismissed with OK so that it does not stay over the next steps.
        JobSupport.withText(dialogView(main, "fragment_emenu_message"), "OK").performClick();
        JobSupport.idle(200);

        // The guest had typed into the search field, which holds the focus the results page reads.
        shadowOf(main).setCurrentFocus(main.findViewById(R.id.edtSearchText));
        // cellOf gives the row around the tag's text, and that row is what takes the tap.
        JobSupport.cellOf(tags, JobSupport.withText(tags, "Vegetarian")).performClick();
        JobSupport.waitUntil("the search results", () ->
                main.getSupportFragmentManager().findFragmentById(R.id.rightFragment) instanceof FragmentSearchResults);
        // After the fragment switch, the idle lets the results list fill before its texts are
        // read.
        JobSupport.idle(300);
        RecyclerView results = (RecyclerView) main.findViewById(R.id.rc_list_result_items);
        List<String> found = JobSupport.texts(results);
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Spring Rolls", "Tomato Soup", "Lemonade")));
        // Only dishes with the Vegetarian tag are listed, so the burger must be absent.
        assertFalse(found.contains("Beef Burger"));

        JobSupport.cellOf(results, JobSupport.withText(results, "Tomato Soup")).findViewById(R.id.iv_dish).performClick();
        JobSupport.idle(300);
        // A tap on a result's image opens the same item-detail dialog as the dish lists do.
        View detail = dialogView(main, "fragment_item_detail");
        assertEquals("Tomato Soup", ((TextView) detail.findViewById(R.id.tv_dish_name)).getText().toString());

        // Back from its customisation shows the detail again.
        detail.findViewById(R.id.ln_btn_action).performClick();
        JobSupport.idle(300);
        // Back on the customisation must lead to the detail dialog again rather than closing both.
        dialogView(main, "fragment_customization_option").findViewById(R.id.ln_back).performClick();
        JobSupport.idle(300);
        assertEquals("Tomato Soup", ((TextView) dialogView(main, "fragment_item_detail").findViewById(R.id.tv_dish_name)).getText().toString());
    }

    @Test
    public void aMemberLikesAndUnlikesDishesAndSeesThemAsFavouritesAfterTheLoginAsked() throws Exception {
        // Favourites are only offered with this preference off, so it is set before the menu
        // opens.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_HIDE_FAVOURITE_ITEMS, false).commit();
        MainActivity main = openMenu();

        // Without a member the favourites entry asks for the login first, then lists the member's.
        JobSupport.tapCategory(main, "Favourites *");
        // Tapping the favourites entry without a member opens this login dialog instead of a list.
        View login = dialogView(main, "fragment_Member_Login");
        // The e-mail radio button is chosen so the e-mail field is used for the login.
        login.findViewById(R.id.radiomemberloginemail).performClick();
        ((EditText) login.findViewById(R.id.edtMemberLoginEmail)).setText("grace@example.com");
        ((EditText) login.findViewById(R.id.txtmemberloginpassword)).setText("grace-pass");
        login.findViewById(R.id.btnmemberloginlogin).performClick();
        // The wait holds until the dish list exists and shows the member's saved favourites from
        // the backend.
        JobSupport.waitUntil("the member's favourites", () -> main.findViewById(R.id.rc_list_dish) != null
                && JobSupport.texts(main.findViewById(R.id.rc_list_dish)).containsAll(Arrays.asList("Grilled Chicken", "Lemonade")));

        JobSupport.tapCategory(main, "Starters");
        // The like count in the cell starts at 0 for this dish.
        assertTrue(JobSupport.texts(dishCell(main, "Spring Rolls")).contains("0"));
        dishCell(main, "Spring Rolls").findViewById(R.id.heart_icon).performClick();
        // Both the backend's record of dish 101 and the count of 1 in the cell must update before
        // the test goes on.
        JobSupport.waitUntil("the like", () -> backend.favouritesOf("grace@example.com").contains(101)
                && JobSupport.texts(dishCell(main, "Spring Rolls")).contains("1"));

        // tapFavourites finds the entry by its id, so it does not depend on the name shown for it.
        tapFavourites(main);
        JobSupport.waitUntil("the liked dish among the favourites", () ->
                JobSupport.texts(main.findViewById(R.id.rc_list_dish)).contains("Spring Rolls"));

        // Unliking on the favourites list takes the dish off it.
        dishCell(main, "Spring Rolls").findViewById(R.id.heart_icon).performClick();
        // The wait covers both the backend dropping 101 and the list losing the row.
        JobSupport.waitUntil("the unlike", () -> !backend.favouritesOf("grace@example.com").contains(101)
                && !JobSupport.texts(main.findViewById(R.id.rc_list_dish)).contains("Spring Rolls"));
        assertFalse(EmenuApp.isInFavouriteLst(101));
        // The member's other favourites stay on the backend in the order it reports them.
        assertEquals(Arrays.asList(103, 105), backend.favouritesOf("grace@example.com"));
    }

    @Test
    public void staffMarkADishOutOfStockAndBackWithALongPressAndPin() throws Exception {
        MainActivity main = openMenu();
        JobSupport.tapCategory(main, "Starters");

        // A long press on the dish image asks for a staff PIN before its stock can change.
        dishCell(main, "Spring Rolls").findViewById(R.id.iv_dish).performLongClick();
        JobSupport.idle(300);
        View pin = dialogView(main, "TAG_OPEN_AUTHENTICATE_STAFF");
        ((EditText) pin.findViewById(R.id.password)).setText("0000");
        pin.findViewById(R.id.btnNext).performClick();
        // Any toast counts as the refusal of PIN 0000; the dialog stays open for the next try.
        JobSupport.waitUntil("the PIN to be refused", () -> ShadowToast.getLatestToast() != null);
        // A refused PIN sends no stock change to the backend.
        assertTrue(backend.stockChanges().isEmpty());

        ((EditText) pin.findViewById(R.id.password)).setText("1234");
        // PIN 1234 is a valid staff PIN, so this try goes through.
        pin.findViewById(R.id.btnNext).performClick();
        JobSupport.waitUntil("the dish sold out", () -> JobSupport.texts(dishCell(main, "Spring Rolls")).contains("SOLD OUT"));
        // Exactly one change, for dish 101, marking it out of stock.
        assertEquals(1, backend.stockChanges().size());
        assertEquals(101, backend.stockChanges().get(0).dishId);
        assertFalse(backend.stockChanges().get(0).inStock);

        // A sold-out dish is not added.
        dishCell(main, "Spring Rolls").findViewById(R.id.iv_dish).performClick();
        JobSupport.idle(300);
        // A tap on a sold-out dish shows this message instead of adding it.
        assertTrue(JobSupport.texts(dialogView(main, "fragment_emenu_message")).contains("This item is sold out and cannot be added."));
        JobSupport.withText(dialogView(main, "fragment_emenu_message"), "OK").performClick();
        // The cart stays empty, confirming nothing was added behind the message.
        assertEquals(0, OrderData.getInstance().sizeOfUnconfirmedOrders());

        // A second long press with PIN 1234 puts the dish back in stock.
        dishCell(main, "Spring Rolls").findViewById(R.id.iv_dish).performLongClick();
        JobSupport.idle(300);
        pin = dialogView(main, "TAG_OPEN_AUTHENTICATE_STAFF");
        ((EditText) pin.findViewById(R.id.password)).setText("1234");
        pin.findViewById(R.id.btnNext).performClick();
        JobSupport.waitUntil("the dish back in stock", () -> !JobSupport.texts(dishCell(main, "Spring Rolls")).contains("SOLD OUT"));
        // The second recorded change is the one back to in stock.
        assertTrue(backend.stockChanges().get(1).inStock);
    }

    // ---------------------------------------------------------------- steps

    private static void tapFavourites(MainActivity main) throws Exception {
        ListView menu = (ListView) main.findViewById(R.id.listView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // The entry is matched by FAVOURITE_CATEGORY_ID rather than by name, and its shown
            // name is then handed to tapCategory.
            if (Constants.FAVOURITE_CATEGORY_ID.equals(((Category) menu.getAdapter().getItem(i)).getCategory_id())) {
                JobSupport.tapCategory(main, ((Category) menu.getAdapter().getItem(i)).getCategory_name());
                return;
            }
        }
        // Reached only when no row carries the favourites id, for example when favourites are
        // hidden.
        throw new AssertionError("No favourites entry in " + JobSupport.texts(menu));
    }

    /** The names of the left menu's rows of the top entry and the menu's categories, in order. */
    private static List<String> menuCategories(ListView menu) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Category category = (Category) menu.getAdapter().getItem(i);
            // Rows with a positive id are menu categories; the home entry is added by its own id,
            // and any other row is skipped.
            if (category.getCategory_id() > 0 || Constants.HOME_CATEGORY_ID.equals(category.getCategory_id())) {
                names.add(category.getCategory_name());
            }
        }
        return names;
    }

    /** The cell of the shown dish list that shows that dish. */
    private static View dishCell(MainActivity main, String dish) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rc_list_dish);
        // withText matches a text view's whole text, depth first, so "Spring Rolls" does not match
        // "Spring Rolls (Half)".
        View name = JobSupport.withText(list, dish);
        // The failure message lists the texts the list does show.
        if (name == null) {
            throw new AssertionError("No " + dish + " in " + JobSupport.texts(list));
        }
        // cellOf climbs from the text view to the list's direct child, the whole cell.
        return JobSupport.cellOf(list, name);
    }

    private static View openDetail(MainActivity main, String dish) throws Exception {
        // The image, not the name, is tapped to open the detail.
        dishCell(main, dish).findViewById(R.id.iv_dish).performClick();
        // The idle lets the dialog fragment be shown before dialogView looks it up.
        JobSupport.idle(300);
        return dialogView(main, "fragment_item_detail");
    }

    /** Opens the dish's detail, gives the special request if any and adds it to the cart. */
    private static void addFromDetail(MainActivity main, String dish, String specialRequest) throws Exception {
        View detail = openDetail(main, dish);
        // A null request leaves the detail's special-request field as it is.
        if (specialRequest != null) {
            ((EditText) detail.findViewById(R.id.ed_special_request)).setText(specialRequest);
        }
        detail.findViewById(R.id.ln_btn_action).performClick();
        JobSupport.idle(300);
    }

    /** The window of the dialog shown under that tag, also when a fragment inside shows it. */
    private static View dialogView(MainActivity main, String tag) {
        // find also searches child fragment managers, so a dialog shown by a fragment is found
        // too.
        DialogFragment dialog = (DialogFragment) find(main.getSupportFragmentManager(), tag);
        // A fragment found under the tag but not shown as a dialog has no Dialog, which counts as
        // missing.
        if (dialog == null || dialog.getDialog() == null) {
            throw new AssertionError("No dialog " + tag + " on " + JobSupport.screen(main));
        }
        // The decor view covers the whole dialog window, so findViewById and withText reach every
        // view in it.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static Fragment find(FragmentManager fragments, String tag) {
        // The manager's own tag lookup comes first; child managers are searched only when it finds
        // nothing.
        Fragment found = fragments.findFragmentByTag(tag);
        for (int i = 0; found == null && i < fragments.getFragments().size(); i++) {
            // Each fragment's child manager is searched in turn, depth first, and the loop stops
            // at the first match.
            found = find(fragments.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }
}
