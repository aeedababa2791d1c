/*
 * Runs as a started service that listens to the step counter for as long as it lives and
 * rebroadcasts every reading.
 */
package com.taobao.xlab.yzk17.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Counts steps in the background: each reading of the step counter sensor is broadcast as
 * "com.yzk.action.step.update" with the count since boot in "stepCount". Without the sensor
 * nothing is sent.
 */
public class PedoService extends Service implements SensorEventListener {
    public static final String ACTION_STEP_UPDATE = "com.yzk.action.step.update";

    private SensorManager sensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // On devices without a step counter no listener is registered, and the service stays
        // silent.
        Sensor sensorStep = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensorStep != null) {
            // SENSOR_DELAY_UI asks for the UI rate; the counter only reports when the count
            // changes.
            sensorManager.registerListener(this, sensorStep, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Intent intent = new Intent(ACTION_STEP_UPDATE);
        // The sensor reports a float total since reboot, which is cast to int for the extra.
        intent.putExtra("stepCount", (int) event.values[0]);
        sendBroadcast(intent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Stops sensor callbacks once the service is gone; when nothing was registered, this has
        // no effect.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start the service but not bind to it.
        return null;
    }
}
