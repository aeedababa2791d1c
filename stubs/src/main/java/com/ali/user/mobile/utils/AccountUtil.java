// Stand-in for the AliUser SDK's account masking (com.ali.user.mobile.utils.AccountUtil):
// hides the middle of a shown account name.
package com.ali.user.mobile.utils;

public class AccountUtil {
    public static String hideAccount(String account) {
        if (account == null || account.length() < 3) {
            return account;
        }
        int keep = account.length() / 3;
        StringBuilder sb = new StringBuilder(account.substring(0, keep));
        for (int i = keep; i < account.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(account.substring(account.length() - keep)).toString();
    }
}
