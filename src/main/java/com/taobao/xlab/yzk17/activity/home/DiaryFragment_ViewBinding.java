/*
 * Connects DiaryFragment's @BindView fields to the views of its inflated layout. The constructor
 * looks each id up in the source view and assigns the result to the fragment's field, and unbind
 * nulls those fields again. ButterKnife.bind finds this class by name and calls the constructor.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

import me.hwang.widgets.SmartPullableLayout;

public class DiaryFragment_ViewBinding<T extends DiaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DiaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ibTake = Utils.findRequiredViewAsType(source, R.id.ib_take, "field 'ibTake'", ImageButton.class);
    target.mPullableLayout = Utils.findRequiredViewAsType(source, R.id.layout_pullable, "field 'mPullableLayout'", SmartPullableLayout.class);
    target.lvDiary = Utils.findRequiredViewAsType(source, R.id.lv_diary, "field 'lvDiary'", ListView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLoad = Utils.findRequiredViewAsType(source, R.id.ll_load, "field 'llLoad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.llBack = null;
    target.ibTake = null;
    target.mPullableLayout = null;
    target.lvDiary = null;
    target.llNodata = null;
    target.tvTitle = null;
    target.llLoad = null;

    this.target = null;
  }
}
