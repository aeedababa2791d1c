/*
 * Starts PedoService the way DragActivity does and feeds it step-counter readings through
 * Robolectric's sensor manager. A receiver collects every "stepCount" the service broadcasts,
 * which checks both that each reading is passed on and that none is sent after the service is
 * destroyed.
 */
package com.taobao.xlab.yzk17.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PedoServiceTest {

    /** Started as DragActivity starts it, the service passes each step count on as a broadcast,
     *  until it is stopped. */
    @Test
    public void broadcastsTheStepCounter() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Registering a step-counter sensor first gives the service a sensor to listen to when it
        // is created.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        final List<Integer> counts = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(intent.getIntExtra("stepCount", 0));
            }
        }, new IntentFilter("com.yzk.action.step.update"));

        // create() then startCommand(0, 1), in that order, as a real start would run them.
        ServiceController<PedoService> service = Robolectric.buildService(PedoService.class, new Intent(app, PedoService.class)).create().startCommand(0, 1);
        for (float steps : new float[]{1200, 1234}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                    .setTimestamp(1).setValues(new float[]{steps}).build());
        }
        // Destroying the service must stop its listening, so the 1300 reading sent next must never
        // be broadcast.
        service.destroy();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setTimestamp(2).setValues(new float[]{1300}).build());
        // Broadcasts are delivered on the main looper, so idling runs the receiver before the
        // counts are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Two broadcasts, 1200 and 1234, came in while the service ran; 1300 did not.
        assertEquals(2, counts.size());
        assertEquals(1234, (int) counts.get(1));
    }
}
