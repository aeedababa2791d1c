// Stand-in for the user-track analytics SDK (com.ut.mini.crashhandler): the app's crash listener type.
package com.ut.mini.crashhandler;

public interface IUTCrashCaughtListner {
}
