/*
 * Shows a dialog that lists the restaurant menus stored in the local database and lets staff
 * choose which one becomes the app's active menu. onCreateView inflates and binds the views.
 * onViewCreated loads the menus synchronously and hands them to onGetAllRestaurantMenusSuccess,
 * which builds the list and preselects the current active menu, and then wires the buttons and
 * styles. onResume resizes the window each time the dialog comes to the foreground. The adapter
 * created while loading is the shared state that doSaveMenuSelection later reads, so the list must
 * be built before Next is handled.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.database.TableRestaurantMenu;
import com.zenmetec.eMenu.model.Restaurant_menu;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.adapter.RestaurantMenuSelectionAdapter;
import com.zenmetec.eMenu.ui.view.IMenuSelectionView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as its own IMenuSelectionView, so the load result goes straight into the same instance that
 * displays it.
 */
public class FragmentDialogMenuSelection extends DialogFragment implements View.OnClickListener, IMenuSelectionView {
    @BindView(R.id.titleView)
    TextView mTitleView;
    @BindView(R.id.subTitleMenu)
    TextView mSubTitleView;
    @BindView(R.id.btnClose)
    ImageView mBtnClose;
    @BindView(R.id.rc_list_menu)
    RecyclerView mRecyclerMenu;
    @BindView(R.id.btnNext)
    TextView mBtnNext;
    /**
     * Stays null until onGetAllRestaurantMenusSuccess runs; it holds the row selection that Next
     * saves.
     */
    private RestaurantMenuSelectionAdapter mRestaurantMenuSelectionAdapter;
    private List<Restaurant_menu> mMenus;
    protected final Logger LOG = LoggerFactory.getLogger(getClass());
    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static FragmentDialogMenuSelection newInstance() {
        FragmentDialogMenuSelection frag = new FragmentDialogMenuSelection();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }


    /**
     * Runs after the dialog is shown, so the width and height from dimension resources replace the
     * window's default size.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Set the width and height
        params.width = getResources().getDimensionPixelSize(R.dimen.menu_selection_dialog_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.menu_selection_dialog_height);
        window.setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_menu_selection, container);
        // Binding must happen before any @BindView field is touched in the later lifecycle
        // methods.
        ButterKnife.bind(this, view);
        // Removes the dialog's title bar; requestFeature has to happen before the dialog's content
        // is set, which is why it is done here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the dialog does not close it; the Close and Next buttons do.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading comes first so the RecyclerView already has its adapter when the listeners and
        // styles are applied.
        initPresenter();
        loadView();
    }

    /**
     * Reads every menu row directly on the calling thread and passes the list to the success
     * callback, so onGetAllRestaurantMenusError is never reached from this path.
     */
    private void initPresenter() {

        EmenuApp emenuApp = (EmenuApp) getActivity().getApplication();
        List<Restaurant_menu> results = new TableRestaurantMenu(emenuApp.database).getAllRestaurantMenu();
        onGetAllRestaurantMenusSuccess(results);

    }

    private void loadView() {
        mTitleView.setTypeface(CommonUtil.getTypeFace(getActivity(),"medium"));
        mBtnClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        applyStyle();
    }

    /**
     * Looks up each view's style by name in the app-wide style map; the title and subtitle reuse
     * the authentication screen's styles.
     */
    private void applyStyle() {
        IMTCSSStyleUtils iMTCSSStyleUtils = new IMTCSSStyleUtils(getActivity());
        //Title
        iMTCSSStyleUtils.applyStyle(mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        //Description
        iMTCSSStyleUtils.applyStyle(mSubTitleView, IMTCSSStyle.AuthenticateDescriptionView.toString(), EmenuApp.getInstance().getStyleMap());
        //Next button
        iMTCSSStyleUtils.applyStyle(mBtnNext, IMTCSSStyle.ConfirmMenuButton.toString(), EmenuApp.getInstance().getStyleMap());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Close dismisses without touching the active menu.
        switch (v.getId()) {
            case R.id.btnClose:
                LOG.info("Click on Close button");
                dismiss();
                break;
            case R.id.btnNext:
                doSaveMenuSelection();
                break;
            default:
                break;
        }
    }

    /**
     * With no row selected, id stays 0 and the active menu becomes 0; on the next opening that 0
     * fails the check below and clears the selection. Any exception keeps the dialog open and
     * shows a prompt to pick a menu.
     */
    private void doSaveMenuSelection() {
        int id = 0;
        try {

            Restaurant_menu rm = mRestaurantMenuSelectionAdapter.getSelectedMenu();
            if (rm != null) {
                id = rm.getId();
            }
            Log.d("ContentValues", " menu id " + id);
            // The active menu is updated before dismissing, so the new value is already stored
            // when the dialog closes.
            EmenuApp.setActiveMenu(id);
            dismiss();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Please Select Menu", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetAllRestaurantMenusSuccess(List<Restaurant_menu> results) {
        mMenus = results;
        mRestaurantMenuSelectionAdapter = new RestaurantMenuSelectionAdapter(getContext(), mMenus);
        // The list's own size does not change when its items change, so RecyclerView can skip
        // relayout of the container.
        mRecyclerMenu.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerMenu.setLayoutManager(layoutManager);
        mRecyclerMenu.setAdapter(mRestaurantMenuSelectionAdapter);
        // activeMenu returns a boxed Integer, which is unboxed for the comparison below.
        Integer menuId = EmenuApp.activeMenu();

        // For example, if active menu 7 is set, the adapter is told to mark menu id 7. If the
        // value is 0 or negative, position -1 is passed so that no row starts selected.
        if (menuId > 0){
            mRestaurantMenuSelectionAdapter.setCurrentMenuId(menuId);
        }else{
            mRestaurantMenuSelectionAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public void onGetAllRestaurantMenusError(String errorMsg) {
        // The presenter's error text is shown as-is in a long toast.
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
    }
}
