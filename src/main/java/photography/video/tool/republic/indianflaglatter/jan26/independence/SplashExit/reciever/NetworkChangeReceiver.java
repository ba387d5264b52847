/*
 * Forwards each broadcast it receives to the ExitActivity it was built with, by calling
 * setNetworkdetail.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity.ExitActivity;

/**
 * Tells the exit screen to update its app list when connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    ExitActivity exitActivity;

    public NetworkChangeReceiver(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read; every broadcast the registration lets in triggers the same call.
        exitActivity.setNetworkdetail();
    }
}
