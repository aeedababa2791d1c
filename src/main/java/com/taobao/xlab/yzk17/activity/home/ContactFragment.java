/*
 * Shows the contacts tab: a profile row, incoming and outgoing friend requests, and a contact list
 * that always starts with a fixed first card. A refresh fires three asynchronous Mtop requests.
 * Each result is posted back as a ContactEvent on the EventBus, and mainEvent renders it on the
 * main thread. Three busy flags track the requests in flight, a pull is ignored while any of them
 * is set, and when all have cleared dealLoad posts "loaded" to stop the refresh animation. Before
 * they are sorted newest first, contacts get last-chat times from local storage and from IM
 * conversations.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.MeActivity;
import com.taobao.xlab.yzk17.activity.MyQrcodeActivity;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.model.mtop.ImListContactRequest;
import com.taobao.xlab.yzk17.model.mtop.ImListRequestRequest;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.SpUtil;
import com.taobao.xlab.yzk17.util.StatusBarUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.view.holder.contact.AddRequestHolder;
import com.taobao.xlab.yzk17.view.holder.contact.AskRequestHolder;
import com.taobao.xlab.yzk17.widget.contact.AddRequestBox;
import com.taobao.xlab.yzk17.widget.contact.AskRequestBox;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root view is cached in mView and reused on later onCreateView calls, so binding, listener
 * setup and EventBus registration run only once per fragment instance.
 */
public class ContactFragment extends Fragment {

    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.askRequestBox)
    AskRequestBox askRequestBox;
    @BindView(R.id.addRequestBox)
    AddRequestBox addRequestBox;
    @BindView(R.id.contactBox)
    AddRequestBox contactBox;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_ask)
    LinearLayout llAsk;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.rlNo)
    RelativeLayout rlNo;
    /**
     * Cached root view; it is null only before the first onCreateView.
     */
    private View mView;

    /**
     * Busy flags, one per request. Each is set before its request is sent and cleared in its
     * callback; all three false means nothing is loading.
     */
    private boolean isContact = false;
    private boolean isAddContact = false;
    private boolean isAskContact = false;
    /**
     * Time of the last successful contact load. It stays null until one succeeds, which makes
     * onResume refresh.
     */
    private Date lastRefreshTime = null;
    /**
     * Ten minutes in milliseconds (10 × 60 × 1000 = 600000), compared against the age of
     * lastRefreshTime.
     */
    private final int refreshPeriod = 600000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view can still be attached to its old container, and adding a child that
        // already has a parent throws, so it is detached first.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_contact, container, false);
            ButterKnife.bind(this, mView);
            // From API 19 the toolbar's top padding is set to the status bar height. The white
            // background is applied only if Eyes.setStatusBarLightMode reports success.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                Toolbar navBar = (Toolbar) mView.findViewById(R.id.nav_bar);
                navBar.setPadding(0, StatusBarUtil.statusBarHeight(getActivity()), 0, 0);
                if (Eyes.setStatusBarLightMode(getActivity(), Color.WHITE))
                    navBar.setBackgroundColor(Color.WHITE);
            }
            initView();
            // Registered only on first creation, together with the one-time view setup; onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    private void initView() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // Auto refresh is off because onResume decides when to call startRefresh.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(getContext()));
        xRefreshView.setPinnedTime(100);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Skipping the reload while any request is pending keeps requests from doubling
                // up, and the pending requests' own "loaded" event still stops the animation.
                if (!isAskContact && !isAddContact && !isContact) {
                    renderMe();
                    // "to" results fill the ask box and "from" results fill the add box (see
                    // loadRequest).
                    loadRequest("to");
                    loadRequest("from");
                    loadContact();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });

        rlMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MeActivity.class);
                startActivity(intent);
            }
        });
        // Both the add button and the empty placeholder post the same event for HomeActivity to
        // handle.
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeActivity.HomeEvent("addFriend", "通讯录"));
            }
        });

        rlNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeActivity.HomeEvent("addFriend", "通讯录"));
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sends one friend-request query with status 0. "to" sets isAskContact and posts "askRequest";
     * "from" sets isAddContact and posts "addRequest". Any other type sets no flag and posts
     * nothing, but still calls dealLoad.
     */
    private void loadRequest(String type) {
        if ("to".equals(type)) {
            isAskContact = true;
        } else if ("from".equals(type)) {
            isAddContact = true;
        }
        ImListRequestRequest request = new ImListRequestRequest();
        request.setType(type);
        request.setStatus(0);
        MtopBuilder mb = mtopsdk.mtop.intf.Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                // A failed call posts nothing, so the box keeps the cards from the last success.
                if ("SUCCESS".equals(mr.getRetCode())) {
                    if ("to".equals(type)) {
                        EventBus.getDefault().post(new ContactEvent("askRequest", mr.getDataJsonObject()));
                    } else if ("from".equals(type)) {
                        EventBus.getDefault().post(new ContactEvent("addRequest", mr.getDataJsonObject()));
                    }
                }

                // The flag is cleared on success and on failure alike, so a failed request cannot
                // keep later pulls blocked.
                if ("to".equals(type)) {
                    isAskContact = false;
                } else if ("from".equals(type)) {
                    isAddContact = false;
                }
                dealLoad();
            }
        });
        mb.asyncRequest();
    }

    /**
     * Loads the contact list and marks isContact busy until the callback runs.
     */
    private void loadContact() {
        isContact = true;
        ImListContactRequest request = new ImListContactRequest();
        request.setStatus(0);
        MtopBuilder mb = mtopsdk.mtop.intf.Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                // Only a success updates lastRefreshTime and clears the user's contact-load flag,
                // so after a failure onResume can retry.
                if ("SUCCESS".equals(mr.getRetCode())) {
                    EventBus.getDefault().post(new ContactEvent("contact", mr.getDataJsonObject()));
                    lastRefreshTime = new Date();
                    UserLogin.yzkUser.setContactLoad(false);
                } else {
                    // A failure posts an empty object with no "result" key, which rendContact
                    // reads as "failed" and keeps its old cards.
                    EventBus.getDefault().post(new ContactEvent("contact", new JSONObject()));
                }
                isContact = false;
                dealLoad();
            }
        });
        mb.asyncRequest();
    }

    /**
     * Every request callback calls this, but only the last one to finish finds all three flags
     * false and posts "loaded". Example: to, from and contact are in flight; "to" returns and two
     * flags are still true, so nothing happens; when the third returns, "loaded" is posted.
     */
    private void dealLoad() {
        if ((!isAskContact) && (!isAddContact) && (!isContact)) {
            EventBus.getDefault().post(new ContactEvent("loaded"));
            isContact = false;
            isAddContact = false;
            isAskContact = false;
        }
    }

    /**
     * Keeps only P2P and SHOP conversations, in the order the service returns them, and returns an
     * empty list if the IM kit or its service is null. Stored "index" values point into this
     * filtered list.
     */
    private List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<YWConversation>();
        YWIMKit ywimKit = YWLogin.getIMKit();
        if (ywimKit != null) {
            IYWConversationService conversationService = ywimKit.getConversationService();
            if (conversationService != null) {
                List<YWConversation> mConversations = conversationService.getConversationList();
                for (YWConversation conversation : mConversations) {
                    if (conversation.getConversationType() != YWConversationType.P2P
                            && conversation.getConversationType() != YWConversationType.SHOP) {
                        continue;
                    }
                    list.add(conversation);
                }
            }
        }
        return list;
    }

    /**
     * Takes createTime from the first element of the UserLogin.dialogDetail JSON array. Returns ""
     * if the array is empty or the text does not parse.
     */
    private String getQinwenLastTime() {
        String lastTime = "";

        try {
            JSONArray arr = new JSONArray(UserLogin.dialogDetail);
            if (arr.length() > 0) {
                lastTime = new JSONObject("" + arr.get(0)).optString("createTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return lastTime;
    }

    /**
     * Refreshes when no load has succeeded yet, when the last success is over ten minutes old,
     * when the clock reads earlier than it (clock moved back), or when the user's contact-load
     * flag is set. Example: a load at t and a resume at t+300000 ms do not refresh unless that
     * flag is set; a resume at t+660000 ms does.
     */
    @Override
    public void onResume() {
        Date now = new Date();
        if (lastRefreshTime == null) {
            xRefreshView.startRefresh();
        } else if (now.getTime() - lastRefreshTime.getTime() > refreshPeriod
                || now.getTime() < lastRefreshTime.getTime()) {
            xRefreshView.startRefresh();
        } else if (UserLogin.yzkUser.isContactLoad()) {
            xRefreshView.startRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so results from network callbacks touch
     * views only here. Types without a case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ContactEvent event) {
        switch (event.getType()) {
            case "askRequest": {
                rendAskRequest(event.getData());
                break;
            }
            case "addRequest": {
                renderAddRequest(event.getData());
                break;
            }
            case "contact": {
                rendContact(event.getData());
                break;
            }

            case "myqrcode": {
                Intent intent = new Intent(getActivity(), MyQrcodeActivity.class);
                intent.putExtra("back", "通讯录");
                startActivity(intent);
                break;
            }

            // Reloads only the outgoing requests. It sets isAskContact, so a pull during this
            // reload is ignored.
            case "toRequest": {
                loadRequest("to");
                break;
            }

            // Ends the animation started by a pull or by startRefresh.
            case "loaded": {
                xRefreshView.stopRefresh();
                break;
            }
        }
    }

    /**
     * A user id of 0 hides the profile row and its divider; otherwise the avatar is loaded with
     * full disk caching.
     */
    private void renderMe() {
        if (0 == UserLogin.yzkUser.getUserId()) {
            rlMe.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        } else {
            rlMe.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
            Glide.with(YzkApplication.context).load(UserLogin.yzkUser.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivHead);
        }
    }

    /**
     * "result" may hold an array or its text, and optString turns either into text that JSONArray
     * parses; a missing key becomes "[]" and hides the section. Old cards are hidden and then
     * refilled from index 0, and the divider under the last card is hidden.
     */
    private void renderAddRequest(JSONObject data) {
        try {
            JSONArray dataArr = new JSONArray(data.optString("result", "[]"));
            addRequestBox.hideAllCards();
            if (dataArr.length() == 0) {
                llAdd.setVisibility(View.GONE);
            } else {
                llAdd.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataArr.length(); i++) {
                    AddRequestHolder holder = addRequestBox.getCardHolder(i);
                    holder.fill(new JSONObject("" + dataArr.get(i)));
                    if (i == dataArr.length() - 1) {
                        holder.setDividerVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as renderAddRequest, for the ask box, except that any exception is caught.
     */
    private void rendAskRequest(JSONObject data) {
        try {
            JSONArray dataArr = new JSONArray(data.optString("result", "[]"));
            askRequestBox.hideAllCards();
            if (dataArr.length() == 0) {
                llAsk.setVisibility(View.GONE);
            } else {
                llAsk.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataArr.length(); i++) {
                    AskRequestHolder holder = askRequestBox.getCardHolder(i);
                    holder.fill(new JSONObject("" + dataArr.get(i)));
                    if (i == dataArr.length() - 1) {
                        holder.setDividerVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Card 0 is always the fixed entry and contacts fill cards 1 to n. Example of the placeholder
     * rule below: if a failed load arrives while the box holds the fixed card plus 3 old contacts
     * (4 cards > 1), the placeholder stays hidden; a successful empty result shows it.
     */
    private void rendContact(JSONObject data) {
        try {
            JSONArray dataArr = new JSONArray(data.optString("result", "[]"));
            // Cards are hidden when the response carries a result. After a failed load, which has
            // none, any cards from earlier results stay visible.
            if (dataArr.length() > 0 || data.has("result")) {
                contactBox.hideAllCards();
            }

            AddRequestHolder qinwenHolder = contactBox.getCardHolder(0);
            JSONObject qinwenObj = new JSONObject();
            // Falls back to a built-in image when the user has no yzkAvatar. Type 2 marks this
            // card, while contacts get type 1 below.
            qinwenObj.put("avatar", TextUtils.isEmpty(UserLogin.yzkUser.getYzkAvatar())
                    ? "http://avatar-cdn.example/user_avatar/assistantimage_astronaut.png"
                    : UserLogin.yzkUser.getYzkAvatar());
            qinwenObj.put("nick", "hi亲问");
            qinwenObj.put("type", 2);
            qinwenObj.put("time", getQinwenLastTime());
            qinwenHolder.fill(qinwenObj);

            // The empty placeholder shows when the server returned no contacts. After a failed
            // load it shows only when the box holds at most the fixed card.
            rlNo.setVisibility((data.has("result") || contactBox.getmCards().size() <= 1)
                    && dataArr.length() == 0 ? View.VISIBLE : View.GONE);

            // Fetched once per render and searched for every contact.
            List<YWConversation> conversations = getConversationList();
            List<JSONObject> datas = new ArrayList<JSONObject>();
            if (dataArr.length() > 0) {
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject obj = new JSONObject("" + dataArr.get(i));
                    datas.add(obj);

                    // The stored time is keyed by "ownNick,friendNick". It is parsed with
                    // DF_TIME_COMMON into millis as timeNum; if parsing fails, "time" is kept
                    // without a timeNum.
                    String time = SpUtil.getFriendTime(getContext(),
                            UserLogin.yzkUser.getTaobaoNick() + "," + obj.optString("friendTaobaoNick"));
                    if (!TextUtils.isEmpty(time)) {
                        obj.put("time", time);
                        try {
                            obj.put("timeNum", AppConstants.DF_TIME_COMMON.
                                    parse(time).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // A matching IM conversation overrides the stored time with its latest message
                    // time. "index" records its position in the filtered list, or -1 if there is
                    // none.
                    YWConversation conversation = getLastConversation(conversations, obj.optString("friendTaobaoNick"));
                    if (conversation != null) {
                        obj.put("time", AppConstants.DF_TIME_COMMON.format(new Date(conversation.getLatestTimeInMillisecond())));
                        obj.put("index", conversations.indexOf(conversation));
                        obj.put("timeNum", conversation.getLatestTimeInMillisecond());
                    } else {
                        obj.put("index", -1);
                    }
                }

                // newest first
                Collections.sort(datas, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject t0, JSONObject t1) {
                        // datas never holds null here, so only the timeNum branch decides the
                        // order.
                        int i = -1;//默认前者小于后者，不交换
                        if (null == t0 && null == t1) {
                            i = 0;
                        } else if (null != t0) {
                            if (null == t1) {
                                i = 1;//默认前者大于后者，交换
                            } else {
                                // optLong gives 0 when timeNum is missing, so contacts without a
                                // time sort after all timed ones. Example: 2000 vs 1000 returns -1
                                // and the first stays ahead; 1000 vs 2000 returns 1 and they swap.
                                long in0 = t0.optLong("timeNum");
                                long in1 = t1.optLong("timeNum");
                                if (in0 < in1) {//交换
                                    i = 1;
                                } else {//不交换
                                    if (in0 == in1) {//相等
                                        i = 0;
                                    }
                                }
                            }
                        }
                        return i;
                    }
                });

                for (int i = 0; i < datas.size(); i++) {
                    // The offset of 1 skips the fixed card at index 0. Only the last contact's
                    // divider is hidden.
                    AddRequestHolder holder = contactBox.getCardHolder(i + 1);
                    JSONObject obj = datas.get(i);
                    obj.put("type", 1);
                    holder.fill(obj);
                    if (i == datas.size() - 1) {
                        holder.setDividerVisibility(View.GONE);
                    }
                }
            } else {
                // With no contacts the fixed card is the last row, so its divider is hidden.
                qinwenHolder.setDividerVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first conversation in list order whose contact, resolved through IMUtility to a
     * profile user id, equals the given nick; returns null if none matches. Each body is cast to
     * YWP2PConversationBody.
     */
    private YWConversation getLastConversation(List<YWConversation> conversations, String userId) {
        for (int i = 0; i < conversations.size(); i++) {
            YWConversation conversation = conversations.get(i);
            IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            if (userId.equals(IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(),
                    contact.getUserId(),
                    contact.getAppKey()).getUserId())) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * The type string picks the branch in mainEvent. data stays null for events built with the
     * one-argument constructor, such as "loaded".
     */
    public static class ContactEvent {
        String type = "";
        JSONObject data;

        public ContactEvent(String type) {
            this.type = type;
        }

        public ContactEvent(String type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public JSONObject getData() {
            return data;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }
    }
}
