// Stand-in for the AliUser SDK's history database helper (com.ali.user.mobile.db.LoginHistoryOperater);
// the login fragments hold one but nothing here records history.
package com.ali.user.mobile.db;

public class LoginHistoryOperater {
}
