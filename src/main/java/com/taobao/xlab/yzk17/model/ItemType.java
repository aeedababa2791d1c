package com.taobao.xlab.yzk17.model;

/**
 * Values match the ordinals from 0 to 13. Persisted or transmitted values depend on these numbers.
 */
public enum ItemType {
    SendText(0),            //发送文字
    ReplyText(1),           //回复文字
    RecommendRecipe(2),     //推荐菜谱
    Cookbooks(3),           //菜谱推荐
    GuideImage(4),          //图片
    Help1(5),               ///帮我规划
    Help2(6),               ///帮我规划（完善信息）
    ShareRecipe(7),         ///分享菜谱至空间
    Option(8),              //私厨-选项
    Recommend(9),           //上海本地化推荐
    AuctionInfo(10),        //配送时间（骑手信息）
    AuctionAdvice(11),      //额外食材分析、推荐好评晒图等
    AuctionFeedback(12),     //满意度评价
    FoodGod(13);     //美食大神

    private int value;

    private ItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
