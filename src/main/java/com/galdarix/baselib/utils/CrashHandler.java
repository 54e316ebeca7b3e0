/*
 * Installs itself as the process-wide uncaught exception handler and, when a non-null throwable
 * arrives, gathers a crash report before killing the process. init must run first: it stores the
 * Context that the permission check and settings queries dereference, and keeps the previous
 * default handler for the null-throwable case. collectCrashInfo fills shared maps with the stack
 * trace, app version, Build fields, system and selected secure settings, and dumpsys memory
 * output, all linked under infos. saveCrashLog then writes only the version entries and the stack
 * trace text to a timestamped file under crashDir.
 */
package com.galdarix.baselib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * External storage root plus a gtmtest folder, ending in a separator; crashDir adds a crash
     * subfolder beneath it.
     */
    public static final String baseDir;
    public static final String crashDir;
    /**
     * Created lazily by getInstance on its first call.
     */
    private static CrashHandler instance;
    private final Map secureInfos;
    private final Map systemInfos;
    /**
     * Handler that was installed before init; uncaughtException passes control to it only when
     * handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Report keyed by section name; the section maps are reused, so entries from earlier calls
     * stay unless the same key is written again.
     */
    private final Map infos = new HashMap();
    private final Map packageInfos = new HashMap();
    private final Map deviceInfos = new HashMap();
    private String exceptionInfo;
    private String memoryInfo;
    private Context mContext;

    static {
        String str = Environment.getExternalStorageDirectory() + File.separator + "gtmtest" + File.separator;
        baseDir = str;
        crashDir = str + "crash" + File.separator;
    }

    private CrashHandler() {
        systemInfos = new HashMap();
        secureInfos = new HashMap();
    }

    // Runs "dumpsys meminfo <pid>" and returns its output.
    private String dumpMemoryInfo() {
        // Output lines are joined with \n; if the command or a read fails, the lines read so far
        // are returned, possibly an empty string.
        StringBuffer sb = new StringBuffer();
        ArrayList<String> commandLine = new ArrayList<>();
        commandLine.add("dumpsys");
        commandLine.add("meminfo");
        commandLine.add(Integer.toString(android.os.Process.myPid()));
        String[] command = new String[0];
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec((String[]) commandLine.toArray(command));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Returns the written file name, or null when either storage permission is missing, storage is
     * not mounted, or writing fails. The file holds the package entries as key=value lines
     * followed by the stack trace text.
     */
    private String saveCrashLog() {
        String isWritePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String isReadPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // checkSelfPermission returns 0 for PERMISSION_GRANTED; both read and write must be
        // granted or nothing is written.
        boolean isWritePermissionSuccess = ContextCompat.checkSelfPermission(this.mContext, isWritePermission) == 0;
        boolean isReadPermissionSuccess = ContextCompat.checkSelfPermission(this.mContext, isReadPermission) == 0;
        if (!isWritePermissionSuccess || !isReadPermissionSuccess) {
            return null;
        }
        StringBuffer sb = mapToString(this.packageInfos).append(this.exceptionInfo);
        // The timestamp has one-second resolution and the stream does not append, so two crashes
        // in the same second produce the same name and the later write replaces the earlier file.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String fileName = "CrashLog-" + time + ".log";
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state returns
        // null without writing.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                File dir = new File(crashDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(dir + File.separator + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                return fileName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the full trace of e, also echoed to standard error, followed by each cause's trace
     * again, each ending with CRLF. Because printStackTrace already includes the Caused by
     * sections, causes appear twice in the result.
     */
    private String stackTraceToString(Throwable e) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        e.printStackTrace(pw);
        e.printStackTrace();
        for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(pw);
            pw.append("\r\n");
        }
        pw.close();
        return errors.toString();
    }

    /**
     * Reads every declared field of Build reflectively into deviceInfos by field name; fields that
     * are non-static, null-valued or otherwise unreadable throw inside the loop and are skipped
     * silently.
     */
    public void collectDeviceInfo() {
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                this.deviceInfos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Refreshes each section map first and then links them under infos; memoryInfo and the
     * memory_infos entry hold the same dump string.
     */
    public void collectCrashInfo(Context ctx, Throwable ex) {
        this.exceptionInfo = stackTraceToString(ex);
        collectPackageInfo(ctx);
        collectDeviceInfo();
        this.systemInfos.putAll(collectSystemSettings());
        this.secureInfos.putAll(collectSecureSettings());
        String dumpMemoryInfo = dumpMemoryInfo();
        this.memoryInfo = dumpMemoryInfo;
        this.infos.put("package_infos", this.packageInfos);
        this.infos.put("device_infos", this.deviceInfos);
        this.infos.put("system_infos", this.systemInfos);
        this.infos.put("secure_infos", this.secureInfos);
        this.infos.put("memory_infos", dumpMemoryInfo);
        this.infos.put("exception_infos", this.exceptionInfo);
    }

    /**
     * A null ctx leaves packageInfos unchanged. A missing versionName is stored as the text null,
     * and versionCode is the int code as text, e.g. 12 becomes "12".
     */
    private Map collectPackageInfo(Context ctx) {
        if (ctx == null) {
            return this.packageInfos;
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 1);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = "" + pi.versionCode;
                this.packageInfos.put("versionName", versionName);
                this.packageInfos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return this.packageInfos;
    }

    /**
     * Walks only public String constants of Settings.Secure that are not marked Deprecated and
     * whose names start with WIFI_AP, storing non-null values under the constant's name; needs
     * mContext set by init.
     */
    private Map collectSecureSettings() {
        Map map = new HashMap();
        for (Field field : Settings.Secure.class.getFields()) {
            if (!field.isAnnotationPresent(Deprecated.class) && field.getType() == String.class) {
                String name = field.getName();
                if (name.startsWith("WIFI_AP")) {
                    try {
                        String value = Settings.Secure.getString(this.mContext.getContentResolver(), (String) field.get(null));
                        if (value != null) {
                            map.put(field.getName(), value);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return map;
    }

    /**
     * Same walk over Settings.System without a name filter, so every non-deprecated String key
     * with a non-null value is copied.
     */
    private Map collectSystemSettings() {
        Map map = new HashMap();
        for (Field field : Settings.System.class.getFields()) {
            if (!field.isAnnotationPresent(Deprecated.class) && field.getType() == String.class) {
                try {
                    String value = Settings.System.getString(this.mContext.getContentResolver(), (String) field.get(null));
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    /**
     * Renders each entry as key=value plus CRLF in the map's iteration order, which a HashMap
     * leaves unspecified; e.g. versionCode 12 gives the line versionCode=12.
     */
    public static StringBuffer mapToString(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> set = map.entrySet();
        for (Map.Entry<String, String> entry : set) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
        }
        return sb;
    }

    /**
     * Returns false only for a null throwable; otherwise collects and saves the report and returns
     * true whether or not the file write succeeded.
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        Context context = this.mContext;
        collectCrashInfo(context, ex);
        saveCrashLog();
        return true;
    }

    /**
     * Must be called before any crash, since the context stored here is used by the permission
     * check and the settings queries.
     */
    public void init(Context context) {
        this.mContext = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Logs the message under TAG, with placeholder text for a null throwable or a null message.
     * Any non-null throwable is handled here and then the process is killed and exits with status
     * 1, so the previous handler runs only when e is null and one was saved.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String message;
        if (e == null) {
            message = "Throwable == null";
        } else {
            String message2 = e.getMessage();
            if (message2 == null) {
                message = "Message = null";
            } else {
                message = "Message = " + message2;
            }
        }
        Log.e(TAG, message);
        if (!handleException(e) && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
            return;
        }
        e.printStackTrace();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
