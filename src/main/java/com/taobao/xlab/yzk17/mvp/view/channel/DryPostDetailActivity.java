/*
 * Shows one dry post in full. initView reads the content id from the intent and asks a new
 * presenter to load it. The presenter calls renderData, which fills in the cover, title and
 * summary. It then appends one view per resource in list order, choosing text, picture or item
 * layout by entity type, and finally adds the tags to a flow layout. Tapping a picture opens a
 * full-screen image viewer, and tapping an item's detail opens WebViewActivity.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostResoureVo;
import com.taobao.xlab.yzk17.mvp.presenter.channel.DryPostDetailContact;
import com.taobao.xlab.yzk17.mvp.presenter.channel.DryPostDetailPresenter;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

/**
 * 干货投稿详情界面
 */
public class DryPostDetailActivity extends BaseActivity implements DryPostDetailContact.View {
    public static final String INTENT_CONTENT_ID = "intent_content_id";

    @BindView(R.id.imgViewCover)
    ImageView imgViewCover;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewSummary)
    TextView txtViewSummary;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.flowLayoutTags)
    FlowLayout flowLayoutTags;

    private DryPostDetailContact.Presenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.channel_dry_post_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String contentId = intent.getExtras().getString(INTENT_CONTENT_ID);

        presenter = new DryPostDetailPresenter(this);
        presenter.takeView(this);
        presenter.loadData(contentId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {presenter.dropView();}
    }

    @Override
    public void renderData(DryPostDetailVo dryPostDetailVo) {
        Glide.with(this)
                .load((dryPostDetailVo.getCoverUrl().indexOf("http") == 0 ? "" : "https:") + dryPostDetailVo.getCoverUrl())
                .into(imgViewCover);
        // An empty cover URL hides the image.
        imgViewCover.setVisibility(TextUtils.isEmpty(dryPostDetailVo.getCoverUrl()) ? View.GONE : View.VISIBLE);
        txtViewTitle.setText(dryPostDetailVo.getTitle());
        txtViewSummary.setText(dryPostDetailVo.getSummary());
        txtViewSummary.setVisibility(TextUtils.isEmpty(dryPostDetailVo.getSummary()) ? View.GONE : View.VISIBLE);

        // Views are appended to llContent without clearing it first; entity types other than the
        // three handled add nothing.
        for (int i = 0, len = dryPostDetailVo.getResoureList().size(); i < len; i++) {
            final DryPostResoureVo dryPostResoureVo = dryPostDetailVo.getResoureList().get(i);
            if ("ResourceText".equals(dryPostResoureVo.getEntityType())) {
                // Empty text resources produce no view.
                if (!"".equals(dryPostResoureVo.getTextDescription())) {
                    TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.channel_dry_post_detail_text,
                            llContent, false);
                    tv.setText(dryPostResoureVo.getTextDescription());
                    llContent.addView(tv);
                    // short lines without closing punctuation are centered like headings
                    if (dryPostResoureVo.getTextDescription().length() <= 10
                            && !dryPostResoureVo.getTextDescription().matches(".+(。|！|？|，|；)$")) {
                        tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
            } else if ("ResourcePic".equals(dryPostResoureVo.getEntityType())) {
                ImageView iv = (ImageView) LayoutInflater.from(this).inflate(R.layout.channel_dry_post_detail_pic,
                        llContent, false);
                // Kept final so the click listener opens the same URL that Glide loaded.
                final String path = (dryPostResoureVo.getResourceUrl().indexOf("http") == 0 ? "" : "https:")
                        + dryPostResoureVo.getResourceUrl();
                Glide.with(this).load(path).into(iv);
                llContent.addView(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zoomView(path);
                    }
                });
            } else if ("ResourceItem".equals(dryPostResoureVo.getEntityType())) {
                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.channel_dry_post_detail_auction,
                        llContent, false);
                llContent.addView(rl);
                // Both lookups search within the inflated item row, not the whole activity.
                ImageView iv = (ImageView) rl.findViewById(R.id.imgViewPic);
                LinearLayout ll = (LinearLayout) rl.findViewById(R.id.llDetail);
                Glide.with(this).load((dryPostResoureVo.getItemCoverUrl().indexOf("http") == 0 ? "" : "https:")
                        + dryPostResoureVo.getItemCoverUrl()).into(iv);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item link always gets "https:" prepended, unlike the image URLs,
                        // which are checked first.
                        toTaobao("https:" + dryPostResoureVo.getResourceUrl());
                    }
                });
            }
        }

        // Each tag inflates its own wrapper layout, and the text goes into that wrapper's
        // txtViewTag.
        for (int i = 0, len = dryPostDetailVo.getTagList().size(); i < len; i++) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.channel_dry_post_detail_tag,
                    flowLayoutTags, false);
            flowLayoutTags.addView(rl);
            TextView tv = (TextView) rl.findViewById(R.id.txtViewTag);
            tv.setText(dryPostDetailVo.getTagList().get(i));
        }
    }

    //--------------------------------------
    // private method
    //--------------------------------------
    private void toTaobao(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The target page receives the link under the "url" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void zoomView(String path) {
        // The viewer receives the image URL, a "kcal" value of "0" and showMenu false in one
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        bundle.putString("kcal", "0");
        bundle.putBoolean("showMenu", false);
        Intent intent = new Intent(this, PainichiViewImageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //--------------------------------------
    // event
    //--------------------------------------
    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }
}
