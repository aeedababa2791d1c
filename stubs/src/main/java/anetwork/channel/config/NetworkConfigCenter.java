// Stand-in for the network SDK's switches; DegradableNetwork fetches the URL as given.
package anetwork.channel.config;

public class NetworkConfigCenter {
    public static void setSSLEnabled(boolean enabled) {
    }
}
