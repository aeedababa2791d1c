/*
 * Mutable holder for one home card: its fixed type, the latest server JSON, a list of chat
 * conversations and several display flags. Every field starts non-null or false, so a new card
 * reads as a Common, closed card with empty data. The setters store values without checks, so
 * setData(null) or setList(null) makes the matching getter return null.
 */
package com.taobao.xlab.yzk17.model;

import com.alibaba.mobileim.conversation.YWConversation;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 首页卡片：类型、服务端数据和卡片的展示状态
 */
public class CardEntity {

    /**
     * Common is the normal card; Collect and AutoCollect are folded to the header (by the user or
     * by the card itself); About shows the card's description; Dialog shows a server dialog.
     */
    public enum CardStatus {
        Common, Collect, AutoCollect, About, Dialog
    }

    /**
     * Set only by the constructor; a card never changes its type.
     */
    private CardItemType type;
    /**
     * Starts as an empty object, so getData() is not null before the first server response.
     */
    private JSONObject data = new JSONObject();
    private ArrayList<YWConversation> list = new ArrayList<>();
    /**
     * Starts at Common; the setter accepts any of the five states in any order.
     */
    private CardStatus cardStatus = CardStatus.Common;
    private boolean open = false;
    private boolean loading = false;
    private boolean loadDialog = false;
    private boolean detail = false;

    public CardEntity(CardItemType type) {
        this.type = type;
    }

    public CardItemType getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public ArrayList<YWConversation> getList() {
        return list;
    }

    public void setList(ArrayList<YWConversation> list) {
        this.list = list;
    }

    public CardStatus getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(CardStatus cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoadDialog() {
        return loadDialog;
    }

    public void setLoadDialog(boolean loadDialog) {
        this.loadDialog = loadDialog;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }
}
