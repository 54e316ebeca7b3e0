/*
 * Builds one shared OkHttpClient and caches it. The client's TLS uses the platform's default trust
 * store, and it carries a body-level logger in debug builds plus the two header interceptors.
 * getClient builds the client on its first successful call and returns the cached instance after
 * that.
 */
package com.galdarix.mainlib.http

import android.util.Log
import com.galdarix.baselib.httpbase.interceptor.HeaderInterceptor
import com.galdarix.baselib.httpbase.logger.HttpLogger
import com.galdarix.baselib.utils.BaseUtil
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object OKHttpFactory {

    /**
     * Stays null until a build succeeds; from then on getClient returns this same instance.
     */
    private var client:OkHttpClient? = null
    private val TAG:String = OKHttpFactory::class.java.simpleName

    @JvmStatic
    fun getClient():OkHttpClient{
        if (client != null){
            return client!!
        }
        try {
            // 使用系统默认的证书信任管理器
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory use the system's default certificate
            // store.
            trustManagerFactory.init(null as KeyStore?)
            // first throws NoSuchElementException if no X509TrustManager is returned, and that
            // exception is not among those caught below.
            val trustManager:X509TrustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustManager), SecureRandom())
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory!!

            val builder: OkHttpClient.Builder = OkHttpClient().newBuilder()
            if (BaseUtil.isDebug()){
                val interceptor = HttpLoggingInterceptor(HttpLogger())
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                builder.addInterceptor(interceptor)
            }
            // Application interceptors run in the order they are added. So HeaderInterceptor sees
            // the request before HeaderInterceptorLanguage, which adds Authorization only when
            // none is set yet.
            builder.addInterceptor(HeaderInterceptor())
            builder.addInterceptor(HeaderInterceptorLanguage())
            builder.connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, trustManager)
                .connectionPool(ConnectionPool(0, 5 * 60L, TimeUnit.SECONDS))
                .retryOnConnectionFailure(true)
            client = builder.build()
        }catch (e:NoSuchAlgorithmException){
            e.printStackTrace()
            Log.e(TAG, e.toString())
        }catch (e:KeyManagementException){
            e.printStackTrace()
            Log.e(TAG, e.toString())
        }catch (e:KeyStoreException){
            e.printStackTrace()
            Log.e(TAG, e.toString())
        }

        // If one of the caught exceptions occurred, client is still null here and the !! throws a
        // NullPointerException to the caller.
        return client!!
    }


}
