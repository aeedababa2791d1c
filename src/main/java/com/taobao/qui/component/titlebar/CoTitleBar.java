/*
 * CoTitleBar is a title bar view that inflates a layout with left, center and right panels and a
 * divider, then fills it from XML attributes with a title and an optional back button. Buttons and
 * labels are Action objects. Each add method tags an action with its location, applies the shared
 * action text color, records it in mActions, and attaches the view the action builds to the
 * matching panel. The title action is kept apart from mActions and sits directly in the root
 * container, centered. Removal first takes an action out of mActions, then detaches its view from
 * the panel its location names.
 */
package com.taobao.qui.component.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taobao.qui.QUI;
import com.taobao.qui.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CoTitleBar extends RelativeLayout {

    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_RIGHT = 2;
    public static final int LOCATION_CENTER = 3;

    /**
     * Color applied to each action at the moment it is added; setActionTextColor updates it and
     * recolors the actions already added.
     */
    int mActionTextColor = ACTION_TEXT_COLOR;
    /**
     * Used only when setTitle creates the title view, so it must be set before that first call.
     */
    int mTitleTextColor = TITLE_TEXT_COLOR;

    public static final float DEFAULT_TITLE_SIZE = 16;
    public static final int TITLE_TEXT_COLOR = Color.parseColor("#3d4145");
    public static final int ACTION_TEXT_COLOR = Color.parseColor("#5F646E");
    public static final int DIVIDER_DEF_COLOR = Color.parseColor("#dcdde3");



    /**
     * Holds the left, center and right actions, but never the title action; right actions are
     * inserted at the front.
     */
    private ArrayList<Action> mActions = new ArrayList<>(4);
    /**
     * The default back button; remove() sets it to null when it is removed, so
     * setBackActionDrawable can build a new one.
     */
    private DrawableAction mBackAction;

    private ViewGroup rootView;
    private LinearLayout leftPanel;
    private LinearLayout centerPanel;
    private LinearLayout rightPanel;
    private View divider;

    /**
     * Lives directly in rootView rather than in a panel, so setActionTextColor and
     * removeAllActions do not touch it.
     */
    private Action mTitleAction;

    public CoTitleBar(Context context) {
        this(context, null);
    }

    public CoTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.qui_title_bar, this, true);
        rootView = (ViewGroup) this.findViewById(R.id.titlebar_container);
        leftPanel = (LinearLayout) rootView.findViewById(R.id.left_panel);
        centerPanel = (LinearLayout) rootView.findViewById(R.id.center_panel);
        rightPanel = (LinearLayout) rootView.findViewById(R.id.right_panel);
        divider = rootView.findViewById(R.id.divider);

        // Values not given in the XML come from the defStyleAttr theme attribute and then from the
        // QUI_Component_TitleBar style.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoTitleBar, defStyleAttr, R.style.QUI_Component_TitleBar);
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.qui_titlebar_bg);
        }

        String title = ta.getString(R.styleable.CoTitleBar_title_text);
        // Read before setTitle because the title view takes its color only when it is first
        // created.
        mTitleTextColor = ta.getColor(R.styleable.CoTitleBar_title_text_color, TITLE_TEXT_COLOR);
        setTitle(title);


        // The back button is shown unless the XML turns it off; with no drawable given,
        // buildDefaultBackAction uses ic_mxdc_return.
        boolean back = ta.getBoolean(R.styleable.CoTitleBar_back_action, true);
        if (back) {
            Drawable drawable = ta.getDrawable(R.styleable.CoTitleBar_back_action_drawable);

            buildDefaultBackAction(drawable, true);
        }

        int dividerColor = ta.getColor(R.styleable.CoTitleBar_qui_divider_color, DIVIDER_DEF_COLOR);
        divider.setBackgroundColor(dividerColor);

        if (ta.getBoolean(R.styleable.CoTitleBar_use_immersive_padding, false)) {
            useImmersivePadding();
        }

        // Read only after the back action has been added, so the color from this attribute reaches
        // later actions and setActionTextColor calls, not the back action.
        mActionTextColor = ta.getColor(R.styleable.CoTitleBar_action_text_color, ACTION_TEXT_COLOR);
        // The TypedArray must be recycled once all attributes are read, and must not be used after
        // this.
        ta.recycle();
    }

    /**
     * On API 19 and above, replaces the top padding with the status bar height so content starts
     * below a translucent status bar; the other three paddings are kept. Below API 19 nothing
     * changes.
     */
    public void useImmersivePadding() {
        if (Build.VERSION.SDK_INT >= 19) {
            int paddingTop = QUI.getStatusBarHeight(getContext());
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * The first call creates a 16sp TextAction and adds it to rootView; later calls only change
     * its text, and they do nothing if replaceTitleAction has installed an action that is not a
     * TextAction.
     */
    public void setTitle(String title) {
        if (mTitleAction == null) {
            TextAction ta = new TextAction(title);
            ta.setTextSize(16);
            ta.setTextColor(mTitleTextColor);
            mTitleAction = ta;
            // The title is as tall as the bar and centered, and the 80dp margins keep it clear of
            // the left and right panels.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.qw_title_bar_height));
            int margin = QUI.dp2px(getContext(), 80);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            View content = mTitleAction.buildContentView(getContext());
            content.setLayoutParams(lp);
            rootView.addView(content);
        } else {
            if (mTitleAction instanceof TextAction) {
                TextAction action = (TextAction) mTitleAction;
                action.setText(title);
            }
        }
    }

    public Action getTitleAction() {
        return mTitleAction;
    }

    /**
     * 替换标题
     *
     * @param action 必须实现Action#buildContentView方法，否则无法添加显示出来
     */
    public Action replaceTitleAction(Action action) {
        // Returns the previous title action; when the same instance is passed in, nothing changes.
        final Action old;
        if (mTitleAction == action) {
            old = mTitleAction;
        } else {
            old = mTitleAction;
            if (old != null) {
                rootView.removeView(old.getView());
            }
            mTitleAction = action;
            // Passing null removes the title entirely. The new view is WRAP_CONTENT without the
            // 80dp side margins that setTitle uses.
            if (mTitleAction != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                View content = mTitleAction.buildContentView(getContext());
                content.setLayoutParams(lp);
                rootView.addView(content);
            }
        }
        return old;
    }

    /**
     * Colors only the current title view; mTitleTextColor is left unchanged.
     */
    public void setTitleTextColor(int color) {
        if (mTitleAction != null) {
            mTitleAction.setTextColor(color);
        }
    }

    public void setTitleActionListener(View.OnClickListener listener) {
        if (mTitleAction != null) {
            mTitleAction.setActionListener(listener);
        }
    }

    public void setActionTextColor(int color) {
        mActionTextColor = color;
        if (mActions != null) {
            for (Action action : mActions) {
                action.setTextColor(color);
            }
        }
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    /**
     * Clicking the back button finishes the host only when the view's context is an Activity. A
     * second call leaves the existing back action as it is and only logs.
     */
    private void buildDefaultBackAction(Drawable drawable, boolean visible) {
        if (mBackAction == null) {
            mBackAction = new DrawableAction(drawable == null ? getResources().getDrawable(R.drawable.ic_mxdc_return) : drawable);
            mBackAction.setActionListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            });
            // Added before setVisible because DrawableAction.setVisible does nothing until
            // addLeftAction has built its ImageView.
            addLeftAction(mBackAction);
            mBackAction.setVisible(visible);
        } else {
            Log.e("TitleBar", "already has back action, set invalidate");
        }
    }

    public void setBackActionVisible(boolean visible) {
        if (mBackAction != null) {
            mBackAction.setVisible(visible);
        }
    }

    /**
     * If there is no back action, one is built with this drawable first, so mBackAction is never
     * null when setDrawable runs; a null drawable leaves the current image.
     */
    public void setBackActionDrawable(Drawable drawable) {

        if (mBackAction == null) {
            buildDefaultBackAction(drawable, true);
        }
        mBackAction.setDrawable(drawable);
    }

    public void setBackActionListener(OnClickListener listener) {
        if (mBackAction != null) {
            mBackAction.setActionListener(listener);
        }
    }

    /**
     * Compares by identity, not equals, so an equal but distinct action is not found.
     */
    public boolean contains(Action action) {
        boolean find = false;
        for (Action a : mActions) {
            if (a == action) {
                find = true;
                break;
            }
        }

        return find;
    }

    /**
     * Left and center actions are appended, so the views appear in the order they were added.
     */
    public void addLeftAction(Action action) {
        if (action != null) {
            action.location = LOCATION_LEFT;
            action.setTextColor(mActionTextColor);
            mActions.add(action);
            leftPanel.addView(action.buildContentView(getContext()));
        }
    }

    /**
     * Right actions go to index 0 of both the list and the panel, so each new one becomes the
     * panel's first child: adding A then B gives the order B, A.
     */
    public void addRightAction(Action action) {
        if (action != null) {
            action.location = LOCATION_RIGHT;
            action.setTextColor(mActionTextColor);
            mActions.add(0, action);
            rightPanel.addView(action.buildContentView(getContext()), 0);
        }
    }

    public void addCenterAction(Action action) {
        if (action != null) {
            action.location = LOCATION_CENTER;
            action.setTextColor(mActionTextColor);
            mActions.add(action);
            centerPanel.addView(action.buildContentView(getContext()));
        }
    }

    public void showAction(Action action) {

        if (action != null) {
            action.setVisible(true);
        }
    }

    public void hideAction(Action action) {

        if (action != null) {
            action.setVisible(false);
        }
    }

    /**
     * Removes only the first entry that is the same instance and returns the argument, or null
     * when it was not tracked.
     */
    private Action remove(Action action) {
        Action target = null;
        for (int i = 0; i < mActions.size(); i++) {
            if (mActions.get(i) == action) {
                target = mActions.remove(i);
                if (mBackAction == action) {
                    mBackAction = null;
                }
                break;
            }
        }
        if (target != null) {
            return action;
        }
        return null;
    }

    /**
     * Updates only the list; removeAllActions clears the matching panel afterwards.
     */
    private void removeAll(int location) {
        Iterator<Action> iterator = mActions.listIterator();
        while (iterator.hasNext()) {
            Action action = iterator.next();
            if (action.getLocation() == location) {
                iterator.remove();
            }
        }
    }

    /**
     * Views are detached only for actions that were tracked, and the panel is chosen from the
     * location set when the action was added.
     */
    public void removeAction(Action action) {
        if (action != null) {
            Action target = remove(action);
            if (target != null) {
                switch (action.getLocation()) {
                    case LOCATION_LEFT:
                        leftPanel.removeView(action.getView());
                        break;
                    case LOCATION_CENTER:
                        centerPanel.removeView(action.getView());
                        break;
                    case LOCATION_RIGHT:
                        rightPanel.removeView(action.getView());
                        break;
                }
            }
        }
    }

    /**
     * A location other than the three constants removes no panel views.
     */
    public void removeAllActions(int location) {
        removeAll(location);
        switch (location) {
            case LOCATION_LEFT:
                leftPanel.removeAllViews();
                break;
            case LOCATION_CENTER:
                centerPanel.removeAllViews();
                break;
            case LOCATION_RIGHT:
                rightPanel.removeAllViews();
                break;
        }

    }

}
