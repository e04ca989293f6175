/*
 * Binds one dish card in a RecyclerView. It holds the card's views and sends taps on the name,
 * price, image or content area to the item listener, and taps on the heart icon to the like
 * listener. It styles the card from the app's CSS style map for the list, 2-item or 6-item layout.
 * A long press outside recommended lists opens the staff authentication dialog. An event from that
 * dialog flips the dish's stock through the local server's stock-in or stock-out endpoint, then
 * updates the dish repository and the TableDish table and calls
 * dishlistholderInterface.sendNotify. mPosition, both listeners and the interface must be set
 * before their events arrive.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableDish;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.response.StockResponse;
import com.zenmetec.eMenu.repository.impl.DishRepository;
import com.zenmetec.eMenu.scheduler.ApiClient;
import com.zenmetec.eMenu.scheduler.MasterDataServices;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.DishListAdapter;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogAuthenticateStaff;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DishListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public LinearLayout mLnDishContent;
    public RelativeLayout mRlDishContent;
    public LinearLayout llFavourite;
    public TextView mTvDishName;
    public TextView mTvDishPrice;
    public TextView mTvDishFavCount;
    public TextView mTvSoldOutBanner;
    public ImageView mImgDish;
    public RecyclerView rcListTag;
    public RecyclerView empty_rc_list_tag;
    public TextView midleEmpty;
    /**
     * Adapter position of the bound dish. It is the index into dishes and the value passed to both
     * click listeners, so it has to match the current bind.
     */
    public int mPosition;
    /**
     * Receives taps on the name, price, image and content area through onClick.
     */
    public DishListAdapter.IOnItemClickListener onItemClickListener;
    /**
     * Receives taps on the heart icon only.
     */
    public DishListAdapter.IOnItemClickListener onLikeClickListener;
    public ImageView mLikeIcon;
    public LinearLayout lnDishBackground;
    public TextView mTvDishBasePrice;
    private FragmentManager fragmentManager;
    /**
     * Dish list given at construction. goToUserAuth reads dishes.get(mPosition) when the dialog
     * event fires, so the list must still hold that index then.
     */
    private List<Dish> dishes;
    private final static String TAG = "DishListViewHolder";
    public IMTCSSStyleUtils mStyle;
    /**
     * Retrofit service built once per holder from the shared ApiClient. Every stock call passes it
     * a full URL built from EmenuApp.getLocalURL().
     */
    private MasterDataServices service = ApiClient.getClient().create(MasterDataServices.class);
    /**
     * True for holders in the recommended list. Such holders ignore long presses instead of
     * opening the staff dialog.
     */
    private boolean isReco;
    public DishListAdapter.IOnItemLongClickListener iOnItemLongClickListener;
    public TextView emptyLine;
    /**
     * Receives sendNotify after a stock change is written to the local dish table. It must be set
     * through setDishInterface before any stock call completes, because the callbacks call it
     * without a null check.
     */
    dishlistholderInterface anInterface;

    public void setDishInterface(dishlistholderInterface list){
        this.anInterface = list;

    }
    /**
     * Looks up each child view and wires the listeners. A null view leaves every field unset. Any
     * exception during wiring is swallowed, so views after the failing line stay null and isReco
     * keeps its default false.
     */
    public DishListViewHolder(View view, FragmentManager fragmentManager, List<Dish> dishList,boolean isReco) {
        super(view);
        if (view != null) {
            try {
                this.fragmentManager = fragmentManager;
                this.dishes = dishList;

                mLnDishContent = (LinearLayout) view.findViewById(R.id.lnDishContent);
                mRlDishContent = (RelativeLayout) view.findViewById(R.id.rlDishContent);
                llFavourite = (LinearLayout) view.findViewById(R.id.llFavourite);
                mTvDishName = (TextView) view.findViewById(R.id.tv_dish_name);
                mTvDishPrice = (TextView) view.findViewById(R.id.tv_dish_price);
                mTvDishFavCount = (TextView) view.findViewById(R.id.tv_dish_fav);
                mTvSoldOutBanner = (TextView) view.findViewById(R.id.sold_out_banner);
                emptyLine = (TextView) view.findViewById(R.id.empty_line);
                mImgDish = (ImageView) view.findViewById(R.id.iv_dish);
                rcListTag = (RecyclerView) view.findViewById(R.id.rc_list_tag);
                empty_rc_list_tag = (RecyclerView) view.findViewById(R.id.empty_rc_list_tag);
                midleEmpty = (TextView) view.findViewById(R.id.midle_empty);
                lnDishBackground = (LinearLayout) view.findViewById(R.id.ln_dish_background);
                mTvDishBasePrice = (TextView) view.findViewById(R.id.tv_dish_base_price);
                mLikeIcon = (ImageView) view.findViewById(R.id.heart_icon);
                // The heart icon reports to the like listener, not the item listener, and passes
                // mPosition as it stands at tap time.
                mLikeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLikeClickListener.onItemClick(mPosition);
                    }
                });
                // Click listeners go on the name, price, image and content area only when that
                // view exists in the inflated layout, so a layout may leave any of them out; all
                // four route to onClick.
                if (mTvDishName != null) {
                    mTvDishName.setOnClickListener(this);
                }
                if (mTvDishPrice != null) {
                    mTvDishPrice.setOnClickListener(this);
                }
                if (mImgDish != null) {
                    mImgDish.setOnClickListener(this);
                }
                if (mRlDishContent != null) {
                    mRlDishContent.setOnClickListener(this);
                }
                if (mImgDish != null) {
                    mImgDish.setOnLongClickListener(this);
                }
                // Long presses on the card, the content area and the image all go to onLongClick.
                view.findViewById(R.id.card_view).setOnLongClickListener(this);

                mRlDishContent.setOnLongClickListener(this);

                this.isReco = isReco;


            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Single entry point for every tap except the heart icon; the item listener must be set
        // before the first tap.
        this.onItemClickListener.onItemClick(this.mPosition);
    }

    /**
     * Sets the listener the heart icon calls. That call has no null check, so set it before the
     * icon can be tapped.
     */
    public void setLikeClickListener(DishListAdapter.IOnItemClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    /**
     * Gives all five text views the same "medium" typeface from CommonUtil; each of them must
     * exist in the layout.
     */
    public void holderSetFontStyle(Context context){
        mTvDishName.setTypeface(CommonUtil.getTypeFace(context,"medium"));
        mTvDishPrice.setTypeface(CommonUtil.getTypeFace(context,"medium"));
        mTvDishBasePrice.setTypeface(CommonUtil.getTypeFace(context,"medium"));
        mTvDishFavCount.setTypeface(CommonUtil.getTypeFace(context,"medium"));
        mTvSoldOutBanner.setTypeface(CommonUtil.getTypeFace(context,"medium"));
    }

    public void applyDishListTheme(Context context, boolean isSoldOut, boolean isFavorite) {
        // The style utility is created from the first context passed and then reused by all three
        // theme methods.
        if (mStyle == null) mStyle = new IMTCSSStyleUtils(context);
        // Each call looks up a style in the app-wide style map by the enum's toString name. The
        // list layout styles mRlDishContent, while the 2-item and 6-item layouts style
        // mLnDishContent.
        mStyle.applyStyle(mRlDishContent, IMTCSSStyle.DishListBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(lnDishBackground, IMTCSSStyle.DishListBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishName, IMTCSSStyle.DishListName.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishPrice, IMTCSSStyle.DishListPrice.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishBasePrice, IMTCSSStyle.DishListPrice.toString(), EmenuApp.getInstance().getStyleMap());
        // All three layouts share the favourite styles: Dish2ItemFavorite when favourite,
        // DishListNotFavorite otherwise.
        if (isFavorite) {
            mStyle.applyStyle(mTvDishFavCount, IMTCSSStyle.Dish2ItemFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            mStyle.applyStyle(mTvDishFavCount, IMTCSSStyle.DishListNotFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        }
        // Each call applies exactly one of the two banner styles, so calling again with a changed
        // flag restyles the same banner view.
        if (isSoldOut) {
            mStyle.applyStyle(mTvSoldOutBanner, IMTCSSStyle.DishListSoldOutBanner.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            mStyle.applyStyle(mTvSoldOutBanner, IMTCSSStyle.DishListAddedBanner.toString(), EmenuApp.getInstance().getStyleMap());
        }
    }

    /**
     * Same steps as applyDishListTheme, using the Dish2Item styles for the background, name, price
     * and banner.
     */
    public void applyDish2ItemTheme(Context context, boolean isSoldOut, boolean isFavorite) {
        if (mStyle == null) mStyle = new IMTCSSStyleUtils(context);
        mStyle.applyStyle(mLnDishContent, IMTCSSStyle.DishListBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(lnDishBackground, IMTCSSStyle.Dish2ItemBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishName, IMTCSSStyle.Dish2ItemName.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishPrice, IMTCSSStyle.Dish2ItemPrice.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishBasePrice, IMTCSSStyle.Dish2ItemPrice.toString(), EmenuApp.getInstance().getStyleMap());
        if (isFavorite) {
            mStyle.applyStyle(mTvDishFavCount, IMTCSSStyle.Dish2ItemFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            mStyle.applyStyle(mTvDishFavCount, IMTCSSStyle.DishListNotFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        }
        if (isSoldOut) {
            mStyle.applyStyle(mTvSoldOutBanner, IMTCSSStyle.Dish2ItemSoldOutBanner.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            mStyle.applyStyle(mTvSoldOutBanner, IMTCSSStyle.Dish2ItemAddedBanner.toString(), EmenuApp.getInstance().getStyleMap());
        }
    }

    /**
     * Same steps again, using the Dish6Item styles for the background, name, price and banner.
     */
    public void applyDish6ItemTheme(Context context, boolean isSoldOut, boolean isFavorite) {
        if (mStyle == null) mStyle = new IMTCSSStyleUtils(context);
        mStyle.applyStyle(mLnDishContent, IMTCSSStyle.DishListBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(lnDishBackground, IMTCSSStyle.Dish6ItemBackground.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishName, IMTCSSStyle.Dish6ItemName.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishPrice, IMTCSSStyle.Dish6ItemPrice.toString(), EmenuApp.getInstance().getStyleMap());
        mStyle.applyStyle(mTvDishBasePrice, IMTCSSStyle.Dish6ItemPrice.toString(), EmenuApp.getInstance().getStyleMap());
        if (isFavorite) {
            mStyle.applyStyle(mTvDishFavCount, IMTCSSStyle.Dish2ItemFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            mStyle.applyStyle(mTvDishFavCount, IMTCSSStyle.DishListNotFavorite.toString(), EmenuApp.getInstance().getStyleMap());
        }
        if (isSoldOut) {
            mStyle.applyStyle(mTvSoldOutBanner, IMTCSSStyle.Dish6ItemSoldOutBanner.toString(), EmenuApp.getInstance().getStyleMap());
        } else {
            mStyle.applyStyle(mTvSoldOutBanner, IMTCSSStyle.Dish6ItemAddedBanner.toString(), EmenuApp.getInstance().getStyleMap());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press for every holder, so no click follows it.
        // Recommended-list holders simply do nothing.
        if (!isReco) goToUserAuth();
        return true;
    }

    private void goToUserAuth() {
        // Non-cancelable, so the dialog closes only through its own actions. Its event starts the
        // stock toggle below.
        FragmentDialogAuthenticateStaff dialogAuthStaff = FragmentDialogAuthenticateStaff.newInstance("Some Title", false);
        dialogAuthStaff.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String event) {
                // The dish is read when the event fires, using mPosition at that moment. The event
                // string is never inspected, so any event toggles the stock.
                final Dish dish = dishes.get(mPosition);
                Log.d(TAG, "stock in " + dish.getDish_name() + " stock is " + dish.isHas_stock());
                DishRepository dishRepository = new DishRepository();
                // A dish that has stock is sent to stock-out, and one without stock to stock-in.
                // For example, has_stock true leads to sendStock(false, ...).
                if (dish.isHas_stock()) {
                    sendStock(false, EmenuApp.getMerchantKey(), dish);
                } else {
                    sendStock(true, EmenuApp.getMerchantKey(), dish);
                }
            }
        });
        dialogAuthStaff.setCancelable(false);
        dialogAuthStaff.stockInOut(true);
        // Shown through the FragmentManager passed at construction, under a fixed tag.
        dialogAuthStaff.show(fragmentManager, "TAG_OPEN_AUTHENTICATE_STAFF");
    }

    /*
    update stock realm dan sqlite
     */
    private void sendStockBG(boolean isStockIn, String merchantKey, Dish dish) {
        // Reactive form of sendStock. The request is subscribed and observed on the io scheduler,
        // so the result consumer runs off the main thread, and surplus emissions are dropped. On a
        // true result, the stock-in branch writes only the dish table; the stock-out branch
        // updates the dish repository first.
        if(isStockIn){
            // Stock-in and stock-out use separate endpoints on the local server: the getLocalURL
            // value plus /stock_in_item or /stock_out_item.
            String url = EmenuApp.getLocalURL() + "/stock_in_item";
            service.sendStockInBG(url,String.valueOf(dish.getDish_id()),EmenuApp.getMerchantKey()).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<StockResponse>() {
                @Override
                public void accept(StockResponse stockResponse) throws Exception {
                    try {
                        // A false result changes nothing locally. Exceptions, including a null
                        // response, are caught and ignored.
                        if (stockResponse.getResult()) {
                            // The table write runs in doInBackground, and sendNotify runs in
                            // onPostExecute only after that write has returned.
                            new AsyncTask<String, Void, String>() {
                                @Override
                                protected String doInBackground(String... strings) {
                                    //update stock sql
                                    TableDish tableDish = new TableDish(EmenuApp.getInstance().getDatabase());
                                    tableDish.updateStockDish(true, dish.getDish_id());
                                    return "";
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    DishListViewHolder.this.anInterface.sendNotify();
                                }
                            }.execute("");
                        }
                    }catch (Exception ignored){

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Request errors are only logged and leave all local state as it was.
                    Log.e("SENDSTOCK", "GAGAL "+throwable.getMessage());
                }
            });
        }else{
            String url = EmenuApp.getLocalURL() + "/stock_out_item";
            service.sendStockOUTBG(url,String.valueOf(dish.getDish_id()),EmenuApp.getMerchantKey()).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<StockResponse>() {
                @Override
                public void accept(StockResponse stockResponse) throws Exception {
                    try{
                        if(stockResponse.getResult()){
                            DishRepository dishRepository = new DishRepository();
                            dishRepository.updateStockInOut(dish.getDish_id(), false);
                            new AsyncTask<String, Void, String>() {
                                @Override
                                protected String doInBackground(String... strings) {
                                    //update stock sql
                                    TableDish tableDish = new TableDish(EmenuApp.getInstance().getDatabase());
                                    tableDish.updateStockDish(false, dish.getDish_id());
                                    return "";
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    super.onPostExecute(s);
                                    DishListViewHolder.this.anInterface.sendNotify();
                                }
                            }.execute("");
                        }
                    }catch (Exception ignored){

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e("SENDSTOCK", "GAGAL "+throwable.getMessage());
                }
            });
        }

    }

    /**
     * Sends the dish id through Retrofit's enqueue. If the response body reports a true result, it
     * updates, in this order, the in-memory Dish, the dish repository and the TableDish row, then
     * calls sendNotify once the table write is done. Example: isStockIn true for dish 12 sends
     * "12" to /stock_in_item and, on success, sets has_stock true in all three places.
     */
    private void sendStock(boolean isStockIn, String merchantKey, Dish dish) {
        if (isStockIn) {
            String url = EmenuApp.getLocalURL() + "/stock_in_item";
            service.sendStockInItem(url, String.valueOf(dish.getDish_id()), merchantKey)
                    .enqueue(new Callback<StockResponse>() {
                        @Override
                        public void onResponse(Call<StockResponse> call, Response<StockResponse> response) {
                            try {
                                // A missing body or a false result leaves all local state
                                // unchanged. Any exception in this block is caught and ignored.
                                if (response.body() != null && response.body().getResult()) {
                                    //update stock realm
                                    DishRepository dishRepository = new DishRepository();
                                    // Updating the shared Dish object means the next long press on
                                    // this card picks the opposite direction, even before the list
                                    // is reloaded.
                                    dish.setHas_stock(true);
                                    dishRepository.updateStockInOut(dish.getDish_id(), true);

                                    // The SQL update runs off the main thread in doInBackground;
                                    // onPostExecute then calls sendNotify, so anInterface must be
                                    // set by this point.
                                    new AsyncTask<String, Void, String>() {
                                        @Override
                                        protected String doInBackground(String... strings) {
                                            //update stock sql
                                            TableDish tableDish = new TableDish(EmenuApp.getInstance().getDatabase());
                                            tableDish.updateStockDish(true, dish.getDish_id());
                                            return "";
                                        }

                                        @Override
                                        protected void onPostExecute(String s) {
                                            super.onPostExecute(s);
                                            DishListViewHolder.this.anInterface.sendNotify();
                                        }
                                    }.execute("");
                                }
                            }catch (Exception e){

                            }

                        }

                        @Override
                        public void onFailure(Call<StockResponse> call, Throwable t) {
                            // Transport failures are only logged. The dish, the repository and the
                            // table all keep their previous stock value.
                            Log.e("STOCK_SEND", "FAILURE STOCK OUT"+t.getMessage()+"----------");
                        }
                    });
        } else {
            // Stock-out mirrors the stock-in branch, with has_stock set to false and the
            // /stock_out_item endpoint.
            String url = EmenuApp.getLocalURL() + "/stock_out_item";
            service.sendStockOutItem(url, String.valueOf(dish.getDish_id()), merchantKey)
                    .enqueue(new Callback<StockResponse>() {
                        @Override
                        public void onResponse(Call<StockResponse> call, Response<StockResponse> response) {
                            try{
                                if (response.body() != null && response.body().getResult()) {
                                    //update stock realm
                                    DishRepository dishRepository = new DishRepository();
                                    dish.setHas_stock(false);
                                    dishRepository.updateStockInOut(dish.getDish_id(), false);

                                    new AsyncTask<String, Void, String>() {
                                        @Override
                                        protected String doInBackground(String... strings) {
                                            //update stock sql
                                            TableDish tableDish = new TableDish(EmenuApp.getInstance().getDatabase());
                                            tableDish.updateStockDish(false, dish.getDish_id());
                                            return "";
                                        }

                                        @Override
                                        protected void onPostExecute(String s) {
                                            super.onPostExecute(s);
                                            DishListViewHolder.this.anInterface.sendNotify();
                                        }
                                    }.execute("");
                                }
                            }catch (Exception e){

                            }


                        }

                        @Override
                        public void onFailure(Call<StockResponse> call, Throwable t) {
                            Log.e("STOCK_SEND", "FAILURE STOCK IN"+t.getMessage()+"----------");

                        }
                    });
        }
    }

    /**
     * Sets the dish image to 50 by 50 pixels unless CommonUtil.height returns exactly 768 or 1200.
     * For example, 800 shrinks the image and 1200 leaves it as is. The context must be an
     * Activity, or the cast throws.
     */
    public void applyXiaomi(Context context){
        Activity activity = (Activity) context;
        if(CommonUtil.height(activity) != 768 && CommonUtil.height(activity) != 1200){
            mImgDish.getLayoutParams().height = 50;
            mImgDish.getLayoutParams().width = 50;
        }
    }


    /**
     * Called from AsyncTask.onPostExecute once a stock change has been saved to the local dish
     * table.
     */
    public interface dishlistholderInterface{
         void sendNotify();
    }

}
