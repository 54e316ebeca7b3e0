/*
 * Supplies the H5 container's views, giving pages a title view whose bar is already hidden and no
 * nav menu, pull header or content view.
 */
package com.galdarix.smart.manufacture.mpaas;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;

/**
 * 配置H5页面 标题栏、下拉刷新的提供者,这里禁用了标题栏
 */
public class H5ViewProviderImpl implements H5ViewProvider {

    public H5ViewProviderImpl() {
    }

    @Override
    public H5TitleView createTitleView(Context context) {
        H5TitleViewImpl h5TitleViewImpl = new H5TitleViewImpl(context);
        // Hidden before the title view is returned, so pages open without a visible title bar.
        h5TitleViewImpl.hideTitleBar();
        return h5TitleViewImpl;
    }

    @Override
    public H5NavMenuView createNavMenu() {
        // Returns null, so no nav menu is supplied from here.
        return null;
    }

    @Override
    public H5PullHeaderView createPullHeaderView(Context context, ViewGroup parent) {
        // Returns null, so no pull-to-refresh header is supplied from here.
        return null;
    }

    @Override
    public H5WebContentView createWebContentView(Context context) {
        // Returns null, so no content view is supplied from here.
        return null;
    }
}
