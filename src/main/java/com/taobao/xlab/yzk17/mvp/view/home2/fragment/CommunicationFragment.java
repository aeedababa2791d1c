/*
 * Shows the signed-in user's communication screen: a pull-to-refresh area holding a three-page
 * ViewPager (messages, follows, fans), with tab headers and a sliding underline. A refresh asks
 * the presenter for data, and the presenter calls back renderTag, renderData, renderIm or
 * renderError to fill the pages or end the refresh. The field position is the selected tab index,
 * shared by the click handlers, the page-change listener and the underline geometry. Every tab
 * switch goes through firstClick, secondClick or thirdClick, which update position and animate the
 * underline.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationRelationVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationUserVo;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.presenter.home2.CommunicationContact;
import com.taobao.xlab.yzk17.mvp.presenter.home2.CommunicationPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;
import com.taobao.xlab.yzk17.mvp.view.home2.CommunicationSearchActivity;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XStatusBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunicationFragment extends BaseFragment implements CommunicationContact.View {

    private CommunicationContact.Presenter presenter;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.txtViewMsg)
    TextView txtViewMsg;
    @BindView(R.id.txtViewFollow)
    TextView txtViewFollow;
    @BindView(R.id.txtViewFan)
    TextView txtViewFan;
    @BindView(R.id.vUnderline)
    View vUnderline;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Selected tab index: 0 messages, 1 follows, 2 fans; it starts on messages.
     */
    private int position = 0;
    /**
     * Current underline size in pixels; animateTab reads the old values as start points before
     * they are overwritten.
     */
    private int underlineWidth, underlineMarginRight;
    /**
     * Page views in fixed order: index 0 messages, 1 follows, 2 fans. renderIm, renderData and
     * MyAdapter all rely on this order.
     */
    private List<ScrollView> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.home2_communication;
    }

    @Override
    protected void initView() {
        XStatusBarHelper.setHeightAndPadding(mActivity, rlHead);

        // The presenter is created here, so initView must run before loadData and the render
        // callbacks.
        presenter = new CommunicationPresenter(mActivity);
        presenter.takeView(this);

        // All three pages inflate the same layout with no parent, so each page has its own llUser
        // container, found later through mList.
        ScrollView svMsg = (ScrollView) LayoutInflater.from(mActivity).inflate(R.layout.home2_communication_tab, null);
        ScrollView svFollow = (ScrollView) LayoutInflater.from(mActivity).inflate(R.layout.home2_communication_tab, null);
        ScrollView svFan = (ScrollView) LayoutInflater.from(mActivity).inflate(R.layout.home2_communication_tab, null);

        mList.add(svMsg);
        mList.add(svFollow);
        mList.add(svFan);

        // 加载完成后底部跟随内容
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // 设置底部刷新样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // 禁用加载
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Black-listed users get an immediately finished, empty refresh and never reach
                // the presenter.
                if (UserLogin.yzkUser.isBlackUser()) {
                    refreshLayout.finishRefresh();
                } else {
                    // Two separate requests: loadData is answered by renderData and renderTag, and
                    // loadIm by renderIm.
                    presenter.loadData();
                    presenter.loadIm();
                }
            }
        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

        // 模拟执行刷新操作
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches this fragment from the presenter so that late callbacks do not touch views
            // that are gone.
            presenter.dropView();
        }
    }


    @Override
    public void renderTag(CommunicationRelationVo communicationRelationVo) {

        vUnderline.setVisibility(View.VISIBLE);

        // A zero count leaves the header text unchanged. For a follow count of 12 the text is "关注
        // 12", and the span covers indices 3 to 5, so only the number is drawn at 10dp.
        if (communicationRelationVo.getFollowCount() > 0) {
            Spannable str = new SpannableString("关注 " + communicationRelationVo.getFollowCount());
            str.setSpan(new AbsoluteSizeSpan(10, true), 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtViewFollow.setText(str);
        }

        if (communicationRelationVo.getFansCount() > 0) {
            Spannable str = new SpannableString("粉丝 " + communicationRelationVo.getFansCount());
            str.setSpan(new AbsoluteSizeSpan(10, true), 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtViewFan.setText(str);
        }

        // The underline is centred under the selected tab, with tabs as slots of W = dip2px(78)
        // counted from the right. With W = 156 and a message text width of 60, the margin is 156 *
        // 2 + (156 - 60) / 2 = 360. The widths are read with getWidth, so the headers must already
        // be laid out.
        if (position == 0) {
            underlineWidth = txtViewMsg.getWidth();
            underlineMarginRight = CommonUtil.dip2px(mActivity, 78) * 2 + (CommonUtil.dip2px(mActivity, 78) - underlineWidth) / 2;
        } else if (position == 1) {
            underlineWidth = txtViewFollow.getWidth();
            underlineMarginRight = CommonUtil.dip2px(mActivity, 78) + (CommonUtil.dip2px(mActivity, 78) - underlineWidth) / 2;
        } else if (position == 2) {
            underlineWidth = txtViewFan.getWidth();
            underlineMarginRight = (CommonUtil.dip2px(mActivity, 78) - underlineWidth) / 2;
        }

        ViewGroup.MarginLayoutParams underlineLp = (ViewGroup.MarginLayoutParams) vUnderline.getLayoutParams();
        underlineLp.width = underlineWidth;
        underlineLp.rightMargin = underlineMarginRight;
        vUnderline.requestLayout();
    }

    @Override
    public void renderData(CommunicationRelationVo communicationRelationVo) {

        // Ends the pull-to-refresh as successful before rebuilding the lists.
        refreshLayout.finishRefresh();

        // Follows go on page 1 and fans on page 2. Each container is cleared first so that a
        // repeated refresh does not duplicate rows.
        LinearLayout llUserFollow = (LinearLayout) mList.get(1).findViewById(R.id.llUser);
        llUserFollow.removeAllViews();
        for (int i = 0, len = communicationRelationVo.getFollowUserList().size(); i < len; i++) {
            addFollow(communicationRelationVo.getFollowUserList().get(i), llUserFollow);
        }

        LinearLayout llUserFan = (LinearLayout) mList.get(2).findViewById(R.id.llUser);
        llUserFan.removeAllViews();
        for (int i = 0, len = communicationRelationVo.getFanUserList().size(); i < len; i++) {
            addFollow(communicationRelationVo.getFanUserList().get(i), llUserFan);
        }

        // A new adapter resets the pager to page 0, so a previously selected follow or fan tab is
        // restored from position.
        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        if (position == 1) {
            viewPager.setCurrentItem(1);
        } else if (position == 2) {
            viewPager.setCurrentItem(2);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {

                // Tab clicks update position before calling setCurrentItem, so when this listener
                // fires for that page position already equals pos and the underline is not
                // animated twice. Only swipes reach the branches.
                if (position != pos) {
                    if (pos == 0) {
                        firstClick();
                    } else if (pos == 1) {
                        secondClick();
                    } else if (pos == 2) {
                        thirdClick();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void renderIm(List<CommunicationUserVo> imUserList) {
        // IM conversations fill page 0, and the old rows are cleared first.
        LinearLayout llUserIm = (LinearLayout) mList.get(0).findViewById(R.id.llUser);
        llUserIm.removeAllViews();
        for (int i = 0, len = imUserList.size(); i < len; i++) {
            addImUser(imUserList.get(i), llUserIm);
        }
    }

    private void addImUser(final CommunicationUserVo communicationUserVo, LinearLayout llUser) {
        final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.home2_communication_im, llUser, false);
        llUser.addView(rl);

        final RoundedImageView imgViewAvatar = (RoundedImageView) rl.findViewById(R.id.imgViewAvatar);
        final TextView txtViewNick = (TextView) rl.findViewById(R.id.txtViewNick);
        final TextView txtViewText = (TextView) rl.findViewById(R.id.txtViewText);
        final TextView txtViewTime = (TextView) rl.findViewById(R.id.txtViewTime);
        final RoundedImageView imgViewPoint = (RoundedImageView) rl.findViewById(R.id.imgViewPoint);

        Glide.with(mActivity)
                .load(communicationUserVo.getUserAvatar())
                .into(imgViewAvatar);
        txtViewNick.setText(communicationUserVo.getUserNick());
        txtViewText.setText(communicationUserVo.getText());

        txtViewTime.setText(CommonUtil.analyzeTime(communicationUserVo.getTime()));
        // Status 0 shows the dot.
        imgViewPoint.setVisibility(communicationUserVo.getStatus() == 0 ? View.VISIBLE : View.GONE);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking hides the dot and sets the status to 1 only on this object.
                imgViewPoint.setVisibility(View.GONE);
                communicationUserVo.setStatus(1);
                // Type 1 opens QinwenActivity. Other types open a chat only when a Taobao nick is
                // present; with an empty nick the click does nothing more.
                if (communicationUserVo.getType() == 1) {
                    IRouter.init(mActivity, QinwenActivity.class).navigate();
                } else {
                    if (!TextUtils.isEmpty(communicationUserVo.getTaobaoUserNick())) {
                        YWSampleHelper.getInstance().openChattingActivity(mActivity, communicationUserVo.getTaobaoUserNick());
                    }
                }
            }
        });
    }

    private void addFollow(final FollowVo followVo, LinearLayout llUser) {
        final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.home2_communication_follow, llUser, false);
        llUser.addView(rl);

        final RoundedImageView imgViewAvatar = (RoundedImageView) rl.findViewById(R.id.imgViewAvatar);
        final TextView txtViewNick = (TextView) rl.findViewById(R.id.txtViewNick);
        final TextView txtViewMe = (TextView) rl.findViewById(R.id.txtViewMe);

        Glide.with(mActivity)
                .load(followVo.getUserAvatar())
                .into(imgViewAvatar);
        txtViewNick.setText(followVo.getUserNick());
        // The user id must be a decimal string, because Long.parseLong throws on anything else.
        // The "me" label appears when the row's id equals the signed-in user's id.
        txtViewMe.setVisibility(Long.parseLong(followVo.getUserId()) == UserLogin.yzkUser.getUserId() ? View.VISIBLE : View.GONE);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens that user's home page, passing the parsed id under the key
                // "intent_user_id".
                IRouter.init(mActivity, HomePageActivity.class)
                        .put("intent_user_id", Long.parseLong(followVo.getUserId()))
                        .navigate();
            }
        });
    }

    @Override
    public void renderError(String msg) {
        // Passing false ends the refresh as failed. The pages keep whatever they showed before.
        refreshLayout.finishRefresh(false);
    }

    @Override
    protected boolean shouldLoad() {
        // Whether a load is allowed is decided entirely by AntiClickUtil.check with these fixed
        // arguments.
        return AntiClickUtil.check(3001, 600000);
    }

    @OnClick(R.id.rlMsg)
    void msgClick() {

        // Clicking the tab that is already selected does nothing.
        if (position != 0) {
            firstClick();
            viewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.rlFollow)
    void followClick() {
        if (position != 1) {
            secondClick();
            viewPager.setCurrentItem(1);
        }
    }

    @OnClick(R.id.rlFan)
    void fanClick() {
        if (position != 2) {
            thirdClick();
            viewPager.setCurrentItem(2);
        }
    }

    @OnClick(R.id.llSearch)
    void searchClick() {
        // Black-listed users cannot open the search screen.
        if (!UserLogin.yzkUser.isBlackUser()) {
            IRouter.init(mActivity, CommunicationSearchActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .navigate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        // Null events are ignored. Only code 393217 is handled: it switches to the messages tab
        // unless that tab is already shown.
        if (null == event) {
            return;
        }
        switch (event.getCode()) {
            case 393217: {
                if (position != 0) {
                    firstClick();
                    viewPager.setCurrentItem(0);
                }
                break;
            }
            default:
                break;
        }
    }

    private void firstClick() {
        // The old width and margin are saved as animation starting points before being replaced.
        // This tab's width uses getMeasuredWidth, while the other two tabs use getWidth.
        int leftMarginLeft = underlineWidth, fromMarginLeft = underlineMarginRight;
        underlineWidth = txtViewMsg.getMeasuredWidth();
        underlineMarginRight = CommonUtil.dip2px(mActivity, 78) * 2 + (CommonUtil.dip2px(mActivity, 78) - underlineWidth) / 2;
        animateTab(leftMarginLeft, fromMarginLeft);
        position = 0;
    }

    private void secondClick() {
        int leftMarginLeft = underlineWidth, fromMarginLeft = underlineMarginRight;
        underlineWidth = txtViewFollow.getWidth();
        underlineMarginRight = CommonUtil.dip2px(mActivity, 78) + (CommonUtil.dip2px(mActivity, 78) - underlineWidth) / 2;
        animateTab(leftMarginLeft, fromMarginLeft);
        position = 1;
    }

    private void thirdClick() {
        int leftMarginLeft = underlineWidth, fromMarginLeft = underlineMarginRight;
        underlineWidth = txtViewFan.getWidth();
        underlineMarginRight = (CommonUtil.dip2px(mActivity, 78) - underlineWidth) / 2;
        animateTab(leftMarginLeft, fromMarginLeft);
        position = 2;
    }

    /**
     * Animates the underline's width and right margin together, from the passed old values to the
     * new field values.
     */
    private void animateTab(int leftMarginLeft, int fromMarginLeft) {
        AnimationUtil.addAnimation(100, 0, null,
                AnimationUtil.createAnimator(vUnderline, leftMarginLeft, underlineWidth, "width"),
                AnimationUtil.createAnimator(vUnderline, fromMarginLeft, underlineMarginRight, "rightMargin"));
    }

    /**
     * Serves the three prebuilt ScrollViews from mList. Each page object is the view itself, so
     * isViewFromObject compares by identity.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same instances are reused, so destroyItem must remove a view from the container
            // before it can be added again.
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

}
