package com.galdarix.smart.manufacture.mpaas;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.nebula.view.H5TitleView;

/**
 * The title bar view of H5 pages; H5ViewProviderImpl hides it.
 */
public class H5TitleViewImpl extends FrameLayout implements H5TitleView {

    public H5TitleViewImpl(Context context) {
        super(context);
    }

    public void hideTitleBar() {
        setVisibility(View.GONE);
    }
}
