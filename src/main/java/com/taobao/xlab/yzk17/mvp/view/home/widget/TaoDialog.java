/*
 * Dialog that shows one item with its picture, title and price, plus cancel and share buttons.
 * BaseDialog calls onCreateView to inflate and bind the views, then setUiBeforShow to fill them
 * from the item given to the constructor. Share closes the dialog and opens QinwenActivity with
 * type "hangjia" and the item's fields as a JSON string.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class TaoDialog extends BaseDialog<TaoDialog> {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;

    @BindView(R.id.txtViewPriceLeft)
    TextView txtViewPriceLeft;

    @BindView(R.id.txtViewPriceRight)
    TextView txtViewPriceRight;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnShare)
    Button btnShare;

    /**
     * Item shown; read when filling the views and again when share is tapped.
     */
    private AuctionVo auctionVo;

    public TaoDialog(Context context, AuctionVo auctionVo) {
        super(context);
        this.auctionVo = auctionVo;
    }

    @Override
    public View onCreateView() {
        // Dialog width is 0.85 of the scale BaseDialog measures against.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.home_qinwen_tao_dialog, null);
        // Binding fills the @BindView fields, which setUiBeforShow relies on, so it has to run
        // before that method.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Without an image URL the picture view is hidden rather than loaded.
        if(TextUtils.isEmpty(auctionVo.getImageUrl())) {
            imgViewPic.setVisibility(View.GONE);
        } else {
            imgViewPic.setVisibility(View.VISIBLE);
            // A fixed suffix is appended to the image URL before Glide loads it into the view.
            Glide.with(mContext).load(auctionVo.getImageUrl() + "_120x120q90.jpg")
                    .into(imgViewPic);
        }
        txtViewTitle.setText(auctionVo.getTitle());
        // split takes a regex, so the dot is escaped. A price text of "12.5" shows "12" on the
        // left and ".5" on the right, and a text with no point, such as "12", shows ".0" on the
        // right.
        String[] split = String.valueOf(auctionVo.getPrice()).split("\\.");
        txtViewPriceLeft.setText(split[0]);
        if(split.length == 2) {
            txtViewPriceRight.setText("." + split[1]);
        } else {
            txtViewPriceRight.setText(".0");
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigation starts.
                dismiss();
                if(auctionVo != null) {
                    JSONObject jsonObject = new JSONObject();
                    // If put throws, the object keeps the keys added before the failure and
                    // navigation still goes ahead.
                    try {
                        jsonObject.put("itemId", auctionVo.getItemId());
                        jsonObject.put("title", auctionVo.getTitle());
                        jsonObject.put("picUrl", auctionVo.getImageUrl());
                        jsonObject.put("price", auctionVo.getPrice());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Casts the dialog context to Activity and passes the JSON as a string under
                    // "data".
                    IRouter.init((Activity) mContext, QinwenActivity.class)
                            .put("type", "hangjia")
                            .put("data", String.valueOf(jsonObject))
                            .navigate();
                }
            }
        });
    }
}
