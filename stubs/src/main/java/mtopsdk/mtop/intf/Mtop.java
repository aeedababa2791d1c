// Stand-in for the mtop gateway SDK's entry point. It keeps the signed-in session (sid, user id,
// nick) and builds calls that MtopBuilder hands to the in-process server
// (com.taobao.xlab.yzk17.server.Server).
package mtopsdk.mtop.intf;

import android.content.Context;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.global.SDKConfig;

public class Mtop {
    private static final Mtop INSTANCE = new Mtop();

    volatile String sid;
    volatile String userId;
    volatile String nick;

    public static Mtop instance(Context context) {
        return INSTANCE;
    }

    public static Mtop instance(Context context, String ttid) {
        if (ttid != null) {
            SDKConfig.getInstance().ttid = ttid;
        }
        return INSTANCE;
    }

    public static void setAppKeyIndex(int onlineIndex, int dailyIndex) {
        MtopSetting.setAppKeyIndex(onlineIndex, dailyIndex);
    }

    /**
     * The ttid argument is ignored here; the real mtop SDK sends this call with it.
     */
    public MtopBuilder build(IMTOPDataObject request, String ttid) {
        return new MtopBuilder(this, request);
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(this, request);
    }

    /** Called by the sign-in SDK when a user signs in: later calls carry this user. */
    public void registerSessionInfo(String sid, String userId, String nick) {
        this.sid = sid;
        this.userId = userId;
        this.nick = nick;
    }

    public void logout() {
        registerSessionInfo(null, null, null);
    }

    public void logSwitch(boolean open) {
    }

    public void switchEnvMode(EnvModeEnum envMode) {
        SDKConfig.getInstance().envMode = envMode;
    }
}
