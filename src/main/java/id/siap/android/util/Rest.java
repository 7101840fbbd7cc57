/*
 * Sends plain HTTP calls and returns the whole response body as a string. get and post each open
 * their own connection, and both hand it to read, which checks the status, reads the body and
 * always disconnects. One shared instance is handed out by getInstance.
 */
package id.siap.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain HTTP calls without a token: GET, and POST with a form-urlencoded UTF-8 body. A non-2xx
 * status is thrown as an IOException.
 */
public class Rest {

    /**
     * Made lazily by getInstance; the class keeps no other state, so every call shares this one
     * object.
     */
    private static Rest instance;

    /**
     * synchronized so two threads that call at once still get the same instance.
     */
    public static synchronized Rest getInstance() {
        if (instance == null)
            instance = new Rest();
        return instance;
    }

    /**
     * The connection keeps HttpURLConnection's default method, GET.
     */
    public Response get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        return read(conn);
    }

    public Response post(String url, HashMap<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Pairs follow the HashMap's iteration order, so the order of fields in the body is not
        // fixed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0)
                body.append('&');
            // A null value is sent as an empty field, for example {a=null} becomes "a=".
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        // The body is encoded before the connection opens, so its byte length is known for the
        // fixed-length mode below.
        byte[] data = body.toString().getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(data.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(data);
        } finally {
            // The output stream is closed before read asks for the response code, so the whole
            // body has gone out.
            out.close();
        }
        return read(conn);
    }

    private Response read(HttpURLConnection conn) throws IOException {
        try {
            int status = conn.getResponseCode();
            // Only 200 to 299 pass; a 404, for example, throws "HTTP 404 " followed by the url,
            // and the finally block still disconnects.
            if (status < 200 || status > 299)
                throw new IOException("HTTP " + status + " " + conn.getURL());
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1)
                    buffer.write(chunk, 0, n);
            } finally {
                in.close();
            }
            // The body is decoded only once all chunks are buffered, so a UTF-8 character that
            // spans two chunks is not broken.
            return new Response(buffer.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The result of one call.
     */
    public static class Response {
        private final String responseText;

        Response(String responseText) {
            this.responseText = responseText;
        }

        public String getResponseText() {
            return responseText;
        }
    }
}
