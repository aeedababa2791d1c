/*
 * Shows a food photo passed in the intent's "path" extra and hands that path to the presenter,
 * which reports back through dealData, dealEmpty, dealError and showKcalAndWeight. The recipe
 * titles sit in a list that expands to show every row or collapses to the selected one; the
 * collected, selected and position flags live in the presenter, and this class only animates the
 * views to match them. Taps on recipe rows arrive in onSelect, and taps on other views start the
 * next screens with the path, prefix and material list. A matching bus event closes the screen.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.CameraActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.FoodMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.FoodMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.Navigator;
import com.taobao.xlab.yzk17.mvp.view.photofood.viewholder.RecipeTitleHolder;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.RecipeTitleBox;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodMainActivity extends BaseActivity implements 
        FoodMainContact.View, RecipeTitleHolder.OnClickListener{
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewWater)
    TextView txtViewWater;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;
    @BindView(R.id.llRecipe)
    LinearLayout llRecipe;
    @BindView(R.id.llDiary)
    LinearLayout llDiary;
    @BindView(R.id.llTitles)
    LinearLayout llTitles;
    @BindView(R.id.rlTitles)
    RelativeLayout rlTitles;
    @BindView(R.id.imgBtnLarge)
    ImageButton imgBtnLarge;
    @BindView(R.id.imgBtnDirection)
    ImageButton imgBtnDirection;
    @BindView(R.id.recipeTitleBox)
    RecipeTitleBox recipeTitleBox;
    @BindView(R.id.llTao)
    LinearLayout llTao;

    /**
     * Created in initView. It owns the collapse and selection state read by every handler below.
     */
    private FoodMainContact.Presenter presenter;
    private String path;
    /**
     * Replaced by the presenter's list in dealData; row index i here matches card holder i in
     * recipeTitleBox.
     */
    private List<MaterialVo> recipeList = new ArrayList<>();
    /**
     * Last value from showKcalAndWeight, passed as a string to the large-image screen.
     */
    private int kcal;

    @Override
    protected
    @LayoutRes
    int getContentLayoutId() {
        return R.layout.photofood_main;
    }

    @Override
    protected void initView() {
        // The info text is shown while the presenter works, and hidden again once data or an empty
        // result arrives.
        txtViewInfo.setVisibility(View.VISIBLE);

        // takeView runs before loadData so the presenter's callbacks reach this activity.
        presenter = new FoodMainPresenter(getApplicationContext());
        presenter.takeView(this);

        path = getIntent().getStringExtra("path");
        // With no disk cache, each load reads the image at path again instead of a cached copy.
        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgViewPic);
        presenter.loadData(path);
    }


    @Override
    public void dealData(List<MaterialVo> recipeList) {
        // Swaps the loading text for the recipe and diary sections.
        txtViewInfo.setVisibility(View.GONE);
        llRecipe.setVisibility(View.VISIBLE);
        llDiary.setVisibility(View.VISIBLE);

        this.recipeList = recipeList;
        // Hides every card first, so only the first recipeList.size() cards show.
        recipeTitleBox.hideAllCards();

        for (int i = 0; i < recipeList.size(); i++) {
            RecipeTitleHolder holder = recipeTitleBox.getCardHolder(i);
            holder.fill(recipeList.get(i), i);
            holder.setOnClickListener(this);
            // When collapsed, the first row's divider is hidden.
            if (i == 0 && presenter.isCollected()) {
                holder.setDividerVisibility(View.GONE);
            }
        }

        // When expanded, the list gets one 60dp row per recipe plus one extra row. For example, 3
        // recipes give 240dp.
        if (!presenter.isCollected()) {
            ViewGroup.LayoutParams lp = llTitles.getLayoutParams();
            lp.height = CommonUtil.dip2px(this, (recipeList.size() + 1) * 60);
            llTitles.requestLayout();
        }
    }

    @Override
    public void dealEmpty() {
        txtViewInfo.setVisibility(View.GONE);
        llTao.setVisibility(View.VISIBLE);
        llDiary.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealError(String msg) {
        // The info text stays visible and shows the error message in place of the loading text.
        txtViewInfo.setText(msg);
    }

    @Override
    public void showKcalAndWeight(int kcal, String weight) {
        this.kcal = kcal;
        // A zero kcal value clears both labels.
        if (kcal == 0) {
            txtViewWater.setText("");
            txtViewKcal.setText("");
        } else {
            // For kcal 350 the text is "+350kcal". The colour span covers only the "+" (0..1), and
            // the 24dp size span covers "+350" (0..4), so "kcal" keeps the normal size.
            Spannable span = new SpannableString("+" + kcal + "kcal");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#fdc418")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(24, true), 0, String.valueOf(kcal).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtViewWater.setText(span);

            txtViewKcal.setText("(" + kcal + "kcal " + weight + "计" + ")");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initView never ran.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event == null) {
            return;
        }
        // Only this event code closes the screen; all other codes are ignored.
        if (131073 == event.getCode()) {
            finish();
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.imgBtnCamera)
    void cameraClick() {
        finish();
        Navigator.navigateActivity(this, CameraActivity.class);
    }

    @OnClick(R.id.imgBtnDirection)
    void directionClick() {
        expendOrCollect();
    }

    @OnClick(R.id.rlAdd)
    void addClick() {
        Navigator.navigateActivityForResult(this, AddRecipeActivity.class, Constants.INTENT_CODE_ADD_RECIPE);
    }

    @OnClick({R.id.imgViewPic, R.id.imgBtnLarge})
    void largeClick() {
        Navigator.navigateActivity(this, PainichiViewImageActivity.class,
                new String[]{"path", path, "kcal", String.valueOf(kcal)});
    }

    @OnClick(R.id.rlTao)
    void taoClick() {
        // The prefix comes from the presenter, so it depends on what loadData produced.
        Navigator.navigateActivity(this, FindSimilarActivity.class, new String[]{"path", path, "prefix", presenter.getPrefix()});
    }

    @OnClick(R.id.rlDiary)
    void diaryClick() {
        Bundle bundle = new Bundle();
        // The material name is added only when a recipe is selected, and is taken from the
        // presenter's current position.
        bundle.putParcelableArrayList("materials", presenter.getMaterial());
        bundle.putString("prefix", presenter.getPrefix());
        if (presenter.isSelected()) {
            bundle.putString("material", presenter.getMaterial().get(presenter.getPosition()).getMaterial());
        }
        Navigator.navigateActivity(this, AddDiaryActivity.class, bundle);
    }

    /**
     * Toggles the title list between expanded, at (size + 1) × 60dp, and collapsed, at 12dp +
     * 60dp. When collapsed, recipeTitleBox is shifted up by position × 60dp so the selected row
     * sits at the top; for position 2 the top margin is −120dp. The arrow turns 0→180 to expand
     * and 180→360 to collapse.
     */
    private void expendOrCollect() {
        // One row's height in pixels; every offset below is a multiple of it.
        int heightUnit = CommonUtil.dip2px(this, 60);
        if (presenter.isCollected()) {
            if (presenter.isSelected()) {
                //单独的那条，动画
                recipeTitleBox.getCardHolder(presenter.getPosition()).setDividerVisibility(View.VISIBLE);
                AnimationUtil.addAnimation(300, 0, null,
                        AnimationUtil.createAnimator(recipeTitleBox, -presenter.getPosition() * heightUnit, 0, "topMargin"));
                presenter.setCollected(false);
            } else {
                //选择第一条，动画
                presenter.selectRecipe(0);
                recipeTitleBox.getCardHolder(0).fill(recipeList.get(0),0);
                recipeTitleBox.getCardHolder(0).setDividerVisibility(View.VISIBLE);
                presenter.setSelected(true);
                presenter.setCollected(false);
                txtViewKcal.setVisibility(View.VISIBLE);
                txtViewWater.setVisibility(View.VISIBLE);
                imgBtnLarge.setVisibility(View.VISIBLE);
            }
            // Both expand paths then grow the list and turn the arrow.
            AnimationUtil.addAnimation(300, 0, null,
                    AnimationUtil.createAnimator(llTitles, CommonUtil.dip2px(this, 12) + heightUnit,
                            (recipeList.size() + 1) * heightUnit, "height"));
            AnimationUtil.addAnimation(300, 0, null,
                    ObjectAnimator.ofFloat(imgBtnDirection, "rotation", 0.0f, 180.0f));
        } else {
            // Collapsing hides the selected row's divider, shrinks the list and slides the box up
            // to that row before setting the flag.
            recipeTitleBox.getCardHolder(presenter.getPosition()).setDividerVisibility(View.GONE);
            AnimationUtil.addAnimation(300, 0, null,
                    AnimationUtil.createAnimator(llTitles, (recipeList.size() + 1) * heightUnit,
                            CommonUtil.dip2px(this, 12) + heightUnit, "height"));
            AnimationUtil.addAnimation(300, 0, null,
                    AnimationUtil.createAnimator(recipeTitleBox, 0, -presenter.getPosition() * heightUnit, "topMargin"));
            presenter.setCollected(true);
            AnimationUtil.addAnimation(300, 0, null,
                    ObjectAnimator.ofFloat(imgBtnDirection, "rotation", 180.0f, 360.0f));

        }
    }

    @Override
    public void onSelect(int position) {
        // While collapsed, a tap only selects the first recipe if nothing is selected yet.
        // Otherwise it does nothing, whichever row was tapped.
        if (presenter.isCollected()) {
            if (!presenter.isSelected()) {
                presenter.selectRecipe(0);
                recipeTitleBox.getCardHolder(0).fill(recipeList.get(0),0);
                txtViewKcal.setVisibility(View.VISIBLE);
                txtViewWater.setVisibility(View.VISIBLE);
                imgBtnLarge.setVisibility(View.VISIBLE);
            }
        } else {
            // The old position is read before selectRecipe changes it, so both the old and new
            // cards can be redrawn.
            int lastPosition = presenter.getPosition();
            presenter.selectRecipe(position);
            recipeTitleBox.getCardHolder(lastPosition).fill(recipeList.get(lastPosition), lastPosition);
            recipeTitleBox.getCardHolder(position).fill(recipeList.get(position), position);
            // The list is expanded here, so this call collapses it onto the newly selected row.
            expendOrCollect();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For a successful result, data is assumed to carry the
        // "recipeTitle" extra.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constants.INTENT_CODE_ADD_RECIPE) {
            String recipe = data.getStringExtra("recipeTitle");
            presenter.addRecipe(recipe);
        }
    }
}
