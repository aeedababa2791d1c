/*
 * A single-line list row that inflates its layout into itself and offers setters for a left icon,
 * title, a custom child view, a right icon and a right button. Each setter passes through check(),
 * which on its first call hides the left icon, right icon and button once, and then reports
 * whether the argument is non-null; non-null data makes only that setter's part visible. The
 * hiding flag is never cleared, so later null arguments keep earlier content on screen.
 * showDividerMargin decides the indent from the left icon's visibility at call time.
 */
package com.taobao.qui.component.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.qui.QUI;
import com.taobao.qui.R;
import com.taobao.qui.cell.CeButton;
import com.taobao.qui.cell.CeHeadImageView;

public class CoSingleLineItem extends RelativeLayout {

    private static final String TAG = "CoSingleLineItem";

    private CeHeadImageView mLeftIconImageView;

    private ImageView mRightIconImageView;

    private TextView mTitleTextView;

    private CeButton mRightButtonView;

    private View mDividerView;

    private LinearLayout mCustomLayout;

    /**
     * Used to get the inflater and to convert dp values into pixels for the divider.
     */
    private Context mContext;

    /**
     * 本次填充是否已经改变了显示状态
     */
    private boolean mIsViewVisibilityInited;

    /**
     * item view
     */
    private View mView;

    public CoSingleLineItem(Context context) {
        this(context, null);
    }

    public CoSingleLineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and attached before any public method
     * can be called.
     */
    public CoSingleLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = createItemView(this);
        addView(view);
    }

    private View createItemView(ViewGroup parent) {
        // A second call reuses the inflated view, so child lookups are not repeated.
        if (mView != null) {
            return mView;
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.qui_single_line_item, parent, false);
        mLeftIconImageView = (CeHeadImageView) mView.findViewById(R.id.left_icon);
        mTitleTextView = (TextView) mView.findViewById(R.id.title);
        mCustomLayout = (LinearLayout) mView.findViewById(R.id.custom_layout);

        mRightIconImageView = (ImageView) mView.findViewById(R.id.right_icon);
        mRightButtonView = (CeButton) mView.findViewById(R.id.right_button);
        mDividerView = mView.findViewById(R.id.divider);
        return mView;
    }

    public void addCustomView(View itemView) {
        if (check(itemView)) {
            // Clearing first keeps at most one custom child in the container; calling again
            // replaces the previous view instead of stacking it.
            mCustomLayout.removeAllViews();
            mCustomLayout.addView(itemView);
            // The container is not among the parts hidden by initViewVisibility, so it keeps the
            // layout's visibility until a view is added here.
            mCustomLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置标题文本内容
     * @param title
     */
    public void setTitleText(String title) {
        if (check(title)) {
            mTitleTextView.setText(title);
            mTitleTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧图标
     * @param icon
     */
    public void setRightImageIcon(Drawable icon) {
        if (check(icon)) {
            mRightIconImageView.setImageDrawable(icon);
            mRightIconImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置左边图标为Drawable类型
     * @param headIcon
     */
    public void setHeadImageView(Drawable headIcon) {
        if (check(headIcon)) {
            mLeftIconImageView.setDrawable(headIcon);
            mLeftIconImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 根据URL设置左边图标
     * @param url URL地址
     */
    public void setHeadImageView(String url) {
        // The URL reaches the icon view even when null; this call happens before check(), so on a
        // first call the icon is then hidden and only a non-null URL shows it again.
        mLeftIconImageView.setImageUrl(url);
        if (check(url)) {
            mLeftIconImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 根据URL设置左边图标
     * @param url URL地址
     */
    public void setHeadImageView(int defaultResourceId, String url) {
        mLeftIconImageView.setImageUrl(defaultResourceId, url);
        if (check(url)) {
            mLeftIconImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧按钮
     * @param text
     *            按钮内容
     * @param clickListener
     *            点击监听器
     * @param isPositive
     *            是否为规范按钮
     */
    public void setButton(String text, OnClickListener clickListener, boolean isPositive) {
        if (check(text)) {
            mRightButtonView.setIsPositive(isPositive);
            mRightButtonView.setText(text);
            mRightButtonView.setOnClickListener(clickListener);
            mRightButtonView.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取左侧头像控件
     * @return 左侧头像控件
     */
    public CeHeadImageView getHeadImageView() {
        return mLeftIconImageView;
    }

    /**
     * 获取右侧按钮控件
     * @return 右侧按钮控件
     */
    public CeButton getButton() {
        return mRightButtonView;
    }

    /**
     * 显示divider下划线外边距
     * @param isShowDividerMargin 是否显示
     */
    public void showDividerMargin(boolean isShowDividerMargin) {
        // Fresh params overwrite the divider's current ones, setting a 1 dp height and a left
        // indent picked by the branches below. With no left icon the indent is 12 dp; with one it
        // is 20 dp plus the icon's head size, for example 40 plus 48 gives 88 pixels if dp2px
        // yields 40.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                QUI.dp2px(mContext, 1));
        if (!isShowDividerMargin) {
            // 外边距全部留空
        } else if (mLeftIconImageView.getVisibility() == GONE) {
            // 左边无图标
            params.setMargins(QUI.dp2px(mContext, 12), 0, 0, 0);
        } else {
            // 左边边距
            params.setMargins(QUI.dp2px(mContext, 20) + mLeftIconImageView.getHeadSize(), 0, 0, 0);
        }
        // Alignment from the layout is lost when the params are replaced, so the bottom rule is
        // set again to keep the divider at the row's lower edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mDividerView.setLayoutParams(params);
    }

    /**
     * 默认所有元素不可见，填充数据会选择性改为可见
     */
    private void initViewVisibility() {
        // Title and custom container are left as the layout defines them; only the left icon,
        // right icon and button start hidden.
        if (!mIsViewVisibilityInited) {
            mIsViewVisibilityInited = true;
            mLeftIconImageView.setVisibility(GONE);

            mRightIconImageView.setVisibility(GONE);
            mRightButtonView.setVisibility(GONE);
        }
    }

    /**
     * 边界检查，未初始化item view时抛出异常，数据为空时返回false
     */
    private boolean check(Object object) {
        // Hiding comes before the null test, so a first setter call with null still resets the
        // optional parts to hidden.
        initViewVisibility();
        return checkInitAndNull(object);
    }

    /**
     * 检查view是否初始化，中间内容是否为空
     * @return 数据是否不为空
     */
    private boolean checkInitAndNull(Object object) {
        // mView is assigned during construction, so this exception is not reached on a constructed
        // row.
        if (mView == null) {
            throw new RuntimeException("请先调用createItemView()方法");
        }
        return object != null;
    }

}
