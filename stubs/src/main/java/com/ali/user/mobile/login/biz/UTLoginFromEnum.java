// Stand-in for the AliUser SDK's analytics "from" values (com.ali.user.mobile.login.biz.UTLoginFromEnum).
package com.ali.user.mobile.login.biz;

public enum UTLoginFromEnum {
    login, emailReg, mobileReg
}
