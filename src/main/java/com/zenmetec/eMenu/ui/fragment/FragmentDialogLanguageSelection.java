/*
 * Dialog that loads the menu's languages through a presenter, shows them in a checkable list and,
 * on confirm, switches the app's language. onViewCreated wires the buttons, applies the CSS styles
 * and starts the presenter. The presenter's reply arrives in onGetAllLanguages or
 * onLanguageViewError, and onDestroyView unsubscribes it. The adapter built from that reply is the
 * only state confirmLanguage reads, so confirming before the list arrives just closes the dialog.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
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
import com.zenmetec.eMenu.model.Language;
import com.zenmetec.eMenu.presenter.ILanguagePresenter;
import com.zenmetec.eMenu.presenter.impl.LanguagePresenter;
import com.zenmetec.eMenu.style.IMTCSSStyle;
import com.zenmetec.eMenu.ui.activity.MainActivity;
import com.zenmetec.eMenu.ui.adapter.LanguageSelectionAdapter;
import com.zenmetec.eMenu.ui.view.ILanguageView;

import java.util.List;
import java.util.Locale;

/**
 * Lists the menu's languages with the active one checked. Confirm makes the chosen language the
 * active one and has MainActivity rebuild its screens in it.
 */
public class FragmentDialogLanguageSelection extends DialogFragment implements ILanguageView {
    private static final String TAG = "FragLanguage";

    @BindView(R.id.tv_language_title)
    TextView mTvTitle;
    @BindView(R.id.tv_language_description)
    TextView mTvDescription;
    @BindView(R.id.rc_language_list)
    RecyclerView mRcLanguages;
    @BindView(R.id.btn_language_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.iv_language_close)
    ImageView mIvClose;

    private ILanguagePresenter mLanguagePresenter;
    private LanguageSelectionAdapter mAdapter;

    /**
     * Puts the title in the arguments bundle, which Android restores when it recreates the
     * fragment, unlike a constructor parameter.
     */
    public static FragmentDialogLanguageSelection newInstance(String title) {
        FragmentDialogLanguageSelection frag = new FragmentDialogLanguageSelection();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_language_selection, container);
        ButterKnife.bind(this, rootView);
        // requestFeature only takes effect before the window's content is set, which is why it
        // runs here and not in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog leave it open; it closes through the close icon, through
        // confirm, or with the back key.
        getDialog().setCanceledOnTouchOutside(false);
        CommonUtil.setImageForImageView(mIvClose, "android_close_photo", R.drawable.btn_close_white, getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRcLanguages.setLayoutManager(new LinearLayoutManager(getContext()));

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLanguage();
            }
        });
        applyTheme();

        // A new presenter is made for each view. Callbacks are subscribed before getAllLanguages
        // so that the reply has a receiver.
        mLanguagePresenter = new LanguagePresenter();
        mLanguagePresenter.bindingView(this);
        mLanguagePresenter.subscribeCallbacks();
        mLanguagePresenter.getAllLanguages();
    }

    @Override
    public void onDestroyView() {
        // Null when the view is torn down before onViewCreated ran. Unsubscribing stops later
        // replies from reaching views that no longer exist.
        if (mLanguagePresenter != null) {
            mLanguagePresenter.unSubscribeCallbacks();
        }
        super.onDestroyView();
    }

    @Override
    public void onGetAllLanguages(List<Language> languageList) {
        // Each reply replaces the adapter, and with it any selection the user made.
        mAdapter = new LanguageSelectionAdapter(getContext(), languageList);
        mRcLanguages.setAdapter(mAdapter);
    }

    @Override
    public void onLanguageViewError(String error) {
        Log.e(TAG, "Cannot load languages: " + error);
        // The dialog stays open with an empty list, and confirm then only dismisses it.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The adapter's selectedLanguage is the row the user checked, or the active language when no
     * row was tapped; with no languages loaded, confirm only closes the dialog.
     */
    private void confirmLanguage() {
        Language language = mAdapter != null ? mAdapter.selectedLanguage : null;
        if (language == null) {
            dismiss();
            return;
        }
        EmenuApp.setActiveLanguage(language.getG_code());
        // Read before dismiss() so the activity is taken while the dialog is still attached; the
        // cast assumes the host is MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        dismiss();
        // The same code feeds both the stored setting and the Locale; for example, a code "fr"
        // gives new Locale("fr").
        mainActivity.doResetLanguage(new Locale(language.getG_code()));
    }

    private void applyTheme() {
        IMTCSSStyleUtils styleUtils = new IMTCSSStyleUtils(getContext());
        // Each view is styled by using the enum constant's name as the key into the app-wide style
        // map.
        styleUtils.applyStyle(mTvTitle, IMTCSSStyle.LanguageTitleView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mTvDescription, IMTCSSStyle.LanguageDescriptionView.toString(), EmenuApp.getInstance().getStyleMap());
        styleUtils.applyStyle(mBtnConfirm, IMTCSSStyle.LanguageConfirmButton.toString(), EmenuApp.getInstance().getStyleMap());
    }
}
