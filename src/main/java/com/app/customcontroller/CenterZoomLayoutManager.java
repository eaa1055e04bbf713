package com.app.customcontroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager type that ColorsActivity declares a field of; nothing creates one yet.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }
}
