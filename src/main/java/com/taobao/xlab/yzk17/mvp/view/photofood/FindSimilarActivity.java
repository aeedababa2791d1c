/*
 * Shows the user's photo and a set of similar item cards, and opens an item's detail page when a
 * card is tapped. initView loads the photo from UserLogin.bitmap, and if the intent carries an
 * "auctions" list it passes that list to dealData. dealData fills one card holder per entry and
 * registers this activity as each card's listener, so onSelect receives the chosen id. dealEmpty
 * and dealError, from the FindSimilarContact view contract, write a message into the info label.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.FindSimilarContact;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.view.photofood.viewholder.AuctionItemHolder;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.AuctionItemBox;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FindSimilarActivity extends BaseActivity implements FindSimilarContact.View, AuctionItemHolder.OnClickListener {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.auctionItemBox)
    AuctionItemBox auctionItemBox;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;

    @Override
    protected @LayoutRes int getContentLayoutId() {
        return R.layout.photofood_find_similar;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The "auctions" extra may be absent; dealData is only called when the list is present.
        ArrayList<FoodAuctionVo> auctions = intent.getExtras().getParcelableArrayList("auctions");
        // Converts the shared bitmap to bytes for Glide. DiskCacheStrategy.NONE skips the disk
        // cache, so this image is not stored on disk.
        Glide.with(this)
                .load(ImageUtil.bitmapToBytes(UserLogin.bitmap))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgViewPic);
        if (auctions != null) {
            dealData(auctions);
        }
    }

    @Override
    public void dealData(List<FoodAuctionVo> auctionVoList) {
        // Hides the info label once results arrive. dealEmpty and dealError only change its text,
        // not its visibility.
        txtViewInfo.setVisibility(View.GONE);
        for(int i = 0; i < auctionVoList.size(); i++) {
            // getCardHolder is asked for each index from 0 to size - 1, so list entry i fills card
            // i.
            AuctionItemHolder holder = auctionItemBox.getCardHolder(i);
            holder.fill(auctionVoList.get(i));
            holder.setOnClickListener(this);
        }
    }

    @Override
    public void dealEmpty(String message) {
        txtViewInfo.setText(message);
    }

    @Override
    public void dealError(String message) {
        txtViewInfo.setText(message);
    }

    @Override
    public void onSelect(long auctionId) { CommonUtil.toTaobaoDetail(this, String.valueOf(auctionId)); }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }
}
