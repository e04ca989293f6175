package com.zenmetec.eMenu.jobs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.AppStart;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class J18Explore {
    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    static void frags(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("fragment " + f.getTag() + " " + f.getClass().getSimpleName());
    }

    static void addDish(MainActivity main, String category, String name) throws Exception {
        clickRow((ListView) main.findViewById(R.id.listView), category);
        AppStart.idle(1000);
        Fragment list = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_DISHES_FRAGMENT);
        RecyclerView dishes = (RecyclerView) list.getView().findViewById(R.id.rc_list_dish);
        boolean found = false;
        for (int i = 0; i < dishes.getChildCount() && !found; i++) {
            if (AppStart.texts(dishes.getChildAt(i)).contains(name)) {
                dishes.getChildAt(i).findViewById(R.id.tv_dish_name).performClick();
                found = true;
            }
        }
        if (!found) throw new AssertionError(name);
        AppStart.idle(300);
        System.out.print(AppStart.screen(main)); frags(main);
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_item_detail");
        d.getView().findViewById(R.id.ln_btn_action).performClick();
        AppStart.idle(300);
    }

    static void browse(android.webkit.WebView view) throws Exception {
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(view).getWebViewClient();
        String url = org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl();
        while (url != null) {
            System.out.println("page " + url);
            client.onPageStarted(view, url, null);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            c.disconnect();
            client.onPageFinished(view, url);
            url = code / 100 == 3 ? location : null;
        }
    }

    @Test
    public void explore() throws Exception {
        RestaurantBackend backend = JobSupport.startBackend();
        try {
            EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_VIEW_BILL_TOP, true)
                    .putBoolean(Constants.KEY_VIEW_BILL, true).putBoolean(Constants.KEY_PAY_BILL, true)
                    .putBoolean(Constants.KEY_IS_FEEDBACK, true).putBoolean(Constants.KEY_IS_ASK_FOR_BILL, true).commit();
            MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
            addDish(main, "Starters", "Spring Rolls");
            main.findViewById(R.id.img_cart).performClick();
            AppStart.idle(1000);
            main.findViewById(R.id.btnSendOrder).performClick();
            AppStart.idle(2000);
            System.out.print(AppStart.screen(main));
            System.out.println("orders " + backend.ordersOf("A1").size() + " sales " + backend.sales().size());
            frags(main);
            // view bill from the top bar
            main.findViewById(R.id.view_bill).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            android.webkit.WebView bill = (android.webkit.WebView) main.findViewById(R.id.tv_bill_info);
            System.out.println("bill " + org.robolectric.Shadows.shadowOf(bill).getLastLoadDataWithBaseURL().data);
            main.findViewById(R.id.btnAskBill).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            System.out.println("billRequests " + backend.billRequests());
            main.findViewById(R.id.btnPayBill).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            RecyclerView methods = (RecyclerView) main.findViewById(R.id.rc_payment_methods);
            System.out.println("methods " + methods.getChildCount());
            methods.getChildAt(0).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            DialogFragment web = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_web_view");
            browse((android.webkit.WebView) web.getView().findViewById(R.id.myWebView));
            AppStart.idle(1500);
            System.out.println("requests " + backend.requests());
            web.getView().findViewById(R.id.ivClose).performClick();
            AppStart.idle(300);
            android.app.AlertDialog alert = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("alert " + org.robolectric.Shadows.shadowOf(alert).getMessage());
            alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            for (int i = 0; i < 10; i++) { AppStart.idle(1000); }
            System.out.print(AppStart.screen(main));
            frags(main);
            System.out.println("requests " + backend.requests());
        } finally {
            backend.stop();
        }
    }

    static MainActivity billShown(RestaurantBackend backend) throws Exception {
        EmenuApp.getSharedPreferences().edit().putBoolean(Constants.KEY_VIEW_BILL_TOP, true)
                .putBoolean(Constants.KEY_VIEW_BILL, true).putBoolean(Constants.KEY_PAY_BILL, true)
                .putBoolean(Constants.KEY_IS_FEEDBACK, true).putBoolean(Constants.KEY_IS_ASK_FOR_BILL, true).commit();
        MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
        addDish(main, "Starters", "Spring Rolls");
        main.findViewById(R.id.img_cart).performClick();
        AppStart.idle(1000);
        main.findViewById(R.id.btnSendOrder).performClick();
        AppStart.idle(2000);
        main.findViewById(R.id.view_bill).performClick();
        AppStart.idle(1500);
        return main;
    }

    @Test
    public void sms() throws Exception {
        RestaurantBackend backend = JobSupport.startBackend();
        try {
            MainActivity main = billShown(backend);
            main.findViewById(R.id.btnPayBill).performClick();
            AppStart.idle(1500);
            RecyclerView methods = (RecyclerView) main.findViewById(R.id.rc_payment_methods);
            methods.getChildAt(1).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            DialogFragment phone = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_phone_collecting");
            ((android.widget.EditText) phone.getView().findViewById(R.id.edtPhoneCollectingPhoneNumber)).setText("12");
            phone.getView().findViewById(R.id.btnPhoneCollectingSMSPaymentLink).performClick();
            AppStart.idle(500);
            System.out.print(AppStart.screen(main));
            frags(main);
            ((android.widget.EditText) phone.getView().findViewById(R.id.edtPhoneCollectingPhoneNumber)).setText("91234567");
            phone.getView().findViewById(R.id.btnPhoneCollectingSMSPaymentLink).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            String text = backend.textMessages().get(0).text;
            System.out.println("sms " + backend.textMessages().get(0).to + " " + text);
            String link = text.substring(text.indexOf("http"));
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
            System.out.println("pay " + c.getResponseCode());
            c.disconnect();
            AppStart.idle(6000);
            System.out.print(AppStart.screen(main));
            frags(main);
            DialogFragment sending = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_sms_sending");
            sending.getView().findViewById(R.id.btn_sms_result).performClick();
            AppStart.idle(1500);
            System.out.print(AppStart.screen(main));
            frags(main);
            System.out.println("requests " + backend.requests());
        } finally {
            backend.stop();
        }
    }
}
