/*
 * Binds the diary list screen's refresh widget, list and add button into a DiaryMainActivity and
 * wires four clickable views to its handlers, then reverses this in unbind. btnAdd and
 * imgBtnCamera both call cameraClick. Clickable views are kept in private fields so that unbind
 * can detach their listeners. unbind clears the activity fields first, then the listeners, then
 * target, and it throws IllegalStateException if called a second time.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;

public class DiaryMainActivity_ViewBinding<T extends DiaryMainActivity> implements Unbinder {
  protected T target;

  private View btnAddView;

  private View llBackView;

  private View imgBtnCameraView;

  private View imgBtnWriteView;

  @UiThread
  public DiaryMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btnAdd is both a field and a click target: it is looked up untyped, cast for the field,
    // stored, and then given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'cameraClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    // llBack, imgBtnCamera and imgBtnWrite are click-only, since the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCamera, "method 'cameraClick'");
    imgBtnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWrite, "method 'writeClick'");
    imgBtnWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so this guard turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.recyclerView = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgBtnCameraView.setOnClickListener(null);
    imgBtnCameraView = null;
    imgBtnWriteView.setOnClickListener(null);
    imgBtnWriteView = null;

    this.target = null;
  }
}
