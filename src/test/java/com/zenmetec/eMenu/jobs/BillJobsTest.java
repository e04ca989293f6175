/*
 * Every test starts a fresh backend replacement through JobSupport and turns on the bill-related
 * preference switches. It then opens table A1 in MainActivity and drives the screens by clicking
 * views. Between steps it waits for fragments by tag, and it checks both the screens and what the
 * backend recorded: bill requests, sales, text messages, mails and request names. The helpers at
 * the end share the main field. shown is the usual way to wait for a screen. browse plays the web
 * gateway's redirect chain through the page's web view client. After each test the activities are
 * closed and the backend is stopped.
 */
package com.zenmetec.eMenu.jobs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.service.ZenmeTecFirebaseMessagingService;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.viewholder.EMenuPaymentTypeViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill and paying it: the bill as the backend computes it, asking for it, paying
 * through the web gateway, by SMS link and by QR code, the e-mailed receipt and the feedback survey,
 * each from the menu of table A1 with the backend replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {

    private RestaurantBackend backend;
    /**
     * Set by each test, either directly or through billOfAnOrder; every helper reads its fragment
     * manager or views.
     */
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        backend = JobSupport.startBackend();
        // The settings staff turn on for the bill screens (SettingActivity's switches).
        EmenuApp.getSharedPreferences().edit()
                .putBoolean(Constants.KEY_VIEW_BILL_TOP, true)
                .putBoolean(Constants.KEY_VIEW_BILL, true)
                .putBoolean(Constants.KEY_PAY_BILL, true)
                .putBoolean(Constants.KEY_IS_ASK_FOR_BILL, true)
                .putBoolean(Constants.KEY_IS_FEEDBACK, true)
                .commit();
    }

    @After
    public void stopBackend() {
        JobSupport.closeActivities();
        backend.stop();
    }

    @Test
    public void theBillOfTheSentOrdersShowsAsTheBackendComputesIt() throws Exception {
        // Opens table A1 in MainActivity after JobSupport's first sync against the backend.
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        // No order has been sent yet, so the bill button shows a message instead of a bill.
        main.findViewById(R.id.view_bill).performClick();
        assertEquals("There is no open order for table A1", message());

        JobSupport.addToCart(main, "Spring Rolls", "Starters");
        JobSupport.sendOrder(main);
        main.findViewById(R.id.btnViewBill).performClick();
        WebView bill = (WebView) shown("ViewBill_Fragment").getView().findViewById(R.id.tv_bill_info);
        // The bill is loaded into the WebView as data, and the shadow keeps the last string passed
        // to loadDataWithBaseURL.
        String shown = shadowOf(bill).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("1 x Spring Rolls"));
        // With one portion ordered, the backend's total equals its price of 6.50.
        assertTrue(shown, shown.contains("Total   6.50"));
    }

    @Test
    public void askingForTheBillReachesTheBackendAndIsConfirmed() throws Exception {
        billOfAnOrder();
        main.findViewById(R.id.btnAskBill).performClick();
        // Polls until the backend has the request; the confirmation message is checked only after
        // that.
        JobSupport.waitUntil("the bill request", () -> !backend.billRequests().isEmpty());
        assertEquals("Request bill has been sent, please wait for the staff", message());
        // Exactly one bill request, made for table A1.
        assertEquals(Collections.singletonList("A1"), backend.billRequests());
    }

    @Test
    public void payingThroughTheWebGatewayUpdatesThePaymentShowsTheReceiptAndClosesTheTable() throws Exception {
        billOfAnOrder();
        DialogFragment gateway = gatewayPage();
        WebView page = (WebView) gateway.getView().findViewById(R.id.myWebView);

        // Closing the gateway's page before paying asks first; cancelling keeps it open.
        gateway.getView().findViewById(R.id.ivClose).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.payment_interrupt_message), shadowOf(confirm).getMessage().toString());
        // Cancelling the confirmation must leave the gateway dialog open, which the next assertion
        // checks.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(gateway.getDialog().isShowing());

        // Walks the gateway's redirect chain through the page's client, as a web view would. The
        // payment update is then awaited on the backend.
        browse(page);
        JobSupport.waitUntil("the payment update", () -> backend.requests().contains("update_payment_order_from_cloud"));
        assertEquals("Web Gateway", backend.sales().get(0).paidBy);

        // After payment, closing the page shows a different message; its positive button leads to
        // the receipt screen.
        gateway.getView().findViewById(R.id.ivClose).performClick();
        AlertDialog paid = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.payment_success_message_when_close), shadowOf(paid).getMessage().toString());
        paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View receipt = shown("Send_Receipt_Fragment").getView();
        // The receipt shows the amount as "$ " followed by two decimals.
        assertEquals("$ 6.50", ((TextView) receipt.findViewById(R.id.tv_payment_amount)).getText().toString());

        // Nothing is clicked here: the test waits for the home screen to come back by itself, then
        // checks that the backend marked the sale closed.
        shown("Home_Fragment");
        assertTrue(backend.sales().get(0).closed);
    }

    @Test
    public void anOrderAddedAfterTheBillShowedIsPaidAtItsNewTotalThroughTheWebGateway() throws Exception {
        billOfAnOrder();
        main.findViewById(R.id.btnPayBill).performClick();
        // The payment page shows 6.50 before the second order exists.
        assertEquals("$ 6.50", text(shown("Payment_Fragment").getView(), R.id.tv_total_bill));
        // A kiosk orders a Lemonade for the same table meanwhile.
        HttpURLConnection order = (HttpURLConnection) new URL(backend.baseUrl() + "/post_bill").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the body written next.
        order.setDoOutput(true);
        // The kiosk's order for the same table carries the backend's merchant key and one unit of
        // dish 105.
        order.getOutputStream().write(("{\"tableNo\":\"A1\",\"merchantKey\":\"" + backend.merchantKey()
                + "\",\"orderItems\":[{\"dishId\":105,\"skuId\":0,\"quantity\":1}]}").getBytes("UTF-8"));
        // Reading the response code sends the request; 200 means the backend took the order.
        assertEquals(200, order.getResponseCode());
        order.disconnect();
        // Table A1 now has two orders: the app's and the kiosk's.
        assertEquals(2, backend.ordersOf("A1").size());

        paymentMethod("Web Gateway").performClick();
        browse((WebView) shown("fragment_web_view").getView().findViewById(R.id.myWebView));
        JobSupport.waitUntil("the payment", () -> backend.sales().get(0).isPaid());
        // 10.50 = 6.50 + 4.00 for the Lemonade. The amount paid must be the new total, not the
        // 6.50 the payment page showed. The delta absorbs double rounding.
        assertEquals(10.50, backend.sales().get(0).amountPaid, 0.001);
    }

    @Test
    public void anSmsLinkIsSentToAValidNumberAndTheDialogFollowsItsPayment() throws Exception {
        billOfAnOrder();
        main.findViewById(R.id.btnPayBill).performClick();
        paymentMethod("Braintree").performClick();
        View phone = shown("fragment_phone_collecting").getView();
        EditText number = (EditText) phone.findViewById(R.id.edtPhoneCollectingPhoneNumber);
        // A two-digit number is rejected with a message, and no text message reaches the backend.
        number.setText("12");
        phone.findViewById(R.id.btnPhoneCollectingSMSPaymentLink).performClick();
        assertEquals(main.getString(R.string.phone_collecting_invalid_phone_no), message());
        assertTrue(backend.textMessages().isEmpty());

        number.setText("91234567");
        phone.findViewById(R.id.btnPhoneCollectingSMSPaymentLink).performClick();
        View sending = shown("fragment_sms_sending").getView();
        // The backend receives the eight entered digits with 65 put in front; the screen shows the
        // same number with a leading "+".
        assertEquals("6591234567", backend.textMessages().get(0).to);
        assertEquals("+6591234567", text(sending, R.id.tv_sms_phone_no));
        // The pattern accepts any countdown from 04:00 to 05:59.
        assertTrue(text(sending, R.id.tv_sms_time_count_down), text(sending, R.id.tv_sms_time_count_down).matches("0[45]:[0-5][0-9]"));

        // The guest pays on the phone through the link of the text message.
        String sms = backend.textMessages().get(0).text;
        // The link is everything from the first "http" in the text. Requesting it stands in for
        // the guest paying on the phone.
        HttpURLConnection link = (HttpURLConnection) new URL(sms.substring(sms.indexOf("http"))).openConnection();
        assertEquals(200, link.getResponseCode());
        link.disconnect();
        final View success = sending.findViewById(R.id.ln_sms_success);
        // The success panel turns visible once the app sees the paid status; the test polls for
        // it.
        JobSupport.waitUntil("the paid status", () -> success.getVisibility() == View.VISIBLE);
        assertEquals("$ 6.50", text(sending, R.id.tv_sms_amount_paid_value));

        // The result button returns to the home screen; the sale must then be recorded as paid by
        // the SMS link.
        sending.findViewById(R.id.btn_sms_result).performClick();
        shown("Home_Fragment");
        assertEquals("SMS payment link", backend.sales().get(0).paidBy);
    }

    @Test
    public void theQrCodeOfTheBillIsPaidByThePushAndTheTableCloses() throws Exception {
        // The QR option is stored before the table opens, so sending the order leads to the QR
        // payment screen instead of the bill.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_IS_QRCODE, true).commit();
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        JobSupport.addToCart(main, "Spring Rolls", "Starters");
        main.findViewById(R.id.img_cart).performClick();
        shown("OrderCart_Fragment");
        main.findViewById(R.id.btnSendOrder).performClick();
        View qr = shown("fragmentMintPayment").getView();
        // This screen shows the total unformatted, as "6.5" rather than "$ 6.50".
        assertEquals("6.5", text(qr, R.id.tv_total_bill));
        // The code a guest scans names the sale and order of the backend's bill reply.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // Copies the QR bitmap's pixels into an ARGB array. ZXing decodes that array through a
        // luminance source and binarizer, and the decoded text is parsed as a JSON object.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        JsonObject payload = JsonParser.parseString(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText()).getAsJsonObject();
        // The scanned code must carry the backend's sale number and order id.
        assertEquals(backend.sales().get(0).saleNo, payload.get("SalesNo").getAsString());
        assertEquals("5001", payload.get("OrderId").getAsString());
        // The pattern accepts any timer value from 00:04:00 to 00:05:59.
        assertTrue(text(qr, R.id.timer), text(qr, R.id.timer).matches("TIME : 00:0[45]:[0-5][0-9]"));

        // Cancelling asks for confirmation; the negative button keeps the QR screen open for the
        // push below.
        qr.findViewById(R.id.btn_cancel).performClick();
        assertEquals(main.getString(R.string.cancel_payment_confirming), message());
        messageView().findViewById(R.id.btnNegative).performClick();

        // Creates the messaging service and hands it a data message with the sale's number under
        // "sales_no", as a push would.
        Robolectric.setupService(ZenmeTecFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("sales_no", backend.sales().get(0).saleNo)));
        JobSupport.idle(100);
        // The QR screen itself must switch to the success title; its done button then goes home,
        // and the backend closes the table.
        assertEquals("Payment Successful!", text(qr, R.id.paymentStatusTitle));
        qr.findViewById(R.id.btn_done).performClick();
        shown("Home_Fragment");
        JobSupport.waitUntil("the table to close", () -> backend.sales().get(0).closed);
    }

    @Test
    public void theReceiptIsEMailedToTheAddressGiven() throws Exception {
        // The table's status is checked too rarely to close it while the receipt page is used.
        EmenuApp.getSharedPreferences().edit().putInt(Constants.KEY_TIMEOUT_CHECK_TABLE_STATUS, 600).commit();
        // Pays through the gateway exactly as in the earlier gateway test, then confirms the
        // success dialog to reach the receipt screen.
        billOfAnOrder();
        DialogFragment gateway = gatewayPage();
        browse((WebView) gateway.getView().findViewById(R.id.myWebView));
        JobSupport.waitUntil("the payment update", () -> backend.requests().contains("update_payment_order_from_cloud"));
        gateway.getView().findViewById(R.id.ivClose).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View receipt = shown("Send_Receipt_Fragment").getView();

        receipt.findViewById(R.id.btnSendReceipt).performClick();
        // Sending with no address shows the invalid-email message.
        assertEquals(main.getString(R.string.send_receipt_email_invalid), message());
        ((EditText) receipt.findViewById(R.id.edtSendReceiptEnterEmail)).setText("grace@example.com");
        receipt.findViewById(R.id.btnSendReceipt).performClick();
        // The mail must reach the backend addressed as entered and list the ordered item; the app
        // then returns home.
        JobSupport.waitUntil("the receipt mail", () -> !backend.mails().isEmpty());
        assertEquals("grace@example.com", backend.mails().get(0).to);
        assertTrue(backend.mails().get(0).body.contains("1 x Spring Rolls"));
        shown("Home_Fragment");
    }

    @Test
    public void theFeedbackDialogOpensTheSurveyOfTheData() throws Exception {
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        // The feedback entry on the home screen opens a dialog whose WebView must load the
        // backend's /survey page.
        shown("Home_Fragment").getView().findViewById(R.id.ln_feedback).performClick();
        WebView survey = (WebView) shown("fragmentFeedBackDialog").getView().findViewById(R.id.wv_feedback);
        assertEquals(backend.baseUrl() + "/survey", shadowOf(survey).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- steps

    /** Waits until the fragment of the tag is shown with its view. */
    private Fragment shown(final String tag) throws InterruptedException {
        final FragmentManager fragments = main.getSupportFragmentManager();
        try {
            // All three checks must hold: the fragment is added, resumed and has a view, so
            // callers can use getView() at once.
            JobSupport.waitUntil(tag, () -> fragments.findFragmentByTag(tag) != null
                    && fragments.findFragmentByTag(tag).isResumed() && fragments.findFragmentByTag(tag).getView() != null);
        } catch (AssertionError e) {
            // On timeout the failure message gains a dump of the screen and the fragment list, and
            // the original error is kept as the cause.
            throw new AssertionError(e.getMessage() + " on\n" + JobSupport.screen(main) + fragments.getFragments(), e);
        }
        return fragments.findFragmentByTag(tag);
    }

    private View messageView() throws InterruptedException {
        return shown(Constants.TAG_FRAGMENT_EMENU_MESSAGE).getView();
    }

    /** The text of the message dialog the app shows. */
    private String message() throws InterruptedException {
        return text(messageView(), R.id.txvAlertMessage);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens table A1, sends an order and opens its bill from the top bar. */
    private void billOfAnOrder() throws Exception {
        main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        JobSupport.addToCart(main, "Spring Rolls", "Starters");
        JobSupport.sendOrder(main);
        // Opens the bill from the top bar's view_bill button and waits until the bill fragment is
        // shown.
        main.findViewById(R.id.view_bill).performClick();
        shown("ViewBill_Fragment");
    }

    /** The shown payment method of the name. */
    private View paymentMethod(String name) throws InterruptedException {
        final RecyclerView methods = (RecyclerView) shown("Payment_Fragment").getView().findViewById(R.id.rc_payment_methods);
        // Waits for the list to lay out its rows, then reads the payment name from each row's view
        // holder.
        JobSupport.waitUntil("the payment methods", () -> methods.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < methods.getChildCount(); i++) {
            names.add(((EMenuPaymentTypeViewHolder) methods.getChildViewHolder(methods.getChildAt(i))).paymentName);
        }
        // Exactly two methods are expected; the failure message lists the names found.
        assertEquals(names.toString(), 2, names.size());
        // The view is picked by the position of the name among the laid-out children.
        return methods.getChildAt(names.indexOf(name));
    }

    /** Chooses the web gateway on the payment page and returns its page's dialog. */
    private DialogFragment gatewayPage() throws InterruptedException {
        main.findViewById(R.id.btnPayBill).performClick();
        View methods = shown("Payment_Fragment").getView();
        // The payment page must show the one-dish total before the gateway is chosen.
        assertEquals("$ 6.50", text(methods, R.id.tv_total_bill));
        paymentMethod("Web Gateway").performClick();
        return (DialogFragment) shown("fragment_web_view");
    }

    /**
     * What the web view does with the gateway's page: it loads the URL and follows the redirects,
     * telling its client of each page started.
     */
    private static void browse(WebView view) throws Exception {
        // Starts from the last URL the app loaded into the view.
        WebViewClient client = shadowOf(view).getWebViewClient();
        String url = shadowOf(view).getLastLoadedUrl();
        while (url != null) {
            // Each page in the chain gets onPageStarted before its fetch and onPageFinished after
            // it.
            client.onPageStarted(view, url, null);
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            // Turning off automatic redirects lets every hop be fetched separately and reported to
            // the client.
            page.setInstanceFollowRedirects(false);
            int status = page.getResponseCode();
            String next = page.getHeaderField("Location");
            page.disconnect();
            client.onPageFinished(view, url);
            // Only a 3xx status continues, with its Location header: 302 / 100 = 3 follows the
            // redirect, while 200 / 100 = 2 ends the loop. A 3xx without a Location also ends it.
            url = status / 100 == 3 ? next : null;
        }
    }
}
