/*
 * Empty generic interface for views; its type parameter T is not used here.
 */
package com.taobao.xlab.yzk17.mvp.base;

public interface BaseView<T> { // 只需要将这个class定义为一个标记，view上就不需要带有任何方法

}
