/*
 * Subclass of the library's standard player that adds nothing beyond its two constructors.
 */
package com.taobao.xlab.yzk17.mvp.view.channel.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player, played full screen for posts and workout videos.
 */
public class JZVideoPlayerCustom extends JZVideoPlayerStandard {
    public JZVideoPlayerCustom(Context context) {
        super(context);
    }

    /**
     * Used when the player is inflated from an XML layout with attributes.
     */
    public JZVideoPlayerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
