/*
 * A configurable title bar with a back button, title text, a generic button inside a FrameLayout
 * container, a right button and a switch container. The constructor reads XML attributes and the
 * global AliUserLogin.mAppreanceExtentions into fields. onFinishInflate then finds the children,
 * applies those fields and overrides colours, sizes and backgrounds from the extensions. Icon
 * setters pass through layoutButton, which scales a drawable to fit the icon box and centres it
 * with margins. onLayout then enlarges the hit areas of the generic and right buttons with a
 * TouchDelegate on their parent.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.BackButtonStyle;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.common.api.TextStyle;
import com.ali.user.mobile.common.api.TitleBarStyle;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.utils.DensityUtil;

public class AUTitleBar extends RelativeLayout {
    /**
     * 右侧按钮
     */
    private Button mRightButton;
    /**
     * 左侧返回按钮
     */
    private Button mBackButton;
    /**
     * 一般按钮
     */
    private Button mGenericButton;
    /**
     * 容器
     */
    private RelativeLayout mTitleContainer;
    /**
     * 标题文本框
     */
    private TextView mTitleTextView;
    /**
     * 切换容器
     */
    private LinearLayout mSwitchContainer;
    /**
     * 一般按钮容器
     */
    private FrameLayout mGenericButtonContainer;
    /**
     * 是否显示切换容器
     */
    private boolean showSwitchContainer;
    /**
     * 一般按钮文案
     */
    private String mGenericButtonText;
    /**
     * 一般按钮图片
     */
    private int mTitleBarGenericButtonIcon;
    /**
     * 右侧按钮文案
     */
    private String mRightButtonText;
    /**
     * 右侧按钮图标
     */
    private int mRightButtonIcon;
    /**
     * 是否显示一般按钮
     */
    private boolean showGenericButton;
    /**
     * 是否显示返回按钮
     */
    private boolean showBackButton;
    /**
     * 返回按钮文案
     */
    private String mBackButtonText;
    /**
     * newFlagView
     */
    private View mNewFlagView;

    /**
     * Extensions override the title text and the back button's visibility only when this is true.
     */
    private boolean isLoginPage;
    private String mTitleText;
    /**
     * These four defaults are replaced in the constructor by pixel dimensions from resources.
     */
    float separate = 7.5f;
    float margin_right = 15f;
    float icon_height = 36f;
    float icon_width = 36f;

    /**
     * 加大按钮点击区域的距离
     */
    float touch_height = 72f;
    /**
     * The touch sizes are never read from resources, so they stay at 72 raw pixels whatever the
     * screen density.
     */
    float touch_width = 72f;

    /**
     * A view created in code does not get onFinishInflate from the inflater, so it is called here
     * to bind the children inflated by the two-argument constructor.
     */
    public AUTitleBar(Context context) {
        this(context, null);
        onFinishInflate();
    }

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.au_title_bar, this, true);


        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.titleBar);
        mGenericButtonText = ta.getString(R.styleable.titleBar_genericButtonText);
        mTitleBarGenericButtonIcon = ta.getResourceId(R.styleable.titleBar_genericButtonIcon, 0);
        mRightButtonText = ta.getString(R.styleable.titleBar_rightText);
        mRightButtonIcon = ta.getResourceId(R.styleable.titleBar_rightButtonIcon, 0);
        showSwitchContainer = ta.getBoolean(R.styleable.titleBar_showSwitch, false);
        showGenericButton = ta.getBoolean(R.styleable.titleBar_showGenericButton, false);
        mBackButtonText = ta.getString(R.styleable.titleBar_showBackButtonText);
        isLoginPage = ta.getBoolean(R.styleable.titleBar_isLoginPage, false);
        // A static global read at construction time; later changes to it do not affect bars
        // already built.
        LoginApprearanceExtensions appearExtensions =AliUserLogin.mAppreanceExtentions;
        // The login-page title from the extensions wins only on a login page and only when it is
        // non-empty; otherwise the titleText attribute is used.
        if (appearExtensions != null
            && !TextUtils.isEmpty(appearExtensions.getLoginPageTitle())
            && isLoginPage) {
            mTitleText = appearExtensions.getLoginPageTitle();
        } else {
            mTitleText = ta.getString(R.styleable.titleBar_titleText);
        }
        // On a login page with extensions present, the extension decides whether the back button
        // is shown; in every other case it is shown.
        if (appearExtensions != null && isLoginPage) {
            showBackButton = appearExtensions.needLoginBackButton();
        } else {
            showBackButton = true;
        }
        ta.recycle();


        // getDimensionPixelSize returns whole pixels, which are stored in float fields for the
        // scaling arithmetic in layoutButton.
        separate = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_separate);
        margin_right = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_margin_right);
        icon_height = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_height);
        icon_width = getResources().getDimensionPixelSize(R.dimen.title_bar_icon_width);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleContainer = (RelativeLayout) findViewById(R.id.title_bar_container);
        mTitleTextView = (TextView) findViewById(R.id.title_bar_title);
        mGenericButton = (Button) findViewById(R.id.title_bar_generic_button);
        mSwitchContainer = (LinearLayout) findViewById(R.id.switch_container);
        mRightButton = (Button) findViewById(R.id.title_bar_right_button);
        mGenericButtonContainer = (FrameLayout) findViewById(R.id.title_bar_generic_button_container);
        mBackButton = (Button) findViewById(R.id.title_bar_back_button);

        // The generic button receives both its text and, if one is set, its icon; the icon becomes
        // the background, so both can appear together.
        setGenericButtonText(mGenericButtonText);
        if (mTitleBarGenericButtonIcon != 0) {
            setGenericButtonIcon(getResources().getDrawable(mTitleBarGenericButtonIcon));
        }

        // For the right button, an icon takes precedence: when an icon is set, the rightText
        // attribute is never applied.
        if (mRightButtonIcon != 0) {
            setRightButtonIcon(getResources().getDrawable(mRightButtonIcon));
        } else {
            setRightButtonText(mRightButtonText);
        }
        setGenericButtonVisiable(showGenericButton);
        setSwitchContainerVisiable(showSwitchContainer);
        setBackButtonVisiable(showBackButton);
        setBackButtonText(mBackButtonText);
        setTitleText(mTitleText);

        // Black is the default; a title style in the extensions replaces it below.
        mTitleTextView.setTextColor(getResources().getColor(R.color.colorBlack));

        LoginApprearanceExtensions appearExtensions = AliUserLogin.mAppreanceExtentions;
        if (appearExtensions != null && appearExtensions.getTitleStyle() != null) {
            TextStyle titleStyle = appearExtensions.getTitleStyle();
            mTitleTextView.setTextColor(titleStyle.textColor);
            // 标题文字大小以像素为单位
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStyle.textSize);
        }

        if (appearExtensions != null && appearExtensions.getBackButtonStyle() != null) {
            BackButtonStyle backButtonStyle = appearExtensions.getBackButtonStyle();
            mBackButton.setBackgroundResource(backButtonStyle.background);
            mBackButton.setTextColor(backButtonStyle.textColor);
            // 返回按钮文字大小以sp为单位
            mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, backButtonStyle.textSize);
            // Left padding is converted from dp, and the other three paddings are set to zero.
            mBackButton.setPadding(DensityUtil.dip2px(getContext(), backButtonStyle.paddingLeft), 0, 0, 0);
            mBackButton.setHeight(DensityUtil.dip2px(getContext(), backButtonStyle.layoutHeight));
        }

        if (appearExtensions != null && appearExtensions.getTitleBarStyle() != null) {
            TitleBarStyle titleBarStyle = appearExtensions.getTitleBarStyle();
            mTitleContainer.setBackgroundResource(titleBarStyle.background);
            // Replaces the container's layout parameters entirely with full width and
            // titleBarStyle.height, which is passed straight through as pixels. Any rules or
            // margins from the XML parameters are dropped.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                titleBarStyle.height);
            mTitleContainer.setLayoutParams(layoutParams);
        }


    }

    /**
     * 文字设置
     *
     * @param text
     */
    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    /**
     * 切换容器可见性
     *
     * @param visiable
     */
    public void setSwitchContainerVisiable(boolean visiable) {
        mSwitchContainer.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * 新版指示attach
     *
     * @param view
     */
    public void attachNewFlagView(View view) {
        // Places the flag at the top right of the generic button container. The flag is measured
        // at its natural size, and then the button gets top and bottom margins of half the flag's
        // height and a right margin of half its width. For example, a 20x16 flag gives margins top
        // 8, right 10, bottom 8, so the flag overlaps the button's corner. A null view is ignored.
        if (view != null) {
            mNewFlagView = view;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            mNewFlagView.setLayoutParams(layoutParams);
            view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            //margin的单位为像素
            //setMargins(int left, int top, int right, int bottom)
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGenericButton.getLayoutParams();
            lp.setMargins(0, view.getMeasuredHeight()/2, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
            mGenericButton.setLayoutParams(lp);
            // Added after the button, so the flag draws above it.
            mGenericButtonContainer.addView(view);
        }
    }

    /**
     * 新版恢复
     *
     * @param view
     */
    public void unAttachNewFlagView(View view) {
        // The argument is ignored; the stored flag view is removed. The margins set on the generic
        // button in attachNewFlagView are left as they are.
        if (mNewFlagView != null) {
            mGenericButtonContainer.removeView(mNewFlagView);
            mNewFlagView = null;
        }
    }

    /**
     * 一般按钮可见性
     *
     * @param visiable
     */
    public void setGenericButtonVisiable(boolean visiable) {
        // Both the container and the button are toggled, so a flag view inside the container hides
        // along with the button.
        mGenericButtonContainer.setVisibility(visiable ? VISIBLE : GONE);
        mGenericButton.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * 右侧按钮可见性
     *
     * @param visiable
     */
    public void setRightButtonVisiable(boolean visiable) {
        mRightButton.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * 设置一般按钮监听
     *
     * @param l
     */
    public void setGenericButtonListener(OnClickListener l) {
        mGenericButton.setOnClickListener(l);
    }

    /**
     * 设置右侧按钮监听
     *
     * @param l
     */
    public void setRightButtonListener(OnClickListener l) {
        mRightButton.setOnClickListener(l);
    }

    /**
     * 返回按钮监听
     *
     * @param l
     */
    public void setBackButtonListener(OnClickListener l) {
        mBackButton.setOnClickListener(l);
    }

    /**
     * 一般按钮文案
     *
     * @param text
     */
    public void setGenericButtonText(String text) {
        mGenericButton.setText(text);
    }

    /**
     * 右侧按钮文案
     *
     * @param text
     */
    public void setRightButtonText(String text) {
        mRightButton.setText(text);
    }

    public Button getGenericButton() {
        return mGenericButton;
    }

    public Button getRightButton() {
        return mRightButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputed on every layout pass because the hit rectangles depend on the latest
        // positions. A View holds one TouchDelegate, so if both buttons shared a parent, only the
        // generic button's delegate would remain.
        adjustTouchDelegate(mRightButton, touch_height, touch_width);
        adjustTouchDelegate(mGenericButton, touch_height, touch_width);
    }

    public void setGenericButtonIconResource(int drawalbeId) {
        setGenericButtonIcon(getResources().getDrawable(drawalbeId));
    }

    /**
     * Restores the selector background, 10dp horizontal padding, wrap-content width and 32dp
     * height. The margins set by layoutButton for the selector are kept, and only width and height
     * are overwritten.
     */
    public void resetGenericButtonIcon() {
        setGenericButtonIconResource(R.drawable.aliuser_title_bar_btn_selector);
        mGenericButton.setPadding(DensityUtil.dip2px(getContext(), 10),
            mGenericButton.getPaddingTop(),
            DensityUtil.dip2px(getContext(), 10),
            mGenericButton.getPaddingBottom());

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGenericButton.getLayoutParams();
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = DensityUtil.dip2px(getContext(), 32);
    }

    public void setRightButtonIconResource(int drawalbeId) {
        setRightButtonIcon(getResources().getDrawable(drawalbeId));
    }

    public void setGenericButtonIcon(Drawable drawable) {
        // The generic button has no base left margin; only the centring offset from layoutButton
        // is added.
        layoutButton(drawable, (FrameLayout.LayoutParams)mGenericButton.getLayoutParams(), 0, margin_right, icon_height, icon_width, mGenericButton);
    }

    public void setRightButtonIcon(Drawable drawable) {
        // The cast requires the right button to sit in a LinearLayout; separate is the base left
        // margin that spaces it from its neighbour.
        layoutButton(drawable, (LinearLayout.LayoutParams)mRightButton.getLayoutParams(), separate, margin_right, icon_height, icon_width, mRightButton);
    }

    /**
     * Scales the drawable to fit the icon box, keeping its aspect ratio and never enlarging it.
     * The leftover box width is split into both horizontal margins to centre the icon. With a
     * 36x36 box, a 72x48 image gives ratio_h 1.33 and ratio_w 2, so the width branch sizes it
     * 36x24 with no extra margin. A 24x24 image is kept at its size and gets 6 extra pixels of
     * margin on each side. A null drawable leaves the button unchanged.
     */
    private void layoutButton(Drawable drawable, MarginLayoutParams layoutParam_title,
        float leftMargin, float rightMargin, float icon_height, float icon_width,
        Button button) {
        if (drawable != null) {
            // getCurrent() measures the drawable for the current state, which matters for
            // state-list selectors.
            int imageHeight = drawable.getCurrent().getIntrinsicHeight();
            int imageWidth = drawable.getCurrent().getIntrinsicWidth();
            int targetHeight;
            int targetWidth;
            if (imageHeight > icon_height || imageWidth > icon_width) {
                double ratio_h = imageHeight * 1.0d / icon_height;
                double ratio_w = imageWidth * 1.0d / icon_width;
                // The side that overflows more is clamped to the box and the other side is scaled
                // by the same factor; when the ratios are equal, the width branch gives the same
                // result.
                if (ratio_h > ratio_w) {
                    targetHeight = (int) (icon_height);
                    targetWidth = (int) (imageWidth * icon_height / imageHeight);
                } else {
                    targetWidth = (int) (icon_width);
                    targetHeight = (int) (imageHeight * icon_width / imageWidth);
                }
            } else {
                targetHeight = imageHeight;
                targetWidth = imageWidth;
            }
            layoutParam_title.height = targetHeight;
            layoutParam_title.width = targetWidth;

            button.setBackgroundDrawable(drawable);
            layoutParam_title.leftMargin = (int) (leftMargin + (icon_width - targetWidth) / 2);
            layoutParam_title.rightMargin = (int) (rightMargin + (icon_width - targetWidth) / 2);
        }

    }

    /**
     * Expands the button's hit rectangle, which is in parent coordinates as TouchDelegate expects,
     * evenly around its centre up to the minimum size. For a button 24 pixels tall, temp is 24,
     * giving a 72-pixel band. Integer truncation can fall one pixel short: a height of 25 grows to
     * 71.
     */
    private void adjustTouchDelegate(Button button, float icon_height, float icon_width) {

        Rect bounds = new Rect();
        button.getHitRect(bounds);
        if (bounds.height() < icon_height) {
            int temp = (int)((icon_height - bounds.height()) / 2.0f);
            bounds.top-=temp;
            bounds.bottom+=temp;
        }
        if (bounds.width() < icon_width) {
            int temp = (int)((icon_width - bounds.width()) / 2.0f);
            bounds.left-=temp;
            bounds.right+=temp;
        }
        TouchDelegate touchDelegate = new TouchDelegate(bounds, button);
        // The delegate is installed only when the parent is a View.
        if (View.class.isInstance(button.getParent())) {
            ((View) button.getParent()).setTouchDelegate(touchDelegate);
        }
    }

    /**
     * 返回按钮可见性
     *
     * @param visiable
     */
    public void setBackButtonVisiable(boolean visiable) {
        mBackButton.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * 设置返回按钮文案
     *
     * @param text
     */
    public void setBackButtonText(String text) {
        mBackButton.setText(text);
    }
}
