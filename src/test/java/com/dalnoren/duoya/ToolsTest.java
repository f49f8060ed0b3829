/*
 * Checks the tool screens by feeding readings through Robolectric's shadow sensor manager and
 * reading back the texts they show. open adds the requested sensors to the manager before building
 * a screen; sense sends readings to every listener registered with it. The application's shared
 * PoiModel carries the position and address into the compass, altitude, radar and measuring
 * screens. fromMap fills PoiModel through a GPS fix and the main screen's map tab, then returns
 * the intent a map tool button starts.
 */
package com.dalnoren.duoya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.ui.HaiBaActivity;
import com.dalnoren.duoya.ui.MagneticActivity;
import com.dalnoren.duoya.ui.MainActivity;
import com.dalnoren.duoya.ui.SouthGActivity;
import com.dalnoren.duoya.ui.activity.AimDescriptionsActivity;
import com.dalnoren.duoya.ui.activity.RadarActivity;
import com.dalnoren.duoya.ui.activity.SurveyingAndMappingActivity;
import com.dalnoren.duoya.ui.fragment.MapFragment;
import com.szxgke.wxgqjj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tools: compass, magnetic meter, altitude and pressure, calibration help, radar and measuring.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private static final String ADDRESS = "北京市东城区东长安街";

    @Rule
    public StandIn standIn = new StandIn();
    /**
     * This is the application's sensor manager, which every screen built in the test shares, so
     * readings sent here reach whichever screen is listening.
     */
    private final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.SENSOR_SERVICE));

    /** Heading and direction name from the sensors; the lock freezes the text. */
    @Test
    public void compassShowsHeadingDirectionAndAddress() {
        MyBaseApplication.getInstance().getPoiModel().setAddress(ADDRESS);
        Activity compass = open(SouthGActivity.class, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        assertEquals(ADDRESS, text(compass, R.id.tvAddress));
        // Gravity along z alone means the device lies flat, so the heading follows only the
        // magnetic x and y that heading sends.
        sense(Sensor.TYPE_ACCELEROMETER, 300, 0, 0, 9.8f);
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        // The loop covers headings 10°, 55°, 100° and so on up to 325°, each expected with its
        // direction name; for example, i = 2 expects 东100°.
        for (int i = 0; i < names.length; i++) {
            heading(45 * i + 10, 300);
            assertEquals(names[i] + (45 * i + 10) + "°", text(compass, R.id.tvDirection));
        }
        // While locked, 300 readings at 100° leave the text at the last heading shown, 325°. After
        // unlocking, a single reading is enough to show 100°.
        compass.findViewById(R.id.tvLock).performClick();
        assertEquals("解锁", text(compass, R.id.tvLock));
        heading(100, 300);
        assertEquals("西北325°", text(compass, R.id.tvDirection));
        compass.findViewById(R.id.tvLock).performClick();
        heading(100, 1);
        assertEquals("东100°", text(compass, R.id.tvDirection));
    }

    @Test
    public void magneticMeterShowsAxesStrengthAndExtremes() {
        Activity meter = open(MagneticActivity.class, Sensor.TYPE_MAGNETIC_FIELD);
        // Max and min come from the field strength of each reading: 50.0 from (30, 40, 0) and 5.0
        // from (3, 4, 0).
        sense(Sensor.TYPE_MAGNETIC_FIELD, 1, 30, 40, 0);
        sense(Sensor.TYPE_MAGNETIC_FIELD, 1, 3, 4, 0);
        sense(Sensor.TYPE_MAGNETIC_FIELD, 1, 29.6f, -20, 12);
        // The axes show the last reading, with 29.6 shown as 30.0. The strength keeps one decimal:
        // √(29.6² + 20² + 12²) ≈ 37.7.
        assertEquals(Arrays.asList("30.0uT", "-20.0uT", "12.0uT", "37.7uT", "最大辐射：50.0uT", "最小辐射：5.0uT"),
                Arrays.asList(text(meter, R.id.tvX), text(meter, R.id.tvY), text(meter, R.id.tvZ),
                        text(meter, R.id.tvMagnetic), text(meter, R.id.tvMaxMagnetic), text(meter, R.id.tvMinMagnetic)));
    }

    /** Coordinates in degrees-minutes-seconds; the altitude row hides at 0; pressure only with the sensor. */
    @Test
    public void altitudePageShowsPositionAltitudeAndPressure() {
        PoiModel poi = MyBaseApplication.getInstance().getPoiModel();
        poi.setLatitude(39.9087);
        poi.setLongitude(-116.3975);
        poi.setAddress(ADDRESS);
        Activity page = open(HaiBaActivity.class);
        // 39.9087° is 54.522 minutes past 39°, and 0.522 minutes is 31.32 seconds, shown as
        // 39°54'31". The longitude keeps its minus sign on the degrees.
        assertEquals(Arrays.asList("39°54'31\"", "-116°23'51\"", ADDRESS),
                Arrays.asList(text(page, R.id.tvLatitude), text(page, R.id.tvLongitude), text(page, R.id.tvAddress)));
        // The altitude is still 0 here, which hides its row as INVISIBLE; with no pressure sensor
        // added, the pressure row is GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.altitudeLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pressureLayout).getVisibility());

        poi.setAltitude(44.5);
        // A new screen is built because both the altitude and the pressure sensor must be in place
        // before it starts.
        page = open(HaiBaActivity.class, Sensor.TYPE_PRESSURE);
        sense(Sensor.TYPE_PRESSURE, 1, 1013.25f);
        assertEquals("44.5米", text(page, R.id.tvAltitude));
        assertEquals(View.VISIBLE, page.findViewById(R.id.pressureLayout).getVisibility());
        assertEquals("1013.25hPa", text(page, R.id.tvPressure));
    }

    @Test
    public void calibrationHelpOpensWithItsTitle() {
        assertEquals("校准说明", text(open(AimDescriptionsActivity.class), R.id.tvTitle));
    }

    @Test
    public void radarFromTheMapShowsThePosition() {
        Intent intent = fromMap(R.id.ivRadar);
        Activity radar = Robolectric.buildActivity(RadarActivity.class, intent).setup().get();
        // 39.91° gives 54.6 minutes, that is 54'36"; 116.404° gives 24.24 minutes, that is 24'14".
        assertEquals(Arrays.asList("雷达", "纬度：39°54'36\"", "经度：116°24'14\"", ADDRESS),
                Arrays.asList(text(radar, R.id.tvTitle), text(radar, R.id.tvLatitude), text(radar, R.id.tvLongitude),
                        text(radar, R.id.tvAddress)));
    }

    /** Each tap adds a point; the path's length in metres is shown; clear starts over. */
    @Test
    public void measuringAddsTappedPointsToThePathLength() {
        Intent intent = fromMap(R.id.tvClickSurvey);
        Activity measure = Robolectric.buildActivity(SurveyingAndMappingActivity.class, intent).setup().get();
        // Idling first gives the map its size and its starting status before they are read.
        Ui.idle();
        MapView mapView = measure.findViewById(R.id.mapView);
        MapStatus status = mapView.getMap().getMapStatus();
        assertEquals(39.91, status.target.latitude, 1e-6);
        // The map is expected to open on the position fromMap set, at zoom 17.
        assertEquals(17, status.zoom, 0);
        assertEquals("总长度：0.0米", text(measure, R.id.tvDistance));
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        tap(mapView, x, y);
        // A single point has no length yet.
        assertEquals("总长度：0.0米", text(measure, R.id.tvDistance));
        tap(mapView, x + 100, y);
        // 100 pixels east at zoom 17 near latitude 39.91 measures 153.2 m. Tapping back at the
        // first point adds a second leg of the same size, so the total becomes 306.5, the sum of
        // both legs rather than the distance from the start.
        assertEquals("总长度：153.2米", text(measure, R.id.tvDistance));
        tap(mapView, x, y);
        assertEquals("总长度：306.5米", text(measure, R.id.tvDistance));
        measure.findViewById(R.id.tvClear).performClick();
        assertEquals("总长度：0.0米", text(measure, R.id.tvDistance));
    }

    private Intent fromMap(int tool) {
        // The fix is given with GPS on and the location permissions granted. The wait holds until
        // the main screen has copied the latitude into PoiModel, and only after that is the
        // expected address set.
        Ui.locate(true, 39.91, 116.404);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitUntil(() -> MyBaseApplication.getInstance().getPoiModel().getLatitude() == 39.91);
        MyBaseApplication.getInstance().getPoiModel().setAddress(ADDRESS);
        ((MapFragment) main.getSupportFragmentManager().findFragmentByTag("f0")).requireView().findViewById(tool).performClick();
        // The tool button only records an intent, and the caller builds the tool screen from it.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Sensors are added before the screen is built, so they already exist when the screen asks the
     * manager for them.
     */
    private Activity open(Class<? extends Activity> screen, int... sensorTypes) {
        for (int type : sensorTypes) {
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Each reading is stamped with the current elapsed time, and the same values are sent times
     * times.
     */
    private void sense(int type, int times, float... values) {
        for (int i = 0; i < times; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type))
                    .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
    }

    /** The earth's field as the magnetometer reads it when the device's top points this many degrees east of north. */
    private void heading(double degrees, int times) {
        // The field has 30 on the horizontal plane and −40 along z. At 0° it lies on y alone; at
        // 100° it is about (−29.5, −5.2, −40).
        double angle = Math.toRadians(degrees);
        sense(Sensor.TYPE_MAGNETIC_FIELD, times, (float) (-30 * Math.sin(angle)), (float) (30 * Math.cos(angle)), -40);
    }

    /**
     * The down and up come at the same point and time with no move in between, so the map takes
     * them as a tap, not a drag.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The view with this id is assumed to be a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
