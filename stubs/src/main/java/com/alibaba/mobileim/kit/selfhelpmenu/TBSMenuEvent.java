// Stand-in for the IM SDK's menu click tracking: analytics accept and drop.
package com.alibaba.mobileim.kit.selfhelpmenu;

public class TBSMenuEvent {
    public static void doCustomClickEvent(String pageName, String event, String sellerNick) {
    }
}
