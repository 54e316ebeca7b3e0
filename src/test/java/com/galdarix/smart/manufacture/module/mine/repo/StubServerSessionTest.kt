/*
 * Calls SaleCodeRepository's query for a user's sales orgs against the stub server, inside a plain
 * Application. The test object itself is registered on the default EventBus so that it can count
 * OnTokenErrorEvent posts. With a token the server does not know, the call must fail with
 * TokenErrorException and post exactly one event. With a token issued for a stored user, it must
 * return a successful ApiResult whose org codes come back in stored order.
 */
package com.galdarix.smart.manufacture.module.mine.repo

import android.app.Application
import android.os.Looper
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.event.OnTokenErrorEvent
import com.galdarix.mainlib.http.exception.TokenErrorException
import com.galdarix.smart.manufacture.entity.SaleCode
import com.galdarix.testsupport.StubServerRule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The app's staff repository, Retrofit service and token handling against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this test needs no app start
class StubServerSessionTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Events received while the test is registered; the test asserts their count.
     */
    private val tokenErrors = mutableListOf<OnTokenErrorEvent>()

    @Subscribe
    fun onTokenError(event: OnTokenErrorEvent) {
        tokenErrors.add(event)
    }

    /**
     * Registration on the default bus is paired with unregistration after each test, so no test
     * object stays subscribed.
     */
    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Waits up to 10 000 ms for the observer to terminate, idling the main looper between 50 ms
     * waits so that main-thread deliveries arrive. On timeout it returns quietly and leaves the
     * failure to the assertions that follow.
     */
    private fun <T : Any> await(observer: io.reactivex.rxjava3.observers.TestObserver<T>) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!observer.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun wrongTokenEndsTheSessionAndRightTokenGetsTheStoredSalesOrgs() {
        // A token the server never issued makes the repository fail and post the token error.
        PreferenceUtil.suserToken = "not-a-token"
        val refused = SaleCodeRepository().querySalesOrgByUserId("10001").test()
        await(refused)
        refused.assertError(TokenErrorException::class.java)
        assertEquals(1, tokenErrors.size)

        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        val answered = SaleCodeRepository().querySalesOrgByUserId("10001").test()
        await(answered)
        answered.assertNoErrors()
        // values().single() requires exactly one emission.
        val result = answered.values().single() as ApiResult<*>
        assertTrue(result.isSuccess)
        @Suppress("UNCHECKED_CAST")
        val codes = (result.data as List<SaleCode>).map { it.salesOrgCode }
        assertEquals(listOf("S100", "S200"), codes)
    }
}
