/*
 * Fragment that shows the signed-in user's own row, the assistant row with its latest-message
 * time, pending ask and add requests, and a contact list ordered by most recent chat. Loading runs
 * through the pull-to-refresh view: loadData renders the user rows, then after 100 ms calls
 * startRefresh, whose onRefresh asks the presenter for contacts, add requests and ask requests.
 * The presenter answers through the render methods, and renderContact matches each contact to an
 * IM conversation to get its last-chat time before sorting and filling cards. Shared state in
 * UserLogin.yzkUser decides row visibility and holds a contact-load flag that forces the next
 * load.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnotro.netmonitorlibrary.netStateLib.NetUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AddQrcodeActivity;
import com.taobao.xlab.yzk17.activity.MeActivity;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.mvp.entity.home.ContactVo;
import com.taobao.xlab.yzk17.mvp.entity.home.RequestVo;
import com.taobao.xlab.yzk17.mvp.presenter.home.ContactContact;
import com.taobao.xlab.yzk17.mvp.presenter.home.ContactPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.AddRequestHolder;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.AskRequestHolder;
import com.taobao.xlab.yzk17.mvp.view.home.widget.AddRequestBox;
import com.taobao.xlab.yzk17.mvp.view.home.widget.AskRequestBox;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFragment extends BaseFragment implements ContactContact.View {

    @BindView(R.id.rlMe)
    RelativeLayout rlMe;
    @BindView(R.id.imgViewHead)
    RoundedImageView imgViewHead;
    @BindView(R.id.askRequestBox)
    AskRequestBox askRequestBox;
    @BindView(R.id.llAsk)
    LinearLayout llAsk;
    @BindView(R.id.addRequestBox)
    AddRequestBox addRequestBox;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    @BindView(R.id.imgViewQinwen)
    RoundedImageView imgViewQinwen;
    @BindView(R.id.txtViewQinwenTime)
    TextView txtViewQinwenTime;

    @BindView(R.id.rlContactHead)
    RelativeLayout rlContactHead;
    @BindView(R.id.contactBox)
    AddRequestBox contactBox;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.txtViewNet)
    TextView txtViewNet;

    /**
     * Created in initView; the refresh listener and the bus handler call it, so neither may run
     * before initView.
     */
    private ContactPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_contact;
    }

    @Override
    protected void initView() {
        // The presenter gets the application context rather than the activity, and takeView hands
        // it this view before any refresh can call its load methods.
        presenter = new ContactPresenter(mActivity.getApplicationContext());
        presenter.takeView(this);

        // Sets the offline banner from the network state at creation; after that only the bus
        // events in onEventReceived change it.
        txtViewNet.setVisibility(NetUtils.isNetworkAvailable(mActivity) ? View.GONE : View.VISIBLE);

        xRefreshView.setPullRefreshEnable(true); //下拉刷新
        xRefreshView.setPullLoadEnable(false); //上拉更多
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);//当PullRefreshEnable为false的时候,是否还移动头布局
        xRefreshView.setAutoRefresh(false);//自动刷新
        XRefreshCustomHeader header = new XRefreshCustomHeader(mActivity.getApplicationContext());//自定义头布局
        header.setBgColor(mActivity.getResources().getColor(R.color.yzkWhite));
        xRefreshView.setCustomHeaderView(header);//设置自定义头布局
        xRefreshView.setPinnedTime(100);//头布局显示的时间
        // Each refresh, whether pulled by the user or started from loadData, reloads all three
        // sections; only renderContact and renderError end the spinner, so the two request lists
        // play no part in when it stops.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                presenter.loadContact();
                presenter.loadAddRequest();
                presenter.loadAskRequest();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });

    }

    /**
     * Fills the user's own row and the assistant row from UserLogin.yzkUser; a user id of 0 hides
     * the own row, while the assistant avatar falls back to a fixed default image when none is
     * set.
     */
    private void renderMe() {
        if (0L == UserLogin.yzkUser.getUserId()) {
            rlMe.setVisibility(View.GONE);
        } else {
            rlMe.setVisibility(View.VISIBLE);
            Glide.with(YzkApplication.context).load(UserLogin.yzkUser.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewHead);
        }

        Glide.with(YzkApplication.context).
                load(TextUtils.isEmpty(UserLogin.yzkUser.getYzkAvatar()) ? "http://cdn.example/user_avatar/assistantimage_astronaut.png" : UserLogin.yzkUser.getYzkAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewQinwen);

        String time = getQinwenLastTime();
        // An empty time leaves the label blank instead of passing an empty string to
        // CommonUtil.analyzeTime.
        txtViewQinwenTime.setText(TextUtils.isEmpty(time) ? "" : CommonUtil.analyzeTime(time));

    }

    /**
     * Reads createTime from the first element of the JSON array held in UserLogin.dialogDetail; an
     * empty array, a missing key (optString then gives an empty string) or unparsable JSON all end
     * with an empty result.
     */
    private String getQinwenLastTime() {
        try {
            JSONArray arr = new JSONArray(UserLogin.dialogDetail);
            if (arr.length() > 0) {
                // The element is turned back into text and parsed again as an object, so a first
                // element that is not a JSON object throws and falls to the catch.
                JSONObject obj = new JSONObject(arr.get(0) + "");
                return obj.optString("createTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * An empty list hides the whole add-request section; otherwise hideAllCards runs before the
     * entries are filled by index, clearing whatever a longer earlier list showed.
     */
    @Override
    public void renderAddRequest(ArrayList<ContactVo> contactVos) {
        if (contactVos.size() == 0) {
            llAdd.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.VISIBLE);
            addRequestBox.hideAllCards();

            for (int i = 0; i < contactVos.size(); i++) {
                AddRequestHolder cardHolder = addRequestBox.getCardHolder(i);
                cardHolder.fill(contactVos.get(i));
                //最后一条没有分割线
                if (i == contactVos.size() - 1) {
                    cardHolder.setDividerVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same scheme as renderAddRequest, applied to ask requests and the ask section.
     */
    @Override
    public void renderAskRequest(ArrayList<RequestVo> requestVos) {
        if (requestVos.size() == 0) {
            llAsk.setVisibility(View.GONE);
        } else {
            llAsk.setVisibility(View.VISIBLE);
            askRequestBox.hideAllCards();

            for (int i = 0; i < requestVos.size(); i++) {
                AskRequestHolder cardHolder = askRequestBox.getCardHolder(i);
                cardHolder.fill(requestVos.get(i));
                //最后一条没有分割线
                if (i == requestVos.size() - 1) {
                    cardHolder.setDividerVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void renderContact(ArrayList<ContactVo> contactVos) {
        // Ends the refresh spinner and clears the contact-load flag that shouldLoad checks, before
        // any cards are rebuilt.
        xRefreshView.stopRefresh();
        UserLogin.yzkUser.setContactLoad(false);
        contactBox.hideAllCards();
        // The empty view shows when the new list is empty.
        llEmpty.setVisibility(contactVos.size() == 0 ? View.VISIBLE : View.GONE);

        // Fetched once and reused for every contact lookup; it is empty when the IM kit is
        // unavailable, so every contact then gets index -1.
        List<YWConversation> conversations = getConversationList();
        if (contactVos.size() > 0) {
            for (int i = 0; i < contactVos.size(); i++) {
                ContactVo contactVo = contactVos.get(i);
                YWConversation conversation = getLastConversation(conversations, contactVo.getFriendTaobaoNick());
                if (conversation != null) {
                    // A matched contact takes its display time, its position in the conversation
                    // list and the raw millisecond time that the sort below uses.
                    contactVo.setTime(AppConstants.DF_TIME_COMMON.format(new Date(conversation.getLatestTimeInMillisecond())));
                    contactVo.setIndex(conversations.indexOf(conversation));
                    contactVo.setTimeNum(conversation.getLatestTimeInMillisecond());
                } else {
                    // Unmatched contacts get index -1 and keep whatever timeNum the ContactVo
                    // already held.
                    contactVo.setIndex(-1);
                }
            }
            // Sorts newest chat first by timeNum; for example times 500, 900 and 700 become 900,
            // 700, 500. Null entries go to the front, and equal times keep their prior order
            // because Collections.sort is stable.
            Collections.sort(contactVos, new Comparator<ContactVo>() {
                @Override
                public int compare(ContactVo o1, ContactVo o2) {
                    if (o1 == null && o2 == null) {
                        return 0;
                    }
                    if (o1 == null) {
                        return -1;
                    }
                    if (o2 == null) {
                        return 1;
                    }

                    long time1 = o1.getTimeNum();
                    long time2 = o2.getTimeNum();
                    if (time1 > time2) return -1;
                    if (time1 == time2) return 0;
                    return 1;
                }
            });
            for (int i = 0; i < contactVos.size(); i++) {
                AddRequestHolder cardHolder = contactBox.getCardHolder(i);
                ContactVo vo = contactVos.get(i);
                // contactBox uses the same AddRequestBox card type as the add-request section;
                // type 1 is set on each entry before it is filled.
                vo.setType(1);//联系人
                cardHolder.fill(vo);
                //最后一条没有分割线
                if (i == contactVos.size() - 1) {
                    cardHolder.setDividerVisibility(View.GONE);
                }
            }
            // The contact header shows only when at least one contact exists; the empty view above
            // covers the other case.
            rlContactHead.setVisibility(View.VISIBLE);
        } else {
            rlContactHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderError(String msg) {
        // On failure the spinner stops through stopRefresh(false); the message is not shown and
        // the current cards stay as they were.
        xRefreshView.stopRefresh(false);
    }

    /**
     * Collects P2P and shop conversations from the IM kit; a missing kit or conversation service
     * is logged and yields an empty list rather than null.
     */
    private List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<>();
        YWIMKit ywimKit = YWLogin.getIMKit();
        if (ywimKit == null) {
            CommonUtil.utLog("IM", "page_Contact", "获取im失败!");
            return list;
        }
        IYWConversationService conversationService = ywimKit.getConversationService();
        if (conversationService == null) {
            CommonUtil.utLog("IM", "page_Contact", "获取im聊天服务失败!");
        } else {
            List<YWConversation> mConversations = conversationService.getConversationList();
            for (YWConversation conversation : mConversations) {
                if (conversation.getConversationType() == YWConversationType.P2P || conversation.getConversationType() == YWConversationType.SHOP) {
                    list.add(conversation);//只保留p2p和shop会话
                }
            }
        }
        return list;
    }

    /**
     * Linear scan returning the first conversation whose contact, looked up through IMUtility's
     * profile info, has a user id equal to the given nick, or null when none matches. The list is
     * only non-empty when getConversationList found a kit, which is what lets this call getIMKit
     * again.
     */
    private YWConversation getLastConversation(List<YWConversation> conversations, String userId) {
        YWConversation conversation;
        IYWContact contact;
        IYWContact profileContact;
        for (int i = 0; i < conversations.size(); i++) {
            conversation = conversations.get(i);
            contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            profileContact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), contact.getUserId(), contact.getAppKey());
            if (userId.equals(profileContact.getUserId())) return conversation;
        }
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean shouldLoad() {
        // Loads when AntiClickUtil.check passes for key 1003 with an interval of 10 * 60 * 1000 =
        // 600000 ms (ten minutes), or when the contact-load flag is set; renderContact clears that
        // flag.
        return AntiClickUtil.check(1003, 10 * 60 * 1000) || UserLogin.yzkUser.isContactLoad();
    }


    @Override
    protected void loadData() {
        // The user rows render at once from local state; the network loading waits for the delayed
        // refresh below.
        renderMe();

        //延迟调用刷新
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // startRefresh fires onRefresh in the listener set in initView, which does
                        // the actual loading; the timer result runs on the main thread because it
                        // touches the view.
                        xRefreshView.startRefresh();//触发刷新事件 onRefresh
                    }
                });
    }

    @OnClick({R.id.imgBtnAdd, R.id.btnAdd})
    void addClick() {
        IRouter.init(mActivity, AddQrcodeActivity.class).navigate();
    }

    @OnClick(R.id.rlQinwen)
    void qinwenClick() {
        IRouter.init(mActivity, QinwenActivity.class).navigate();
    }

    @OnClick(R.id.rlMe)
    void meClick() {
        IRouter.init(mActivity, MeActivity.class).navigate();
    }

    /**
     * Codes 196610 and 196611 show and hide the offline banner; the other two reload a single
     * request section without touching the contact list or the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event != null) {
            if (196610 == event.getCode()) {
                txtViewNet.setVisibility(View.VISIBLE);
            } else if (196611 == event.getCode()) {
                txtViewNet.setVisibility(View.GONE);
            } else if (196624 == event.getCode()) {  //显示问答申请
                presenter.loadAskRequest();
            } else if (196626 == event.getCode()) {  //显示添加好友申请
                presenter.loadAddRequest();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes key 1003 from AntiClickUtil when the fragment is destroyed, so the throttle key
        // does not outlive this fragment.
        AntiClickUtil.remove(1003);
    }

}
