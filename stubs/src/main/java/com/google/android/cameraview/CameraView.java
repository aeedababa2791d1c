// Stand-in for com.google.android.cameraview.CameraView, a camera device: a plain FrameLayout.
// start() and stop() report the camera opened and closed; takePicture() hands the callbacks a
// small 4:3 landscape JPEG it draws and encodes itself, as a sensor would deliver it.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public static final int FLASH_OFF = 0;
    public static final int FLASH_AUTO = 3;

    private static final AspectRatio RATIO = new AspectRatio(4, 3);

    private final List<Callback> callbacks = new ArrayList<>();
    private boolean opened;
    private boolean autoFocus;
    private int flash = FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    /**
     * This is always 4:3 and there is no setAspectRatio, while the library returns the ratio the
     * camera is set to, which is 4:3 by default.
     */
    public AspectRatio getAspectRatio() {
        return RATIO;
    }

    public void start() {
        opened = true;
        for (Callback c : new ArrayList<>(callbacks)) {
            c.onCameraOpened(this);
        }
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        for (Callback c : new ArrayList<>(callbacks)) {
            c.onCameraClosed(this);
        }
    }

    /** Delivers the picture later on the main thread, like a real shutter; nothing when stopped. */
    public void takePicture() {
        if (!opened) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                byte[] jpeg = shoot();
                for (Callback c : new ArrayList<>(callbacks)) {
                    c.onPictureTaken(CameraView.this, jpeg);
                }
            }
        });
    }

    private byte[] shoot() {
        // The frame is 640 by 480, that is 4:3 times 160. Flash and autofocus only change the
        // background grey and the circle's shade, whereas a real camera fires the flash and
        // focuses.
        Bitmap frame = Bitmap.createBitmap(RATIO.getX() * 160, RATIO.getY() * 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(flash == FLASH_OFF ? Color.DKGRAY : Color.GRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(autoFocus ? Color.WHITE : Color.LTGRAY);
        canvas.drawCircle(frame.getWidth() / 2f, frame.getHeight() / 2f, frame.getHeight() / 4f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
        frame.recycle();
        return out.toByteArray();
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
