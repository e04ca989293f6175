/*
 * Drives the eMenu activities under Robolectric against a local RestaurantBackend started before
 * each test, tapping views and waiting for the backend's replies through JobSupport. The tests
 * cover a member promotion (refused outside its dates, applied, sent with the order, restored
 * after a restart and dropped for the next table) and member login, logout, forgotten PIN or
 * password, and account creation. OrderData is a process-wide singleton, so newProcessOrder
 * replaces it before and after each test and in the middle of the first one to act as a restart.
 * The helpers at the end find dialogs by fragment tag, the page shown in the create-account pager,
 * the digit boxes and the latest toast.
 */
package com.zenmetec.eMenu.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Promotions and members, from the menu of an opened table against the backend
 * replacement (members Grace 55500101 / 1111 / grace@example.com / grace-pass, favourites 103
 * and 105).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    /**
     * Started before and stopped after each test; the tests read the sales, text messages and
     * mails it records, and set its clock.
     */
    private RestaurantBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = JobSupport.startBackend();
        // A fresh OrderData, so no cart or promotion from an earlier test is present.
        newProcessOrder();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // Replaced again so what follows does not inherit this test's order.
        newProcessOrder();
    }

    @Test
    public void aPromotionIsAppliedWhenTheBackendAllowsItShowsInTheCartAndIsRestoredOnTheNextStart() throws Exception {
        // Quick addition mode lets addBurger put a dish in the cart with one tap; commit writes
        // the setting before the table is opened.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_QUICK_ADDITION_MODE, true).commit();
        MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "1234", "2");
        JobSupport.tapCategory(main, "Promotions *");
        RecyclerView promotions = (RecyclerView) main.findViewById(R.id.rc_list_promotion);
        // Titles and descriptions come in pairs, in list order.
        assertEquals(Arrays.asList("Ten off", "10% off orders of $20 or more.", "Grill treat", "$5 off each grill dish for members."),
                JobSupport.texts(promotions));

        // With nothing in the cart the promotion is not applied.
        JobSupport.cellOf(promotions, JobSupport.withText(promotions, "Ten off")).performClick();
        View detail = dialogView(main, "fragment_promotion_detail");
        // With the cart empty the action shows the cart-empty message instead of applying the
        // promotion.
        detail.findViewById(R.id.btn_action).performClick();
        assertTrue(texts(main, "fragment_emenu_message").contains(main.getString(R.string.order_cart_empty)));
        JobSupport.withText(dialogView(main, "fragment_emenu_message"), "OK").performClick();
        // The detail dialog is closed so that the next tap opens it afresh.
        detail.findViewById(R.id.llPromotionDetailClose).performClick();

        addBurger(main);
        JobSupport.tapCategory(main, "Promotions *");
        promotions = (RecyclerView) main.findViewById(R.id.rc_list_promotion);
        // Promotions are for members: the member logs in first.
        memberLogsInToApplyGrillTreat(main, promotions);

        // No burger is a grill dish, so the backend decides; out of its dates it refuses.
        backend.setClock(Clock.fixed(Instant.parse("2100-01-05T12:00:00Z"), ZoneId.systemDefault()));
        JobSupport.cellOf(promotions, JobSupport.withText(promotions, "Grill treat")).performClick();
        detail = dialogView(main, "fragment_promotion_detail");
        detail.findViewById(R.id.btn_action).performClick();
        // The refusal comes with the backend's reply, so the test waits for the message dialog to
        // appear.
        JobSupport.waitUntil("the refusal", () -> main.getSupportFragmentManager().findFragmentByTag("fragment_emenu_message") != null);
        assertTrue(texts(main, "fragment_emenu_message").contains("This promotion is not valid today"));
        JobSupport.withText(dialogView(main, "fragment_emenu_message"), "OK").performClick();
        // A refused promotion leaves none current.
        assertNull(OrderData.getInstance().getCurrentPromotion());

        // The real clock is restored; the detail dialog is still open, so its action is tapped
        // again.
        backend.setClock(Clock.systemDefaultZone());
        detail.findViewById(R.id.btn_action).performClick();
        JobSupport.waitUntil("the promotion applied", () -> OrderData.getInstance().getCurrentPromotion() != null);
        // The short idle lets the list redraw before its Applied label is read.
        JobSupport.idle(300);
        assertTrue(JobSupport.texts(JobSupport.cellOf(promotions, JobSupport.withText(promotions, "Grill treat"))).contains("Applied"));
        main.findViewById(R.id.img_cart).performClick();
        JobSupport.idle(500);
        List<String> cart = JobSupport.texts(main.findViewById(R.id.rc_order_cart_items));
        // The cart shows the promotion as lines of its own next to the dish.
        assertTrue(cart.toString(), cart.containsAll(Arrays.asList("Beef Burger (Regular)", "Promotion", "Grill treat")));

        main.findViewById(R.id.btnSendOrder).performClick();
        // Waits until the backend has recorded a sale that carries a promotion id; 2 is the id it
        // gives Grill treat.
        JobSupport.waitUntil("the order", () -> !backend.sales().isEmpty() && backend.sales().get(0).promotionId != null);
        assertEquals(2, (int) backend.sales().get(0).promotionId);

        // The tablet restarts: the menu asks the backend for the order's promotion.
        newProcessOrder();
        MainActivity again = (MainActivity) JobSupport.launch(new Intent(main, MainActivity.class));
        JobSupport.waitUntil("the restored promotion", () -> OrderData.getInstance().getAppliedPromotion() != null);
        // A burger is added so the cart has an item to show next to the restored promotion.
        addBurger(again);
        again.findViewById(R.id.img_cart).performClick();
        JobSupport.idle(500);
        cart = JobSupport.texts(again.findViewById(R.id.rc_order_cart_items));
        assertTrue(cart.toString(), cart.containsAll(Arrays.asList("Beef Burger (Regular)", "Promotion", "Grill treat")));
    }

    @Test
    public void aPromotionAppliedToAnOrderIsNotCarriedOverToTheNextTableAfterStaffLeaveTheTable() throws Exception {
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_QUICK_ADDITION_MODE, true).commit();
        MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "1234", "2");
        addBurger(main);
        JobSupport.tapCategory(main, "Promotions *");
        RecyclerView promotions = (RecyclerView) main.findViewById(R.id.rc_list_promotion);
        memberLogsInToApplyGrillTreat(main, promotions);
        JobSupport.cellOf(promotions, JobSupport.withText(promotions, "Grill treat")).performClick();
        dialogView(main, "fragment_promotion_detail").findViewById(R.id.btn_action).performClick();
        JobSupport.waitUntil("the promotion applied", () -> OrderData.getInstance().getCurrentPromotion() != null);
        main.findViewById(R.id.img_cart).performClick();
        JobSupport.idle(500);
        main.findViewById(R.id.btnSendOrder).performClick();
        // Waits for the applied promotion recorded once the order is sent, the state that must not
        // carry over.
        JobSupport.waitUntil("the order with the promotion", () -> OrderData.getInstance().getAppliedPromotion() != null);

        // Staff leave the table (three taps on the header and their PIN) and open the next one.
        View header = main.findViewById(R.id.llHeaderView);
        for (int i = 0; i < 3; i++) {
            JobSupport.tap(header);
        }
        View staff = dialogView(main, Constants.TAG_OPEN_AUTHENTICATE_STAFF);
        ((EditText) staff.findViewById(R.id.password)).setText("1234");
        staff.findViewById(R.id.btnNext).performClick();
        // Table A2 is opened from the table management screen that follows the staff PIN.
        MainActivity next = JobSupport.openTable(JobSupport.tableManagement(), "A2", "1234", "2");
        addBurger(next);
        next.findViewById(R.id.img_cart).performClick();
        JobSupport.idle(500);
        List<String> cart = JobSupport.texts(next.findViewById(R.id.rc_order_cart_items));
        // The new table's cart has the burger but not the previous table's promotion.
        assertTrue(cart.toString(), cart.contains("Beef Burger (Regular)") && !cart.contains("Grill treat"));
    }

    @Test
    public void aMemberLogsInByPhoneOrEmailSeesTheirNameAndFavouritesAndIsLoggedOut() throws Exception {
        // The device shows the favourites and the member login.
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_HIDE_FAVOURITE_ITEMS, false).commit();
        MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "1234", "2");
        main.findViewById(R.id.iv_login).performClick();
        View login = dialogView(main, "fragment_Member_Login");
        ((EditText) login.findViewById(R.id.txtmemberloginaccount)).setText("55500101");
        ((EditText) login.findViewById(R.id.txtmemberloginpassword)).setText("9999");
        // The toast count is taken before the tap, so toastAfter accepts only a toast shown by
        // this attempt.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btnmemberloginlogin).performClick();
        assertEquals("Wrong phone number or PIN", toastAfter(toasts));
        // A failed login leaves no customer set.
        assertNull(EmenuApp.getCustomer());

        ((EditText) login.findViewById(R.id.txtmemberloginpassword)).setText("1111");
        login.findViewById(R.id.btnmemberloginlogin).performClick();
        // Success shows in the favourites list, filled with Grace's two favourites.
        JobSupport.waitUntil("the favourites", () -> EmenuApp.getFavouriteLst() != null && EmenuApp.getFavouriteLst().size() == 2);
        TextView welcome = (TextView) main.findViewById(R.id.tv_welcome_content);
        assertTrue(welcome.isShown());
        assertTrue(welcome.getText().toString(), welcome.getText().toString().contains("Grace"));
        assertTrue(EmenuApp.isInFavouriteLst(103) && EmenuApp.isInFavouriteLst(105));

        main.findViewById(R.id.ll_log_out).performClick();
        JobSupport.idle(200);
        assertNull(EmenuApp.getCustomer());
        assertFalse(welcome.isShown());

        // With a viewing time of 0 minutes the member is logged out right after logging in. After
        // browsing, Top goes through the introduction to a new menu with the login icon.
        EmenuApp.getSharedPreferences().edit().putInt(Constants.KEY_TIME_OUT_VIEWING_FAVORITE, 0).commit();
        JobSupport.tapCategory(main, "Starters");
        JobSupport.tapCategory(main, "Top");
        // Top leads to a new menu activity, so later views are looked up on menu, not main.
        MainActivity menu = JobSupport.menuScreen();
        JobSupport.idle(300);
        menu.findViewById(R.id.iv_login).performClick();
        login = dialogView(menu, "fragment_Member_Login");
        // Switches the login to e-mail, which reads edtMemberLoginEmail instead of the account
        // field.
        login.findViewById(R.id.radiomemberloginemail).performClick();
        ((EditText) login.findViewById(R.id.edtMemberLoginEmail)).setText("grace@example.com");
        ((EditText) login.findViewById(R.id.txtmemberloginpassword)).setText("grace-pass");
        login.findViewById(R.id.btnmemberloginlogin).performClick();
        JobSupport.waitUntil("the login and the favourites", () -> EmenuApp.getFavouriteLst() != null && EmenuApp.getFavouriteLst().size() == 2);
        // No tap is needed for this logout: with the timeout at 0 the app clears the customer and
        // hides the welcome by itself.
        JobSupport.waitUntil("the automatic logout", () -> EmenuApp.getCustomer() == null
                && !menu.findViewById(R.id.tv_welcome_content).isShown());
    }

    @Test
    public void forgotPinAndPasswordThenCreateAnAccountStepByStep() throws Exception {
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_HIDE_FAVOURITE_ITEMS, false).commit();
        MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "1234", "2");
        main.findViewById(R.id.iv_login).performClick();
        View login = dialogView(main, "fragment_Member_Login");
        ((EditText) login.findViewById(R.id.txtmemberloginaccount)).setText("55500101");
        int toasts = ShadowToast.shownToastCount();
        // Forgot with a phone number makes the backend send the first text message it records,
        // holding a new PIN.
        login.findViewById(R.id.btnmemberloginforgot).performClick();
        assertEquals(main.getString(R.string.text_forgot_pin_success), toastAfter(toasts));
        assertTrue(backend.textMessages().get(0).text.contains("your new PIN is"));
        // With e-mail selected, forgot sends a mail to that address instead.
        login.findViewById(R.id.radiomemberloginemail).performClick();
        ((EditText) login.findViewById(R.id.edtMemberLoginEmail)).setText("grace@example.com");
        toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btnmemberloginforgot).performClick();
        assertEquals(main.getString(R.string.text_forgot_password_success), toastAfter(toasts));
        assertEquals("grace@example.com", backend.mails().get(0).to);

        login.findViewById(R.id.radiomemberloginmobile).performClick();
        login.findViewById(R.id.btnmemberlogincreateaccount).performClick();
        dialogView(main, "fragment_create_member_account");
        // The pager keeps neighbouring pages as children, so page picks the one that matches the
        // current item.
        View page = page(main);
        // A number too short is refused on the spot and can then be corrected.
        ((EditText) page.findViewById(R.id.create_member_mobile)).setText("8123");
        page.findViewById(R.id.btn_create_member_command).performClick();
        assertEquals(0, currentPage(main));
        ((EditText) page.findViewById(R.id.create_member_mobile)).setText("81234567");
        // An eight-digit number moves on to the code page once the backend has sent the code.
        page.findViewById(R.id.btn_create_member_command).performClick();
        JobSupport.waitUntil("the code page", () -> currentPage(main) == 1);
        View codePage = page(main);
        // The second text message goes to the new number; the two characters before the number are
        // skipped.
        assertEquals("81234567", backend.textMessages().get(1).to.substring(2));

        // A wrong code is refused by the backend.
        typeDigits(codePage, "0000".equals(code(1)) ? "1111" : "0000");
        toasts = ShadowToast.shownToastCount();
        codePage.findViewById(R.id.btn_create_member_command).performClick();
        assertEquals(main.getString(R.string.create_member_account_wrong_code), toastAfter(toasts));

        // Resend comes back when its timer has run out and sends a new code.
        assertFalse(codePage.findViewById(R.id.resend_verify_code).isShown());
        // idleFor moves the main looper's clock past the resend timer plus a second, running the
        // timer's posted work without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EmenuApp.getTimerResend() + 1000));
        assertTrue(codePage.findViewById(R.id.resend_verify_code).isShown());
        codePage.findViewById(R.id.resend_verify_code).performClick();
        // The new code is the third text message, index 2, and is typed over the earlier digits.
        JobSupport.waitUntil("the new code", () -> backend.textMessages().size() == 3);
        typeDigits(codePage, code(2));
        codePage.findViewById(R.id.btn_create_member_command).performClick();
        JobSupport.waitUntil("the PIN page", () -> currentPage(main) == 2);

        // Page 2 takes the new PIN in the same four boxes.
        typeDigits(page(main), "4321");
        page(main).findViewById(R.id.btn_create_member_command).performClick();
        JobSupport.waitUntil("the e-mail page", () -> currentPage(main) == 3);
        ((EditText) page(main).findViewById(R.id.create_user_email)).setText("nina@example.com");
        page(main).findViewById(R.id.btn_create_member_command).performClick();
        JobSupport.waitUntil("the name page", () -> currentPage(main) == 4);
        ((EditText) page(main).findViewById(R.id.create_user_name)).setText("Nina");
        page(main).findViewById(R.id.btn_create_member_command).performClick();
        JobSupport.waitUntil("the terms page", () -> currentPage(main) == 5);
        // Both terms checkboxes are ticked before the final command.
        page(main).findViewById(R.id.rlTCCheckboxAgreeTC).performClick();
        page(main).findViewById(R.id.rlTCCheckboxAgreeTS).performClick();
        page(main).findViewById(R.id.btn_create_member_command).performClick();

        // Finishing the steps logs the new member in.
        JobSupport.waitUntil("the new member logged in", () -> EmenuApp.getCustomer() != null);
        assertEquals("Nina", EmenuApp.getCustomer().getFirst_name());
        JobSupport.idle(300);
        assertTrue(((TextView) main.findViewById(R.id.tv_welcome_content)).getText().toString().contains("Nina"));
    }

    // ---------------------------------------------------------------- steps

    /** Asks to apply Grill treat, which takes a member, and logs Grace in at the prompt. */
    private void memberLogsInToApplyGrillTreat(MainActivity main, RecyclerView promotions) throws Exception {
        // Applying Grill treat without a member opens the member login dialog, where Grace logs in
        // by phone and PIN; returns once the customer is set.
        JobSupport.cellOf(promotions, JobSupport.withText(promotions, "Grill treat")).performClick();
        dialogView(main, "fragment_promotion_detail").findViewById(R.id.btn_action).performClick();
        View login = dialogView(main, "fragment_Member_Login");
        ((EditText) login.findViewById(R.id.txtmemberloginaccount)).setText("55500101");
        ((EditText) login.findViewById(R.id.txtmemberloginpassword)).setText("1111");
        login.findViewById(R.id.btnmemberloginlogin).performClick();
        JobSupport.waitUntil("the member", () -> EmenuApp.getCustomer() != null);
    }

    /** A new process holds no order: the singleton is made again, as the class loader would. */
    private static void newProcessOrder() throws Exception {
        // OrderData's constructor and its static field ourInstance are private, so reflection
        // makes a new instance and stores it, and getInstance then returns it.
        Constructor<OrderData> constructor = OrderData.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field instance = OrderData.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance());
    }

    /** Puts a Beef Burger into the cart with one tap (quick addition mode). */
    private static void addBurger(MainActivity main) throws Exception {
        // Mains and then Burgers opens the dish list; tapping the dish image adds the dish in
        // quick addition mode.
        JobSupport.tapCategory(main, "Mains");
        JobSupport.tapCategory(main, "Burgers");
        RecyclerView dishes = (RecyclerView) main.findViewById(R.id.rc_list_dish);
        JobSupport.cellOf(dishes, JobSupport.withText(dishes, "Beef Burger")).findViewById(R.id.iv_dish).performClick();
        // Waits until the order data holds an unconfirmed order.
        JobSupport.waitUntil("the burger in the cart", () -> OrderData.getInstance().sizeOfUnconfirmedOrders() > 0);
    }

    /** The code of the backend's text message at index. */
    private String code(int index) {
        String text = backend.textMessages().get(index).text;
        // The code is the last four characters: a text ending in 5678 gives "5678".
        return text.substring(text.length() - 4);
    }

    private static void typeDigits(View page, String digits) {
        int[] boxes = {R.id.password1, R.id.password2, R.id.password3, R.id.password4};
        // digits needs at least four characters, else substring throws; each box gets one
        // character, in order.
        for (int i = 0; i < 4; i++) {
            ((EditText) page.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        }
    }

    private static ViewPager pager(MainActivity main) {
        // The create-account dialog must be shown, else dialog is null.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_create_member_account");
        return (ViewPager) dialog.getDialog().findViewById(R.id.create_member_view_pager);
    }

    private static int currentPage(MainActivity main) {
        return pager(main).getCurrentItem();
    }

    /** The page of the create-account dialog on screen (the pager keeps its neighbours too). */
    private static View page(MainActivity main) throws Exception {
        // Idles first so that a page change from the last tap has settled.
        JobSupport.idle(200);
        ViewPager pager = pager(main);
        // ViewPager.LayoutParams.position is not public; it tells which page a child holds, since
        // child index and page number differ.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("No page " + pager.getCurrentItem() + " shown");
    }

    private static String toastAfter(int shown) throws Exception {
        // Waits for a toast newer than the count taken before the action, then returns the latest
        // toast's text.
        JobSupport.waitUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The window of the dialog shown under that tag, once the reply that shows it has arrived. */
    private static View dialogView(MainActivity main, String tag) throws Exception {
        // Waits for both the fragment and its dialog, which exist only once the reply that shows
        // the dialog has been handled.
        JobSupport.waitUntil("the dialog " + tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        // The decor view covers the whole dialog window, so findViewById and text collection reach
        // all of its views.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static List<String> texts(MainActivity main, String tag) throws Exception {
        return JobSupport.texts(dialogView(main, tag));
    }
}
