// Stand-in for com.google.android.cameraview.AspectRatio: a width:height ratio such as 4:3.
package com.google.android.cameraview;

public class AspectRatio {

    private final int x;
    private final int y;

    /**
     * The numbers are kept as given and not reduced, unlike AspectRatio.of in the library.
     */
    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
