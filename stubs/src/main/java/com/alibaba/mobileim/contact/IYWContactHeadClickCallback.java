// Stand-in for the IM SDK's (older) head click callback.
package com.alibaba.mobileim.contact;

public interface IYWContactHeadClickCallback {
}
