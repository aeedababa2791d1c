/*
 * Abstract RecyclerView holder for home cards, each with a header, a content area and an "about"
 * area. A popup menu on the header offers move (start a drag), collapse and about. Card state is
 * stored on the CardEntity given to fill, and llRoot's height is animated between rootHeight and
 * headHeight. The constructor binds views, measures the header and builds the menu; fill must run
 * before any menu action, expand or back, because those use entity. Drag feedback comes from
 * onItemSelected and onItemClear.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.ItemTouchHelperViewHolder;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.MenuPopupList;

import java.util.ArrayList;

public abstract class BaseHolder extends  RecyclerView.ViewHolder implements ItemTouchHelperViewHolder{
    private static final String TAG = "BaseHolder";
    @BindView(R.id.card_menu_btn)
    ImageButton cardMenuBtn;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_expend)
    ImageButton ibExpend;
    @BindView(R.id.rl_head)
    RelativeLayout headView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;

    /**
     * Height the card goes back to when expanded, or after leaving the about view.
     */
    protected int rootHeight;
    /**
     * Height of the collapsed card, which shows only the header.
     */
    protected int headHeight;
    protected Context context;
    protected CardEntity entity;
    protected OnStartDragListener mDragStartListener;
    protected MenuPopupList popupList = new MenuPopupList();
    /**
     * menuItems and menuItemTitles must keep the same titles, because a popup click is matched to
     * its action by title text.
     */
    protected ArrayList<MenuItem> menuItems = new ArrayList<>();
    protected ArrayList<String> menuItemTitles = new ArrayList<>();
    /**
     * Scales from 1 to 1.1 about the view's center; revertAnimation below scales back from 1.1 to
     * 1.
     */
    private ScaleAnimation zoomAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private ScaleAnimation revertAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public BaseHolder(View itemView, OnStartDragListener dragLstener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // setClipToOutline exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            itemView.setClipToOutline(true);
        }
        context = itemView.getContext();
        mDragStartListener = dragLstener;

        // 48dp is a fallback; the posted task runs after layout and replaces it with the measured
        // header height, but only if that height is positive.
        headHeight = CommonUtil.dip2px(context, 48);
        headView.post(new Runnable() {
            @Override
            public void run() {
                if (headView.getHeight() > 0) {
                    headHeight = headView.getHeight();
                }
            }
        });

        menuItems.add(new MenuItem("移动", new OnItemClickListener() {
            @Override
            public void onClick() {
                move();
            }
        }));
        menuItems.add(new MenuItem("收起", new OnItemClickListener() {
            @Override
            public void onClick() {
                collect();
            }
        }));
        // The about label takes the title text present at construction time; the same text is
        // added to menuItemTitles below, so the click match still works.
        menuItems.add(new MenuItem("关于" + titleView.getText(), new OnItemClickListener() {
            @Override
            public void onClick() {
                about();
            }
        }));

        menuItemTitles.add("移动");
        menuItemTitles.add("收起");
        menuItemTitles.add("关于" + titleView.getText());

        initCardMenu();
    }

    /**
     * Listeners are set again on each fill; setOnClickListener replaces the previous one, so they
     * do not stack up.
     */
    public void fill(CardEntity entity) {
        this.entity = entity;
        ibExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expend();
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        if (rootHeight <= 0) {
            refreshRootHegith();
        }
    }

    public void refreshRootHegith() {
        llRoot.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * On API 21 and later the card is raised by 16dp of translationZ while dragged; older devices
     * use the scale animation.
     */
    @Override
    public void onItemSelected() {
        if (Build.VERSION.SDK_INT >= 21) {
            itemView.setTranslationZ(CommonUtil.dip2px(context, 16));
        } else {
            zoomView(itemView);
        }
    }

    @Override
    public void onItemClear() {
        if (Build.VERSION.SDK_INT >= 21) {
            itemView.setTranslationZ(CommonUtil.dip2px(context, 0));
        } else {
            revertView(itemView);
        }
    }

    /**
     * fillAfter keeps the 1.1 scale after the 200ms animation ends, until revertView replaces it.
     */
    private void zoomView(View v) {
        v.setAnimation(zoomAnimation);
        zoomAnimation.setFillAfter(true);
        zoomAnimation.setDuration(200);
        zoomAnimation.start();
    }

    /**
     * Runs over 400ms and clears the animation at the end, so no scale stays on the view after the
     * drag.
     */
    private void revertView(View v) {
        v.setAnimation(revertAnimation);
        revertAnimation.setFillAfter(true);
        revertAnimation.setDuration(400);
        revertAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        revertAnimation.start();
    }

    /**
     * Maps a popup position to its title and runs the first MenuItem with an equal title. For
     * example, position 1 gives "收起", which calls collect().
     */
    protected void initCardMenu() {
        popupList.initWithString(context, cardMenuBtn, menuItemTitles,
                new MenuPopupList.OnPopupListClickListener() {
                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                        for (MenuItem menuItem : menuItems) {
                            if (menuItem.title.equals(menuItemTitles.get(position))) {
                                menuItem.onClickListener.onClick();
                                break;
                            }
                        }
                    }
                });
        // Sizes are given in dp and converted to pixels, so the popup looks the same on all screen
        // densities.
        popupList.setTextSize(CommonUtil.dip2px(context, 16));
        popupList.setNormalTextColor(Color.WHITE);
        popupList.setBackgroundCornerRadius(CommonUtil.dip2px(context, 6));
        popupList.setTextPadding(CommonUtil.dip2px(context, 30), CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 30), CommonUtil.dip2px(context, 16));
        popupList.setPressedBackgroundColor(0xFF414141);
        popupList.setDividerColor(0x4CFFFFFF);
    }

    /**
     * The drag listener passed to the constructor must be non-null, or this throws.
     */
    protected void move() {
        mDragStartListener.onStartDrag(this);
    }

    /**
     * Sets the status to Collect, swaps the menu button for the expand button, and shrinks llRoot
     * from rootHeight to headHeight over 300ms.
     */
    protected void collect() {
        refreshRootHegith();
        entity.setCardStatus(CardEntity.CardStatus.Collect);

        cardMenuBtn.setVisibility(View.GONE);
        ibExpend.setVisibility(View.VISIBLE);

        AnimateUtil.addHeightAnimate(llRoot, rootHeight, headHeight, 300, null);
    }

    /**
     * Grows llRoot back to rootHeight over 300ms and puts the menu button back in place of the
     * expand button.
     */
    protected void expend() {
        entity.setCardStatus(CardEntity.CardStatus.Common);

        cardMenuBtn.setVisibility(View.VISIBLE);
        ibExpend.setVisibility(View.GONE);

        AnimateUtil.addHeightAnimate(llRoot, headHeight, rootHeight, 300, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // If the card was set to a collapsed status while growing, the end of the
                // animation snaps it back to header height.
                if (entity.getCardStatus() == CardEntity.CardStatus.Collect
                        || entity.getCardStatus() == CardEntity.CardStatus.AutoCollect) {
                    ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
                    layoutParams.height = headHeight;
                    llRoot.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Flips the card in two halves: while it rotates from 0 to 90 degrees it also resizes to the
     * header plus 134dp (46 + 88). The content is swapped while the card is edge-on, then it
     * rotates from -90 back to 0.
     */
    protected void about() {
        entity.setCardStatus(CardEntity.CardStatus.About);

        refreshRootHegith();

        AnimateUtil.addHeightAnimate(llRoot, rootHeight, headHeight + CommonUtil.dip2px(context, 46+88), 600, null);
        AnimateUtil.addRotateXAnimate(llRoot, 0, 90, 1, 0.63f, 300, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Adds the two-character "关于" prefix that back() later removes.
                titleView.setText("关于" + titleView.getText());

                ibBack.setVisibility(View.VISIBLE);
                cardMenuBtn.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                rlAbout.setVisibility(View.VISIBLE);

                AnimateUtil.addRotateXAnimate(llRoot, -90, 0, 0.63f, 1, 300, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Reverses about(): the card resizes back to rootHeight over 600ms while doing the same
     * two-half flip, and the content and buttons are restored while the card is edge-on.
     */
    protected void back() {
        entity.setCardStatus(CardEntity.CardStatus.Common);

        AnimateUtil.addHeightAnimate(llRoot, headHeight + CommonUtil.dip2px(context, 46 + 88), rootHeight, 600, null);
        AnimateUtil.addRotateXAnimate(llRoot, 0, 90, 1, 0.63f, 300, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removes the prefix only when the title starts with it: "关于X" becomes "X", and
                // any other title is left unchanged.
                if (titleView.getText().toString().indexOf("关于") == 0) {
                    titleView.setText(titleView.getText().toString().substring(2));
                }

                ibBack.setVisibility(View.GONE);
                cardMenuBtn.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                rlAbout.setVisibility(View.GONE);

                AnimateUtil.addRotateXAnimate(llRoot, -90, 0, 0.63f, 1, 300, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public interface OnItemClickListener {
        void onClick();
    }

    /**
     * Inner class that pairs a menu title with its action; its title must equal the matching entry
     * in menuItemTitles.
     */
    public class MenuItem {
        public String title;
        public OnItemClickListener onClickListener;

        public MenuItem(String title, OnItemClickListener onClickListener) {
            this.title = title;
            this.onClickListener = onClickListener;
        }
    }
}
