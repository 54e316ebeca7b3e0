/*
 * Hosts a bridge web view that loads a URL and start parameters taken from the launching intent,
 * and forwards the system-bar insets to JsBridgeInterface. The activity finishes when the web
 * view's close live data emits true. When a page opens a new window, a NewWebView is placed in the
 * overlay container fltContainer and tracked in currentWebView; back presses go to it first, and
 * removeWebView tears it down. File picking from either web view first requests file permission,
 * then starts the GetMultipleContents launcher registered in onCreate; the chosen URIs go to the
 * callback held in fileCallback, which both web views share. Lifecycle callbacks pause and resume
 * the web view and send tracing markers to LaunchManager and PageManger.
 */
package com.galdarix.smart.manufacture.module.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.smart.manufacture.databinding.ActivityJsWebviewBinding
import com.galdarix.smart.manufacture.js_bridge.JsBridgeInterface
import com.galdarix.smart.manufacture.js_bridge.JsBridgeWebView
import com.galdarix.smart.manufacture.utils.PermissionUtils
import com.umeng.pagesdk.PageManger

class JsWebViewActivity : BaseSToolbarActivity() {

    /**
     * Inflated on first access, which happens at setContentView below; every later use of binding
     * gets the same instance.
     */
    private val binding by lazy { inflateBinding() }
    /**
     * The popup web view currently shown in fltContainer, or null when no popup is open.
     */
    private var currentWebView: WebView? = null
    /**
     * The pending file-chooser callback, stored once the permission step runs and cleared after
     * the picker result is delivered to it.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        //启动日志
        LaunchManager.onTracePage(this, "page_onCreate", true)
        // The PageManger begin marker comes before super.onCreate, and the end marker is the last
        // step, so the trace covers the whole setup.
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The status bar is made transparent, so page content draws beneath it; that is why the
        // inset sizes are passed on to the bridge below.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(false).transparentStatusBar().init()

        isWater(true)
        hideTitleBar(true)
        //视图拓展
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above the typed systemBars() insets are read; older versions use
                // the systemWindowInset fields instead.
                val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
                JsBridgeInterface.setTopSafeAreaHeight(systemBars.top)
                JsBridgeInterface.setLeftSafeAreaWidth(systemBars.left)
                JsBridgeInterface.setRightSafeAreaWidth(systemBars.right)
                JsBridgeInterface.setBottomSafeAreaHeight(systemBars.bottom)
            } else {
                JsBridgeInterface.setTopSafeAreaHeight(insets.systemWindowInsetTop)
                JsBridgeInterface.setLeftSafeAreaWidth(insets.systemWindowInsetLeft)
                JsBridgeInterface.setRightSafeAreaWidth(insets.systemWindowInsetRight)
                JsBridgeInterface.setBottomSafeAreaHeight(insets.systemWindowInsetBottom)
            }
            insets
        }
        let {
            // A missing extra becomes an empty string rather than null; the params are set before
            // the URL load starts.
            val url = intent.getStringExtra("url") ?: ""
            val params = intent.getStringExtra("params") ?: ""
            binding.bridgeWebView.setStartParams(params)
            binding.bridgeWebView.loadWebUrl(url)
        }
        // Observed with this activity as lifecycle owner; only a true value closes the screen,
        // false is ignored.
        binding.bridgeWebView.closeLiveData.observe(this) {
            if (it) finish()
        }
        //set FileChooser
        let {
            // The Activity Result API requires registration before the activity reaches STARTED,
            // so the launcher is created here in onCreate rather than when a chooser opens.
            val fileChooserLauncher =
                registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
                    fileCallback?.onReceiveValue(uris.toTypedArray())
                    // Cleared so a later chooser request can store a fresh callback; a cancelled
                    // pick delivers an empty array before this.
                    fileCallback = null
                }
            // Replaces the main web view's chrome client so new windows and file choosers are
            // handled by this activity.
            binding.bridgeWebView.webChromeClient = MainWebChromeClient(fileChooserLauncher)
        }

        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onDestroy() {
        // The web view is released before the superclass teardown runs.
        binding.bridgeWebView.release()
        super.onDestroy()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        binding.bridgeWebView.onPause()
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not just this one,
        // and resumeTimers in onResume undoes it.
        binding.bridgeWebView.pauseTimers()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        binding.bridgeWebView.resumeTimers()
        binding.bridgeWebView.onResume()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }



    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * Back press priority is: go back in the popup's history, else close the popup, else go back
     * in the main web view, else default behaviour.
     */
    override fun onBackPressed() {
        if (binding.fltContainer.isVisible && currentWebView != null) {
            val webView = currentWebView!!
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                removeWebView()
            }
            return
        }
        if (binding.bridgeWebView.canGoBack()) {
            binding.bridgeWebView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * Called both from onBackPressed and from the popup's onCloseWindow; the container is hidden
     * first, and destroy runs only when a popup exists.
     */
    private fun removeWebView() {
        let {
            binding.fltContainer.isVisible = false
            if (currentWebView != null) {
                binding.fltContainer.removeAllViews()
                currentWebView?.destroy()
                currentWebView = null
            }
        }
    }

    private fun inflateBinding() = ActivityJsWebviewBinding.inflate(LayoutInflater.from(this))


    /**
     * The popup web view created by onCreateWindow; each of its three constructors installs the
     * same chrome client and web view client.
     */
    inner class NewWebView : JsBridgeWebView {
        // Supplied after construction by setFileChooserLauncher; while null, a permitted file
        // request launches nothing.
        private var fileChooserLauncher: ActivityResultLauncher<String>? = null

        constructor(context: Context) : super(context) {
            this.setWebChromeClient(object : WebChromeClient() {
                // Called when the page closes its own window, which removes and destroys this
                // popup through the activity.
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    removeWebView()
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    try {
                        PermissionUtils.requestFilePermission(this@JsWebViewActivity) {
                            fileCallback = filePathCallback
                            val acceptTypes = fileChooserParams?.acceptTypes
                            val mimeType = if (acceptTypes != null && acceptTypes.isNotEmpty()) acceptTypes[0] else "*/*"
                            fileChooserLauncher?.launch(mimeType)
                        }
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                        fileCallback?.onReceiveValue(null)
                        fileCallback = null
                        return false
                    }
                    // Returning true tells the WebView that the callback will be answered later
                    // through the launcher result.
                    return true
                }
            })
            this.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    // Returning false lets the popup load every navigated URL itself.
                    return false
                }
            })

        }

        // Same client setup as the one-argument constructor.
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            this.setWebChromeClient(object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    removeWebView()
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    try {
                        PermissionUtils.requestFilePermission(this@JsWebViewActivity) {
                            fileCallback = filePathCallback
                            val acceptTypes = fileChooserParams?.acceptTypes
                            val mimeType = if (acceptTypes != null && acceptTypes.isNotEmpty()) acceptTypes[0] else "*/*"
                            fileChooserLauncher?.launch(mimeType)
                        }
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                        fileCallback?.onReceiveValue(null)
                        fileCallback = null
                        return false
                    }
                    return true
                }
            })
            this.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    return false
                }
            })
        }

        // Same client setup as the one-argument constructor.
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            this.setWebChromeClient(object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    removeWebView()
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    try {
                        PermissionUtils.requestFilePermission(this@JsWebViewActivity) {
                            fileCallback = filePathCallback
                            val acceptTypes = fileChooserParams?.acceptTypes
                            val mimeType = if (acceptTypes != null && acceptTypes.isNotEmpty()) acceptTypes[0] else "*/*"
                            fileChooserLauncher?.launch(mimeType)
                        }
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                        fileCallback?.onReceiveValue(null)
                        fileCallback = null
                        return false
                    }
                    return true
                }
            })
            this.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    return false
                }
            })
        }

        fun setFileChooserLauncher(fileChooserLauncher: ActivityResultLauncher<String>) {
            this.fileChooserLauncher = fileChooserLauncher
        }
    }


    /**
     * Chrome client for the main bridge web view; it shares its launcher with every popup it
     * creates.
     */
    inner class MainWebChromeClient(private val fileChooserLauncher: ActivityResultLauncher<String>) :
        WebChromeClient() {
        // Shows pages opened as new windows in a separate web view over the main one
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // The popup gets the activity's launcher, becomes currentWebView, and replaces any
            // previous child of the container.
            val newWebView = NewWebView(this@JsWebViewActivity)
            newWebView.setFileChooserLauncher(fileChooserLauncher)
            currentWebView = newWebView
            binding.fltContainer.removeAllViews()
            binding.fltContainer.addView(
                newWebView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            binding.fltContainer.isVisible = true
            // The WebView passes a WebViewTransport in resultMsg.obj; setting its webView and
            // sending the message makes the new window's content load into newWebView, and
            // returning true confirms the window was created.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg!!.sendToTarget()
            return true
        }



        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            PermissionUtils.requestFilePermission(this@JsWebViewActivity) {
                fileCallback = filePathCallback
                val acceptTypes = fileChooserParams?.acceptTypes
                val mimeType = if (acceptTypes != null && acceptTypes.isNotEmpty()) acceptTypes[0] else "*/*"
                fileChooserLauncher.launch(mimeType)
            }
            return true
        }
    }
}
