/*
 * Plain holder for one sport entry: an int data type, a name and a string type, each read and
 * written through its own getter and setter.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

public class SportItemVo {

    private int dataType;
    private String name;
    private String type;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
