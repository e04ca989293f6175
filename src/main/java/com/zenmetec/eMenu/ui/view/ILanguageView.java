/*
 * Callbacks for loading all languages or reporting an error message.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Language;

import java.util.List;

public interface ILanguageView
{
    void onGetAllLanguages(List<Language> languageList);
    void onLanguageViewError(String error);
}
