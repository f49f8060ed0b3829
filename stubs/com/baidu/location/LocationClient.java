// Stands in for the Baidu location SDK's LocationClient: the device's last known fix (GPS or network) with its address from the Geocoder, delivered on the main thread and repeated every scan span while started.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable requestTask = this::request;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(requestTask);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(requestTask);
    }

    public boolean isStarted() {
        return started;
    }

    private void request() {
        LocationClientOption current = option;
        // Reads only the last known fix and never asks a provider for a new one, unlike the Baidu
        // client, which locates actively.
        Location fix = lastKnownFix();
        // Without a last known fix no listener is called; the Baidu client calls onReceiveLocation
        // with a location whose type marks the failure.
        if (fix != null) {
            new Thread(() -> {
                Address address = current.isNeedAddress ? addressOf(fix) : null;
                handler.post(() -> deliver(new BDLocation(fix, current.isNeedAltitude, address)));
            }).start();
        }
        if (current.scanSpan >= 1000) {
            handler.postDelayed(requestTask, current.scanSpan);
        }
    }

    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null || network == null) {
            return gps != null ? gps : network;
        }
        return gps.getTime() >= network.getTime() ? gps : network;
    }

    private Address addressOf(Location fix) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    private void deliver(BDLocation location) {
        if (started) {
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
