// Stand-in for the network SDK's fetcher: an HTTP GET through HttpURLConnection. A failed
// connection answers status -1 with the error as its description.
package anetwork.channel.degrade;

import android.content.Context;

import anetwork.channel.Network;
import anetwork.channel.Request;
import anetwork.channel.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DegradableNetwork implements Network {
    public DegradableNetwork(Context context) {
    }

    @Override
    public Response syncSend(Request request, Object context) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int status = conn.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                in.close();
            }
            return response(status, conn.getResponseMessage(), body.toByteArray(), conn.getHeaderFields());
        } catch (Exception e) {
            return response(-1, String.valueOf(e), null, Collections.<String, List<String>>emptyMap());
        }
    }

    private static Response response(final int status, final String desc, final byte[] data,
                                     final Map<String, List<String>> headers) {
        return new Response() {
            public int getStatusCode() {
                return status;
            }

            public String getDesc() {
                return desc;
            }

            public byte[] getBytedata() {
                return data;
            }

            public Map<String, List<String>> getConnHeadFields() {
                return headers;
            }
        };
    }
}
