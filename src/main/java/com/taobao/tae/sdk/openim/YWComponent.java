/*
 * Plugin lifecycle hook that, on start, reads the aliwxEnable setting (default true). When the
 * setting is on, it hands the Android application to the IM utilities, initialises IM-based login
 * with the app context, and connects the channel adapter to the open-account scoped session
 * service before registering that adapter with the channel. stop does nothing.
 */
package com.taobao.tae.sdk.openim;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWChannelAdapter;
import com.alibaba.mobileim.login.LoginByIM;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;
import com.alibaba.sdk.android.session.SessionService;
import com.alibaba.wxlib.util.SysUtil;

import java.util.Collections;
import java.util.Map;

public class YWComponent implements PluginLifecycleAdapter {

  /**
   * Filter selecting the open account scoped {@link SessionService}.
   */
  public static final Map<String, String> OPEN_ACCOUNT_SCOPE_FILTER = Collections.singletonMap(
      "scope", "OpenAccount");

  private AppContext mAppContext;
  private boolean aliwxEnable;

  @Override
  public void start(AppContext appContext, PluginContext pluginContext)
      throws PluginLifecycleException {
    mAppContext = appContext;
    aliwxEnable =
        pluginContext.getPluginConfigurations().getBooleanValue("aliwxEnable", true);
    if (aliwxEnable) {
      SysUtil.setApplication(appContext.getAndroidContext());
      LoginByIM.getInstance().init(mAppContext);
      YWChannelAdapter.getInstance().setSesssionService(getSessionService());
      YWChannel.setOpenAccountAdapter(YWChannelAdapter.getInstance());
    }
  }

  @Override
  public void stop(AppContext appContext, PluginContext pluginContext)
      throws PluginLifecycleException {

  }

  /**
   * Returns null before start has stored the app context; otherwise looks the service up by its
   * class together with the open-account scope filter.
   */
  private SessionService getSessionService() {
    return mAppContext == null ? null : (SessionService) mAppContext.getService(SessionService.class,
        OPEN_ACCOUNT_SCOPE_FILTER);
  }

}
