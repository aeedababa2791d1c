package com.alibaba.mobileim.qui_res;

public final class R {
}
