// Stand-in for the scanner SDK's code kinds.
package com.taobao.ma.common.result;

public enum MaType {
    PRODUCT, QR, EXPRESS, MEDICINE, TB_ANTI_FAKE, TB_4G, GEN3
}
