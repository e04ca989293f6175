package com.zenmetec.eMenu.ui.fragment;

import android.support.v4.app.Fragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the fragments shown in the activity's left pane, the counterpart of
 * FragmentRightSideBase.
 */
public class FragmentLeftSideBase extends Fragment {
    /**
     * An instance field, so each logger is named after the concrete subclass.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());
}
