// Stands in for the Baidu map SDK's CoordType: the coordinate system the map takes and gives.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
