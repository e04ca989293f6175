/*
 * Decides whether introductions exist and sends images to the bound view. The two methods read
 * different sources: hasIntroductions asks the repository for introduction records, while
 * getDynamicUIs takes discover banner images from the TableDynamicUI table on the app's database.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IIntroductionPresenter;
import com.zenmetec.eMenu.repository.IDynamicUIRepository;
import com.zenmetec.eMenu.repository.impl.DynamicUIRepository;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.List;

public class IntroductionPresenter implements IIntroductionPresenter {
	private IDynamicUIView view;
	private IDynamicUIRepository dynamicUIRepository;
	private TableDynamicUI tableDynamicUI;
	public IntroductionPresenter(Context context){
		dynamicUIRepository = new DynamicUIRepository();
		tableDynamicUI = new TableDynamicUI(((EmenuApp) context.getApplicationContext()).getDatabase());
	}

	@Override
	public boolean hasIntroductions() {
		boolean result = false;
		List<DynamicUI> introductions = dynamicUIRepository.getDynamicUIIntroduction();
		// A null list and an empty list both give false.
		if(introductions != null){
			if(introductions.size() > 0){
				result = true;
			}
		}
		return result;
	}

	@Override
	public void getDynamicUIs() {
		List<DynamicUI> discoverImages = tableDynamicUI.getDiscoverBannerImages();
		// A null or empty banner list sends "Error happen" to the view instead; the view must be
		// bound first.
		if(discoverImages != null && discoverImages.size() > 0){
			view.onGetAllDynamicUIDone(discoverImages);
		}else{
			view.onDynamicUIViewError("Error happen");
		}
	}

	@Override
	public void bindingView(IDynamicUIView view) {
		this.view = view;
	}

	@Override
	public void subscribeCallbacks() {

	}

	@Override
	public void unSubscribeCallbacks() {

	}
}
