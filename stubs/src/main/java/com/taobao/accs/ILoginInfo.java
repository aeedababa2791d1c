// Stand-in for the ACCS push channel SDK (com.taobao.accs): the signed-in user the channel reports.
package com.taobao.accs;

public interface ILoginInfo {
    String getSid();

    String getUserId();

    String getNick();

    String getEcode();

    String getHeadPicLink();

    String getSsoToken();

    boolean getCommentUsed();
}
