// Part of the stand-in of the app's server: where the pictures users upload are read. The
// object-storage stand-in keeps each upload under the app's cache folder (oss/<bucket>/<key>); a
// plain HTTP GET on the loopback answers that file (an image-processing suffix "@..." as in the
// app's thumbnail URLs is ignored), so the app opens a saved picture's URL as it would the
// storage's address, with HttpURLConnection or the image loader.
package com.taobao.xlab.yzk17.server;

import android.app.ActivityThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;

class Pictures {
    static final String BUCKET = "xlab-yzk";
    private static ServerSocket socket;

    /** The stored upload of this key. */
    static File file(String key) {
        return new File(ActivityThread.currentApplication().getCacheDir(), "oss/" + BUCKET + "/" + key);
    }

    /** The address that answers the stored upload of this key. */
    static synchronized String url(String key) throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread serving = new Thread(Pictures::serve, "pictures");
            serving.setDaemon(true);
            serving.start();
        }
        return "http://127.0.0.1:" + socket.getLocalPort() + "/" + BUCKET + "/" + key;
    }

    private static void serve() {
        while (true) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                String[] request = String.valueOf(in.readLine()).split(" ");
                for (String line = in.readLine(); line != null && !line.isEmpty(); ) line = in.readLine();
                String path = request.length > 1 ? URLDecoder.decode(request[1].replaceAll("@.*$", ""), "UTF-8") : "";
                String prefix = "/" + BUCKET + "/";
                File file = path.startsWith(prefix) ? file(path.substring(prefix.length())) : null;
                OutputStream out = client.getOutputStream();
                if (file == null || !file.isFile()) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                } else {
                    byte[] body = Files.readAllBytes(file.toPath());
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (type == null ? "application/octet-stream" : type)
                            + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                    out.write(body);
                }
                out.flush();
            } catch (IOException e) {
                // the reader went away; serve the next one
            }
        }
    }
}
