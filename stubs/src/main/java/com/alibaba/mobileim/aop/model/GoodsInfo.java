// Stand-in for the IM SDK's goods card info.
package com.alibaba.mobileim.aop.model;

public class GoodsInfo {
}
