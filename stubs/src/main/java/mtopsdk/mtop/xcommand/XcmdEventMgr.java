// Stand-in for the mtop gateway SDK's server-command hub. The in-process server sends no
// commands, so a registered listener is never called.
package mtopsdk.mtop.xcommand;

public class XcmdEventMgr {
    private static final XcmdEventMgr INSTANCE = new XcmdEventMgr();

    public static XcmdEventMgr getInstance() {
        return INSTANCE;
    }

    public void addOrangeXcmdListener(NewXcmdListener listener) {
    }
}
