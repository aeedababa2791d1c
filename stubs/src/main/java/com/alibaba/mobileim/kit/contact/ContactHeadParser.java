// Stand-in for the IM SDK's head image parser handed to message views.
package com.alibaba.mobileim.kit.contact;

public class ContactHeadParser {
}
