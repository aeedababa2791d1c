/*
 * Shows a plain text message with the sender's avatar and attaches two interactions to it. Each
 * fill sets the text and builds a popup menu on the main layout, whose single entry copies the
 * message to the clipboard, shows a toast and posts a showKeyboard event. It loads the avatar with
 * Glide, and tapping the avatar plays a pulse animation that posts a systemHelp event when it
 * ends. Both events go through the default EventBus as QinwenActivity.QinwenEvent values, so
 * whoever handles them must be registered on that bus.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.XyPopupList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TextAskHolder extends BaseHolder {

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Popup labels in display order; the click handler below treats index 0 as this copy entry.
     */
    private List<String> popupMenuItemList = new ArrayList<String>(){{add("复制");}};

    public TextAskHolder(View view) {
        super();
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static TextAskHolder newInstance(View view) {
        return new TextAskHolder(view);
    }

    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();
        tvMsg.setText(defaultItem.getMsg());
        // A fresh popup is built on every fill, so a reused row is attached to the current item's
        // message.
        XyPopupList popupList = new XyPopupList();
        // The popup is set up with the application context, but the clipboard and toast below use
        // the row's own context.
        popupList.init(YzkApplication.context, rlMain, popupMenuItemList, new XyPopupList.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                // position is the index within popupMenuItemList; with one entry, only 0 can
                // occur.
                if (position == 0) {
                    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(defaultItem.getMsg());
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    // After copying, the screen is asked through the event bus to bring back the
                    // keyboard.
                    EventBus.getDefault().post(new QinwenActivity.QinwenEvent("showKeyboard"));
                }
            }
        });
        // Text size and padding are given in sp and dp and converted by the popup's own helpers.
        popupList.setTextSize(popupList.sp2px(14));
        popupList.setTextPadding(popupList.dp2px(17), popupList.dp2px(8), popupList.dp2px(17), popupList.dp2px(8));
        popupList.setIndicatorView(popupList.getDefaultIndicatorView(popupList.dp2px(16), popupList.dp2px(8), Color.DKGRAY));

        // The avatar is loaded with every cached form kept on disk, so a later fill of the same
        // sender can skip the network.
        Glide.with(context)
                .load(defaultItem.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);
        // Replaced on each fill, so a reused row never keeps an older handler.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimateUtil.addPulseAnimation(ivAvatar, 0, 500, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The help request is posted only from the end callback, after the pulse
                        // has played; the other three callbacks do nothing.
                        EventBus.getDefault().post(new QinwenActivity.QinwenEvent("systemHelp"));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        });
    }

}
