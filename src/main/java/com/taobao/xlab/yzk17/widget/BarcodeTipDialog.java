/*
 * Shows a title and a scanned barcode with cancel and copy buttons, and the copy button puts the
 * barcode text on the clipboard. The view and its listeners are built only in create(), since the
 * constructor just stores the arguments. Each button dismisses the dialog before it calls the
 * matching OnDialog method, so the listener passed in must not be null.
 */
package com.taobao.xlab.yzk17.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;

/**
 * 扫码页面弹窗 提示是否进行复制操作
 */
public class BarcodeTipDialog extends Dialog {
    Context context;
    String title;
    String barcode;
    OnDialog mOnDialog;

    public BarcodeTipDialog(Context context, final String title, final String barcode, OnDialog onDialog) {
        super(context);
        this.context = context;
        this.title = title;
        this.barcode = barcode;
        this.mOnDialog = onDialog;
    }

    public void create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_barcode_tip, null);
        addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        //初始化界面控件
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvBarcode = (TextView) layout.findViewById(R.id.tv_barcode);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btnCopy = (Button) layout.findViewById(R.id.btn_copy);
        tvTitle.setText(title);
        tvBarcode.setText(barcode);

        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                mOnDialog.onCancel();
            }
        });

        btnCopy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the android.content ClipboardManager; its setText replaces the clipboard
                // contents with the barcode as plain text.
                ClipboardManager cm = (ClipboardManager) context.
                        getSystemService(context.CLIPBOARD_SERVICE);
                cm.setText(barcode);
                dismiss();
                mOnDialog.onCopy();
            }
        });
    }

    /**
     * Called after the dialog has been dismissed: onCopy once the barcode is on the clipboard, and
     * onCancel when the cancel button is tapped.
     */
    public interface OnDialog {
        void onCopy();

        void onCancel();
    }
}
