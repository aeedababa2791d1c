/*
 * Turns the home search bar into a launcher: a tap on rlSearch opens HomeSearchActivity with
 * FLAG_ACTIVITY_NO_ANIMATION, so the screen appears without a transition. The cast requires the
 * holder's view to belong to an Activity.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.HomeSearchActivity;

public class SearchHolder extends BaseHolder {
  @OnClick(R.id.rlSearch)
  void packageClick(){
    IRouter.init((Activity)mView.getContext(),HomeSearchActivity.class)
            .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .navigate();
  }
}
