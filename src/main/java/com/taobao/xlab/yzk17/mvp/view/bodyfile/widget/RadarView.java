/*
 * Draws a five-axis radar chart at fixed dp coordinates: a light grey pentagon outline, spokes
 * from the centre at (99, 104) dp to each corner, and a translucent filled polygon whose corners
 * lie along those spokes. setValue stores five scores and a fill colour and requests a redraw.
 * Each score acts as a percentage of its spoke's length, with 0 at the centre and 100 at the
 * corner.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.xlab.yzk17.util.CommonUtil;

public class RadarView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int height;
    private int width;
    private int bmi, bwh, atc, diet, sport;
    private int mColor;

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void resetParams() {
        width = getWidth();
        height = getHeight();
    }

    private void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        resetParams();
        initPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#efefef"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtil.dip2px(getContext(), 1));

        Path path = new Path();
        // Pentagon corners in order: top (99, 0), right (198, 72), lower right (160, 198), lower
        // left (40, 198), left (0, 72), all in dp.
        path.moveTo(CommonUtil.dip2px(getContext(), 99), 0);
        path.lineTo(CommonUtil.dip2px(getContext(), 198), CommonUtil.dip2px(getContext(), 72));
        path.lineTo(CommonUtil.dip2px(getContext(), 160), CommonUtil.dip2px(getContext(), 198));
        path.lineTo(CommonUtil.dip2px(getContext(), 40), CommonUtil.dip2px(getContext(), 198));
        path.lineTo(0, CommonUtil.dip2px(getContext(), 72));
        path.close();
        canvas.drawPath(path, paint);

        // Each spoke starts at the centre point (99, 104) dp, which the value polygon later uses
        // as its origin.
        path.moveTo(CommonUtil.dip2px(getContext(), 99), CommonUtil.dip2px(getContext(), 104));
        path.lineTo(CommonUtil.dip2px(getContext(), 99), 0);
        canvas.drawPath(path, paint);

        path.moveTo(CommonUtil.dip2px(getContext(), 99), CommonUtil.dip2px(getContext(), 104));
        path.lineTo(CommonUtil.dip2px(getContext(), 198), CommonUtil.dip2px(getContext(), 72));
        canvas.drawPath(path, paint);

        path.moveTo(CommonUtil.dip2px(getContext(), 99), CommonUtil.dip2px(getContext(), 104));
        path.lineTo(CommonUtil.dip2px(getContext(), 160), CommonUtil.dip2px(getContext(), 198));
        canvas.drawPath(path, paint);

        path.moveTo(CommonUtil.dip2px(getContext(), 99), CommonUtil.dip2px(getContext(), 104));
        path.lineTo(CommonUtil.dip2px(getContext(), 40), CommonUtil.dip2px(getContext(), 198));
        canvas.drawPath(path, paint);

        path.moveTo(CommonUtil.dip2px(getContext(), 99), CommonUtil.dip2px(getContext(), 104));
        path.lineTo(0, CommonUtil.dip2px(getContext(), 72));
        canvas.drawPath(path, paint);

        // Clears the grey stroke settings so the fill below starts from a plain anti-aliased
        // paint.
        paint.reset();
        paint.setAntiAlias(true);

        // the value polygon is drawn relative to the radar's center
        canvas.translate(CommonUtil.dip2px(getContext(), 99), CommonUtil.dip2px(getContext(), 104));

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mColor);
        // Applied after setColor, so it replaces any alpha in mColor with 51 * 3 = 153.
        paint.setAlpha(255 / 5 * 3);

        Path valuePath = new Path();
        // Corner offsets from the centre follow the spokes: bmi up, bwh right, atc lower right,
        // diet lower left, sport left. If dip2px(…, -104) returned -208, a bmi of 50 would give
        // -208 * 50 / 100 = -104, halfway up the top spoke.
        valuePath.moveTo(0, CommonUtil.dip2px(getContext(), -104) * bmi / 100);
        valuePath.lineTo(CommonUtil.dip2px(getContext(), 99) * bwh / 100, -CommonUtil.dip2px(getContext(), 33) * bwh / 100);
        valuePath.lineTo(CommonUtil.dip2px(getContext(), 61) * atc / 100, CommonUtil.dip2px(getContext(), 95) * atc / 100);
        valuePath.lineTo(-CommonUtil.dip2px(getContext(), 60) * diet / 100, CommonUtil.dip2px(getContext(), 95) * diet / 100);
        valuePath.lineTo(-CommonUtil.dip2px(getContext(), 99) * sport / 100, -CommonUtil.dip2px(getContext(), 33) * sport / 100);
        valuePath.close();
        canvas.drawPath(valuePath, paint);
    }


    /**
     * Values are not clamped, so a score above 100 pushes its corner past the outline and a
     * negative one flips it across the centre.
     */
    public void setValue(int bmi, int bwh, int atc, int diet, int sport, int color) {
        this.bmi = bmi;
        this.bwh = bwh;
        this.atc = atc;
        this.diet = diet;
        this.sport = sport;
        this.mColor = color;
        invalidate();
    }
}
