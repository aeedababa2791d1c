/*
 * Runs a setup step that, given a context and a true result from UCMPackageInfo.invoke, registers
 * an "act_push" StatRequest with ConfigManager and executes it. The request's callback records
 * that an answer arrived and emits a stat when that answer is true. After execute returns, a
 * second stat is emitted only when no answer arrived and defaultCfg is set.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.config.ConfigManager;
import com.uc.webview.export.internal.config.StatRequest;
import com.uc.webview.export.internal.interfaces.IWaStat;
import com.uc.webview.export.internal.utility.Log;

public final class ActivatePushProcessTask extends UCSubSetupTask<ActivatePushProcessTask, ActivatePushProcessTask> {
   private static boolean defaultCfg = false;
   /**
    * Reset before each request and set by the callback, so after execute it tells whether the
    * callback ran before execute returned.
    */
   private boolean callbackReceived;

   @Override
   public final void run() {
      Context context = (Context)this.mOptions.get("CONTEXT");
      if(context == null) {
         Log.d("ActivatePushProcessTask", "check falure!");
      } else if(!((Boolean)UCMPackageInfo.invoke(10026, new Object[]{context})).booleanValue()) {
         Log.d("ActivatePushProcessTask", "UCBrowser not installed!");
      } else {
         this.callbackReceived = false;
         StatRequest request = new StatRequest("act_push", "true", context.getApplicationContext(), new ValueCallback() {
            public final void onReceiveValue(Object value) {
               Log.d("ActivatePushProcessTask", "onReceiveValue value: " + value);
               ActivatePushProcessTask.this.callbackReceived = true;
               // A null value counts as false, so no stat is emitted for it; any non-null value is
               // cast to Boolean.
               if(value != null && ((Boolean)value).booleanValue()) {
                  IWaStat.WaStat.stat("sdk_act_pp_ucm_cd");
               }

            }
         });
         ConfigManager.getInstance().register("act_push", request);
         request.execute();
         // No answer arrived while executing the request
         if(!this.callbackReceived && defaultCfg) {
            IWaStat.WaStat.stat("sdk_act_pp_default_cfg");
         }

      }
   }
}
