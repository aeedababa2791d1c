// Stand-in for the network channel library (anet.channel.util): its log switch.
package anet.channel.util;

public class ALog {
    private static boolean sUseTlog;

    public static void setUseTlog(boolean useTlog) {
        sUseTlog = useTlog;
    }
}
