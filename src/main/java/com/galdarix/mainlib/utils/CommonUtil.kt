package com.galdarix.mainlib.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import com.galdarix.baselib.utils.BaseUtil
import com.galdarix.mainlib.app.MainPathConst
import com.galdarix.mainlib.app.ServerMultiLanEcode

object CommonUtil {

    @JvmStatic
    fun isDebug(): Boolean {
        return BaseUtil.isDebug()
    }

    // ---- Server error results ----

    /**
     * Shows a failed result as a toast: the localized text for a known ecode, else the server's
     * msg (ServerMultiLanEcode).
     */
    @JvmStatic
    fun showErrorMsg(context: Context?, msg: String?, ecode: String?) {
        if (context == null) return
        ServerMultiLanEcode.showServerError(context, msg, ecode, null)
    }

    @JvmStatic
    fun showApiError(context: Context?, msg: String?, ecode: String?) {
        showErrorMsg(context, msg, ecode)
    }

    @JvmStatic
    fun showError(context: Context?, msg: String?, ecode: String?) {
        showErrorMsg(context, msg, ecode)
    }

    @JvmStatic
    fun showErrorMessage(context: Context?, msg: String?, ecode: String?) {
        showErrorMsg(context, msg, ecode)
    }

    @JvmStatic
    fun showErrorToast(context: Context?, msg: String?, ecode: String?) {
        showErrorMsg(context, msg, ecode)
    }

    @JvmStatic
    fun handleError(context: Context?, msg: String?, ecode: String?) {
        showErrorMsg(context, msg, ecode)
    }

    @JvmStatic
    fun handleApiError(context: Context?, msg: String?, ecode: String?) {
        showErrorMsg(context, msg, ecode)
    }

    /**
     * Shows a failed result in a dialog with one OK button: the server's msg and ecode as
     * received, one per line (an empty one is left out).
     */
    @JvmStatic
    fun showErrorDialog(context: Context?, msg: String?, ecode: String?) {
        if (context == null) return
        val text = listOf(msg, ecode).filter { !it.isNullOrEmpty() }.joinToString("\n")
        if (text.isEmpty()) return
        AlertDialog.Builder(context)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    // ---- Dialogs ----

    /**
     * Prepares a DialogFragment's dialog before its view is made: no title bar and a transparent
     * window, so the layout draws its own background.
     */
    @JvmStatic
    fun initDialog(dialog: Dialog?) {
        if (dialog == null) return
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // ---- File addresses ----

    /**
     * The address of a stored file: a full http(s) address is kept, a bare file name is put after
     * the file service path (MainPathConst.sysFileUrl). Null or empty gives "".
     */
    @JvmStatic
    fun getImageUrl(fileName: String?): String {
        if (fileName.isNullOrEmpty()) return ""
        if (fileName.startsWith("http://") || fileName.startsWith("https://")) return fileName
        // The image selector previews pictures of the device by their path.
        if (java.io.File(fileName).exists()) return fileName
        return MainPathConst.sysFileUrl + fileName
    }

    @JvmStatic
    fun concatFileUrl(fileName: String?): String {
        return getImageUrl(fileName)
    }

    @JvmStatic
    fun getFullUrl(fileName: String?): String {
        return getImageUrl(fileName)
    }

    @JvmStatic
    fun toFullUrl(fileName: String?): String {
        return getImageUrl(fileName)
    }

    @JvmStatic
    fun getAvatarUrl(fileName: String?): String {
        return getImageUrl(fileName)
    }

    @JvmStatic
    fun getFullPath(fileName: String?): String {
        return getImageUrl(fileName)
    }

    @JvmStatic
    fun buildFileUrl(fileName: String?): String {
        return getImageUrl(fileName)
    }

    @JvmStatic
    fun getGlideModel(fileName: String?): Any {
        return getImageUrl(fileName)
    }

    /**
     * The part after the last "/", e.g. the stored name of an avatar address.
     */
    @JvmStatic
    fun getFileName(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return url.substringAfterLast('/')
    }

    // ---- Links and the app store ----

    /**
     * Opens url in the app that handles it (the browser for web pages). Nothing happens without a
     * context or url, or when no app handles it.
     */
    @JvmStatic
    fun openBrowser(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        openBrowser(context, url)
    }

    @JvmStatic
    fun openLink(context: Context?, url: String?) {
        openBrowser(context, url)
    }

    @JvmStatic
    fun openFile(context: Context?, fileUrl: String?) {
        openBrowser(context, fileUrl)
    }

    private fun marketIntent(context: Context): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * True when an app store is installed that can show this app's page.
     */
    @JvmStatic
    fun isAppStoreAvailable(context: Context): Boolean {
        return marketIntent(context).resolveActivity(context.packageManager) != null
    }

    /**
     * Opens this app's page in the app store, or its Google Play web page when no store is
     * installed.
     */
    @JvmStatic
    fun openAppStore(context: Context) {
        try {
            context.startActivity(marketIntent(context))
        } catch (e: ActivityNotFoundException) {
            openBrowser(context, "https://play.google.com/store/apps/details?id=" + context.packageName)
        }
    }

    @JvmStatic
    fun openStore(context: Context) {
        openAppStore(context)
    }

    @JvmStatic
    fun openMarket(context: Context) {
        openAppStore(context)
    }

    // ---- Versions ----

    /**
     * True when version is higher than the installed versionName. Both are compared part by part
     * between the dots as numbers (digits only; a missing part counts as 0), e.g. "2.10.0" is
     * higher than "2.9.5".
     */
    @JvmStatic
    fun isNewVersion(context: Context?, version: String?): Boolean {
        if (version.isNullOrEmpty()) return false
        val current = VersionUtil.getVersionName(context) ?: return false
        val newParts = version.split(".")
        val currentParts = current.split(".")
        for (i in 0 until maxOf(newParts.size, currentParts.size)) {
            val newPart = versionPart(newParts, i)
            val currentPart = versionPart(currentParts, i)
            if (newPart != currentPart) return newPart > currentPart
        }
        return false
    }

    @JvmStatic
    fun isNewerVersion(context: Context?, version: String?): Boolean {
        return isNewVersion(context, version)
    }

    @JvmStatic
    fun needsUpdate(context: Context?, version: String?): Boolean {
        return isNewVersion(context, version)
    }

    private fun versionPart(parts: List<String>, index: Int): Long {
        if (index >= parts.size) return 0
        return parts[index].filter { it.isDigit() }.take(18).toLongOrNull() ?: 0
    }

    // ---- Phone numbers ----

    /**
     * The local number without the leading trunk zeros, for numbers sent after an international
     * code, e.g. "0912345678" becomes "912345678".
     */
    @JvmStatic
    fun formatPhoneNumber(phone: String?): String {
        if (phone == null) return ""
        return phone.trim().trimStart('0')
    }

    @JvmStatic
    fun formatPhone(phone: String?): String {
        return formatPhoneNumber(phone)
    }

    @JvmStatic
    fun normalizePhone(phone: String?): String {
        return formatPhoneNumber(phone)
    }
}
