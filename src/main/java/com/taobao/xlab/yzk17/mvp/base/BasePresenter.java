/*
 * Presenter contract: takeView attaches a view of type T, and dropView detaches it.
 */
package com.taobao.xlab.yzk17.mvp.base;

public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();

}
