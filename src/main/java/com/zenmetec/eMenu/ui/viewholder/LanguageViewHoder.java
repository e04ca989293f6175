/*
 * Holds the views of one language row: its name text, flag image and radio button.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenmetec.eMenu.R;

public class LanguageViewHoder extends RecyclerView.ViewHolder {

    public TextView languageName;
    public ImageView languageFlag;
    public RadioButton radioButton;

    /**
     * The three views are looked up once here, so later binds can use the fields without calling
     * findViewById again.
     */
    public LanguageViewHoder(View itemView) {
        super(itemView);
        languageName = (TextView) itemView.findViewById(R.id.language_name);
        languageFlag = (ImageView) itemView.findViewById(R.id.language_flag);
        radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
    }
}
