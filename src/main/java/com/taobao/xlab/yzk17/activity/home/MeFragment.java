/*
 * Builds the Me tab's screen once, and on later onCreateView calls hands back that same view after
 * detaching it from its old parent. The first build binds the view fields and pads the toolbar
 * below the status bar on KitKat and newer. It then sets up the top-right popup menu and the three
 * tappable rows. Row taps start the diary, cart and sport activities directly. Popup picks start
 * nothing here: they post HomeActivity.HomeEvent objects on the default EventBus. initPopupList
 * and initView both read bound fields, so they run only after ButterKnife.bind.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.diary.DiaryActivity;
import com.taobao.xlab.yzk17.activity.good.GoodActivity;
import com.taobao.xlab.yzk17.activity.sport.MainActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.MenuPopupList;
import com.taobao.xlab.yzk17.util.StatusBarUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MeFragment extends Fragment {
    /**
     * Cached root view, non-null once the first onCreateView has run; from then on the view is
     * reused rather than inflated and bound again.
     */
    private View mView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.rlDiary)
    RelativeLayout rlDiary;
    @BindView(R.id.rlSport)
    RelativeLayout rlSport;
    @BindView(R.id.rlCart)
    RelativeLayout rlCart;

    @BindView(R.id.imgBtnMenu)
    ImageButton imgBtnMenu;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, and adding a view that still has a parent throws
        // IllegalStateException. The cached view is therefore removed from the container it was
        // last in before it is returned for reattachment.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mView = inflater.inflate(R.layout.fragment_me, container, false);
            // Fills the @BindView fields through MeFragment_ViewBinding; every step below
            // dereferences those fields, so this call must come first.
            ButterKnife.bind(this, mView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Toolbar navBar = (Toolbar) mView.findViewById(R.id.nav_bar);
                // Moves the toolbar's contents down by the status bar height that StatusBarUtil
                // reports for this activity.
                navBar.setPadding(0, StatusBarUtil.statusBarHeight(getActivity()), 0, 0);
                // The toolbar is made white only when Eyes reports success; if it reports failure,
                // the toolbar keeps the background set in the layout.
                if(Eyes.setStatusBarLightMode(getActivity(), Color.WHITE)){
                    navBar.setBackgroundColor(Color.WHITE);
                }
            }
            initPopupList();
            initView();
        }
        return mView;
    }
    private void initView(){
        //不允许刷新和加载更多
        xRefreshView.setPullRefreshEnable(false);
        //不主动触发加载更多
        xRefreshView.setPullLoadEnable(false);
        //禁止刷新的时候，是否可以滑动：允许
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // Automatic refresh is off as well, so with both pull actions disabled the view never
        // starts a refresh or a load-more.
        xRefreshView.setAutoRefresh(false);

        rlDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row builds its Intent from the application context and starts it through
                // the fragment. The diary row also passes the label "我的" under the key "back".
                Intent intent = new Intent(getActivity().getApplicationContext(), DiaryActivity.class);
                intent.putExtra("back","我的");
                startActivity(intent);
            }
        });
        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), GoodActivity.class);
                intent.putExtra("from","home");
                startActivity(intent);
            }
        });
        rlSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Builds the three-entry popup anchored on imgBtnMenu: icon-plus-label titles, a click handler
     * that turns positions into events, and then the size, colour and offset styling.
     */
    public void initPopupList() {
        MenuPopupList popupList = new MenuPopupList();

        ArrayList<SpannableString> menuItemTitles = new ArrayList<>();

        // The three leading spaces let an ImageSpan take over character 0 and draw the icon there,
        // while the other two spaces keep the label apart from it.
        SpannableString addFriend  = new SpannableString("   加好友");
        Drawable addFriendIcon = getResources().getDrawable(R.drawable.navigationbar_menu_icon_addfriend);
        // ImageSpan draws the drawable within its bounds, so the bounds are set to the icon's
        // intrinsic size; bounds left empty would draw nothing.
        addFriendIcon.setBounds(0, 0, addFriendIcon.getIntrinsicWidth(), addFriendIcon.getIntrinsicHeight());
        addFriend.setSpan(new ImageSpan(addFriendIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString scan  = new SpannableString("   扫一扫");
        Drawable scanIcon = getResources().getDrawable(R.drawable.navigationbar_menu_icon_barcode);
        scanIcon.setBounds(0, 0, scanIcon.getIntrinsicWidth(), scanIcon.getIntrinsicHeight());
        scan.setSpan(new ImageSpan(scanIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString take  = new SpannableString("   拍美食");
        Drawable takeIcon = getResources().getDrawable(R.drawable.navigationbar_menu_icon_camera);
        takeIcon.setBounds(0, 0, takeIcon.getIntrinsicWidth(), takeIcon.getIntrinsicHeight());
        take.setSpan(new ImageSpan(takeIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The order of adding fixes the positions the click handler tests: 0 is add friend, 1 is
        // scan, 2 is take photo.
        menuItemTitles.add(addFriend);
        menuItemTitles.add(scan);
        menuItemTitles.add(take);

        popupList.init(getActivity(), imgBtnMenu, menuItemTitles, new MenuPopupList.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                // Only positions 0 and 1 are tested; every other position falls to the last
                // branch, so position 2 posts "adddiary". The scan event is the only one built
                // with a second argument, "首页".
                if(position==0){
                    HomeActivity.HomeEvent homeEvent = new HomeActivity.HomeEvent("addFriend");
                    EventBus.getDefault().post(homeEvent);
                }else if(position==1){
                    HomeActivity.HomeEvent homeEvent = new HomeActivity.HomeEvent("scan","首页");
                    EventBus.getDefault().post(homeEvent);
                }else {
                    HomeActivity.HomeEvent homeEvent = new HomeActivity.HomeEvent("adddiary");
                    EventBus.getDefault().post(homeEvent);
                }
            }
        });



        // Text size, corner radius and padding are given in dp and turned into pixels by
        // CommonUtil.dip2px: 16 for text, 6 for corners, 30 horizontal and 16 vertical padding.
        popupList.setTextSize(CommonUtil.dip2px(getActivity(), 16));
        popupList.setNormalTextColor(0xFFFFFFFF);
        popupList.setBackgroundCornerRadius(CommonUtil.dip2px(getActivity(), 6));
        popupList.setTextPadding(CommonUtil.dip2px(getActivity(), 30),
                CommonUtil.dip2px(getActivity(), 16),
                CommonUtil.dip2px(getActivity(), 30),
                CommonUtil.dip2px(getActivity(), 16));

        // Colours are ARGB: opaque white text, opaque dark grey 0xFF414141 when pressed, and
        // 0x4CFFFFFF for dividers, which is white at alpha 0x4C (76 of 255, about 30%).
        popupList.setPressedBackgroundColor(0xFF414141);
        popupList.setDividerColor(0x4CFFFFFF);

        // The popup background is named by drawable resource name rather than id. The X and Y
        // offsets are 36 dp and 40 dp, converted to pixels like the sizes above.
        popupList.setTopDrawableName("navigationbar_menu_background");
        popupList.setPositionOffsetX(CommonUtil.dip2px(getActivity(), 36));
        popupList.setPositionOffsetY(CommonUtil.dip2px(getActivity(), 40));

    }


    /**
     * Adds nothing to the superclass; all setup happens in onCreateView, once per cached view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
