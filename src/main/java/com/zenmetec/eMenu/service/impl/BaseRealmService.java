/*
 * Abstract base that only keeps an optional Android Context for subclasses; the no-argument
 * constructor leaves context null.
 */
package com.zenmetec.eMenu.service.impl;

import android.content.Context;

public abstract class BaseRealmService {

    private static final String TAG = "BaseRealmService";

    private int activityCount;

    protected Context context;

    public BaseRealmService() {}

    public BaseRealmService(Context context) {
        this.context = context;
    }

}
