// Stand-in for cn.addapp.pickers.common.LineConfig: the divider lines of a wheel list.
package cn.addapp.pickers.common;

import android.graphics.Color;

public class LineConfig {

    private int color = Color.LTGRAY;
    private boolean shadowVisible = true;
    private float ratio;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public boolean isShadowVisible() {
        return shadowVisible;
    }

    /** Share (0..1) of the width the lines leave blank at each end. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }
}
