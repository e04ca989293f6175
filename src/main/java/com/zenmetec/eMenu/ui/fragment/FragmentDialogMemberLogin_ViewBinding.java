/*
 * Binds the login dialog's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor looks up each of the seventeen ids and writes the result
 * straight into the target's package-visible fields, which is why those fields are not private.
 * The binding keeps a reference to the target until unbind runs. unbind can succeed only once.
 */
package com.zenmetec.eMenu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetec.eMenu.R;

public class FragmentDialogMemberLogin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private FragmentDialogMemberLogin target;

  @UiThread
  public FragmentDialogMemberLogin_ViewBinding(FragmentDialogMemberLogin target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has another type, so the layout must contain every id with the declared widget
    // class.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtmemberloginheader, "field 'txtHeader'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtmemberlogindescription, "field 'txtDescription'", TextView.class);
    target.txtForgotPass = Utils.findRequiredViewAsType(source, R.id.btnmemberloginforgot, "field 'txtForgotPass'", TextView.class);
    target.mTxvMemberLoginAreaCode = Utils.findRequiredViewAsType(source, R.id.txvMemberLoginAreaCode, "field 'mTxvMemberLoginAreaCode'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnmemberloginlogin, "field 'btnLogin'", Button.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnmemberlogincreateaccount, "field 'btnCreate'", Button.class);
    target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txtmemberloginaccount, "field 'txtAccount'", EditText.class);
    target.mEdtMemberLoginEmail = Utils.findRequiredViewAsType(source, R.id.edtMemberLoginEmail, "field 'mEdtMemberLoginEmail'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtmemberloginpassword, "field 'txtPassword'", EditText.class);
    target.radioEmail = Utils.findRequiredViewAsType(source, R.id.radiomemberloginemail, "field 'radioEmail'", RadioButton.class);
    target.radioMobile = Utils.findRequiredViewAsType(source, R.id.radiomemberloginmobile, "field 'radioMobile'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_login_type, "field 'radioGroup'", RadioGroup.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.llMemberLoginClose, "field 'btnClose'", LinearLayout.class);
    target.mLlMemberLoginClearInputText = Utils.findRequiredViewAsType(source, R.id.llMemberLoginClearInputText, "field 'mLlMemberLoginClearInputText'", LinearLayout.class);
    target.mLlMemberLoginClearInputEmailText = Utils.findRequiredViewAsType(source, R.id.llMemberLoginClearInputEmailText, "field 'mLlMemberLoginClearInputEmailText'", LinearLayout.class);
    target.mRlMemberLoginInputPhoneNumberForm = Utils.findRequiredViewAsType(source, R.id.rlMemberLoginInputPhoneNumber, "field 'mRlMemberLoginInputPhoneNumberForm'", RelativeLayout.class);
    target.mRlMemberLoginInputEmailForm = Utils.findRequiredViewAsType(source, R.id.rlMemberLoginInputEmail, "field 'mRlMemberLoginInputEmailForm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDialogMemberLogin target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views. Code that touches these fields after
    // unbind, such as a pending presenter callback, would find them null.
    target.txtHeader = null;
    target.txtDescription = null;
    target.txtForgotPass = null;
    target.mTxvMemberLoginAreaCode = null;
    target.btnLogin = null;
    target.btnCreate = null;
    target.txtAccount = null;
    target.mEdtMemberLoginEmail = null;
    target.txtPassword = null;
    target.radioEmail = null;
    target.radioMobile = null;
    target.radioGroup = null;
    target.btnClose = null;
    target.mLlMemberLoginClearInputText = null;
    target.mLlMemberLoginClearInputEmailText = null;
    target.mRlMemberLoginInputPhoneNumberForm = null;
    target.mRlMemberLoginInputEmailForm = null;
  }
}
