/*
 * Reads a verification code from an incoming SMS through the SMS User Consent flow of Play
 * services. Construction registers the broadcast receiver and the activity-result launcher.
 * requestSmsConsent then starts listening. When a message arrives, the receiver launches the
 * consent intent it carries. If the user approves, the message text comes back in the result, its
 * first run of four digits goes to the listener, and unregister releases the receiver.
 */
package com.galdarix.mainlib.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

/**
 * 验证码自动填充助手类
 */
class AutoFillCaptchaHelper(private val componentActivity: ComponentActivity) {

    // 获取短信客户端对象
    private val smsClient: SmsRetrieverClient = SmsRetriever.getClient(componentActivity)

    // msg监听器
    private var msgListener: OnMsgReceiveListener? = null

    // 短信验证广播接收者
    private val smsVerificationReceiver =
        object : BroadcastReceiver() {
            // Runs on the main thread, because of the main-looper Handler passed at registration.
            override fun onReceive(context: Context, intent: Intent) {
                handleSmsRetrieved(intent)
            }
        }

    /**
     * The permission argument only accepts broadcasts from senders holding
     * SmsRetriever.SEND_PERMISSION.
     */
    init {
        // 注册广播接收者
        componentActivity.registerReceiver(
            smsVerificationReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * Runs as a property initializer during construction. registerForActivityResult must happen
     * before the activity reaches STARTED, so the helper has to be created early, for example in
     * onCreate.
     */
    private val consentLauncher: ActivityResultLauncher<Intent> = componentActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // 提取验证码并回调给监听器
                    val s = extractCaptcha(it)
                    msgListener?.onMsgReceive(s)
                }
            }
        })

    companion object

    interface OnMsgReceiveListener {
        fun onMsgReceive(captcha: String?)
    }

    /**
     * 验证码提取 默认是四位验证码
     * @param intent Intent?
     * @param captchaLength Int
     * @return String
     */
    private fun extractCaptcha(intent: Intent?, captchaLength : Int = 4): String {
        return intent?.let {

            val extractedText: String? = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

            // find() takes the first run of exactly captchaLength digits. With the default of 4,
            // "Code 5821." gives "5821", and "123456" gives "1234".
            val p = Pattern.compile("\\d{$captchaLength}")
            // A null message becomes the string "null", which has no digits, so the result is "".
            val m = p.matcher(extractedText.toString())

            if (m.find()) {
                m.group(0)
            } else {
                ""
            }
        } ?: ""
    }

    fun setOnMsgReceiveListener(listener: OnMsgReceiveListener?) {
        msgListener = listener
    }

    /**
     * 开始验证码回调监听
     */
    fun requestSmsConsent() {
        // A null sender means messages from any sender can trigger the consent prompt.
        smsClient.startSmsUserConsent(null)
    }

    private fun handleSmsRetrieved(intent : Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle? = intent.extras
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            // Only SUCCESS is handled; any other status, such as a timeout, is ignored.
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Shows the system consent prompt; the result reaches consentLauncher's
                        // callback.
                        consentLauncher.launch(consentIntent)
                    } catch (e: ActivityNotFoundException) {
                        // 没有可处理的Activity时忽略
                    }
                }
            }
        }
    }

    /**
     * 取消注册广播接收者
     */
    fun unregister() {
        // Pairs with the registration in init and should be called before the activity is
        // destroyed.
        componentActivity.unregisterReceiver(smsVerificationReceiver)
    }
}
