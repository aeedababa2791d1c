// Stand-in for the IM SDK's searched GIF: its image url and whether it moves.
package com.alibaba.mobileim.kit.gifseach.model;

public class GifModel {
    private String main;
    private int is_animated;

    public String getMain() {
        return main;
    }

    public int getIs_animated() {
        return is_animated;
    }
}
