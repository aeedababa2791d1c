/*
 * Fills one row of pk step history from a JSON record: the date label, both step counts and the
 * trophy icon.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

public class DateHisHolder extends BaseHolder {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvMyStep)
    TextView tvMyStep;
    @BindView(R.id.tvFriendStep)
    TextView tvFriendStep;
    @BindView(R.id.imgViewTro)
    ImageView imgViewTro;
    @BindView(R.id.vDivider)
    View vDivider;

    public DateHisHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static DateHisHolder newInstance(View view) {
        return new DateHisHolder(view);
    }

    public void fill(final JSONObject dateHis) {
        int userSteps = dateHis.optInt("userSteps");
        int friendUserSteps = dateHis.optInt("friendUserSteps");
        int pkResult = dateHis.optInt("pkResult");
        String pkDateStr = dateHis.optString("pkDateStr");

        String yesterday = DateUtil.getYesterDate();
        // pkDateStr is the empty string when absent, so equals cannot throw. A date matching
        // DateUtil.getYesterDate() shows as 昨天 instead of the converted date.
        tvDate.setText(pkDateStr.equals(yesterday) ? "昨天" : DateUtil.parseDateToCn(pkDateStr));
        // Concatenating with "" passes a String, since TextView.setText(int) would treat the count
        // as a resource id.
        tvMyStep.setText(userSteps + "");
        tvFriendStep.setText(friendUserSteps + "");
        // The trophy shows on pkResult 1, or on pkResult 0 when the user has steps. pkResult 0
        // with userSteps 0 hides it, as does pkResult 2.
        imgViewTro.setVisibility(pkResult == 1 || (pkResult == 0 && userSteps > 0) ? View.VISIBLE : View.GONE);
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
