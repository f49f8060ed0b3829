/*
 * Keeps the latest accelerometer and magnetometer readings in fixed arrays. On each sensor event
 * it combines them into a rotation matrix and then an azimuth for the listener. start registers
 * for both sensors at UI rate and stop unregisters them, so callbacks arrive only between those
 * two calls.
 */
package app.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device azimuth (0-360, 0 = north) from the accelerometer and magnetometer while
 * started.
 */
public class OrientationHelper implements SensorEventListener {

    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }

    private final SensorManager sensorManager;
    private OrientationListener listener;
    /**
     * These buffers are reused across events. Both inputs start as zeros, and each event refreshes
     * only the one for its own sensor.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public OrientationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager != null) {
            // getDefaultSensor returns null on a device without that sensor; registerListener then
            // fails for that sensor only.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }
        // getRotationMatrix returns false when the readings cannot give an orientation, for
        // example near free fall, and then no callback is made.
        if (listener != null && SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotationMatrix, orientation);
            // orientation[0] is the azimuth in radians, from -π to π. After conversion to degrees,
            // adding 360 and taking the remainder maps -90° to 270° and leaves 45° as 45°.
            listener.onOrientationChanged(((float) Math.toDegrees(orientation[0]) + 360) % 360);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
