// Stand-in for the network SDK's plain GET request of a URL.
package anetwork.channel.entity;

import anetwork.channel.Request;

public class RequestImpl implements Request {
    private final String url;

    public RequestImpl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
