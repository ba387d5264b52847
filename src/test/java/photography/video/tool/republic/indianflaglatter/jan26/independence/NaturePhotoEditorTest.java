/*
 * Checks the editor's tool rows: each tool button refills the shared rvItems list, and tapping an
 * item changes the frame, sets the photo's colour filter, or adds a sticker, letter or slogan onto
 * rlPhoto. Fields are set up per test instance, so each test opens a fresh editor. The helpers
 * read results back as drawable resource ids, ColorDrawable highlight colours and 20-float filter
 * matrices.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.EffectAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.stickerview.TextArt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NaturePhotoEditorTest {
    NaturePhotoEditor editor = MainActivityTest.openEditor();
    RelativeLayout photoArea = editor.findViewById(R.id.rlPhoto);
    ImageView photo = editor.findViewById(R.id.ivPhoto);
    ImageView frame = editor.findViewById(R.id.ivFrame);

    /** Taps a tool button and returns its row of items, laid out. */
    RecyclerView list(int button) {
        editor.findViewById(button).performClick();
        // Idling lets the RecyclerView lay out; before that no view holders exist and item() would
        // hit a null holder.
        shadowOf(getMainLooper()).idle();
        return editor.findViewById(R.id.rvItems);
    }

    static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int background(View view) {
        // Throws ClassCastException if an item's background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static float[] matrix(ImageView image) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void frameTapShowsThatFrameAndMovesTheHighlight() {
        RecyclerView frames = list(R.id.btnFrame);
        item(frames, 2).performClick();
        shadowOf(getMainLooper()).idle();
        // Position 2 shows frame3: positions count from 0 and the drawable names from 1.
        assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        // The chosen frame is highlighted and the others drop to 0, fully transparent.
        assertEquals(0xfff5f5f5, background(item(frames, 2)));
        assertEquals(0, background(item(frames, 0)));
    }

    @Test
    public void effectTapPutsThatThumbnailsFilterOnThePhotoAndNoEffectClearsIt() {
        RecyclerView effects = list(R.id.btnEffect);
        // 23 items: no effect at position 0 and 22 filters after it.
        assertEquals(23, effects.getAdapter().getItemCount());
        item(effects, 3).performClick();
        shadowOf(getMainLooper()).idle();
        // Delta 0: the photo must carry exactly the tapped thumbnail's matrix.
        assertArrayEquals(matrix((ImageView) item(effects, 3)), matrix(photo), 0);
        assertEquals(0xfff5f5f5, background(item(effects, 3)));
        // Unselected effect items fall back to opaque black, unlike frames.
        assertEquals(0xff000000, background(item(effects, 0)));

        item(effects, 0).performClick();
        assertNull(photo.getColorFilter());
    }

    @Test
    public void effectsOneToTwentyTwoAreTwentyTwoDifferentFilters() {
        EffectAdapter adapter = (EffectAdapter) list(R.id.btnEffect).getAdapter();
        Set<String> filters = new HashSet<>();
        for (int position = 1; position <= 22; position++) {
            // Binds each position into a fresh holder outside the RecyclerView, with photoArea
            // passed only as the parent argument; the matrices go into a set as strings, so two
            // equal filters would leave fewer than 22.
            EffectAdapter.ViewHolder holder = adapter.onCreateViewHolder(photoArea, 0);
            adapter.onBindViewHolder(holder, position);
            filters.add(Arrays.toString(matrix((ImageView) holder.itemView)));
        }
        assertEquals(22, filters.size());
    }

    @Test
    public void stickerLetterAndSloganTapsAddOntoThePhoto() {
        item(list(R.id.btnSticker), 1).performClick();
        // rlPhoto starts with two children, so the additions land at 2, 3 and 4 in order.
        ImageView sticker = (ImageView) photoArea.getChildAt(2);
        assertEquals(R.drawable.sticker2, shadowOf(sticker.getDrawable()).getCreatedFromResId());

        item(list(R.id.btnLetter), 0).performClick();
        ImageView letter = (ImageView) photoArea.getChildAt(3);
        assertEquals(R.drawable.letter1, shadowOf(letter.getDrawable()).getCreatedFromResId());

        item(list(R.id.btnSlogan), 1).performClick();
        TextArt slogan = (TextArt) photoArea.getChildAt(4);
        assertEquals(editor.getResources().getStringArray(R.array.slogans)[1], slogan.textViewArt.getText().toString());
    }

    @Test
    public void positionMinusOneChangesNothing() {
        // Position -1 is a no-op, so even null views are accepted: the static selectedFrameChange
        // stays 0, frame1 stays shown and rlPhoto keeps its two children.
        editor.changeFrame(null, -1, false);
        editor.stickerClick(null, -1, false);
        editor.alphabetClick(null, -1, false);
        editor.sloganClick(null, -1, false, new String[]{"Jai Hind"});
        assertEquals(0, NaturePhotoEditor.selectedFrameChange);
        assertEquals(R.drawable.frame1, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(2, photoArea.getChildCount());
    }
}
