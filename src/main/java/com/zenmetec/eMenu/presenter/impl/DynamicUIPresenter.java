/*
 * Gives screens the app's dynamic UI images and saves new ones. Single images and lists are read
 * synchronously, either from the repository (background, default image) or from the TableDynamicUI
 * table opened on the app's database (login banner, discover banners, footer, lookup by name).
 * Saving and fetching all records go through the repository with callbacks that subscribeCallbacks
 * builds, so it has to run before addDynamicUI, addListDynamicUI or getAllDynamicUI. A list is
 * saved one item at a time: each successful save starts the next one, using the shared list and
 * index fields.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableDynamicUI;
import com.zenmetec.eMenu.model.DynamicUI;
import com.zenmetec.eMenu.presenter.IDynamicUIPresenter;
import com.zenmetec.eMenu.repository.IDynamicUIRepository;
import com.zenmetec.eMenu.repository.impl.DynamicUIRepository;
import com.zenmetec.eMenu.ui.view.IDynamicUIView;
import com.zenmetec.eMenu.ui.view.ILocalServiceDataView;

import java.util.ArrayList;
import java.util.List;

public class DynamicUIPresenter implements IDynamicUIPresenter {
	private IDynamicUIView view;

	private IDynamicUIRepository dynamicUIRepository;
	private List<DynamicUI> mLstDynamicUI;
	/**
	 * Position of the item currently being saved from mLstDynamicUI; addListDynamicUI resets it to
	 * -1 so that the first increment points at 0.
	 */
	private int indexDynamicUIAddList;

	private IDynamicUIRepository.GetAllDynamicUICallback getAllDynamicCallback;
	private IDynamicUIRepository.SaveDynamicUICallback addDynamicCallback;
	private IDynamicUIRepository.SaveDynamicUICallback addListDynamicCallback;

	private TableDynamicUI tableDynamicUI;
	public DynamicUIPresenter(Context context) {
		dynamicUIRepository = new DynamicUIRepository();
		// The table needs the application's open database, so the context's application must be an
		// EmenuApp.
		tableDynamicUI = new TableDynamicUI(((EmenuApp) context.getApplicationContext()).getDatabase());
	}

	public DynamicUIPresenter(ILocalServiceDataView view) {
		dynamicUIRepository = new DynamicUIRepository();
	}

	@Override
	public void bindView(IDynamicUIView view) {
		this.view = view;
	}

	@Override
	public DynamicUI getBackgroundMainImage(){
		DynamicUI backgroundImage = dynamicUIRepository.getBackgroundMainImage();
		return backgroundImage;
	}

	@Override
	public DynamicUI getLoginBannerImage(){
		DynamicUI loginBannerImage = tableDynamicUI.getLoginBannerImage();
		return loginBannerImage;
	}

	@Override
	public List<DynamicUI> getDiscoverBannerImages(){
		List<DynamicUI> discoverImages = tableDynamicUI.getAllDiscoverBanners();
		// Returns a new list holding the same records; a null or empty result from the table gives
		// an empty list, never null.
		List<DynamicUI> lstDiscoverImages = new ArrayList<>();
		if(discoverImages != null && discoverImages.size() >0){
			for (int i=0; i<discoverImages.size(); i++){
				lstDiscoverImages.add(discoverImages.get(i));
			}
		}
		return lstDiscoverImages;
	}

	@Override
	public void getDynamicUIById(int id) {

	}

	@Override
	public DynamicUI getDefaultImage() {
		DynamicUI defaultImage = dynamicUIRepository.getDefaultImage();
		return defaultImage;
	}

	@Override
	public void subscribeCallbacks() {
		addDynamicCallback = new IDynamicUIRepository.SaveDynamicUICallback() {
			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(String message) {

			}
		};

		// Drives the list save: each success moves on to the next item, while an error does
		// nothing, so the rest of the list stays unsaved.
		addListDynamicCallback = new IDynamicUIRepository.SaveDynamicUICallback() {
			@Override
			public void onSuccess() {
				insertNextDynamic();
			}

			@Override
			public void onError(String message) {

			}
		};

		getAllDynamicCallback = new IDynamicUIRepository.GetAllDynamicUICallback() {
			@Override
			public void onSuccess(List<DynamicUI> dynamicUIS) {
				// Prints the id, folder and file name of the first returned record to standard
				// output.
				System.out.println("===========================");
				System.out.println(dynamicUIS.get(0).getId());
				System.out.println(dynamicUIS.get(0).getFolder_image());
				System.out.println(dynamicUIS.get(0).getImage_filename());
				System.out.println("===========================");


			}

			@Override
			public void onError(String message) {

			}
		};

	}

	@Override
	public void unSubscribeCallbacks() {
		getAllDynamicCallback = null;
		addDynamicCallback = null;
		addListDynamicCallback = null;
	}

	@Override
	public void addListDynamicUI(List<DynamicUI> lstDynamicUI) {
		if (lstDynamicUI != null && lstDynamicUI.size() > 0) {
			indexDynamicUIAddList = -1;
			mLstDynamicUI = lstDynamicUI;
			// Starts the chain; each later save starts only from the success callback of the one
			// before it. A null or empty list does nothing.
			insertNextDynamic();
		}
	}

	private void insertNextDynamic() {
		// Example with three items: the index goes 0, 1, 2, each saved in turn; the fourth call
		// raises it to 3, which is not below the size, so the chain ends.
		indexDynamicUIAddList++;
		if (indexDynamicUIAddList < mLstDynamicUI.size()) {
			DynamicUI dynamicUI = mLstDynamicUI.get(indexDynamicUIAddList);

			dynamicUIRepository.addDynamicUI(dynamicUI, addListDynamicCallback);
		}
	}

	@Override
	public void addDynamicUI(DynamicUI dynamicUI) {
		dynamicUIRepository.addDynamicUI(dynamicUI, addDynamicCallback);
	}

	@Override
	public void getAllDynamicUI() {
		dynamicUIRepository.getAllDynamicUI(getAllDynamicCallback);
	}

	@Override
	public DynamicUI getFooterImage(){
		DynamicUI footerImage = tableDynamicUI.getFooterDynamicUi();
		return footerImage;
	}

	@Override
	public DynamicUI getImageWithName(String imageName) {
		DynamicUI returnImage = tableDynamicUI.getImageWithName(imageName);
		return returnImage;
	}
}
