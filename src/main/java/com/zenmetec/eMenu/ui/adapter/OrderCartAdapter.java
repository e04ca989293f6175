/*
 * Shows the order cart as one scrolling list in which header, promotion and dish rows are all
 * stored as Dish entries, and the row kind is chosen from the dish id (-1 to -5) or a null id with
 * type "promotion". getItemViewType maps each entry to a view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder picks its branch from the holder's class. For dish
 * rows it reads time-based settings, stock and order options from the app database to decide
 * whether to show the row as available or hidden. Clicks go to an OrderCartItemEvent listener,
 * which must be set through setItemEvent first. For dish row buttons other than re-order, the
 * index passed is the adapter position minus one.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableCustomisationOption;
import com.zenmetec.eMenu.database.TableCustomisations;
import com.zenmetec.eMenu.database.TableDateDisplayRanges;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.database.TableOrderData;
import com.zenmetec.eMenu.database.TableTimeBasedDisplayDishes;
import com.zenmetec.eMenu.database.TableTimeBasedSetting;
import com.zenmetec.eMenu.database.TableTimeDisplayRanges;
import com.zenmetec.eMenu.model.Customisation_options;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.OderData;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.Time_based_display_dishes;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.presenter.ISkuPresenter;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.SkuPresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.ui.viewholder.OrderCartConfirmedHeaderViewHolder;
import com.zenmetec.eMenu.ui.viewholder.OrderCartPromotionHeaderViewHolder;
import com.zenmetec.eMenu.ui.viewholder.OrderCartPromotionViewHolder;
import com.zenmetec.eMenu.ui.viewholder.OrderCartUnconfirmedHeaderViewHolder;
import com.zenmetec.eMenu.ui.viewholder.OrderCartViewHolder;

import de.ailis.pherialize.MixedArray;

import java.util.ArrayList;
import java.util.List;

public class OrderCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index callbacks receive the adapter position minus one; reOrderEventWithItem receives the
     * Dish itself, and removePromotion receives the raw adapter position together with the
     * adapter's promotion.
     */
    public interface OrderCartItemEvent {
        void editEventAtIndex(int index);
        void removeEventAtIndex(int index);
        void plusEventAtIndex(int index);
        void minusEventAtIndex(int index);
        void reOrderEventWithItem(Dish dish);
        void removePromotion(int position, Promotion promotion);
    }


    private Context mContext;
    private List<Dish> mOrderList;
    private OrderCartItemEvent itemEvent;
    private ISkuPresenter mSkuPresenter;
    private ITranslationPresenter mTranslationPresenter;
    private Activity activity;
    /**
     * These table helpers are built once in the constructor from the application database and
     * reused on every bind.
     */
    private TableTimeBasedDisplayDishes tableTimeBasedDisplayDishes;
    private TableTimeBasedSetting tableTimeBasedSetting;
    private TableDateDisplayRanges tableDateDisplayRanges;
    private TableTimeDisplayRanges tableTimeDisplayRanges;
    private TableDish tableDish;
    private TableOrderData tableOrderData;
    /**
     * Shared across binds and set back to true at the start of each dish row's bind, so a dish
     * row whose own checks are skipped counts as available.
     */
    private boolean result = true;
    /**
     * Passed as-is to removePromotion from every promotion row, whatever dish that row shows.
     */
    private Promotion promotion;
    private boolean isDisplay = true;
    DishRepository dishRepository = new DishRepository();
    /**
     * The position of the most recently bound row, written in onBindViewHolder and read by
     * onCreateViewHolder when it builds a dish row holder.
     */
    private int position;

    /**
     * Both the activity's Application and the context's application context are cast to EmenuApp,
     * so a construction with any other application class throws ClassCastException. The dish list
     * is kept by reference, not copied.
     */
    public OrderCartAdapter(Context context, List<Dish> dishes, Promotion promotion, Activity activity) {
        mContext = context;
        mOrderList = dishes;
        mSkuPresenter = new SkuPresenter();
        mTranslationPresenter = new TranslationPresenter();
        this.promotion = promotion;
        this.activity = activity;
        tableTimeBasedDisplayDishes = new TableTimeBasedDisplayDishes(((EmenuApp)activity.getApplication()).getDatabase());
        tableTimeBasedSetting = new TableTimeBasedSetting(((EmenuApp)activity.getApplication()).getDatabase());
        tableDateDisplayRanges = new TableDateDisplayRanges(((EmenuApp)activity.getApplication()).getDatabase());
        tableTimeDisplayRanges = new TableTimeDisplayRanges(((EmenuApp)activity.getApplication()).getDatabase());
        tableDish = new TableDish(((EmenuApp)activity.getApplication()).getDatabase());
        tableOrderData = new TableOrderData(((EmenuApp)mContext.getApplicationContext()).getDatabase());
    }

    public void setItemEvent(OrderCartItemEvent itemEvent) {
        this.itemEvent = itemEvent;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (mOrderList == null) return 0;
        return mOrderList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Saved so the next dish row holder built by onCreateViewHolder receives the position
        // bound most recently.
        this.position = position;
        // The header holders only get font and theme styling; they read nothing from the Dish at
        // this position.
        if (holder instanceof  OrderCartUnconfirmedHeaderViewHolder) {

            OrderCartUnconfirmedHeaderViewHolder orderCartUnconfirmedHeaderViewHolder = (OrderCartUnconfirmedHeaderViewHolder) holder;
            orderCartUnconfirmedHeaderViewHolder.setFontStyle(mContext);
            orderCartUnconfirmedHeaderViewHolder.applyUnconfirmedTheme(mContext);
            orderCartUnconfirmedHeaderViewHolder.applyXiaomi(mContext);
        }
        else if (holder instanceof OrderCartConfirmedHeaderViewHolder) {
            OrderCartConfirmedHeaderViewHolder orderCartConfirmedHeaderViewHolder = (OrderCartConfirmedHeaderViewHolder) holder;
            orderCartConfirmedHeaderViewHolder.setFontStyle(mContext);
            orderCartConfirmedHeaderViewHolder.applyConfirmedTheme(mContext);
        }
        else if (holder instanceof OrderCartPromotionHeaderViewHolder) {
            OrderCartPromotionHeaderViewHolder orderCartPromotionHeaderViewHolder = (OrderCartPromotionHeaderViewHolder) holder;
            orderCartPromotionHeaderViewHolder.setFontStyle(mContext);
            orderCartPromotionHeaderViewHolder.applyConfirmedTheme(mContext);
        }
        else if (holder instanceof OrderCartPromotionViewHolder) {

            Dish dish = mOrderList.get(position);
            OrderCartPromotionViewHolder promotionViewHolder = (OrderCartPromotionViewHolder) holder;
            promotionViewHolder.setFontStyle(mContext);
            promotionViewHolder.loadData(dish);
            promotionViewHolder.applyTheme(mContext);
            promotionViewHolder.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time and the adapter-wide promotion;
                    // itemEvent must be non-null by then, since it is not checked.
                    itemEvent.removePromotion(position,promotion);
                }
            });
        }
        else if (holder instanceof OrderCartViewHolder) {

            final Dish dish = mOrderList.get(position);
            int dish_id = dish.getDish_id();
            result = true;
            // Only positive ids are checked against time-based settings; other ids keep result
            // true.
            if (dish_id > 0){
                List<Time_based_display_dishes> time_based_display_dishList = new ArrayList<>();

                time_based_display_dishList.addAll(tableTimeBasedDisplayDishes.getAllTimeBasedDisplayDishesByDishId(dish_id));
                if (time_based_display_dishList.size() > 0){
                    // The row is available when one of its dish's own settings is active now. A
                    // setting without an id is not checked; with no checked setting result stays true.
                    boolean checked = false;
                    boolean active = false;
                    for (Time_based_display_dishes time_based_display_dish : time_based_display_dishList){
                        // Short-circuiting "active ||" means that once one setting reports true,
                        // resultSQLite is not called for later ones, though each setting is still
                        // looked up. Example: with two settings whose first is inactive and second
                        // active, checked becomes true and active becomes true, so result is true.
                        Time_based_settings time_based_settings =  tableTimeBasedSetting.getTimeBasedSettingById(time_based_display_dish.getTime_based_id());
                        if (time_based_settings.getId() != null){
                            checked = true;
                            active = active || CommonUtil.resultSQLite(time_based_settings,time_based_settings.getId(),tableDateDisplayRanges,tableTimeDisplayRanges,activity);
                        }
                    }
                    result = !checked || active;
                }

            }
            OrderCartViewHolder orderCartViewHolder = (OrderCartViewHolder) holder;

            orderCartViewHolder.setFontStyle(mContext);


            // Order data is looked up with the same position-minus-one offset the click callbacks
            // use. For example, the row at adapter position 3 reads order id 2.
            List<OderData> oderDataList = tableOrderData.getAllOrderDataByOrderId(position-1);
            // These table helpers are created again on each dish row bind, unlike the ones held in
            // fields.
            TableCustomisationOption tableCustomisationOption = new TableCustomisationOption(((EmenuApp) mContext.getApplicationContext()).getDatabase());
            List<Customisation_options> customisationOptionsList = new ArrayList<>();
            Customisation_options customisation_options = new Customisation_options();
            TableCustomisations tableCustomisations = new TableCustomisations(((EmenuApp) mContext.getApplicationContext()).getDatabase());
            Customisations customisations = new Customisations();
            for (OderData oderData : oderDataList) {
                // Option ids with no matching option return null and are skipped, so they add
                // nothing to the list.
                customisation_options = tableCustomisationOption.getAllCustomisatonOptionByOptionIdTrue(oderData.getOrderOptionId());
                if (customisation_options != null){
                    if (customisation_options.getCustomization_id() != null)
                    {
                        // The parent customisation supplies the display name; options without a
                        // customization id keep whatever name they already had.
                        customisations = tableCustomisations.getCustomisatonsByCustId(customisation_options.getCustomization_id());
                        customisation_options.setCustomization_name(customisations.getCustomisation_name());
                    }

                    // The quantity comes from the order data row, not from the stored option.
                    customisation_options.setSelectedQuantity(oderData.getOrderOptionQty());
                    customisationOptionsList.add(customisation_options);
                }
            }

            // A confirmed line has no order data rows: its options came with it from the backend.
            if (dish.isConfirmed() && dish.getSelectedCustomisationOption() != null) {
                // The list built from the database is replaced wholesale, not merged.
                customisationOptionsList = dish.getSelectedCustomisationOption();
            }
            orderCartViewHolder.loadData(dish,mContext,mTranslationPresenter,customisationOptionsList);

            // A dish failing the time check is hidden without a stock lookup. Only when it passes
            // is getDishId queried, and a dish without stock is hidden as well.
            if (!result) {
                orderCartViewHolder.applyThemeHidden(mContext);
            } else if (!tableDish.getDishId(dish_id).isHas_stock()) {
                orderCartViewHolder.applyThemeHidden(mContext);
            }  else {
                orderCartViewHolder.applyTheme(mContext);
            }

            // Each dish row bind logs its position, order data, options and dish as JSON at error
            // level under one tag.
            Log.e("REMOVEORDER","ADP:position: "+position);
            Log.e("REMOVEORDER","ADP:order: "+new Gson().toJson(oderDataList));
            Log.e("REMOVEORDER","ADP:cust: "+new Gson().toJson(customisationOptionsList));
            Log.e("REMOVEORDER","ADP:dish: "+new Gson().toJson(mOrderList.get(position)));

            // A new listener is set on every bind. It captures the bind-time position, and each
            // button is told apart by view id.
            orderCartViewHolder.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btnOrderCartRemove:

                            itemEvent.removeEventAtIndex(position - 1);
                            break;

                        case R.id.editButton:
                            // Confirmed dishes are re-ordered using the Dish read from the list at
                            // click time, so after updateData it is whatever entry now sits at
                            // that position. Unconfirmed dishes are edited by index instead.
                            if (dish.isConfirmed()){
                                Dish dish_re = mOrderList.get(position);
                                itemEvent.reOrderEventWithItem(dish_re);
                            } else {
                                itemEvent.editEventAtIndex(position - 1);
                            }
                            break;

                        case R.id.tvOrderCartAction:
                            if (dish.isConfirmed()){
                                Dish dish_re = mOrderList.get(position);
                                itemEvent.reOrderEventWithItem(dish_re);
                            } else {
                                itemEvent.editEventAtIndex(position - 1);
                            }
                            break;

                        case R.id.btnOrderCartPlus:

                            itemEvent.plusEventAtIndex(position - 1);
                            break;

                        case R.id.btnOrderCartMinus:

                            itemEvent.minusEventAtIndex(position - 1);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Walks the array, converts each entry to a MixedArray and prints its "plu" and "sku" values
     * to standard output.
     */
    private void getFreeItem(MixedArray order) {


        for(int i=0;i< order.size(); i++) {

            MixedArray item = order.getMixed(i).toArray();

            System.out.println("Item PLU sub: " + item.getMixed("plu"));
            System.out.println("Item SKU sub: " + item.getMixed("sku"));

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Negative view types map to the three header layouts and the promotion row; any other
        // value, in practice 0, falls through to the dish row layout.
        if (viewType == -1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_order_cart_unconfirmed_header, parent, false);
            RecyclerView.ViewHolder vh = new OrderCartUnconfirmedHeaderViewHolder(itemView);
            return vh;
        }
        else if (viewType == -2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_order_cart_confirmed_header, parent, false);
            return new OrderCartConfirmedHeaderViewHolder(itemView);
        }
        else  if (viewType == -3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_order_cart_promotion_header, parent, false);
            return new OrderCartPromotionHeaderViewHolder(itemView);
        }
        else  if (viewType == -4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_order_cart_promotion, parent, false);
            return new OrderCartPromotionViewHolder(itemView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_order_cart, parent, false);
        // The dish row holder is given the position field, which holds the last bound position,
        // not the position this holder will be bound to.
        return new OrderCartViewHolder(itemView,activity,position);
    }

    @Override
      public int getItemViewType(int position) {

        Dish dish = mOrderList.get(position);

        // The null-id promotion case is tested first so that the Integer comparisons below only
        // run on entries that reach them.
        if (dish.getDish_id() == null && dish.getType().equals("promotion")){
            return -4;
        }
        else{
            if (dish.getDish_id() == -1)
                return -1;
            else  if (dish.getDish_id() == -2)
                return -2;
            else  if (dish.getDish_id() == -3)
                return -3;
            // The time-based discount row (-5) is shown like a promotion row but is not one.
            else if (dish.getDish_id() == -4 || dish.getDish_id() == -5)
                return -4;
            else
                return 0;
        }


    }


    /**
     * The list is held by reference and every row is rebound; a null list shows nothing.
     */
    public void updateData(List<Dish> data) {
        mOrderList = data;
        notifyDataSetChanged();
    }

}
