// Stands in for the Baidu location SDK's BDLocation: one fix with its altitude, city and address.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final double altitude;
    private final String city;
    private final String addrStr;

    BDLocation(Location fix, boolean withAltitude, Address address) {
        // Unconverted platform-fix values, unlike the SDK, which returns its option's coordinate
        // type, gcj02 by default.
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        altitude = withAltitude && fix.hasAltitude() ? fix.getAltitude() : Double.MIN_VALUE;
        city = address == null ? null : address.getLocality();
        addrStr = address == null || address.getMaxAddressLineIndex() < 0 ? null : address.getAddressLine(0);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
