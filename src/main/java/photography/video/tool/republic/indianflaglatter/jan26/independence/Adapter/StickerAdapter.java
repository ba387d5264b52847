/*
 * Presents sticker drawables, given as resource IDs, as one image per row and reports taps to an
 * ItemStickerClickListener. onCreateViewHolder inflates item_sticker_images, the holder wires its
 * click listener once, and onBindViewHolder only swaps the image for the new position.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemStickerClickListener;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class StickerAdapter  extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    ItemStickerClickListener itemStickerClickListener;
    ViewHolder viewHolder;
    /**
     * Each onCreateViewHolder overwrites this, so it holds the most recently inflated row.
     */
    View view;
    int [] sticker;

    public StickerAdapter(int[] sticker, ItemStickerClickListener itemStickerClickListener) {
        this.sticker = sticker;
        this.itemStickerClickListener = itemStickerClickListener;
    }

    @Override
    public int getItemCount() {
        return sticker.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The int at each index is used as a drawable resource ID, so sticker[3] supplies the
        // image for row 3.
        holder.ivSticker.setImageResource(sticker[position]);
    }

    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_images, parent, false);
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
                    // This sends the adapter's last-inflated view, the holder's position at tap
                    // time (-1, NO_POSITION, when unbound) and a fixed false flag.
                    itemStickerClickListener.stickerClick(StickerAdapter.this.view, getAdapterPosition(), false);
                }
            });
        }
    }
}
