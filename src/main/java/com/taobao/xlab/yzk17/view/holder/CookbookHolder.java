/*
 * Shows a list of cookbooks inside a chat row and reports which one the user picks. build makes a
 * padded vertical container holding a ListView under a fixed id. fill attaches a CookbookAdapter
 * for the item, sizes the list with a CommonUtil helper, and on a tap sends an asynchronous
 * "ignore" DialogRequest carrying the chosen cookbook id and the item's choose scene.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.adapter.CookbookAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CookbookHolder extends BaseHolder {

    private static final String TAG = "CookbookHolder";
    @IdRes
    private static int lv_cookbook_id = 4000;

    public CookbookHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static CookbookHolder newInstance(View view) {
        return new CookbookHolder(view);
    }

    public static View build(Context context) {

        // 这里是主容器
        LinearLayout ll_main = new LinearLayout(context);
        ll_main.setOrientation(LinearLayout.VERTICAL);
        ll_main.setPadding(CommonUtil.dip2px(context, 12), 0, CommonUtil.dip2px(context, 12), CommonUtil.dip2px(context, 13));
        AbsListView.LayoutParams ll_main_lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_main.setLayoutParams(ll_main_lp);


        ListView lv_cookbook = new ListView(context);
        lv_cookbook.setId(lv_cookbook_id);
        // A transparent 6dp divider leaves gaps between entries, and the transparent selector
        // removes the pressed highlight.
        lv_cookbook.setDivider(new ColorDrawable(0));
        lv_cookbook.setDividerHeight(CommonUtil.dip2px(context, 6));
        lv_cookbook.setSelector(new ColorDrawable(0));
        lv_cookbook.setVerticalScrollBarEnabled(false);
        LinearLayout.LayoutParams lv_cookbook_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_main.addView(lv_cookbook, lv_cookbook_lp);
        return ll_main;
    }


    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();
        ListView lv_cookbook = (ListView) view.findViewById(lv_cookbook_id);
        CookbookAdapter adapter = new CookbookAdapter(context, defaultItem);
        lv_cookbook.setAdapter(adapter);
        // Comes after setAdapter, so the helper is given the list with its new adapter and items.
        CommonUtil.setListViewHeightBasedOnChildren(lv_cookbook);
        lv_cookbook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DialogRequest request = new DialogRequest();
                request.setType("ignore");
                // The tapped position indexes getCookbookList directly, so the adapter rows must
                // follow that list in the same order.
                request.setMsg(defaultItem.getCookbookList().get(i).getId());

                JSONObject otherObj = new JSONObject();
                try {
                    // getChoose() is read without a check and must be set on any item shown here.
                    otherObj.put("scene", defaultItem.getChoose().getScene());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request.setOther(otherObj.toString());
                MtopBuilder mb = Mtop.instance(context).build(request, null);
                mb.asyncRequest();
            }
        });
    }
}
