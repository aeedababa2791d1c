/*
 * Draws a vertical level bar: a rounded track in bgColor over the whole view, then a rounded bar
 * in barColor rising from the bottom. Sizes are read from the view on each draw, and either
 * setValue stores the level and requests a redraw.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.util.CommonUtil;

public class BarView extends View {

  private int height, width;
  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int bgColor = Color.parseColor("#f0f0f0");
  private int barColor = Color.parseColor("#ffba00");
  /**
   * Fill height in pixels measured up from the bottom edge, not a percentage.
   */
  private int currentValue = 0;

  public BarView(Context context) {
    super(context);
  }

  public BarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    // A 3dp corner radius is used for both the track and the bar.
    int bassWidth = CommonUtil.dip2px(this.getContext(), 3);
    initPaint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(bgColor);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setAntiAlias(true);
    RectF rectF_bg = new RectF(0.0f, 0.0f, this.width, this.height);
    canvas.drawRoundRect(rectF_bg, bassWidth, bassWidth, paint);
    initPaint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(barColor);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // The top edge is height minus the value; for example, a 100px view with value 40 fills y 60
    // to 100.
    RectF rectF_bar = new RectF(0.0f, height - currentValue, this.width, this.height);

    canvas.drawRoundRect(rectF_bar, bassWidth, bassWidth, paint);
  }

  public void setValue(int value) {
    this.currentValue = value;
    invalidate();
  }

  /**
   * Also replaces the track color, which then stays in effect for later setValue(int) calls.
   */
  public void setValue(int value, int dbzColor) {
    this.currentValue = value;
    this.bgColor = dbzColor;
    invalidate();
  }
}
