// Stand-in for the AliUser SDK's debug switch (com.ali.user.mobile.app.init.Debuggable).
package com.ali.user.mobile.app.init;

public class Debuggable {
    public static boolean isDebug() {
        return false;
    }
}
