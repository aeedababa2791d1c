/*
 * Shows a body-file rating screen built from a BodyFileDetailVo passed in the launching Intent.
 * initView reads the detail object and picks one colour from the final score. It applies that
 * colour to the score, the comment and the radar chart, then fills the similar-star lines. Finally
 * it fills one text row per assessment and hides each row whose text is empty. The only
 * interaction is the back row, which closes the screen.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.SimilarStarVo;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.widget.RadarView;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class BodyFileRateActivity extends BaseActivity {
    /**
     * Extra key under which the caller must put a Parcelable BodyFileDetailVo; initView reads it
     * back with this key.
     */
    public static final String INTENT_BODY_FILE_DETAIL = "intent_body_file_detail";
    /**
     * The fields below are filled by BodyFileRateActivity_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.txtViewScore)
    TextView txtViewScore;
    @BindView(R.id.txtViewComment)
    TextView txtViewComment;
    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.txtViewStar)
    TextView txtViewStar;
    @BindView(R.id.txtViewStarDetail)
    TextView txtViewStarDetail;
    /**
     * Each ll row pairs with the txtView after it: the text goes in the txtView, and the ll row is
     * the container hidden when that text is empty.
     */
    @BindView(R.id.llBmi)
    LinearLayout llBmi;
    @BindView(R.id.txtViewBmi)
    TextView txtViewBmi;
    @BindView(R.id.llWhr)
    LinearLayout llWhr;
    @BindView(R.id.txtViewWhr)
    TextView txtViewWhr;
    @BindView(R.id.llBfr)
    LinearLayout llBfr;
    @BindView(R.id.txtViewBfr)
    TextView txtViewBfr;
    @BindView(R.id.llBust)
    LinearLayout llBust;
    @BindView(R.id.txtViewBust)
    TextView txtViewBust;
    @BindView(R.id.llWaist)
    LinearLayout llWaist;
    @BindView(R.id.txtViewWaist)
    TextView txtViewWaist;
    @BindView(R.id.llHip)
    LinearLayout llHip;
    @BindView(R.id.txtViewHip)
    TextView txtViewHip;
    @BindView(R.id.llSport)
    LinearLayout llSport;
    @BindView(R.id.txtViewSport)
    TextView txtViewSport;
    @BindView(R.id.llDiet)
    LinearLayout llDiet;
    @BindView(R.id.txtViewDiet)
    TextView txtViewDiet;
    @BindView(R.id.llArm)
    LinearLayout llArm;
    @BindView(R.id.txtViewArm)
    TextView txtViewArm;
    @BindView(R.id.llThigh)
    LinearLayout llThigh;
    @BindView(R.id.txtViewThigh)
    TextView txtViewThigh;
    @BindView(R.id.llCalf)
    LinearLayout llCalf;
    @BindView(R.id.txtViewCalf)
    TextView txtViewCalf;

    /**
     * Bound to llBack through the binder's debouncing listener; it simply finishes this activity.
     */
    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bodyfile_rate;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Every getter chained below dereferences its result directly, so the caller must supply
        // this extra with all nested objects filled in.
        BodyFileDetailVo bodyFileDetailVo = intent.getExtras().getParcelable(INTENT_BODY_FILE_DETAIL);

        // The starting 0 is always replaced, since the chain below ends in an unconditional else.
        int color = 0;
        int score = bodyFileDetailVo.getFinalScore();
        // Score bands are tested in rising order with strict less-than: 59 takes the first colour,
        // 60 the second, 75 the third, 89 the fourth, and 90 or above the fifth.
        if (score < 60) {
            color = Color.parseColor("#05c8be");
        } else if (score < 70) {
            color = Color.parseColor("#23d4a4");
        } else if (score < 80) {
            color = Color.parseColor("#ffd200");
        } else if (score < 90) {
            color = Color.parseColor("#ff9c00");
        } else {
            color = Color.parseColor("#fc3854");
        }

        txtViewScore.setTextColor(color);
        txtViewComment.setTextColor(color);

        txtViewScore.setText(String.valueOf(score));
        txtViewComment.setText(bodyFileDetailVo.getComment());

        // Passes five current scores in the order bmi, bwh, atc, diet, sport, then the same colour
        // used for the score text, so the chart and the headline match.
        radarView.setValue(bodyFileDetailVo.getRadarBmiVo().getCurrentScore(),
                bodyFileDetailVo.getRadarBwhVo().getCurrentScore(),
                bodyFileDetailVo.getRadarAtcVo().getCurrentScore(),
                bodyFileDetailVo.getRadarDietVo().getCurrentScore(),
                bodyFileDetailVo.getRadarSportVo().getCurrentScore(),
                color);

        SimilarStarVo similarStarVo = bodyFileDetailVo.getSimilarStarVo();
        // The star name is followed by a fixed caption. The detail line below is the
        // constellations, a space, the height with "cm", a space, then the weight with "kg", with
        // each number passed through CommonUtil.subZeroAndDot first.
        txtViewStar.setText(similarStarVo.getName() + " 是和我最相似的明星");
        txtViewStarDetail.setText(similarStarVo.getConstellations() + " " + CommonUtil.subZeroAndDot(String.valueOf(similarStarVo.getHeight())) + "cm " + CommonUtil.subZeroAndDot(String.valueOf(similarStarVo.getWeight())) + "kg");

        // The text is set before the emptiness test, and TextUtils.isEmpty treats both null and ""
        // as empty. An empty comment hides the whole row with GONE so it takes no space, and
        // nothing here makes a row visible again.
        txtViewBmi.setText(bodyFileDetailVo.getBmiVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getBmiVo().getFullComment())) {
            llBmi.setVisibility(View.GONE);
        }

        txtViewWhr.setText(bodyFileDetailVo.getWhrVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getWhrVo().getFullComment())) {
            llWhr.setVisibility(View.GONE);
        }
        txtViewBfr.setText(bodyFileDetailVo.getBfrVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getBfrVo().getFullComment())) {
            llBfr.setVisibility(View.GONE);
        }
        txtViewBust.setText(bodyFileDetailVo.getBustVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getBustVo().getFullComment())) {
            llBust.setVisibility(View.GONE);
        }
        txtViewWaist.setText(bodyFileDetailVo.getWaistVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getWaistVo().getFullComment())) {
            llWaist.setVisibility(View.GONE);
        }
        txtViewHip.setText(bodyFileDetailVo.getHipVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getHipVo().getFullComment())) {
            llHip.setVisibility(View.GONE);
        }
        // The sport and diet rows reuse the radar VOs that also feed radarView above, showing
        // their full comments.
        txtViewSport.setText(bodyFileDetailVo.getRadarSportVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getRadarSportVo().getFullComment())) {
            llSport.setVisibility(View.GONE);
        }
        txtViewDiet.setText(bodyFileDetailVo.getRadarDietVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getRadarDietVo().getFullComment())) {
            llDiet.setVisibility(View.GONE);
        }
        txtViewArm.setText(bodyFileDetailVo.getArmVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getArmVo().getFullComment())) {
            llArm.setVisibility(View.GONE);
        }
        txtViewThigh.setText(bodyFileDetailVo.getThighVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getThighVo().getFullComment())) {
            llThigh.setVisibility(View.GONE);
        }
        txtViewCalf.setText(bodyFileDetailVo.getCalfVo().getFullComment());
        if (TextUtils.isEmpty(bodyFileDetailVo.getCalfVo().getFullComment())) {
            llCalf.setVisibility(View.GONE);
        }
    }
}
