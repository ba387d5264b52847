/*
 * Shows an exit-confirmation screen with a grid of other apps, a privacy-policy link and yes/no
 * buttons. On create it wires the buttons and grid. If the network is up, it shows any list cached
 * in Globals.exitAppList and asks AppListJSONParser for a fresh one, which comes back through
 * OnAppListReceived. Offline, it parses the JSON saved under the "exit_json" preference instead.
 * Both sources feed setRecyclerView, which fills the appList field that the grid click handler
 * indexes, while a network-change receiver is held only between onResume and onPause.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photography.video.tool.republic.indianflaglatter.jan26.independence.R;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.adapter.AppListAdapterBack;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.global.Globals;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.model.AppList;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.parser.AppListJSONParser;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.reciever.NetworkChangeReceiver;

public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {

    private TextView yes;
    private TextView txtPrivacyPolicy;
    private TextView no;

    GridView grid_list;
    AppListJSONParser objAppListJSONParser;
    /**
     * Backing list for the grid adapter; the click handler looks items up here by position, so it
     * must keep the same order as what the adapter shows.
     */
    ArrayList<AppList> appList;
    BroadcastReceiver mNetworkBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        objAppListJSONParser = new AppListJSONParser();
        // Must run before setNetworkdetail, because it creates appList and grid_list, which
        // setRecyclerView uses.
        bindConfirmExit();
        setNetworkdetail();
    }

    private void bindConfirmExit() {
        appList = new ArrayList<AppList>();

        grid_list = (GridView) findViewById(R.id.gvAppList);
        no = (TextView) findViewById(R.id.btnNo);
        yes = (TextView) findViewById(R.id.btnYes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to a caller that started this screen for a result, then closes
                // it.
                setResult(RESULT_OK);
                finish();
            }
        });

        txtPrivacyPolicy= (TextView) findViewById(R.id.txtPrivacyPolicy);
        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy screen opens only when the device is online and a privacy link has
                // been stored; in every other case the toast is shown.
                if (Globals.CheckNet(ExitActivity.this)
                        && Globals.privacyPolicy != null) {
                    Intent intent = new Intent(ExitActivity.this,
                            WebActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ExitActivity.this,
                            "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and closes this screen.
                Intent i = new Intent(ExitActivity.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        grid_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // If no activity can handle the app URL, the toast is shown instead of the
                    // exception escaping.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(position).getAppUrl())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    private void requestAppListExit() {
        // This activity is passed as the listener, so the fetched list is delivered to
        // OnAppListReceived.
        objAppListJSONParser.SelectAllApps(this, Globals.exitstr, true);
    }

    /**
     * The empty body means the back key does nothing here, leaving the on-screen buttons to close
     * this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void setRecyclerView(ArrayList<AppList> exitAppList) {
        // Clearing first makes each call replace the shown items, so a cached list shown earlier
        // is swapped for the fresh one rather than appended to.
        appList.clear();
        for (int i = 0; i < exitAppList.size(); i++) {
            appList.add(exitAppList.get(i));
            Log.d("size", "setRecyclerView: "+appList.size() );
        }
        final AppListAdapterBack adapter = new AppListAdapterBack(ExitActivity.this, appList);
        // The adapter is set through runOnUiThread so this method can also be reached from a
        // listener callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                grid_list.setAdapter(adapter);
            }
        });
        grid_list.setVisibility(View.VISIBLE);
    }


    private void showMoreApps() {
        // Offline path that reads the last saved JSON response from preferences.
        String showMoreAppsjsonstr = Globals.getPrefString(ExitActivity.this, "exit_json");

        if (!TextUtils.isEmpty(showMoreAppsjsonstr)) {
            try {
                JSONObject jsonObject = new JSONObject(showMoreAppsjsonstr);

                // getBoolean throws JSONException when "status" is absent or not a boolean; the
                // catch below then leaves the grid unchanged.
                boolean status = jsonObject.getBoolean("status");

                if (status) {

                    // optString returns an empty string for a missing key, so the emptiness check
                    // keeps the earlier Globals value; for example {"status":true,"ac_link":""}
                    // leaves accountLink as it was.
                    if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                        Globals.accountLink = jsonObject.optString("ac_link");
                    }
                    if (jsonObject.optString("privacy_link") != null
                            && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                        Globals.privacyPolicy = jsonObject.optString("privacy_link");
                    }

                    JSONArray data = jsonObject.getJSONArray("data");
                    // An empty "data" array leaves the grid as it was.
                    if (data.length() != 0) {
                         setRecyclerView(objAppListJSONParser.SetAppListPropertiesFromJSONArray(data));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> exitAppList, boolean success) {
        // A null or empty result resets the cache to an empty list and empties the grid; the
        // success flag is not consulted.
        if (exitAppList != null && exitAppList.size() > 0) {
            Globals.exitAppList = exitAppList;
            setRecyclerView(exitAppList);
        } else {
            Globals.exitAppList = new ArrayList<>();
            setRecyclerView(Globals.exitAppList);
        }
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            // Shows the cached list right away; the request below then replaces it when its result
            // arrives.
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            }
            requestAppListExit();
        } else {
            showMoreApps();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is created on each resume and unregistered in onPause, so only one is
        // registered at a time.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(ExitActivity.this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(this.mNetworkBroadcastReceiver);
    }

}
