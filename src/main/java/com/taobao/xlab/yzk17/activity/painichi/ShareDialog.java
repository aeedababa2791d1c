/*
 * Bottom sheet with share rows, a save row and a cancel row, built on the flyco BottomBaseDialog.
 * onCreateView inflates the layout and binds the five row fields, and setUiBeforShow reads those
 * fields to wire the clicks. setUiBeforShow therefore depends on onCreateView having run first.
 * Share rows call onShare with a fixed type code and the save row calls onSave. Only cancel
 * dismisses the dialog, and clicks do nothing while no listener is set.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.taobao.xlab.yzk17.R;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {
    @BindView(R.id.rlWechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rlMoment)
    RelativeLayout rlMoment;
    @BindView(R.id.rlWeibo)
    RelativeLayout rlWeibo;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.rlCancel)
    RelativeLayout rlCancel;
    private ShareLinstener shareLinstener;
    /**
     * Defaults to shown. It is read in setUiBeforShow, so the constructor decides the save row's
     * visibility each time the UI is set up.
     */
    private boolean isSaveVisibility = true;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, boolean needSave) {
        super(context);
        this.isSaveVisibility = needSave;
    }

    public ShareDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public void setShareLinstener(ShareLinstener shareLinstener) {
        this.shareLinstener = shareLinstener;
    }

    @Override
    public View onCreateView() {
        showAnim(null);
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.painichi_dialog_share, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareLinstener != null) {
                    shareLinstener.onSave();
                }
            }
        });
        // setSaveVisisbile changes only the current view. This line resets visibility from
        // isSaveVisibility whenever setUiBeforShow runs again.
        rlSave.setVisibility(isSaveVisibility ? View.VISIBLE : View.GONE);
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareLinstener != null) {
                    // Type codes follow the rows: 0 for rlWechat, 1 for rlMoment, 2 for rlWeibo.
                    shareLinstener.onShare(0);
                }
            }
        });
        rlMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareLinstener != null) {
                    shareLinstener.onShare(1);
                }
            }
        });
        rlWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareLinstener != null) {
                    shareLinstener.onShare(2);
                }
            }
        });
    }

    /**
     * rlSave is null until onCreateView binds it, so this can only be called once the dialog's
     * view exists.
     */
    public void setSaveVisisbile(int visibility){
        rlSave.setVisibility(visibility);
    }

    public interface ShareLinstener {
        void onShare(int type);

        void onSave();
    }
}
