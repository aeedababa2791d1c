/*
 * Shows one version entry of the feature list: the version text plus a FunctionDetailBox with one
 * card per item in the record's detail array.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.contact.FunctionDetailBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能列表
 */
public class FunctionHolder extends BaseHolder {
    private static final String TAG = "AddRequestHolder";
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_edition)
    TextView tvEdition;
    @BindView(R.id.functionDetailBox)
    FunctionDetailBox functionDetailBox;


    public FunctionHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static FunctionHolder newInstance(View view) {
        return new FunctionHolder(view);
    }

    public void fill(final JSONObject functionDetail) {
        try {
            String edition = functionDetail.optString("version");
            // detail is stored as a string holding a JSON array, and a missing key yields "[]" and
            // no cards. Text that is not an array throws before the version text is set or the old
            // cards are hidden.
            JSONArray detailArr = new JSONArray(functionDetail.optString("detail", "[]"));
            tvEdition.setText(edition);
            functionDetailBox.hideAllCards();
            for (int i = 0; i < detailArr.length(); i++) {
                FunctionDetailHolder cardHolder = functionDetailBox.getCardHolder(i);
                // Index i asks the box for card i, and "" + get(i) turns numbers or nested objects
                // into their string form as well.
                cardHolder.fill("" + detailArr.get(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
