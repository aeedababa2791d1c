// Stand-in for the network SDK's synchronous fetch.
package anetwork.channel;

public interface Network {
    Response syncSend(Request request, Object context);
}
