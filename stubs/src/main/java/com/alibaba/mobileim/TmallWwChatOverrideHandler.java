// Stand-in for the IM SDK's chat link handler for the second shop domain.
package com.alibaba.mobileim;

class TmallWwChatOverrideHandler extends TbWwChatOverrideHandler {
    @Override
    protected String host() {
        return "webww.tmall.com";
    }
}
