// Stand-in for the IM SDK's head image loader handed to custom message views.
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
