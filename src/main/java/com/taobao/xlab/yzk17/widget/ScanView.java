package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Fills its whole area with a vertical gradient that is translucent green at the bottom and fully
 * transparent at the top.
 */
public class ScanView extends View {
    ObjectAnimator animator;
    private Paint paint;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public ScanView(Context context) {
        this(context, null);

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        // While a shader is set, only this color's alpha affects drawing, so the green itself does
        // not show.
        paint.setColor(Color.GREEN);
        // Running from y = height up to 0 puts the first color at the bottom; null positions
        // spread the two colors evenly. It is rebuilt on every draw, so size changes take effect.
        LinearGradient linearGradient = new LinearGradient(0, height, 0, 0,
        new int[] {Color.parseColor("#a29cd45b"), Color.parseColor("#00FFFFFF")}, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

}
