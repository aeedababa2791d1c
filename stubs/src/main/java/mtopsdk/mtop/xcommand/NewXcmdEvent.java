// Stand-in for the mtop gateway SDK's server command: a "key=value&..." string.
package mtopsdk.mtop.xcommand;

public class NewXcmdEvent {
    private final String value;

    public NewXcmdEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
