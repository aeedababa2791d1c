/*
 * Shows two lists of sport indexes, running and strength, for the user. initView creates the
 * presenter, attaches this view and requests data at once; the presenter answers through dealData,
 * which inflates one row per entry into llRun and llStrong. Running rows use four of the row
 * layout's five text views and hide the fifth, while strength rows fill all five. dealError does
 * nothing, so a failed load leaves both lists empty, and dealData appends without clearing, so a
 * second call would add a second set of rows.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MySportIndexVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.RunIndexVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.StrengthIndexVo;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.MysportIndexContact;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.MysportIndexPresenter;

public class MysportIndexActivity extends BaseActivity implements MysportIndexContact.View {
    @BindView(R.id.llRun)
    LinearLayout llRun;
    @BindView(R.id.llStrong)
    LinearLayout llStrong;

    private MysportIndexContact.Presenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_index;
    }

    @Override
    protected void initView() {
        presenter = new MysportIndexPresenter(this);
        presenter.takeView(this);
        // Loading starts right after takeView, so results can reach this view.
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs before the presenter is detached.
        super.onDestroy();
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @Override
    public void dealData(MySportIndexVo mySportIndexVo) {
        // The list size is read once into len before each loop starts.
        for (int i = 0, len = mySportIndexVo.getRunIndexList().size(); i < len; i++) {
            addRunItem(mySportIndexVo.getRunIndexList().get(i));
        }

        for (int i = 0, len = mySportIndexVo.getStrengthIndexList().size(); i < len; i++) {
            addStrengthItem(mySportIndexVo.getStrengthIndexList().get(i));
        }
    }

    @Override
    public void dealError(String msg) {

    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    private void addRunItem(RunIndexVo runIndexVo) {
        // Inflating with the parent but without attaching gives the row llRun's layout parameters,
        // and addView then attaches it exactly once.
        LinearLayout llItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mysport_index_item, llRun, false);
        llRun.addView(llItem);

        TextView txtViewItem1 = (TextView) llItem.findViewById(R.id.txtViewItem1);
        TextView txtViewItem2 = (TextView) llItem.findViewById(R.id.txtViewItem2);
        TextView txtViewItem3 = (TextView) llItem.findViewById(R.id.txtViewItem3);
        TextView txtViewItem4 = (TextView) llItem.findViewById(R.id.txtViewItem4);
        TextView txtViewItem5 = (TextView) llItem.findViewById(R.id.txtViewItem5);

        txtViewItem1.setText(runIndexVo.getDistanceName());
        txtViewItem2.setText(runIndexVo.getDurationDesc());
        txtViewItem3.setText(runIndexVo.getVdot());
        txtViewItem4.setText(runIndexVo.getNextLevelDurationDesc());
        // Running entries have only four values, so the fifth column is hidden.
        txtViewItem5.setVisibility(View.GONE);
    }

    private void addStrengthItem(StrengthIndexVo strengthIndexVo) {
        // Same inflate-then-add pattern as addRunItem, but into llStrong.
        LinearLayout llItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mysport_index_item, llStrong, false);
        llStrong.addView(llItem);

        TextView txtViewItem1 = (TextView) llItem.findViewById(R.id.txtViewItem1);
        TextView txtViewItem2 = (TextView) llItem.findViewById(R.id.txtViewItem2);
        TextView txtViewItem3 = (TextView) llItem.findViewById(R.id.txtViewItem3);
        TextView txtViewItem4 = (TextView) llItem.findViewById(R.id.txtViewItem4);
        TextView txtViewItem5 = (TextView) llItem.findViewById(R.id.txtViewItem5);

        txtViewItem1.setText(strengthIndexVo.getSubtype());
        txtViewItem2.setText(strengthIndexVo.getLevelDesc());
        // The three numeric values are converted with String.valueOf before display, unlike the
        // text values above.
        txtViewItem3.setText(String.valueOf(strengthIndexVo.getRm1()));
        txtViewItem4.setText(String.valueOf(strengthIndexVo.getRm60Percent()));
        txtViewItem5.setText(String.valueOf(strengthIndexVo.getNextLevelRm()));
    }

}
