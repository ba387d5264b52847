/*
 * Turns an array of colour strings into swatches, each painted with its own colour, and reports
 * the tapped index to a TextcolorItemClick. Only the index is reported, not the colour value.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {
    /**
     * Color.parseColor parses each entry. It accepts forms such as "#RRGGBB" or "#AARRGGBB" and
     * throws IllegalArgumentException for text it cannot parse.
     */
    String[] colorLists;
    TextcolorItemClick objOnrvItemClick;
    Context context;

    public TextColorAdapter(Context context, TextcolorItemClick objOnrvItemClick, String[] colorLists) {
        this.context = context;
        this.objOnrvItemClick = objOnrvItemClick;
        this.colorLists = colorLists;

    }



    @Override
    public int getItemCount() {
        return this.colorLists.length;
    }

    @Override
    public TextColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textcolors_items, parent,false);
        return new TextColorAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The colour is applied as the view's background, not its image, so "#ff0000" paints the
        // swatch red.
        holder.iv_textcoloritem.setBackgroundColor(Color.parseColor(colorLists[position]));
        // The listener is rebuilt on each bind and captures the bound position.
        holder.iv_textcoloritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                objOnrvItemClick.textColorItemClick(position);
            }
        });

    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_textcoloritem;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_textcoloritem = (ImageView) itemView.findViewById(R.id.iv_textcolortitem);
        }
    }

    public interface TextcolorItemClick
    {
        public void textColorItemClick(int position
        );
    }

}
