// Stand-in for the mtop gateway SDK's transport switches; the in-process server has no transport.
package mtopsdk.mtop.global;

public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public SwitchConfig setGlobalSpdySslSwitchOpen(boolean open) {
        return this;
    }

    public SwitchConfig setGlobalSpdySwitchOpen(boolean open) {
        return this;
    }
}
