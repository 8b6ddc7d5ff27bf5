// Stand-in for the AMap location SDK: Android's last known location, named by Geocoder (see README).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
