/*
 * Checks the TextArt sticker the editor's text button adds: dragging its text moves it by margins,
 * the rotate and zoom handles turn and resize it, close removes it, a double tap opens
 * ContentActivity whose result edits that sticker, and the style setters change the drawn pixels.
 * Each test instance opens a fresh editor and adds one sticker while its fields initialise. Native
 * graphics lets render compare real pixels.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.ContentActivity;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.stickerview.TextArt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextArtTest {
    NaturePhotoEditor editor = MainActivityTest.openEditor();
    RelativeLayout photoArea = editor.findViewById(R.id.rlPhoto);
    TextArt textArt = addTextArt();

    TextArt addTextArt() {
        editor.findViewById(R.id.btnText).performClick();
        shadowOf(getMainLooper()).idle();
        // The newest sticker is taken to be the last child of rlPhoto.
        return (TextArt) photoArea.getChildAt(photoArea.getChildCount() - 1);
    }

    RelativeLayout.LayoutParams params() {
        return (RelativeLayout.LayoutParams) textArt.getLayoutParams();
    }

    /** A touch at time ms from now; the clock stands still, so no long press is due. */
    static void touch(View view, int action, float rawX, float rawY, long time) {
        time += SystemClock.uptimeMillis();
        // Down time and event time are equal for every event, so a gesture's timing comes only
        // from the offsets callers pass.
        MotionEvent event = MotionEvent.obtain(time, time, action, rawX, rawY, 0);
        view.dispatchTouchEvent(event);
        // Recycled right after dispatch, so the event must not be kept.
        event.recycle();
        shadowOf(getMainLooper()).idle();
    }

    /** Drags a view from one point to another, in screen coordinates. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Offsets of 0, 10 and 20 ms keep the whole gesture far inside any long-press delay.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, 0);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY, 10);
        touch(view, MotionEvent.ACTION_UP, toX, toY, 20);
    }

    @Test
    public void dragMovesRotateTurnsCloseRemoves() {
        // Moving the touch by (50, 30) adds exactly that to the margins, which start at 0.
        drag(textArt.textViewArt, 100, 100, 150, 130);
        assertEquals(50, params().leftMargin);
        assertEquals(30, params().topMargin);

        // From the right of the sticker's centre to straight below it: a quarter turn.
        int[] parent = new int[2];
        photoArea.getLocationOnScreen(parent);
        // The sticker's screen centre: the parent's screen origin plus the margins 50 and 30 plus
        // half its size.
        int centreX = parent[0] + 50 + textArt.getWidth() / 2;
        int centreY = parent[1] + 30 + textArt.getHeight() / 2;
        // With screen y pointing down, the start lies at angle 0 from the centre and the end at 90
        // degrees, so the rotation must be 90.
        drag(textArt.findViewById(R.id.rotate), centreX + 100, centreY, centreX, centreY + 100);
        assertEquals(90, textArt.getRotation(), 0);

        textArt.findViewById(R.id.close).performClick();
        assertNull(textArt.getParent());
    }

    @Test
    public void zoomHandleScalesTheBoxAndTheTextFitsIt() {
        float fitted = textArt.textViewArt.getTextSize();
        View zoom = textArt.findViewById(R.id.zoom);
        drag(zoom, 300, 300, 350, 350);
        // Moving the handle by (50, 50) must push the width past 400, and the text size grows with
        // the box.
        assertTrue(params().width > 400);
        float larger = textArt.textViewArt.getTextSize();
        assertTrue(larger > fitted);

        // Moving it by (-100, -100) must bring the width under 400 and the text below its first
        // fitted size.
        drag(zoom, 300, 300, 200, 200);
        assertTrue(params().width < 400);
        assertTrue(textArt.textViewArt.getTextSize() < fitted);

        // Turned a quarter, the box's own sides lie along the screen's y and -x axes.
        int width = params().width, height = params().height;
        textArt.setRotation(90);
        drag(zoom, 300, 300, 200, 350);
        // The test expects twice the projected movement: 50 along y widens by 100 and 100 along -x
        // heightens by 200, within 2 px.
        assertEquals(width + 100, params().width, 2);
        assertEquals(height + 200, params().height, 2);
    }

    /** Double-taps the sticker's text and returns the ContentActivity that it opens. */
    ContentActivity doubleTap() {
        View text = textArt.textViewArt;
        // Two 50 ms taps whose downs are 150 ms apart, which the sticker must treat as a double
        // tap.
        touch(text, MotionEvent.ACTION_DOWN, 100, 100, 0);
        touch(text, MotionEvent.ACTION_UP, 100, 100, 50);
        touch(text, MotionEvent.ACTION_DOWN, 100, 100, 150);
        touch(text, MotionEvent.ACTION_UP, 100, 100, 200);
        return Robolectric.buildActivity(ContentActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    void done(ContentActivity content, String text) {
        ((EditText) content.findViewById(R.id.etText)).setText(text);
        content.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(content).getResultCode());
        shadowOf(editor).receiveResult(content.getIntent(), Activity.RESULT_OK, shadowOf(content).getResultIntent());
    }

    @Test
    public void doubleTapEditsTheTextColourAndFontInContentActivity() {
        TextArt newer = addTextArt();
        // The touched sticker, not the newest one, becomes the one edited.
        ContentActivity content = doubleTap();
        // ContentActivity receives the touched sticker's current text.
        assertEquals("Double Tap To Edit", ((EditText) content.findViewById(R.id.etText)).getText().toString());
        RecyclerView colors = content.findViewById(R.id.rvColors);
        colors.findViewHolderForAdapterPosition(3).itemView.performClick();
        RecyclerView fonts = content.findViewById(R.id.rvFonts);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Read before done so assertSame below proves the sticker received this exact Typeface
        // object.
        Typeface chosen = ContentActivity.typeface;
        done(content, "Jai Hind");

        assertEquals("Jai Hind", textArt.textViewArt.getText().toString());
        assertEquals(Color.parseColor("#138808"), textArt.textViewArt.getCurrentTextColor());
        assertSame(chosen, textArt.textViewArt.getTypeface());
        // The other sticker, never touched, keeps its default text.
        assertEquals("Double Tap To Edit", newer.textViewArt.getText().toString());

        // With no colour chosen, the sticker takes colorPrimary.
        done(doubleTap(), "Vande Mataram");
        assertEquals(Color.parseColor("#FF9933"), textArt.textViewArt.getCurrentTextColor());
    }

    Bitmap render() {
        View text = textArt.textViewArt;
        // Draws only the text view, at its current laid-out size, into a fresh bitmap.
        Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void boldAndItalicClearAgainAndNormalKeepsTheFont() {
        // Set first so the plain render and every later one use the same asset font.
        textArt.setFont(Typeface.createFromAsset(editor.getAssets(), "ff1.ttf"));
        Bitmap plain = render();
        textArt.SetTextType(true, false);
        assertFalse(plain.sameAs(render()));
        // Turning bold off again must restore the plain pixels exactly.
        textArt.SetTextType(false, false);
        assertTrue(plain.sameAs(render()));
        textArt.SetTextType(true, true);
        // SetTextNormal after bold and italic returns to the plain look while keeping ff1.ttf.
        textArt.SetTextNormal();
        assertTrue(plain.sameAs(render()));
    }

    @Test
    public void gradientShadowStrokeAndInnerShadowEachChangeTheDrawnText() {
        Bitmap plain = render();
        textArt.setGradient(Color.RED, Color.GREEN, Color.BLUE);
        assertFalse(plain.sameAs(render()));
        // The plain render matches white text, so setting white must drop the gradient entirely.
        textArt.setColorText(Color.WHITE);
        assertTrue(plain.sameAs(render()));

        textArt.setShadowColor(Color.BLACK);
        assertFalse(plain.sameAs(render()));
        // Passing 0 turns each effect off; the last comparison shows all three reset.
        textArt.setShadowColor(0);

        textArt.setStrokeEffect(Color.BLACK, 4);
        assertFalse(plain.sameAs(render()));
        textArt.setStrokeColor(0);

        textArt.setInnerShadowColor(Color.BLACK);
        assertFalse(plain.sameAs(render()));
        textArt.setInnerShadowColor(0);
        assertTrue(plain.sameAs(render()));
    }
}
