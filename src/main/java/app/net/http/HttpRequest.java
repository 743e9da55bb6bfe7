/*
 * Builds a GET URL by appending the params map as a query string, opens an HTTPS connection
 * carrying the stored headers, and reads the whole body as UTF-8 into an HttpResponse with the
 * status code. Callers construct the request, may add headers, then call execute(), which blocks
 * until the body is read or an IOException is thrown.
 */
package app.net.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.ads.bidding.HttpResponse;

/**
 * HTTPS GET request with query parameters and request headers.
 */
public class HttpRequest {

    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty for each new request; execute() sends every entry as a request property, so
     * entries must be added before execute() is called.
     */
    public final Map<String, String> headers;

    /**
     * Joins entries as key=value with &, a null value giving key=, and appends keys and values as
     * given, without encoding. Example: url base with params {a=1, b=null} gives base?a=1&b=, and
     * base?x=1 gives base?x=1&a=1&b=; pair order follows the map's iteration order.
     */
    public final String appendQuery(final String url, final Map<String, String> params) {
        final Iterator<Map.Entry<String, String>> entry = params.entrySet().iterator();

        if (!entry.hasNext()) {
            return url;
        }

        final StringBuilder sb = new StringBuilder();
        Map.Entry<String, String> item = entry.next();

        sb.append(item.getKey()).append("=")
                .append((item.getValue()) == null ? "" : item.getValue());

        while (entry.hasNext()) {
            item = entry.next();

            sb
                    .append("&")
                    .append(item.getKey())
                    .append("=")
                    .append((item.getValue() == null) ? "" : item.getValue());
        }

        final String queryStr = sb.toString();

        if (queryStr.isEmpty()) {
            return url;
        }

        return (url.contains("?")) ? url.endsWith("&") ? url + queryStr : url + "&" + queryStr : url + "?" + queryStr;
    }

    public HttpResponse execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection connection = null;

        try {
            final String paramsURL = appendQuery(url, params);

            Log.isLoggable("FirebaseCrashlytics", 2);

            connection = (HttpsURLConnection) new URL(paramsURL).openConnection();
            // Both timeouts are 10,000 ms, so a stalled connect or read fails with an IOException
            // after ten seconds.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());

            }

            connection.connect();

            // The status is read first; for error statuses getInputStream() throws, so execute()
            // ends with that IOException instead of returning a response.
            final int responseCode = connection.getResponseCode();

            String output = null;

            is = connection.getInputStream();

            if (is != null) {
                final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                final char[] buffer = new char[8 * 1024];
                final StringBuilder builder = new StringBuilder();
                int read;

                while ((read = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
                output = builder.toString();
            }

            return new HttpResponse(responseCode, output);
        } finally {
            if (is != null) {
                is.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public HttpRequest(final String url, final Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }
}
