// Stands in for the Baidu map SDK's MyLocationData: the my-location layer's data, which this app never sets.
package com.baidu.mapapi.map;

public final class MyLocationData {
}
