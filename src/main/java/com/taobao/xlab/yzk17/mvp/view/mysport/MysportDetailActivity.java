/*
 * Shows one day's sport record. The launching intent's date sets the title and whether the step
 * count can be edited. A pull-to-refresh asks the presenter to load that date, and the presenter
 * answers through dealData or dealError. dealData fills four summary numbers and rebuilds one row
 * per added sport item. Each row can open an image viewer or a share dialog, and the dialog hands
 * the row's bitmap to the share framework through the plugin list captured in initShare. Step
 * edits go to another screen and return through onActivityResult, which reports the old and new
 * count to the presenter and updates the cached value and label.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.shareframework.IShareFramework;
import com.alibaba.android.shareframework.ShareFrameworkService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.painichi.ShareDialog;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatSharePlugin;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatTimelineSharePlugin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddSportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportDetailVo;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.MysportDetailContact;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.MysportDetailPresenter;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.mvp.view.mysport.viewholder.MysportDetailItemHolder;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

import java.util.List;

public class MysportDetailActivity extends BaseActivity implements MysportDetailContact.View {

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.txtViewStep)
    CardBoldFont txtViewStep;
    @BindView(R.id.txtViewDuration)
    CardBoldFont txtViewDuration;
    @BindView(R.id.txtViewKcal)
    CardBoldFont txtViewKcal;
    @BindView(R.id.txtViewWeight)
    CardBoldFont txtViewWeight;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;

    private MysportDetailContact.Presenter presenter;
    /**
     * Set only when recordDate equals today's date; it gates step editing and the visibility of
     * imgBtnStep, so yesterday and older days stay read-only.
     */
    private boolean isToday = false;
    /**
     * Date string from the "recordDateStr" extra, reused for loading, adding a sport and adjusting
     * steps; it is compared as a plain string with DateUtil's values, so it must be in the same
     * format.
     */
    private String recordDate;
    @BindView(R.id.imgBtnStep)
    ImageButton imgBtnStep;

    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_detail;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached before startRefresh below, because the refresh
        // listener calls presenter.loadData.
        presenter = new MysportDetailPresenter(this);
        presenter.takeView(this);

        Intent intent = getIntent();
        // The launching intent must carry extras containing "recordDateStr".
        recordDate = intent.getExtras().getString("recordDateStr");
        // Today's date shows "今天" and marks the day as editable, yesterday's shows "昨天", and any
        // other date is turned into a Chinese date label by DateUtil.
        if (DateUtil.getNowDate().equals(recordDate)) {
            txtViewTitle.setText("今天");
            isToday = true;
        } else if (DateUtil.getYesterDate().equals(recordDate)) {
            txtViewTitle.setText("昨天");
        } else {
            txtViewTitle.setText(DateUtil.parseDateToCn(recordDate));
        }

        imgBtnStep.setVisibility(isToday ? View.VISIBLE : View.GONE);

        // Pull-down refresh is only on until the first successful load, because dealData switches
        // it off.
        xRefreshView.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(100);

        XRefreshCustomHeader xRefreshCustomHeader = new XRefreshCustomHeader(this);
        xRefreshCustomHeader.setBgColor(getResources().getColor(R.color.mysportBgColor));
        xRefreshView.setCustomHeaderView(xRefreshCustomHeader);
        // Every pull-down reloads the same recordDate; onLoadMore stays empty because loading more
        // is disabled above.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                presenter.loadData(recordDate);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });

        // Triggers onRefresh and so performs the first load, which is why the listener has to be
        // registered before this call.
        xRefreshView.startRefresh();
        initShare();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playing videos are released whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
        }

        if (null != presenter) {
            // Detaches this view from the presenter before the activity is torn down.
            presenter.dropView();
        }

        super.onDestroy();
    }

    private void initShare() {
        // share() later picks a plugin by indexing into pluginInfoList with the platform number
        // from the dialog, so that number must match the position of the plugin in the list read
        // at the end of this method.
        mShareFramework = new ShareFrameworkService();
        mShareFramework.setShouldShortenUrl(false);
        mShareFramework.registerSharePlugin(new AbstractWeChatSharePlugin() {
            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });
        mShareFramework.registerSharePlugin(new AbstractWeChatTimelineSharePlugin() {
            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });
        pluginInfoList = mShareFramework.getPluginInfos();
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void dealData(MysportDetailVo mysportDetailVo) {
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
            // After the first successful result pull-to-refresh is turned off, so the page loads
            // once; dealError leaves it enabled so the user can pull again to retry.
            xRefreshView.setPullRefreshEnable(false);
            llContent.setVisibility(View.VISIBLE);

            txtViewStep.setText(String.valueOf(mysportDetailVo.getSteps()));
            txtViewDuration.setText(String.valueOf(mysportDetailVo.getDuration()));
            txtViewKcal.setText(String.valueOf(mysportDetailVo.getConsumedKcal()));
            txtViewWeight.setText(String.valueOf(mysportDetailVo.getTrainingVolume()));

            // Old rows are cleared first so a repeated result does not duplicate them.
            llDetail.removeAllViews();
            for (int i = 0; i < mysportDetailVo.getAddSportItemList().size(); i++) {
                // Only the final row hides its divider: with three items, rows 0 and 1 show it and
                // row 2 does not; an empty list adds no rows.
                addDetail(mysportDetailVo.getAddSportItemList().get(i), i == mysportDetailVo.getAddSportItemList().size() - 1);
            }

        }
    }

    /**
     * Inflates one item row into llDetail through the holder, fills it, and routes its share and
     * zoom events back to this activity.
     */
    private void addDetail(final AddSportItemVo addSportItemVo, boolean last) {
        MysportDetailItemHolder holder = new MysportDetailItemHolder();
        holder.addSubviewById(llDetail, R.layout.mysport_detail_item, this);
        holder.fill(addSportItemVo);
        holder.setDividerVisibility(last ? View.GONE : View.VISIBLE);
        holder.setMysportItemListener(new MysportDetailItemHolder.MysportItemListener() {

            @Override
            public void onShare(Bitmap bitmap) {
                showShareDialog(bitmap);
            }

            @Override
            public void onZoom(String url) {
                zoom(url);
            }
        });
    }

    /**
     * Opens the full-screen image viewer with the tapped image's url.
     */
    private void zoom(String url) {
        IRouter.init(this, PainichiViewImageActivity.class)
                .put("url", url)
                .navigate();
    }

    /**
     * 显示分享的dialog
     */
    private void showShareDialog(final Bitmap bitmap) {
        final ShareDialog dialog = new ShareDialog(MysportDetailActivity.this, false);
        dialog.setShareLinstener(new ShareDialog.ShareLinstener() {
            @Override
            public void onShare(int platform) {
                // The dialog is dismissed before sharing starts; onSave below is empty, so
                // choosing save does nothing.
                dialog.dismiss();
                share(platform, bitmap);
            }

            @Override
            public void onSave() {

            }
        });
        dialog.show();
    }

    ///----------------- 分享
    private IShareFramework mShareFramework;
    /**
     * Filled once by initShare and read by share() by position.
     */
    private List<SharePluginInfo> pluginInfoList;


    /**
     * index is the platform number reported by ShareDialog and is used directly as a position in
     * pluginInfoList; the bitmap is the only content set on the ShareInfo, and both callbacks do
     * nothing.
     */
    private void share(final int index, final Bitmap bitmap) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.mImageBitmap = bitmap;
        final SharePluginInfo sharePluginInfo = pluginInfoList.get(index);
        IShareCallback callback = new IShareCallback() {
            @Override
            public void onSharePrepare() {

            }

            @Override
            public void onShareFinish() {

            }
        };
        // The plugin key chooses which registered plugin performs the share.
        mShareFramework.share(sharePluginInfo.mPluginKey, shareInfo, this, callback);
    }

    @Override
    public void dealError(String msg) {
        // Only the spinner is stopped; msg is not shown, and pull refresh stays enabled for a
        // retry.
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.imgBtnAdd)
    void addClick() {
        // Passes the same date under the same "recordDateStr" key this screen reads.
        IRouter.init(this, AddSportActivity.class)
                .put("recordDateStr", recordDate)
                .navigate();
    }

    @OnClick({R.id.txtViewStep, R.id.txtViewStepUnit, R.id.imgBtnStep})
    void adjustStepClick() {
        // Taps on days other than today are ignored.
        if (isToday) {
            // data type 2 = step count, request code 50005 is handled in onActivityResult
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "步数")
                    .put("amount", presenter.getMysportDetailVo().getSteps())
                    .put("dataType", 2)
                    .navigate(Constants.INTENT_CODE_ADJUST_STEP);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the step-adjust request code is handled; cancelled or other results
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.INTENT_CODE_ADJUST_STEP) {
                Bundle extras = data.getExtras();
                int step = extras.getInt("amount");

                // The old count must be read before setSteps on the next line, otherwise old and
                // new would be equal: with 3000 cached steps and 4500 entered, adjustStep gets
                // (date, 3000, 4500), then the cache and the label become 4500.
                presenter.adjustStep(recordDate, presenter.getMysportDetailVo().getSteps(), step);
                presenter.getMysportDetailVo().setSteps(step);
                txtViewStep.setText(String.valueOf(step));
            }
        }

    }
}
