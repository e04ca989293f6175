/*
 * Builds the category list for the left menu and delivers it to the bound view in one synchronous
 * call. Categories come from the repository, filtered by the active menu when one is set. Fixed
 * entries are then placed in front: Top first, then Promotions and Favourites depending on app
 * flags. Each category is then checked: a lone sub-category is hidden along with its children, and
 * for two or more sub-categories the time-based display settings are looked up for each
 * sub-category.
 */
package com.zenmetec.eMenu.presenter.impl;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.util.Log;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.Category;
import com.zenmetec.eMenu.model.Customer;
import com.zenmetec.eMenu.model.Promotion;
import com.zenmetec.eMenu.model.Time_based_display_sub_categories;
import com.zenmetec.eMenu.model.Time_based_settings;
import com.zenmetec.eMenu.presenter.ILeftMenuPresenter;
import com.zenmetec.eMenu.repository.ICategoryRepository;
import com.zenmetec.eMenu.repository.IPromotionRepository;
import com.zenmetec.eMenu.repository.ITimeBasedDisplaySubCategoriesRepository;
import com.zenmetec.eMenu.repository.ITimeBasedSettingsRepository;
import com.zenmetec.eMenu.repository.impl.CategoryRepository;
import com.zenmetec.eMenu.repository.impl.PromotionRepository;
import com.zenmetec.eMenu.repository.impl.TimeBasedDisplaySubCategoryRepository;
import com.zenmetec.eMenu.repository.impl.TimeBasedSettingsRepository;
import com.zenmetec.eMenu.ui.view.ILeftMenuView;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuPresenter implements ILeftMenuPresenter {

    private ICategoryRepository mCategoryRepository;
    private IPromotionRepository mPromotionRepository;
    private ILeftMenuView view;
    /**
     * Used only to read the string resource for the Top entry's label.
     */
    private Activity activity;

    public LeftMenuPresenter(Activity activity) {

        this.activity = activity;
        mCategoryRepository = new CategoryRepository();
        mPromotionRepository = new PromotionRepository();
    }

    @Override
    public void bindingView(ILeftMenuView view) {
        this.view = view;
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }


    @Override
    public void getCategories() {
        Integer activeMenu = EmenuApp.activeMenu();
        List<Category> categories;
        // A positive active menu id limits the query to that menu; zero or a negative value loads
        // every category.
        if(activeMenu > 0)  {
            categories = mCategoryRepository.getAllCategory(activeMenu);
        }else{
            categories = mCategoryRepository.getAllCategory();
        }
        List<Category> categoryList = new ArrayList<>();
        Customer customer = EmenuApp.getCustomer();
        Category topCategory = new Category();
        Log.d(TAG, " code language "+EmenuApp.activeLanguage());


        topCategory.setCategory_name(activity.getString(R.string.top_label));
        topCategory.setCategory_id(Constants.HOME_CATEGORY_ID);
        topCategory.setLevel(1);
        topCategory.setShould_display(true);
        // Inserting at index 0 requires the repository to return a list that accepts add at a
        // position.
        categories.add(0,topCategory);

        int platformId = -1;
        List<Promotion> promotions = mPromotionRepository.getPromotions(new int[]{platformId});
        // Index for the Favourites entry: 1, right after Top, or 2 when Promotions has taken index
        // 1.
        int position = 1;
        if(!EmenuApp.isHidePromotionItem()) {
            Category promotionCat = new Category();
            if(customer!=null) {
                // Without a logged-in customer the label gets a trailing asterisk, as the
                // Favourites label does.
                promotionCat.setCategory_name("Promotions");
            }else {
                promotionCat.setCategory_name("Promotions *");
            }
            promotionCat.setCategory_id(Constants.PROMOTION_CATEGORY_ID);
            promotionCat.setLevel(1);
            // The entry is always added when the flag allows it, but it is shown only if at least
            // one promotion is returned.
            if(promotions.size() > 0) {
                promotionCat.setShould_display(true);
            }else {
                promotionCat.setShould_display(false);
            }
            categories.add(1, promotionCat);
            position = 2;
        }
        if(EmenuApp.isShowFavoriteItem()) {
            Category favouriteCategory = new Category();
            if(customer!=null) {
                favouriteCategory.setCategory_name("Favourites");
            }else {
                favouriteCategory.setCategory_name("Favourites *");
            }
            favouriteCategory.setCategory_id(Constants.FAVOURITE_CATEGORY_ID);
            favouriteCategory.setLevel(1);
            favouriteCategory.setShould_display(true);
            // Example: with promotions shown and favourites on, the head of the list is Top,
            // Promotions, Favourites; with promotions hidden it is Top, Favourites.
            categories.add(position, favouriteCategory);
        }

        ITimeBasedDisplaySubCategoriesRepository timeBasedRepository = new TimeBasedDisplaySubCategoryRepository();
        ITimeBasedSettingsRepository iTimeBasedSettingsRepository = new TimeBasedSettingsRepository();

        if (categories.size() > 0) {

            for (Category category : categories) {
                // With exactly one sub-category, that sub-category and its direct children are set
                // not to display. The objects are changed in place, so the change reaches the view
                // through the parent category.
                if (category.getSubCategories() != null && category.getSubCategories().size() == 1) {
                    Category cat = category.getSubCategories().get(0);
                    cat.setShould_display(false);
                    if(cat.getSubCategories() != null && cat.getSubCategories().size() > 0){
                        List<Category> catChilds = new ArrayList<>();
                        for(Category catd : cat.getSubCategories()){
                            catd.setShould_display(false);
                            catChilds.add(catd);
                        }
                    }

                    List<Category> lst = new ArrayList<>();
                    lst.add(cat);
                }

                Log.d("LeftMenuPresenter", " sub-category " + category.getSubCategories() + " catId ");
                List<Category> catList = new ArrayList<>();
                // Each sub-category is kept in catList unless a time-based record exists for it
                // and either no settings are found for its time-based id, or the sub-category ids
                // match and CommonUtil.result returns false.
                if (category.getSubCategories() != null && category.getSubCategories().size() > 1) {
                    for (int i = 0; i < category.getSubCategories().size(); i++) {
                        Category cat = category.getSubCategories().get(i);
                        int subCatId = category.getSubCategories().get(i).getCategory_id();
                        Log.d("LeftMenuPresenter", " sub-id" + subCatId);
                        // The time-based record is looked up by the sub-category's id, and its
                        // settings are looked up by the record's time-based id.
                        Time_based_display_sub_categories tbSubCat = timeBasedRepository.getTimeBasedDisplaySubCategories(subCatId);
                        Log.d("LeftMenuPresenter", " sub-tbSubCat  " + tbSubCat);
                        if (tbSubCat != null) {
                            int tbSubCatId = tbSubCat.getSub_category_id();
                            int timeBasedId = tbSubCat.getTime_based_id();
                            Time_based_settings time_based_settings = iTimeBasedSettingsRepository.getTimeBasedSettings(timeBasedId);

                            Log.d("LeftMenuPresenter", " sub-tbs" + time_based_settings);
                            if (time_based_settings != null) {
                                Log.d("LeftMenuPresenter", " sub-tbSubCatId" + tbSubCatId);

                                if (subCatId == tbSubCatId) {
                                    Log.d("LeftMenuPresenter", " result tbSubCatId inside" + tbSubCatId);
                                    boolean result = CommonUtil.result(time_based_settings, timeBasedId);
                                    if (result) {
                                        catList.add(cat);
                                    }
                                } else {
                                    // A record whose sub-category id differs from the one looked
                                    // up does not drop the sub-category.
                                    catList.add(cat);
                                }
                                Log.d("LeftMenuPresenter", " sub-category2 " + category.getSubCategories().get(i).getCategory_name());
                                Log.d("LeftMenuPresenter", " sub-category id " + category.getSubCategories().get(i).getCategory_id());
                            }
                        } else {
                            Log.d("LeftMenuPresenter", " sub-id else " + subCatId + " name :" + category.getCategory_name());
                            catList.add(cat);
                        }
                    }
                }
                // Every category is added to the result, whatever its sub-category checks gave.
                categoryList.add(category);
            }
            view.onGetCategoriesSuccess(categoryList);
        } else {
            // Reports the empty_category string from the app's resources instead of a list.
            view.onGetCategoriesFail(EmenuApp.getInstance().getResources().getString(R.string.empty_category));
        }
    }
}
