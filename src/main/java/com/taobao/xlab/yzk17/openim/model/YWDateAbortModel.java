/*
 * Model with no fields; its constructor only sets the type to DateAbort (7).
 */
package com.taobao.xlab.yzk17.openim.model;

public class YWDateAbortModel extends YWBaseModel {
    public YWDateAbortModel(){
        setType(DateAbort);
    }
}
