/*
 * Drives the home screen's pedometer end to end under Robolectric. A shadow step-counter sensor is
 * registered, counter readings are pushed to its listeners, and walk advances simulated time so
 * that the save and upload work on the main and background loopers, and the in-process test
 * server, all get to run. setUp and tearDown reset the server store and sign out, so each run
 * starts unsigned, and openHome signs in through the login screen. The assertions then read the
 * saved pedometer rows from the DAO and the server's pedometer object.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.greendao.entity.YzkPedometer;
import com.taobao.xlab.yzk17.greendao.gen.YzkPedometerDao;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStepsTest {

    @Before
    public void setUp() {
        Store.reset();
        HomeServerTests.signOut();
    }

    @After
    public void tearDown() {
        HomeServerTests.signOut();
    }

    /** Runs the main looper's timers for the time, second by second, and lets the save and upload
     *  threads and the server answer what each second sent them. */
    private static void walk(int seconds) throws InterruptedException {
        // Time moves one second at a time rather than all at once, so each tick's background work
        // and server reply finish before the next tick's timers fire.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) shadowOf(looper).idle();
            }
            ServerTests.settle();
        }
    }

    /** The counter's readings are saved every 30 s and the steps walked since the first are uploaded. */
    @Test
    public void stepsAreSavedAndUploaded() throws Exception {
        // The counter is registered before openHome, so it is already in place for the whole life
        // of the home screen.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        HomeActivityTest.openHome();
        YzkPedometerDao dao = YzkApplication.getInstance().getDaoSession().getYzkPedometerDao();

        // A row at 3 s, 33 s and 63 s; the upload at 6 s finds one row, a later one sends the steps.
        for (float steps : new float[]{1200, 1500}) {
            // Both readings carry the same timestamp of 1 and differ only in value, 1200 then
            // 1500, so the 300-step difference is what the upload must report.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                    .setTimestamp(1).setValues(new float[]{steps}).build());
            // 30 seconds after the first reading and 40 after the second make 70 in all, which
            // covers the saves at 3, 33 and 63 s.
            walk(steps == 1200 ? 30 : 40);
        }

        // Ordering by Id gives insertion order, so row 0 holds the first reading and row 2 the
        // last.
        List<YzkPedometer> rows = dao.queryBuilder().orderAsc(YzkPedometerDao.Properties.Id).list();
        assertEquals(3, rows.size());
        assertEquals(1200f, rows.get(0).getRecordAmount(), 0);
        assertEquals(1500f, rows.get(2).getRecordAmount(), 0);
        // The server has the 300 steps up to the row the answer marked with the user.
        JSONObject pedometer = HomeServerTests.obj("pedometer");
        // Which later row carries the user id depends on when the upload ran relative to the
        // saves, so the test accepts either row 1 or row 2.
        YzkPedometer marked = rows.get(1).getUserId() > 0 ? rows.get(1) : rows.get(2);
        // The server keys its daily totals by the marked row's local date in yyyy-MM-dd form.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(marked.getRecordTime()));
        assertEquals(300, pedometer.getJSONObject("days").getInt(day));
        assertEquals(Long.parseLong(Login.getUserId()), marked.getUserId());
        // The times are compared in whole seconds, so a sub-second difference between the row's
        // time and the server's lastTime does not fail the test.
        assertEquals(marked.getRecordTime() / 1000, pedometer.getLong("lastTime") / 1000);
    }
}
