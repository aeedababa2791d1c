/*
 * Shows a share dialog for one item described by a JSON string: its picture, its title and its
 * price split at the decimal point. The share button sends a PostLiveShareRequest through Mtop and
 * dismisses the dialog when the request finishes. create() inflates the layout and binds both
 * buttons, so it has to run for the dialog to have content. The share handler takes a numeric item
 * id from the item URL and a shortened picture path from the picture URL, using the two regex
 * patterns.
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
import com.taobao.xlab.yzk17.model.mtop.PostLiveShareRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboShareDialog extends Dialog {

    /**
     * Captures the digits between "i" and ".htm"; for ".../i12345.htm?x=1", group 1 is "12345".
     */
    private static final Pattern idPattern = Pattern.compile(".*i(\\d+)\\.htm.*");
    /**
     * The greedy leading .* makes this match the last "/i<digit>/" segment; for
     * ".../uploaded/i4/abc.jpg" the groups are "i4/" and "abc.jpg".
     */
    private static final Pattern urlPattern = Pattern.compile(".*\\/(i\\d\\/)(.*)");
    Context context;
    String data;

    public ZhiboShareDialog(Context context, String data){
        super(context);
        this.context = context;
        this.data = data;
    }

    public void create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_zhibo_share,
                null);
        final ZhiboShareDialog dialog = this;
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        final ImageView iv_pic = (ImageView) layout.findViewById(R.id.iv_pic);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_price_left = (TextView) layout.findViewById(R.id.tv_price_left);
        TextView tv_price_right = (TextView) layout.findViewById(R.id.tv_price_right);
        final EditText et_comment = (EditText) layout.findViewById(R.id.et_comment);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btn_share = (Button) layout.findViewById(R.id.btn_share);

        // On a JSONException the views stay inflated but unfilled, and neither button gets a
        // listener.
        try {
            JSONObject dataObj = new JSONObject(data);
            String picUrl = dataObj.optString("picUrl");
            final String content = dataObj.optString("content");
            final String url = dataObj.optString("url");
            String price;
            // optString returns a JSON null price as the text "null", and a missing price falls
            // back to "0" on the next line; both cases end as "0".
            if(dataObj.optString("price").equals("null"))
                price="0";
            else price = dataObj.optString("price","0");          
            // Splits on a literal dot. "12.5" gives ["12","5"], shown as "12" and ".5"; "12" gives
            // one part, shown with ".0".
            final String[] prices = price.split("\\.");

            // An empty picUrl skips loading, so the image view keeps what the layout gives it.
            if(!"".equals(picUrl))
            Glide.with(context).load(picUrl).into(iv_pic);
            tv_title.setText(content);
            tv_price_left.setText(prices[0]);
            if(prices.length==2)
                tv_price_right.setText("."+prices[1]);
            else tv_price_right.setText(".0");

            final String finalPrice = price;
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostLiveShareRequest request = new PostLiveShareRequest();
                    // Stays "0" when the URL does not match idPattern; otherwise it holds only
                    // digits.
                    String itemId = "0";
                    Matcher matcher = idPattern.matcher(url);
                    if (matcher.matches())
                        itemId = matcher.group(1);
                    // Stays empty when picUrl has no "/i<digit>/" segment.
                    String partUrl = "";
                    Matcher urlMatcher = urlPattern.matcher(picUrl);
                    if(urlMatcher.matches())
                        partUrl = urlMatcher.group(1)+urlMatcher.group(2);
                    request.setItemId(Long.parseLong(itemId));
                    request.setShareType("host");
                    request.setPrice(Double.parseDouble(finalPrice));
                    request.setTitle(content);
                    request.setPictUrl(partUrl);
                    request.setComment(et_comment.getText().toString());
                    MtopBuilder mb = Mtop.instance(context).build(request, null);
                    // Dismisses whatever the outcome, because the event is never inspected.
                    mb.addListener(new MtopCallback.MtopFinishListener() {
                        @Override
                        public void onFinished(MtopFinishEvent event, Object context) {
                            dialog.dismiss();
                        }
                    });
                    mb.asyncRequest();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
