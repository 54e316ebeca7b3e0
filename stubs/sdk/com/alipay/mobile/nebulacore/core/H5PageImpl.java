// Stand-in for the mPaaS Nebula core (not served): an open H5 page of the container, held in its activity; its
// fragment inflater inflates native views (embed views) with the activity's context.
package com.alipay.mobile.nebulacore.core;

import android.app.Activity;
import android.view.LayoutInflater;

import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5Page;

public class H5PageImpl implements H5Page {
    private final Activity activity;
    private final String url;
    private final H5Bridge bridge;

    public H5PageImpl(Activity activity, String url, H5Bridge bridge) {
        this.activity = activity;
        this.url = url;
        this.bridge = bridge;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public H5Bridge getBridge() {
        return bridge;
    }

    public Activity getContext() {
        return activity;
    }

    public LayoutInflater getFragmentInflater() {
        return LayoutInflater.from(activity);
    }
}
