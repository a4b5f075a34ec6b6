/*
 * Replacement for the request library the app calls (the library is not served): plain HTTP over
 * HttpURLConnection. Replies of the webRequest forms run as AsyncTasks and reach the listener on the main thread, a
 * String for text and a Bitmap for images, or null when the request fails. Setting the system
 * property "rotary.server" (for example http://127.0.0.1:8080) replaces the scheme, host and port
 * of every URL.
 */
package nbit.com.networkreauest.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import nbit.com.networkreauest.util.IResponseListener;

public class NetworkRequests {
    private static final String TAG = "NetworkRequests";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void webRequestGETString(Context context, String url, String msg, boolean showProgress, IResponseListener listener) {
        webRequestGETString(context, url, null, msg, showProgress, listener);
    }

    public void webRequestGETString(Context context, String url, Map<String, String> params, String msg, boolean showProgress, IResponseListener listener) {
        String query = encode(params);
        String full = query.isEmpty() ? url : url + (url.endsWith("?") ? "" : url.contains("?") ? "&" : "?") + query;
        runAsync(context, msg, showProgress, listener, () -> text(full, "GET", null));
    }

    public void webRequestPOSTString(Context context, String url, String msg, boolean showProgress, IResponseListener listener) {
        webRequestPOSTString(context, url, null, msg, showProgress, listener);
    }

    public void webRequestPOSTString(Context context, String url, Map<String, String> params, String msg, boolean showProgress, IResponseListener listener) {
        byte[] body = encode(params).getBytes(StandardCharsets.UTF_8);
        runAsync(context, msg, showProgress, listener, () -> text(url, "POST", body));
    }

    public void webRequestGETImage(Context context, String url, String msg, IResponseListener listener) {
        runAsync(context, msg, false, listener, () -> {
            byte[] bytes = fetch(url, "GET", null, null);
            return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        });
    }

    /** Answers on the calling thread; method 0 is GET, 1 is POST. */
    public void workerThreadStringRequest(Context context, int method, String url, Map<String, String> params, IResponseListener listener) {
        Object reply = method == 1 ? text(url, "POST", encode(params).getBytes(StandardCharsets.UTF_8))
                : text(params == null ? url : url + (url.contains("?") ? "&" : "?") + encode(params), "GET", null);
        if (listener != null) {
            listener.networkResponse(reply);
        }
    }

    interface Call {
        Object run();
    }

    static void runAsync(Context context, String msg, boolean showProgress, IResponseListener listener, Call call) {
        ProgressDialog dialog = null;
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, msg, true, false);
        }
        final ProgressDialog shown = dialog;
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                return call.run();
            }

            @Override
            protected void onPostExecute(Object reply) {
                if (shown != null && shown.isShowing()) {
                    shown.dismiss();
                }
                if (listener != null) {
                    listener.networkResponse(reply);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    private static String text(String url, String method, byte[] body) {
        byte[] bytes = fetch(url, method, body, body == null ? null : "application/x-www-form-urlencoded");
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The reply's body, or null when the request fails. */
    static byte[] fetch(String url, String method, byte[] body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(redirect(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            if (connection.getResponseCode() >= 400) {
                Log.e(TAG, url + " answered " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            Log.e(TAG, url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String redirect(String url) {
        String server = System.getProperty("rotary.server");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        return server + (end < 0 ? "" : url.substring(end));
    }
}
