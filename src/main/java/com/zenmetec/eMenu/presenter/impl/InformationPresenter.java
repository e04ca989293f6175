/*
 * Reads the information images from the TableDynamicUI table on the application's database and
 * sends them to the bound view, or sends an error message when there are none.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IInformationPresenter;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;

import java.util.List;

public class InformationPresenter implements IInformationPresenter {
	private IDynamicUIView view;
	private TableDynamicUI dynamicUIRepository;
	public InformationPresenter(Activity activity){
		SQLiteDatabase database = ((EmenuApp) activity.getApplication()).getDatabase();

		dynamicUIRepository = new TableDynamicUI(database);
	}

	@Override
	public void getDynamicInformationUIs() {
		List<DynamicUI> informationImages = dynamicUIRepository.getAllInformationImages();

		// An empty list goes to onDynamicUIViewError with "Error happen"; bindingView must have
		// been called before this.
		if(informationImages.isEmpty()){
			view.onDynamicUIViewError("Error happen");
		}else{
			view.onGetAllDynamicUIDone(informationImages);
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

	@Override
	public boolean hasInformation() {
		return false;
	}
}
