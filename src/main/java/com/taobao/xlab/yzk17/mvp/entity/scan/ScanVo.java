/*
 * Basic information about a scanned product: two flags, barcode, title, spec, manufacturer, lists
 * of AuctionVo and AdditiveVo, and an optional AddScanTo with the details entered afterwards.
 * Accessors only read and write the fields.
 */
package com.taobao.xlab.yzk17.mvp.entity.scan;

import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;

import java.util.ArrayList;

/**
 * 扫描商品基本信息
 */

public class ScanVo {

    private boolean food;
    private boolean check;
    /**
     * barcode and title start as "", but spec and brandAuthor start as null, so those two need
     * null checks before use.
     */
    private String barcode = "";
    private String title = "";
    private String spec;
    private String brandAuthor;//厂商
    /**
     * Both lists start empty, yet the setters store whatever reference they get, null included.
     * The getters hand back the live list, so edits made by callers change this object.
     */
    private ArrayList<AuctionVo> auctionList = new ArrayList<>();
    private ArrayList<AdditiveVo> additiveList = new ArrayList<>();

    /**
     * addScanTo stays null until setAddScanTo is called.
     */
    private AddScanTo addScanTo;

    public boolean isFood() {
        return food;
    }

    public void setFood(boolean food) {
        this.food = food;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBrandAuthor() {
        return brandAuthor;
    }

    public void setBrandAuthor(String brandAuthor) {
        this.brandAuthor = brandAuthor;
    }

    public ArrayList<AuctionVo> getAuctionList() {
        return auctionList;
    }

    public void setAuctionList(ArrayList<AuctionVo> auctionList) {
        this.auctionList = auctionList;
    }

    public ArrayList<AdditiveVo> getAdditiveList() {
        return additiveList;
    }

    public void setAdditiveList(ArrayList<AdditiveVo> additiveList) {
        this.additiveList = additiveList;
    }

    public AddScanTo getAddScanTo() {
        return addScanTo;
    }

    public void setAddScanTo(AddScanTo addScanTo) {
        this.addScanTo = addScanTo;
    }

    @Override
    public String toString() {
        // Relies on the toString of each list element and of addScanTo; a null field prints as
        // "null".
        return "ScanVo{" +
                "food=" + food +
                ", check=" + check +
                ", barcode='" + barcode + '\'' +
                ", title='" + title + '\'' +
                ", spec='" + spec + '\'' +
                ", brandAuthor='" + brandAuthor + '\'' +
                ", auctionList=" + auctionList +
                ", additiveList=" + additiveList +
                ", addScanTo=" + addScanTo +
                '}';
    }
}
