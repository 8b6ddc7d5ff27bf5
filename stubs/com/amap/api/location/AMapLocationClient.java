// Stand-in for the AMap location SDK: Android's last known location, named by Geocoder (see README).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** 取最近一次已知位置并用 Geocoder 取地名，结果在主线程交给监听器 */
    public void startLocation() {
        // Delivers one result from the last known fix, found at once on the calling thread
        // together with the Geocoder lookup, whatever the options say. AMap's client takes a fresh
        // fix and keeps reporting at the interval unless once-only is set.
        final AMapLocation result = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }

    /** 销毁客户端：还没交出的结果不再交给监听器 */
    public void onDestroy() {
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (fix == null) {
                    fix = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            return error(12, "缺少定位权限 " + e.getMessage());
        }
        if (fix == null) {
            return error(13, "定位失败，没有可用的位置");
        }
        AMapLocation location = new AMapLocation(fix);
        location.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        try {
            List<Address> list = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                location.country = text(a.getCountryName());
                location.province = text(a.getAdminArea());
                location.city = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                location.district = text(a.getSubLocality());
                location.address = text(a.getAddressLine(0));
            }
        } catch (IOException e) {
            // 取不到地名时只有坐标
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
