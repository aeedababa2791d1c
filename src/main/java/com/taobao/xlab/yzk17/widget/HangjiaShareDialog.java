/*
 * Builds a product dialog from a JSON string: it shows the picture, the title and a price split
 * into whole and fractional parts, hides the comment field and relabels the share button. Tapping
 * that button dismisses the dialog and passes a new JSON object with itemId, title, picUrl and
 * price to OnDialog.onGo, while cancel only dismisses. All of this happens in create(). If the
 * data cannot be parsed, the texts stay unset and neither button gets a listener.
 */
package com.taobao.xlab.yzk17.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HangjiaShareDialog extends Dialog {
    private Context context;
    private String data;
    private OnDialog mOnDialog;

    public HangjiaShareDialog(Context context, String data, OnDialog onDialog) {
        super(context);
        this.context = context;
        this.data = data;
        this.mOnDialog = onDialog;
    }

    public void create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_zhibo_share, null);
        addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        //初始化界面控件
        ImageView iv_pic = (ImageView) layout.findViewById(R.id.iv_pic);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_price_left = (TextView) layout.findViewById(R.id.tv_price_left);
        TextView tv_price_right = (TextView) layout.findViewById(R.id.tv_price_right);
        EditText et_comment = (EditText) layout.findViewById(R.id.et_comment);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btn_share = (Button) layout.findViewById(R.id.btn_share);
        btn_share.setText("找相似");
        et_comment.setVisibility(View.GONE);
        try {
            JSONObject obj = new JSONObject(data);
            String picUrl = obj.optString("picUrl");
            final String content = obj.optString("content");
            // A price read as the text "null" becomes "0", and a missing key falls back to "0".
            // This normalized string is also the price that onGo receives.
            String price = (obj.optString("price").equals("null")) ? "0" : obj.optString("price", "0");
            final String itemId = obj.optString("itemId");
            // Splits on a literal dot: "12.5" shows "12" and ".5", and "12" shows "12" and ".0".
            // Any other number of parts, such as "1.2.3", also shows ".0" after the first part.
            final String[] prices = price.split("\\.");
            // An empty or missing picUrl hides the image view rather than loading it with Glide.
            if (!"".equals(picUrl)) {
                Glide.with(context).load(picUrl).into(iv_pic);
            }else {
                iv_pic.setVisibility(View.GONE);
            }
            tv_title.setText(content);
            tv_price_left.setText(prices[0]);
            if (prices.length == 2) {
                tv_price_right.setText("." + prices[1]);
            } else {
                tv_price_right.setText(".0");
            }

            btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            btn_share.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // Failures while adding keys are only logged, and onGo still runs with
                    // whatever keys were added.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("itemId", itemId);
                        jsonObject.put("title", content);
                        jsonObject.put("picUrl", picUrl);
                        jsonObject.put("price", price);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mOnDialog.onGo(jsonObject.toString());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * onGo gets the serialized item JSON after the share button has dismissed the dialog.
     */
    public interface OnDialog {
        void onGo(String result);

        void onCancel();
    }
}
