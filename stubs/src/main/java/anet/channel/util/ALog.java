// Stand-in for the network channel library (anet.channel.util): its log switch (nothing is logged to tlog).
package anet.channel.util;

public class ALog {
    public static void setUseTlog(boolean useTlog) {
    }
}
