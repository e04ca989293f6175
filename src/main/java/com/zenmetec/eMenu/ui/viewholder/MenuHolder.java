/*
 * Plain holder for a menu row's name, level beam, info text and arrow views, which the caller
 * assigns.
 */
package com.zenmetec.eMenu.ui.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.eMenu.ui.custom.LevelBeamView;

public class MenuHolder {

    public TextView nameView;
    public LevelBeamView levelBeamView;
    public TextView infoView;
    public ImageView arrowView;
}
