// Stand-in for the scanner SDK's bar code parser: retail codes are products, 20-digit codes
// starting with 8 are drug supervision codes, other bar codes are parcel numbers.
package com.taobao.ma.bar.parser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taobao.ma.analyze.api.MaResultParser;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;

public class MaBarParSer implements MaResultParser {
    @Override
    public MaResult parse(Result result) {
        BarcodeFormat format = result.getBarcodeFormat();
        String text = result.getText();
        if (format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX
                || format == BarcodeFormat.AZTEC || format == BarcodeFormat.PDF_417) {
            return null;
        }
        if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8
                || format == BarcodeFormat.UPC_A || format == BarcodeFormat.UPC_E) {
            return new MaResult(MaType.PRODUCT, text);
        }
        if (text.matches("8\\d{19}")) {
            return new MaResult(MaType.MEDICINE, text);
        }
        return new MaResult(MaType.EXPRESS, text);
    }
}
