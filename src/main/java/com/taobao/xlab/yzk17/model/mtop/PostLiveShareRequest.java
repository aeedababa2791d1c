/*
 * Mutable mtop request bean describing one share: user nick, item and trade ids, share type,
 * price, title, picture URL and comment. These sit alongside the API name, version and flag
 * fields. Each parameter is independent and has its own setter, none is validated or derived from
 * another, and the string fields stay null until set.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PostLiveShareRequest implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.zhibo.postliveshare";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;

	private String userNick;

	/**
	 * itemId and tradeId are primitive longs, so unset ones read as 0 rather than null.
	 */
	private long itemId;

	private long tradeId;

	private String shareType;

	/**
	 * Stored as a binary double, so a price such as 0.1 is held only approximately; no rounding or
	 * currency handling is done here.
	 */
	private double price;

	private String title;

	/**
	 * Plain string; this class does not check that it is a well-formed URL.
	 */
	private String pictUrl;

	private String comment;


	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		this.NEED_SESSION = nEED_SESSION;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public long getTradeId() {
		return tradeId;
	}

	public void setTradeId(long tradeId) {
		this.tradeId = tradeId;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPictUrl() {
		return pictUrl;
	}

	public void setPictUrl(String pictUrl) {
		this.pictUrl = pictUrl;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
