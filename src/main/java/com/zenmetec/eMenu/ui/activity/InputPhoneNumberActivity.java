/*
 * Clears the member and favourites held in the app singleton as soon as the screen is created. It
 * then waits for the Next button. A number that passes the format check is stored with the area
 * code shown before it, and control returns to MainActivity. Until a valid number is entered the
 * customer stays here and nothing is written.
 */
package com.zenmetec.eMenu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.R;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.style.IMTCSSStyle;

/**
 * The kiosk's first screen for the next customer: the member of the last session is logged out,
 * the customer's phone number is asked for and kept, and the menu opens afresh.
 */
public class InputPhoneNumberActivity extends FragmentActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvAreaCode;
    private EditText mEdtPhoneNumber;
    private TextView mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_input_phone_number);
        mTvTitle = (TextView) findViewById(R.id.tvInputPhoneNumberTitle);
        mTvAreaCode = (TextView) findViewById(R.id.tvInputPhoneNumberAreaCode);
        mEdtPhoneNumber = (EditText) findViewById(R.id.edtInputPhoneNumber);
        mBtnNext = (TextView) findViewById(R.id.btnInputPhoneNumberNext);

        // This happens in onCreate, before any input, so a customer who walks away without
        // entering a number still leaves no member or favourites behind.
        EmenuApp.setUser(null);
        EmenuApp.setFavouriteLst(null);

        mTvTitle.setTypeface(CommonUtil.getTypeFace(this, "medium"));
        // The area code shown is the region code the app holds, the same value the settings form
        // edits. It is saved as the prefix of the number.
        mTvAreaCode.setText(EmenuApp.getRegionCode());
        mBtnNext.setOnClickListener(this);

        // Each view takes the entry of the application's shared style map under its style key.
        IMTCSSStyleUtils imtcssStyleUtils = new IMTCSSStyleUtils(this);
        imtcssStyleUtils.applyStyle(mTvAreaCode, IMTCSSStyle.PhoneCollectingAreaCode.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mEdtPhoneNumber, IMTCSSStyle.PhoneCollectingPhoneNumber.toString(), EmenuApp.getInstance().getStyleMap());
        imtcssStyleUtils.applyStyle(mBtnNext, IMTCSSStyle.AuthenticateNextButton.toString(), EmenuApp.getInstance().getStyleMap());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnInputPhoneNumberNext) {
            // Trimmed so that spaces around the digits don't make the format check fail.
            String phoneNumber = mEdtPhoneNumber.getText().toString().trim();
            if (CommonUtil.isPhoneNumber(phoneNumber)) {
                // No separator is added: area code "65" and input "91234567" are stored as
                // "6591234567". apply writes in the background rather than blocking the click.
                EmenuApp.getSharedPreferences().edit()
                        .putString(Constants.KEY_PHONE_NUMBER, mTvAreaCode.getText().toString() + phoneNumber).apply();
                // A menu left open below this screen is closed, so the customer starts from home.
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finishing removes this screen, so back from the menu doesn't return to the phone
                // entry.
                finish();
            } else {
                // Invalid input stays in the field as typed, and only a toast is shown.
                Toast.makeText(this, getString(R.string.phone_collecting_invalid_phone_no), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
