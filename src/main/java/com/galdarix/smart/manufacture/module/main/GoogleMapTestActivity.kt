/*
 * Shows a Google map in hybrid mode and keeps the camera following the device's fused location.
 * Control runs from onCreate to getMapAsync and then onMapReady, which stores the map and asks for
 * fine and coarse location permission. Once the permission is granted, either at once or through
 * onRequestPermissionsResult, requestLocationUpdates starts high-accuracy updates every 3000 ms on
 * the main looper. Each location delivered goes through updateMarkerAndCamera, which uses the
 * shared lastLocation to tell the first fix from later ones. Updates are removed in onDestroy, and
 * the lifecycle callbacks call page and launch tracing hooks around their super calls.
 */
package com.galdarix.smart.manufacture.module.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.efs.sdk.launch.LaunchManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.galdarix.smart.manufacture.R
import com.umeng.pagesdk.PageManger

class GoogleMapTestActivity : AppCompatActivity(), OnMapReadyCallback {

    private var googleMap: GoogleMap? = null

    private val mapPermissionRequestCode = 3002

    /**
     * 当前位置的标记
     */
    private var currentMarker: Marker? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var lastLocation: Location? = null
    /**
     * A result can hold several locations; they are handled in order, so the last one in the batch
     * ends up as lastLocation.
     */
    private val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                updateMarkerAndCamera(location, LatLng(location.latitude, location.longitude))
            }
        }
    }

    /**
     * 更新Marker和镜头
     */
    private fun updateMarkerAndCamera(location: Location, latLng: LatLng) {
        // First fix: creates the single marker and jumps the camera to zoom 14 without animation.
        // Later fixes animate the camera and keep whatever zoom the user has set.
        if (lastLocation == null) {
            currentMarker = googleMap?.addMarker(MarkerOptions().position(latLng).title("Marker"))
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
        } else {
            // Milliseconds between this fix and the previous one, used as the animation duration
            // so the camera motion spans the gap between fixes. For example, fixes 3000 ms apart
            // give a 3000 ms animation. A gap of zero or less, from a repeated or out-of-order
            // timestamp, falls back to the default animated move.
            val time = location.time - lastLocation!!.time
            // With a bearing, the camera turns to the direction of travel, so the marker's own
            // rotation is reset to 0.
            if (location.hasBearing()) {
                if (time <= 0L) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(latLng).zoom(googleMap!!.cameraPosition.zoom)
                                    .bearing(location.bearing).build()))
                } else {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder().target(latLng).zoom(googleMap!!.cameraPosition.zoom)
                                    .bearing(location.bearing).build()), time.toInt(), null)
                }
                currentMarker?.rotation = 0f
            } else {
                // Without a bearing, the camera keeps its current bearing and only the target
                // changes.
                if (time <= 0L) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(latLng, googleMap!!.cameraPosition.zoom))
                } else {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng, googleMap!!.cameraPosition.zoom), time.toInt(), null)
                }

                // Marker rotation is relative to the current camera bearing
                currentMarker?.rotation = location.bearing - (googleMap?.cameraPosition?.bearing ?: 0f)
            }
        }
        // Stored after the update so the next call measures its time gap against this fix.
        lastLocation = location
        Log.e(tag, "currentLocation=$lastLocation")

    }

    /**
     * Lint is silenced because, in this class, the call is reached only from onPermissionGranted.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        fusedLocationProviderClient.requestLocationUpdates(LocationRequest.create().setPriority(
            LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(3000),
            locationCallback,
            Looper.getMainLooper())
    }

    /**
     * 移除请求位置监听器
     */
    private fun removeLocationUpdates() {
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    private var permissionRequestCode = 153
    private val tag: String = GoogleMapTestActivity::class.java.simpleName

    /**
     * Runtime permissions do not exist below API 23, so true is returned there. Otherwise it
     * returns false at the first permission not granted, and an empty array gives true.
     */
    fun hasAllPermissions(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Keeps each permission that is not yet granted or for which the system suggests showing a
     * rationale. The resulting list is what is passed to requestPermissions.
     */
    fun getPermissionsToRequest(permissions: Array<String>): List<String> {
        val permissionsToRequest = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            ) {
                permissionsToRequest.add(permission)
            }
        }
        return permissionsToRequest
    }

    open fun onPermissionDenied(permission: Int) {
        Log.e(tag, "获取权限失败=$permission")
    }

    open fun onPermissionGranted(permission: Int) {
        Log.e(tag, "获取权限成功=$permission")

        requestLocationUpdates()
    }

    /**
     * 获取权限(当权限没有获取时才请求)
     */
    open fun requestPermissionsIfNeeded(permissions: Array<String>, permission: Int) {
        // Stored so that onRequestPermissionsResult only reacts to its own request. onMapReady
        // passes 3002 here, which replaces the initial 153.
        this.permissionRequestCode = permission
        if (hasAllPermissions(permissions)) {
            onPermissionGranted(this.permissionRequestCode)
        } else {
            // If the request throws, the exception is only logged, and neither the granted nor the
            // denied handler runs.
            try {
                ActivityCompat.requestPermissions(this,
                    getPermissionsToRequest(permissions).toTypedArray(),
                    this.permissionRequestCode
                )
            } catch (e: Exception) {
                Log.e("BaseActivity", "获取权限失败 Exception = $e")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        // Created before the map is requested, so it is set before onMapReady can lead to
        // requestLocationUpdates, and before onDestroy uses it.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called back later on the main thread.
        mapFragment.getMapAsync(this)
        PageManger.onTracePageEnd(this, "onCreate", true)

    }

    override fun onDestroy() {
        super.onDestroy()
        removeLocationUpdates()
    }

    override fun onMapReady(googleMap: GoogleMap) {

        // The map is stored before permissions are requested, so location updates start only after
        // googleMap is set.
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID

        requestPermissionsIfNeeded(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
            mapPermissionRequestCode)

        googleMap.isIndoorEnabled = true
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are passed to super only.
        if (requestCode == permissionRequestCode) {
            if (allGranted(grantResults)) {
                onPermissionGranted(permissionRequestCode)
            } else {
                onPermissionDenied(permissionRequestCode)
            }
        }
    }

    /*
        判断result中是否都赋予权限
      */
    fun allGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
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

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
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


    companion object {
        /**
         * Starts the activity with a plain explicit intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, GoogleMapTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
