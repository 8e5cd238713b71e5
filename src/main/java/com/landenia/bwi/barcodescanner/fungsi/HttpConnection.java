/*
 * Encodes the pairs once, sends them in the URL for any method but POST and as the form body for
 * POST, and parses a 200 reply as a JSONObject. Any thrown exception becomes a printed stack trace
 * and null, and the connection is disconnected in every case.
 */
package com.landenia.bwi.barcodescanner.fungsi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * Blocking HTTP call to the app's web endpoints: the pairs go as a query string (GET) or a form
 * body (POST), and the answer is parsed as one JSON object; null when the request fails.
 */
public class HttpConnection {

    public JSONObject makeHttpRequest(String url, String method, List<String[]> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for (String[] pair : params) {
                if (query.length() > 0) query.append('&');
                // Each pair needs at least two elements, and form encoding turns spaces into '+',
                // so {"a","x y"} and {"b","1"} give a=x+y&b=1.
                query.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair[1], "UTF-8"));
            }

            // The method is compared case-sensitively; a URL that already holds '?' gets '&'
            // before the pairs instead.
            if (!method.equals("POST") && query.length() > 0)
                url += (url.contains("?") ? "&" : "?") + query;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = connection.getOutputStream();
                os.write(query.toString().getBytes("UTF-8"));
                os.close();
            }

            // Any other status, 201 and 204 included, returns null before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder answer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) answer.append(line).append('\n');
            reader.close();
            return new JSONObject(answer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
