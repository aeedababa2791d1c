/*
 * Android service that answers the system dump hook, for example from dumpsys, with named
 * commands. On creation it stores the application context and registers the file and preference
 * command objects with the shared DumpCenter2 registry. On a dump, the first argument names a
 * command; the registry gives the object that declares it, and reflection calls that object's
 * method of the same name.
 */
package com.alibaba.dumptool;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.dumptool.core.DumpCenter2;
import com.alibaba.dumptool.core.DumpCmdInterface;
import com.alibaba.dumptool.util.DumpContext;
import com.alibaba.dumptool.cmds.FileCmd;
import com.alibaba.dumptool.cmds.PrefsCmd;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Method;

public class DumpToolService extends Service {

    public DumpToolService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, so the
        // registration in onCreate runs again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DumpContext.context = this.getApplicationContext();
        DumpCenter2.INSTANCE.register(FileCmd.getInstance(this.getApplication()));
        DumpCenter2.INSTANCE.register(PrefsCmd.getInstance(this.getApplication()));
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        // With no arguments nothing is printed; otherwise args[0] is both the registry key and the
        // name of the method to call.
        if (args.length != 0) {
            String paramName = args[0];
            DumpCmdInterface cmdObj = (DumpCmdInterface) DumpCenter2.INSTANCE.getCommandsByName().get(paramName);

            if (cmdObj == null) {
                writer.println("包含dump命令(" + paramName + ")的DumpCmdInterface实例还未添加到DumpCenter, 或者是cmd命令有误!");
                return;
            }

            Method method;

            try {
                // The method must be declared on the command object's own class with parameters
                // (String[], PrintWriter), and it receives the full args, so args[0] is still the
                // command name. Any exception from the lookup or from the call itself prints the
                // same not-found message.
                method = cmdObj.getClass().getDeclaredMethod(paramName, String[].class,
                        PrintWriter.class);
                method.setAccessible(true);
                method.invoke(cmdObj, args, writer);
            } catch (Exception e) {
                writer.println("找不到方法名为:" + paramName + "的dump方法!");
            }
        }
    }
}
