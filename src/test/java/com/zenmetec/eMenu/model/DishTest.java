/*
 * Checks Dish pricing and cart merging. total picks between the dish price, the SKU price and the
 * SKU's time-based price, and afterDiscount multiplies by quantity.
 * OrderData.addToCartWithoutNotification merges a line only when the SKU and the selected options
 * match, whatever order the options come in. OrderData is a shared singleton, so its unconfirmed
 * items are cleared before and after use.
 */
package com.zenmetec.eMenu.model;

import android.content.Context;

import com.zenmetec.eMenu.singleton.OrderData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Dish's own rules as the cart uses them: the line total, the discounted line and the text that
 * decides whether two cart lines merge.
 */
@RunWith(RobolectricTestRunner.class)
public class DishTest {

    /**
     * A null priceOfTBP gives a SKU with no time-based price.
     */
    private static Sku sku(int id, double price, Double priceOfTBP) {
        Sku sku = new Sku();
        sku.setId(id);
        sku.setPrice(price);
        sku.setPriceOfTBP(priceOfTBP);
        return sku;
    }

    /**
     * Marks the option selected, with the given quantity.
     */
    private static Customisation_options option(int id, int quantity) {
        Customisation_options option = new Customisation_options();
        option.setOption_id(id);
        option.setSelectedQuantity(quantity);
        option.setIs_selected(true);
        return option;
    }

    @Test
    public void lineTotalUsesSkuPriceAndTimeBasedPriceWhileOneApplies() {
        Dish dish = new Dish();
        dish.setPrice(7.0);
        dish.setQuantity(3);
        Sku large = sku(2, 10.0, 8.0);

        // With no SKU the dish price is used: 7 × 3 = 21. With the large SKU its price is used: 10
        // × 3 = 30.
        assertEquals(21.0, dish.total(null), 0.001);
        assertEquals(30.0, dish.total(large), 0.001);

        // With a time-based setting applied, the SKU's time-based price is used: 8 × 3 = 24.
        dish.setAppliedTimeBasePricing(new Time_based_price_setting());
        assertEquals(24.0, dish.total(large), 0.001);

        // A recommended dish keeps the SKU's normal price.
        dish.setRecommendation(true);
        assertEquals(30.0, dish.total(large), 0.001);
    }

    @Test
    public void afterDiscountIsTheDiscountedPriceTimesQuantity() {
        Dish dish = new Dish();
        dish.setPrice(8.0);
        dish.setQuantity(2);

        assertEquals(16.0, dish.afterDiscount(), 0.001);
    }

    /**
     * Every line is dish 12 with quantity 1, so the lines differ only by SKU and options.
     */
    private static Dish cartLine(Sku sku, Customisation_options... options) {
        Dish dish = new Dish();
        dish.setDish_id(12);
        dish.setQuantity(1);
        dish.setSelectedSku(sku);
        dish.setSelectedCustomisationOption(new ArrayList<>(Arrays.asList(options)));
        return dish;
    }

    @Test
    public void cartLinesWithTheSameChoicesMergeAndOtherChoicesDoNot() {
        Context context = RuntimeEnvironment.getApplication();
        OrderData cart = OrderData.getInstance();
        // Cleared first because the singleton cart may hold items from another test.
        cart.setUnconfirmedItem(null);
        Sku large = sku(2, 10.0, null);

        cart.addToCartWithoutNotification(cartLine(large, option(5, 1), option(9, 2)), false, context);
        // The same choices picked in another order join the first line.
        cart.addToCartWithoutNotification(cartLine(sku(2, 10.0, null), option(9, 2), option(5, 1)), false, context);
        // Another quantity of an option, or one option fewer, is another line.
        cart.addToCartWithoutNotification(cartLine(large, option(5, 1), option(9, 1)), false, context);
        cart.addToCartWithoutNotification(cartLine(large, option(5, 1)), false, context);

        // The two lines with options 5×1 and 9×2 merge into one line of quantity 2. The line with
        // 9×1 and the line with only option 5 stay separate, each with quantity 1.
        assertEquals(3, cart.getUnconfirmedItem().size());
        assertEquals(2, cart.getUnconfirmedItem().get(0).getQuantity());
        assertEquals(1, cart.getUnconfirmedItem().get(1).getQuantity());
        assertEquals(1, cart.getUnconfirmedItem().get(2).getQuantity());
        cart.setUnconfirmedItem(null);
    }
}
