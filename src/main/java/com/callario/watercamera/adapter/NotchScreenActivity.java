/*
 * Shows a full-screen activity whose rl_all layout is inset away from a notch. onCreate picks a
 * notch type and a support flag from the device brand, then asks NotchPhoneUtils to set the
 * margins. onConfigurationChanged repeats that call with the same stored values whenever a
 * configuration change reaches the activity. The other lifecycle overrides only wrap the
 * superclass calls in page tracing calls.
 */
package com.callario.watercamera.adapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.efs.sdk.launch.LaunchManager;
import com.callario.watercamera.R;
import com.umeng.pagesdk.PageManger;

/**
 * 全屏显示，并根据手机品牌判断是否有刘海，调整非全屏区域的边距以避开刘海区域
 */
public class NotchScreenActivity extends AppCompatActivity {

    /** 刘海屏类型
     *  1 == vivoNotch
     *  2 == huaweiNotch
     *  3 == OppoNotch
     * */
    private int notchType;
    /** 刘海屏手机 */
    private Boolean notchSupported = false;
    /** 非全屏区域 */
    RelativeLayout rootLayout;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Margins are recomputed before the superclass handles the change, reusing the brand
        // detection done once in onCreate.
        NotchPhoneUtils.applyNotchMargins(this, notchSupported, notchType, rootLayout);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        //从此调用全屏模式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both this flag and the no-title request above come before setContentView, because window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_notch_screen);
        //获取非全屏区域
        rootLayout = this.findViewById(R.id.rl_all);
        //获取手机渠道品牌
        String mBrand = NotchPhoneUtils.getBrand();
        //判断品牌，根据不同品牌获取布局的间距
        if ("vivo".equals(mBrand)) {
            notchSupported = NotchPhoneUtils.hasVivoNotch(this);
            notchType = 1;
        } else if ("HUAWEI".equals(mBrand)) {
            notchSupported = NotchPhoneUtils.hasHuaweiNotch(this);
            notchType = 2;
        } else if ("OPPO".equals(mBrand)) {
            notchSupported = NotchPhoneUtils.hasOppoNotch(this);
            notchType = 3;
        }
        // For any brand other than the three exact, case-sensitive matches above, notchSupported
        // stays false and notchType stays 0, so this call changes nothing.
        NotchPhoneUtils.applyNotchMargins(this, notchSupported, notchType, rootLayout);

        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    @Override
    protected void onPause() {
        // Begin and end tracing calls bracket the super call, so the traced span covers just this
        // lifecycle step.
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
