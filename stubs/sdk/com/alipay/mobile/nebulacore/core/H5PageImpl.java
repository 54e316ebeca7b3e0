// Stand-in for the mPaaS Nebula container (not served): one container page over a plain android.webkit.WebView. It injects a small JS entry (window.AlipayJSBridge: call, and document events for data the native side sends); a page's call reaches JsEntry.call, becomes an H5Event dispatched to the page's plugins (H5PluginRegistry), and the plugin's sendBridgeResult goes back to the page's callback. Embedded native views: NBComponent.render {element, type, width, height, data} creates the view registered for the tag (H5EmbedViewConfigList) over the page, NBComponent.sendMessage {element, actionType, data} hands it a message.
package com.alipay.mobile.nebulacore.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.config.H5EmbedViewConfig;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.alipay.mobile.nebulaconfig.util.H5EmbedViewConfigList;
import com.mpaas.nebula.adapter.api.H5PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class H5PageImpl implements H5Page {
    /** The name the JS entry has in the page's window. */
    public static final String JS_ENTRY_NAME = "__nebulaJsApi";

    /** The script the page gets once loaded: AlipayJSBridge.call(name, param, callback), results and native events. */
    public static final String BRIDGE_JS = "(function(){"
            + "if(window.AlipayJSBridge)return;"
            + "var callbacks={},seq=0;"
            + "window.AlipayJSBridge={"
            + "call:function(name,param,callback){"
            + "if(typeof param==='function'){callback=param;param={};}"
            + "var id=''+(++seq);if(callback)callbacks[id]=callback;"
            + "window." + JS_ENTRY_NAME + ".call(name,JSON.stringify(param||{}),id);},"
            + "_invoke:function(id,result){var cb=callbacks[id];delete callbacks[id];if(cb)cb(result);},"
            + "_fireEvent:function(name,data){var e=document.createEvent('Events');e.initEvent(name,false,false);"
            + "e.data=data;document.dispatchEvent(e);return {};}"
            + "};"
            + "var ready=document.createEvent('Events');ready.initEvent('AlipayJSBridgeReady',false,false);"
            + "document.dispatchEvent(ready);})();";

    private final Activity activity;
    private final WebView webView;
    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final H5PluginRegistry.PagePlugins plugins = H5PluginRegistry.createPagePlugins();
    private final JsEntry jsEntry = new JsEntry();
    private final List<String> scriptsRun = new ArrayList<>();
    private final Map<String, MPBaseEmbedView> embedViews = new LinkedHashMap<>();
    private final H5Bridge bridge = new H5Bridge() {
        @Override
        public void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callBack) {
            String script = "AlipayJSBridge._fireEvent(" + JSON.toJSONString(action) + "," + JSON.toJSONString(data) + ")";
            runScript(script, callBack);
        }
    };

    public H5PageImpl(Activity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public String getUrl() {
        String current = webView.getUrl();
        return TextUtils.isEmpty(current) ? url : current;
    }

    @Override
    public H5Bridge getBridge() {
        return bridge;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The inflater embedded views build their layouts with (the page activity's). */
    public LayoutInflater getFragmentInflater() {
        return LayoutInflater.from(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public JsEntry getJsEntry() {
        return jsEntry;
    }

    /** Runs the bridge script in the loaded page. */
    public void injectBridge() {
        webView.evaluateJavascript(BRIDGE_JS, null);
    }

    /** The scripts the container ran in the page (bridge results and native events), in order, as a console would list them. */
    public List<String> getScriptsRun() {
        return new ArrayList<>(scriptsRun);
    }

    public void release() {
        for (MPBaseEmbedView embedView : embedViews.values()) {
            embedView.onWebViewDestory();
        }
        plugins.release();
    }

    /** The page's activity paused or resumed: its embedded views hear of it. */
    public void onPause() {
        for (MPBaseEmbedView embedView : embedViews.values()) {
            embedView.onWebViewPause();
        }
    }

    public void onResume() {
        for (MPBaseEmbedView embedView : embedViews.values()) {
            embedView.onWebViewResume();
        }
    }

    /** The embedded view the page rendered under that element id, or null. */
    public MPBaseEmbedView getEmbedView(String element) {
        return embedViews.get(element);
    }

    private boolean handleComponent(H5Event event, H5BridgeContext context) {
        JSONObject param = event.getParam();
        String element = param.getString("element");
        if ("NBComponent.render".equals(event.getAction())) {
            String type = param.getString("type");
            MPBaseEmbedView embedView = embedViews.get(element);
            if (embedView == null) {
                String className = null;
                for (H5EmbedViewConfig config : H5EmbedViewConfigList.embedViewList) {
                    if (config.getType() != null && config.getType().equals(type)) {
                        className = config.getClassName();
                        break;
                    }
                }
                if (className == null) {
                    return false;
                }
                try {
                    embedView = (MPBaseEmbedView) Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("embed view " + className, e);
                }
                int width = param.getIntValue("width");
                int height = param.getIntValue("height");
                Map<String, String> params = new HashMap<>();
                embedView.attachToPage(activity, this, element, type);
                embedView.onEmbedViewCreate(activity, this);
                android.view.View view = embedView.getView(width, height, element, type, params);
                ((ViewGroup) webView.getParent()).addView(view, new FrameLayout.LayoutParams(
                        width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
                embedView.onEmbedViewAttachedToWebView(width, height, element, type, params);
                embedViews.put(element, embedView);
            }
            embedView.onReceivedRender(param.getJSONObject("data"), context);
            return true;
        }
        MPBaseEmbedView embedView = embedViews.get(element);
        if (embedView == null) {
            return false;
        }
        embedView.onReceivedMessage(param.getString("actionType"), param.getJSONObject("data"), context);
        return true;
    }

    private void runScript(String script, H5CallBack callBack) {
        mainHandler.post(() -> {
            scriptsRun.add(script);
            webView.evaluateJavascript(script, callBack == null ? null : value -> {
                Object answer = TextUtils.isEmpty(value) ? null : JSON.parse(value);
                callBack.onCallBack(answer instanceof JSONObject ? (JSONObject) answer : new JSONObject());
            });
        });
    }

    /** The Java side of the injected entry: what AlipayJSBridge.call hands over. */
    public class JsEntry {
        @JavascriptInterface
        public void call(String action, String param, String callbackId) {
            mainHandler.post(() -> {
                JSONObject params = TextUtils.isEmpty(param) ? null : JSON.parseObject(param);
                H5Event event = new H5Event(action, params == null ? new JSONObject() : params, activity, H5PageImpl.this);
                H5BridgeContext context = new H5BridgeContext() {
                    @Override
                    public Activity getActivity() {
                        return activity;
                    }

                    @Override
                    public boolean sendBridgeResult(JSONObject result) {
                        runScript("AlipayJSBridge._invoke(" + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(result) + ")", null);
                        return true;
                    }
                };
                boolean component = action != null && action.startsWith("NBComponent.");
                if (!(component ? handleComponent(event, context) : plugins.dispatch(event, context))) {
                    JSONObject error = new JSONObject();
                    error.put("error", 1);
                    error.put("errorMessage", "no handler for " + action);
                    context.sendBridgeResult(error);
                }
            });
        }
    }
}
