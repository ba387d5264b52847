/*
 * Lists frame drawables by resource ID and highlights the row whose index equals the static
 * NaturePhotoEditor.selectedFrameChange. Taps go to ItemChangeFrameClickListener.changeFrame with
 * the holder's current position. That field is read only in onBindViewHolder, so the highlight
 * changes only when rows are rebound after it is updated.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemChangeFrameClickListener;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class FrameChangeAdapter extends RecyclerView.Adapter<FrameChangeAdapter.ViewHolder> {
    ItemChangeFrameClickListener itemChangeFrameClickListener;
    ViewHolder viewHolder;
    /**
     * Each onCreateViewHolder reassigns this, so it refers to the last row inflated.
     */
    View view;
    int [] frames;

    public FrameChangeAdapter(int[] frames, ItemChangeFrameClickListener itemChangeFrameClickListener) {
        this.frames = frames;
        this.itemChangeFrameClickListener = itemChangeFrameClickListener;
    }

    @Override
    public int getItemCount() {
        return frames.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Clearing to fully transparent first removes a highlight left on a recycled row before
        // the selection check below.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.ivItemFrame.setImageResource(frames[position]);

        // For example, if selectedFrameChange is 2, only the row bound at position 2 gets the
        // light background.
        if(NaturePhotoEditor.selectedFrameChange == position)
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public FrameChangeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemFrame;
        LinearLayout ll_ItemFrame;

        public ViewHolder(View view) {
            super(view);

            ivItemFrame = (ImageView) view.findViewById(R.id.ivItemFrame);
            ll_ItemFrame = (LinearLayout) view.findViewById(R.id.ll_ItemFrame);

            ll_ItemFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This passes the adapter's last-inflated view rather than the tapped row.
                    // getAdapterPosition() is -1 (NO_POSITION) if the holder has lost its binding.
                    // The constant false is forwarded as is.
                    itemChangeFrameClickListener.changeFrame(FrameChangeAdapter.this.view, getAdapterPosition(), false);
                }
            });
        }
    }
}
