/*
 * Feeds the bundled master-data JSON through EMenuDataPresenter.persistDataToLocalDB and then
 * reads the stored data back through the repositories and database tables. The presenter reports
 * the save result to a bound IEMenuDataView. The result is recorded in outcome, and the main
 * looper is idled repeatedly until a result arrives. The @Before step clears the presenter's
 * static instance so that getInstance builds one with this test's Application.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.gson.Gson;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTableRestaurant;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Emenu_payment_type;
import com.zenmetec.eMenu.model.EmenuData;
import com.zenmetec.eMenu.model.Language;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.RecommendationSet;
import com.zenmetec.eMenu.model.Restaurant_menu;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.repository.impl.CategoryRepository;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.repository.impl.EmenuPaymentTypeRepository;
import com.zenmetec.eMenu.repository.impl.LanguageRepository;
import com.zenmetec.eMenu.repository.impl.PromotionRepository;
import com.zenmetec.eMenu.repository.impl.RecommendationSetRepository;
import com.zenmetec.eMenu.repository.impl.RestaurantMenusRepository;
import com.zenmetec.eMenu.ui.view.IEMenuDataView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The master data the backend sends is saved whole and read back through the repositories and
 * tables the screens read it from.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterDataStorageTest {

    /**
     * Filled by the view callbacks with "saved" or "failed"; save polls until it holds an entry.
     */
    private final List<String> outcome = new ArrayList<>();

    @Before
    public void forgetPresenterOfEarlierApplication() throws Exception {
        // The presenter is a process singleton holding its Application; each test has a new one.
        Field presenter = EMenuDataPresenter.class.getDeclaredField("presenter");
        // Access checks are turned off before the write; the null target is used because the field
        // is static.
        presenter.setAccessible(true);
        presenter.set(null, null);
    }

    /**
     * Wraps the parsed JSON in a successful ResultData, the shape persistDataToLocalDB takes. The
     * reader is closed by try-with-resources.
     */
    private ResultData masterData() throws Exception {
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/backend/emenu-data.json"), "UTF-8")) {
            ResultData reply = new ResultData();
            reply.setResult(true);
            reply.setData(new Gson().fromJson(reader, EmenuData.class));
            return reply;
        }
    }

    private void save(ResultData reply) throws InterruptedException {
        EMenuDataPresenter presenter = EMenuDataPresenter.getInstance(RuntimeEnvironment.getApplication());
        // Only the master-data callbacks record anything; the table-data callbacks are left empty.
        presenter.BindingView(new IEMenuDataView() {
            @Override
            public void onSaveEmenuTableDataSuccess() {
            }

            @Override
            public void onSaveEmenuTableDataFail(String error) {
            }

            @Override
            public void onSaveEmenuDataSuccess() {
                outcome.add("saved");
            }

            @Override
            public void onSaveEmenuDataFail() {
                outcome.add("failed");
            }
        });
        // Callbacks are subscribed before the save starts.
        presenter.subscribeCallbacks();
        presenter.persistDataToLocalDB(reply);
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, stopping at the first
        // outcome. If none arrives, outcome stays empty and the assertion below fails showing
        // "[]".
        for (int i = 0; i < 1000 && outcome.isEmpty(); i++) {
            // Robolectric's main looper runs posted work only when idled, so without this the
            // result posted to the main thread would never be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> names(List<Restaurant_menu> menus) {
        List<String> names = new ArrayList<>();
        for (Restaurant_menu menu : menus) {
            names.add(menu.getMenu_name());
        }
        return names;
    }

    @Test
    public void savedMasterDataIsReadBackThroughTheRepositories() throws Exception {
        save(masterData());
        // Exactly one outcome, and it is the success.
        assertEquals("[saved]", outcome.toString());

        assertTrue(names(new RestaurantMenusRepository().getAllRestaurantMenu()).contains("All Day Menu"));

        List<Category> categories = new CategoryRepository().getAllCategory();
        // "Home" first, then the three first-level categories in sequence order.
        assertEquals(4, categories.size());
        assertEquals("Starters", categories.get(1).getCategory_name());
        // With the argument 2, a single category comes back: id 30.
        List<Category> drinksMenu = new CategoryRepository().getAllCategory(2);
        assertEquals(1, drinksMenu.size());
        assertEquals(Integer.valueOf(30), drinksMenu.get(0).getCategory_id());

        Dish dish = new DishRepository().getFullDishById(103);
        // Dish 103 is read with both of its SKUs, and each SKU carries customisation 302 with its
        // two options.
        assertEquals(2, dish.getSkus().size());
        for (Sku sku : dish.getSkus()) {
            List<Customisations> customisations = sku.getCustomisations();
            assertEquals(1, customisations.size());
            assertEquals(Integer.valueOf(302), customisations.get(0).getCustomization_id());
            assertEquals(2, customisations.get(0).getCustomisationOptions().size());
        }

        // A dish as read back goes into fragment arguments, which are written to a Parcel.
        Bundle arguments = new Bundle();
        arguments.putSerializable("dishes", new ArrayList<>(Collections.singletonList(dish)));
        Parcel parcel = Parcel.obtain();
        arguments.writeToParcel(parcel, 0);
        // Writing the bundle serializes the dish list, so it throws if any object reachable from
        // the full dish cannot be serialized.
        parcel.recycle();

        List<Language> languages = new LanguageRepository().getAllLanguage();
        assertEquals(2, languages.size());
        assertEquals("en", languages.get(0).getG_code());

        // Section 1 has three tables, A1 first.
        List<TableRestaurant> hallTables = new TableTableRestaurant(EmenuApp.getInstance().getDatabase()).getAllTableRestaurant(1);
        assertEquals(3, hallTables.size());
        assertEquals("A1", hallTables.get(0).getTable_no());

        List<Emenu_payment_type> paymentTypes = new EmenuPaymentTypeRepository().getAllEmenuPaymentType();
        assertEquals(2, paymentTypes.size());
        assertEquals("Web Gateway", paymentTypes.get(0).getPayment_name());

        // With the argument {-1}, two promotions come back; promotion 2 is looked up separately by
        // id.
        List<Promotion> promotions = new PromotionRepository().getPromotions(new int[]{-1});
        assertEquals(2, promotions.size());
        assertEquals("GRILL5", new PromotionRepository().getPromotionById(2).getCode());

        // The set shown at order confirmation, with the dishes it recommends; none fires at payment.
        List<RecommendationSet> atConfirm = new RecommendationSetRepository().getAllRecommendationSetByTriggerType(21400);
        assertEquals(1, atConfirm.size());
        // The set's second detail recommends item 106.
        assertEquals(Integer.valueOf(106), atConfirm.get(0).getRecommendationSetDetailList().get(1).getItem_id());
        assertTrue(new RecommendationSetRepository().getAllRecommendationSetByTriggerType(21401).isEmpty());
    }
}
