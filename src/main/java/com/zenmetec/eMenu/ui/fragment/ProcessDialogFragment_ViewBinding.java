/*
 * Binds the process dialog's message text view and cancel button with ButterKnife: the constructor
 * looks up each required view by id in the source view, casts it and assigns it to the fragment's
 * field, and unbind clears them.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class ProcessDialogFragment_ViewBinding implements Unbinder {
  private ProcessDialogFragment target;

  @UiThread
  public ProcessDialogFragment_ViewBinding(ProcessDialogFragment target, View source) {
    this.target = target;

    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.process_message, "field 'textViewMessage'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.process_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessDialogFragment target = this.target;
    // A second unbind call fails here because the target reference was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMessage = null;
    target.btnCancel = null;
  }
}
