/*
 * Fills a shared-content row from a DefaultItem whose message is a JSON object. fill parses that
 * object for a title, a description and an image address. It then loads the sender's avatar and
 * the image into the row with Glide and sets the two text views. If the message is not valid JSON,
 * the exception is printed and none of the views are touched.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHolder extends BaseHolder {

    public ShareHolder(View view) {
        super();
        this.view = view;
        // The row's views are found through findViewById inside fill, not through bound fields.
        ButterKnife.bind(this, view);
    }

    public static ShareHolder newInstance(View view) {
        return new ShareHolder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        final Context context = view.getContext();
        JSONObject msgObj = null;
        try {
            String msg = defaultItem.getMsg();
            // This throws JSONException for text that is not a JSON object, which skips straight
            // to the catch, before any view is changed.
            msgObj = new JSONObject(msg);
            // optString returns a default for missing keys and does not throw, so a partial
            // message still fills the row.
            String shareTitle = msgObj.optString("shareTitle");
            String shareDesc = msgObj.optString("shareDesc");
            String shareImg = msgObj.optString("shareImg");
            RoundedImageView iv_avatar = (RoundedImageView)view.findViewById(R.id.iv_avatar);
            ImageView iv_pic = (ImageView)view.findViewById(R.id.iv_pic);
            TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView)view.findViewById(R.id.tv_content);
            // The avatar is loaded only when the item supplies one; the other image also caches
            // both source and resized copies on disk.
            if (defaultItem.getAvatar() != null) {
                Glide.with(context)
                        .load(defaultItem.getAvatar())
                        .into(iv_avatar);
            }
            if (shareImg != null) {
                Glide.with(context)
                        .load(shareImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_pic);
            }
            tv_title.setText(shareTitle);
            tv_content.setText(shareDesc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
