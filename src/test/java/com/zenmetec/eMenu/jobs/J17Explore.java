package com.zenmetec.eMenu.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.AppStart;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.ui.activity.*;
import com.zenmetec.eMenu.ui.fragment.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class J17Explore {
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) { AppStart.idle(20); intent = shadowOf(from).getNextStartedActivity(); }
        return type.cast(AppStart.launch(intent));
    }

    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    static void addDish(MainActivity main, String category, String name) throws Exception {
        clickRow((ListView) main.findViewById(R.id.listView), category);
        AppStart.idle(1000);
        System.out.print(AppStart.screen(main));
        Fragment list = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_DISHES_FRAGMENT);
        RecyclerView dishes = (RecyclerView) list.getView().findViewById(R.id.rc_list_dish);
        System.out.println("adapter " + dishes.getAdapter().getItemCount() + " children " + dishes.getChildCount() + " h " + dishes.getHeight() + " list " + list);
        boolean found = false;
        for (int i = 0; i < dishes.getChildCount() && !found; i++) {
            if (AppStart.texts(dishes.getChildAt(i)).contains(name)) {
                dishes.getChildViewHolder(dishes.getChildAt(i)).itemView.performClick();
                found = true;
            }
        }
        if (!found) throw new AssertionError(name);
        AppStart.idle(300);
        System.out.print(AppStart.screen(main));
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_item_detail");
        d.getView().findViewById(R.id.ln_btn_action).performClick();
        AppStart.idle(300);
        System.out.print(AppStart.screen(main));
    }

    @Test
    public void explore() throws Exception {
        RestaurantBackend backend = RestaurantBackend.start();
        try {
            AppStart.pointAt(backend);
            Activity splash = AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
            TableManagementActivity tables = next(splash, TableManagementActivity.class);
            ((RecyclerView) tables.findViewById(R.id.tableListRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
            AppStart.idle(200);
            DialogFragment staff = (DialogFragment) tables.getSupportFragmentManager().findFragmentByTag(Constants.TAG_OPEN_AUTHENTICATE_STAFF);
            ((EditText) staff.getView().findViewById(R.id.txtNumberOfPax)).setText("2");
            ((EditText) staff.getView().findViewById(R.id.password)).setText("5678");
            staff.getView().findViewById(R.id.btnNext).performClick();
            NewIntroductionActivity intro = next(tables, NewIntroductionActivity.class);
            intro.findViewById(R.id.tvIntroductionSkip).performClick();
            MainActivity main = next(intro, MainActivity.class);
            AppStart.idle(1000);
            System.out.println("devices " + backend.devices());
            System.out.print(AppStart.screen(main));
            addDish(main, "Drinks", "Lemonade");
            main.findViewById(R.id.img_cart).performClick();
            AppStart.idle(1000);
            System.out.print(AppStart.screen(main));
            main.findViewById(R.id.btnSendOrder).performClick();
            AppStart.idle(2000);
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            System.out.print(AppStart.screen(main));
            System.out.println("orders " + backend.ordersOf("A1").size());
        } finally {
            backend.stop();
        }
    }
}
