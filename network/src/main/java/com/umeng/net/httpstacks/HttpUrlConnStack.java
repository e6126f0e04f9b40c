/*
 * Performs a Request synchronously on the calling thread over a fresh HttpURLConnection. It sets
 * the request's method, writes its params as a UTF-8 form body when there are any, and reads the
 * whole response body into memory. The status and bytes become a RawResponse, which goes to the
 * request's deliverResponse, so the listener has already run when performRequest returns. The
 * class keeps no state between calls.
 */
package com.umeng.net.httpstacks;

import com.umeng.net.base.RawResponse;
import com.umeng.net.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HttpStack on HttpURLConnection; an I/O failure or an error status is thrown as an
 * UncheckedIOException.
 */
public class HttpUrlConnStack implements HttpStack {

    /**
     * Sends the request, hands the response to the request for its listener, and returns it.
     */
    @Override
    public RawResponse performRequest(Request<?> request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(request.getHttpMethod().name());
            // A null params map sends no body and no Content-Type; an empty map still switches to
            // output and sends an empty form.
            if (request.getParams() != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty(HEADER_CONTENT_TYPE,
                        "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(encodeParams(request.getParams()));
                out.close();
            }
            // HttpURLConnection throws an IOException here for an error status, so such a reply
            // ends in the UncheckedIOException below rather than in a RawResponse.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1, so a body of any length ends up
            // whole in memory.
            for (int count; (count = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, count);
            }
            in.close();
            RawResponse response = new RawResponse(connection.getResponseCode(), body.toByteArray());
            connection.disconnect();
            // Delivery comes before the return and outside the IOException catch, so an exception
            // from parsing or from the listener reaches the caller unchanged.
            request.deliverResponse(response);
            return response;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Joins the entries in the map's iteration order as key=value pairs separated by '&', with
     * each side URL-encoded; {name: "a b", id: "1&2"} in that order gives name=a+b&id=1%262.
     */
    private byte[] encodeParams(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString().getBytes("UTF-8");
    }
}
