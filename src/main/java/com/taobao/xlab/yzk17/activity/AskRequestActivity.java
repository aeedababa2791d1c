/*
 * Confirms an incoming contact request: it shows the requester's avatar and comment from the
 * launching Intent, lets the user pick a group from a spinner and type a nickname, then sends an
 * ImAskRequestRequest through Mtop. A TextWatcher trims and caps the nickname and calls
 * renderButtonState, which sets isOk; askRequest sends nothing while isOk is false. The Mtop
 * result is posted to mHandler, so the success path (greeting message, toast, finish, delayed
 * BusEvent) and the error toast run on the thread that created the activity. Backing out also
 * posts the same BusEvent after 300 ms.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.ImAskRequestRequest;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.EmojiUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AskRequestActivity extends AppCompatActivity{

    /**
     * Maps each spinner label to the group code sent as groupType. Every item passed to setItems
     * has a key here, so the lookup in onItemSelected always finds an Integer to unbox.
     */
    private static final Map<String,Integer> GROUP_MAP = new HashMap<String, Integer>(){

        private static final long serialVersionUID = 1L;

        {
            put("朋友",1);
            put("家人",2);
            put("工作",3);
            put("美食",4);
            put("健身",5);
            put("其他",0);
        }
    };

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.btn_agree)
    Button btnAgree;

    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.et_nick)
    EditText etNick;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.spinner)
    MaterialSpinner mSpinner;

    /**
     * Request id taken from the "id" extra; it is 0 when the extra is missing.
     */
    private long id;

    /**
     * True only while the nickname has at least 2 characters. renderButtonState sets it, and
     * askRequest checks it first.
     */
    private boolean isOk = false;

    /**
     * Starts at 1, the code of the first spinner item "朋友", so a user who never touches the
     * spinner sends 1.
     */
    private int groupType = 1;

    /**
     * Created with the activity, so posted Runnables run on the thread that built it. The Mtop
     * callback uses it to reach the views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_ask);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String avatar = intent.getStringExtra("avatar");
        String comment = intent.getStringExtra("comment");
        id = intent.getLongExtra("id",0);

        Glide.with(YzkApplication.context)
                .load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivHead);

        // String concatenation turns a missing "comment" extra into the text null inside the
        // quotes.
        tvComment.setText("“"+comment+"”");

        mSpinner.setItems("朋友", "家人", "工作", "美食", "健身", "其他");

        mSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                groupType = GROUP_MAP.get(item);
            }
        });

        etNick.addTextChangedListener(new TextWatcher() {

            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                beforeText = sequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setText below fires this watcher again, so cleanup finishes in a later pass
                // that reaches renderButtonState. For example, " abc" is trimmed to "abc" and set;
                // the second pass finds nothing to trim and a length of 3 ≤ 14, so it enables the
                // button.
                nowText = etNick.getText().toString();
                // Surrounding whitespace is removed before the length cap. The cursor is then
                // moved to the end of the replaced text.
                if(nowText.length() > nowText.trim().length()){
                    nowText= nowText.trim();
                    etNick.setText(nowText);
                    etNick.setSelection(nowText.length());
                }else if(nowText.length()>14){
                    nowText= nowText.substring(0,14);
                    etNick.setText(nowText);
                    etNick.setSelection(nowText.length());
                }else{
                    renderButtonState();
                }
            }
        });

        EmojiUtil.setProhibitEmoji(etNick);

        // throttleFirst lets the first click through and drops further clicks for 1000 ms, so a
        // double tap sends one request. Errors from the click stream are ignored.
        RxView.clicks(btnAgree)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        askRequest();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // 返回键
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sets the button look and isOk before any typing, since the watcher only runs on edits.
        renderButtonState();

    }

    // 渲染不同状态按钮
    private void renderButtonState(){
        // ""+ turns the Editable into a String. Fewer than 2 characters gives the pale button and
        // blocks sending.
        if((""+etNick.getText()).length()<2){
            btnAgree.setTextColor(Color.parseColor("#ffda80"));
            btnAgree.setBackgroundResource(R.drawable.btn_card_sure_default);
            isOk = false;
        }else{
            btnAgree.setTextColor(Color.parseColor("#ffffff"));
            btnAgree.setBackgroundResource(R.drawable.btn_card_sure_style);
            isOk = true;
        }
    }

    // 接受请求
    private void askRequest(){

        // Clicks on the pale-looking button still reach here through RxView, so they are dropped
        // by this check.
        if(!isOk){
            return;
        }

        ImAskRequestRequest request = new ImAskRequestRequest();

        request.setId(id);
        request.setUserNick(""+etNick.getText());
        request.setGroupType(groupType);
        // This screen always sends status 1 together with the id, nickname and chosen group.
        request.setStatus(1);

        MtopBuilder mb = Mtop.instance(this).build(request,null);

        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {

                final MtopResponse mr = mtopFinishEvent.getMtopResponse();

                // The response data is read only on the success path, for the requester's Taobao
                // nick.
                final JSONObject data = mr.getDataJsonObject();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if("SUCCESS".equals(mr.getRetCode())){
                            // Marks contacts for reload on UserLogin.yzkUser, sends a greeting to
                            // the nick taken from the response, toasts and finishes. The BusEvent
                            // goes out 300 ms later through mHandler, whose Runnable still runs
                            // after finish.
                            UserLogin.yzkUser.setContactLoad(true);
                            YWSampleHelper.getInstance()
                                    .sendFriendMessage(AskRequestActivity.this.getApplicationContext(),
                                            data.optString("fromUserTaobaoNick"),
                                            "亲问聊天，发现更多");
                            Toasty.success(YzkApplication.context,
                                    "成功添加了"+etNick.getText()+"为好友", Toast.LENGTH_SHORT, true).show();
                            finish();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new BusEvent<>(196617));// 触发事件
                                }
                            },300);
                        }else{
                            Toasty.error(YzkApplication.context,
                                    getString(R.string.service_error_info), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });

            }
        });

        mb.asyncRequest();

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Posts the same BusEvent as a successful accept, 300 ms after the back press closes the
        // screen.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BusEvent<>(196617));// 触发事件
            }
        },300);
    }

}
