/*
 * Builds GET requests to the hospital API and hands their answers to a ChatHistoryView. request
 * does the work for every call: it fetches on a new thread, checks the reply's code, and posts
 * either the data or an error message to the main thread. The view's requests wrap the view in a
 * ViewReply, so every error closes the dialog and shows a toast.
 */
package com.company.linquan.app.nim.presenter;

import android.os.Handler;
import android.os.Looper;

import com.company.linquan.app.bean.MessageBean;
import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.contract.ChatHistoryView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Asks the hospital API for an inquiry's chat history and a visit's first-visit state. Requests
 * run off the main thread; answers and errors reach the view on the main thread.
 */
public class DiagnosePresenterImp {

    /** Messages a page; the server pages with the same size. */
    public static final int PAGE_SIZE = 20;

    /** What a request hands on: the reply's "data", or the server's or the connection's message. */
    public interface Reply {
        /**
         * May throw JSONException while reading data; request turns that into onError.
         */
        void onData(Object data) throws JSONException;

        void onError(String message);
    }

    private final ChatHistoryView view;

    public DiagnosePresenterImp(ChatHistoryView view) {
        this.view = view;
    }

    /** Page pageIndex (from 1) of the inquiry's messages for doctorId, newest first. */
    public void getMessage(String inquiryId, String doctorId, int pageIndex) {
        // For example, inquiryId "a b", doctorId "d1" and page 2 build
        // inquiry/messages?inquiryId=a+b&doctorId=d1&pageIndex=2&pageSize=20.
        request("inquiry/messages?inquiryId=" + encode(inquiryId) + "&doctorId=" + encode(doctorId)
                + "&pageIndex=" + pageIndex + "&pageSize=" + PAGE_SIZE, new ViewReply() {
            @Override
            public void onData(Object data) throws JSONException {
                JSONArray items = (JSONArray) data;
                ArrayList<MessageBean> messages = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    // getJSONObject throws for an item that is not an object, so one bad item
                    // turns the whole page into a format error.
                    messages.add(new MessageBean(items.getJSONObject(i)));
                }
                // The dialog closes before the page is handed over.
                view.dismissDialog();
                view.reloadMessage(messages);
            }
        });
    }

    public void findByIsFirstVisit(String visitId) {
        request("visit/isFirstVisit?visitId=" + encode(visitId), new ViewReply() {
            @Override
            public void onData(Object data) {
                view.dismissDialog();
                // Data that is not an object raises a ClassCastException, which request reports as
                // a format error.
                view.getIsFirstVisit(((JSONObject) data).optString("isFirstVisitState"));
            }
        });
    }

    /**
     * The shared error path of the presenter's own requests: close the dialog, then show the
     * message as a toast.
     */
    private abstract class ViewReply implements Reply {
        @Override
        public void onError(String message) {
            view.dismissDialog();
            view.showToast(message);
        }
    }

    /**
     * GETs AppConfig.serverUrl + pathAndQuery on a worker thread. A reply {"code":"0","data":…}
     * reaches reply.onData, any other reply or a failure reply.onError, both on the main thread.
     */
    public static void request(final String pathAndQuery, final Reply reply) {
        // Bound to the main looper, so every callback runs on the main thread whichever thread
        // called request.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    // get returns the body of error statuses too, so a JSON error reply still
                    // yields its code and msg. A body that is not JSON ends as a network failure.
                    final JSONObject json = new JSONObject(get(AppConfig.serverUrl + pathAndQuery));
                    // optString turns a numeric 0 into "0", so both {"code":0} and {"code":"0"}
                    // count as success.
                    if ("0".equals(json.optString("code"))) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    reply.onData(json.opt("data"));
                                } catch (JSONException | ClassCastException e) {
                                    reply.onError("数据格式错误");
                                }
                            }
                        });
                        // Returning here keeps a success from also reaching onError.
                        return;
                    }
                    // A fixed fallback message is used when the reply has no msg.
                    error = json.optString("msg", "请求失败");
                } catch (IOException | JSONException e) {
                    error = "网络请求失败";
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        reply.onError(message);
                    }
                });
            }
        }).start();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connecting and reading each wait at most 10 seconds before an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Statuses from 400 up read the error stream, which can be null when there is no body; the
        // null check in the loop then gives "".
        try (InputStream in = connection.getResponseCode() < 400
                ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Disconnect runs whether reading succeeds or throws.
            connection.disconnect();
        }
    }

    public static String encode(String value) {
        try {
            // Null becomes "", and a space becomes "+", as URLEncoder's form encoding does.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
