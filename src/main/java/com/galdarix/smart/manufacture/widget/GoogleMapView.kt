/*
 * Embeds a Google Map in an H5 page hosted by MPBaseEmbedView and reports map activity back to the
 * page. getView puts a SupportMapFragment into the layout's map_view container and sizes it, and
 * getMapAsync hands the ready map to initMap, which sets up the camera, the circle and the
 * listeners. onReceivedRender stores the centre, zoom and circle radius that later camera moves
 * and refreshMap read. The renderShop and renderArea messages redraw the markers: each marker's
 * tag holds its item as JSON and its zIndex marks its kind, so onMarkerClick can parse the tag
 * back and send onTapShop or onTapArea. Camera-idle events send onChangeLocation, except when
 * clickMarker or isGetMyLocation is set; each of these flags is cleared by the next idle event.
 */
package com.galdarix.smart.manufacture.widget

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antui.utils.DensityUtil
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.nebula.view.MPBaseEmbedView
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.GoogleMapAreaDataBean
import com.galdarix.smart.manufacture.entity.GoogleMapShopDataBean
import com.galdarix.smart.manufacture.utils.GetBitmapViewUtil

/**
 * The class is its own marker-click listener, and initMap registers it on every map it sets up.
 */
class GoogleMapView : MPBaseEmbedView(), GoogleMap.OnMarkerClickListener {
    private val TAG = "GoogleMapView"
    private var mMPBaseEmbedView: MPBaseEmbedView? = null
    /**
     * This stays null until a getMapAsync callback stores the map, so every use is null-safe or
     * falls back to getMapAsync.
     */
    private var googleMaps: GoogleMap? = null
    private var markerSize: Float? = null
    /**
     * The centre and zoom start from these defaults. onReceivedRender, getCurrentLocation and
     * getDeviceLocation overwrite them, and getMyLocation and refreshMap read them.
     */
    private var latitude = 36.12740
    private var longitude = 120.39443
    private var zoom = 8.0f
    /**
     * This is the radius of the refreshMap circle, in metres as CircleOptions.radius expects, so
     * 1000.0 gives a circle 1 km across the radius.
     */
    private var bound = 1000.0
    private var context: Context? = null
    /**
     * This holds the camera zoom read at the last reported idle event, and it is sent to the page
     * as "zoom".
     */
    private var zoomLevel: Float? = null
    private var mapView: View? = null
    /**
     * The layout is inflated once and kept, so later getView calls return the same view.
     */
    private var view: View? = null
    private var fragmentManager: FragmentManager? = null
    private var activity: FragmentActivity? = null
    private var marker: Marker? = null
    private var lastLevel = -1
    private var btnMyLocation: ImageView? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * getMyLocation(0) sets this so the idle event that follows its own camera move is not
     * reported. That idle event clears it again.
     */
    private var isGetMyLocation = false
    /**
     * The fragment is created once and reused. getView swaps it into the container each time it
     * runs.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * This keeps the last circle from refreshMap so the next call can remove it before adding a
     * new one.
     */
    private var circle: Circle? = null
    /**
     * This is the camera target at the last idle event that was not caused by a marker click.
     */
    private var centerLau = 0.0
    private var centerLong = 0.0

    //点击marker标识，用于处理移动视角不应该重新获取中心点的禁止点
    private var clickMarker = false

    /**
     * The marker size grows in step with the zoom; for example, zoom 8 gives 80.
     */
    private fun calculateMarkerSize(zoomLevel: Float): Float {
        return zoomLevel * 10
    }

    /**
     * A zoom of 12.5 gives 1, while 3.0 and -1.0 both give 2 because the second test is an "or". A
     * result of 3 needs both comparisons to fail, which for a Float only happens with NaN.
     */
    private fun getZoomLevel(zoomLevel: Float): Int = if (zoomLevel >= 10.0f) {
        1
    } else if (zoomLevel < 10.0f || zoomLevel >= 0.toFloat()) {
        2
    } else {
        3
    }

    /**
     * This wipes every overlay, draws the range circle again, then adds one pin per shop. An empty
     * list leaves only the circle. The map must not be null because refreshMap is called with !!.
     */
    private fun addShopMarker(
        googleMap: GoogleMap?,
        list: MutableList<GoogleMapAreaDataBean.GoogleMapAreaData>
    ) {
        //清除所有覆盖物
        googleMap?.clear()
        //添加中心点以及范围
        refreshMap(googleMap!!)
        for (indexBean in list.indices) {
            // A gtmShop of 1 gets the blue pin, and every other value, including an unknown one,
            // gets the orange pin.
            val descriptor = when (list[indexBean].gtmShop) {
                //商店标准取送货点
                1 -> {
                    BitmapDescriptorFactory.fromResource(R.drawable.map_sign_blue)
                }
                //普通店铺
                else -> {
                    BitmapDescriptorFactory.fromResource(R.drawable.map_sign_orange)
                }
            }
            val lat = list[indexBean].latitude
            val log = list[indexBean].longitude
            val shopName = list[indexBean].name
            // zIndex 1 is what onMarkerClick uses to treat this as a shop marker, so it must not
            // be changed on its own. The title appears in the default info window.
            val marker = googleMap?.addMarker(
                MarkerOptions().position(LatLng(lat, log))
                    .icon(descriptor)
                    .title(shopName)
                    .visible(true)
                    .zIndex(1f)
            )

            // The whole item is stored as a JSON string so that onMarkerClick can turn it back
            // into a GoogleMapAreaData.
            marker?.tag = JSON.toJSONString(list[indexBean])
        }
        LogUtil.d(
            "zoomLevel", "addShopMarker==" + list

        )
    }

    /**
     * This wipes the overlays, draws the circle again, then turns each area into a bubble marker.
     * Each bubble is built from circle_point_layout and shows joinedQty/industryQty. The map must
     * not be null, for the same reason as in addShopMarker.
     */
    private fun addAreaMarker(googleMap: GoogleMap?, list: MutableList<GoogleMapShopDataBean.GoogleMapData>) {
        //清除所有覆盖物
        googleMap?.clear()
        //添加中心点以及范围
        refreshMap(googleMap!!)
        for (indexBean in list.indices) {
            val lat = list[indexBean].latitude
            val log = list[indexBean].longitude

            // A new view is inflated for each item, so every bubble has its own text and size.
            val inflate = LayoutInflater.from(mContext.get())
                .inflate(R.layout.circle_point_layout, null)
            val tvContent = inflate.findViewById<View>(R.id.tv_content) as TextView
            val layoutParams = tvContent.layoutParams
            // The bubble's size follows the number of characters in industryQty. For example, 7 or
            // 42 gives 40dp, 250 gives 55dp, and 1200 gives 75dp.
            when (list[indexBean].industryQty.toString().length) {
                1, 2 -> {
                    layoutParams.width = DensityUtil.dip2px(mContext.get(), 40F)
                    layoutParams.height = DensityUtil.dip2px(mContext.get(), 40F)
                }
                3 -> {
                    layoutParams.width = DensityUtil.dip2px(mContext.get(), 55F)
                    layoutParams.height = DensityUtil.dip2px(mContext.get(), 55F)
                }
                else -> {
                    layoutParams.width = DensityUtil.dip2px(mContext.get(), 75F)
                    layoutParams.height = DensityUtil.dip2px(mContext.get(), 75F)
                }
            }
            tvContent.layoutParams = layoutParams
            // For example, joinedQty 3 and industryQty 12 show as "3/12".
            tvContent.text = "${list[indexBean].joinedQty}/${list[indexBean].industryQty}"
            // The size and text are set on the view before it is converted, so the icon is made
            // from the sized view.
            val toBitmapDescriptor = GetBitmapViewUtil.toBitmapDescriptor(mContext.get(), inflate)
            var marker: Marker? = null

            // zIndex 2 is the key onMarkerClick uses to parse the tag as GoogleMapData. Without
            // it, a click would send nothing.
            marker = googleMap?.addMarker(
                MarkerOptions().position(LatLng(lat, log))
                    .icon(toBitmapDescriptor)
                    .zIndex(2f)
            )
            marker?.tag = JSON.toJSONString(list[indexBean])
        }
    }

    /**
     * The host calls this to get the native view. The layout is inflated only when the page is an
     * H5PageImpl with a fragment inflater. The context must be a FragmentActivity so the map
     * fragment can be placed with its support fragment manager.
     */
    override fun getView(
        width: Int,
        height: Int,
        viewId: String,
        mType: String,
        params: MutableMap<String, String>
    ): View? {
        LogUtil.d("zoomLevel", "getView==$width")
        LogUtil.d("zoomLevel", "getView==$height")
        mMPBaseEmbedView = this
        val displayMetrics: DisplayMetrics? = mContext.get()?.resources?.displayMetrics
        // This needs a live context, because the display height is used below to limit the map's
        // height.
        val displayWidth: Int = displayMetrics!!.widthPixels
        val displayHeight: Int = displayMetrics.heightPixels
        LogUtil.d("zoomLevel", "displayWidth==$displayWidth")
        LogUtil.d("zoomLevel", "displayHeight==$displayHeight")
        LogUtil.d("zoomLevel", "displayHeight==" + displayMetrics.density)

        val h5Page = mH5Page.get()
        if (h5Page is H5PageImpl) {
            val inflater = h5Page.fragmentInflater
            if (inflater != null) {
                if (view == null) {
                    view = inflater.inflate(R.layout.layout_google_map_new, null)
                }
            }
        }
        mapView = view?.findViewById(R.id.map_view)
        activity = mContext.get() as FragmentActivity?
        fragmentManager = activity!!.supportFragmentManager
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
        }
        //对fragment容器内容进行替换
        fragmentManager?.beginTransaction()?.replace(R.id.map_view, mapFragment!!)?.commit()
        // This value is only written to the log.
        val dip2px = DensityUtil.px2dip(activity, height.toFloat())
        var layoutParams = mapView!!.layoutParams
        layoutParams.width = width
        LogUtil.d("zoomLevel", "getView==" + dip2px)
        //判断目标高度和屏幕高度，超过屏幕高度设置为全屏
        if (height > displayHeight)
            layoutParams.height = displayHeight
        else
            layoutParams.height = height
        mapView!!.layoutParams = layoutParams

        // 获取地图并且监听地图加载状态
        mapFragment!!.getMapAsync { map ->
            googleMaps = map
            initMap(map)
        }
        return view
    }

    /**
     * This turns off rotation and the map toolbar, adds the location layer when permission allows,
     * and keeps the default info window. It then moves to the render position and registers the
     * marker, location-button and camera-idle listeners.
     */
    @SuppressLint("MissingPermission")
    private fun initMap(googleMap: GoogleMap) {
        //初始化旋转手势设置
        var uiSettings = googleMap.uiSettings
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isMapToolbarEnabled = false
        // Enabling the location layer requires location permission to be granted already, so the
        // layer is enabled only when it is.
        val ctx = mContext.get() ?: activity
        if (ctx != null && (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            googleMap.isMyLocationEnabled = true
        }
        //显示地图定位按钮
        uiSettings.isMyLocationButtonEnabled = true
        // When both methods return null, the map draws its standard info window with the marker's
        // title.
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                return null;
            }

            // Use default InfoWindow frame

            override fun getInfoWindow(marker: Marker): View? {
                return null
            }
        })
        //移动初始视角
        getMyLocation(0)
        LogUtil.d("zoomLevel", "initMap==" + latitude)
        LogUtil.d("zoomLevel", "initMap==" + longitude)
        //设置Marker点击事件
        googleMap.setOnMarkerClickListener(this@GoogleMapView)
        // getMyLocation(1) clears the suppress flag and moves to the render position. Returning
        // false also lets the map run its default centring on the device, and the idle event after
        // that is reported.
        googleMap.setOnMyLocationButtonClickListener {
            getMyLocation(1)
            false
        }
        //Set a listener that will be invoked when the map has become idle.
        //监听地图视角变化事件
        googleMap.setOnCameraIdleListener {

            if (clickMarker) {
                // Negating a flag that is true always sets it back to false.
                clickMarker = !clickMarker
            } else {
                zoomLevel = googleMap.cameraPosition.zoom
                LogUtil.d("zoomLevel", "setOnCameraIdleListener==" + zoomLevel)
                val cameraPosition = googleMap.cameraPosition
                val target = cameraPosition?.target
                centerLau = target!!.latitude
                centerLong = target.longitude
                LogUtil.d("zoomLevel", "setOnCameraIdleListener==" + centerLau)
                LogUtil.d("zoomLevel", "setOnCameraIdleListener==" + centerLong)
                //发送当前缩放level和地图中心点坐标
                val paramsJson = com.alibaba.fastjson.JSONObject()
                paramsJson["zoom"] = zoomLevel
                val locationJson = com.alibaba.fastjson.JSONObject()
                locationJson["latitude"] = centerLau
                locationJson["longitude"] = centerLong
                paramsJson["location"] = locationJson
                LogUtil.d("zoomLevel", "onChangeLocation==" + paramsJson.toJSONString())
                if (!isGetMyLocation) {
                    sendEventToTiny("onChangeLocation", paramsJson)
                } else {
                    isGetMyLocation = false
                }
            }
        }
    }


    /**
     * The marker's zIndex decides how its tag is parsed and which event is sent. A marker with any
     * other zIndex sends nothing but still sets clickMarker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        clickMarker = true;
        val paramsJson = com.alibaba.fastjson.JSONObject()
        // The float zIndex is cut to an Int, so the 1f and 2f set when markers are added compare
        // as 1 and 2.
        if (marker.zIndex.toInt() == 1) {
            val mapAreaData = JSON.parseObject(
                marker.tag.toString(),
                GoogleMapAreaDataBean.GoogleMapAreaData::class.java
            )
            paramsJson["latitude"] = mapAreaData.latitude
            paramsJson["longitude"] = mapAreaData.longitude
            paramsJson["name"] = mapAreaData.name
            paramsJson["id"] = mapAreaData.id
            paramsJson["streetAddress"] = mapAreaData.streetAddress
            paramsJson["imageUrl"] = mapAreaData.imageUrl
            paramsJson["phone"] = mapAreaData.phone
            sendEventToTiny("onTapShop", paramsJson)
        } else if (marker.zIndex.toInt() == 2) {
            val mapData = JSON.parseObject(
                marker.tag.toString(),
                GoogleMapShopDataBean.GoogleMapData::class.java
            )
            paramsJson["latitude"] = mapData.latitude
            paramsJson["longitude"] = mapData.longitude
            paramsJson["industryQty"] = mapData.industryQty
            paramsJson["joinedQty"] = mapData.joinedQty
            paramsJson["notJoinedQty"] = mapData.notJoinedQty
            paramsJson["name"] = mapData.name
            sendEventToTiny("onTapArea", paramsJson)
        }
        // Returning false keeps the default behaviour of centring on the marker and opening its
        // info window. The idle event that follows is the one clickMarker holds back.
        return false
    }

    fun setMarker(marker: Marker?) {
        this.marker = marker
    }

    fun getMarker(): Marker? {
        return marker
    }

    /**
     * renderShop and renderArea redraw their marker sets, and any other action type is ignored.
     * The payload is serialised again and parsed into the matching bean so that only its list is
     * used.
     */
    override fun onReceivedMessage(
        actionType: String,
        data: JSONObject,
        bridgeContext: H5BridgeContext?
    ) {
        if ("renderShop" == actionType) {
            LogUtil.d("zoomLevel", "renderShop==" + data.toJSONString())
            var list = mutableListOf<GoogleMapAreaDataBean.GoogleMapAreaData>()
            list =
                JSON.parseObject(data.toJSONString(), GoogleMapAreaDataBean::class.java).list
            // If the map has not been delivered yet, rendering waits for getMapAsync.
            googleMaps?.let { addShopMarker(it, list) } ?: mapFragment?.getMapAsync { addShopMarker(it, list) }
            LogUtil.d("zoomLevel", "renderShop==" + list.size)
        } else if ("renderArea" == actionType) {
            LogUtil.d("zoomLevel", "renderArea==" + data.toJSONString())
            var list = mutableListOf<GoogleMapShopDataBean.GoogleMapData>()
            list = JSON.parseObject(
                data.toJSONString(),
                GoogleMapShopDataBean::class.java
            ).list
            googleMaps?.let { addAreaMarker(it, list) } ?: mapFragment?.getMapAsync { addAreaMarker(it, list) }
            LogUtil.d("zoomLevel", "renderArea==" + list.size)
        }
    }

    /**
     * This only stores the centre, zoom and radius. The camera moves and the circle changes the
     * next time getMyLocation or refreshMap runs, for example in initMap, on a location-button tap
     * or during a render message. "style" is read only for logging.
     */
    override fun onReceivedRender(
        jsonObject: JSONObject,
        h5BridgeContext: H5BridgeContext?
    ) {
        LogUtil.d("zoomLevel", "onReceivedRender==" + jsonObject)
        //onReceivedRender==方法是和小程序渲染组件渲染
        LogUtil.d("EmbedView", "onReceivedRender")
        try {
            latitude = jsonObject.getDouble("latitude") ?: latitude
            longitude = jsonObject.getDouble("longitude") ?: longitude
            zoom = jsonObject.getFloat("zoom") ?: zoom
            bound = jsonObject.getDouble("bound") ?: bound
            val toJSONString = jsonObject.getJSONObject("style")
            LogUtil.d("zoomLevel","mapHeight=="+toJSONString)
        } catch (e: Exception) {
            // A missing field keeps its current value. A value that does not parse resets the
            // centre to 0,0 and the zoom to 8; bound keeps its previous value.
            latitude = 0.0
            longitude = 0.0
            zoom = 8.0f
        }

        LogUtil.d("zoomLevel", "onReceivedRender==" + latitude)
        LogUtil.d("zoomLevel", "onReceivedRender==" + longitude)


    }

    /**
     * If the fragment exists, this asks for the map again and runs initMap again. Before getView
     * has made the fragment, nothing happens.
     */
    override fun onEmbedViewAttachedToWebView(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: MutableMap<String, String>?
    ) {
        LogUtil.d("EmbedView", "onEmbedViewAttachedToWebView")
        mapFragment?.getMapAsync { map ->
            googleMaps = map
            initMap(map)
        }
    }

    override fun onEmbedViewDetachedFromWebView(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: MutableMap<String, String>?
    ) {
        LogUtil.d("EmbedView", "onEmbedViewDetachedFromWebView")
    }

    /**
     * The context is stored here, but the other methods read mContext instead.
     */
    override fun onEmbedViewCreate(context: Context?, h5Page: H5Page?) {
        LogUtil.d("EmbedView", "onEmbedViewCreate")
        this.context = context

    }

    override fun onEmbedViewDestory(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: MutableMap<String, String>?
    ) {
        LogUtil.d("EmbedView", "onEmbedViewDestory")
    }

    override fun onWebViewDestory() {
        super.onWebViewDestory()
    }

    override fun onWebViewResume() {
        super.onWebViewResume()
        LogUtil.d("EmbedView", "onWebViewResume")
    }

    /**
     * This looks up the child view with id 2 inside mapView, pins it to the bottom of its
     * RelativeLayout, and pads the map by 30 px on the right and 105 px at the bottom. The child's
     * layout params must be RelativeLayout.LayoutParams, or the cast fails.
     */
    @SuppressLint("ResourceType")
    private fun changeLocation() {
        val locationButton = mapView!!.findViewById<View>(2)
        val rlp = locationButton!!.layoutParams as RelativeLayout.LayoutParams
        // position on right bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        googleMaps?.setPadding(0, 0, 30, 105)
    }

    /**
     * If fine-location permission is missing, this asks for it with request code 1 and returns
     * without a location, so only a later call reaches the fused client. A non-null fix updates
     * the centre fields but does not move the camera.
     */
    private fun getCurrentLocation() {
        val locationPermissionRequest = arrayOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (ContextCompat.checkSelfPermission(
                mContext.get()!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request missing location permissions.
            ActivityCompat.requestPermissions(
                activity!!, locationPermissionRequest,
                1
            )
            return
        }
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity!!)
        val lastLocation = fusedLocationProviderClient.lastLocation
        lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }
    }

    /**
     * This centres the camera on the last known device location. When there is no fix, or the task
     * fails, it uses the current centre fields instead. It then adds a circle with a fixed 1000 m
     * radius that is not kept in the circle field, so refreshMap does not remove it, though
     * map.clear() does. A SecurityException from the location call is only logged.
     */
    @SuppressLint("MissingPermission")
    private fun getDeviceLocation(map: GoogleMap) {

        /**
         * Get the best and most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */

        try {
            // Get the last known location of the device and set the position of the map.
            fusedLocationClient =
                activity?.let { LocationServices.getFusedLocationProviderClient(it) }
            val locationResult = fusedLocationClient?.lastLocation
            locationResult?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Set the map's camera position to the current location of the device.
                    val lastKnownLocation = task.result
                    if (lastKnownLocation != null) {
                        LogUtil.d(
                            "zoomLevel",
                            "lastKnownLocation" + lastKnownLocation.latitude
                        )
                        latitude = lastKnownLocation.latitude
                        longitude = lastKnownLocation.longitude
                        googleMaps?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    lastKnownLocation.latitude,
                                    lastKnownLocation.longitude
                                ), zoom
                            )
                        )
                    } else {
                        // This falls back to the current latitude and longitude fields, whatever
                        // their name suggests.
                        val sydney = LatLng(latitude, longitude)
                        googleMaps?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                sydney,
                                zoom
                            )
                        )
                    }
                } else {
                    LogUtil.d("zoomLevel", "Current location is null. Using defaults.")
                    LogUtil.e("zoomLevel", "Exception: %s", task.exception)
                    val sydney = LatLng(latitude, longitude)
                    googleMaps?.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, zoom))
                }

                // Add a circle region to the map
                val circleOptions = CircleOptions()
                // The radius is fixed at 1000 here, while refreshMap uses bound.
                circleOptions.center(LatLng(latitude, longitude))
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
     *
     * from处理点击地位按钮还是面对面将返回该设备移动到默认位置
     * 0:对面板位置事件
     * 1:点击返回当前设备位置
     */
    private fun getMyLocation(from: Int) {
        // Only 0 sets the suppress flag. Any other value clears it, so the next idle event is
        // reported.
        if (from == 0) {
            isGetMyLocation = true
        } else {
            isGetMyLocation = false
        }
        // The camera moves to the render position and then applies the stored zoom as a separate
        // update, after which the range circle is drawn again.
        val sydney = LatLng(latitude, longitude)
        googleMaps?.moveCamera(CameraUpdateFactory.newLatLng(sydney))
        googleMaps?.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        googleMaps?.let { refreshMap(it) }
    }

    /**
     * The circle is centred on the render position with a radius of bound metres. The colour
     * string is #AARRGGBB, so the first byte is the fill's alpha. Each call replaces the circle
     * added by the previous call.
     */
    private fun refreshMap(map: GoogleMap) {
        val circleOptions = CircleOptions()
        circleOptions.center(LatLng(latitude, longitude))
            .radius(bound)
            .strokeWidth(5f)
            .strokeColor(Color.BLUE)
            .fillColor(Color.parseColor("#4c3471FF"))
            .clickable(true)
        circle?.remove()
        circle = map.addCircle(circleOptions)
    }

}
