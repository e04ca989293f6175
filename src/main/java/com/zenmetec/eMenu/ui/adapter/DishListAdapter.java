/*
 * Binds a list of Dish records into RecyclerView cards and picks the item layout and image size
 * from displayMode and the screen height. reloadData sets the mode and category and refills the
 * list before notifying, and onCreateViewHolder and onBindViewHolder then read that shared state.
 * Each bind fills a card with a translated name, a price taken from the dish's SKUs, tags, a
 * sold-out or added-to-order banner, a Glide image and a theme for the mode. A favourite toggle
 * runs through FavouritePresenter in two asynchronous steps, add/delete and then a count update.
 * selectedLikeChange remembers which row those callbacks refer to, and IRefreshListDish redraws
 * the list at the end.
 */
package com.zenmetec.eMenu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.GlideApp;
import com.zenmetec.eMenu.database.TableSKU;
import com.zenmetec.eMenu.database.TableTranslation;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Sku;
import com.zenmetec.eMenu.presenter.IFavouritePresenter;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.presenter.impl.FavouritePresenter;
import com.zenmetec.eMenu.presenter.impl.TranslationPresenter;
import com.zenmetec.eMenu.singleton.OrderData;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogDishDetail;
import com.zenmetec.eMenu.ui.fragment.FragmentDialogMemberLogin;
import com.zenmetec.eMenu.ui.fragment.FragmentFavouriteList;
import com.zenmetec.eMenu.ui.view.ILikeView;
import com.zenmetec.eMenu.ui.viewholder.DishListViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DishListAdapter extends RecyclerView.Adapter<DishListViewHolder> implements ILikeView, DishListViewHolder.dishlistholderInterface {
    private List<Dish> mListDishes;
    private IOnItemClickListener onItemClickListener;
    private IOnItemLongClickListener onItemLongClickListener;
    private IRefreshListDish iRefreshListDish;
    private IFavouritePresenter favouritePresenter;
    /**
     * Adapter position of the row whose like button was last tapped by a logged-in customer. Both
     * favourite callbacks read it later, so it must still index the same dish when they arrive.
     */
    private int selectedLikeChange;
    private Category category;
    private Fragment parrentFragment;
    /**
     * Selects both the layout in onCreateViewHolder and the branches in onBindViewHolder: 1 and 2
     * are grid cards, 3 is a list row, and 4 to 6 are recommendation cards. It stays 0 until
     * reloadData sets it.
     */
    private int displayMode;
    /**
     * Set back to true by the detail dialog's event listener in showIDP.
     */
    private boolean isShowIDP = true;
    private CardView mCardView;
    private Context mContext;
    private boolean isReco;
    FragmentDialogDishDetail fragmentDialogDishDetail;
    private FragmentManager fragmentManager;
    private static final String TAG = "DishListAdapter";
    private ITranslationPresenter mTranslationPresenter;
    private TableSKU tableSKU;
    /**
     * Overwritten on every bind, so it holds the last position bound, not the visible one.
     */
    private int position;
    /**
     * Prefix put in front of the price text; as an empty string it adds nothing, so the currency
     * comes from CommonUtil.priceWithCurrencyType.
     */
    private String currency = "";
    private Activity activity;
    private String dishPrice;
    /**
     * Replaced with a new time-based key each time reloadData runs.
     */
    private ObjectKey signature = new ObjectKey(new Date());
    private TableTranslation tableTranslation;

    /**
     * Returns false for a null context or for an Activity that is destroyed or finishing. Any
     * other context, such as an application context, counts as usable.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * The fields are assigned before initPresenter because it reads activity.getApplication() to
     * open the translation table. Calling it first would dereference a null activity.
     */
    public DishListAdapter(Context context, FragmentManager fragmentManager, Activity activity) {
        mListDishes = new ArrayList<>();
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        // Wires the presenters and translation table once for the adapter's whole life.
        initPresenter();


    }

    public void setParrentFragment(Fragment parrentFragment) {
        this.parrentFragment = parrentFragment;
    }

    /**
     * The favourite presenter is given this adapter as its ILikeView, so its results come back
     * through onLikeSuccess, onUpdateDishFavoriteSuccess and the two fail methods below.
     */
    private void initPresenter() {
        favouritePresenter = new FavouritePresenter(this);
        favouritePresenter.subscribeCallbacks();
        mTranslationPresenter = new TranslationPresenter();
        tableTranslation = new TableTranslation(((EmenuApp)activity.getApplication()).getDatabase());


    }

    @Override
    public DishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Modes 1 and 2 also branch on screen height: 768 or 800 gets the "_8" layouts and 1200
        // gets the base layout. Any other height gets item_dish_8_xiaomi in mode 1 and
        // item_dish_six_8 in mode 2.
        if (displayMode == 1) {
            if (CommonUtil.height(activity) == 768 || CommonUtil.height(activity) == 800) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_8, parent, false);

            } else if (CommonUtil.height(activity) == 1200) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_8_xiaomi, parent, false);
            }
        } else if (displayMode == 2) {
            if (CommonUtil.height(activity) == 768 || CommonUtil.height(activity) == 800) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_six_8, parent, false);
            } else if (CommonUtil.height(activity) == 1200) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_six, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_six_8, parent, false);
            }
        } else if (displayMode == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_list, parent, false);
        } else if (displayMode == 4) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_reco, parent, false);
        } else if (displayMode == 5) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_reco_8, parent, false);
        } else if (displayMode == 6) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_reco_8_xiaomi, parent, false);
        }


        // No view is inflated when displayMode is outside 1 to 6, and null is returned.
        if (v != null) {
            // The holder receives the adapter's own list object together with the click listeners
            // that are current now. Listener setters called after holders exist do not reach those
            // holders, so set them before the first layout.
            DishListViewHolder vh = new DishListViewHolder(v, fragmentManager, mListDishes, isReco);
            vh.onItemClickListener = onItemClickListener;
            vh.iOnItemLongClickListener = onItemLongClickListener;
            vh.setDishInterface(this);

            //--View.setOnScrollChangeListener requires API 23 (M).--//
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                v.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int amountX, int amountY) {
                        Log.d(TAG, "scrollX: " + scrollX + "scrollY: " + scrollY + "oldScrollX: " + amountX + "oldScrollY: " + amountY);
                    }
                });

            } else {
                Log.d(TAG, " version else code M");
            }
            return vh;

        }


        return null;
    }


    //---Check if translated lang apply or not  -//
    public String translatedDishName(Dish dish) {
        // With the default language active, the dish's own name is used and the database is not
        // queried.
        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage()))
            return dish.getDish_name();
        // Looks up the "name" field of the "dishes" table for this dish id in the active language.
        // A null or empty result falls back to the untranslated name.
        String result = tableTranslation.translation(dish.getDish_id() ,"dishes", "name", EmenuApp.activeLanguage());
        if (result != null && !result.isEmpty()) return result;
        return dish.getDish_name();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(final DishListViewHolder holder, final int position) {
        Dish dish;

        dish = mListDishes.get(position);

        this.position = position;
        // A new TableSKU is built on every bind, using the app database from the activity.
        tableSKU = new TableSKU(((EmenuApp)activity.getApplication()).getDatabase());

        if (dish.getDish_id() != null) {

            // Every SKU with a positive price overwrites the dish's price in turn, so the last
            // positive one wins. For example, SKUs priced 0, 12.5 and 9 leave the price at 9, and
            // with no positive SKU the price is left as it was. This changes the Dish object
            // stored in the list.
            List<Sku> skuList = tableSKU.getAllPriceSkuByDishId(dish.getDish_id());


            for (Sku item : skuList) {

                if (item.getPrice() > 0.0) {

                    Log.d(TAG, " sku price " + item.getPrice());

                    dish.setPrice(item.getPrice());

                }

            }
        }
        if (dish != null) {

                    String dishName = translatedDishName(dish);
                    holder.mTvDishName.setText(dishName);


                // Prefers the (SKU-updated) price, then the base price. With neither set, the text
                // is the bare "0.0" without currency formatting.
                if (dish.getPrice() != null) {
                    dishPrice = CommonUtil.priceFormat(dish.getPrice());
                    dishPrice = CommonUtil.priceWithCurrencyType(dishPrice);

                } else if (dish.getBasePrice() != null) {
                    dishPrice = CommonUtil.priceFormat(dish.getBasePrice());
                    dishPrice = CommonUtil.priceWithCurrencyType(dishPrice);
                } else {
                    dishPrice = "0.0";
                }


                Log.d(TAG, "base price " + dish.getBasePrice() + " name 1 " + dish.getDish_name() + " price 3 " + dish.getPrice3());


                // For these two merchant keys the price is passed through CommonUtil.getRupiah and
                // the name is limited to one line. All other merchants show the formatted price
                // and two name lines.
                if (EmenuApp.getMerchantKey().equals("5a8250c3e0510")
                        || EmenuApp.getMerchantKey().equals("5d0b149389515")) {
                    holder.mTvDishPrice.setText(currency + CommonUtil.getRupiah(dishPrice, true));
                    holder.mTvDishName.setMaxLines(1);

                } else {
                    holder.mTvDishPrice.setText(currency + dishPrice);
                    holder.mTvDishName.setLines(2);
                }



                // The base price view is prepared as a struck-through label only when both prices
                // exist and the price is lower. For example, price 8 with base 10 takes this
                // branch, while 10 against 10 or a missing price hides the view with GONE.
                if (dish.getPrice() != null && dish.getBasePrice() != null) {


                    if (dish.getPrice() < dish.getBasePrice()) {
                        holder.mTvDishBasePrice.setVisibility(View.INVISIBLE);
                        String dishBasePrice = currency + dish.getBasePrice() != null ? CommonUtil.priceFormat(dish.getBasePrice()) : CommonUtil.priceFormat(0.0);
                        dishBasePrice = CommonUtil.priceWithCurrencyType(dishBasePrice);
                        holder.mTvDishBasePrice.setText(dishBasePrice);
                        holder.mTvDishBasePrice.setPaintFlags(holder.mTvDishBasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        holder.mTvDishBasePrice.setVisibility(View.GONE);
                    }
                } else {
                    holder.mTvDishBasePrice.setVisibility(View.GONE);
                }

                holder.mTvDishFavCount.setText(dish.getFav_count() != null ? dish.getFav_count().toString() : "0.0");

                // Records the position the holder was bound at.
                holder.mPosition = position;

                holder.holderSetFontStyle(mContext);

                // This runs after the line settings above, so list mode always ends with a
                // one-line name and a visible tag area.
                if (this.displayMode == 3) {
                    holder.mTvDishName.setLines(1);
                    holder.rcListTag.setVisibility(View.VISIBLE);

                }


                // Resolves the dish's image file; a null result makes the Glide branches below
                // load the dish_default drawable instead.
                File file = EmenuApp.dishImageWithDefault(dish.getImage(), mContext);


                Log.d(TAG, "jordan file image jordan " + file);

                holder.mTvDishFavCount.setText(dish.getFav_count() != null ? dish.getFav_count().toString() : "0.0");

                holder.mPosition = position;

                holder.holderSetFontStyle(mContext);


                new IMTCSSStyleUtils(mContext);


                // The whole favourite area is hidden unless the app-wide setting enables it.
                if (EmenuApp.isShowFavoriteItem()) {
                    holder.llFavourite.setVisibility(View.VISIBLE);
                    if (EmenuApp.isInFavouriteLst(dish.getDish_id())) {
                        holder.mLikeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_heart));
                    } else {
                        holder.mLikeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_heart));
                    }
                    // The position comes from the holder at tap time, not from the one captured at
                    // bind time. It is stored in selectedLikeChange before the presenter call,
                    // because the asynchronous callbacks use it to find the dish again.
                    holder.setLikeClickListener(new IOnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {


                            if (EmenuApp.getCustomer() != null) {

                                selectedLikeChange = position;
                                // A dish already in the favourites list is deleted, and any other
                                // is added, so each tap toggles the state.
                                if (EmenuApp.isInFavouriteLst(mListDishes.get(position).getDish_id())) {
                                    favouritePresenter.deleteFavorite(mListDishes.get(position).getDish_id(), EmenuApp.getCustomer().getId());

                                } else
                                    favouritePresenter.addFavorite(mListDishes.get(position).getDish_id(), EmenuApp.getCustomer().getId());

                            }else {
                                // With no customer logged in, a member login dialog is shown
                                // instead, targeted at the parent fragment with request code 3401.
                                // The cast needs mContext to be a FragmentActivity.
                                FragmentDialogMemberLogin dialogMemberLogin = FragmentDialogMemberLogin.newInstance("fragment_Member_Login");
                                dialogMemberLogin.setTargetFragment(parrentFragment, 3401);

                                dialogMemberLogin.show(((FragmentActivity) mContext).getSupportFragmentManager(), "fragment_Member_Login");

                            }

                        }
                    });
                } else {
                    holder.llFavourite.setVisibility(View.GONE);
                }


                // A non-empty tag list is shown in a six-column grid, and the empty placeholder is
                // hidden (INVISIBLE in list mode so the row keeps its height).
                if (dish.getTagList() != null && dish.getTagList().size() > 0) {
                    TagsAdapter tagsAdapter = new TagsAdapter(mContext, dish.getTagList(), false);
                    holder.rcListTag.setLayoutManager(new GridLayoutManager(mContext, 6));
                    holder.rcListTag.setAdapter(tagsAdapter);
                    holder.rcListTag.setVisibility(View.VISIBLE);
                    holder.empty_rc_list_tag.setVisibility(View.GONE);

                    if (this.displayMode == 3) {
                        holder.empty_rc_list_tag.setVisibility(View.INVISIBLE);
                    }

                } else {

                    // With no tags, modes 3 and 2 show the empty placeholder. The branches after
                    // that then cover an empty-but-present list versus a null list, per mode.
                    if (this.displayMode == 3) {
                        holder.empty_rc_list_tag.setVisibility(View.VISIBLE);
                        holder.rcListTag.setVisibility(View.VISIBLE);

                    } else if (this.displayMode == 2) {

                        holder.rcListTag.setVisibility(View.VISIBLE);
                        holder.emptyLine.setVisibility(View.VISIBLE);
                        holder.empty_rc_list_tag.setVisibility(View.VISIBLE);
                    }


                    // This branch means the tag list exists but is empty, since the outer branch
                    // already handled non-empty lists.
                    if (dish.getTagList() != null) {
                        holder.rcListTag.setVisibility(View.GONE);

                        if (this.displayMode == 1) {
                            holder.rcListTag.setVisibility(View.GONE);
                            holder.empty_rc_list_tag.setVisibility(View.VISIBLE);

                        } else if (this.displayMode == 3) {
                            holder.rcListTag.setVisibility(View.VISIBLE);
                            holder.empty_rc_list_tag.setVisibility(View.VISIBLE);
                        }

                    } else {

                        if (this.displayMode == 1) {

                            holder.empty_rc_list_tag.setVisibility(View.GONE);

                        } else if (this.displayMode == 3) {

                            holder.empty_rc_list_tag.setVisibility(View.GONE);

                        }


                    }
                }


                boolean hasStock = dish.isHas_stock();

                // An in-stock dish hides the banner (INVISIBLE rather than GONE in list mode), and
                // an out-of-stock dish shows the sold-out text.
                if (hasStock) {//has stock
                    holder.mTvSoldOutBanner.setVisibility(View.GONE);
                    if (this.displayMode == 3) {

                        holder.mTvSoldOutBanner.setVisibility(View.INVISIBLE);
                    }


                } else {
                    holder.mTvSoldOutBanner.setVisibility(View.VISIBLE);
                    holder.mTvSoldOutBanner.setText(mContext.getResources().getText(R.string.item_dish_sold_out));
                }

                // Runs after the stock check so that a dish already among the unconfirmed order
                // items shows the "added" text on the banner, overriding sold-out. Ids are
                // compared as int values because Integer objects are compared by identity with ==.
                List<Dish> selectedDishes = OrderData.getInstance().getUnconfirmedItem();
                if (null != selectedDishes) {
                    for (Dish selectedDish : selectedDishes) {
                        if (null != dish && null != dish.getDish_id() && null != selectedDish.getDish_id() && dish.getDish_id().intValue() == selectedDish.getDish_id().intValue()) {
                            holder.mTvSoldOutBanner.setVisibility(View.VISIBLE);
                            holder.mTvSoldOutBanner.setText(mContext.getResources().getText(R.string.item_dish_added));
                            holder.emptyLine.setVisibility(View.GONE);
                        }

                    }
                }


                if (holder.mImgDish != null) {
                    // Clearing first cancels any request still loading into this recycled
                    // ImageView, so an older dish's image cannot land after the new one.
                    GlideApp.with(mContext).clear(holder.mImgDish);

                    // List mode (3) loads no image. The other modes differ only in the override
                    // size: 680 for mode 1, 280 for modes 2 and 4, 450 for mode 5 and 240 for mode
                    // 6.
                    if (this.displayMode != 3) {

                        if (this.displayMode == 2) {
                            if (file == null) {

                                // The cache signature comes from EmenuApp.getSignature(), so a
                                // change there makes Glide treat every image as new.
                                GlideApp.with(mContext).load(R.drawable.dish_default).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(280, 280).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            } else {


                                GlideApp.with(mContext).load(file).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(280, 280).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            }
                        } else if (this.displayMode == 1) {
                            if (file == null) {
                                GlideApp.with(mContext).load(R.drawable.dish_default).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(680, 680).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            } else {


                                GlideApp.with(mContext).load(file).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(680, 680).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            }
                        } else if (this.displayMode == 4) {//recommendation set dish view

                            if (file == null) {
                                GlideApp.with(mContext).load(R.drawable.dish_default).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(280, 280).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            } else {
                                GlideApp.with(mContext).load(file).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(280, 280).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            }
                        } else if (this.displayMode == 5) {//Recommendation set dishes

                            if (file == null) {
                                GlideApp.with(mContext).load(R.drawable.dish_default).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(450, 450).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            } else {
                                GlideApp.with(mContext).load(file).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(450, 450).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            }
                        } else if (this.displayMode == 6) {//Recommendation set dishes

                            if (file == null) {
                                GlideApp.with(mContext).load(R.drawable.dish_default).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(240, 240).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            } else {
                                GlideApp.with(mContext).load(file).placeholder(R.drawable.dish_default).signature(EmenuApp.getSignature()).override(240, 240).centerCrop().dontAnimate().thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.mImgDish);
                            }
                        }


                    }

                }

                // The sold-out flag passed to the theme is the inverse of hasStock. Modes 2, 4, 5
                // and 6 share the six-item theme, mode 1 uses the two-item theme and mode 3 the
                // list theme.
                if (this.displayMode == 1) {
                    boolean isFavorite = EmenuApp.isInFavouriteLst(dish.getDish_id());
                    holder.applyDish2ItemTheme(mContext, hasStock == false, isFavorite);
                } else if (this.displayMode == 2 || this.displayMode == 4) {

                    boolean isFavorite = EmenuApp.isInFavouriteLst(dish.getDish_id());
                    holder.applyDish6ItemTheme(mContext, hasStock == false, isFavorite);
                } else if (this.displayMode == 3) {
                    boolean isFavorite = EmenuApp.isInFavouriteLst(dish.getDish_id());
                    holder.applyDishListTheme(mContext, hasStock == false, isFavorite);
                } else if (this.displayMode == 5 || this.displayMode == 6) {
                    boolean isFavorite = EmenuApp.isInFavouriteLst(dish.getDish_id());
                    holder.applyDish6ItemTheme(mContext, hasStock == false, isFavorite);
                }

        }

    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return mListDishes != null ? mListDishes.size() : 0;
    }

    /**
     * First callback after a successful add or delete. The local favourites list is not yet
     * updated here, so "not in the list" means the user just liked the dish.
     */
    @Override
    public void onLikeSuccess() {
        try {
            boolean isUserLike = !EmenuApp.isInFavouriteLst(mListDishes.get(selectedLikeChange).getDish_id());

            Dish dish = mListDishes.get(selectedLikeChange);
            // Unboxes the stored count and moves it by one. For example, 4 becomes 5 after a like
            // or 3 after an unlike, and it is then sent to the presenter to persist.
            int currentFavCount = dish.getFav_count();
            if (isUserLike) {
                currentFavCount = currentFavCount + 1;
            } else {
                currentFavCount = currentFavCount - 1;
            }
            favouritePresenter.updateFavoriteCount(currentFavCount, dish.getDish_id());
        } catch (Exception e) {

        }


    }

    /**
     * Second callback, after the count update. The same membership test still tells adding from
     * removing because the local list changes only inside this method.
     */
    @Override
    public void onUpdateDishFavoriteSuccess() {
        boolean isAdding = !EmenuApp.isInFavouriteLst(mListDishes.get(selectedLikeChange).getDish_id());
        Dish dish = mListDishes.get(selectedLikeChange);
        if (isAdding)
            EmenuApp.getFavouriteLst().add(dish);
        else {
            EmenuApp.removeFavoriteItem(dish.getDish_id());
            // In the favourites screen an unliked dish is also removed from the shown list.
            if (parrentFragment != null && parrentFragment instanceof FragmentFavouriteList) {
                mListDishes.remove(selectedLikeChange);
            }
        }

        // setRefreshListDish must have been called before any like is tapped, because this call
        // has no null check.
        iRefreshListDish.doRefresh();
    }


    /**
     * A failed add, delete or count update leaves the local favourites list and the shown counts
     * as they were.
     */
    @Override
    public void onLikeFail(String message) {

    }

    @Override
    public void onUpdateDishFavoriteFail(String message) {

    }

    /**
     * Also used for the like button callback, where the position is the adapter position of the
     * tapped row.
     */
    public interface IOnItemClickListener {

        void onItemClick(int position);
    }

    public interface IOnItemLongClickListener {

        boolean onLongClick(int position);
    }

    public interface IRefreshListDish {
        void doRefresh();
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(IOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setRefreshListDish(IRefreshListDish iRefreshListDish) {
        this.iRefreshListDish = iRefreshListDish;
    }

    /**
     * Builds a non-cancelable dish detail dialog for the dish at position, passing the list, the
     * selected dish, the category and flag 1. It is shown only when a FragmentManager was
     * supplied.
     */
    private void showIDP(Dish dish, int position) {

        fragmentDialogDishDetail = FragmentDialogDishDetail.newInstance("Some Title");
        fragmentDialogDishDetail.setOnEventListener(new OnEventListener() {
            @Override
            public void onEvent(String event) {
               isShowIDP = true;

            }
        });

        fragmentDialogDishDetail.setListDishes(mListDishes);
        fragmentDialogDishDetail.setCancelable(false);
        fragmentDialogDishDetail.setSelectedDish(mListDishes.get(position));
        fragmentDialogDishDetail.setDishes(dish);
        fragmentDialogDishDetail.setShownRecommendationSets(false);
        fragmentDialogDishDetail.setSelectedDishSelection(position);
        fragmentDialogDishDetail.setSelectedCategory(category);
        fragmentDialogDishDetail.setFlag(1);

        Bundle bundle= new Bundle();
        // The bundle holds a new ArrayList of the current dishes, so later reloadData calls do not
        // change what the dialog's arguments contain.
        bundle.putSerializable("mListDish", new ArrayList<>(mListDishes));
        bundle.putInt("mSelectedDishPosition", position);
        fragmentDialogDishDetail.setArguments(bundle);


        if (fragmentManager != null) {
            fragmentDialogDishDetail.show(fragmentManager, "fragment_item_detail");
        } else {
            Log.d(TAG, " fragmentManager is null ");
        }
    }


    /**
     * The mode and category are set before the data changes so the rebinds triggered by
     * notifyDataSetChanged use the new mode. The same list object is cleared and refilled rather
     * than replaced, because holders were given that object.
     */
    public void reloadData(List<Dish> listDishes, int displayMode, Category category) {
        try {
            this.displayMode = displayMode;
            this.category = category;
            mListDishes.clear();
            mListDishes.addAll(listDishes);

            signature = new ObjectKey(new Date());
            notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    /**
     * Called by a holder through dishlistholderInterface to rebind every row.
     */
    @Override
    public void sendNotify() {
        notifyDataSetChanged();
    }

    /**
     * Resets a recycled image to the default drawable so a reused card does not show the previous
     * dish while its new image loads.
     */
    @Override
    public void onViewRecycled(DishListViewHolder holder) {
        Log.d(TAG, "outside onViewRecycled ");
        if (holder.mImgDish != null) {
            Log.d(TAG, "inside not null onViewRecycled ");
            holder.mImgDish.setImageResource(R.drawable.dish_default);
        }

    }


}
