// Stand-in for the mtop gateway SDK's server-command listener.
package mtopsdk.mtop.xcommand;

public interface NewXcmdListener {
    void onEvent(NewXcmdEvent event);
}
