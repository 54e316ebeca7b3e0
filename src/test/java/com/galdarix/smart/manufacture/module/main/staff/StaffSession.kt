package com.galdarix.smart.manufacture.module.main.staff

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** A staff (AAC) session as the login leaves it, and waiting for the stub server's answers. */
object StaffSession {

    fun login(stubServer: StubServerRule, username: String, userId: String, saleCode: String, fullName: String) {
        unregisterLeftovers()
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = stubServer.issueToken(username)
        PreferenceUtil.suserId = userId
        PreferenceUtil.suserLoginId = username
        PreferenceUtil.sfullname = fullName
        PreferenceUtil.saleCode = saleCode
        PreferenceUtil.localLan = "en"
    }

    /**
     * Screens other tests of the JVM left open stay registered on the shared EventBus, where a token
     * error would sign this test's session out; they are taken off before a session starts.
     */
    private fun unregisterLeftovers() {
        val field = org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        val subscribers = (field.get(org.greenrobot.eventbus.EventBus.getDefault()) as Map<*, *>).keys.toList()
        subscribers.forEach { org.greenrobot.eventbus.EventBus.getDefault().unregister(it) }
    }

    /** Idles the main looper until the condition holds (up to about 5 s). */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for: $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    /** Lets pending answers arrive for a while without expecting anything. */
    fun settle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The mini-apps started in the mPaaS host stand-in, newest first: app id to launch parameters. */
    fun startedApps(): List<Pair<String, Bundle>> =
        LauncherApplicationAgent.getInstance().microApplicationContext.topApps.map { it.appId to it.params }

    /** Copies the named lists of the stub server's store; the returned function puts them back as they were. */
    fun keep(stubServer: StubServerRule, vararg names: String): () -> Unit {
        val copies = names.associateWith { stubServer.store().list(it).deepCopy() }
        return {
            copies.forEach { (name, copy) ->
                val list = stubServer.store().list(name)
                while (list.size() > 0) list.remove(0)
                list.addAll(copy)
            }
        }
    }

    /** Every version the app asks for (client type 1) becomes the given one. */
    fun publishVersion(stubServer: StubServerRule, version: String, mustUpdate: Boolean) {
        stubServer.store().list("versions").map { it.asJsonObject }.filter { it.get("clientType").asString == "1" }.forEach {
            it.addProperty("version", version)
            it.addProperty("mustUpdate", mustUpdate)
        }
    }

    /** Marks an announcement read or unread for a user in the stub server's store. */
    fun setRead(stubServer: StubServerRule, announcementId: Long, userId: String, read: Boolean) {
        val readBy = stubServer.store().find("announcements", "id", announcementId.toString()).getAsJsonArray("readBy")
        readBy.remove(com.google.gson.JsonPrimitive(userId))
        if (read) readBy.add(userId)
    }

    fun clearStartedApps() = LauncherApplicationAgent.getInstance().microApplicationContext.clearTopApps()
}
