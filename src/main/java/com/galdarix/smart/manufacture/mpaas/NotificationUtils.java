/*
 * Builds and posts local notifications on one channel. Text pushes open MinAppActivity with the
 * mini program id and message type, and download progress opens the package installer for the APK
 * once it finishes. Every notification goes through getNotificationBuilder, which shortens the
 * title and content and, on Android O and later, registers the channel before returning a builder.
 * The NotificationManager is cached in a static field after the first lookup.
 */
package com.galdarix.smart.manufacture.mpaas;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.galdarix.mainlib.R;

import java.io.File;

public class NotificationUtils {

    /**
     * Channel id used by every notification posted here; on Android O and later it is registered
     * in getNotificationBuilder.
     */
    public static final String APP_NOTIFICATION_CHANEL = "gtm_plus";

    public static final String PENDING_INTENT_EXTRA_DATA = "extra_info";

    /**
     * Each kind has its own id, so a new push replaces only the previous push notification and
     * progress updates replace only their own.
     */
    public static final int NOTIFICATION_ID_FOR_PUSH = 100;
    public static final int NOTIFICATION_ID_FOR_UPDATE_APP = 200;
    public static final int NOTIFICATION_ID_FOR_DOWNLOAD_ATTACHMENT = 300;

    private static NotificationManager manager;

    public static Intent getInstallAppIntent(File file, boolean isNewTask) {
        Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // Before Android N a plain file URI is used; from N on, the file is exposed through the
        // package's FileProvider authority, so package "a.b" gives "a.b.fileprovider", and that
        // provider must be declared for getUriForFile to succeed.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            data = Uri.fromFile(file);
        } else {
            String authority = Utils.getApp().getPackageName() + ".fileprovider";
            data = FileProvider.getUriForFile(Utils.getApp(), authority, file);
            installAPKIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Utils.getApp().grantUriPermission(Utils.getApp().getPackageName(), data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installAPKIntent.setDataAndType(data, "application/vnd.android.package-archive");
        // isNewTask adds FLAG_ACTIVITY_NEW_TASK, which the progress notification requests when it
        // builds the install intent.
        return isNewTask ? installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : installAPKIntent;
    }

    private static NotificationManager getManager(Context context) {
        // Caches the first NotificationManager found; later calls reuse it whatever context they
        // pass.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private static NotificationCompat.Builder getNotificationBuilder(Context context, String title, String content, String channelName) {
        //限制标题和内容的文字个数
        if (title.length() > 20) {
            // title and content must be non-null. A 25-character title keeps its first 20
            // characters plus "...", 23 characters in all.
            title = title.substring(0, 20) + "...";
        }
        if (content.length() > 30) {
            // Content is shortened the same way at 30 characters.
            content = content.substring(0, 30) + "...";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel mChannel = new NotificationChannel(channelName, context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.enableLights(true);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setBypassDnd(true);
            mChannel.setVibrationPattern(new long[]{100, 100, 200});

            // This runs for every notification; re-registering an existing channel id does not
            // reset the importance or other settings already in place.
            getManager(context).createNotificationChannel(mChannel);
        }
        return new NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content);
    }

    public static void cancleNotification(Context context, int notificationID) {
        getManager(context).cancel(notificationID);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotificationProgress(Context context, int notificationID,int progress, String progressText) {
        showNotificationProgress(context, notificationID, progress, progressText, false, null);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotificationText(Context context, int notificationID, String title, String content, String pushType, String miniProgramId) {
        if (context==null){
            return;
        }
        NotificationCompat.Builder builder = getNotificationBuilder(context, title, content, APP_NOTIFICATION_CHANEL);
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(8);
        builder.setWhen(System.currentTimeMillis());
        //发送一个纯文本通知
        Intent intent = new Intent(context, MinAppActivity.class);
        // The tap intent carries the mini program id and message type as extras.
        intent.putExtra("miniProgramId", miniProgramId);
        intent.putExtra("msgType",pushType);
        //FLAG_MUTABLE， 使您的应用能够修改Intent 的extra 数据；
        if (Build.VERSION.SDK_INT >= 31) {
            // Android 12 (API 31) and later need an explicit mutability flag, so MUTABLE is added
            // there. FLAG_CANCEL_CURRENT with request code 0 replaces any earlier push intent, so
            // a tap delivers the newest extras.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE));
        }else {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_CANCEL_CURRENT));
        }
        getManager(context).notify(notificationID, builder.build());
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    public static void showNotificationProgress(Context context, int notificationID,int progress, String progressText, boolean isFinish, String apkPath) {
        // The progress value doubles as the content text, so 45 is shown as "45%" under
        // progressText.
        NotificationCompat.Builder builder = getNotificationBuilder(context, progressText, progress + "%", APP_NOTIFICATION_CHANEL);
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(8);
        builder.setProgress(100, progress, false);
        builder.setWhen(System.currentTimeMillis());
        // The install action is attached only when progress is 100 and isFinish is true, and
        // apkPath must then be non-null.
        if (progress == 100 && isFinish) {
            if (Build.VERSION.SDK_INT >= 31) {
                // Request code 1 keeps this PendingIntent apart from the push one at code 0; from
                // API 31 it is created immutable.
                builder.setContentIntent(PendingIntent.getActivity(context, 1, getInstallAppIntent(new File(apkPath), true), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }else {
                builder.setContentIntent(PendingIntent.getActivity(context, 1, getInstallAppIntent(new File(apkPath), true), PendingIntent.FLAG_CANCEL_CURRENT));
            }
        }
        getManager(context).notify(notificationID, builder.build());
    }
}
