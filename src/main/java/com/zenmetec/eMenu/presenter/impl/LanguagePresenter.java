/*
 * Fetches all languages through the repository and passes them, or an error message, to the bound
 * view. The callback that does this is created in subscribeCallbacks and cleared in
 * unSubscribeCallbacks. getAllLanguages therefore has to be called after bindingView and between
 * those two calls, or the repository receives a null callback.
 */
package com.zenmetec.eMenu.presenter.impl;

import com.zenmetec.eMenu.model.Language;
import com.zenmetec.eMenu.presenter.ILanguagePresenter;
import com.zenmetec.eMenu.repository.ILanguageRepository;
import com.zenmetec.eMenu.repository.impl.LanguageRepository;
import com.zenmetec.eMenu.ui.view.ILanguageView;

import java.util.List;

public class LanguagePresenter implements ILanguagePresenter {
	private ILanguageRepository languageRepository;
	private ILanguageRepository.GetAllLanguageCallback getAllLanguageCallback;
	private ILanguageView languageView;
	public LanguagePresenter(){
		languageRepository = new LanguageRepository();
	}

	@Override
	public void bindingView(ILanguageView languageView) {
		this.languageView = languageView;
	}

	@Override
	public void getAllLanguages() {
		languageRepository.getAllLanguage(getAllLanguageCallback);
	}

	@Override
	public void subscribeCallbacks() {
		getAllLanguageCallback = new ILanguageRepository.GetAllLanguageCallback() {
			@Override
			public void onSuccess(List<Language> languages) {
				languageView.onGetAllLanguages(languages);
			}

			@Override
			public void onError(String message) {
				languageView.onLanguageViewError(message);
			}
		};
	}

	@Override
	public void unSubscribeCallbacks() {
		getAllLanguageCallback = null;
	}
}
