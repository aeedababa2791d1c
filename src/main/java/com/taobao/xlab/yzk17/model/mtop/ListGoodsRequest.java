/*
 * Describes one paged goods-list call with the same per-instance API name, version and ecode and
 * session flags as the other mtop requests, followed by the paging query.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 商品列表：按类型分页，startTime 为首页第一条的时间
 */
public class ListGoodsRequest implements IMTOPDataObject {

	private String		API_NAME = "mtop.tao.guard.cart.listGoods";
	private String		VERSION = "1.0";
	private boolean		NEED_ECODE = true;
	private boolean		NEED_SESSION = false;

	private int		type;
	/**
	 * pageSize and pageNo default to 0 and are sent as given. Nothing here checks that they are
	 * positive or says whether page numbers start at 0 or 1.
	 */
	private int		pageSize;
	private int		pageNo;
	/**
	 * startTime is an unparsed string that stays null until set.
	 */
	private String		startTime;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
