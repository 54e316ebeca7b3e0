/*
 * Shows a map with one marker on the coordinates passed in the launching intent. onCreate reads
 * them into fields, hosts a SupportMapFragment in a container built in code and asks for the map;
 * onMapReady then marks and centres that point.
 */
package com.galdarix.smart.manufacture.mpaas

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.galdarix.mainlib.base.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * 小程序 showGMSMapView：原生地图，在传入的经纬度（extra "latitude" / "longitude"）处标记并居中。
 */
class MapsActivity : BaseActivity(), OnMapReadyCallback {

    private var latitude = 0.0
    private var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to 0.0, putting the marker at latitude 0, longitude 0.
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)

        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)

        // On recreation the fragment manager restores the earlier map fragment, so it is looked up
        // instead of adding a second one.
        val mapFragment = if (savedInstanceState == null) {
            SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().add(container.id, it).commit()
            }
        } else {
            supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().firstOrNull()
        }
        mapFragment?.getMapAsync(this)
    }

    /**
     * The fields were set in onCreate before getMapAsync, so they hold the intent's values here.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val position = LatLng(latitude, longitude)
        googleMap.addMarker(MarkerOptions().position(position))
        // Moves without animation straight to zoom level 16.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }
}
