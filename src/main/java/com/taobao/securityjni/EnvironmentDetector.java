/*
 * Answers root and emulator checks by asking the SecurityGuardManager for the context on each call
 * for its root-detect or simulator-detect component and forwarding the question to it.
 */
package com.taobao.securityjni;

import android.content.ContextWrapper;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.rootdetect.IRootDetectComponent;
import com.taobao.wireless.security.sdk.simulatordetect.ISimulatorDetectComponent;

public class EnvironmentDetector {
    
    private ContextWrapper context;
    
    public EnvironmentDetector(ContextWrapper context) {
        this.context = context;
    }

    public boolean isRoot() {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
        IRootDetectComponent rootDetectComp = securityGuardManager.getRootDetectComp();
        // When the manager supplies no component the answer is false, so false does not tell a
        // negative check apart from an unavailable component.
        if (rootDetectComp != null) {
            return rootDetectComp.isRoot();
        }
        return false;
    }
    
    public boolean isSimulator() {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
        ISimulatorDetectComponent simulatorDetectComp = securityGuardManager.getSimulatorDetectComp();
        if (simulatorDetectComp != null) {
            return simulatorDetectComp.isSimulator();
        }
        return false;
    }
}
