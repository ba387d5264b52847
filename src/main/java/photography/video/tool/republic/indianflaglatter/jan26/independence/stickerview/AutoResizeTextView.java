/*
 * Keeps an EditText's text at the largest whole-pixel size that fits its box and draws up to four
 * passes per frame. reAdjust runs on size and text changes and after setTextSize or a cache
 * switch; it looks up or computes a size through fittedSize, a binary search over fits, which lays
 * the text out with StaticLayout. onDraw draws outer shadow, outline, gradient or plain fill, then
 * inner shadow, changing the shared paint and text colour between passes and restoring them; the
 * drawing flag keeps those colour changes from scheduling another frame.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.stickerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.HashMap;

/**
 * An EditText whose text takes the largest size, up to the one given to setTextSize, at which it
 * fits the view's width and height. It also draws a gradient fill, an outer shadow, an outline and
 * an inner shadow.
 */
public class AutoResizeTextView extends EditText {
    /**
     * Lower bound of the search; the fit never goes below 8 px, even when the text still overflows
     * at 8.
     */
    private static final int MIN_TEXT_SIZE = 8;

    /**
     * Maps width, height, typeface and text to a fitted size; cleared whenever the maximum size or
     * the cache setting changes, since either changes the answer.
     */
    private final HashMap<String, Float> sizeCache = new HashMap<>();
    private boolean enableSizeCache = true;
    /**
     * Upper bound for the fit, in pixels; the constructor starts it at the size set by the XML
     * attributes.
     */
    private float maxTextSize;
    /**
     * All zero means no gradient; onDraw tests each entry.
     */
    private int[] gradientColors = new int[3];
    private float outerShadowRadius, outerShadowDx, outerShadowDy;
    private int outerShadowColor;
    private float innerShadowRadius, innerShadowDx, innerShadowDy;
    private int innerShadowColor;
    private float strokeWidth;
    private int strokeColor;
    /** True while onDraw changes the text colour between passes, which must not redraw. */
    private boolean drawing;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public void setEnableSizeCache(boolean enable) {
        enableSizeCache = enable;
        // Emptied on either switch so sizes from before cannot return.
        sizeCache.clear();
        reAdjust();
    }

    /** Sets the largest text size, in pixels, that the fit may use. */
    @Override
    public void setTextSize(float size) {
        maxTextSize = size;
        sizeCache.clear();
        reAdjust();
    }

    /** Fits the text size to the view's current size and text again. */
    public void reAdjust() {
        // The room for text is the view size less compound padding, the same box the superclass
        // lays text into.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // The superclass constructor sets the text before this class's fields exist.
        if (width <= 0 || height <= 0 || sizeCache == null) {
            // A view not yet measured has width or height 0 and is fitted later from
            // onSizeChanged.
            return;
        }
        CharSequence text = getText();
        // identityHashCode tells typefaces apart by object, so two Typeface objects for the same
        // font get separate entries; a key looks like "300x120 12345 Hello".
        String key = width + "x" + height + " " + System.identityHashCode(getTypeface()) + " " + text;
        // With the cache off every call searches again.
        Float size = enableSizeCache ? sizeCache.get(key) : null;
        if (size == null) {
            size = fittedSize(text, width, height);
            if (enableSizeCache) {
                sizeCache.put(key, size);
            }
        }
        // The boxed Float is compared with the float by value; skipping an equal size avoids a
        // needless relayout.
        if (size != getTextSize()) {
            // The superclass setter with explicit pixels, since this class's setTextSize(float)
            // sets the maximum instead.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /** Binary search over whole pixel sizes for the largest one that fits. */
    private float fittedSize(CharSequence text, int width, int height) {
        // Invariant: low always fits or is the floor 8, and high is the largest size not yet ruled
        // out. With maximum 40: mid 24 fits so low is 24; mid 32 fails so high is 31; mid 28 fits;
        // mid 30 fails; mid 29 fits; low and high meet at 29. A maximum below 8 skips the loop and
        // returns 8.
        int low = MIN_TEXT_SIZE;
        int high = (int) maxTextSize;
        while (low < high) {
            // Rounding mid up keeps the loop moving when high = low + 1; rounding down would pick
            // mid = low and repeat forever after a fit.
            int mid = (low + high + 1) / 2;
            if (fits(text, mid, width, height)) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        // A copy of the view's paint, so measuring at trial sizes never touches the paint used for
        // drawing.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        // A word wider than the box would be broken inside the word.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        // Wrapped at the box width with the view's own line spacing and font padding, so the
        // height matches what the view will show.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Fits when all lines together are no taller than the box.
        return layout.getHeight() <= height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit; resizing back to a box seen before hits the cache.
        reAdjust();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Every edit refits, so typing more text can shrink the size and deleting can grow it back
        // up to the maximum.
        reAdjust();
    }

    /** Fills the glyphs with a top-to-bottom gradient; all three colours 0 give the plain colour. */
    public void setGradient(int color1, int color2, int color3) {
        gradientColors = new int[]{color1, color2, color3};
        invalidate();
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        outerShadowRadius = radius;
        outerShadowDx = dx;
        outerShadowDy = dy;
        outerShadowColor = color;
        invalidate();
    }

    public void clearOuterShadows() {
        // Colour 0 is what onDraw tests, so this turns the pass off while keeping radius and
        // offset; addOuterShadow with colour 0 does the same.
        outerShadowColor = 0;
        invalidate();
    }

    /** An outline of the given width around the glyphs; colour 0 draws none. */
    public void setOuterStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void addInnerShadow(float radius, float dx, float dy, int color) {
        innerShadowRadius = radius;
        innerShadowDx = dx;
        innerShadowDy = dy;
        innerShadowColor = color;
        invalidate();
    }

    public void clearInnerShadows() {
        innerShadowColor = 0;
        invalidate();
    }

    /** No inner stroke can be set on this view, so none is drawn; this only asks for a redraw. */
    public void removeinnerstroke() {
        invalidate();
    }

    @Override
    public void invalidate() {
        // Redraw requests made while onDraw runs are dropped; the frame being drawn already shows
        // the final state.
        if (!drawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set first so the setTextColor calls below, which would otherwise ask for a redraw, do
        // not start an endless draw loop.
        drawing = true;
        TextPaint paint = getPaint();
        // Saved before any pass changes the colour, so the original colours, with their states,
        // can be put back.
        ColorStateList colors = getTextColors();
        if (outerShadowColor != 0) {
            // The shadow layer is drawn by the same text pass, then cleared so later passes have
            // none.
            paint.setShadowLayer(outerShadowRadius, outerShadowDx, outerShadowDy, outerShadowColor);
            super.onDraw(canvas);
            paint.clearShadowLayer();
        }
        if (strokeColor != 0 && strokeWidth > 0) {
            // The outline pass draws the glyphs as strokes in strokeColor, under the fill drawn
            // next; round joins keep corners from spiking.
            setTextColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            // Fill style and the saved colours must be back before the main pass, or the fill
            // would be drawn as an outline.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(colors);
        }
        if (gradientColors[0] != 0 || gradientColors[1] != 0 || gradientColors[2] != 0) {
            // The gradient spans the text layout's height from top to bottom, with the three
            // colours evenly spaced because positions are null; it replaces the text colour while
            // set.
            paint.setShader(new LinearGradient(0, 0, 0, getLayout().getHeight(), gradientColors, null,
                    Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
        // Cleared so the inner-shadow pass and the next frame's shadow and outline passes draw
        // without the gradient.
        paint.setShader(null);
        if (innerShadowColor != 0) {
            drawInnerShadow(canvas, paint, colors);
        }
        // Cleared last, so later invalidate calls redraw again.
        drawing = false;
    }

    /**
     * In a layer: the glyphs in the shadow colour, less the glyphs moved by the offset and blurred,
     * which leaves a shadow along the inner edges.
     */
    private void drawInnerShadow(Canvas canvas, TextPaint paint, ColorStateList colors) {
        // The layer confines the erasing below to the shadow glyphs; without it DST_OUT would also
        // cut whatever is drawn beneath the text.
        int layer = canvas.saveLayer(null, null);
        setTextColor(innerShadowColor);
        super.onDraw(canvas);
        // DST_OUT keeps the layer only where the second pass draws nothing, leaving the
        // shadow-coloured glyphs minus their shifted, blurred copy.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (innerShadowRadius > 0) {
            // A radius of 0 skips the blur, giving a hard-edged inner shadow.
            paint.setMaskFilter(new BlurMaskFilter(innerShadowRadius, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.translate(innerShadowDx, innerShadowDy);
        super.onDraw(canvas);
        // The translation and the paint changes are undone before the layer is merged, since the
        // canvas and paint are reused by the rest of the draw.
        canvas.translate(-innerShadowDx, -innerShadowDy);
        paint.setMaskFilter(null);
        paint.setXfermode(null);
        // Composites the layer onto the canvas, over the fill drawn earlier.
        canvas.restoreToCount(layer);
        setTextColor(colors);
    }
}
