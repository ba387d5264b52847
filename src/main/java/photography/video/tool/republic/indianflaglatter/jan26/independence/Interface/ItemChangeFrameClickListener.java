/*
 * Callback for a tapped frame item; NaturePhotoEditor swaps the frame image and ignores negative
 * positions.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Interface;

import android.view.View;

/**
 * Tap on a list item. The position may be RecyclerView.NO_POSITION (-1).
 */
public interface ItemChangeFrameClickListener {
    void changeFrame(View view, int position, boolean isLongClick);
}
