/*
 * Returns display text in the app's active language for dishes, tags, tag groups and customisation
 * headers. When the active language equals the default, each text method returns the object's own
 * field with no lookup. Otherwise it asks TranslationRepository for the entry matching the
 * object's id, a table name, a column name and the active language. It falls back to the object's
 * own field when that lookup yields null or an empty string. translatedSKUHeader differs: it
 * returns the repository's Translation object directly, with no language check and no fallback.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.model.Customisations;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.model.Tag_group_list;
import com.zenmetec.eMenu.model.Translation;
import com.zenmetec.eMenu.presenter.ITranslationPresenter;
import com.zenmetec.eMenu.repository.ITranslationRepository;
import com.zenmetec.eMenu.repository.impl.TranslationRepository;

public class TranslationPresenter implements ITranslationPresenter {

    private ITranslationRepository mTranslationRepository;


    public TranslationPresenter() {
        this.mTranslationRepository = new TranslationRepository();
    }

    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }

    @Override
    public String translatedDishName(Dish dish) {

        // When the default language is active, no repository call is made. For example, with
        // another language active and no dish name stored for this dish id, if translation gives
        // null or "" the original dish name is returned.
        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dish.getDish_name();
        } else {
            String translatedDishName = mTranslationRepository.translation(dish.getDish_id(), "dishes", "name", EmenuApp.activeLanguage());
            if (translatedDishName != null && !translatedDishName.isEmpty()) {
                return translatedDishName;
            } else {
                return dish.getDish_name();
            }
        }

    }

    @Override
    public String translatedDishDescription(Dish dish) {

        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dish.getDescription();
        } else {
            // This uses the same lookup as the dish name, but against the description column of
            // the dishes table.
            String translatedDishDesc = mTranslationRepository.translation(dish.getDish_id(), "dishes", "description", EmenuApp.activeLanguage());
            if (translatedDishDesc != null && !translatedDishDesc.isEmpty()) {
                return translatedDishDesc;
            } else {
                return dish.getDescription();
            }
        }

    }

    @Override
    public String translatedDishTag(Tag dishTag) {

        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return dishTag.getTag_name();
        } else {
            // Tags are looked up in tag_list by tag id, with the name column.
            String translatedDishTag = mTranslationRepository.translation(dishTag.getTag_id(), "tag_list", "name", EmenuApp.activeLanguage());
            if (translatedDishTag != null && !translatedDishTag.isEmpty()) {
                return translatedDishTag;
            } else {
                return dishTag.getTag_name();
            }
        }

    }

    @Override
    public String translatedDishTagGroup(Tag_group_list tagGroup) {

        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return tagGroup.getName();
        } else {
            // Tag groups use their own table, tag_group_list, keyed by the group's getId value.
            String translatedTagName = mTranslationRepository.translation(tagGroup.getId(), "tag_group_list", "name", EmenuApp.activeLanguage());
            if (translatedTagName != null && !translatedTagName.isEmpty()) {
                return translatedTagName;
            } else {
                return tagGroup.getName();
            }
        }

    }

    @Override
    public String translatedCustomisationHeaderText(Customisations customization) {

        if (EmenuApp.activeLanguage().equals(EmenuApp.defaultLanguage())) {
            return customization.getCustomisation_header_text();
        } else {
            // The lookup reads the header_text column of customizations, keyed by
            // getCustomization_id, and falls back to getCustomisation_header_text.
            String translatedHeaderText = mTranslationRepository.translation(customization.getCustomization_id(), "customizations", "header_text", EmenuApp.activeLanguage());
            if (translatedHeaderText != null && !translatedHeaderText.isEmpty()) {
                return translatedHeaderText;
            } else {
                return customization.getCustomisation_header_text();
            }
        }

    }

    @Override
    public Translation translatedSKUHeader(String text) {
        // This calls the repository's three-argument form, keyed by table, column and the given
        // text rather than by an id and the active language. The result is passed on unchecked.
        return mTranslationRepository.translation("users", "sku_header_text", text);
    }
}
