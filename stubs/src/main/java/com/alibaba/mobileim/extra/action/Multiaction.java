// Stand-in for the IM SDK's multiple-action parser.
package com.alibaba.mobileim.extra.action;

public class Multiaction {
}
