/*
 * Callback pair that reports, per type string, whether card data loaded or was empty.
 */
package com.taobao.xlab.yzk17.activity;

public interface CardDataListener {
    public void onLoaded(String type);
    public void onNoData(String type);
}
