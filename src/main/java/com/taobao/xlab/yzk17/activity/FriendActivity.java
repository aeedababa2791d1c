/*
 * Shows one contact's profile from intent extras and offers chat, a date request, nickname editing
 * and deletion. onCreate reads the extras, registers the friend with YWUserProfile, wires the
 * click handlers and registers with EventBus. For diary-enabled contacts, onResume calls
 * queryTodayDiary, whose Mtop callback stores the raw response in diaryData and posts a "diary"
 * FriendEvent. mainEvent receives that on the main thread, and dealDiary draws up to three
 * thumbnails. Tapping the picture row opens DateDiaryActivity with diaryData. Deletion goes
 * through a confirm dialog, then ImDelFriendRequest, whose result is posted back to the UI thread
 * through mHandler.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.contact.EditNickActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.ImDelFriendRequest;
import com.taobao.xlab.yzk17.model.mtop.QueryTodayDiaryRequest;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.MenuPopupList;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.widget.viewbigimage.ViewBigImageActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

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

public class FriendActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.btn_date)
    Button btnDate;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rlPics)
    RelativeLayout rlPics;
    @BindView(R.id.llPics)
    LinearLayout llPics;
    @BindView(R.id.llDiary)
    LinearLayout llDiary;
    @BindView(R.id.imgBtnMenu)
    ImageButton imgBtnMenu;
    /**
     * Copied from the launching intent in onCreate; nick is also replaced after a successful
     * nickname edit.
     */
    private String avatar, nick, groupName;
    private long userId;
    private String from;
    private String taobaoNick;
    /**
     * When true, the diary query runs on every onResume, not just once.
     */
    private boolean isDiary = false;
    /**
     * Request code for EditNickActivity; onActivityResult acts only on this code.
     */
    private final static int EDIT_NICK_CODE = 2009;

    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread even
     * when the Mtop callback does not.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the last successful diary response as text. A failed query leaves the previous value
     * in place, and the picture row passes whatever it holds at tap time.
     */
    private String diaryData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; the same id goes to the date screen, nickname
        // editing and both Mtop requests.
        userId = intent.getLongExtra("userId", 0);
        avatar = intent.getStringExtra("avatar");
        nick = intent.getStringExtra("nick");
        groupName = intent.getStringExtra("groupName");
        taobaoNick = intent.getStringExtra("taobaoNick");
        from = intent.getStringExtra("from");
        isDiary = intent.getBooleanExtra("isDiary", false);
        friendNick = intent.getStringExtra("friendNick");

        YWUserProfile.registerFriendInfo(taobaoNick, nick, avatar, groupName, userId, isDiary, friendNick);

        // Only "chat" and "home" change the back label; any other value or a missing extra keeps
        // the layout's text.
        if (!TextUtils.isEmpty(from)) {
            if ("chat".equals(from)) {
                tvBack.setText(getString(R.string.chat));
            } else if ("home".equals(from)) {
                tvBack.setText(getString(R.string.app_name));
            }
        }

        initPopupList();

        // Loads through the application context and caches both source and resized images on disk.
        Glide.with(YzkApplication.context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomView(avatar);
            }
        });
        tvNick.setText(nick);
        // Joins the localized "circle" label and the group name with a full-width colon.
        tvGroup.setText(getString(R.string.circle)+"："+groupName);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DateActivity.class);
                intent.putExtra("taobaoNick", taobaoNick);
                intent.putExtra("avatar", avatar);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the chat with this contact and then closes the profile screen.
                YWSampleHelper.getInstance().openChattingActivity(view.getContext(), taobaoNick);
                finish();
            }
        });
        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EditNickActivity.class);
                intent.putExtra("nick", nick);
                intent.putExtra("friendUserId", userId);
                intent.putExtra("isMe", false);
                // The new nick comes back through onActivityResult under EDIT_NICK_CODE.
                startActivityForResult(intent, EDIT_NICK_CODE);
            }
        });
        // throttleFirst drops taps within 3 seconds of an accepted one, e.g. taps at 0s, 1s and
        // 3.5s open the diary twice, at 0s and 3.5s. The other callbacks are left empty.
        RxView.clicks(rlPics).throttleFirst(3000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                Intent intent = new Intent(getApplicationContext(), DateDiaryActivity.class);
                intent.putExtra("data", diaryData);
                intent.putExtra("avatar", avatar);
                intent.putExtra("nick", nick);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Needed for mainEvent to receive FriendEvents; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initPopupList() {
        final MenuPopupList popupList = new MenuPopupList();
        ArrayList<SpannableString> menuItemTitles = new ArrayList<>();
        // Three leading spaces: the span below replaces the first one with the delete icon,
        // leaving two spaces between icon and text.
        SpannableString addSpannable = new SpannableString("   " + getString(R.string.im_delete_tip));

        // Bounds must be set to the drawable's intrinsic size, or the ImageSpan would draw it with
        // empty bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.navigationbar_pointmenu_icon_del_btn);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        addSpannable.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        menuItemTitles.add(addSpannable);
        // The menu has exactly one item, so position 0 is the delete entry and any other position
        // is ignored.
        popupList.init(this, imgBtnMenu, menuItemTitles, new MenuPopupList.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                if (position == 0) {
                    delDialog();
                }
            }
        });
        // All sizes are given in dp and converted to pixels for this device.
        popupList.setTextSize(CommonUtil.dip2px(this, 16));
        popupList.setNormalTextColor(Color.WHITE);
        popupList.setBackgroundCornerRadius(CommonUtil.dip2px(this, 6));
        popupList.setTextPadding(CommonUtil.dip2px(this, 22), CommonUtil.dip2px(this, 12),
                CommonUtil.dip2px(this, 25), CommonUtil.dip2px(this, 16));
        popupList.setPressedBackgroundColor(0xff414141);
        popupList.setDividerColor(0x4cffffff);
        popupList.setTopDrawableName("navigationbar_menu_background");
        popupList.setPositionOffsetX(CommonUtil.dip2px(this, 36));
        popupList.setPositionOffsetY(CommonUtil.dip2px(this, 40));
    }

    private void delDialog() {
        // The dialog is built on rlMain's context and shown before its listeners are attached.
        final NormalDialog dialog = new NormalDialog(rlMain.getContext());
        dialog.isTitleShow(false)
                .content(getString(R.string.im_delete_ask))
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#333333"))
                .btnTextColor(Color.parseColor("#d61111"), Color.parseColor("#939393"))
                .btnText(getString(R.string.im_delete_sure), getString(R.string.cancel))
                .show();
        // The first listener matches the first button text (confirm delete) and the second matches
        // cancel; only confirm calls delFriend.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                      delFriend();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Posts its result through EventBus in both cases, so the handling runs on the main thread
     * through mainEvent whatever thread the callback uses.
     */
    private void queryTodayDiary() {
        QueryTodayDiaryRequest request = new QueryTodayDiaryRequest();
        request.setFriendUserId(userId);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            public void onFinished(MtopFinishEvent event, Object o) {
                MtopResponse mr = event.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    // Only a "SUCCESS" return code updates diaryData; the string form of the data
                    // object is what dealDiary expects to carry a "result" array.
                    diaryData = mr.getDataJsonObject() + "";
                    EventBus.getDefault().post(new FriendEvent("diary", diaryData));
                } else {
                    // The failure payload sets success to the string "false", which optBoolean
                    // reads as false, so dealDiary leaves the current thumbnails as they are.
                    EventBus.getDefault().post(new FriendEvent("diary", "{\"success\":\"false\"}"));
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Wraps the single avatar URL in a one-element list for the image viewer.
     */
    private void zoomView(String avatar) {
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(avatar);
        Bundle bundle = new Bundle();
        bundle.putInt("selet", 1);
        bundle.putInt("code", 0);
        bundle.putStringArrayList("imageuri", imgList);
        Intent intent = new Intent(this, ViewBigImageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void delFriend() {
        ImDelFriendRequest request = new ImDelFriendRequest();
        request.setFriendUserId(userId);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                // The response is final so the runnable can read it; UI work and finish are moved
                // to the main thread here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On success, sets the contact-load flag and closes; any other return code
                        // shows an error toast and keeps the screen open.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            UserLogin.yzkUser.setContactLoad(true);
                            finish();
                        } else {
                            Toasty.error(YzkApplication.context, getString(R.string.service_error_info), Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });

            }
        });
        mb.asyncRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(FriendEvent event) {
        switch (event.getType()) {
            case "share":
                // For "share", the event data is an item id appended to the item URL and sent as a
                // text message; the chat is then opened and this screen closes.
                YWSampleHelper.getInstance().sendTextMessage(taobaoNick, "https://item.taobao.com/item.htm?id=" + event.getData());
                YWSampleHelper.getInstance().openChattingActivity(this, taobaoNick);
                finish();
                break;
            case "diary":
                dealDiary(event.getData());
                break;
            // Unknown event types are ignored.
            default:
                break;
        }
    }

    private void dealDiary(String str) {
        try {
            JSONObject data = new JSONObject(str);
            // success defaults to true when the key is absent, so a normal response counts as
            // success and only the explicit failure payload is skipped.
            boolean success = data.optBoolean("success", true);
            if (success) {
                // A missing result becomes an empty array, and then nothing changes, not even
                // llDiary's visibility.
                JSONArray diarys = new JSONArray(data.optString("result", "[]"));
                if (diarys.length() > 0) {
                    llDiary.setVisibility(View.VISIBLE);
                    // Clears earlier thumbnails, since this runs again after every resume.
                    llPics.removeAllViews();
                    // at most three thumbnails
                    for (int i = 0; i < diarys.length() && i < 3; i++) {
                        ImageView ivPic = addPic(YzkApplication.context);
                        llPics.addView(ivPic);

                        // Each element is parsed again from its text form; a non-object element
                        // throws JSONException, which the catch below prints.
                        JSONObject diaryObj = new JSONObject(diarys.get(i) + "");
                        Glide.with(YzkApplication.context).load(diaryObj.optString("picUrl")).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPic);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ImageView addPic(Context context) {
        ImageView iv = new ImageView(context);
        // Each thumbnail is a 72dp square with a 12dp gap to its right, center-cropped.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 72), CommonUtil.dip2px(context, 72));
        lp.setMargins(0, 0, CommonUtil.dip2px(context, 12), 0);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query repeats every time the screen returns to the foreground, so thumbnails stay
        // current after visiting other screens.
        if (isDiary) {
            queryTodayDiary();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the nickname editor and expects the returned intent to
        // carry "nick".
        if (resultCode == RESULT_OK && requestCode == EDIT_NICK_CODE) {
            String nick = data.getStringExtra("nick");
            tvNick.setText(nick);
            this.nick = nick;
            // Pushes the new nick to the IM profile cache and sets the contact-load flag, along
            // with updating the label and the nick field.
            YWUserProfile.refreshFriendNick(taobaoNick, nick);
            UserLogin.yzkUser.setContactLoad(true);
        }
    }

    /**
     * Read from the "friendNick" extra in onCreate and passed on to YWUserProfile.
     */
    private String friendNick;

    /**
     * Event passed through EventBus: type picks the branch in mainEvent ("share" or "diary"), and
     * data carries the item id or the diary JSON. The one-argument constructor leaves data as an
     * empty string.
     */
    public static class FriendEvent {
        String type = "";
        String data = "";

        public FriendEvent(String type) {
            this.type = type;
        }

        public FriendEvent(String type, String data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

}
