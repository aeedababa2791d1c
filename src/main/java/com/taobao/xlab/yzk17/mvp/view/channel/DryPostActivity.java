/*
 * Shows a refreshable list of dry posts filtered by a category tab and a tag within it. initView
 * reads the starting category and tag from the intent, creates the presenter, sets up the adapter
 * and pull-to-refresh, then starts a refresh. The presenter answers with renderTab, which builds
 * the tab strip and underline and the current tab's tags. It also calls renderData, which stops
 * the loading indicators and passes the posts to the adapter. Tab and tag clicks update category,
 * tag and their positions, then ask the presenter for fresh data with the new pair.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.adapter.DryPostAdapter;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.TabVo;
import com.taobao.xlab.yzk17.mvp.presenter.channel.DryPostContact;
import com.taobao.xlab.yzk17.mvp.presenter.channel.DryPostPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 干货投稿界面
 */
public class DryPostActivity extends BaseActivity implements DryPostContact.View {
    public static final String INTENT_CATEGORY = "intent_category";
    public static final String INTENT_TAG = "intent_tag";

    @BindView(R.id.llTabs)
    LinearLayout llTabs;
    @BindView(R.id.llTags)
    LinearLayout llTags;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.vUnderline)
    View vUnderline;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    private DryPostContact.Presenter presenter;

    private String category;//分类
    private String tag;//标签

    private int underlineMarginLeft;//下划线起始位置
    private int underlineWidth;//下划线宽度
    private int tabWidth;//tab宽度
    private int screenWidth;//屏幕宽度
    /**
     * Indices into the tab list and into the current tab's tag list; they must stay in step with
     * category and tag, which are the values sent to the presenter.
     */
    private int categoryPosition = 0;
    private int tagPosition = 0;

    /**
     * Tag views of the current tab, indexed by tag position, so a tag click can deselect the
     * previously selected view directly.
     */
    private List<TextView> tagViewList = new ArrayList<>();

    private DryPostAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.channel_dry_post;
    }

    @Override
    protected void initView() {
        screenWidth = CommonUtil.getScreenWidth(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras must be present and non-null, because renderTab calls equals on category and
        // tag.
        category = bundle.getString(INTENT_CATEGORY);
        tag = bundle.getString(INTENT_TAG);

        presenter = new DryPostPresenter(this);
        presenter.takeView(this);

        adapter = new DryPostAdapter();
        XRefreshCustomFooter footer = new XRefreshCustomFooter(this);
        footer.setBgColor(getResources().getColor(R.color.yzkWhite));
        adapter.setCustomLoadMoreView(footer);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        xRefreshView.setPinnedTime(100);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.setScrollBackDuration(100);
        XRefreshCustomHeader header = new XRefreshCustomHeader(this);
        header.setBgColor(getResources().getColor(R.color.yzkWhite));
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down uses refreshData and pull-up uses loadData; both read the fields when
                // the gesture happens, so they follow the latest tab and tag selection.
                presenter.refreshData(category, tag);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                presenter.loadData(category, tag);
            }
        });

        // Starts the refresh programmatically, so the first request goes through the same
        // onRefresh path as a user pull.
        xRefreshView.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {presenter.dropView();}
    }

    @Override
    public void renderTab(final List<TabVo> tabVoList) {
        vUnderline.setVisibility(View.VISIBLE);
        // The strip is 64dp per tab, e.g. 4 tabs give 256dp converted to pixels; every underline
        // offset below assumes this fixed slot width.
        tabWidth = CommonUtil.dip2px(this, tabVoList.size() * 64);
        ViewGroup.LayoutParams lp = llTabs.getLayoutParams();
        lp.width = tabWidth;
        llTabs.requestLayout();

        llTabs.removeAllViews();
        for (int i = 0, len = tabVoList.size(); i < len; i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.channel_dry_post_category,
                    llTabs, false);
            // The index is stored as the view tag so the click handler knows which tab was
            // pressed.
            tv.setTag(i);
            tv.setText(tabVoList.get(i).getCategory());
            llTabs.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) v.getTag();
                    // Re-clicking the selected tab does nothing.
                    if (position != categoryPosition) {
                        int fromWidth = underlineWidth;
                        int fromMarginLeft = underlineMarginLeft;

                        // The underline is 14dp per character of the category name, e.g. a
                        // 3-character name gives 42dp.
                        underlineWidth = CommonUtil.dip2px(getApplicationContext(),
                                tabVoList.get(position).getCategory().length() * 14);
                        // The offset is screenWidth minus tabWidth, plus one 64dp slot per earlier
                        // tab, plus half the gap between slot and underline. At density 1 with a
                        // 360 screen, 4 tabs (256), position 2 and width 42, this gives 104 + 128
                        // + 11 = 243.
                        underlineMarginLeft = screenWidth - tabWidth +
                                +CommonUtil.dip2px(getApplicationContext(), 64) * position
                                + (CommonUtil.dip2px(getApplicationContext(), 64) - underlineWidth) / 2;

                        // Animates the underline's width and left margin together from the
                        // previous values to the new ones.
                        AnimationUtil.addAnimation(
                                100,
                                0,
                                null,
                                AnimationUtil.createAnimator(vUnderline, fromWidth, underlineWidth, "width"),
                                AnimationUtil.createAnimator(vUnderline, fromMarginLeft, underlineMarginLeft, "leftMargin")
                        );

                        categoryPosition = position;
                        // Switching tabs always selects the new tab's first tag, so its tag list
                        // must not be empty.
                        tagPosition = 0;
                        category = tabVoList.get(categoryPosition).getCategory();
                        tag = tabVoList.get(categoryPosition).getTags().get(tagPosition);
                        // Must follow the position updates above, since renderTags reads
                        // categoryPosition and tagPosition.
                        renderTags(tabVoList);
                        presenter.refreshData(category, tag);
                    }
                }
            });
        }

        // Matches the intent's category and tag to positions. If no tab matches, categoryPosition
        // keeps its current value. If the tab matches but no tag does, tagPosition keeps its
        // current value.
        for (int i = 0, len = tabVoList.size(); i < len; i++) {
            if (category.equals(tabVoList.get(i).getCategory())) {
                categoryPosition = i;
                for (int j = 0, len1 = tabVoList.get(i).getTags().size(); j < len1; j++) {
                    if (tag.equals(tabVoList.get(i).getTags().get(j))) {
                        tagPosition = j;
                        break;
                    }
                }
                break;
            }
        }
        // Same formula as in the click handler, applied directly without animation for the initial
        // selection.
        underlineWidth = CommonUtil.dip2px(this, tabVoList.get(categoryPosition).getCategory().length() * 14);
        underlineMarginLeft = screenWidth - tabWidth
                + CommonUtil.dip2px(getApplicationContext(), 64) * categoryPosition
                + (CommonUtil.dip2px(this, 64) - underlineWidth) / 2;

        // The cast requires vUnderline's parent to give it MarginLayoutParams.
        ViewGroup.MarginLayoutParams underlineLp = (ViewGroup.MarginLayoutParams) vUnderline.getLayoutParams();
        underlineLp.width = underlineWidth;
        underlineLp.leftMargin = underlineMarginLeft;
        vUnderline.requestLayout();

        renderTags(tabVoList);

        // A second request is issued only when the matched selection is not the first tag of the
        // first tab.
        if (0 != categoryPosition || 0 != tagPosition) {
            presenter.refreshData(category, tag);
        }
    }

    /**
     * Rebuilds the tag row for the tab at categoryPosition and marks the tag at tagPosition as
     * selected.
     */
    private void renderTags(final List<TabVo> tabVoList) {
        llTags.removeAllViews();
        tagViewList.clear();
        for (int i = 0, len = tabVoList.get(categoryPosition).getTags().size(); i < len; i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.channel_dry_post_tag,
                    llTags, false);
            tv.setTag(i);
            tv.setText(tabVoList.get(categoryPosition).getTags().get(i));
            llTags.addView(tv);
            tv.setSelected(i == tagPosition);
            tagViewList.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (position != tagPosition) {
                        // Deselects the old tag through tagViewList before tagPosition is
                        // overwritten.
                        tagViewList.get(tagPosition).setSelected(false);
                        tagPosition = position;
                        tag = tabVoList.get(categoryPosition).getTags().get(tagPosition);
                        v.setSelected(true);
                        presenter.refreshData(category, tag);
                    }
                }
            });
        }
    }

    @Override
    public void renderData(List<DryPostVo> dryPostVoList, boolean isComplete) {
        // Ends both the pull-down and pull-up indicators whichever one started the request.
        // isComplete tells the view whether more items can still be loaded.
        xRefreshView.stopRefresh(true);
        xRefreshView.stopLoadMore();
        xRefreshView.setLoadComplete(isComplete);
        adapter.setData(dryPostVoList);
    }

    //--------------------------------------
    // event
    //--------------------------------------
    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }
}
