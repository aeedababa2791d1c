/*
 * Full-screen GIF viewer that loads the string extra stored under INTENT_PIC_PATH.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;

/**
 * Plays a post's GIF picture full screen; a tap closes it.
 */
public class GifViewerActivity extends BaseActivity {
    /**
     * The extra key callers must use for the picture string read in initView.
     */
    public static final String INTENT_PIC_PATH = "intent_pic_path";

    @Override
    protected int getContentLayoutId() {
        return R.layout.channel_gif_viewer;
    }

    @Override
    protected void initView() {
        ImageView imgViewGif = (ImageView) findViewById(R.id.imgViewGif);
        // asGif makes Glide decode the picture as an animated GIF rather than a still bitmap.
        Glide.with(this).load(getIntent().getStringExtra(INTENT_PIC_PATH)).asGif().into(imgViewGif);
        imgViewGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
