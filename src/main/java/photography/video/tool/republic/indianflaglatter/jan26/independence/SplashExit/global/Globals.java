/*
 * Shared state for the more-apps and exit screens: the app-list address, the links and list that
 * AppListJSONParser fills, a connectivity check, and string preferences kept in one private file.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.model.AppList;

public class Globals {
    /**
     * Every getPrefString and setPrefString call uses this one preferences file.
     */
    private static final String PREFS = "exit_prefs";

    /** Address of the more-apps list; it points at the stand-in on this machine (see README). */
    public static String exitstr = "http://localhost:8765/applist.json";
    /**
     * null until AppListJSONParser sets them from a successful answer with non-empty links.
     */
    public static String privacyPolicy;
    public static String accountLink;
    /**
     * Static and shared across screens; nothing in this class fills it.
     */
    public static ArrayList<AppList> exitAppList = new ArrayList<>();

    public static boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and so false; a network that exists but is still connecting
        // also gives false.
        return info != null && info.isConnected();
    }

    public static String getPrefString(Context context, String key) {
        // A missing key gives "", never null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply writes to disk in the background; the new value is readable at once in this
        // process.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
