/*
 * Callback for a UCSetupTask: logs each value, forwards it to access$7500, then calls access$7800
 * in every case.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.utility.Log;

final class UCSetupTask$4 implements ValueCallback<Object> {
   final UCSetupTask task;

   UCSetupTask$4(UCSetupTask setupTask) {
      this.task = setupTask;
   }

   @Override
   public final void onReceiveValue(Object value) {
      Log.d("UCSetupTask", "print_log onReceiveValue value: " + value);
      // Null becomes (false, true); a Boolean b becomes (true, b).
      if(value != null) {
         UCSetupTask.access$7500(this.task, true, ((Boolean)value).booleanValue());
      } else {
         UCSetupTask.access$7500(this.task, false, true);
      }

      UCSetupTask.access$7800(this.task);
   }
}
