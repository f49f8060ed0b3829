// Stands in for the Baidu panorama SDK's MKGeneralListener: told when the engine's key check fails.
package com.baidu.lbsapi;

public interface MKGeneralListener {

    void onGetPermissionState(int error);
}
