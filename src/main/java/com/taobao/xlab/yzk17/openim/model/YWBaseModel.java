/*
 * Defines integer type codes 0 to 9 and a type field that subclasses set in their constructors, so
 * callers can branch on getType.
 */
package com.taobao.xlab.yzk17.openim.model;

public class YWBaseModel {
    public static int TypeNormal = 0;//文本
    public static int TypeHitText = 1;//敏感词
    public static int TypeRecipe = 2;//菜谱
    public static int TypeAuction = 3;//宝贝
    public static int DateStep = 4;//约会进度
    public static int AddFriend = 5;
    public static int DateAccept = 6;
    public static int DateAbort = 7;
    private int type;
    public static int DateResult = 8;
    public static int DateResultBackward = 9;

    public int getType() {
        return type;
    }

    protected void setType(int type) {
        this.type = type;
    }

    /**
     * The hard-coded 10 matches the codes 0 to 9 and must change with them.
     */
    public static int typeCount() {
        return 10;
    }

}
