// Stand-in for the IM SDK's "open a shop chat" action parser.
package com.alibaba.mobileim.extra.action;

public class p2sconversation {
}
