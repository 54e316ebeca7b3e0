/*
 * Applies and switches the app language, keeping the chosen code in PreferenceUtil.
 * applySavedLanguage turns the stored code into a Locale and pushes it into a context's resources.
 * changeLanguage only stores a new code and broadcasts an in-app action, which receivers
 * registered through registerLanguageReceiver hear. Each receiver must be unregistered with the
 * same object.
 */
package com.galdarix.mainlib.app.language;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.galdarix.mainlib.app.PreferenceUtil;

import java.util.Locale;

public abstract class LanguageUtil {
    /**
     * An empty stored code is treated as "en", which matches toLocale's own fallback.
     */
    public static void applySavedLanguage(Context context) {
        String lan = PreferenceUtil.getLocalLan();
        if (TextUtils.isEmpty(lan)) {
            lan = "en";
        }
        Locale locale = LanguageType.toLocale(lan);
        updateLocale(context, locale);
    }

    /**
     * Only saves and announces the new code and does not call updateLocale, so the language takes
     * effect where receivers or a later applySavedLanguage apply it. Nothing is stored when nlan
     * equals the current code, and an empty stored code counts as "en".
     */
    public static void changeLanguage(Context context, String nlan) {
        String lan = PreferenceUtil.getLocalLan();
        if (TextUtils.isEmpty(lan)) {
            lan = "en";
        }
        if (TextUtils.equals(lan, nlan)) {
            return;
        }
        PreferenceUtil.setLocalLan(nlan);
        Intent intent = new Intent("com.galdarix.smart.manufacture.CHANGE_LAN");
        // From API 33 the broadcast is addressed to this app's own package.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }

    public static void registerLanguageReceiver(Context context,
                                                BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galdarix.smart.manufacture.CHANGE_LAN");
        // From TIRAMISU the receiver is registered as not exported, so other apps cannot deliver
        // the action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver,
                    intentFilter);
        }
    }

    public static void unregisterLanguageReceiver(Context context,
                                                  BroadcastReceiver broadcastReceiver) {
        context.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Sets the process-wide default locale as well as this context's resource configuration. The
     * Context returned by createConfigurationContext is not kept; the resources in hand change
     * through updateConfiguration.
     */
    public static void updateLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, displayMetrics);
        } else {
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

}
