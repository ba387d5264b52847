/*
 * Previews a list of font asset paths by rendering each row's TextView in its own typeface, and
 * reports the tapped index to a TextfontItemClick. The context passed in is needed because fonts
 * are loaded through its AssetManager.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class TextFontAdapter  extends RecyclerView.Adapter<TextFontAdapter.ViewHolder> {
    /**
     * Each entry is a path inside the app's assets, handed unchanged to Typeface.createFromAsset.
     */
    String[] fontlists;
    TextfontItemClick objOnrvItemClick;
    Context context;

    public TextFontAdapter(Context context, TextFontAdapter.TextfontItemClick objOnrvItemClick, String[] fontlists) {
        this.context = context;
        this.objOnrvItemClick = objOnrvItemClick;
        this.fontlists = fontlists;
    }



    @Override
    public int getItemCount() {
        return this.fontlists.length;
    }

    @Override
    public TextFontAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textfont_items, parent,false);
        return new TextFontAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A fresh Typeface is loaded from assets on every bind, including when a row scrolls back
        // into view. A path that does not resolve to a font makes createFromAsset throw.
        holder.tv_textfontitems.setTypeface(Typeface.createFromAsset(context.getAssets(),fontlists[position]));
        // The click captures the position of this bind and reports only that index.
        holder.tv_textfontitems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnrvItemClick.textFontItemClick(position);
            }
        });

    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_textfontitems;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_textfontitems = (TextView) itemView.findViewById(R.id.tv_textfontitem);
        }
    }

    public interface TextfontItemClick
    {
        public void textFontItemClick(int position
        );
    }
}
