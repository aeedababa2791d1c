/*
 * Shows a dialog at 85% of the screen width, with content inflated from shape_save_dialog; tapping
 * the root view rlRoot closes it, and nothing is prepared before showing.
 */
package com.taobao.xlab.yzk17.mvp.view.shape.widget;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.taobao.xlab.yzk17.R;

public class SaveDialog extends BaseDialog<SaveDialog> {

  public SaveDialog(Context context) {
    super(context);
  }

  @Override
  public View onCreateView() {
    widthScale(0.85f);
    View view = View.inflate(mContext, R.layout.shape_save_dialog, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void setUiBeforShow() {
  }

  @OnClick(R.id.rlRoot)
  void rootClick() {
    dismiss();
  }
}
