// Stand-in for the AliUser SDK's account history store (com.ali.user.mobile.login.data.SecurityGuardManagerWraper).
// Nothing here records the accounts used, so the history is empty; there is no risk control to
// report page behaviour to, and no device key to encrypt with.
package com.ali.user.mobile.login.data;

import android.view.View;

import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;

import java.util.ArrayList;
import java.util.List;

public class SecurityGuardManagerWraper {

    public static LoginHistory getLoginHistory() {
        LoginHistory history = new LoginHistory();
        history.accountHistory = getHistoryAccounts();
        history.index = -1;
        return history;
    }

    public static List<HistoryAccount> getHistoryAccounts() {
        return new ArrayList<>();
    }

    public static HistoryAccount findHistoryAccount(long userId) {
        return null;
    }

    public static HistoryAccount matchHistoryAccount(String account) {
        return null;
    }

    public static void removeHistoryAccount(HistoryAccount account) {
    }

    public static String staticSafeEncrypt(String text) {
        return text;
    }

    public static void initPage(String page) {
    }

    public static void onControlClick(String page, String control) {
    }

    public static void onFocusChange(View view, String page, String control) {
    }

    public static void onKeyDown(View view, String page, String control) {
    }

    public static void onKeyPwdDown(View view, String page, String control) {
    }

    public static void onTouchScreen(View view, String page, String control) {
    }
}
