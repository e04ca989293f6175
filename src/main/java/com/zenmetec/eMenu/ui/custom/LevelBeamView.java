package com.zenmetec.eMenu.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The beam that marks a menu row's level; MenuHolder keeps one per row.
 */
public class LevelBeamView extends View {

    public LevelBeamView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls. The view does no drawing of
     * its own.
     */
    public LevelBeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
