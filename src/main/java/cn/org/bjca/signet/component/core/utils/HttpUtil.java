/*
 * Posts a JSON body to the signing server and returns the reply's text, turning every failure into
 * a SignetApiException with a readable message. The base address comes from ShareStoreUtil, and
 * its "" for a missing key is what triggers the fallback to the system property.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls the signing server. Its base address is the SDK setting SERV_URL, else the system property
 * signet.server.url, else this machine.
 */
public class HttpUtil implements CoreConstsInterface.ServInterfaceConst {

    /** POSTs json to the server's path and returns the reply's body; a failure is a SignetApiException. */
    public static String postRequest(Context context, String path, String json) throws SignetApiException {
        String base = ShareStoreUtil.getInfo(context, SERV_URL);
        // Base and path are joined with no separator, which relies on the base ending with "/".
        if (base.isEmpty()) {
            base = System.getProperty(SERV_URL_PROPERTY, "http://127.0.0.1:18080/");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            try {
                // Each wait is 15 seconds; running out raises an IOException, which is reported as
                // a connection failure.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Closing the stream finishes the body before the status is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Any status other than 200 fails, even another 2xx. This exception is not an
                // IOException, so it passes the catch below unchanged while the finally still
                // disconnects.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new SignetApiException("服务器错误: HTTP " + status);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, and that ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    return new String(body.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Connection, timeout and stream errors keep their own message after a fixed prefix.
            throw new SignetApiException("网络连接失败: " + e.getMessage());
        }
    }
}
