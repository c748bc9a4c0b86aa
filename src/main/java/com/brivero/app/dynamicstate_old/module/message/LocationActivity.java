/*
 * Shows a Baidu map either to display a received location or to let the user pick one to send.
 * When the launching intent carries a "location" LocationMessage, the activity only places a
 * marker there, centres on it and shows its POI text, hiding the confirm button. Otherwise it
 * locates the device, centres on it and reverse-geocodes it. Later map taps reverse-geocode the
 * tapped point, and POI taps use the POI directly. Each result replaces the marker, updates the
 * address and rebuilds locationMessage, which the confirm button passes to the callback kept in
 * RongYunModel.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jude.beam.expansion.BeamBaseActivity;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.util.StringUtils;

import io.rong.message.LocationMessage;

public class LocationActivity extends BeamBaseActivity {

    @BindView(R.id.map_view) MapView mMapView;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.ok) Button        ok;
    BaiduMap           baiduMap;
    GeoCoder           geoCoder;
    LocationClient     mLocClient;
    private LocationMessage locationMessage;
    /**
     * One icon descriptor is shared by every marker this activity places.
     */
    BitmapDescriptor   bd = BitmapDescriptorFactory.fromResource(R.drawable.umeng_socialize_location_on);
    Marker             marker;
    public MyLocationListener myListener;
    String                    strAddress;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        //获取地图控件引用
        baiduMap = mMapView.getMap();
        // The presence of this extra decides the mode. In view mode the location client, geocoder
        // and map listeners are never created, so mLocClient stays null.
        locationMessage = this.getIntent().getParcelableExtra("location");
        if (locationMessage != null) {
            ok.setVisibility(View.GONE);
            LatLng              ll      = new LatLng(locationMessage.getLat(), locationMessage.getLng());
            MarkerOptions       options = new MarkerOptions().position(ll);
            options.icon(bd);
            // Zoom level 18 is used here and for the device fix, so both modes open at the same
            // close street scale.
            marker = (Marker) (baiduMap.addOverlay(options));
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);//缩放
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            address.setText(locationMessage.getPoi());
        } else {
            initListener();
        }

    }

    private void initListener() {
        myListener = new MyLocationListener();
        baiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // In the Baidu location SDK a scan span of 0 asks for a single fix rather than periodic
        // updates.
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                // The tap itself changes nothing. The marker, address and locationMessage are
                // updated only when the geocoder listener below receives the result.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }

            @Override public boolean onMapPoiClick(MapPoi mapPoi) {
                // Clearing first keeps exactly one marker on the map, and that marker is the one
                // setLocation reads.
                baiduMap.clear();
                MarkerOptions options = new MarkerOptions().position(mapPoi.getPosition());
                options.icon(bd);
                marker = (Marker) (baiduMap.addOverlay(options));
                address.setText(mapPoi.getName());
                strAddress = mapPoi.getName();
                setLocation();
                return false;
            }
        });
        // geoCoder is assigned after the click listener that uses it. This works because taps and
        // location fixes only arrive after initListener returns.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A failed or empty lookup leaves the previous marker, address and locationMessage
                // unchanged.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null)
                    return;
                baiduMap.clear();
                MarkerOptions options = new MarkerOptions().position(reverseGeoCodeResult.getLocation());
                options.icon(bd);
                marker = (Marker) (baiduMap.addOverlay(options));
                address.setText(reverseGeoCodeResult.getAddress());
                strAddress = reverseGeoCodeResult.getAddress();
                setLocation();
            }
        });
        ok.setOnClickListener(v -> {
            // A location is delivered only if a callback is waiting, a point has been chosen and
            // its address text is non-empty. The callback is then cleared so it fires once. The
            // activity finishes either way.
            if (RongYunModel.getInstance().getLastLocationCallback() != null && locationMessage != null && ! StringUtils.isEmpty(strAddress)) {
                RongYunModel.getInstance().getLastLocationCallback().onSuccess(locationMessage);
                RongYunModel.getInstance().setLastLocationCallback(null);
            }
            finish();
        });
    }

    /**
     * Rebuilds locationMessage from the current marker and address, with a static map image URI
     * centred on the marker as longitude,latitude.
     */
    private void setLocation() {
        Uri uri = Uri.parse("http://api.map.baidu.com/staticimage/v2")
                .buildUpon()
                .appendQueryParameter("center", marker.getPosition().longitude + "," + marker.getPosition().latitude)
                .appendQueryParameter("mcode", "666666")
                .appendQueryParameter("ak", "YOUR_BAIDU_AK")
                .build();
        // LocationMessage.obtain takes latitude first, while the image centre above is written
        // longitude first.
        locationMessage = LocationMessage.obtain(marker.getPosition().latitude, marker.getPosition().longitude, strAddress, uri);
    }

    /**
     * Runs in both modes. mLocClient is null in view mode, hence the check before stopping it.
     */
    @Override protected void onDestroy() {
        //退出时销毁定位
        if (mLocClient != null)
            mLocClient.stop();
        //关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the map view tells MyLocationListener to ignore fixes that arrive after
        // destruction.
        mMapView = null;
        super.onDestroy();

    }

    /**
     * The map view's own onResume and onPause are forwarded here to follow the activity's
     * lifecycle.
     */
    @Override protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @OnClick(R.id.btn_back) void cancel(View view) {
        this.finish();
    }

    /**
     * Handles the device fix in pick mode: it shows the fix on the location layer, centres the map
     * on it and starts a reverse geocode.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置获取到的方向信息
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            LatLng              ll      = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);//缩放
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // The geocode result places the marker and fills locationMessage, so the device
            // position becomes the default choice until the user taps elsewhere.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        }

    }
}
