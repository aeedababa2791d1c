/*
 * Shows a share sheet that lists the user's contacts so that the product passed in the "data"
 * extra can be sent to one of them. Opening the screen starts a pull refresh, and its listener
 * calls loadContact. That method requests the contact list asynchronously and, on the main thread
 * through handler, passes a successful response to rendContact. rendContact merges each contact
 * with a stored last-contact time and with any matching P2P or shop IM conversation, sorts the
 * contacts newest first and fills one card per contact in contactBox. Tapping the Qinwen row
 * forwards the data to QinwenActivity, and a ShareEvent of type "close" on the EventBus finishes
 * this screen.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.taobao.xlab.yzk17.activity.AuctionDetailActivity;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.model.mtop.ImListContactRequest;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.SpUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.view.holder.contact.AddRequestHolder;
import com.taobao.xlab.yzk17.widget.contact.AddRequestBox;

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

public class ShareActivity extends AppCompatActivity {

    /**
     * Created during construction on the main thread, so runnables posted from the network
     * callback run on the UI thread, where the views may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Raw product string from the launching intent, passed unchanged to QinwenActivity and into
     * every contact card.
     */
    private String auctionData;

    @BindView(R.id.txtViewCancel)
    TextView txtViewCancel;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.contactBox)
    AddRequestBox contactBox;

    @BindView(R.id.rlQinwen)
    RelativeLayout rlQinwen;

    @BindView(R.id.imgViewQinwen)
    RoundedImageView imgViewQinwen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_share);
        // Binding must happen before initView, which uses every bound view.
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        initView();
        // Paired with the unregister in onDestroy, so mainEvent can receive close events only
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        auctionData = getIntent().getStringExtra("data");
        // Uses a fixed default avatar image when the logged-in user has no avatar set; the image
        // is cached on disk.
        Glide.with(this).load(TextUtils.isEmpty(UserLogin.yzkUser.getYzkAvatar()) ? "http://cdn.example/user_avatar/assistantimage_astronaut.png" : UserLogin.yzkUser.getYzkAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewQinwen);
        rlQinwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), QinwenActivity.class);
                intent.putExtra("type", "hangjia");
                intent.putExtra("data", auctionData);
                startActivity(intent);
                // Posts close events of the auction list and auction detail event types before
                // this screen also finishes.
                EventBus.getDefault().post(new AuctionFragment.AuctionEvent("close"));
                EventBus.getDefault().post(new AuctionDetailActivity.AuctionDetailEvent("close"));
                finish();
            }
        });
        txtViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置是否可以下拉刷新
        xRefreshView.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // 设置时候可以自动刷新
        xRefreshView.setAutoRefresh(false);

        // 设置自定义的头部
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(ShareActivity.this));
        // Each pull-down, and the forced refresh below, reloads the whole contact list; load-more
        // is disabled, so onLoadMore does nothing.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadContact();
            }
            @Override
            public void onLoadMore(boolean isSilence) {
            }

        });
        // Triggers onRefresh at once, so the contacts load when the screen opens without the user
        // pulling.
        xRefreshView.startRefresh();
    }

    /**
     * Sends an asynchronous contact request with status 0; the finish callback may arrive off the
     * UI thread, so the result is handled inside handler.post.
     */
    private void loadContact() {
        final ImListContactRequest request = new ImListContactRequest();
        request.setStatus(0);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a "SUCCESS" return code re-renders the cards; any other code stops
                        // the refresh with a failure flag and leaves the cards as they were.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            xRefreshView.stopRefresh();
                            rendContact(mr.getDataJsonObject());
                        } else {
                            xRefreshView.stopRefresh(false);
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * Fills contactBox with one card per contact, newest activity first. An empty or missing
     * "result" gives "[]", which hides all cards.
     */
    private void rendContact(JSONObject data) {
        try {
            JSONArray dataArr = new JSONArray(data.optString("result", "[]"));
            // Clears the cards of the previous refresh before refilling them from the new result.
            contactBox.hideAllCards();
            // Fetched once per render and searched once for each contact.
            List<YWConversation> conversations = getConversationList();
            List<JSONObject> datas = new ArrayList<>();
            if (dataArr.length() > 0) {
                for (int i = 0; i < dataArr.length(); i++) {
                    // Turns each element into text and parses it, which accepts elements stored
                    // either as JSON objects or as JSON strings.
                    JSONObject obj = new JSONObject("" + dataArr.get(i));
                    datas.add(obj);
                    // The stored time is keyed by own nick and friend nick joined with a comma;
                    // for own nick "a" and friend "b" the key is "a,b".
                    String time = SpUtil.getFriendTime(this, UserLogin.yzkUser.getTaobaoNick() + "," + obj.optString("friendTaobaoNick"));
                    if (!TextUtils.isEmpty(time)) {
                        obj.put("time", time);
                        try {
                            // If parsing fails, "time" stays set but "timeNum" is absent, so the
                            // sort reads 0 for it and the contact sinks to the end.
                            obj.put("timeNum", AppConstants.DF_TIME_COMMON.parse(time).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    YWConversation conversation = getLastConversation(conversations, obj.optString("friendTaobaoNick"));
                    if (conversation != null) {
                        // A matching conversation overrides the stored time with its latest
                        // message time; "index" is its position in the filtered conversation list,
                        // or -1 when there is none.
                        obj.put("time", AppConstants.DF_TIME_COMMON.format(new Date(conversation.getLatestTimeInMillisecond())));
                        obj.put("index", conversations.indexOf(conversation));
                        obj.put("timeNum", conversation.getLatestTimeInMillisecond());
                    } else {
                        obj.put("index", -1);
                    }
                }
                // Orders non-null entries by descending timeNum: for 200 against 100 the method
                // returns -1, so 200 comes first, and equal values return 0; a missing timeNum
                // reads as 0.
                Collections.sort(datas, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject o1, JSONObject o2) {
                        int i = -1;
                        if (o1 == null && o2 == null) {
                            i = 0;
                        } else if (o1 != null) {
                            if (o2 == null) {
                                i = 1;
                            } else {
                                long time0 = o1.optLong("timeNum");
                                long time1 = o2.optLong("timeNum");
                                if (time0 <= time1) {
                                    i = time0 == time1 ? 0 : 1;
                                }
                            }
                        }
                        return i;
                    }
                });
                // Card i gets the i-th contact in sorted order, with type 3 and the product data
                // added before fill.
                for (int i = 0; i < datas.size(); i++) {
                    AddRequestHolder holder = contactBox.getCardHolder(i);
                    JSONObject obj = datas.get(i);
                    obj.put("type", 3);
                    obj.put("auctionData", auctionData);
                    holder.fill(obj);
                    // Hides the divider under the last filled card only.
                    if (i == datas.size() - 1) {
                        holder.setDividerVisibility(View.GONE);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error ends the render where it occurred and is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the IM kit or its conversation service is null; otherwise it
     * keeps only P2P and SHOP conversations, in the service's order.
     */
    private List<YWConversation> getConversationList() {
        ArrayList<YWConversation> list = new ArrayList<>();
        YWIMKit ywimKit = YWLogin.getIMKit();
        if (ywimKit != null) {
            IYWConversationService conversationService = ywimKit.getConversationService();
            if (conversationService != null) {
                List<YWConversation> mConversations = conversationService.getConversationList();
                for (YWConversation conversation : mConversations) {
                    if (conversation.getConversationType() == YWConversationType.P2P || conversation.getConversationType() == YWConversationType.SHOP) {
                        list.add(conversation);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Linear scan that returns the first conversation, in list order, whose contact profile user
     * id equals the given nick; it returns null if none matches. The list is non-empty only when
     * the IM kit was non-null.
     */
    private YWConversation getLastConversation(List<YWConversation> conversations, String userId) {
        for (int i = 0; i < conversations.size(); i++) {
            YWConversation conversation = conversations.get(i);
            IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            if (userId.equals(IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), contact.getUserId(), contact.getAppKey()).getUserId())) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread; any type other than "close"
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ShareEvent event) {
        if ("close".equals(event.getType())) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event that closes this screen; the type defaults to "" and only "close" is acted on.
     */
    public static class ShareEvent {

        String type = "";

        public ShareEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
