/*
 * A frameless dialog fragment that only inflates and shows its layout. The title given to
 * newInstance is kept in the arguments bundle.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmetec.eMenu.R;

public class FragmentDialogConfirmOrderOnTop extends DialogFragment {

    public static FragmentDialogConfirmOrderOnTop newInstance(String title) {
        FragmentDialogConfirmOrderOnTop frag = new FragmentDialogConfirmOrderOnTop();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // in onCreate. Theme 0 keeps the default theme for this style.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_dialog_confirm_order_on_top, container, false);

        return rootView;
    }

}
