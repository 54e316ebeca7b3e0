/*
 * Shows a saved location on two maps at once, one from the MapView in the binding and one from the
 * SupportMapFragment with id map, and logs camera and tap events. Saved coordinates are read from
 * PreferenceUtil when the activity is built. On each map, addDefaultOverlays draws a marker and a
 * 1000 m circle at those coordinates and moves the camera there, and it draws nothing when either
 * coordinate is null. On the MapView map a tap replaces the single marker held in marker, and each
 * camera idle picks a zoom band with getZoomLevel and redraws one of two fixed marker lists when
 * the band changes. On the fragment map every tap adds another marker, and the lifecycle overrides
 * forward each step to the MapView inside page tracing calls.
 */
package com.galdarix.smart.manufacture.module.main

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityGoogleMapBinding
import com.umeng.pagesdk.PageManger

class GoogleMapActivity : BaseToolbarActivity(), GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMyLocationButtonClickListener {
    private var mMap: GoogleMap? = null
    private var marker: Marker? = null
    /**
     * Hue for the tapped marker; when set, the tap handler swaps the custom icon for a default pin
     * of this hue.
     */
    private var markerHue: Float? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var placesClient: PlacesClient
    private lateinit var activityGoogleMapBinding: ActivityGoogleMapBinding
    private var mapView: MapView? = null
    /**
     * Zoom band last drawn on the MapView map; -1 matches no band that getZoomLevel returns, so
     * the first camera idle always clears the map and draws a marker list.
     */
    private var currentZoomLevel = -1

    private var latitude: Double? = null

    private var longitude: Double? = null

    /**
     * Runs at construction, before onCreate, so the saved coordinates are fixed for the life of
     * the activity; a null preference leaves the field null, which turns off the default overlays
     * and the my-location button override.
     */
    init {
        latitude = PreferenceUtil.latitude?.toDouble()
        longitude = PreferenceUtil.longitude?.toDouble()
    }

    /**
     * Only feeds a log line; a zoom of 12 gives 120.
     */
    private fun getScale(zoom: Float): Float {
        return zoom * 10
    }

    /**
     * Needs both coordinates non-null, since the !! throws otherwise, and both callers check that
     * first. It centres the camera and then sets zoom 12, which falls in band 1, so the MapView
     * map shows listLat once its camera settles there.
     */
    private fun moveToSavedLocation(googleMap: GoogleMap) {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(
                    latitude!!,
                    longitude!!
                )
            )
        )
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(12F))
    }
    fun getZoomLevel(zoom: Float): Int {
        // 1 from zoom 10 upwards, 2 below it; 3 only when the zoom is not a number
        val zoomLevel = when {
            zoom >= 10F -> {
                1
            }
            10F > zoom || zoom >= 0F -> {
                2
            }
            else -> 3
        }
        return zoomLevel
    }
    /**
     * Page tracing begins before super.onCreate and ends at the bottom of this method, after both
     * maps have been requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        activityGoogleMapBinding = ActivityGoogleMapBinding.inflate(layoutInflater)
        val view = activityGoogleMapBinding.root
        setContentView(view)
        activityGoogleMapBinding.btnGoogle.setOnClickListener {
            GoogleMapTestActivity.start(this)
        }
        // Markers for band 1, drawn when the MapView camera settles at zoom 10 or above.
        val listLat = listOf(
            LatLng( 36.12740,120.39443),
            LatLng(36.09032,120.37926),
            LatLng(36.08835,120.41614),
            LatLng(36.07678,120.348990)
        )
        // Markers for band 2, drawn when the MapView camera settles below zoom 10.
        val listRegion = listOf(
            LatLng(36.18971,120.41225),
            LatLng(36.10289,120.34635),
            LatLng(36.12341,120.53044),
            LatLng(36.21971,120.46380),
        )
        placesClient = Places.createClient(this)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mapView = activityGoogleMapBinding.mapView
        // MapView needs its lifecycle calls forwarded by hand; this one gets the saved state, and
        // the overrides below forward start, resume, pause, stop and destroy.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync { googleMap ->

            mMap = googleMap
            googleMap.uiSettings.isRotateGesturesEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            // This needs a granted location permission; without one the map throws a
            // SecurityException and the location layer stays off.
            try {
                googleMap.isMyLocationEnabled = true
            } catch (e: SecurityException) {
                LogUtil.d("zoomLevel", "Exception: %s==" + e.message)
            }
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            addDefaultOverlays(googleMap)
            googleMap.setOnMyLocationClickListener(this)
            googleMap.setOnMyLocationButtonClickListener(this)
            googleMap.setOnMapClickListener { latLng ->
                LogUtil.d("zoomLevel", "OnMapClickL33==" + latLng)
                // Removes the previous tap marker so the MapView map holds at most one at a time;
                // marker is reassigned just below.
                if (marker != null) {
                    marker!!.remove()
                }
                val custom: BitmapDescriptor =
                    BitmapDescriptorFactory.fromResource(R.drawable.ic_splash_icon)

                marker = mMap?.addMarker(
                    MarkerOptions()
                        // 指定定位位置
                        .position(LatLng(latLng.latitude, latLng.longitude))
                        // 指定标记的图标
                        .icon(custom)
                        // 设置标记的标题
                        .title("Marker")
                )
                // Only when markerHue is set does this replace the resource icon with a default
                // pin in that hue; while it is null the custom icon stays.
                markerHue?.let { marker?.setIcon(BitmapDescriptorFactory.defaultMarker(it)) }
            }
            googleMap.setOnCameraMoveCanceledListener {
                LogUtil.d("zoomLevel", "MoveCanceled==" + googleMap.cameraPosition.zoom)
            }
            googleMap.setOnCameraIdleListener {
                val zoom = googleMap.cameraPosition.zoom
                LogUtil.d("zoomLevel", "setOnCameraIdleListener==" + zoom)
                val target = mMap?.cameraPosition?.target
                val latitude = target?.latitude
                val longitude = target?.longitude
                LogUtil.d("zoomLevel", "setOnCameraIdleListener==" + latitude)
                LogUtil.d("zoomLevel", "setOnCameraIdleListener==" + longitude)
                // Worked case: settling at zoom 12.5 gives band 1, and zooming out to 9 gives band
                // 2. Band 2 differs from currentZoomLevel, so the map is cleared and listRegion is
                // drawn. Panning without crossing zoom 10 keeps the band and redraws nothing.
                val level = getZoomLevel(zoom)
                if (currentZoomLevel != level){
                    currentZoomLevel = level
                    // clear removes every marker and circle, including the saved-location overlays
                    // and the tap marker, so after the first band change only the band list and
                    // later taps remain.
                    mMap?.clear()
                    when(currentZoomLevel) {
                        1 ->{
                            listLat.forEach {
                                mMap?.addMarker(
                                    MarkerOptions()
                                        .position(it)
                                        .title("这里是："+it.latitude+","+it.longitude)
                                        .snippet("点击查看详情")
                                )
                            }
                        }
                        2 ->{
                            listRegion.forEach {
                                mMap?.addMarker(
                                    MarkerOptions()
                                        .position(it)
                                        .title("这里是："+it.latitude+","+it.longitude)
                                        .snippet("点击查看详情")
                                )
                            }
                        }
                    }
                }

                LogUtil.d("zoomLevel", "markerSize11==" + getScale(zoom))
            }
        }
        var googleMap: GoogleMap? = null
        // The cast and the !! throw if the layout holds no SupportMapFragment under R.id.map.
        val mapFragment = (supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?)!!
        mapFragment.getMapAsync { map ->
            googleMap = map
            map.uiSettings.isRotateGesturesEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            try {
                // Same permission handling as on the MapView map.
                map.isMyLocationEnabled = true
            } catch (e: SecurityException) {
                LogUtil.d("zoomLevel", "Exception: %s==" + e.message)
            }
            map.uiSettings.isMyLocationButtonEnabled = true
            addDefaultOverlays(map)
            map.setOnCameraMoveCanceledListener {
                LogUtil.d("zoomLevel", "setOnCameraMoveCanceledListener==" + map.cameraPosition.zoom)
            }
            // Unlike the MapView map, nothing is removed here, so each tap adds another marker.
            map.setOnMapClickListener { google ->
                LogUtil.d("zoomLevel", "OnMapClickL==" + google)

                map.addMarker(
                MarkerOptions()
                    // 指定定位位置
                    .position(LatLng(google.latitude, google.longitude))
                    // 指定标记的图标
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_splash_icon))
                    // 设置标记的标题
                    .title("Marker")
                )
            }
        }
        googleMap?.setOnMapClickListener {    latLng ->
            LogUtil.d("zoomLevel", "goolerMap-OnMapClickL==" + latLng)
            MarkerOptions()
                // 指定定位位置
                .position(LatLng(latLng.latitude, latLng.longitude))
                // 指定标记的图标
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_splash_icon))
                // 设置标记的标题
                .title("Marker")
        }
        mapView?.getMapAsync {
        // Logs the camera centre on each move; because of mMap?. no listener is registered if mMap
        // is still null when this callback runs.
        mMap?.setOnCameraMoveListener {
            val target = mMap?.cameraPosition?.target
            val latitude = target?.latitude
            val longitude = target?.longitude
            LogUtil.d("zoomLevel", "setOnCameraMoveListener==" + latitude)
            LogUtil.d("zoomLevel", "setOnCameraMoveListener==" + longitude)

        }
        }
        googleMap?.addCircle(
            CircleOptions()
                .center(LatLng(37.4, -122.1))
                .radius(1000.0)
                .strokeWidth(10f)
                .strokeColor(Color.GREEN)
                .fillColor(Color.argb(128, 255, 0, 0))
                .clickable(true)
        )
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    /**
     * 添加圆的覆盖物
     */
    private fun addDefaultOverlays(map: GoogleMap) {
        // With either coordinate missing, nothing is drawn and the camera is left where the map
        // put it.
        if (latitude == null || longitude == null) return
        // 添加标记覆盖物（Marker）
        // 可以通过options的icon方法指定标记的图标
        map.addMarker(
            MarkerOptions()
                .position(LatLng(latitude!!, longitude!!))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_order))
                .title("Marker")
        )
        // 添加圆覆盖物（Circle）
        map.addCircle(
            CircleOptions()
                .center(LatLng(latitude!!, longitude!!)) // 圆心位置
                .radius(1000.0) // 半径（米）
                .strokeWidth(5f) // 边框宽度
                .strokeColor(0xff0000ff.toInt()) // 边框颜色
                .fillColor(Color.argb(128, 0, 0, 255)) // 填充颜色
                .clickable(true) // 是否可点击
        )

        moveToSavedLocation(map)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    /**
     * Returning true consumes the click, so the map does not centre on the device. It goes to the
     * saved location instead. With no saved location the click is left to the map.
     */
    override fun onMyLocationButtonClick(): Boolean {
        LogUtil.d("zoomLevel", "onMyLocationButtonClick==")
        if (latitude == null || longitude == null) return false
        // Only the MapView map registers this listener, and it does so right after setting mMap,
        // so mMap is non-null whenever this runs.
        moveToSavedLocation(mMap!!)
        return true
    }

    /**
     * Only logs the latitude of the tapped location dot.
     */
    override fun onMyLocationClick(p0: Location) {
        LogUtil.d("zoomLevel", "onMyLocationClick==" + p0.latitude)
    }


    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        // The MapView is resumed after super.onResume and paused before super.onPause, so it is
        // active only between those two base calls.
        mapView?.onResume()
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true);
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        mapView?.onPause()
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        // Likewise started after the base onStart and, in onStop, stopped before the base onStop.
        mapView?.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        mapView?.onStop()
        super.onStop()
    }

    companion object
}
