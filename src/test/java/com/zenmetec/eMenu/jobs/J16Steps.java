package com.zenmetec.eMenu.jobs;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.AppStart;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.ui.activity.MainActivity;

class J16Steps {
    static void dump(MainActivity main, String what) throws Exception {
        AppStart.idle(500);
        System.out.print("---- " + what + "\n" + AppStart.screen(main));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("fragment " + f);
    }
    static void click(MainActivity main, int pos) throws Exception {
        ListView list = main.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        dump(main, "left " + pos);
    }
    static Fragment find(android.support.v4.app.FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) return f;
        for (Fragment c : fm.getFragments()) { f = find(c.getChildFragmentManager(), tag); if (f != null) return f; }
        return null;
    }
    static View dialogView(MainActivity main, String tag) {
        return ((DialogFragment) find(main.getSupportFragmentManager(), tag)).getDialog().getWindow().getDecorView();
    }
    static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) { View v = withText(g.getChildAt(i), text); if (v != null) return v; }
        }
        return null;
    }
    static void run(MainActivity main, RestaurantBackend backend) throws Exception {
        main.findViewById(R.id.iv_discover).performClick();
        dump(main, "search");
        main.findViewById(R.id.btnDiscover).performClick();
        dump(main, "discover nothing");
        withText(dialogView(main, "fragment_emenu_message"), "OK").performClick();
        AppStart.idle(300);
        System.out.println("focus " + main.findViewById(R.id.listView).requestFocus() + " " + main.getCurrentFocus() + " touch " + main.findViewById(R.id.edtSearchText).isInTouchMode());
        RecyclerView tags = main.findViewById(R.id.rc_list_tag);
        View veg = withText(tags, "Vegetarian");
        System.out.println("veg " + veg + " parent " + veg.getParent());
        View p = veg; while (p.getParent() != tags) p = (View) p.getParent();
        p.performClick();
        dump(main, "tag veg");
        veg.performClick();
        dump(main, "tag veg 2");
        click(main, 2);
        RecyclerView dishes = main.findViewById(R.id.rc_list_dish);
        dishes.getChildAt(0).findViewById(R.id.iv_dish).performClick();
        dump(main, "chicken");
        View detail = dialogView(main, "fragment_item_detail");
        detail.findViewById(R.id.ln_btn_action).performClick();
        dump(main, "cuz");
        View cuz = dialogView(main, "fragment_customization_option");
        RecyclerView opts = cuz.findViewById(R.id.rc_customization);
        View mush = withText(opts, "Mushroom sauce ($1.50)");
        View q = mush; while (q.getParent() != opts) q = (View) q.getParent();
        q.performClick();
        dump(main, "mushroom");
        cuz.findViewById(R.id.ln_next).performClick();
        dump(main, "summary");
        cuz.findViewById(R.id.ln_back).performClick();
        dump(main, "back");
        cuz.findViewById(R.id.ln_next).performClick();
        cuz.findViewById(R.id.ln_next).performClick();
        dump(main, "added");
        main.findViewById(R.id.img_cart).performClick();
        dump(main, "cart");
    }
}
