/*
 * Hosts a paged member creation flow in a dialog without a title bar that stays open on outside
 * taps. The two-argument factory also records a phone number, both in a field and in the
 * arguments. onViewCreated reloads the phone from the arguments when the field is null. It then
 * builds the page adapter with the phone when it is non-empty, or without it otherwise, and
 * attaches the adapter to the bound pager.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.ui.adapter.CreateMemberPageAdapter;
import com.zenmetec.eMenu.ui.custom.CustomDisableSwipingViewPager;

public class FragmentDialogCreateMember extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.create_member_view_pager)
    CustomDisableSwipingViewPager mPager;
    private static final int NUM_PAGES = 5;
    private CreateMemberPageAdapter mPagerAdapter;
    /**
     * Only the two-argument factory sets this field. After the system recreates the fragment it
     * starts as null and is restored in onViewCreated.
     */
    private String mPhone;

    public static FragmentDialogCreateMember newInstance(String title) {
        FragmentDialogCreateMember f = new FragmentDialogCreateMember();
        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    public static FragmentDialogCreateMember newInstance(String title, String phone) {
        FragmentDialogCreateMember fragment = newInstance(title);
        // Stored in the arguments as well, so the phone number survives if the system
        // recreates the fragment.
        fragment.mPhone = phone;
        // getArguments() is non-null here because newInstance(title) always sets a bundle.
        fragment.getArguments().putString("phone", phone);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_create_member, container);
        ButterKnife.bind(this, view);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mPhone == null && getArguments() != null)
            mPhone = getArguments().getString("phone");
        // An empty string is treated the same as no phone, so the adapter is built without one.
        if (mPhone != null && mPhone.length() > 0)
            mPagerAdapter = new CreateMemberPageAdapter(getActivity(), getDialog(), mPhone);
        else
            mPagerAdapter = new CreateMemberPageAdapter(getActivity(), getDialog());

        mPager.setEnabled(false);
        mPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void onClick(View view) {
       
    }

}
