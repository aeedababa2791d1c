/*
 * Renders a reply row with an avatar and text, and attaches a popup menu to its root with copy,
 * face and train actions. fill stores the item, and it must run before any menu action because
 * each action reads defaultItem. Copy puts the message on the clipboard, and face sends a
 * DialogRequest through Mtop without waiting. Train posts a QinwenEvent on the default EventBus.
 * An avatar tap also posts one, but only after its pulse animation ends.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.XyPopupList;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class QinwenReplyHolder extends BaseHolder {

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.txtViewContent)
    TextView txtViewContent;

    @BindView(R.id.imgViewAvatar)
    RoundedImageView imgViewAvatar;

    /**
     * Order matters: the popup callback maps positions 0, 1 and 2 to copy, face and train.
     */
    private List<String> popupMenuItemList = new ArrayList<String>() {{
        add("复制");
        add("捏脸");
        add("调教");
    }};

    public QinwenReplyHolder(View view) {
        this.view = view;
        // Binding has to come before the popup setup because popupList.init receives rlRoot.
        ButterKnife.bind(this, view);

        XyPopupList popupList = new XyPopupList();
        popupList.init(view.getContext(), rlRoot, popupMenuItemList, new XyPopupList.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                // Any position other than 0, 1 or 2 does nothing.
                if(position == 0) {
                    copy();
                }
                else if(position == 1) {
                    face();
                }
                else if(position == 2) {
                    train();
                }
            }
        });
        // Text size and padding are converted from sp and dp to pixels with the popup's own
        // helpers before they are set.
        popupList.setTextSize(popupList.sp2px(14));
        popupList.setTextPadding(popupList.dp2px(17), popupList.dp2px(8), popupList.dp2px(17), popupList.dp2px(8));
        popupList.setIndicatorView(popupList.getDefaultIndicatorView(popupList.dp2px(16), popupList.dp2px(8), Color.DKGRAY));
    }

    public static QinwenReplyHolder newInstance(View view) {
        return new QinwenReplyHolder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        super.fill(defaultItem);
        // The text shown is the raw message string, the same value copy() later puts on the
        // clipboard.
        Glide.with(view.getContext()).load(defaultItem.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewAvatar);
        txtViewContent.setText(defaultItem.getMsg());
    }

    @OnClick(R.id.imgViewAvatar)
    void avatarClick() {
        AnimateUtil.addPulseAnimation(imgViewAvatar, 0, 500, new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                EventBus.getDefault().post(new QinwenActivity.QinwenEvent("userHelp"));
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void copy() {
        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(defaultItem.getMsg());
        Toast.makeText(view.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    private void face() {
        DialogRequest request = new DialogRequest();
        request.setMsg("捏脸");
        request.setType("sendText");
        JSONObject otherObj = new JSONObject();
        // If a put throws, the exception is ignored and whatever was added so far is sent as
        // other.
        try {
            otherObj.put("scene", "educationMessage");
            otherObj.put("id", defaultItem.getId());
        } catch (JSONException e) {
        }
        request.setOther(otherObj.toString());
        // No callback is registered on mb, so this holder never reads the response.
        MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
        mb.asyncRequest();
    }

    private void train() {
        // The event carries the item id along with "train".
        EventBus.getDefault().post(new QinwenActivity.QinwenEvent("train", defaultItem.getId()));
    }
}
