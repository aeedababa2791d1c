/*
 * A list row that inflates a two-line layout into itself and exposes setters that fill and reveal
 * its parts: head icon, title, content, right-side text with icon, and button. Every setter goes
 * through check(), which on its first call hides the optional parts once; after that, each setter
 * given non-null data makes only its own part visible. Because that hiding happens once and the
 * flag is never cleared, a null argument later leaves earlier content and visibility untouched.
 * showDividerMargin reads the head icon's visibility, so call it after the head icon has been set.
 */
package com.taobao.qui.component.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.qui.QUI;
import com.taobao.qui.R;
import com.taobao.qui.cell.CeButton;
import com.taobao.qui.cell.CeHeadImageView;

/**
 * 组件ListView Item，即左侧图标、中间是标题、描述，右侧可以是描述和图标，可替换为按钮
 */
public class CoDoubleLineItem extends RelativeLayout {

    private ImageView mRightImageView;

    private CeHeadImageView mHeadImageView;

    private TextView mTitleTextView;

    private TextView mContentTextView;

    private TextView mRightTextView;

    private ImageView mCenterImageView;

    private CeButton mRightButtonView;

    private View mDividerView;

    /**
     * Kept for the inflater service and the dp2px conversions in showDividerMargin.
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

    public CoDoubleLineItem(Context context) {
        this(context, null);
    }

    public CoDoubleLineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here, so mView and every child reference are set before any setter
     * can run.
     */
    public CoDoubleLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = createItemView(this);
        addView(view);
    }

    /**
     * 创建ListView Item View，解析Layout布局
     * @param parent
     * @return
     */
    private View createItemView(ViewGroup parent) {
        // Returns the cached view on a repeat call, so the layout is inflated and the child views
        // are looked up only once.
        if (mView != null) {
            return mView;
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false returns the row itself rather than the parent, which
        // the constructor then adds with addView.
        mView = inflater.inflate(R.layout.qui_double_line_item, parent, false);
        mHeadImageView = (CeHeadImageView) mView.findViewById(R.id.head_icon);
        mTitleTextView = (TextView) mView.findViewById(R.id.title);
        mContentTextView = (TextView) mView.findViewById(R.id.content);

        mRightTextView = (TextView) mView.findViewById(R.id.describe);
        mRightImageView = (ImageView) mView.findViewById(R.id.describe_icon);
        mCenterImageView = (ImageView) mView.findViewById(R.id.center_describe_icon);
        mRightButtonView = (CeButton) mView.findViewById(R.id.right_button);
        mDividerView = mView.findViewById(R.id.divider);
        return mView;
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
     * 设置内容文本内容
     * @param content
     */
    public void setContentText(String content) {
        if (check(content)) {
            mContentTextView.setText(content);
            mContentTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置描述文本内容
     * @param describe
     */
    public void setDescribeText(String describe) {
        if (check(describe)) {
            mRightTextView.setText(describe);
            mRightTextView.setVisibility(VISIBLE);
            // Re-running the icon placement with whatever drawable the right image already holds
            // moves an icon set earlier from the centre slot to the right slot, now that the text
            // is visible; if the right image holds no drawable, getDrawable returns null and
            // placement is left as it was.
            setDescribeIcon(mRightImageView.getDrawable());
        }
    }

    /**
     * 设置右侧图标
     * @param icon
     */
    public void setDescribeIcon(Drawable icon) {
        if (check(icon)) {
            mRightImageView.setImageDrawable(icon);
            // Both slots get the drawable, so switching placement later only needs a visibility
            // change.
            mCenterImageView.setImageDrawable(icon);
            // 如果没有右侧文案内容，则使用居中图标，否则使用图标在右侧
            if (mRightTextView.getVisibility() == GONE) {
                mRightImageView.setVisibility(GONE);
                mCenterImageView.setVisibility(VISIBLE);
            } else {
                mRightImageView.setVisibility(VISIBLE);
                mCenterImageView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置左边图标为Drawable类型
     * @param headIcon
     */
    public void setHeadImageView(Drawable headIcon) {
        if (check(headIcon)) {
            mHeadImageView.setDrawable(headIcon);
            mHeadImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 根据URL设置左边图标
     * @param url URL地址
     */
    public void setHeadImageView(int defaultResourceId, String url) {
        // The URL is handed to the head view even when it is null; only visibility depends on the
        // null check.
        mHeadImageView.setImageUrl(defaultResourceId, url);
        if (check(url)) {
            mHeadImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * 根据URL设置左边图标
     * @param url URL地址
     */
    public void setHeadImageView(String url) {
        mHeadImageView.setImageUrl(url);
        if (check(url)) {
            mHeadImageView.setVisibility(VISIBLE);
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
     * 显示divider下划线外边距
     * @param isShowDividerMargin 是否显示
     */
    public void showDividerMargin(boolean isShowDividerMargin) {
        // The new params replace the divider's existing ones, giving it a 1 dp height, a full
        // width and a left margin chosen from the branches below. For example, if dp2px gives 40
        // for 20 dp and getHeadSize returns 48, the indented margin is 88.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                QUI.dp2px(mContext, 1));
        if (!isShowDividerMargin) {
            // 外边距全部留空
        } else if (mHeadImageView.getVisibility() == GONE) {
            // 左边无图标
            params.setMargins(QUI.dp2px(mContext, 12), 0, 0, 0);
        } else {
            // 左边边距
            params.setMargins(QUI.dp2px(mContext, 20) + mHeadImageView.getHeadSize(), 0, 0, 0);
        }
        // The replaced params no longer carry any bottom alignment from the layout, so it is added
        // back here to keep the divider on the row's lower edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mDividerView.setLayoutParams(params);
    }

    /**
     * 获取左侧头像控件
     * @return 左侧头像控件
     */
    public CeHeadImageView getHeadImageView() {
        return mHeadImageView;
    }

    /**
     * 获取右侧按钮控件
     * @return 右侧按钮控件
     */
    public CeButton getButton() {
        return mRightButtonView;
    }

    /**
     * 默认所有元素不可见，填充数据会选择性改为可见
     */
    private void setViewVisibility() {
        // Title and head icon are not hidden here, so they keep the visibility the layout gives
        // them until a setter changes it.
        if (!mIsViewVisibilityInited) {
            mIsViewVisibilityInited = true;
            mContentTextView.setVisibility(GONE);
            mRightTextView.setVisibility(GONE);
            mRightImageView.setVisibility(GONE);
            mCenterImageView.setVisibility(GONE);
            mRightButtonView.setVisibility(GONE);
        }
    }

    /**
     * 边界检查，未初始化item view时抛出异常，数据为空时返回false
     */
    private boolean check(Object object) {
        // Hiding runs before the null test, so even a first call with null data still hides the
        // optional parts.
        setViewVisibility();
        return checkInitAndNull(object);
    }

    /**
     * 检查view是否初始化，中间内容是否为空
     * @return 数据是否不为空
     */
    private boolean checkInitAndNull(Object object) {
        // The constructor always inflates before any setter runs, so on a constructed row this
        // branch does not throw.
        if (mView == null) {
            throw new RuntimeException("请先调用createItemView()方法");
        }
        return object != null;
    }

}
