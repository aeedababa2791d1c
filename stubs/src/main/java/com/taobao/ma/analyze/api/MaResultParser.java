// Stand-in for the scanner SDK's result parser: names the kind of a decoded code, or null when it isn't its kind.
package com.taobao.ma.analyze.api;

import com.google.zxing.Result;
import com.taobao.ma.common.result.MaResult;

public interface MaResultParser {
    MaResult parse(Result result);
}
