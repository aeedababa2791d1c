/*
 * Holds the state of one entry in a conversation feed, whose kind is an ItemType. It carries the
 * sender avatar and text, optional interactive components (input, button, radio, choice, idea,
 * option, auto-send), and recipe and shopping data: material kinds, cookbooks, nutrients, goods
 * and feedback. It is a mutable bean with no logic beyond the rounding in getAllAmountStr and
 * toString, and nothing here ties particular fields to particular types. Lists, material kinds and
 * feedback start non-null, while type, id, scene, avatar, msg, stores and every component start
 * null.
 */
package com.taobao.xlab.yzk17.model;

import com.taobao.xlab.yzk17.model.component.AutoSend;
import com.taobao.xlab.yzk17.model.component.CellBtn;
import com.taobao.xlab.yzk17.model.component.CellRadio;
import com.taobao.xlab.yzk17.model.component.Choose;
import com.taobao.xlab.yzk17.model.component.Idea;
import com.taobao.xlab.yzk17.model.component.Input;
import com.taobao.xlab.yzk17.model.component.Option;
import com.taobao.xlab.yzk17.model.hangjia.Feedback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DefaultItem {
    private String id;
    private String scene;
    /**
     * No constructor sets this, so it stays null until setType is called.
     */
    private ItemType type;
    private String avatar;
    private String msg;
    private Input input;
    private CellBtn cellBtn;
    private CellRadio cellRadio;
    private Choose choose;
    private Idea idea;
    private Option option;
    private AutoSend autoSend;
    /**
     * The index is kept as text and starts at "0", unlike takeoutIndex, which is an int.
     */
    private String index = "0";
    private String tip = "";//中心词标注
    private String arriveTime = "";//多久能到货
    private int arrival_timestamp = 0;//具体到货时间
    private String changeText = "";//是否替换文字说明
    private float allAmount = 0;//原材料价格
    private String recommendReason = "";
    /**
     * The three kinds are built with a label and two flags. Only the main kind gets true for both
     * flags, and the other two get false.
     */
    private MaterialKind zhuMaterialKind = new MaterialKind("主料", true, true);
    private MaterialKind fuMaterialKind = new MaterialKind("辅料", false, false);
    private MaterialKind zuoMaterialKind = new MaterialKind("佐料", false, false);
    /**
     * This list starts empty and is separate from the three kind fields above, so filling it does
     * not change them and changing them does not fill it.
     */
    private List<MaterialKind> mMaterialKinds = new ArrayList<>();
    private List<Cookbook> cookbookList = new ArrayList<>();
    private boolean isShowHealth = false;//营养摄入是否展开
    private List<Nutrient> nutrientList = new ArrayList<>();
    private List<EatGood> goodsList = new ArrayList<>();

    /**
     * Starts as an empty Feedback so readers can use it without a null check, until setFeedback
     * replaces it.
     */
    private Feedback feedback = new Feedback();
    /**
     * Unlike the other text fields, this one starts null, not "".
     */
    private String stores; //门店数
    private boolean hasAnimate = false;
    private String takeout = "";
    private int takeoutIndex = 0; //外卖索引
    private boolean isShowFashion = false;
    private boolean isShowComment = false;
    public boolean isFoodgodAnimate() {
        return foodgodAnimate;
    }

    public void setFoodgodAnimate(boolean foodgodAnimate) {
        this.foodgodAnimate = foodgodAnimate;
    }

    /**
     * Declared after its accessors, which is legal for Java fields, and defaults to false.
     */
    private boolean foodgodAnimate = false;

    public boolean isShowComment() {
        return isShowComment;
    }

    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    public boolean isShowFashion() {
        return isShowFashion;
    }

    public void setShowFashion(boolean showFashion) {
        isShowFashion = showFashion;
    }

    public boolean isHasAnimate() {
        return hasAnimate;
    }

    public void setHasAnimate(boolean hasAnimate) {
        this.hasAnimate = hasAnimate;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Input getInput() {
        return input;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public CellBtn getCellBtn() {
        return cellBtn;
    }

    public void setCellBtn(CellBtn cellBtn) {
        this.cellBtn = cellBtn;
    }

    public CellRadio getCellRadio() {
        return cellRadio;
    }

    public void setCellRadio(CellRadio cellRadio) {
        this.cellRadio = cellRadio;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getChangeText() {
        return changeText;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public float getAllAmount() {
        return allAmount;
    }

    public String getAllAmountStr() {
        // new BigDecimal(float) widens the value to its exact double, then rounds half-up to two
        // places. Example: 3.5f gives "3.50" and the default 0 gives "0.00".
        return "" + new BigDecimal(allAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setAllAmount(float allAmount) {
        this.allAmount = allAmount;
    }

    public MaterialKind getZhuMaterialKind() {
        return zhuMaterialKind;
    }

    public void setZhuMaterialKind(MaterialKind zhuMaterialKind) {
        this.zhuMaterialKind = zhuMaterialKind;
    }

    public MaterialKind getFuMaterialKind() {
        return fuMaterialKind;
    }

    public void setFuMaterialKind(MaterialKind fuMaterialKind) {
        this.fuMaterialKind = fuMaterialKind;
    }

    public MaterialKind getZuoMaterialKind() {
        return zuoMaterialKind;
    }

    public void setZuoMaterialKind(MaterialKind zuoMaterialKind) {
        this.zuoMaterialKind = zuoMaterialKind;
    }

    public int getArrival_timestamp() {
        return arrival_timestamp;
    }

    public void setArrival_timestamp(int arrival_timestamp) {
        this.arrival_timestamp = arrival_timestamp;
    }

    public List<Cookbook> getCookbookList() {
        return cookbookList;
    }

    public void setCookbookList(List<Cookbook> cookbookList) {
        // The given list is stored by reference, not copied, so later changes the caller makes to
        // it show through this item. The other list setters behave the same way.
        this.cookbookList = cookbookList;
    }

    public Choose getChoose() {
        return choose;
    }

    public void setChoose(Choose choose) {
        this.choose = choose;
    }

    public Idea getIdea() {
        return idea;
    }

    public void setIdea(Idea idea) {
        this.idea = idea;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public List<Nutrient> getNutrientList() {
        return nutrientList;
    }

    public void setNutrientList(List<Nutrient> nutrientList) {
        this.nutrientList = nutrientList;
    }

    public List<EatGood> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<EatGood> goodsList) {
        this.goodsList = goodsList;
    }

    public AutoSend getAutoSend() {
        return autoSend;
    }

    public void setAutoSend(AutoSend autoSend) {
        this.autoSend = autoSend;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public String getStores() {
        return stores;
    }

    public void setStores(String stores) {
        this.stores = stores;
    }

    public List<MaterialKind> getMaterialKinds() {
        return mMaterialKinds;
    }

    public void setMaterialKinds(List<MaterialKind> materialKinds) {
        // Replaces the list that starts empty. Passing null removes the non-null default that
        // readers of getMaterialKinds may expect.
        mMaterialKinds = materialKinds;
    }

    public boolean isShowHealth() {
        return isShowHealth;
    }

    public void setShowHealth(boolean showHealth) {
        isShowHealth = showHealth;
    }

    public String getTakeout() {
        return takeout;
    }

    public void setTakeout(String takeout) {
        this.takeout = takeout;
    }

    public int getTakeoutIndex() {
        return takeoutIndex;
    }

    public void setTakeoutIndex(int takeoutIndex) {
        this.takeoutIndex = takeoutIndex;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    private boolean isExpand = false;//标记私厨是否展开

    @Override
    public String toString() {
        // Nested objects and lists are printed through their own toString. isShowHealth, takeout,
        // takeoutIndex, isShowFashion, isShowComment and foodgodAnimate are not included in the
        // output.
        return "DefaultItem{" +
                "id='" + id + '\'' +
                ", scene='" + scene + '\'' +
                ", type=" + type +
                ", avatar='" + avatar + '\'' +
                ", msg='" + msg + '\'' +
                ", input=" + input +
                ", cellBtn=" + cellBtn +
                ", cellRadio=" + cellRadio +
                ", choose=" + choose +
                ", idea=" + idea +
                ", option=" + option +
                ", autoSend=" + autoSend +
                ", index='" + index + '\'' +
                ", tip='" + tip + '\'' +
                ", arriveTime='" + arriveTime + '\'' +
                ", arrival_timestamp=" + arrival_timestamp +
                ", changeText='" + changeText + '\'' +
                ", allAmount=" + allAmount +
                ", recommendReason='" + recommendReason + '\'' +
                ", zhuMaterialKind=" + zhuMaterialKind +
                ", fuMaterialKind=" + fuMaterialKind +
                ", zuoMaterialKind=" + zuoMaterialKind +
                ", mMaterialKinds=" + mMaterialKinds +
                ", cookbookList=" + cookbookList +
                ", nutrientList=" + nutrientList +
                ", goodsList=" + goodsList +
                ", feedback=" + feedback +
                ", stores='" + stores + '\'' +
                ", hasAnimate=" + hasAnimate +
                ", isExpand=" + isExpand+
                '}';
    }
}
