/*
 * Darkens the whole view except a centered 240dp square by drawing four translucent black
 * rectangles around it. Top and bottom rectangles are full width, and left and right ones sit
 * between them. The canvas is translated before each rectangle so each is drawn from the origin.
 * run only requests a redraw.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.util.CommonUtil;

public class CameraBackground extends View {


  private int height, width;
  private Paint paint = new Paint();

  public CameraBackground(Context context) {
    super(context);
  }

  public CameraBackground(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CameraBackground(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void resetParams() {
    this.width = this.getWidth();
    this.height = this.getHeight();
  }

  private void initPaint() {
    paint.reset();
    paint.setAntiAlias(true);
  }

  @Override protected void onDraw(Canvas canvas) {
    resetParams();

    int spaceWidth = CommonUtil.dip2px(this.getContext(), 240);
    //减去的总宽度 需要除以2 = 单边的长度
    int deltaHeight = (height - spaceWidth) / 2;
    // For example, a 1080x1920px view where 240dp is 720px gives deltaHeight 600 and
    // deltaDimission 180, so the clear square spans x 180 to 900 and y 600 to 1320.
    int deltaDimission = (width - spaceWidth) / 2;
    initPaint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.parseColor("#B3000000"));

    //上部
    Rect rect = new Rect(0, 0, this.width, deltaHeight);
    canvas.drawRect(rect, paint);
    // Moves the origin to the top of the clear square so the left strip starts at its top edge.
    canvas.translate(0, deltaHeight);
    //左侧
    Rect leftRect = new Rect(0, 0, deltaDimission, spaceWidth);
    canvas.drawRect(leftRect, paint);
    // Moves down past the square so the bottom rectangle starts just under it.
    canvas.translate(0, spaceWidth);
    //底部
    Rect bottomRect = new Rect(0, 0, this.width, deltaHeight);
    canvas.drawRect(bottomRect, paint);
    //右侧
    canvas.translate(deltaDimission + spaceWidth, -spaceWidth);
    Rect rightRect = new Rect(0, 0, deltaDimission, spaceWidth);
    canvas.drawRect(rightRect, paint);
  }

  public void run() {
    invalidate();
  }
}
