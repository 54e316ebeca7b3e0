/*
 * Shows a single web page in a screen that can switch between forced landscape and sensor-driven
 * orientation. onCreate loads the layout and turns off JavaScript and file access on the WebView.
 * It then wires the toggle button and loads the URL passed in the "web" extra. Lifecycle callbacks
 * wrap their superclass calls in page and launch trace markers from the analytics SDKs.
 */
package com.galdarix.mainlib.widget;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.efs.sdk.launch.LaunchManager;
import com.galdarix.mainlib.R;
import com.galdarix.mainlib.base.BaseSToolbarActivity;
import com.umeng.pagesdk.PageManger;

/**
 * 简单的显示网页内容.
 *
 * @Function 1: 显示web图片; 2: 实现web图片横屏幕置.
 *
 */
public class WebViewLandActivity extends BaseSToolbarActivity {

	/**
	 * Web view.
	 */
	private WebView webView;

	/**
	 * Web Settings.
	 */
	private WebSettings settings;

	/**
	 * Image view icon.
	 */
	private ImageView screenIcon;

	/**
	 * landscape.
	 */
	private boolean landscape;

	/**
	 * change screen.
	 */
	private LinearLayout changeScreenLayout;


	/**
	 * The landscape flag tracks the requested mode, not the actual device orientation. It starts
	 * false, so the first tap forces landscape and shows the portrait icon, and the next tap hands
	 * orientation back to the sensor.
	 */
	private void toggleScreenOrientation() {
		if (!landscape) {
			landscape = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// 同时更新图标
			screenIcon.setImageResource(R.drawable.ic_screen_portrait);
		} else {
			landscape = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			screenIcon.setImageResource(R.drawable.ic_screen_land);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The trace markers come before super.onCreate, so the measured span includes the base
		// class setup.
		LaunchManager.onTracePage(this,"page_onCreate",true);
		PageManger.onTracePageBegin(this,"onCreate",true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_land);
		webView = findViewById(R.id.mWebView);
		changeScreenLayout = findViewById(R.id.ll_change_screen);
		screenIcon = findViewById(R.id.img_screen);
		settings = webView.getSettings();
		// With JavaScript and all file access turned off, the page runs no scripts and cannot read
		// local files through file URLs.
		settings.setJavaScriptEnabled(false);
		settings.setAllowFileAccess(false);//设置是否可以访问文件
		settings.setAllowFileAccessFromFileURLs(false); //设置是否可以从文件访问file urls
		settings.setAllowUniversalAccessFromFileURLs(false);//设置是否允许通过文件url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源
		// This is null when the intent carries no "web" extra.
		String  targetUrl = getIntent().getStringExtra("web");

		hideTitleBar(true);
		// 点击横竖屏转换
		changeScreenLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleScreenOrientation();
			}
		});
		// A null or empty URL leaves the WebView blank. The trace end is still recorded here, so
		// the begin marker above always gets a matching end.
		if (TextUtils.isEmpty(targetUrl)) {
			PageManger.onTracePageEnd(this,"onCreate",true);

			return;
		}
		webView.loadUrl(targetUrl);

		PageManger.onTracePageEnd(this,"onCreate",true);
	}

	@Override
	protected void onPause() {
		// Each lifecycle callback brackets its super call with begin and end markers under the
		// callback's name, so the traced span covers only the superclass work.
		PageManger.onTracePageBegin(this,"onPause",true);
		super.onPause();
		PageManger.onTracePageEnd(this,"onPause",true);

	}

	@Override
	protected void onRestart() {
		LaunchManager.onTracePage(this,"page_onReStart",true);
		super.onRestart();
	}

	@Override
	protected void onResume() {
		PageManger.onTracePageBegin(this,"onResume",true);
		super.onResume();
		PageManger.onTracePageEnd(this,"onResume",true);
		// The resume launch marker is logged only after the page trace has ended, and it passes
		// false where the other launch markers pass true.
		LaunchManager.onTracePage(this,"page_onResume",false);
	}

	@Override
	protected void onStart() {
		LaunchManager.onTracePage(this,"page_onStart",true);
		PageManger.onTracePageBegin(this,"onStart",true);
		super.onStart();
		PageManger.onTracePageEnd(this,"onStart",true);
	}

	@Override
	protected void onStop() {
		// onStop records only a launch marker, with no page begin/end pair.
		LaunchManager.onTracePage(this,"page_onStop",true);

		super.onStop();
	}
}
