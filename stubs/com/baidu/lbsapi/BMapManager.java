// Stands in for the Baidu panorama SDK's BMapManager: the engine manager, whose init starts the map SDK with its context.
package com.baidu.lbsapi;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

public class BMapManager {

    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(MKGeneralListener listener) {
        SDKInitializer.initialize(context);
        return true;
    }
}
