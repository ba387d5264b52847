/*
 * Holds one more-apps entry, a name and a store link, fixed at construction.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.model;

/**
 * One app of the more-apps list: its name and its store link.
 */
public class AppList {
    /**
     * Both fields are final with no setters, so a parsed entry cannot change afterwards.
     */
    private final String appName;
    private final String appUrl;

    public AppList(String appName, String appUrl) {
        this.appName = appName;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
