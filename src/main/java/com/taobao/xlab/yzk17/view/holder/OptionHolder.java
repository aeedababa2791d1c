/*
 * Renders a reply's comma-separated options as a row of wrapping tap targets. Each tap sends a
 * chat request that fills the chosen option into the item's format string. The layout is cleared
 * on every fill, so a reused holder never keeps the choices from an earlier item.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;
import com.taobao.xlab.yzk17.widget.LinearLineWrapLayout;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionHolder extends BaseHolder {
    private static final String TAG = "OptionHolder";

    @BindView(R.id.llwl_option)
    LinearLineWrapLayout llwl;

    public OptionHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static OptionHolder newInstance(View view) {
        return new OptionHolder(view);
    }

    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();
        final String msg = defaultItem.getMsg();
        final LayoutInflater inflater = LayoutInflater.from(context);
        llwl.removeAllViews();
        // Options are shown only when the item has a non-empty scene and a non-empty message.
        // Otherwise the layout is left empty.
        if (!"".equals(defaultItem.getOption().getOther().getScene()) && !StringUtils.isEmpty(msg)) {
            // Entries are split on commas and not trimmed. For example, "a, b" gives "a" and " b",
            // and the space is kept in the label and in the request.
            String[] tastes = msg.split(",");
            for (final String taste : tastes) {
                RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.activity_option_item, null);
                TextView tv = (TextView) rl.findViewById(R.id.tv_taste);
                tv.setText(taste);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogRequest request = new DialogRequest();
                        request.setMsg(defaultItem.getOption().getFormat().replace("%@", taste));
                        request.setType("sendText");
                        JSONObject otherObj = new JSONObject();
                        try {
                            otherObj.put("scene", "setTaste");
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                        request.setOther(otherObj.toString());
                        // Sends the request asynchronously with no listener, so the reply is not
                        // handled here.
                        MtopBuilder mb = Mtop.instance(context).build(request, null);
                        mb.asyncRequest();
                    }
                });
                llwl.addView(rl);
            }
        }
    }
}
