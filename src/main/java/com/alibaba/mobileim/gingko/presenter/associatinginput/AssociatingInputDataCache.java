/*
 * Keeps an in-memory map from seller nick to AssociatingInputDBModel, held by one shared instance.
 * initCache must run first: it stores the account and loads up to 30 rows from the content
 * provider on a background thread. addItem writes to both the map and the provider, while getItem
 * and needRequest read only the map.
 */
package com.alibaba.mobileim.gingko.presenter.associatinginput;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.mobileim.lib.model.associatinginput.AssociatingInputDBModel;
import com.alibaba.mobileim.lib.model.datamodel.DataBaseUtils;
import com.alibaba.mobileim.lib.model.provider.AssociatingInputContract;
import com.alibaba.mobileim.lib.presenter.account.Account;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

public class AssociatingInputDataCache{
	
	/**
	 * Keyed by seller nick, so a later entry for the same nick replaces the earlier one.
	 */
	private final Map<String, AssociatingInputDBModel> inputDaoCache = new HashMap<String, AssociatingInputDBModel>();
	/**
	 * Equals 86,400,000, the number of milliseconds in one day.
	 */
	public static final int MIN_REQUEST_INTERVAL = 1000 * 60 * 60 * 24;
	private AssociatingInputDataCache() {
	}

	public static AssociatingInputDataCache getInstance() {
	     return AssociatingInputDataCacheHolder.INSTANCE;
	}
	private Account account;
	private boolean hasInited;

	public static class AssociatingInputDataCacheHolder {
		public static AssociatingInputDataCache INSTANCE = new AssociatingInputDataCache();
	}
	
	/**
	 * Returns at once and the map fills later, so lookups made right after this call may find no
	 * entry yet.
	 */
	void initCache(final Account account) {
		this.account = account;
		WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = null;
				try {
					cursor = DataBaseUtils.doContentResolverQueryWrapper(SysUtil.sApp, AssociatingInputContract.CONTENT_URI,
							account.getLid(), null, null, null, "lastRequestTime limit 30");
					if (cursor == null) {
						return;
					}
					if (!cursor.moveToFirst()) {
						return;
					}
					// Any exception ends the loop, and rows read before it stay in the map.
					do {
						AssociatingInputDBModel dbModel = new AssociatingInputDBModel(cursor);
						inputDaoCache.put(dbModel.getSellerNick(),dbModel);
					} while (cursor.moveToNext());
				} catch (Exception e) {
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

			}
		});
		
	}

	
	/**
	 * To add the dao to cache
	 * and save the dao to db
	 */
	public void addItem(String sellerNick, AssociatingInputDBModel dao) {
		if (TextUtils.isEmpty(sellerNick)) {
			return;
		}

		synchronized (inputDaoCache) {
			inputDaoCache.put(sellerNick, dao);
		}
		// account is set only by initCache, so before that call the item is kept in memory and not
		// written to the provider.
		if (account != null) {
			DataBaseUtils.insertValue(SysUtil.sApp, AssociatingInputContract.CONTENT_URI, account.getLid(), dao.getContentValues()); 
		}
		
	}

	
	/**
	 * Get the dao by seller nick
	 */
	public AssociatingInputDBModel getItem(final String sellerNick) {
		if (TextUtils.isEmpty(sellerNick)) {
			return null;
		}
		synchronized (inputDaoCache) {
			return inputDaoCache.get(sellerNick);
		}

	}


	/**
	 * need request server when the dao does not exist, is enabled,
	 * or is not enabled but its request interval has passed
	 */
	public boolean needRequest(String sellerNick) {
		boolean resultTag = false;
		// With no account this always answers false.
		if (account != null) {
			AssociatingInputDBModel dao = getItem(sellerNick);
			if (dao != null && dao.isEnable()) {
				resultTag = true;
			}else if (dao == null || (!dao.isEnable() && (account.getServerTime()-dao.getLastRequestTime() > dao.getRequestInterval()))) {
				resultTag = true;
			}
		}
		return resultTag;
	}

	
}
