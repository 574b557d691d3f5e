/*
 * Sends form data to a web service and parses the reply as JSON. It builds the encoded body, opens
 * an HttpURLConnection, writes the body, reads the whole response into memory and parses it. A
 * failure at any step is logged through GlobalVariable.xtrace.
 */
package com.zenbedor.framework.implementation;

import android.util.Pair;

import com.zenbedor.rushsjguitar.GlobalVariable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class JSONParser {

    /**
     * Sends params form-encoded in UTF-8 as the request body and returns the response body as a
     * JSONObject, or null after any failure.
     */
    public JSONObject makeHttpRequest(String url, String method, List<Pair<String, String>> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Pair<String, String> param : params) {
                // The ampersand goes only between pairs: (a, 1) and (b, x y) become a=1&b=x+y.
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(param.first, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.second, "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // getInputStream throws for 4xx and 5xx statuses, so such a reply also ends in the
            // catch.
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; )
                    response.write(buffer, 0, n);
            }
            // The whole body must be one JSON object; an array or an empty reply throws here and
            // ends in the catch.
            return new JSONObject(response.toString("UTF-8"));
        } catch (Exception e) {
            GlobalVariable.xtrace("JSONParser", "makeHttpRequest: " + e.toString());
            return null;
        } finally {
            // Runs on success and on failure alike, whenever a connection was opened.
            if (conn != null)
                conn.disconnect();
        }
    }
}
