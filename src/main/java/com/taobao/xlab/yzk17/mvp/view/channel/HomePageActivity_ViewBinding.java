/*
 * Wires a HomePageActivity to its inflated layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also attaches click listeners that forward to the
 * activity's handler methods, and unbind reverses all of this. The class keeps its own reference
 * to each clickable view so unbind can detach the listeners, including those on llFollow and
 * llChat, which have no activity field. The constructor must run before the activity touches any
 * bound field, and unbind may run only once after that.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.xlab.yzk17.R;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, and that null then marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener later; each View field below serves the same
   * purpose for its own view.
   */
  private View llBackView;

  private View llBackWhiteView;

  private View imgViewPicView;

  private View imgViewAvatarView;

  private View txtViewFollowView;

  private View txtViewFanView;

  private View llFollowView;

  private View llChatView;

  /**
   * Runs on the UI thread because it reads and mutates views. Every lookup is required, so a
   * layout missing any listed id fails here with a message built from the quoted description
   * rather than leaving a null field.
   */
  @UiThread
  public HomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, so one lookup serves the
    // cast, the saved reference and the listener.
    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so a missing-view error says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'backClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap does not run
    // backClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // llBackWhite routes to the same backClick as llBack, so either back control closes the page
    // the same way.
    view = Utils.findRequiredView(source, R.id.llBackWhite, "field 'llBackWhite' and method 'backClick'");
    target.llBackWhite = Utils.castView(view, R.id.llBackWhite, "field 'llBackWhite'", LinearLayout.class);
    llBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgViewPic, "field 'imgViewPic' and method 'picClick'");
    target.imgViewPic = Utils.castView(view, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    imgViewPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.picClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewAvatar, "field 'imgViewAvatar' and method 'avatarClick'");
    target.imgViewAvatar = Utils.castView(view, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    imgViewAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarClick();
      }
    });
    target.txtViewNick = Utils.findRequiredViewAsType(source, R.id.txtViewNick, "field 'txtViewNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtViewFollow, "field 'txtViewFollow' and method 'followerClick'");
    target.txtViewFollow = Utils.castView(view, R.id.txtViewFollow, "field 'txtViewFollow'", TextView.class);
    txtViewFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewFan, "field 'txtViewFan' and method 'fanerClick'");
    target.txtViewFan = Utils.castView(view, R.id.txtViewFan, "field 'txtViewFan'", TextView.class);
    txtViewFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fanerClick();
      }
    });
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.llTags, "field 'llTags'", LinearLayout.class);
    target.txtViewKcalMan = Utils.findRequiredViewAsType(source, R.id.txtViewKcalMan, "field 'txtViewKcalMan'", TextView.class);
    target.txtViewSportMan = Utils.findRequiredViewAsType(source, R.id.txtViewSportMan, "field 'txtViewSportMan'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.imgBtnFollow = Utils.findRequiredViewAsType(source, R.id.imgBtnFollow, "field 'imgBtnFollow'", ImageButton.class);
    target.txtViewFollowText = Utils.findRequiredViewAsType(source, R.id.txtViewFollowText, "field 'txtViewFollowText'", TextView.class);
    // llFollow and llChat are bound only for their clicks; the activity gets no field for them, so
    // llFollowView and llChatView are the only handles left for cleanup.
    view = Utils.findRequiredView(source, R.id.llFollow, "method 'followClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llChat, "method 'chatClick'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chatClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's view fields lets the view tree be released even if the activity
    // object itself lives longer.
    target.rlRoot = null;
    target.appBar = null;
    target.toolbar = null;
    target.llBack = null;
    target.txtViewTitle = null;
    target.recyclerView = null;
    target.llBackWhite = null;
    target.refreshLayout = null;
    target.rlInfo = null;
    target.imgViewPic = null;
    target.imgViewAvatar = null;
    target.txtViewNick = null;
    target.txtViewFollow = null;
    target.txtViewFan = null;
    target.txtViewInfo = null;
    target.llTags = null;
    target.txtViewKcalMan = null;
    target.txtViewSportMan = null;
    target.llMenu = null;
    target.imgBtnFollow = null;
    target.txtViewFollowText = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the activity before the stored reference is dropped.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llBackWhiteView.setOnClickListener(null);
    llBackWhiteView = null;
    imgViewPicView.setOnClickListener(null);
    imgViewPicView = null;
    imgViewAvatarView.setOnClickListener(null);
    imgViewAvatarView = null;
    txtViewFollowView.setOnClickListener(null);
    txtViewFollowView = null;
    txtViewFanView.setOnClickListener(null);
    txtViewFanView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
