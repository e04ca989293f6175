/*
 * Exercises the order cart of table A1 through the menu screen: adding dishes, changing
 * quantities, removing lines, editing a customised line, sending the order, and the recommendation
 * dialogs shown around sending. openTable starts a RestaurantBackend and opens the table before
 * each test. stopBackend closes the screens, stops the re-order popup and the MultipleTimer
 * timers, clears OrderData and stops the backend. Screens are read as flat lists of texts from
 * JobSupport.texts: cartLines gives the cart's rows after its Subtotal header, and dialogTexts
 * gives the texts of every showing dialog. click idles after each tap so that the next read sees
 * its result.
 */
package com.zenmetec.eMenu.jobs;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.singleton.MultipleTimer;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order cart of an opened table: reviewing and changing its lines, sending the order to the
 * backend, and the recommendations offered before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * ordersOf and requests show what the app sent during the test.
     */
    private RestaurantBackend backend;
    private MainActivity main;

    @Before
    public void openTable() throws Exception {
        backend = JobSupport.startBackend();
        // The order is a process singleton: each test starts as a freshly started app.
        OrderData.getInstance().clearAllData();
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
    }

    @After
    public void stopBackend() {
        // Screens are closed first, then the timers they started. Clearing OrderData again leaves
        // no order behind for a later test class.
        JobSupport.closeActivities();
        // As when the menu leaves the screen: the timers' threads would outlive the test.
        main.stopTimerReOrderPopup();
        MultipleTimer.getInstance().stopAllTimer();
        OrderData.getInstance().clearAllData();
        backend.stop();
    }

    @Test
    public void cartListsLinesWithOptionsAndTotalsChangesThemAndReopensACustomisedLine() throws Exception {
        addToCart("Spring Rolls", "Starters");
        addToCart("Tomato Soup", "Starters", "Soups");
        openCart();
        // Each line reads: name with its size, any chosen options, quantity, price and EDIT. The
        // soup shows its default bread, Sourdough, while Spring Rolls has no options.
        assertEquals(Arrays.asList("Spring Rolls (Regular)", "1", "$6.50", "EDIT",
                "Tomato Soup (Regular)", "Sourdough", "1", "$5.00", "EDIT"), cartLines());

        // Plus doubles the line: 2 × $6.50 = $13.00.
        click(line("Spring Rolls (Regular)"), R.id.btnOrderCartPlus);
        assertEquals(Arrays.asList("Spring Rolls (Regular)", "2", "$13.00", "EDIT"), cartLines().subList(0, 4));

        // Removing asks first, and only OK takes the line out.
        click(line("Tomato Soup (Regular)"), R.id.btnOrderCartRemove);
        assertTrue(dialogTexts().contains("Remove this item from the order cart?"));
        click(dialogButton("OK"));
        assertEquals(Arrays.asList("Spring Rolls (Regular)", "2", "$13.00", "EDIT"), cartLines());

        // Taking the last one away is a removal, which the cart asks about first.
        click(line("Spring Rolls (Regular)"), R.id.btnOrderCartMinus);
        click(line("Spring Rolls (Regular)"), R.id.btnOrderCartMinus);
        // After both taps the quantity is 1 at $6.50: the first minus took it from 2 to 1, and the
        // second only asked the removal question, which Cancel below declines.
        assertEquals(Arrays.asList("Spring Rolls (Regular)", "1", "$6.50", "EDIT"), cartLines());
        assertTrue(dialogTexts().contains("Remove this item from the order cart?"));
        click(dialogButton("Cancel"));

        // The soup is added back because OK removed it earlier.
        addToCart("Tomato Soup", "Starters", "Soups");
        openCart();
        click(line("Tomato Soup (Regular)"), R.id.editButton);
        // EDIT opens the item detail dialog, and its action button then shows the bread choices
        // with the garlic bread's surcharge.
        click(shownDialog("fragment_item_detail").findViewById(R.id.ln_btn_action));
        assertTrue(dialogTexts().containsAll(Arrays.asList("Choose your bread", "Sourdough", "Garlic bread ($1.00)")));
    }

    @Test
    public void sendingPutsTheNewLinesWithTheirOptionsOnTheTableThanksAndShowsThemConfirmed() throws Exception {
        addToCart("Spring Rolls", "Starters");
        JobSupport.customiseIntoCart(main, "Tomato Soup", "Garlic bread ($1.00)", "Starters", "Soups");
        openCart();
        click(main.findViewById(R.id.btnSendOrder));
        JobSupport.waitUntil("the thank-you message", () -> dialogTexts().contains("Thank you"));

        // The table's lines come back in the order they were sent.
        List<RestaurantBackend.OrderLine> lines = backend.ordersOf("A1");
        assertEquals(2, lines.size());
        assertEquals("Spring Rolls", lines.get(0).dishName);
        assertEquals(1, lines.get(0).quantity);
        assertTrue(lines.get(0).options.isEmpty());
        RestaurantBackend.OrderOption bread = lines.get(1).options.get(0);
        // The garlic bread is stored with its own id and name, the id and name of the Bread
        // customisation it belongs to, quantity 1 and price 1.0.
        assertEquals(Arrays.asList(402, "Garlic bread", 301, "Bread", 1, 1.0),
                Arrays.asList(bread.optionId, bread.name, bread.customisationId, bread.customisationName, bread.quantity, bread.price));
        assertEquals(Arrays.asList("Thank you", "Your order is being processed.", "CONTINUE BROWSING", "VIEW BILL"), dialogTexts());
        // Sent lines move under a Confirmed header and offer REORDER instead of EDIT. The soup's
        // $6.00 is its $5.00 plus $1.00 for the garlic bread.
        assertEquals(Arrays.asList("Confirmed", "Spring Rolls (Regular)", "1", "$6.50", "REORDER",
                "Tomato Soup (Regular)", "Garlic bread ($1.00)", "1", "$6.00", "REORDER"), cartLines());

        click(dialogButton("VIEW BILL"));
        android.webkit.WebView bill = (android.webkit.WebView) main.getSupportFragmentManager()
                .findFragmentByTag("ViewBill_Fragment").getView().findViewById(R.id.tv_bill_info);
        JobSupport.waitUntil("the bill", () -> shadowOf(bill).getLastLoadDataWithBaseURL() != null);
        // The bill total of 12.50 is 6.50 for the rolls plus 6.00 for the soup with garlic bread.
        assertTrue(shadowOf(bill).getLastLoadDataWithBaseURL().data.contains("Total   12.50"));

        // A new line shows above the table's confirmed ones.
        addToCart("Tomato Soup", "Starters", "Soups");
        openCart();
        assertEquals(Arrays.asList("Tomato Soup (Regular)", "Sourdough", "1", "$5.00", "EDIT", "Confirmed"), cartLines().subList(0, 6));
    }

    @Test
    public void sendingAnEmptyCartOfflineOrWithoutTheServerShowsItsMessage() throws Exception {
        // With nothing in the cart, opening it shows the no-order message dialog.
        openCart();
        assertEquals(Arrays.asList("Message", "You have no order yet.", "OK"), dialogTexts());
        click(dialogButton("OK"));
        click(main.findViewById(R.id.btnSendOrder));
        // Sending an empty cart shows a toast rather than a dialog.
        assertEquals("You have no order yet.", ShadowToast.getTextOfLatestToast());

        addToCart("Spring Rolls", "Starters");
        openCart();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sending shows the could-not-reach toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(main.findViewById(R.id.btnSendOrder));
        assertEquals("Could not reach the server. Please try again.", ShadowToast.getTextOfLatestToast());

        // Connected again so that the send gets as far as the server, which is stopped next and
        // refuses the connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        backend.stop();
        click(main.findViewById(R.id.btnSendOrder));
        JobSupport.waitUntil("the failure message", () -> dialogTexts().contains("Message"));
        // The whole text list is the assertion's message, so an unexpected dialog shows up in the
        // failure.
        assertTrue(dialogTexts().toString(), dialogTexts().get(1).contains("Connection refused"));
        // A failed send leaves the line unconfirmed in the cart, still with EDIT.
        assertEquals(Arrays.asList("Spring Rolls (Regular)", "1", "$6.50", "EDIT"), cartLines());
    }

    @Test
    public void reorderReminderFollowsASentOrderAndHiddenConfirmedItemsStayOutOfTheCart() throws Exception {
        // A small timeout so the reminder comes within the wait below.
        EmenuApp.setTimoutReOrderPopup(1);
        addToCart("Spring Rolls", "Starters");
        openCart();
        click(main.findViewById(R.id.btnSendOrder));
        JobSupport.waitUntil("the thank-you message", () -> dialogTexts().contains("Thank you"));
        click(dialogButton("CONTINUE BROWSING"));
        JobSupport.waitUntil("the reminder", () -> dialogTexts().contains("Would you like to order something more?"));
        // Sure leads to the cart, where the sent line is shown as confirmed.
        click(dialogButton("Sure"));
        assertEquals(Arrays.asList("Confirmed", "Spring Rolls (Regular)", "1", "$6.50", "REORDER"), cartLines());

        // The setting is stored while the cart is open. Leaving with btnBack and opening the cart
        // again shows its effect: the confirmed line is gone and the cart is empty.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_HIDE_CONFIRMED_ITEMS, true).commit();
        click(main.findViewById(R.id.btnBack));
        openCart();
        assertEquals(Collections.emptyList(), cartLines());
    }

    @Test
    public void recommendationsOfTheSetShowBeforeSendingAndOneChosenGoesIntoTheCart() throws Exception {
        // With the recommendation module on, tapping send first shows the set's dishes instead of
        // the thank-you message.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_ENABLE_RECOMMENDATION_MODULE, true).commit();
        addToCart("Spring Rolls", "Starters");
        openCart();
        click(main.findViewById(R.id.btnSendOrder));
        JobSupport.waitUntil("the recommendations", () -> dialogTexts().contains("Something to drink?"));
        assertEquals(Arrays.asList("Something to drink?", "Drinks with mains", "Lemonade", "$4.00", "Iced Coffee", "$4.50"),
                dialogTexts());

        RecyclerView dishes = (RecyclerView) shownDialog("fragment_recommendation").findViewById(R.id.rc_list_dish);
        // Tapping the dish name opens its detail, and the detail's action button adds the dish to
        // the cart.
        click(row(dishes, "Lemonade"), R.id.tv_dish_name);
        click(shownDialog("fragment_item_detail").findViewById(R.id.ln_btn_action));
        assertEquals(Arrays.asList("Spring Rolls (Regular)", "1", "$6.50", "EDIT", "Lemonade (Regular)", "1", "$4.00", "EDIT"),
                cartLines());
        // Nothing was sent: choosing a recommendation leaves the order in the cart with the new
        // dish.
        assertTrue(backend.ordersOf("A1").isEmpty());
    }

    @Test
    public void recommendationsOfATimedSetFollowTheNextOrderOfTheTable() throws Exception {
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_ENABLE_RECOMMENDATION_MODULE, true).commit();
        // Two orders in turn. Each time the recommendations are closed, which lets the order go
        // out and brings up the thank-you message.
        for (int order = 0; order < 2; order++) {
            addToCart("Spring Rolls", "Starters");
            openCart();
            click(main.findViewById(R.id.btnSendOrder));
            JobSupport.waitUntil("the recommendations", () -> dialogTexts().contains("Something to drink?"));
            click(shownDialog("fragment_recommendation").findViewById(R.id.llDetailItemClose));
            JobSupport.waitUntil("the thank-you message", () -> dialogTexts().contains("Thank you"));
            // Only the first thank-you message is dismissed; the second stays up, and the question
            // comes over it.
            if (order == 0) {
                click(dialogButton("CONTINUE BROWSING"));
            }
        }
        // The set's timer starts after an order of a table that had ordered before; over the
        // thank-you message it asks first.
        JobSupport.waitUntil("the question", () -> dialogTexts().contains("Would you like to see the recommended set for this item?"));
        click(dialogButton("Yes"));
        // Yes shows the timed set, which differs from the drinks set shown before sending.
        assertEquals(Arrays.asList("Still hungry?", "Soup of the day", "Tomato Soup", "$5.00"), dialogTexts());
    }

    @Test
    public void recommendationsOfTheBackendShowBeforeSendingAndClosingThemSendsTheOrder() throws Exception {
        // With analytics on, the recommendations are requested from the backend, as the
        // recommendation request asserted below shows.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_IS_ANALYTICS, true).commit();
        addToCart("Spring Rolls", "Starters");
        openCart();
        click(main.findViewById(R.id.btnSendOrder));
        JobSupport.waitUntil("the recommendations", () -> dialogTexts().contains("You may also like"));
        assertTrue(backend.requests().contains("recommendation"));
        assertTrue(dialogTexts().containsAll(Arrays.asList("Lemonade", "$4.00", "Iced Coffee", "$4.50")));

        // Closing the dialog lets the order go out.
        click(shownDialog("fragment_recommendation").findViewById(R.id.llDetailItemClose));
        JobSupport.waitUntil("the thank-you message", () -> dialogTexts().contains("Thank you"));
        assertEquals("Spring Rolls", backend.ordersOf("A1").get(0).dishName);
    }

    // ---------------------------------------------------------------- steps

    private void addToCart(String dish, String... categories) throws Exception {
        JobSupport.addToCart(main, dish, categories);
    }

    private void openCart() throws Exception {
        click(main.findViewById(R.id.img_cart));
        // A longer idle than click's 300, so the cart's list is built before it is read.
        JobSupport.idle(500);
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        // Every tap idles afterwards, so assertions read the screen once the tap's work has run.
        JobSupport.idle(300);
    }

    private static void click(View row, int id) throws InterruptedException {
        click(row.findViewById(id));
    }

    private static View row(RecyclerView list, String text) {
        // Only the list's attached children are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The error lists every text the list held, to show what was there instead.
        throw new AssertionError(text + " not in " + JobSupport.texts(list));
    }

    private View line(String text) {
        return row((RecyclerView) main.findViewById(R.id.rc_order_cart_items), text);
    }

    /** The cart's lines, without its column headers. */
    private List<String> cartLines() {
        List<String> lines = JobSupport.texts(main.findViewById(R.id.rc_order_cart_items));
        // Everything up to and including the Subtotal header is dropped. If no Subtotal is shown,
        // indexOf gives -1, so subList(0, size) returns the whole list.
        return lines.subList(lines.indexOf("Subtotal") + 1, lines.size());
    }

    private View shownDialog(String tag) {
        // Assumes the tagged fragment exists; otherwise findFragmentByTag returns null and getView
        // throws.
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The texts of the dialogs shown over the menu. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs also keeps dialogs that have since been dismissed, so only those still
        // showing are read.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(JobSupport.texts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    private static View dialogButton(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // The tap goes to the button around the label where the label takes none.
                View button = JobSupport.tappable(find(dialog.getWindow().getDecorView(), text));
                // A null result moves the search on to the next showing dialog.
                if (button != null) {
                    return button;
                }
            }
        }
        throw new AssertionError("No " + text + " in " + dialogTexts());
    }

    private static View find(View view, String text) {
        // Labels are compared after trimming, so spaces around a button's text do not matter. The
        // search goes depth first and returns the first match.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
