/*
 * Shows an array of slogan strings as tappable cards and hands taps to an ItemSloganClickListner.
 * The whole slogans array is sent with each tap together with the position, so the receiver can
 * look up the chosen text itself.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemSloganClickListner;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class SloganAdapter  extends RecyclerView.Adapter<SloganAdapter.ViewHolder> {

    ItemSloganClickListner itemSloganClickListner;
    /**
     * Holds the row inflated most recently and is replaced on every onCreateViewHolder.
     */
    View view;
    String[] slogans;
    public static int index;

    public SloganAdapter(String[] slogans, ItemSloganClickListner itemSloganClickListner) {
        this.slogans = slogans;
        this.itemSloganClickListner = itemSloganClickListner;
    }

    @Override
    public int getItemCount() {
        return slogans.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each card shows the string at its index, with one card per array entry.
        holder.txtSubCat.setText(slogans[position]);
    }

    @Override
    public SloganAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_slogan, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtSubCat;
        CardView card_SubCatShayri;
        public ViewHolder(View itemView) {
            super(itemView);

            card_SubCatShayri = (CardView) itemView.findViewById(R.id.card_SubCatShayri);
            txtSubCat = (TextView) itemView.findViewById(R.id.txtSubCat);
            card_SubCatShayri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from getAdapterPosition() at tap time, so it follows item
                    // moves but is -1 when the holder is unbound. The view argument is the
                    // last-inflated row, not the tapped card.
                    itemSloganClickListner.sloganClick(SloganAdapter.this.view, getAdapterPosition(), false, slogans);
                }
            });
        }
    }
}
