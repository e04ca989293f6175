/*
 * Shows a dialog that collects the number of guests for the last opened table and stores it
 * through EmenuApp.setPax. newInstance puts a hasPax flag into the arguments. onCreateView reads
 * that flag, inflates and binds the views, starts the staff service presenter and adds a watcher
 * that clears a lone "0". onViewCreated then wires the buttons, shows the table number and picks a
 * style set based on hasPax. Confirming runs a network check, then a pax validation only when
 * hasPax is set, and then authenticateStaff, which stores the value, notifies the listener, closes
 * the dialog and calls the presenter.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.NetworkUtil;
import com.zenmetec.eMenu.listener.OnEventListener;
import com.zenmetec.eMenu.presenter.IStaffServicePresenter;
import com.zenmetec.eMenu.presenter.impl.StaffServicePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.view.IStaffServiceView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the click listener for its close, cancel and confirm views, and as the IStaffServiceView
 * that the presenter is built with.
 */
public class FragmentDialogChangePax extends DialogFragment implements View.OnClickListener,IStaffServiceView{
    /**
     * The logger is named after the runtime class, so a subclass would log under its own name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @BindView(R.id.titleView)
    TextView mTitleView;
    @BindView(R.id.tableValue)
    TextView mTableView;
    @BindView(R.id.llDetailItemClose)
    LinearLayout mLlClose;
    @BindView(R.id.btnClose)
    ImageView mBtnClose;
    @BindView(R.id.txtNumberOfPax)
    EditText editTextNumberOfPax;
    @BindView(R.id.llConfirm)
    LinearLayout llConfirm;
    @BindView(R.id.cancel)
    LinearLayout mllCancel;
    @BindView(R.id.btnNext)
    TextView mBtnNext;

    // Presenter refs
    private IStaffServicePresenter mStaffServicePresenter;

    /**
     * The true default is always overwritten by getExtraValues in onCreateView. With no arguments
     * the flag becomes false.
     */
    private boolean hasPax = true;

    /**
     * Must be set before the user confirms, because authenticateStaff calls onEvent on it directly
     * after storing the pax.
     */
    OnEventListener mOnEventListener;

    private boolean isStock = false;

    public void stockInOut(boolean isStock){
        this.isStock = isStock;
    }

    public void setOnEventListener(OnEventListener mOnEventListener) {
        this.mOnEventListener = mOnEventListener;
    }

    /**
     * The hasPax flag decides whether confirm validates the pax field with CommonUtil and whether
     * the field gets its own style.
     */
    public static FragmentDialogChangePax newInstance(String title, boolean haspax) {
        FragmentDialogChangePax f = new FragmentDialogChangePax();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("hasPax", haspax);

        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Runs first so that hasPax is final before onViewCreated and onClick read it.
        getExtraValues();

        View view = inflater.inflate(R.layout.fragment_dialog_change_pax, container);
        // Fills the @BindView fields through FragmentDialogChangePax_ViewBinding. Every later use
        // of those fields depends on this call.
        ButterKnife.bind(this, view);

        // Presenter init
        mStaffServicePresenter = new StaffServicePresenter(this);

        // Subscribes right after construction, so the presenter is ready before a confirm can
        // reach authenticateStaff.
        mStaffServicePresenter.subscribeCallbacks();

        editTextNumberOfPax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only the exact text "0" is rejected here, so "05" or "00" get through this watcher.
            // Typing "0" into an empty field shows the toast and clears the field. Clearing fires
            // this method again with "", which does not match, so it does not loop.
            @Override
            public void afterTextChanged(Editable editable) {
                String pax = editable.toString();

                if(pax.equals("0")){
                    Toast.makeText(getActivity(),"Wrong Input",Toast.LENGTH_SHORT).show();
                    editTextNumberOfPax.setText("");
                }
            }
        });

        // The title feature has to be requested before the dialog's content view is set, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked. The back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView();
        // Assumes EmenuApp.getLastTable() is non-null by the time the dialog is shown.
        String table = EmenuApp.getLastTable().getTable_no();
        mTableView.setText(table);

        if (hasPax)
            applyStyleWithPax();
        else
            applyStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume, when the dialog window exists. The fixed size from dimension
        // resources is reapplied on every resume.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_width);
        params.height = getResources().getDimensionPixelSize(R.dimen.open_custom_table_dialog_height);
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Keeps the soft keyboard open so the pax can be typed at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Close and cancel both just dismiss. Confirm continues only when the network helper
        // returns true. When hasPax is set and CommonUtil returns a message, the message is shown
        // as a toast and the break leaves the switch, so authenticateStaff is not called. Without
        // hasPax the flow goes straight to authenticateStaff.
        switch (v.getId()) {
            case R.id.llDetailItemClose:
                LOG.info("Click on Close button");
                dismiss();
                break;

            case R.id.cancel:
                LOG.info("Click on Close button");
                dismiss();
                break;

            case R.id.llConfirm:
                if (NetworkUtil.showInternetConnectionErrorIfnoInternet(getActivity())) {

                    if (hasPax) {
                        String message = CommonUtil.isErrorNumberOfPax(editTextNumberOfPax.getText().toString().trim(), getContext());
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    authenticateStaff();
                }
                break;
        }
    }

    private void loadView()
    {
        mTitleView.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));
        mTableView.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));
        mBtnNext.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));
        editTextNumberOfPax.setTypeface(CommonUtil.getTypeFace(getActivity(), "medium"));

        llConfirm.setOnClickListener(FragmentDialogChangePax.this);
        mllCancel.setOnClickListener(FragmentDialogChangePax.this);
        mLlClose.setOnClickListener(FragmentDialogChangePax.this);
    }

    private void authenticateStaff( ) {

        // An empty field does nothing and the dialog stays open. The text is trimmed and
        // round-tripped through Integer.parseInt before it is stored, so "05" is saved as "5". The
        // listener runs after setPax, so it can read the new value.
        if (!editTextNumberOfPax.getText().toString().equals("")){
            if(editTextNumberOfPax.getText().toString().equals("0")){
                Toast.makeText(getActivity(),"Wrong Input",Toast.LENGTH_SHORT).show();
            }else{
                EmenuApp.setPax(String.valueOf(Integer.parseInt(editTextNumberOfPax.getText().toString().trim())));
                mOnEventListener.onEvent("");
                dismiss();
                mStaffServicePresenter.authenticateStaff("1234");
            }

        }


    }

    private boolean isValidPasswordField() {
        boolean ret = false;




        return ret;
    }

    /**
     * Bundle.getBoolean returns false when the key is absent, so a bundle without "hasPax" also
     * turns the flag off.
     */
    private void getExtraValues() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            hasPax = false;
        } else {
            hasPax = bundle.getBoolean("hasPax");
        }
    }

    @Override
    public void onAuthenticateStaffSuccess(int staffId) {
    }

    @Override
    public void onAuthenticateStaffError(String message) {
    }


    /**
     * Style for the no-pax case: it styles the title, the table number and the next button from
     * the app style map, and leaves the pax field alone.
     */
    private void applyStyle(){
        IMTCSSStyleUtils styleUtils =  new IMTCSSStyleUtils(getActivity());

        styleUtils.applyStyle(mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTableView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle(mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(), EmenuApp.getInstance().getStyleMap());
    }

    /**
     * Same as applyStyle, plus the pax field. The 20sp sizes are set after the style map is
     * applied, so they override any size coming from the map.
     */
    private void applyStyleWithPax(){
        IMTCSSStyleUtils styleUtils =  new IMTCSSStyleUtils(getActivity());

        styleUtils.applyStyle(mTitleView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTableView, IMTCSSStyle.AuthenticateTitleView.toString(), EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle(editTextNumberOfPax, IMTCSSStyle.AuthenticateNumberOfPaxView.toString(), EmenuApp.getInstance().getStyleMap());

        styleUtils.applyStyle(mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(), EmenuApp.getInstance().getStyleMap());

        mTitleView.setTextSize(20);
        mTableView.setTextSize(20);
    }
}
