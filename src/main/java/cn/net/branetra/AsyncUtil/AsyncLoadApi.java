/*
 * Sends a form-encoded POST off the UI thread and reports the outcome. doInBackground returns the
 * whole reply, or null on any failure. onPostExecute then runs on the UI thread and has JSONUtil
 * take out the data: it either stores the data under name in the "api" preferences and sends
 * okWhat, or sends failWhat, which also covers an empty data string.
 */
package cn.net.branetra.AsyncUtil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import cn.net.branetra.util.JSONUtil;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * Posts params to an API address off the UI thread. A normal answer's data is kept under name
 * (APPUtil.kept reads it) and okWhat goes to the handler; anything else sends failWhat.
 */
public class AsyncLoadApi extends AsyncTask<String, Void, String> {
    private final Context context;
    private final Handler handler;
    private final List<NameValuePair> params;
    private final String name;
    private final int okWhat;
    private final int failWhat;
    private final String url;

    public AsyncLoadApi(Context context, Handler handler, List<NameValuePair> params, String name,
                        int okWhat, int failWhat, String url) {
        this.context = context;
        this.handler = handler;
        this.params = params;
        this.name = name;
        this.okWhat = okWhat;
        this.failWhat = failWhat;
        this.url = url;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair pair : params) {
                // Only values are URL-encoded, and '&' goes before every pair but the first:
                // ("a","x y") then ("ver","1.0") gives a=x+y&ver=1.0. A null value makes encode
                // throw, which ends as null.
                body.append(body.length() == 0 ? "" : "&").append(pair.getName()).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
            // The \\A delimiter makes next() return the whole reply as one token; an empty reply
            // throws, so it fails.
            return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        String data = json == null ? "" : JSONUtil.isNormalString(context, json);
        if (data.isEmpty()) {
            handler.sendEmptyMessage(failWhat);
        } else {
            // apply updates the in-memory preferences at once, so APPUtil.kept already sees the
            // data when okWhat is handled.
            context.getSharedPreferences("api", Context.MODE_PRIVATE).edit().putString(name, data).apply();
            handler.sendEmptyMessage(okWhat);
        }
    }
}
