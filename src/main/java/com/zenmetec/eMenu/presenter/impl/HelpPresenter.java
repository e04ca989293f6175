/*
 * Answers whether help images exist and sends them to the bound view, reading the help images from
 * the TableDynamicUI table on the app's database each time. Both methods treat a null result and
 * an empty result alike.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IHelpPresenter;
import com.zenmetec.eMenu.repository.IDynamicUIRepository;
import com.zenmetec.eMenu.repository.impl.DynamicUIRepository;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.List;

public class HelpPresenter implements IHelpPresenter {
	private IDynamicUIView view;
	private IDynamicUIRepository dynamicUIRepository;
	private TableDynamicUI tableDynamicUI;
	public HelpPresenter(Context context){
		dynamicUIRepository = new DynamicUIRepository();
		tableDynamicUI = new TableDynamicUI(((EmenuApp) context.getApplicationContext()).getDatabase());
	}

	@Override
	public boolean hasHelps() {
		List<DynamicUI> dynamicUIS = tableDynamicUI.getDiscoverHelpImage();
		boolean result = false;
		if(dynamicUIS != null) {
			if (dynamicUIS.size() > 0) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public void getDynamicHelpUIs() {
		List<DynamicUI> dynamicUIS = tableDynamicUI.getDiscoverHelpImage();
		// A null or empty result sends the fixed message "Error happen" to the view instead of a
		// list; bindingView must have been called first.
		if(dynamicUIS != null && dynamicUIS.size() > 0){
			view.onGetAllDynamicUIDone(dynamicUIS);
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
