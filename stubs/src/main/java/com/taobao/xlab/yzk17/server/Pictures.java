// Part of the stand-in of the app's server: where the pictures users upload are read. The
// object-storage stand-in keeps each upload under the app's cache folder (oss/<bucket>/<key>); a
// plain HTTP GET on the loopback answers that file (an image-processing suffix "@..." as in the
// app's thumbnail URLs is ignored), so the app opens a saved picture's URL as it would the
// storage's address, with HttpURLConnection or the image loader. The addresses the app and the
// catalogue name on ".example" (and ".example.com") hosts come here too: a proxy selector set when
// the server starts sends their plain-HTTP requests to this server, as it does any plain-HTTP path
// in the bucket ("/xlab-yzk/<key>", whatever the host), and this server answers the stored upload
// whose key the path ends with (".../media/<key>"), and any other address one placeholder picture.
package com.taobao.xlab.yzk17.server;

import android.app.ActivityThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

class Pictures {
    static final String BUCKET = "xlab-yzk";
    private static ServerSocket socket;
    /** A 16x16 PNG: a grey square on a paler ground. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAGklEQVR42mN4RyJgoKOGM3jBqIbho2HQJD4AjMiiR290PLEAAAAASUVORK5CYII=");

    /** Sends plain-HTTP requests for the ".example" hosts or the bucket to this server; others go as before. */
    static void route() {
        Proxy here;
        try {
            here = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ProxySelector others = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "http".equals(uri.getScheme()) && (String.valueOf(uri.getHost()).matches(".*\\.example(\\.com)?")
                        || String.valueOf(uri.getPath()).startsWith("/" + BUCKET + "/"))
                        ? Collections.singletonList(here) : others.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                others.connectFailed(uri, address, e);
            }
        });
    }

    /** The stored upload of this key. */
    static File file(String key) {
        return new File(ActivityThread.currentApplication().getCacheDir(), "oss/" + BUCKET + "/" + key);
    }

    /** The address that answers the stored upload of this key. */
    static String url(String key) throws IOException {
        return "http://127.0.0.1:" + port() + "/" + BUCKET + "/" + key;
    }

    /** The loopback port this server answers on; it starts on first use. */
    private static synchronized int port() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread serving = new Thread(Pictures::serve, "pictures");
            serving.setDaemon(true);
            serving.start();
        }
        return socket.getLocalPort();
    }

    private static void serve() {
        while (true) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                // Only the path is taken from the request line and the method is never checked, so
                // a HEAD request also gets the whole body here, whereas an HTTP server answers
                // HEAD with headers only.
                String[] request = String.valueOf(in.readLine()).split(" ");
                for (String line = in.readLine(); line != null && !line.isEmpty(); ) line = in.readLine();
                String path = request.length > 1 ? URLDecoder.decode(request[1].replaceAll("@.*$", ""), "UTF-8") : "";
                // the key: the longest end of the path ("http://host/media/<key>", "/xlab-yzk/<key>") that is stored
                while (!file(path).isFile() && path.contains("/")) path = path.substring(path.indexOf('/') + 1);
                File file = file(path);
                OutputStream out = client.getOutputStream();
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : PLACEHOLDER;
                String type = file.isFile() ? URLConnection.guessContentTypeFromName(file.getName()) : "image/png";
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                        + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // the reader went away (or no app is up between tests); serve the next one
            }
        }
    }
}
