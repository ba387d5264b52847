/*
 * Shows an array of drawable resource IDs as images in a RecyclerView and reports taps to an
 * ItemAlphabetClickListener. onCreateViewHolder inflates each row, the holder attaches its click
 * handler once in its constructor, and onBindViewHolder only swaps the image for the new position.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemAlphabetClickListener;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.ViewHolder> {
    ItemAlphabetClickListener itemAlphabetClickListener;
    ViewHolder viewHolder;
    /**
     * Every onCreateViewHolder call overwrites this, so it holds the row view inflated most
     * recently rather than any particular row.
     */
    View view;
    int [] alphabets;

    public AlphabetAdapter(int[] alphabets, ItemAlphabetClickListener itemAlphabetClickListener) {
        this.alphabets = alphabets;
        this.itemAlphabetClickListener = itemAlphabetClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the array, one row per resource ID.
        return alphabets.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivSticker.setImageResource(alphabets[position]);
    }

    @Override
    public AlphabetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alphabet_images, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSticker;
        LinearLayout stickerLayout;

        public ViewHolder(View view) {
            super(view);

            ivSticker = (ImageView) view.findViewById(R.id.ivSticker);
            stickerLayout = (LinearLayout) view.findViewById(R.id.stickerLayout);

            stickerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the adapter's view field rather than the tapped row, plus
                    // the holder's position at tap time. RecyclerView reports that position as
                    // NO_POSITION (-1) when the holder is no longer bound to data. The trailing
                    // false is passed unchanged.
                    itemAlphabetClickListener.alphabetClick(AlphabetAdapter.this.view, getAdapterPosition(), false);
                }
            });
        }
    }
}
