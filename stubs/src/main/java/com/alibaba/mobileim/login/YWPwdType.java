// Stand-in for the IM SDK's password kinds.
package com.alibaba.mobileim.login;

public enum YWPwdType {
    password, havana_token
}
