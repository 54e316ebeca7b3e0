/*
 * Sends each request through an OkHttp client with RUMInterceptor to a local server, then reads
 * the headers from the request that the response reports as sent. NetManager's trace config is the
 * state shared between steps: configure replaces it between sends, and the @After hook clears it
 * so that no config carries into the next test.
 */
package com.efs.sdk.net

import android.app.Application
import com.efs.sdk.net.a.TraceContextCache
import com.efs.sdk.net.inject.RUMNetworkConfig
import com.galdarix.testsupport.StubServerRule
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** Network tracing: RUMInterceptor on an OkHttp client puts the configured trace header on a real request to the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RUMInterceptorTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Built before any config is set; the later sends show that the config current at each send is
     * the one applied.
     */
    private val client = OkHttpClient.Builder().addInterceptor(RUMInterceptor()).build()

    @After
    fun noConfig() = NetManager.setInjectTraceConfig(null)

    /** The request as it went to the server, after the interceptor. */
    private fun sent(path: String): Request =
        client.newCall(Request.Builder().url(stubServer.baseUrl() + path).build()).execute().use { it.request }

    /**
     * Builds a config with one header kind and the given URL fragments to ignore.
     */
    private fun configure(header: String, vararg ignored: String) = NetManager.setInjectTraceConfig(
        RUMNetworkConfig.builder().injectTraceHeader(header).injectTraceIgnoreUrls(arrayOf(*ignored)).build())

    @Test
    fun eachTraceHeaderKindIsInjected_ignoredUrlsAndNoConfigAreSentUnchanged() {
        val path = "api/gtmmessage/rsa/getPublicPair"
        // With no config, no trace header is added.
        assertNull(sent(path).header("traceparent"))

        configure(RUMNetworkConfig.W3C_TRACE_HEADER)
        val traceparent = sent(path).header("traceparent")!!
        assertTrue(traceparent.matches(Regex("00-[0-9a-f]{32}-[0-9a-f]{16}-01")))
        // The request is done, so its injector is no longer cached.
        assertNull(TraceContextCache.getInstance().getInjector(traceparent))
        configure(RUMNetworkConfig.B3_TRACE_HEADER)
        // b3 is trace id, span id and the sampled flag 1.
        assertTrue(sent(path).header("b3")!!.matches(Regex("[0-9a-f]+-[0-9a-f]+-1")))
        configure(RUMNetworkConfig.SENTRY_TRACE_HEADER)
        assertTrue(sent(path).header("sentry-trace")!!.matches(Regex("[0-9a-f]+-[0-9a-f]+-1")))
        configure(RUMNetworkConfig.SW8_TRACE_HEADER)
        // The first field of sw8 is the sample flag.
        assertEquals("1", sent(path).header("sw8")!!.substringBefore('-'))

        // A URL that contains an ignored entry gets no header, even with a header kind configured.
        configure(RUMNetworkConfig.W3C_TRACE_HEADER, "getPublicPair")
        assertNull(sent(path).header("traceparent"))
    }

    @Test
    fun aSendThatFailsOnTheNetworkIsReported_notSentAgain() {
        configure(RUMNetworkConfig.W3C_TRACE_HEADER)
        var sends = 0
        // The extra interceptor runs after RUMInterceptor and throws on each send, so no request
        // reaches the server.
        val dropped = client.newBuilder().addInterceptor { sends++; throw IOException("connection reset") }.build()
        assertThrows(IOException::class.java) {
            dropped.newCall(Request.Builder().url(stubServer.baseUrl() + "api/gtmmessage/rsa/getPublicPair").build()).execute()
        }
        // The call is tried exactly once, and the IOException reaches the caller.
        assertEquals(1, sends)
    }
}
