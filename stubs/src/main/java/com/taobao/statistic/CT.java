// Stand-in for the statistics SDK (com.taobao.statistic): control types of a click.
package com.taobao.statistic;

public enum CT {
    Button
}
