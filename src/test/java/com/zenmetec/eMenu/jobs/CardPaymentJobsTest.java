/*
 * Drives a kiosk table through ordering, viewing the bill and paying it by card, then checks what
 * the payment screen shows and what the backend records. setUp starts a RestaurantBackend, clears
 * the OrderData singleton, writes the kiosk and card-account preferences and gives the shadow
 * Bluetooth adapter one bonded reader. tearDown undoes the shared state: main's table-status
 * timer, the SessionRegistry, any open Bluetooth connection, GlobalSettings and finally the
 * backend. The payment tests go through cardPaymentOfTheBill, which returns the PaymentActivity
 * after checking its intent extras. They then wait on a view's visibility before asserting the
 * backend's requests and sales.
 */
package com.zenmetec.eMenu.jobs;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.google.firebase.messaging.RemoteMessage;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.service.ZenmeTecFirebaseMessagingService;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.InputPhoneNumberActivity;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.activity.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import devices.ReaderStandIn;
import devices.StandInBluetoothDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying the bill by card at a kiosk: the card payment dialog logs in to the payment
 * SDK, the payment screen runs the card with the stand-in reader against the SDK's offline client,
 * the table is closed and the next customer's phone screen follows; and the phone screen reached
 * from the menu's header leads back to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class CardPaymentJobsTest {

    /**
     * Started fresh in each setUp and stopped in tearDown; its requests() and sales() are what the
     * tests assert against.
     */
    private RestaurantBackend backend;
    /**
     * Null until a table is opened, so tearDown checks it before touching the table-status timer.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = JobSupport.startBackend();
        // The order of an earlier test's table is gone with its process.
        OrderData.getInstance().clearAllData();
        // A kiosk that shows the bill from the cart and lets it be paid, with the card SDK's account.
        EmenuApp.getSharedPreferences().edit()
                .putBoolean(Constants.KEY_IS_KIOSK, true)
                .putBoolean(Constants.KEY_VIEW_BILL, true)
                .putBoolean(Constants.KEY_PAY_BILL, true)
                .putString(Constants.KEY_USERNAME, "merchant@example.com")
                .putString(Constants.KEY_PASSWORD_MINT_PAYMENT, "1234")
                .putString(Constants.KEY_API_KEY, "api-key")
                .putString(Constants.KEY_SECRECT_KEY, "client-secret")
                .commit();
        // The card reader is paired with the tablet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Robolectric's shadow of the default adapter is set up in place: enabled first, then
        // given the bonded set below.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // aDeclinedCardShowsItsMessageAndLeavesTheTableOpen sets ReaderStandIn's static declines
        // flag, so the reader is reset before every test.
        ReaderStandIn.reset();
        // The bonded set holds a single device, built by ReaderStandIn.paired from an address and
        // a name.
        shadowOf(adapter).setBondedDevices(Collections.singleton(ReaderStandIn.paired("00:11:22:33:44:10", "Miura 010")));
    }

    @After
    public void tearDown() {
        // The check covers both a null main and a timer that never started, so stop is only asked
        // of a running timer.
        if (main != null && main.timerCheckTableStatusIsRunning()) {
            main.stopTimerCheckTableStatus();
        }
        // The SDK session, the Bluetooth handler and GlobalSettings are reached through static
        // calls, so each is reset here for the next test.
        SessionRegistry.reset();
        // getBluetoothHandler can return null, as in the header-logout test where no payment
        // reaches the reader.
        if (BluetoothHandler.getBluetoothHandler() != null) {
            BluetoothHandler.getBluetoothHandler().closeBluetoothConnection();
        }
        GlobalSettings.setInitialised(false);
        backend.stop();
    }

    @Test
    public void theBillIsPaidByCardTheTableClosesAndThePhoneScreenFollows() throws Exception {
        PaymentActivity payment = cardPaymentOfTheBill();
        // The watcher is attached only after the payment screen has started, so texts shown
        // earlier can be missed; this is why the comparison below looks only at the last five.
        final List<String> steps = steps(payment);
        final View receipt = payment.findViewById(R.id.llPaymentReceipt);
        JobSupport.waitUntil("the receipt choice", () -> receipt.getVisibility() == View.VISIBLE);
        // (connecting to the reader may come before the screen is watched)
        List<String> shown = new ArrayList<>(new LinkedHashSet<>(steps));
        // The LinkedHashSet drops repeats but keeps first-seen order, so [connected, insert,
        // insert, authorising, …] becomes [connected, insert, authorising, …]. subList then takes
        // the last five, which must be distinct and must come last.
        assertEquals(Arrays.asList(payment.getString(R.string.payment_reader_connected), payment.getString(R.string.payment_insert_card),
                payment.getString(R.string.payment_authorising), payment.getString(R.string.payment_remove_card),
                payment.getString(R.string.payment_receipt_choice)), shown.subList(shown.size() - 5, shown.size()));

        ((EditText) payment.findViewById(R.id.edtPaymentReceiptEmail)).setText("guest@example.com");
        // With an email filled in, sending the receipt ends the payment: the table is closed on
        // the backend and the phone screen starts next.
        payment.findViewById(R.id.btnPaymentSendReceipt).performClick();
        JobSupport.follow(InputPhoneNumberActivity.class);
        // Both checks are needed: requests shows that close_table was called, and sales shows that
        // the backend accepted it.
        assertTrue(backend.requests().contains("close_table"));
        assertTrue(backend.sales().get(0).closed);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void aDeclinedCardShowsItsMessageAndLeavesTheTableOpen() throws Exception {
        // Set before the payment starts so that the reader declines this card.
        ReaderStandIn.declines = true;
        PaymentActivity payment = cardPaymentOfTheBill();
        final View back = payment.findViewById(R.id.btnPaymentBackToMenu);
        // The back-to-menu button marks the end of a failed payment, where a successful one shows
        // the receipt choice instead.
        JobSupport.waitUntil("the payment's end", () -> back.getVisibility() == View.VISIBLE);
        assertEquals("Card type not supported, please use another card.", text(payment.findViewById(R.id.tvPaymentStatus)));
        // No close was accepted, so the first sale stays open.
        assertFalse(backend.sales().get(0).closed);

        back.performClick();
        // The way back leads to the menu screen.
        JobSupport.follow(MainActivity.class);
    }

    @Test
    public void aPaidCardWhoseTableTheServerDoesNotCloseOffersTheWayBackToTheMenu() throws Exception {
        PaymentActivity payment = cardPaymentOfTheBill();
        final View receipt = payment.findViewById(R.id.llPaymentReceipt);
        JobSupport.waitUntil("the receipt choice", () -> receipt.getVisibility() == View.VISIBLE);
        // The backend refuses to close a table asked with a wrong merchant key.
        EmenuApp.getSharedPreferences().edit().putString(Constants.KEY_MERCHANT_KEY, "wrong-key").commit();
        // Choosing no receipt ends the payment just as sending one does, so its close_table
        // request goes out with the wrong key now stored.
        payment.findViewById(R.id.btnPaymentNoReceipt).performClick();
        final View back = payment.findViewById(R.id.btnPaymentBackToMenu);
        JobSupport.waitUntil("the way back to the menu", () -> back.getVisibility() == View.VISIBLE);
        // The request was made, yet the sale stays open: the close was refused, and the screen
        // falls back to offering the menu.
        assertTrue(backend.requests().contains("close_table"));
        assertFalse(backend.sales().get(0).closed);
    }

    @Test
    public void aQrCodePaymentPushShowsTheSuccessInTheKioskCardDialog() throws Exception {
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        JobSupport.addToCart(main, "Tomato Soup", "Starters", "Soups");
        main.findViewById(R.id.img_cart).performClick();
        shown("OrderCart_Fragment");
        main.findViewById(R.id.btnSendOrder).performClick();
        // Waits for the backend to record the sale, because the push below needs its saleNo.
        JobSupport.waitUntil("the order", () -> !backend.sales().isEmpty());
        JobSupport.idle(300);
        main.findViewById(R.id.btnViewBill).performClick();
        shown("ViewBill_Fragment");
        main.findViewById(R.id.btnPayBill).performClick();
        // The card dialog's view is kept, because the push below updates this dialog rather than
        // opening a new screen.
        View card = shown("fragmentMintPayment").getView();
        // The push's data holds only sales_no, set to the sale the backend recorded for this
        // order.
        Robolectric.setupService(ZenmeTecFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("sales_no", backend.sales().get(0).saleNo)));
        JobSupport.idle(100);
        // A push for this sale changes the open card dialog's title to the success text without
        // any card being run.
        assertEquals("Payment Successful!", text(card.findViewById(R.id.paymentStatusTitle)));
    }

    @Test
    public void theHeaderLogoutOpensThePhoneScreenAndANumberLeadsBackToTheMenu() throws Exception {
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        // The logout icon in the menu header opens the phone-number screen.
        main.findViewById(R.id.imageview_logout).performClick();
        InputPhoneNumberActivity phone = JobSupport.follow(InputPhoneNumberActivity.class);

        // Tapping Next with the field still empty shows the invalid-number toast and keeps the
        // screen open.
        phone.findViewById(R.id.btnInputPhoneNumberNext).performClick();
        assertEquals(phone.getString(R.string.phone_collecting_invalid_phone_no), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());

        ((EditText) phone.findViewById(R.id.edtInputPhoneNumber)).setText("91234567");
        // With a number filled in, Next starts the menu and finishes the phone screen; only the
        // started intent's target class is checked.
        phone.findViewById(R.id.btnInputPhoneNumberNext).performClick();
        Intent menu = JobSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    /**
     * Opens table A1 of the kiosk, sends an order, opens its bill from the cart, pays it, waits for
     * the card dialog's login to the SDK and taps the card: returns the payment screen started.
     */
    private PaymentActivity cardPaymentOfTheBill() throws Exception {
        // Every call opens table A1 afresh and sets main, so tearDown stops that menu's timer.
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        // Each line goes to the backend with its own dish's SKU.
        JobSupport.customiseIntoCart(main, "Grilled Chicken", "Whole - $16.00", "Mains");
        JobSupport.addToCart(main, "Tomato Soup", "Starters", "Soups");
        main.findViewById(R.id.img_cart).performClick();
        shown("OrderCart_Fragment");
        main.findViewById(R.id.btnSendOrder).performClick();
        JobSupport.waitUntil("the order", () -> !backend.sales().isEmpty());
        // The backend keeps the lines in the order they were sent: the customised chicken first,
        // then the soup.
        assertEquals(Arrays.asList(204, 202), Arrays.asList(backend.ordersOf("A1").get(0).skuId, backend.ordersOf("A1").get(1).skuId));
        JobSupport.idle(300);
        main.findViewById(R.id.btnViewBill).performClick();
        shown("ViewBill_Fragment");
        main.findViewById(R.id.btnPayBill).performClick();
        View card = shown("fragmentMintPayment").getView();
        // The total is 21.00 = 16.00 for the whole chicken + 5.00 for the soup. It uses the "$ "
        // form with a space, and the amount extra below repeats it exactly.
        assertEquals("$ 21.00", text(card.findViewById(R.id.tv_total_bill)));
        // The card is tapped only once SessionRegistry reports no active session, which marks the
        // end of the dialog's login to the SDK.
        JobSupport.waitUntil("the login to the card SDK", () -> !SessionRegistry.isActive());
        card.findViewById(R.id.mintPayment_card).performClick();
        // Tapping the card finishes the menu as the payment screen starts.
        assertTrue(main.isFinishing());

        PaymentActivity payment = JobSupport.follow(PaymentActivity.class);
        Intent started = payment.getIntent();
        // The extras carry what the payment needs: the SDK's token, the amount as the dialog
        // showed it and the backend's sale number.
        assertNotNull(started.getStringExtra("authtoken"));
        assertEquals("$ 21.00", started.getStringExtra("amount"));
        assertEquals(backend.sales().get(0).saleNo, started.getStringExtra("salesRefNo"));
        return payment;
    }

    /** The texts the payment screen's status line shows from now on, in turn. */
    private static List<String> steps(PaymentActivity payment) {
        // Filled by the watcher whenever the text changes. The list is returned at once, so the
        // caller sees later entries appear in this same list.
        final List<String> steps = new ArrayList<>();
        ((TextView) payment.findViewById(R.id.tvPaymentStatus)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Every change is recorded, repeats included; callers remove the repeats themselves.
            @Override public void afterTextChanged(Editable s) { steps.add(s.toString()); }
        });
        return steps;
    }

    /** Waits until the fragment of the tag is shown with its view. */
    private Fragment shown(final String tag) throws InterruptedException {
        final FragmentManager fragments = main.getSupportFragmentManager();
        // The fragment is looked up by tag on each check because it may not exist yet. It must
        // also be resumed and have its view, so callers can call findViewById on it straight away.
        JobSupport.waitUntil(tag, () -> fragments.findFragmentByTag(tag) != null
                && fragments.findFragmentByTag(tag).isResumed() && fragments.findFragmentByTag(tag).getView() != null);
        return fragments.findFragmentByTag(tag);
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
