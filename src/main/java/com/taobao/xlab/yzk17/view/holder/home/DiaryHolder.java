/*
 * Renders the home-screen diary card from a CardEntity's JSON data. fill() reads calories, a count
 * and a list of food categories, then sets the calorie texts, the target color, the camera button,
 * five category icons and a star image. The kcal field it stores is read later by the click
 * listeners, so on an empty day (kcal 0) the whole data area acts as an add button. collect(),
 * expend(), about() and back() extend the base card's state changes with fade animations of the
 * count text, its image and the expanded calorie row. Every add path posts the same event on the
 * default EventBus.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.IconFont;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiaryHolder extends BaseHolder {

    /**
     * Maps each category string that may appear in the card's "cates" array to the IconFont view
     * that stands for it; strings not listed here are ignored by fill(). All five values are ids
     * of IconFont fields, which the cast in fill() relies on.
     */
    private static final Map<String, Integer> CATE_MAP = new HashMap<String, Integer>() {
        {
            put("水果", R.id.if_fruit);
            put("肉类", R.id.if_meat);
            put("蔬菜", R.id.if_radish);
            put("谷薯", R.id.if_rice);
            put("牛奶", R.id.if_milk);
        }
    };

    @BindView(R.id.tv_whole)
    TextView tvWhole;
    @BindView(R.id.iv_whole)
    ImageView ivWhole;
    @BindView(R.id.csf_kcal)
    CardSilkFont csfKcal;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.if_radish)
    IconFont ifRadish;
    @BindView(R.id.if_rice)
    IconFont ifRice;
    @BindView(R.id.if_meat)
    IconFont ifMeat;
    @BindView(R.id.if_milk)
    IconFont ifMilk;
    @BindView(R.id.if_fruit)
    IconFont ifFruit;
    @BindView(R.id.ll_expend)
    LinearLayout llExpend;
    @BindView(R.id.cbf_kcal_expend)
    CardBoldFont cbfKcalExpend;
    @BindView(R.id.cbf_target)
    CardBoldFont cbfTarget;
    @BindView(R.id.cbf_add)
    CardBoldFont cbfAdd;
    @BindView(R.id.imgBtnCamera)
    ImageButton imgBtnCamera;
    @BindView(R.id.llData)
    LinearLayout llData;
    @BindView(R.id.rlStar)
    RelativeLayout rlStar;

    /**
     * Calories from the last fill(); 0 means nothing has been recorded and switches the card into
     * its empty layout.
     */
    private int kcal;
    /**
     * Count shown in tvWhole; a zero count leaves tvWhole empty, and that empty text is what
     * collect() and expend() test before animating it.
     */
    private int count;

    public DiaryHolder(View itemView, OnStartDragListener dragStartListener) {
        super(itemView, dragStartListener);
        // Tapping the data area only adds on an empty day; once calories exist the tap is ignored.
        // kcal is read at click time, so this follows the latest fill().
        llData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kcal == 0) {
                    add();
                }
            }
        });
        // The star area always triggers add, whatever the calorie value.
        rlStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    @Override
    public void fill(CardEntity card) {
        super.fill(card);
        // The holder is reused across binds, so the extra menu entry is inserted only while the
        // base menu still has its three entries; afterwards the size is 4 and later fills skip
        // this block. Inserting at index 1 in both lists keeps titles and items aligned, and
        // initCardMenu() rebuilds the menu from them.
        if (menuItemTitles.size() == 3) {
            menuItemTitles.add(1, "添加");
            menuItems.add(1, new MenuItem("添加", new OnItemClickListener() {
                @Override
                public void onClick() {
                    add();
                }
            }));
            initCardMenu();
        }
        JSONObject data = card.getData();
        // Fixed card height of 158 dp, converted to pixels for the current density.
        rootHeight = CommonUtil.dip2px(context, 158);
        try {
            // optInt yields 0 for a missing key, which the rest of fill() treats as an empty day.
            kcal = data.optInt("kcal");
            count = data.optInt("count");
            // "cates" is stored as a string holding a JSON array. If it is not valid JSON, the
            // exception skips every view update below, leaving the views as the previous bind left
            // them, although kcal and count have already been replaced.
            JSONArray cates = new JSONArray(data.optString("cates", "[]"));
            int intakeTarget = data.optInt("input_target");
            // A missing or zero target falls back to 2000; e.g. kcal 1500 with no target shows
            // "/2000" followed by the unit suffix.
            intakeTarget = intakeTarget == 0 ? 2000 : intakeTarget;

            // Empty text when count is 0, so the emptiness check in collect() and expend() also
            // stands for a zero count.
            tvWhole.setText(count == 0 ? "" : "获得" + count + "枚");
            // The image's visibility is only changed for the Common status; in other statuses it
            // keeps whatever the state animations set.
            if (card.getCardStatus() == CardEntity.CardStatus.Common) {
                ivWhole.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            }
            csfKcal.setText("" + kcal);
            cbfKcalExpend.setText("" + kcal);
            if (kcal == 0) {
                cbfTarget.setText("卡");
            } else {
                cbfTarget.setText("/" + intakeTarget + "卡");
            }
            // Dark for an empty day, red once the target is reached or passed (kcal 2000 against
            // target 2000 is red), grey below it.
            cbfTarget.setTextColor(kcal == 0 ? Color.parseColor("#333333") :
                    kcal >= intakeTarget ? Color.parseColor("#ff2424") : Color.parseColor("#939393"));
            // The camera button appears only on an empty day.
            imgBtnCamera.setVisibility(kcal == 0 ? View.VISIBLE : View.GONE);

            // All five icons are reset to the hint color first because a recycled holder may still
            // show highlights from another card.
            ifFruit.setTextColor(context.getResources().getColor(R.color.hintColor));
            ifRice.setTextColor(context.getResources().getColor(R.color.hintColor));
            ifMeat.setTextColor(context.getResources().getColor(R.color.hintColor));
            ifRadish.setTextColor(context.getResources().getColor(R.color.hintColor));
            ifMilk.setTextColor(context.getResources().getColor(R.color.hintColor));
            int len = cates.length();
            int total = 0;
            // Each array element is turned into a string before lookup, so non-string entries are
            // compared by their text form. Only entries found in CATE_MAP highlight an icon and
            // raise total.
            for (int i = 0; i < len; i++) {
                Integer id = CATE_MAP.get("" + cates.get(i));
                if (id != null) {
                    IconFont view = (IconFont) itemView.findViewById(id);
                    view.setTextColor(Color.parseColor("#7ec840"));
                    total++;
                }
            }
            // The star image depends on the number of matched entries: 0 gives the empty star, 5
            // the full one, and anything between the half one; e.g. two matched entries give total
            // 2 and the half star.
            if (total == 0) {
                ivStar.setImageResource(R.drawable.card_diary_star_null);
            } else if (total == 5) {
                ivStar.setImageResource(R.drawable.card_diary_star_one);
            } else {
                ivStar.setImageResource(R.drawable.card_diary_star_half);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collect() {
        super.collect();
        // The row must be made visible before the fade-in, otherwise the animation would run on a
        // hidden view.
        llExpend.setVisibility(View.VISIBLE);
        AnimateUtil.addAlphaAnimation(llExpend, 0, 1, 300, null);
        // The count text and its image fade out together only when there is a count to show; both
        // become GONE after 300 ms so they stop taking space.
        if (StringUtils.isNotEmpty(tvWhole.getText().toString())) {
            AnimateUtil.addAlphaAnimation(tvWhole, 1, 0, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvWhole.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            AnimateUtil.addAlphaAnimation(ivWhole, 1, 0, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivWhole.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void expend() {
        super.expend();
        // Restores the count text and image only if they had content, mirroring collect().
        if (StringUtils.isNotEmpty(tvWhole.getText().toString())) {
            tvWhole.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(tvWhole, 0, 1, 300, null);
            ivWhole.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(ivWhole, 0, 1, 300, null);
        }
        // The expanded row is set GONE only when the animation ends, so it stays on screen during
        // the 300 ms fade.
        AnimateUtil.addAlphaAnimation(llExpend, 1, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llExpend.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void about() {
        super.about();
        // Unlike collect(), these fade over 600 ms and end INVISIBLE, so they keep their layout
        // space after about().
        AnimateUtil.addAlphaAnimation(tvWhole, 1, 0, 600, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvWhole.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimateUtil.addAlphaAnimation(ivWhole, 1, 0, 600, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivWhole.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void back() {
        super.back();
        // Shows both views and fades them in over 600 ms without checking the count text, undoing
        // about().
        tvWhole.setVisibility(View.VISIBLE);
        ivWhole.setVisibility(View.VISIBLE);
        AnimateUtil.addAlphaAnimation(tvWhole, 0, 1, 600, null);
        AnimateUtil.addAlphaAnimation(ivWhole, 0, 1, 600, null);
    }

    private void add() {
        // This is the single point that all three add triggers (data tap, star tap, menu entry) go
        // through; any subscriber for HomeEvent on the default bus receives the "adddiary" action.
        EventBus.getDefault().post(new HomeActivity.HomeEvent("adddiary"));
    }
}
