/*
 * Nested holder whose view is supplied after construction through init, as addSubviewById does.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.view.View;

/**
 * 用于膨胀视图
 */
public class BaseModuleHodler extends BaseHolder {

    public void init(View view){
        this.view = view;
    }
}
