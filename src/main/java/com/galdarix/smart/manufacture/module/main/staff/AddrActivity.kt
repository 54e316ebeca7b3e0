/*
 * Shows the device's latitude, longitude and a looked-up street address on one screen. Each resume
 * and each tap on the confirm button builds a new Play services API client. Once it connects, a
 * high-accuracy fused location request starts after a settings check, and the first fix it
 * delivers is passed to getRequest2. If the client fails to connect or is suspended, the last
 * known GPS fix is used and later GPS updates go to locationListener instead. getRequest2 writes
 * the coordinates into the view and asks the geocoding service for an address, which is shown only
 * when the response status is OK.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import com.efs.sdk.launch.LaunchManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ktx.language
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityAddrBinding
import com.galdarix.smart.manufacture.module.common.LocService
import com.galdarix.smart.manufacture.utils.MapManager
import com.galdarix.smart.manufacture.entity.LoRes
import com.umeng.pagesdk.PageManger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AddrActivity : BaseSToolbarActivity() {
    lateinit var binding: ActivityAddrBinding
    /**
     * Read once on first access, so every label on this screen uses the language data present at
     * that moment.
     */
    private val languageDataBean by lazy { language }
    private var locationManager: LocationManager? = null
    private var locationRequest: LocationRequest? = null
    private var locationProviderClient: FusedLocationProviderClient? = null
    /**
     * Overwritten by each fused result before its coordinates are read and sent on.
     */
    private var lastKnownLocation: Location? = null
    /**
     * Holds only the newest client, so initGooglePlayService can disconnect the previous one and
     * onDestroy can disconnect the last one.
     */
    private var googleApiClient: GoogleApiClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace calls come before super.onCreate so the measured span includes the base
        // class's setup.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true).autoDarkModeEnable(true).navigationBarColor(R.color.color_F5F5F5).navigationBarDarkIcon(true).init()
        binding = ActivityAddrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        binding.tv1.text= languageDataBean?.gtM_latitude
        binding.tv2.text= languageDataBean?.gtM_longitude
        binding.tvOk.text= languageDataBean?.gtM_getMyLocation
        title = languageDataBean?.gtM_myLocation
        // Set here, before initListener and onResume, because the fallback paths in
        // initGooglePlayService read it.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    private fun initListener() {
        binding.tvOk.setOnClickListener{
            LogUtil.logMessage("click")
            initGooglePlayService()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (locationManager != null) {
            // Either the GPS fallback or the fused path may have registered updates, so both are
            // removed. The fused client is still null if startNewLocation never ran.
            locationManager!!.removeUpdates(locationListener)
        }
        locationProviderClient?.removeLocationUpdates(locationCallback)
        // Setting the field to null after disconnecting leaves nothing for a later call to
        // disconnect again.
        googleApiClient?.disconnect()
        googleApiClient = null
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // Runs on every resume, including the return from a settings screen, so the lookup
        // restarts each time the screen comes back.
        initGooglePlayService()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    /**
     * The fused-location callback. It processes one fix per started request, because it
     * unregisters itself as soon as a result arrives.
     */
    var locationCallback:LocationCallback=object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            val availability= locationAvailability.isLocationAvailable
            // Availability is only logged here; when it is false, no fallback is started.
            Log.e("ddd", "数量3：${availability}")
        }

        override fun onLocationResult(locationResult: LocationResult) {
            // Removing the request first stops the 1 ms interval set in initGoogleLocation from
            // producing a flood of geocode calls.
            locationProviderClient!!.removeLocationUpdates(this)
            lastKnownLocation = locationResult.lastLocation
            val latitude = lastKnownLocation!!.latitude
            val longitude = lastKnownLocation!!.longitude
            LogUtil.logMessage("latitude3:$latitude")
            LogUtil.logMessage("longitude3:$longitude")
            getRequest2(this@AddrActivity, lastKnownLocation)
        }
    }
    @SuppressLint("MissingPermission")
    private fun startNewLocation() {
        // The client is created on first use and reused on later calls.
        if(locationProviderClient == null) locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        Log.e("ddd", "startGoogleLocation11: 开始Google定位")
        // Returns without requesting when initGoogleLocation has not built a request yet. The only
        // caller is the settings-check success listener, and that runs after the request is built.
        locationRequest?:return
        locationProviderClient!!.requestLocationUpdates(locationRequest!!, locationCallback, Looper.getMainLooper())
            .addOnSuccessListener {
                Log.e("ddd", "onSuccess: ")
            }
    }
    @SuppressLint("MissingPermission")
    private fun initGooglePlayService() {
       // Kept so the failure lambda below can reach the activity's members. The
       // connection-callback object uses this@AddrActivity for the same purpose.
       val customCon=this
        val googleLocationClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnected(bundle: Bundle?) {
                    Log.e("ddd", "onConnected")
                    initGoogleLocation()
                }

                @SuppressLint("MissingPermission")
                override fun onConnectionSuspended(i: Int) {
                    Log.e("ddd", "onConnectionSuspended---i")
                    // The suspended case falls back to the platform GPS provider. A cached fix,
                    // when one exists, is shown at once.
                    val location =locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if(location!=null){
                        val latitude = location.latitude
                        val longitude = location.longitude
                        LogUtil.logMessage("latitude4:$latitude")
                        LogUtil.logMessage("longitude4:$longitude")
                        getRequest2(this@AddrActivity, location)
                    }
                    // Zero time and zero distance mean every GPS update reaches locationListener,
                    // and each one starts a new geocode request.
                    locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
                }
            })
            .addOnConnectionFailedListener { connectionResult ->
                Log.e("ddd", "onConnectionFailed---"+connectionResult.errorCode+"---"+connectionResult.errorMessage)
                // Same fallback as onConnectionSuspended: show the cached GPS fix, then listen for
                // live GPS updates.
                val location =customCon.locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if(location!=null){
                    val latitude = location.latitude
                    val longitude = location.longitude
                    LogUtil.logMessage("latitude4:$latitude")
                    LogUtil.logMessage("longitude4:$longitude")
                    customCon.getRequest2(customCon, location)
                }
                customCon.locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, customCon.locationListener)
            }
            .build()
        // The old client is disconnected before it is replaced. Otherwise each resume or tap would
        // leave another client connected.
        googleApiClient?.disconnect()
        googleApiClient = googleLocationClient
        googleLocationClient.connect()
    }

    private fun initGoogleLocation() {
        try {
            // Asks for high-accuracy updates every 1 ms. The update count is large, but
            // locationCallback removes the request after its first result.
            locationRequest = LocationRequest.create()?.apply {
                interval = 1
                fastestInterval = 1
                numUpdates = 10000000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
            val client= LocationServices.getSettingsClient(this)
            // Checks the device settings against the request. Only success starts fused updates.
            // On failure nothing is started and no fallback runs, so no fix arrives from this
            // path.
            val task = client.checkLocationSettings(builder.build())

            // The activity-scoped overload removes this listener when the activity stops, so a
            // late result does not start updates on a stopped screen.
            task.addOnSuccessListener(this) {
                Log.e("TAG", "onSuccess")
                startNewLocation()
            }

            task.addOnFailureListener(this) { e ->
                Log.e("dddd","onFailure")
                if (e is ResolvableApiException) {
                    // 不尝试弹出定位设置的解决方案
                }
            }
        } catch (e: java.lang.Exception) {
            // 定位初始化失败时忽略
        }
    }

    // 判断是否支持GPS硬件
    val isHasGPSModule: Boolean
        get() {
            // 获取系统的所有定位方式（网络定位，GPS定位，被动定位）
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            // True whenever GPS is among all providers, whether or not it is currently enabled.
            val providers = locationManager.allProviders
            return if (providers.contains(LocationManager.GPS_PROVIDER)) {
                true
            } else {
                false
            }
        }

    /*
     * 定位服务未打开时跳转系统设置界面
     * */
    private fun checkLocationServiceOpen() {
        // When the system location mode is off, this opens the system location settings screen.
        // Otherwise it only logs.
        if (isLocServiceEnable(this)) {
            LogUtil.logMessage("opened")
            // 定位服务已打开
        } else {
            LogUtil.logMessage("no opened")
            // 定位服务未打开
            val intent = Intent()
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }
    }

    fun isLocServiceEnable(context: Context): Boolean {
        return try {
            // A missing LOCATION_MODE setting is caught below and treated as location being off.
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /*
    判断GPS或网络位置服务是否开启
     */
    private fun isLocationServiceOpen(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // True if either the GPS provider or the network provider is enabled.
        return if (gpsIsOpen || networkProvider) {
            true
        } else {
            false
        }
    }


    @SuppressLint("MissingPermission")
    fun getLocationInfo() {
        // Picks the most accurate cached fix across the enabled providers. Accuracy is a radius in
        // meters, so smaller is better. For example, GPS at 12 m beats network at 30 m.
        if (isLocationServiceOpen()) {
            var location: Location? = null
            val list =
                locationManager?.getProviders(true)
            for (value in list!!) {
                val lastKnownLocation = locationManager?.getLastKnownLocation(value)
                if (lastKnownLocation != null) {
                    Log.e("addr", value + " 精度为：" + lastKnownLocation.accuracy)
                    // The first non-null fix becomes the candidate. Later fixes replace it only
                    // when their accuracy is strictly better, so on a tie the earlier provider in
                    // the list wins.
                    if (location == null) {
                        location = lastKnownLocation
                    } else if (lastKnownLocation.accuracy < location.accuracy) {
                        location = lastKnownLocation
                    }
                }
                if (lastKnownLocation == null) {
                    Log.e("addr", value + " 获取到的位置为null")
                }
            }
            // If no provider has a cached fix, nothing is shown and no request is sent.
            if (location != null) {
                Log.e(
                    "addr",
                    "精度最高的获取方式：" + location.provider + " 经度：" + location.longitude + "  纬度：" + location.latitude
                )
                getRequest2(
                    this,
                    location
                )
            }
        } else {
            //提示用户到系统设置界面去打开定位服务
            Toast.makeText(this, "请跳转到系统设置中打开定位服务", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Receives updates from the platform GPS provider registered in the fallback paths. Every
     * change triggers getRequest2.
     */
    var locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            //用户位置发生改变时，获取经纬度更新位置信息
            val latitude = location.latitude
            val longitude = location.longitude
            LogUtil.logMessage("latitude4:$latitude")
            LogUtil.logMessage("longitude4:$longitude")
            getRequest2(this@AddrActivity, location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            //定位状态变化回调，不做处理
        }
    }

    /**
     * Shows the coordinates, then sends an asynchronous reverse-geocode request. The progress
     * dialog opened here is closed in both Retrofit callbacks.
     */
    fun getRequest2(con: Activity, loc: Location?) {
        val latitude =
            loc?.latitude
        val longitude =
            loc?.longitude
        // With a null loc, both fields read "null" and the query sent below becomes "null,null".
        binding.tvLat.text="" + latitude
        binding.tvLog.text="" + longitude
        ProgressDialog.showProgress(con)
        Log.e("zyx","localLan："+ PreferenceUtil.localLan)
        Log.e("zyx","defaultLan："+ PreferenceUtil.defaultLan)
        // A new Retrofit instance and service are built on every call, pointed at
        // MapManager.geocodeHost.
        val retrofit = Retrofit.Builder()
            .baseUrl(MapManager.geocodeHost)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
        val repo = retrofit.create(
            LocService::class.java
        )
        // The position is sent as "latitude,longitude", for example "31.2,121.5", together with
        // the stored local language.
        repo.getGeoInfo(
            "" + latitude + "," + longitude,
            "YOUR_GOOGLE_MAPS_API_KEY", PreferenceUtil.localLan
        ).enqueue(object : Callback<LoRes?> {
            // On failure the dialog is closed and only the error is logged. The address text keeps
            // its previous value.
            override fun onFailure(call: Call<LoRes?>, t: Throwable) {
                Log.e("zyx", t.toString())
                Log.e("zyx", "当前线程：" + Thread.currentThread().name)
                ProgressDialog.dismissProgress()
            }

            override fun onResponse(call: Call<LoRes?>, response: Response<LoRes?>) {
                ProgressDialog.dismissProgress()
                // The dialog is closed before any early return, so an empty body, a null result
                // list or a null first result still clears it.
                val res = response.body() ?: return
                val status = res.status
                if (res.results == null) return
                // Only the first result is used.
                if (res.results.isNotEmpty() && res.results.size > 0
                ) {
                    if (res.results[0] == null) return
                    val formattedAddress =
                        res.results[0]?.formatted_address
                    Log.e("zyx", "status=$status")
                    Log.e("zyx", "formattedAddress=$formattedAddress")
                    Log.e("zyx", "latitude：" + latitude.toString())
                    Log.e("zyx", "longitude：" + longitude.toString())
                    // The address is written only for status "OK", prefixed by the localized "my
                    // location" label. Any other status leaves the previous address in place,
                    // although the coordinates above have already changed.
                    if (status == "OK") {
                        binding.tvAddr1.text = "${languageDataBean?.gtM_myLocation}:$formattedAddress"
                    }
                }
            }
        })
    }
}
