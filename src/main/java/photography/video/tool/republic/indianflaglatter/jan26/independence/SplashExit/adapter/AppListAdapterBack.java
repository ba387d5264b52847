/*
 * Feeds a grid or list with one text row per AppList, showing the app's name.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.model.AppList;

/**
 * The exit screen's grid: one cell with each app's name.
 */
public class AppListAdapterBack extends BaseAdapter {
    Context context;
    ArrayList<AppList> appList;

    public AppListAdapterBack(Context context, ArrayList<AppList> appList) {
        this.context = context;
        // The list is held, not copied, so changes to it show once the adapter is told the data
        // changed.
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids do not stay with an app when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a TextView as its root, which the cast below relies on;
            // recycled views skip this inflate.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(appList.get(position).getAppName());
        return convertView;
    }
}
