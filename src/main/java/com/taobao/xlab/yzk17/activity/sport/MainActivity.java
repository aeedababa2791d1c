/*
 * Shows a sport summary screen. On creation it binds views, starts a pull refresh and registers
 * with EventBus; the refresh listener sends one GetSportDetailRequest through loadData. The
 * response is handed to the main thread via mHandler, where dealData fills the PK counts, medal
 * count, distance and one bar per entry of last5Step. After a successful load, pull refresh is
 * turned off. Tapping the PK card either opens PkResultActivity or posts a "date" MainEvent.
 * mainEvnt, in this same class, handles that event by finishing and posting a HomeEvent 300 ms
 * later.
 */
package com.taobao.xlab.yzk17.activity.sport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.GetSportDetailRequest;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.BarView;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.llPkContainer)
    LinearLayout llPkContainer;
    @BindView(R.id.txtViewPkWinCount)
    TextView txtViewPkWinCount;
    @BindView(R.id.txtViewPkAllCount)
    TextView txtViewPkAllCount;
    @BindView(R.id.txtViewMedalCount)
    TextView txtViewMedalCount;
    @BindView(R.id.txtViewKm)
    TextView txtViewKm;
    @BindView(R.id.llSteps)
    LinearLayout llSteps;
    @BindView(R.id.llKmEmpty)
    LinearLayout llKmEmpty;
    @BindView(R.id.llKmFull)
    LinearLayout llKmFull;
    @BindView(R.id.llPkEmpty)
    LinearLayout llPkEmpty;
    @BindView(R.id.llPkFull)
    LinearLayout llPkFull;

    /**
     * True from the moment loadData sends a request until the main-thread runnable handles its
     * response; onRefresh checks it so a pull during a request starts no second one.
     */
    private boolean isLoading = false;
    /**
     * Created with the activity on the main thread, so runnables posted to it from the network
     * callback and from mainEvnt run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set in onCreate before initView starts the first load, whose response addStep renders with
     * this inflater.
     */
    private LayoutInflater inflater = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_main);
        // Binding has to precede initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        initView();
        // Pairs with the unregister in onDestroy; mainEvnt only receives posts while registered.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is used; load-more stays off, so the empty onLoadMore below never
        // needs to answer.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(MainActivity.this, true));
        xRefreshView.setCustomFooterView(new XRefreshCustomFooter(MainActivity.this, true));
        xRefreshView.setPinnedTime(100);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                if(!isLoading) {
                    loadData();
                }
            }
            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llPkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap depends on what dealData showed: with at least one PK the full panel is
                // visible and the tap opens PkResultActivity; otherwise a "date" MainEvent is
                // posted for mainEvnt.
                if(llPkFull.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(getApplicationContext(), PkResultActivity.class);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new MainEvent("date"));
                }

            }
        });
        // Auto refresh is off, so this call is what starts the first load, through the listener's
        // onRefresh and loadData.
        xRefreshView.startRefresh();
    }

    private void loadData() {
        isLoading = true;
        GetSportDetailRequest request = new GetSportDetailRequest();
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                // The response is only read here; all view work is posted to mHandler so views are
                // touched on the main thread alone.
                final MtopResponse mr = event.getMtopResponse();
                AppLog.m(mr);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a "SUCCESS" retCode counts: the data is rendered and pull refresh
                        // switched off, so the screen loads once per visit; any other code ends
                        // the refresh with false and leaves pulling enabled so the user can retry.
                        if("SUCCESS".equals(mr.getRetCode())) {
                            JSONObject data = mr.getDataJsonObject();
                            dealData(data);
                            xRefreshView.stopRefresh();
                            xRefreshView.setPullRefreshEnable(false);
                        } else {
                            xRefreshView.stopRefresh(false);
                        }
                        // Cleared after either outcome so the next pull can send a request.
                        isLoading = false;
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    private void dealData(JSONObject data) {
        try {
            // Shown before parsing, so it stays visible even if a JSONException below cuts the
            // update short.
            llContainer.setVisibility(View.VISIBLE);
            int pkAllCount = data.optInt("pkAllCount");
            int pkWinCount = data.optInt("pkWinCount");
            double distanceKm = data.optDouble("distanceKm");
            // last5Step is read as a string and parsed into an array; if it is missing or not a
            // JSON array this throws, and the catch skips every view update after this point.
            JSONArray stepArr = new JSONArray(data.optString("last5Step"));
            int maxStep = data.optInt("maxStep");

            // For counts of 0 or more exactly one PK panel shows: 0 gives the empty panel, any
            // positive count the full one; distances under 0.1 km likewise show only the empty
            // distance panel.
            llPkFull.setVisibility(pkAllCount > 0 ? View.VISIBLE : View.GONE);
            llPkEmpty.setVisibility(pkAllCount == 0 ? View.VISIBLE : View.GONE);
            llKmFull.setVisibility(distanceKm >= 0.1 ? View.VISIBLE : View.GONE);
            llKmEmpty.setVisibility(distanceKm < 0.1 ? View.VISIBLE : View.GONE);

            txtViewPkWinCount.setText("" + pkWinCount);
            txtViewPkAllCount.setText("共" + pkAllCount + "次");
            txtViewMedalCount.setText("" + data.optInt("medalCount"));
            // Rounded up to whole kilometres: 2.3 shows 3, and 0.1, the smallest distance that
            // reaches the full panel, shows 1.
            txtViewKm.setText("" + (int)Math.ceil(distanceKm));

            // Clearing first keeps a repeated load from stacking a second set of bars under the
            // first.
            llSteps.removeAllViews();
            for(int i = 0; i < stepArr.length(); i++) {
                // Each element is turned into a string and parsed again, which accepts both a
                // nested JSON object and a string holding JSON.
                addStep(new JSONObject("" + stepArr.get(i)), maxStep);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void addStep(JSONObject data, int maxStep) {
        // Inflating with llSteps as parent but attachToRoot false gives the item llSteps' layout
        // params; the addView below then attaches it.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.sport_step_bar, llSteps, false);
        llSteps.addView(ll);

        BarView bvPercent = (BarView) ll.findViewById(R.id.bv_percent);
        TextView tvDate = (TextView) ll.findViewById(R.id.tv_date);
        TextView tvStep = (TextView) ll.findViewById(R.id.tv_step);

        // bar height scaled to 48dp for the max step, at least 6dp when non-zero
        int barHeight = maxStep > 0 ? data.optInt("step") * CommonUtil.dip2px(YzkApplication.context, 48f) / maxStep : 0;
        // Example, if dip2px gives 144 px for 48f and 18 px for 6f: with maxStep 10000, 5000 steps
        // gives 5000*144/10000 = 72 px, while 200 steps gives 2 px and is raised to 18 px; 0 steps
        // stays 0. Multiplying before dividing keeps integer precision.
        if(barHeight > 0 && barHeight < CommonUtil.dip2px(YzkApplication.context, 6f)) {
            barHeight = CommonUtil.dip2px(YzkApplication.context, 6f);
        }

        bvPercent.setValue(barHeight, Color.parseColor("#222222"));
        tvDate.setText(data.optString("dateStr"));
        tvStep.setText(AppConstants.RMB_FORMAT.format(data.optInt("step")));

    }

    /**
     * Runs on the main thread per ThreadMode.MAIN; "date" is the type posted by the PK card tap
     * when there are no PK results, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvnt(final MainEvent event) {
        switch (event.getType()) {
            case "date":
                finish();
                // Posted through mHandler 300 ms after finish; the pending runnable still runs
                // even though the activity is finishing.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HomeActivity.HomeEvent("contact"));
                    }
                }, 300);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Carries the string type that mainEvnt switches on; the "" default is replaced by whatever
     * the constructor receives.
     */
    public static class MainEvent {

        String type = "";

        public MainEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
