package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The signed-in user's step summary: the last five days, distance, medals and challenge counts.
 */
public class GetSportDetailRequest implements IMTOPDataObject {

	// 当前API的名称
	private String API_NAME = "mtop.tao.guard.pedometer.getSportDetail";
	// API版本号
	private String VERSION = "1.0";
	// 是否需要ECODE鉴权
	private boolean NEED_ECODE = true;
	// 是否需要授权信息
	private boolean NEED_SESSION = false;
}
