/*
 * Downloads the more-apps JSON on a background thread, checks its "status", updates the shared
 * links in Globals, turns "data" into AppList objects and posts the outcome to the caller on the
 * main thread. SelectAllApps drives the flow: fetch reads the whole HTTP body as UTF-8,
 * SetAppListPropertiesFromJSONArray builds the list, and the caller, which must implement
 * AppListListener, gets the list or null. Any network or parse failure ends as null with success
 * false.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.global.Globals;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.model.AppList;

/**
 * Fetches the more-apps list: {"status":true,"ac_link":…,"privacy_link":…,"data":[{"app_name":…,"app_link":…},…]}.
 */
public class AppListJSONParser {

    /**
     * Implemented by the Context passed to SelectAllApps; success is always result != null.
     */
    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> exitAppList, boolean success);
    }

    /**
     * Fetches url off the main thread and answers the context, an AppListListener, on the main
     * thread: the list when "status" is true, else null and false. With saveExitJson a good answer
     * is saved under "exit_json", which the exit screen reads when offline.
     */
    public void SelectAllApps(final Context context, final String url, final boolean saveExitJson) {
        // Cast on the calling thread, so a context that does not implement the listener throws
        // before any thread starts.
        final AppListListener listener = (AppListListener) context;
        // The callback is posted through this handler so the listener can touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null unless every step up to building the list succeeds.
                ArrayList<AppList> list = null;
                try {
                    String body = fetch(url);
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing or non-boolean "status" throws JSONException, which the catch
                    // turns into a failure.
                    if (jsonObject.getBoolean("status")) {
                        if (saveExitJson) {
                            // The raw body is saved before "data" is parsed, so it is saved even
                            // if the entries fail to parse later.
                            Globals.setPrefString(context, "exit_json", body);
                        }
                        // Only non-empty links replace the known ones, as on the offline path.
                        if (!TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                            // optString gives "" for a missing key, so an absent link keeps the
                            // earlier value.
                            Globals.accountLink = jsonObject.optString("ac_link");
                        }
                        if (!TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                            Globals.privacyPolicy = jsonObject.optString("privacy_link");
                        }
                        // A missing "data" array throws here, after the links were already
                        // updated.
                        list = SetAppListPropertiesFromJSONArray(jsonObject.getJSONArray("data"));
                    }
                } catch (IOException | JSONException e) {
                    // Timeouts, HTTP errors and malformed JSON all end here, leaving list null.
                    Log.e("AppListJSONParser", "app list fetch failed", e);
                }
                // A final copy for the posted Runnable.
                final ArrayList<AppList> result = list;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty "data" array gives an empty list and success true.
                        listener.OnAppListReceived(result, result != null);
                    }
                });
            }
        }).start();
    }

    /**
     * Every entry needs both "app_name" and "app_link"; one missing key throws and the caller
     * discards the whole list. The order follows the array.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray data) throws JSONException {
        ArrayList<AppList> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            list.add(new AppList(app.getString("app_name"), app.getString("app_link")));
        }
        return list;
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each limit is 10 seconds; a timeout raises SocketTimeoutException, which is an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // getInputStream throws an IOException for HTTP error statuses, so only successful answers
        // are read.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs after the stream closes, on success or failure.
            connection.disconnect();
        }
    }
}
