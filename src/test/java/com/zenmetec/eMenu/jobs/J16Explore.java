package com.zenmetec.eMenu.jobs;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J16Explore {
    @Test
    public void explore() throws Exception {
        RestaurantBackend backend = JobSupport.startBackend();
        com.zenmetec.eMenu.EmenuApp.getSharedPreferences().edit().putBoolean(com.zenmetec.eMenu.common.Constants.KEY_HIDE_FAVOURITE_ITEMS, false).commit();
        try {
            MainActivity main = JobSupport.openTable(JobSupport.firstSync(backend), "A1", "5678", "2");
            J16Steps.run(main, backend);
        } finally {
            backend.stop();
        }
    }
}
