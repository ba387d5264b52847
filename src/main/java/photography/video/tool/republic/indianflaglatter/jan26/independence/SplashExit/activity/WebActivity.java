/*
 * Shows the page at Globals.privacyPolicy in a WebView that fills the screen.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.global.Globals;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // privacyPolicy stays null until a successful app-list fetch supplies a non-empty
        // "privacy_link".
        webView.loadUrl(Globals.privacyPolicy);
    }
}
