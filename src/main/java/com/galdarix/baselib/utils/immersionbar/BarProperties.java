/*
 * Holds the immersive bar settings (colors, alphas, dark-icon flags, fit-window, full-screen and
 * keyboard flags) as a plain value object. The setters are package-private, so only classes in
 * this package can fill it in. Each setter simply stores its argument, with no range check or
 * conversion.
 */
package com.galdarix.baselib.utils.immersionbar;

/**
 * 沉浸式相关属性
 */
public class BarProperties {
    // 透明度
    private int barAlpha;
    // 键盘是否可用
    private boolean keyboardEnable;
    // 沉浸式状态栏颜色
    private int statusBarColor;
    // 状态栏是否使用深色图标
    private boolean darkStatusIcon;
    // 沉浸式导航栏颜色
    private int navigationBarColor;
    // 导航栏是否使用深色图标
    private boolean darkNavigationIcon;
    // 是否适配窗口
    private boolean fitWindow;
    // 状态栏透明度
    private int statusBarAlpha;
    // 导航栏透明度
    private int navigationBarAlpha;
    // 是否全屏
    private boolean fullScreen;

    /**
     * barAlpha is stored apart from statusBarAlpha and navigationBarAlpha; nothing here links
     * them, so setting one leaves the others unchanged.
     */
    void setBarAlpha(int barAlpha) {
        this.barAlpha = barAlpha;
    }

    void setKeyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
    }

    void setDarkStatusIcon(boolean darkStatusIcon) {
        this.darkStatusIcon = darkStatusIcon;
    }

    void setFitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
    }

    /**
     * Colors are kept as plain ints, and no packing or validation happens here.
     */
    void setNavigationBarColor(int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    void setStatusBarAlpha(int statusBarAlpha) {
        this.statusBarAlpha = statusBarAlpha;
    }

    void setNavigationBarAlpha(int navigationBarAlpha) {
        this.navigationBarAlpha = navigationBarAlpha;
    }

    void setDarkNavigationIcon(boolean darkNavigationIcon) {
        this.darkNavigationIcon = darkNavigationIcon;
    }

    void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

}
