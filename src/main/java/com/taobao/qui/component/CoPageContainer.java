/*
 * Builds a page from a fixed inflated layout with a title bar, a thin progress bar and a content
 * area, and styles the title bar and progress bar from XML attributes. setStyle reapplies most of
 * the same attributes from a style resource. Page content goes into the inner content group
 * through setContentView. Progress is set directly through setProgress or advanced by a runnable
 * that startAutoProgress posts every 10 ms, climbing toward 90 over the given duration until
 * stopAutoProgress sets it to 100. With enableProgress(false) the bar is hidden and setProgress
 * does nothing.
 */
package com.taobao.qui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.taobao.qui.R;
import com.taobao.qui.component.titlebar.CoTitleBar;

public class CoPageContainer extends RelativeLayout
{

    CoTitleBar titleBar;
    ProgressBar progressBar;
    ViewGroup contentView;
    /**
     * When false, setProgress returns at once, so neither manual nor automatic progress can show
     * the bar.
     */
    boolean enableProgress = true;
    /**
     * Wall-clock milliseconds at which auto progress started; the runnable measures elapsed time
     * from it.
     */
    private long mStartTime = 0;
    /**
     * Milliseconds over which auto progress climbs from 0 to 90; startAutoProgress overwrites the
     * default.
     */
    private long mDuration = 500;

    public CoPageContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflated without a parent, so the layout root's own XML layout params are dropped and
        // addView gives it default ones.
        View v = LayoutInflater.from(context).inflate(R.layout.qui_page_container, null);
        addView(v);
        // These lookups only find the views because the inflated layout was added to this
        // container on the line above.
        titleBar = (CoTitleBar) findViewById(R.id.titlebar);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        contentView = (ViewGroup) findViewById(R.id.content_view);
        // Values come from the view's XML tag; the array is recycled at the end of the
        // constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoPageContainer);
        String titleText = ta.getString(R.styleable.CoPageContainer_title_text);
        Drawable d = ta.getDrawable(R.styleable.CoPageContainer_title_background);
        if (d != null)
        {
            titleBar.setBackgroundDrawable(d);
        }
        String title = ta.getString(R.styleable.CoPageContainer_title_text);
        titleBar.setTitle(title);
        // The title bar's own defaults apply whenever an attribute is absent from the tag.
        int textColor = ta.getColor(R.styleable.CoPageContainer_title_text_color, CoTitleBar.TITLE_TEXT_COLOR);
        titleBar.setTitleTextColor(textColor);
        // The back action defaults to on; if no drawable attribute is given, getDrawable yields
        // null and that null is handed to the title bar.
        boolean backIcon = ta.getBoolean(R.styleable.CoPageContainer_back_action, true);
        if (backIcon)
        {
            Drawable backIconRes = ta.getDrawable(R.styleable.CoPageContainer_back_action_drawable);
            titleBar.setBackActionDrawable(backIconRes);
        }
        int dividerColor = ta.getColor(R.styleable.CoPageContainer_qui_divider_color, CoTitleBar.DIVIDER_DEF_COLOR);
        titleBar.setDividerColor(dividerColor);
        int actionTextColor = ta
                .getColor(R.styleable.CoPageContainer_action_text_color, CoTitleBar.ACTION_TEXT_COLOR);
        titleBar.setActionTextColor(actionTextColor);
        if (ta.getBoolean(R.styleable.CoPageContainer_use_immersive_padding, false))
        {
            titleBar.useImmersivePadding();
        }
        // The -1 default marks an absent attribute, so only a positive height replaces the
        // layout's; a fractional pixel value is truncated by the cast.
        float f = ta.getDimension(R.styleable.CoPageContainer_progress_height, -1);
        if (f > 0)
        {
            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.height = (int) f;
            progressBar.setLayoutParams(lp);
        }
        // The drawable variable is reused for the progress drawable; a missing attribute keeps the
        // layout's drawable.
        d = ta.getDrawable(R.styleable.CoPageContainer_progress_drawable);
        if (d != null)
        {
            progressBar.setProgressDrawable(d);
        }
        ta.recycle();
    }

    public void hideTitleBar()
    {
        if (titleBar != null)
        {
            titleBar.setVisibility(GONE);
        }
    }

    /**
     * enableProgress(boolean enable)
     *
     * @return no result
     * @Arguments boolean enable
     * @Description 设置是否启用进度条
     */
    public void enableProgress(boolean enable)
    {
        this.enableProgress = enable;
        // Re-enabling does not make the bar visible; visibility is decided again on the next
        // setProgress.
        if (!enable)
        {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * setProgressBarDrawable(Drawable drawable)
     *
     * @return no result
     * @Arguments Drawable drawable
     * @Description 设置进度条样式
     */
    public void setProgressBarDrawable(Drawable drawable)
    {
        if (drawable != null)
        {
            progressBar.setProgressDrawable(drawable);
        }
    }

    /**
     * setProgressColor(int color)
     *
     * @return no result
     * @Arguments int color
     * @Description 设置进度条颜色
     */
    public void setProgressColor(int color)
    {
        // Swaps the progress layer for a solid color clipped horizontally from the left, so the
        // filled width follows the bar's level. This works only when the current progress drawable
        // is a LayerDrawable; any other type throws, and the exception is logged.
        try
        {
            ColorDrawable colorDrawable = new ColorDrawable(color);
            ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL);
            ((LayerDrawable) progressBar.getProgressDrawable())
                    .setDrawableByLayerId(android.R.id.progress, clipDrawable);
        }
        catch (Exception e)
        {
            Log.e("CoPageContainer", e.getMessage());
        }
    }

    /**
     * setContentView(int layout)
     *
     * @return no result
     * @Arguments int layout
     * @Description 设置显示内容
     */
    public void setContentView(int layout)
    {
        // Inflated without a parent, so the root's XML layout params are discarded; the overload
        // below replaces them.
        View contentView = LayoutInflater.from(getContext()).inflate(layout, null);
        this.setContentView(contentView);
    }

    /**
     * setContentView(View contentView)
     *
     * @return no result
     * @Arguments View contentView
     * @Description 设置显示内容
     */
    public void setContentView(View contentView)
    {
        // Content is sized to fill the content group and appended to it; earlier content is not
        // removed, so repeated calls stack views.
        RelativeLayout.LayoutParams contentVIewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(contentVIewLp);
        this.contentView.addView(contentView);
    }

    /**
     * setProgress(int progress)
     *
     * @return no result
     * @Arguments int progress
     * @Description 设置进度
     */
    public void setProgress(int progress)
    {
        if (enableProgress)
        {
            // The bar is visible only strictly between 0 and 100: 50 shows it, while 0 or 100
            // hides it.
            progressBar.setVisibility(progress > 0 && progress < 100 ? VISIBLE : GONE);
            progressBar.setProgress(progress);
            if (progress >= 100)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(200);
            }
        }
    }

    /**
     * setStyle(int styleRes)
     *
     * @return no result
     * @Arguments int styleRes
     * @Description 设置风格
     */
    public void setStyle(int styleRes)
    {
        // Passing a null AttributeSet means values come only from styleRes. Unlike the
        // constructor, title text and back action are not reapplied here.
        TypedArray ta = getContext().obtainStyledAttributes(null, R.styleable.CoPageContainer, 0, styleRes);
        Drawable d = ta.getDrawable(R.styleable.CoPageContainer_title_background);
        if (d != null)
        {
            titleBar.setBackgroundDrawable(d);
        }
        int textColor = ta.getColor(R.styleable.CoPageContainer_title_text_color, CoTitleBar.TITLE_TEXT_COLOR);
        titleBar.setTitleTextColor(textColor);
        int dividerColor = ta.getColor(R.styleable.CoPageContainer_qui_divider_color, CoTitleBar.DIVIDER_DEF_COLOR);
        titleBar.setDividerColor(dividerColor);
        int actionTextColor = ta
                .getColor(R.styleable.CoPageContainer_action_text_color, CoTitleBar.ACTION_TEXT_COLOR);
        titleBar.setActionTextColor(actionTextColor);
        if (ta.getBoolean(R.styleable.CoPageContainer_use_immersive_padding, false))
        {
            titleBar.useImmersivePadding();
        }
        float f = ta.getDimension(R.styleable.CoPageContainer_progress_height, -1);
        if (f > 0)
        {
            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.height = (int) f;
            progressBar.setLayoutParams(lp);
        }
        d = ta.getDrawable(R.styleable.CoPageContainer_progress_drawable);
        if (d != null)
        {
            progressBar.setProgressDrawable(d);
        }
        ta.recycle();
    }

    /**
     * getTitleBar()
     *
     * @return 标题栏
     * @Arguments no arguments
     * @Description 获取标题栏
     */
    public CoTitleBar getTitleBar()
    {
        return this.titleBar;
    }

    /**
     * startAutoProgress(int duration)
     *
     * @return no result
     * @Arguments int duration
     * @Description 开始自动增长进度
     */
    public void startAutoProgress(int duration)
    {
        // Restarts timing from now; the first tick runs after 10 ms on the progress bar's message
        // queue.
        mStartTime = System.currentTimeMillis();
        mDuration = duration;
        progressBar.postDelayed(runnable, 10);
    }

    /**
     * stopAutoProgress()
     *
     * @return no result
     * @Arguments no arguments
     * @Description 结束自动增长
     */
    public void stopAutoProgress()
    {
        // Zeroing the start time and setting 100 hides the bar through setProgress.
        mStartTime = 0;
        setProgress(100);
    }

    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            long curTime = System.currentTimeMillis();
            long offset = curTime - mStartTime;
            // Elapsed time is scaled so the duration maps to 90. For example, with a duration of
            // 500 ms and 250 ms elapsed, 90 * 250 / 500 = 45.
            int curProgress = (int) ((90 * offset) / mDuration);
            setProgress(curProgress);
            // The runnable reschedules itself every 10 ms until the value reaches 90, then stops,
            // leaving the bar near 90 until stopAutoProgress.
            if (curProgress < 90)
            {
                progressBar.postDelayed(runnable, 10);
            }
        }
    };

}
