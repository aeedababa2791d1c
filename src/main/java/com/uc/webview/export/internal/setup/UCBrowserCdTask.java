/*
 * Drives config setup for a context. It initialises ConfigManager and, only when that is enabled,
 * CdHelper. It then sends a "ucbrowser_cd" StatRequest whose answer decides whether defaults are
 * applied or the UCBrowser_CD key is removed. Afterwards it loads stored config and applies any
 * non-empty string returned by ApiInvoker.invoke. It then notifies with null every allowed key
 * that has a callback but is still unresolved, and commits last, after all of these steps.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.ApiInvoker;
import com.uc.webview.export.internal.config.CdHelper;
import com.uc.webview.export.internal.config.ConfigFilter;
import com.uc.webview.export.internal.config.ConfigManager;
import com.uc.webview.export.internal.config.ConfigRegistry;
import com.uc.webview.export.internal.config.StatRequest;
import com.uc.webview.export.internal.utility.StringUtils2;

import java.util.Map;

public final class UCBrowserCdTask extends UCSubSetupTask<UCBrowserCdTask, UCBrowserCdTask> {
   private boolean callbackReceived = false;

   @Override
   public final void run() {
      Context context = (Context)this.mOptions.get("CONTEXT");
      if(context != null) {
         ConfigManager.init();
         if(ConfigManager.isEnabled()) {
            CdHelper.init(context);
            this.callbackReceived = false;
            StatRequest request = new StatRequest("ucbrowser_cd", "true", (Context)null, new ValueCallback() {
               public final void onReceiveValue(Object value) {
                  new StringBuilder("ucbrowser_cd onReceiveValue value: ").append(value);
                  UCBrowserCdTask.this.callbackReceived = true;
                  // When UCBrowser_CD has no value, a true answer applies defaults; when it has
                  // one, an explicit false removes it. A null answer leaves config unchanged in
                  // both branches.
                  if(ConfigManager.getInstance().getValue(ConfigManager.ConfigKey.UCBrowser_CD) == null) {
                     if(value != null && ((Boolean)value).booleanValue()) {
                        ConfigManager.getInstance();
                        ConfigManager.applyDefault();
                     }
                  } else if(value != null && !((Boolean)value).booleanValue()) {
                     ConfigManager.getInstance().remove(ConfigManager.ConfigKey.UCBrowser_CD);
                  }

               }
            });
            ConfigManager.getInstance().register("ucbrowser_cd", request);
            request.execute();
            // No answer arrived while executing the request
            if(!this.callbackReceived) {
               ConfigManager.getInstance();
               ConfigManager.applyDefault();
            }

            ConfigManager.getInstance().load();
            String config = (String)ApiInvoker.invoke(10047, new Object[0]);
            if(!StringUtils2.isEmpty(config)) {
               ConfigManager.getInstance().apply(config);
            }

            // Callbacks of allowed keys that got no value yet are notified with null
            for(Map.Entry<String, ConfigRegistry.Item> entry : ConfigRegistry.entries.entrySet()) {
               if(ConfigFilter.isAllowed(entry.getKey()) && !ConfigManager.getInstance().isResolved(entry.getKey()) && ConfigManager.getInstance().getCallback(entry.getKey()) != null) {
                  ConfigManager.getInstance().getCallback(entry.getKey()).onReceiveValue(null);
               }
            }

            // If the callback found here is this request's own callback, calling it with null only
            // sets callbackReceived; with null, neither of its branches changes config.
            if(ConfigFilter.isAllowed("ucbrowser_cd") && !ConfigManager.getInstance().isResolved("ucbrowser_cd") && ConfigManager.getInstance().getCallback("ucbrowser_cd") != null) {
               ConfigManager.getInstance().getCallback("ucbrowser_cd").onReceiveValue(null);
            }

            ConfigManager.getInstance().commit();
         }

      }
   }
}
