// Stand-in for the scanner SDK's parser of the vendor's own 4G code: zxing reads no such
// code, so it never names one.
package com.taobao.ma.qr.parser;

import com.google.zxing.Result;
import com.taobao.ma.analyze.api.MaResultParser;
import com.taobao.ma.common.result.MaResult;

public class Ma4GParSer implements MaResultParser {
    @Override
    public MaResult parse(Result result) {
        return null;
    }
}
