/*
 * Lays out a full-screen activity so its content stays clear of a display notch. applyNotchMargins
 * reads the current display rotation and, for a caller-supplied notch type, sets a top margin in
 * portrait or left and right margins in landscape on the given view; reverse portrait is left
 * untouched. The detection helpers probe device-specific classes by reflection, or a system
 * feature flag, and the reflection probes log any failure and fall back to false or {0, 0}. Inset
 * sizes come from fixed dp or pixel values, the device-reported notch size, or the system status
 * bar height resource.
 */
package com.callario.watercamera.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Holds only static helpers, so callers use it without an instance.
 */
public abstract class NotchPhoneUtils {
    /**
     * 根据屏幕旋转角度和刘海屏类型设置布局边距
     */
    public static void applyNotchMargins(Activity ctx, Boolean notchSupported, int notchType, ViewGroup rootLayout) {

        // 0 代表竖屏模式，设置顶部边距
        if (NotchPhoneUtils.getDisplayRotation(ctx) == 0) {
            // notchSupported is unboxed here, so a null value throws NullPointerException. Nothing
            // changes when it is false or when notchType is outside 1 to 4. rootLayout must have a
            // FrameLayout parent, because its params are cast to FrameLayout.LayoutParams and any
            // other parent throws ClassCastException.
            if (notchSupported) {
                switch (notchType) {
                    case 1: //vivo
                        //设置relativeLayout布局的顶部边距
                        FrameLayout.LayoutParams vp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                        // 27 dp is scaled by screen density. At density 3.0 it gives (int)(81 +
                        // 0.5) = 81 px. In portrait the bottom margin keeps whatever value it had.
                        vp.topMargin = NotchPhoneUtils.dp2px(ctx, 27);
                        vp.leftMargin = 0;
                        vp.rightMargin = 0;
                        rootLayout.setLayoutParams(vp);
                        break;
                    case 2: //huawei
                        //设置relativeLayout布局的顶部边距为刘海高度
                        int[] ret = NotchPhoneUtils.getHuaweiNotchSize(ctx);
                        FrameLayout.LayoutParams hp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                        // Index 1 of the reported size array becomes the margin. When the probe
                        // failed the array is {0, 0}, so there is no offset.
                        hp.topMargin = ret[1];
                        hp.leftMargin = 0;
                        hp.rightMargin = 0;
                        rootLayout.setLayoutParams(hp);
                        break;
                    case 3: //oppo
                        //设置relativeLayout布局的顶部边距
                        FrameLayout.LayoutParams op = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                        // 80 is raw pixels, not dp, so the visible gap shrinks as screen density
                        // rises.
                        op.topMargin = 80;
                        op.leftMargin = 0;
                        op.rightMargin = 0;
                        rootLayout.setLayoutParams(op);
                        break;
                    case 4: //other
                        // Type 4 uses the status bar height, which is 0 when the system resource
                        // cannot be found.
                        int height = NotchPhoneUtils.getStatusBarHeight(ctx);
                        //设置relativeLayout布局的顶部边距为状态栏高度
                        FrameLayout.LayoutParams obp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                        obp.topMargin = height;
                        obp.leftMargin = 0;
                        obp.rightMargin = 0;
                        rootLayout.setLayoutParams(obp);
                        break;
                }
            }
        } else if (NotchPhoneUtils.getDisplayRotation(ctx) == 90) {
            // Rotations 90 and 270 share the landscape path. Rotation 180 leaves the margins as
            // they were. Each branch condition queries the display rotation again.
            applyLandscapeMargins(ctx, notchSupported, notchType, rootLayout);
        } else if (NotchPhoneUtils.getDisplayRotation(ctx) == 180) {
            // 反向竖屏模式，不做处理
        } else if (NotchPhoneUtils.getDisplayRotation(ctx) == 270) {
            applyLandscapeMargins(ctx, notchSupported, notchType, rootLayout);
        }

    }

    /**
     * Mirrors the portrait switch, but puts the inset on both left and right and zeroes the top
     * and bottom margins, so turning to landscape clears an earlier portrait top margin. For
     * example, type 1 at density 2.75 gives 32 × 2.75 + 0.5 = 88.5, truncated to 88 px on each
     * side.
     */
    private static void applyLandscapeMargins(Activity ctx, Boolean notchSupported, int notchType, ViewGroup rootLayout) {
        // 横屏模式，设置左右边距
        if (notchSupported) {
            switch (notchType) {
                case 1: //vivo
                    //设置relativeLayout布局的左右边距
                    FrameLayout.LayoutParams vp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    vp.leftMargin = NotchPhoneUtils.dp2px(ctx, 32);
                    vp.rightMargin = NotchPhoneUtils.dp2px(ctx, 32);
                    vp.topMargin = 0;
                    vp.bottomMargin = 0;
                    rootLayout.setLayoutParams(vp);
                    break;
                case 2: //huawei
                    //设置relativeLayout布局的左右边距为刘海高度
                    int[] ret = NotchPhoneUtils.getHuaweiNotchSize(ctx);
                    FrameLayout.LayoutParams hp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    // The same index 1 value that serves as the top margin in portrait is applied
                    // to both sides here.
                    hp.leftMargin = hp.rightMargin = ret[1];
                    hp.topMargin = 0;
                    hp.bottomMargin = 0;
                    rootLayout.setLayoutParams(hp);
                    break;
                case 3: //oppo
                    //设置relativeLayout布局的左右边距
                    FrameLayout.LayoutParams op = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    op.leftMargin = 80;
                    op.rightMargin = 80;
                    op.topMargin = 0;
                    op.bottomMargin = 0;
                    rootLayout.setLayoutParams(op);
                    break;
                case 4: //other
                    int height = NotchPhoneUtils.getStatusBarHeight(ctx);
                    //设置relativeLayout布局的左右边距为状态栏高度
                    FrameLayout.LayoutParams obp = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    obp.leftMargin = height;
                    obp.rightMargin = height;
                    obp.topMargin = 0;
                    obp.bottomMargin = 0;
                    rootLayout.setLayoutParams(obp);
                    break;
            }
        }
    }

    /**
     * 华为手机是否有刘海，true有，false没有
     *
     * @param context 应用上下文
     * @return boolean true 有刘海
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            // Loading the class by name through the context's class loader avoids a compile-time
            // dependency. Where the class is absent, ClassNotFoundException is logged and false is
            // returned.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUitl = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUitl.getMethod("hasNotchInScreen");
            // The Class object is passed as the receiver, which reflection ignores when the target
            // method is static. A null result would fail unboxing and be caught by the generic
            // catch.
            ret = (Boolean) get.invoke(HwNotchSizeUitl);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            // Because the return sits in finally, the method returns ret whatever was thrown, even
            // errors the catches above do not handle. The result is therefore false unless the
            // invocation succeeded.
            return ret;
        }
    }

    /**
     * 获取渠道品牌
     *
     * @return String 品牌名称
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取屏幕的旋转角度
     *
     * @param activity 应用上下文
     * @return int 0， 90， 180，270
     */
    public static int getDisplayRotation(Activity activity) {
        // A null activity is treated as portrait.
        if (activity == null) {
            return 0;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();

        // Maps the Surface rotation constants to degrees. Any other value also yields 0.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return 270;

        }
        return 0;
    }

    /**
     * 获取华为刘海尺寸
     *
     * @param context 应用上下文
     * @return int[] 刘海尺寸，获取失败时为 {0, 0}
     */
    public static int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUitl = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUitl.getMethod("getNotchSize");
            // On success the returned array replaces the {0, 0} default. Any failure leaves that
            // default, since finally returns ret.
            ret = (int[]) get.invoke(HwNotchSizeUitl);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /**
     * Vivo手机是否有刘海，true有，false没有
     *
     * @param context 应用上下文
     * @return boolean 刘海屏机型返回true，否则返回false
     */
    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeatureUtilClass = cl.loadClass("android.util.FtFeature");
            Method get = FtFeatureUtilClass.getMethod("isFeatureSupport", int.class);
            // Any failure while loading or invoking leaves ret false, because finally returns it.
            ret = (Boolean) get.invoke(FtFeatureUtilClass, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * OPPO手机是否有刘海，有则为true，没有则为false
     *
     * @param context 应用上下文
     * @return boolean 刘海屏机型返回true，否则返回false
     */
    public static boolean hasOppoNotch(Context context) {
        // Unlike the reflection probes, this check is not wrapped in try and relies only on the
        // package manager's feature list.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * dp转像素
     *
     * @param context  应用上下文
     * @param dipValue dp值
     * @return 像素值
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 11 dp at density 1.5 is 16.5 + 0.5 = 17.0, giving 17 where plain truncation
        // would give 16.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取状态栏高度(像素)
     *
     * @param context 应用上下文
     * @return 状态栏高度，获取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the named resource does not exist, hence the > 0 check
        // before reading the size.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
