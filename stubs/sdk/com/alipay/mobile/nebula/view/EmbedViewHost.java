// Stand-in for the mPaaS Nebula container (not served): what the container does when a page holds an embed-view
// tag: it finds the view class registered for the tag (H5EmbedViewConfigList), creates it with the page's context
// and page, and asks for its view at the tag's size.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.config.H5EmbedViewConfig;
import com.alipay.mobile.nebulaconfig.util.H5EmbedViewConfigList;

import java.util.Map;

public final class EmbedViewHost {
    private EmbedViewHost() {
    }

    /** The embed view registered for the tag, created and told of its page; null for an unknown tag. */
    public static MPBaseEmbedView create(Context context, H5Page page, String type, String viewId) {
        for (H5EmbedViewConfig config : H5EmbedViewConfigList.embedViewList) {
            if (type.equals(config.getType())) {
                try {
                    MPBaseEmbedView view = (MPBaseEmbedView) Class.forName(config.getClassName()).getDeclaredConstructor().newInstance();
                    view.onCreate(context, page, viewId, type);
                    view.onEmbedViewCreate(context, page);
                    return view;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Embed view " + config.getClassName() + " can't be created", e);
                }
            }
        }
        return null;
    }

    /** The view for the tag's size, then the attach to the page's web view. */
    public static View render(MPBaseEmbedView view, int width, int height, Map<String, String> params) {
        View rendered = view.getView(width, height, view.mViewId, view.mType, params);
        view.onEmbedViewAttachedToWebView(width, height, view.mViewId, view.mType, params);
        return rendered;
    }
}
