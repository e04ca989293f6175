package com.zenmetec.eMenu.singleton;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Promotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * For storing order data
 */
public class OrderData {

    private static OrderData ourInstance = new OrderData();

    private List<Dish> mUnconfirmedItem = new ArrayList<Dish>();

    private List<Dish> mConfirmedItem;

    private String totalAmount;

    private String totalAmountWithUnit;

    private String saleNo;

    private String orderCreatedDate;

    private Promotion appliedPromotion;

    /**
     * current promotion
     */
    private Promotion currentPromotion;

    private OrderData() {
    }

    /**
     * get singleton object
     *
     * @return singleton object
     */
    public static OrderData getInstance() {
        return ourInstance;
    }

    /**
     * Get Un confirmed order items
     *
     * @return List<Dish> un confirmed order
     */
    public List<Dish> getUnconfirmedItem() {
        return mUnconfirmedItem;
    }

    /**
     * Set Un confirmed order items
     *
     * @param unconfirmedItem un confirmed order data
     */
    public void setUnconfirmedItem(List<Dish> unconfirmedItem) {
        this.mUnconfirmedItem = unconfirmedItem;
    }

    /**
     * Get confirmed order items
     *
     * @return List<Dish> confirmed order
     */
    public List<Dish> getConfirmedItem() {
        return mConfirmedItem;
    }

    /**
     * Set confirmed order items
     *
     * @param confirmedItem confirmed order data
     */
    public void setConfirmedItem(List<Dish> confirmedItem) {
        this.mConfirmedItem = confirmedItem;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSaleNo() {
        return saleNo;
    }


    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public String getTotalAmountWithUnit() {
        return totalAmountWithUnit;
    }

    public void setTotalAmountWithUnit(String totalAmountWithUnit) {
        this.totalAmountWithUnit = totalAmountWithUnit;
    }

    public String getOrderCreatedDate() {
        return orderCreatedDate;
    }

    public void setOrderCreatedDate(String orderCreatedDate) {
        this.orderCreatedDate = orderCreatedDate;
    }

    /**
     * Add a dish into main order.
     *
     * @param item             dish
     * @param isRecommendation whether dish comes from recommendation set
     * @param context          context
     */
    public void addToCart(Dish item, boolean isRecommendation, Context context) {

        addToCartWithoutNotification(item, isRecommendation, context);
        broadcastIntentForDishAdded(context);
    }

    /**
     * Prepare a dish for the cart and look for the same dish in un confirmed list.
     *
     * @param item             dish
     * @param isRecommendation whether dish comes from recommendation set
     * @param context          context
     * @return index of the same dish, -1 if none is found
     */
    public int checkIfSameOrder(Dish item, boolean isRecommendation, Context context) {
        // A null unconfirmed list is replaced with an empty one, and a null special request
        // becomes "". Both happen before the duplicate search, which iterates the list and needs
        // it non-null.
        if (getInstance().getUnconfirmedItem() == null) {
            List<Dish> dishes = new ArrayList<Dish>();
            if (item.getSpecialRequest() != null) {
                item.setSpecialRequest(item.getSpecialRequest());
            } else {
                item.setSpecialRequest("");
            }
            getInstance().setUnconfirmedItem(dishes);
        } else {
            if (item.getSpecialRequest() != null) {
                item.setSpecialRequest(item.getSpecialRequest());
            } else {
                item.setSpecialRequest("");
            }
        }

        // These flags are set on the caller's own Dish object, so they change it even when only
        // the index is wanted.
        item.setConfirmed(false);
        item.setRecommendation(isRecommendation);

        // The returned index is not used to add anything; the cart is left unchanged.
        return getInstance().existedDishInUnconfirmedItems(item, context);
    }

    /**
     * Add a dish into main order without sending broadcast
     *
     * @param item             dish
     * @param isRecommendation whether dish comes from recommendation set
     * @param context          context
     */
    public void addToCartWithoutNotification(Dish item, boolean isRecommendation, Context context) {

        //  check items option
        if (getInstance().getUnconfirmedItem() == null) {
            List<Dish> dishes = new ArrayList<Dish>();
            if (item.getSpecialRequest() != null) {
                item.setSpecialRequest(item.getSpecialRequest());
            } else {
                item.setSpecialRequest("");
            }
            getInstance().setUnconfirmedItem(dishes);
        } else {
            if (item.getSpecialRequest() != null) {
                item.setSpecialRequest(item.getSpecialRequest());
            } else {
                item.setSpecialRequest("");
            }
        }

        item.setConfirmed(false);
        item.setRecommendation(isRecommendation);

        int indexOfDishInCart = getInstance().existedDishInUnconfirmedItems(item, context);

        // A match merges quantities into the existing entry, e.g. 2 in cart plus 3 added gives 5.
        // The added Dish object is then not stored.
        if (indexOfDishInCart >= 0) {
            // item already exists, accumulating quantity
            Dish existedDish = getInstance().getUnconfirmedItem().get(indexOfDishInCart);
            existedDish.setQuantity(existedDish.getQuantity() + item.getQuantity());
            getInstance().getUnconfirmedItem().set(indexOfDishInCart, existedDish);
        } else {
            getInstance().getUnconfirmedItem().add(item);
        }
    }

    public int indexOfUnconfirmedItem(Dish dish) {
        if (getInstance().getUnconfirmedItem() == null) {
            return -1;
        }
        for (int i = 0; i < OrderData.getInstance().getUnconfirmedItem().size(); i++) {
            // Matching is by orderItemId only, so two entries sharing an id give the first one.
            if (OrderData.getInstance().getUnconfirmedItem().get(i).getOrderItemId() == (dish.getOrderItemId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the dish_id of the first unconfirmed dish whose selected SKU's POS PLU contains
     * posPlu, or 0 if there is none. A dish with no selected SKU is skipped.
     */
    public Integer existedDishWithPOSPLU(String posPlu) {

        for (Dish dish : OrderData.getInstance().getUnconfirmedItem()) {
            if (dish.getSelectedSku() != null && dish.getSelectedSku().getPos_plu().contains(posPlu)) {
                return dish.getDish_id();
            }

        }

        return 0;

    }

    /**
     * Search for dish with same 'dish_id', 'selected sku', 'selected addons' and 'special request' in current un confirmed list.
     *
     * @param item    A Dish item
     * @param context context
     * @return index of found dish item, return -1 if no dish item is found in current un confirmed list.
     */
    public int existedDishInUnconfirmedItems(Dish item, Context context) {
        int i = 0;
        for (Dish theDish : getInstance().getUnconfirmedItem()) {
            // compare two basic properties of dish
            boolean dishNumEqual = theDish.getDish_id().equals(item.getDish_id());
            boolean skuEqual = false;
            // If either dish has no selected SKU, skuEqual stays false, so such dishes never
            // merge.
            if (theDish.getSelectedSku() != null && item.getSelectedSku() != null) {
                skuEqual = theDish.getSelectedSku().getId().equals(item.getSelectedSku().getId());
            }
            // Add-ons are compared through selectedValues(context), so the context affects whether
            // two dishes are treated as the same.
            boolean addOnEqual = item.selectedValues(context).equals(theDish.selectedValues(context));

            // only compare special requests when both are not null
            boolean specialRequestEqual = true;
            if(theDish.getSpecialRequest() != null && item.getSpecialRequest() != null) {
                specialRequestEqual = theDish.getSpecialRequest().equals(item.getSpecialRequest());
            }

            // The first match wins, so the result is the lowest matching index.
            if (dishNumEqual && skuEqual && addOnEqual && specialRequestEqual) {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Broadcasting Intent when a dish item is added to un confirmed list.
     *
     * @param context context
     */
    public void broadcastIntentForDishAdded(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.DISH_ADD_COMPLETED");
        context.sendBroadcast(broadcastIntent);
    }

    public void broadcastIntentForAddToCart(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.ADD_TO_CART");
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Broadcasting Intent when a dish item is modified.
     *
     * @param context context
     */
    public void broadcastIntentForDishChanged(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.zenmetec.eMenu.DISH_CHANGE_COMPLETED");
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Clear all items in confirmed and un confirmed list
     */
    public void clearAllOrderItems() {
        if (getInstance().getUnconfirmedItem() != null)
            getInstance().getUnconfirmedItem().clear();
        if (getInstance().getConfirmedItem() != null)
            getInstance().getConfirmedItem().clear();
    }

    /**
     * Clear all items in un confirmed list
     */
    public void clearUnconfirmedItems() {
        if (getInstance().getUnconfirmedItem() != null)
            getInstance().getUnconfirmedItem().clear();
    }

    /**
     * Remove dish item at given index of un confirmed list
     *
     * @param index index of dish
     * @return true/false
     */
    public boolean removeUnconfirmedItemAtIndex(int index) {

        // An empty or null list returns true without removing anything. Only an out-of-range index
        // on a non-empty list returns false.
        if (getInstance().getUnconfirmedItem() != null && getInstance().getUnconfirmedItem().size() > 0) {
            try {
                getInstance().getUnconfirmedItem().remove(index);
            } catch (Exception e) {
                Log.e("remove unconfirmed item", e.getLocalizedMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Increase or decrease dish item'quantity at given index of un confirmed list
     *
     * @param index  index of dish
     * @param sumAdd true/false --> +/-
     */
    public void changeQuantityUnconfirmedAtIndex(int index, boolean sumAdd) {

        if (getInstance().getUnconfirmedItem() != null && getInstance().getUnconfirmedItem().size() > 0) {
            try {
                Dish aDish = getInstance().getUnconfirmedItem().get(index);

                if (sumAdd) {
                    // Increase is refused once quantity is above 99, so the highest it can reach
                    // is 100. Decrease stops at 0 and never goes negative, and the dish stays in
                    // the list at 0.
                    if (aDish.getQuantity() > 99) return;
                    aDish.setQuantity(aDish.getQuantity() + 1);
                } else {
                    if (aDish.getQuantity() == 0) return;
                    aDish.setQuantity(aDish.getQuantity() - 1);
                }
                getInstance().getUnconfirmedItem().set(index, aDish);
            } catch (Exception e) {
                Log.e("change quantity item", "");
            }
        }
    }

    /**
     * Returning an un confirmed dish item with given index.
     *
     * @param index Dish index
     * @return Dish object
     */
    public Dish unconfirmedOrderAtIndex(int index) {
        if (getInstance().getUnconfirmedItem() != null && getInstance().getUnconfirmedItem().size() > 0) {
            // Returns null for an empty or null list, but a bad index on a non-empty list throws.
            return getInstance().getUnconfirmedItem().get(index);
        }
        return null;
    }

    /**
     * check empty status of un confirmed order list.
     *
     * @return size of list
     */
    public int sizeOfUnconfirmedOrders() {
        if (getInstance().getUnconfirmedItem() == null) {
            return 0;
        }
        return getInstance().getUnconfirmedItem().size();
    }

    /**
     * Unconfirmed items come first, then confirmed ones. The Dish objects are shared, not copied,
     * so changes to them show in both.
     */
    public List<Dish> combindOrderItem() {
        List<Dish> combind = new ArrayList<>();
        if (getUnconfirmedItem() != null && getUnconfirmedItem().size() > 0) {
            combind.addAll(getUnconfirmedItem());
        }
        if (getConfirmedItem() != null && getConfirmedItem().size() > 0) {
            combind.addAll(getConfirmedItem());
        }
        return combind;
    }

    /**
     * clear all order data
     */
    public void clearAllData() {
        // clear all data
        if (getUnconfirmedItem() != null) {
            getUnconfirmedItem().clear();
        }
        if (getConfirmedItem() != null) {
            getConfirmedItem().clear();
        }
        // The whole session is reset: order fields, the current promotion, the user and
        // favourites. appliedPromotion is cleared as well.
        totalAmount = null;
        totalAmountWithUnit = null;
        saleNo = null;
        orderCreatedDate = null;

        // clear promotion
        currentPromotion = null;
        appliedPromotion = null;

        //clear user
        EmenuApp.setUser(null);
        //clear favorite data
        EmenuApp.setFavouriteLst(null);
    }

    /**
     * @return current promotion.
     */
    public Promotion getCurrentPromotion() {
        return currentPromotion;
    }

    /**
     * Sets current promotion
     *
     * @param currentPromotion current promotion.
     */
    public void setCurrentPromotion(Promotion currentPromotion) {
        this.currentPromotion = currentPromotion;
    }

    /**
     * Sets applied promotion
     *
     * @param appliedPromotion applied promotion.
     */
    public void setAppliedPromotion(Promotion appliedPromotion) {
        this.appliedPromotion = appliedPromotion;
    }

    /**
     * @return the applied promotion
     */
    public Promotion getAppliedPromotion() {
        return appliedPromotion;
    }

    public void editOrder(Dish item, Context context) {
        // find dish with largest order item id, then add 1 to give a new order item id for the editing dish
        int itemId = 0;
        if (getInstance().getUnconfirmedItem() != null && getInstance().getUnconfirmedItem().size() > 0) {
            Dish maxIdDish = Collections.max(getInstance().getUnconfirmedItem(),
                    new Comparator<Dish>() {
                        @Override
                        public int compare(Dish o1, Dish o2) {
                            return Integer.valueOf(o1.getOrderItemId()).compareTo(Integer.valueOf(o2.getOrderItemId()));
                        }
                    });
            itemId = maxIdDish.getOrderItemId() + 1;
        }

        // remove editing dish
        int dishIndex = getInstance().indexOfUnconfirmedItem(item);
        // If the dish is not found, index -1 returns false inside remove and is ignored, and the
        // dish is still added again. The id is changed only after the lookup, since the lookup
        // matches on the old id.
        getInstance().removeUnconfirmedItemAtIndex(dishIndex);
        item.setOrderItemId(itemId);
        // add dish as a new dish
        getInstance().addToCart(item, false, context);
    }

    public void editOrderByIndex(Dish dish, int i, Context context) {
        // Only the quantity is copied onto the stored dish, and index i is not bounds-checked.
        Dish orig = OrderData.getInstance().getUnconfirmedItem().get(i);
        orig.setQuantity(dish.getQuantity());
    }
}
