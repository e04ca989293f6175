/*
 * Shows a title-less dialog from fragment_dialog_process whose cancel button simply dismisses it;
 * the class does no other work.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmetec.eMenu.R;

/**
 * Dialog that shows a message while a card payment is processed, with a button that closes it.
 */
public class ProcessDialogFragment extends DialogFragment {

    @BindView(R.id.process_message)
    TextView textViewMessage;
    @BindView(R.id.process_cancel)
    Button btnCancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_process, container);
        ButterKnife.bind(this, rootView);
        // requestFeature needs to run before the dialog's content is set, so it is called here in
        // onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside taps are ignored, so the cancel button below is the way to close it.
        getDialog().setCanceledOnTouchOutside(false);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
