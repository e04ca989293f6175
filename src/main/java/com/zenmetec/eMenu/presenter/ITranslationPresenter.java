/*
 * Declares synchronous translation of dish names, descriptions, tags, tag groups, customisation
 * headers and the SKU header text.
 */
package com.zenmetec.eMenu.presenter;

import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.model.Tag_group_list;
import com.zenmetec.eMenu.model.Translation;

/**
 * Interface for translation presenter
 *
 */
public interface ITranslationPresenter extends IBasePresenter {

    String translatedDishName(Dish dish);

    String translatedDishDescription(Dish dish);

    /**
     * This method returns a Translation object, whereas every other method here returns a String.
     */
    Translation translatedSKUHeader(String skuHeaderText);

    String translatedDishTag(Tag tag);

    String translatedDishTagGroup(Tag_group_list group_list);

    String translatedCustomisationHeaderText(Customisations customisations);
}
