// Stand-in for the network SDK's request: the URL to fetch.
package anetwork.channel;

public interface Request {
    String getUrl();
}
