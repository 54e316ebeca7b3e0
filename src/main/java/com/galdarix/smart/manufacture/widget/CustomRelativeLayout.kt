/*
 * Hosts a Google map inside an embedded H5 view. The constructor inflates the map layout and sizes
 * the map fragment, then waits for the map asynchronously before it wires gestures, location and
 * listeners. The page drives the view through render, which sets the fallback center and zoom, and
 * through onReceivedMessage, which redraws either shop pins or area count bubbles. Each redraw
 * clears the map and re-adds the radius circle around the default center. Marker z-index tells the
 * two marker kinds apart, and taps and camera-idle positions go back to the page as events.
 */
package com.galdarix.smart.manufacture.widget

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.utils.DensityUtil
import com.alipay.mobile.nebula.view.MPBaseEmbedView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.GoogleMapAreaDataBean
import com.galdarix.smart.manufacture.entity.GoogleMapAreaDataBean.GoogleMapAreaData
import com.galdarix.smart.manufacture.entity.GoogleMapShopDataBean
import com.galdarix.smart.manufacture.utils.GetBitmapViewUtil

class CustomRelativeLayout : RelativeLayout, GoogleMap.OnMarkerClickListener {
    private val TAG = "GoogleMapView"
    /**
     * Fallback center used for camera moves and the default circle; render and a found last
     * location overwrite it.
     */
    private var defaultLatitude = 36.1274
    private var defaultLongitude = 120.39443
    private var embedView: MPBaseEmbedView? = null
    /**
     * Zoom for every camera move made in this class; render can change it.
     */
    private var zoom = 8f
    private var width = 0
    private var height = 0
    /**
     * Default circle radius in meters.
     */
    private var radius = 1000.0
    private var context: Context? = null
    private var layoutView: View? = null
    /**
     * Camera center and zoom from the last camera idle, reported to the page as onChangeLocation.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var zoomLevel: Float? = null
    private var activity: FragmentActivity? = null
    private var googleMap: GoogleMap? = null
    var marker: Marker? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var mapFragmentView: View? = null
    private var mapFragment: SupportMapFragment? = null
    private var mapContainer: FrameLayout? = null
    /**
     * The circle added by addDefaultCircle, kept so the next call can remove it first.
     */
    private var circle: Circle? = null

    /**
     * width and height are applied to the map fragment's view in initView, and the context must be
     * a FragmentActivity for that cast to succeed.
     */
    constructor(
        context: Context,
        width: Int,
        height: Int,
        mpBaseEmbedView: MPBaseEmbedView
    ) : super(context) {
        this.embedView = mpBaseEmbedView
        this.width = width
        this.height = height
        this.context = context
        initView(context)
    }

    //添加区域标签
    private fun addCircleMarkers(map: GoogleMap, markerDatas: List<GoogleMapShopDataBean.GoogleMapData>) {
        // Clearing removes every marker and circle, including the one drawn by
        // requestLastLocation, so the default circle is added again before the new markers.
        map.clear()
        addDefaultCircle(map)
        for (markerData in markerDatas) {
            val customMarkerView = LayoutInflater.from(context).inflate(R.layout.circle_point_layout, null)
            val tvContent = customMarkerView.findViewById<View>(R.id.tv_content) as TextView
            val layoutParams = tvContent.layoutParams
            // Bubble size follows the digit count of industryQty: 99 gives 40dp, 120 gives 55dp
            // and 1500 gives 75dp, each converted to pixels.
            if (markerData.industryQty.toString().length <= 2) {
                layoutParams.width = DensityUtil.dip2px(
                    context, 40f
                )
                layoutParams.height = DensityUtil.dip2px(
                    context, 40f
                )
            } else if (markerData.industryQty.toString().length == 3) {
                layoutParams.width = DensityUtil.dip2px(
                    context, 55f
                )
                layoutParams.height = DensityUtil.dip2px(
                    context, 55f
                )
            } else if (markerData.industryQty.toString().length >= 4) {
                layoutParams.width = DensityUtil.dip2px(
                    context, 75f
                )
                layoutParams.height = DensityUtil.dip2px(
                    context, 75f
                )
            }
            tvContent.layoutParams = layoutParams
            // The label shows joined over total; joinedQty 12 and industryQty 40 render as 12/40.
            tvContent.text = markerData.joinedQty.toString() + "/" + markerData.industryQty
            // The sized, labeled layout becomes the marker icon, so the size and text must be set
            // before this call.
            val bmp = GetBitmapViewUtil.toBitmapDescriptor(
                context, customMarkerView
            )
            var markerop: Marker? = null
            if (map != null) {
                // zIndex 2 marks area markers, and onMarkerClick relies on it to choose the bean
                // type for the tag.
                markerop = map.addMarker(
                    MarkerOptions()
                        .position(LatLng(markerData.latitude, markerData.longitude))
                        .icon(bmp)
                        .zIndex(2f)
                )
            }
            if (markerop != null) {
                // The tag holds the whole record as JSON text, which onMarkerClick parses back.
                markerop.tag = JSON.toJSONString(markerData)
            }
        }
    }

    //添加商铺标签
    private fun addShopMarkers(map: GoogleMap, markerDatas: List<GoogleMapAreaData>) {
        // Same clear-then-redraw order as addCircleMarkers, so shop pins replace any area bubbles.
        map.clear()
        addDefaultCircle(map)
        for (markerData in markerDatas) {
            var iconResid: BitmapDescriptor? = null
            // A gtmShop value of 1 selects the blue pin; any other value selects the orange one.
            if (markerData.gtmShop == 1) {
                iconResid = BitmapDescriptorFactory.fromResource(R.drawable.map_sign_blue)
            } else {
                iconResid = BitmapDescriptorFactory.fromResource(R.drawable.map_sign_orange)
            }
            var markerop: Marker? = null
            if (map != null) {
                // zIndex 1 marks shop markers for onMarkerClick.
                markerop = map.addMarker(
                    MarkerOptions()
                        .position(LatLng(markerData.latitude, markerData.longitude))
                        .icon(iconResid)
                        .title(markerData.name)
                        .snippet(markerData.name)
                        .visible(true)
                        .zIndex(1f)
                )
            }
            if (markerop != null) {
                markerop.tag = JSON.toJSONString(markerData)
            }
        }
        LogUtil.d("zoomLevel", "addShopMarker==$markerDatas")
    }

    /**
     * 请求获取最后已知位置
     */
    private fun requestLastLocation(map: GoogleMap) {
        try {
            // A client is created only when the host activity is set; the last location arrives
            // asynchronously, so the camera moves after setupMap has returned.
            locationClient =
                this.activity?.let { LocationServices.getFusedLocationProviderClient(it) }
            locationClient?.lastLocation?.addOnCompleteListener { task: Task<Location> ->
                if (task.isSuccessful) {
                    val lastKnownLocation = task.result
                    if (lastKnownLocation != null) {
                        LogUtil.d(
                            "zoomLevel", "lastKnownLocation" + lastKnownLocation.latitude
                        )
                        // A found location replaces the default center, so later default circles
                        // and the my-location button use it.
                        defaultLatitude = lastKnownLocation.latitude
                        defaultLongitude = lastKnownLocation.longitude
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude),
                                zoom
                            )
                        )
                    } else {
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(defaultLatitude, defaultLongitude),
                                zoom
                            )
                        )
                    }
                } else {
                    LogUtil.d("zoomLevel", "Current location is null. Using defaults.")
                    LogUtil.e("zoomLevel", "Exception: %s", task.exception)
                    googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(defaultLatitude, defaultLongitude),
                            zoom
                        )
                    )
                }
                // This circle is not stored in the circle field, so addDefaultCircle leaves it in
                // place; only map.clear in a marker redraw removes it. Its center is the default
                // center, already updated when a location was found.
                val circleOptions = CircleOptions()
                circleOptions.center(LatLng(defaultLatitude, defaultLongitude))
                    .radius(1000.0)
                    .strokeWidth(5f)
                    .strokeColor(Color.BLUE)
                    .fillColor(Color.parseColor("#4c3471FF"))
                map.addCircle(circleOptions)
            }
        } catch (e: SecurityException) {
            LogUtil.d("zoomLevel", "Exception: %s==" + e.message)
        }
    }

    /**
     * Recenters on the default center at the stored zoom and redraws the default circle. It is
     * called from the my-location button listener, which returns false so the map also runs its
     * own move to the device location.
     */
    private fun getMyLocation() {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(
                    defaultLatitude, defaultLongitude
                )
            )
        )
        googleMap?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        googleMap?.let { addDefaultCircle(it) }
    }

    /**
     * Can run again through refresh. The layout is inflated only once, but each call looks up the
     * fragment again, resizes its view to the constructor's width and height, and issues a new
     * getMapAsync, so setupMap repeats.
     */
    private fun initView(context: Context) {
        if (layoutView == null) {
            layoutView =
                LayoutInflater.from(context).inflate(R.layout.layout_google_map, this, true)
        }
        mapContainer = layoutView?.findViewById<View>(R.id.map_view) as FrameLayout?
        this.activity = context as FragmentActivity
        mapFragment =
            activity!!.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragmentView = mapFragment?.view
        // The map fragment must already have a view here, or the non-null assertion throws.
        val mapDivLayoutParams = mapFragmentView!!.layoutParams
        // the size passed to the constructor
        mapDivLayoutParams.width = width
        mapDivLayoutParams.height = height
        mapFragmentView!!.layoutParams = mapDivLayoutParams
        mapFragment!!.getMapAsync { map: GoogleMap ->
            googleMap = map
            setupMap(map)
        }
    }

    /**
     * Runs once the map is ready: it turns off rotation and the toolbar, enables the location
     * layer, starts the last-location request and registers the marker, button and camera
     * listeners.
     */
    private fun setupMap(map: GoogleMap) {
        map.uiSettings.setRotateGesturesEnabled(false)
        map.uiSettings.isMapToolbarEnabled = false
        // 启用我的位置图层
        try {
            // The location layer needs location permission; without it the exception is logged and
            // setup continues.
            map.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            LogUtil.d("zoomLevel", "Exception: %s==" + e.message)
        }
        map.uiSettings.isMyLocationButtonEnabled = true
        requestLastLocation(map)
        LogUtil.d("zoomLevel", "initMap==$defaultLatitude")
        LogUtil.d("zoomLevel", "initMap==$defaultLongitude")
        // This class handles marker taps itself; see onMarkerClick.
        map.setOnMarkerClickListener(this)
        map.setOnMyLocationButtonClickListener {
            getMyLocation()
            false
        }
        // 获取摄像头放大缩小倍数
        map.setOnCameraIdleListener {
            // 获取摄像头当前缩放级别
            zoomLevel = map.cameraPosition.zoom
            LogUtil.d("zoomLevel", "setOnCameraIdleListener==$zoomLevel")
            val cameraPosition = map.cameraPosition
            val center = cameraPosition?.target
            latitude = center?.latitude!!
            longitude = center.longitude
            LogUtil.d("zoomLevel", "setOnCameraIdleListener==$latitude")
            LogUtil.d("zoomLevel", "setOnCameraIdleListener==$longitude")
            // After each camera stop the page receives an event shaped like
            // {"zoom":8.0,"location":{"latitude":…,"longitude":…}}.
            val googleMapInData = JSONObject()
            googleMapInData["zoom"] = zoomLevel
            val location: MutableMap<String, Any?> = JSONObject()
            location["latitude"] = latitude
            location["longitude"] = longitude
            googleMapInData["location"] = location
            LogUtil.d("zoomLevel", "onChangeLocation==" + googleMapInData.toJSONString())
            embedView?.sendEventToTiny("onChangeLocation", googleMapInData)
        }
    }

    /**
     * Removing the tracked circle first keeps at most one circle from this method on the map. The
     * fill is blue at alpha 128, about half transparent.
     */
    private fun addDefaultCircle(map: GoogleMap) {
        val center = LatLng(defaultLatitude, defaultLongitude)
        circle?.remove()
        circle = map.addCircle(
            CircleOptions()
                .center(center)
                .radius(radius)
                .strokeWidth(5f)
                .strokeColor(Color.BLUE)
                .fillColor(Color.argb(128, 0, 0, 255))
                .clickable(true)
        )
    }

    /**
     * Only updates the stored fallback center and zoom and does not move the camera, so the new
     * values apply at the next camera move or circle redraw. A missing key keeps the current
     * value, because fastjson's getDouble and getFloat return null then. Any parse exception
     * resets the center to 0,0 and the zoom to 8.
     */
    fun render(jsonObject: JSONObject?) {
        jsonObject?.let {
            try {
                defaultLatitude = it.getDouble("latitude") ?: defaultLatitude
                defaultLongitude = it.getDouble("longitude") ?: defaultLongitude
                zoom = it.getFloat("zoom") ?: zoom
            } catch (e: Exception) {
                defaultLatitude = 0.0
                defaultLongitude = 0.0
                zoom = 8f
            }
        }
    }

    /**
     * Every event send uses a safe call on embedView, so after this no more events reach the page.
     */
    fun destroy() {
        embedView = null
    }

    /**
     * The marker's zIndex says which bean its JSON tag holds: 1 parses a shop and sends onTapShop,
     * 2 parses an area and sends onTapArea, and any other marker sends nothing. Returning true
     * consumes the tap, so the map shows no default info window and does not move the camera.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val googleMapTapInData = JSONObject()
        if (marker.zIndex.toInt() == 1) {
            val mapAreaData = JSON.parseObject(
                marker.tag.toString() + "",
                GoogleMapAreaData::class.java
            )
            googleMapTapInData["latitude"] = mapAreaData.latitude
            googleMapTapInData["longitude"] = mapAreaData.longitude
            googleMapTapInData["name"] = mapAreaData.name
            embedView?.sendEventToTiny("onTapShop", googleMapTapInData)
        } else if (marker.zIndex.toInt() == 2) {
            val mapAreaData = JSON.parseObject(
                marker.tag.toString() + "",
                GoogleMapShopDataBean.GoogleMapData::class.java
            )
            googleMapTapInData["latitude"] = mapAreaData.latitude
            googleMapTapInData["longitude"] = mapAreaData.longitude
            googleMapTapInData["industryQty"] = mapAreaData.industryQty
            googleMapTapInData["joinedQty"] = mapAreaData.joinedQty
            googleMapTapInData["notJoinedQty"] = mapAreaData.notJoinedQty
            googleMapTapInData["name"] = mapAreaData.name
            embedView?.sendEventToTiny("onTapArea", googleMapTapInData)
        }
        return true
    }

    /**
     * renderShop and renderArea each parse the whole data object into their bean's list and
     * replace all markers, while other action types are ignored. Before the map is ready, nothing
     * is drawn.
     */
    fun onReceivedMessage(actionType: String, data: JSONObject) {
        var markerList: MutableList<GoogleMapAreaData>? = ArrayList()
        var markerDatas: MutableList<GoogleMapShopDataBean.GoogleMapData>? = ArrayList()
        if ("renderShop" == actionType) {
            LogUtil.d("zoomLevel", "renderShop==" + data.toString())
            markerList =
                JSON.parseObject(data.toJSONString(), GoogleMapAreaDataBean::class.java).list
            googleMap?.let { addShopMarkers(it, markerList) }
            LogUtil.d("zoomLevel", "renderShop==" + markerList.size)
        } else if ("renderArea" == actionType) {
            LogUtil.d("zoomLevel", "renderArea==" + data.toString())
            markerDatas =
                JSON.parseObject(data.toJSONString(), GoogleMapShopDataBean::class.java).list
            googleMap?.let { addCircleMarkers(it, markerDatas) }
            LogUtil.d("zoomLevel", "renderArea==" + markerDatas.size)
        }
    }

    /**
     * Reruns initView with the stored context, which requests the map again and so repeats
     * setupMap, including a new location request.
     */
    fun refresh() {
        context?.let { initView(it) }
    }
}
