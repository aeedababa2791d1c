// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): emulator check.
package com.taobao.wireless.security.sdk.simulatordetect;

public interface ISimulatorDetectComponent {
    boolean isSimulator();
}
