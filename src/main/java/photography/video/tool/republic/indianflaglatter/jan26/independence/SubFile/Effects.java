/*
 * Builds 22 colour matrices once and applies one to an ImageView as a ColorMatrixColorFilter, or
 * clears the filter for position 0. The helpers saturation, scale, channels and concat compose the
 * table entries; applyEffect is the single path, and applyEffectNone to applyEffect22 each call it
 * with a fixed position. Positions run 0 to 22; any other value indexes outside FILTERS and
 * throws.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SubFile;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the photo and its effect thumbnails. Position 0 is no effect; positions 1 to
 * 22 are the filters below, in the order EffectAdapter lists them.
 */
public class Effects {

    /**
     * Entry n sits at index n - 1. Worked values, with results clamped to 0..255: invert maps red
     * 200 to -200 + 255 = 55; more contrast maps 200 to 1.6 × 200 - 80 = 240 and 128 to 124.8;
     * noir maps grey 100 to 2 × 100 - 128 = 72 and grey 200 to 272, clamped to 255; sepia first
     * greys a pixel, then grey 100 becomes 107, 74, 43.
     */
    private static final ColorMatrix[] FILTERS = {
            saturation(0),                                   // 1 grey
            concat(saturation(0), scale(1.07f, 0.74f, 0.43f, 0)), // 2 sepia
            scale(-1, -1, -1, 255),                          // 3 invert
            scale(1.4f, 0.8f, 0.8f, 0),                      // 4 red tint
            scale(0.8f, 1.4f, 0.8f, 0),                      // 5 green tint
            scale(0.8f, 0.8f, 1.4f, 0),                      // 6 blue tint
            saturation(2),                                   // 7 vivid
            saturation(0.4f),                                // 8 soft
            scale(1.6f, 1.6f, 1.6f, -80),                    // 9 more contrast
            scale(0.6f, 0.6f, 0.6f, 50),                     // 10 less contrast
            scale(1, 1, 1, 60),                              // 11 brighter
            scale(0.6f, 0.6f, 0.6f, 0),                      // 12 darker
            channels(2, 1, 0),                               // 13 red and blue swapped
            channels(1, 0, 2),                               // 14 red and green swapped
            channels(0, 2, 1),                               // 15 green and blue swapped
            channels(1, 2, 0),                               // 16 channels rotated one way
            channels(2, 0, 1),                               // 17 channels rotated the other way
            concat(saturation(0), scale(0.5f, 1, 0.5f, 0)),  // 18 green monochrome
            scale(1.2f, 1.05f, 0.8f, 0),                     // 19 warm
            scale(0.8f, 1.05f, 1.2f, 0),                     // 20 cool
            concat(saturation(0), scale(2, 2, 2, -128)),     // 21 noir
            concat(saturation(0.5f), scale(1.1f, 1, 0.8f, 20)), // 22 vintage
    };

    /** Position 0 clears the filter; 1 to 22 set that position's filter. */
    public static void applyEffect(ImageView imageView, int position) {
        if (position == 0) {
            imageView.clearColorFilter();
        } else {
            // A new filter object per call wraps the matrix for that position.
            imageView.setColorFilter(new ColorMatrixColorFilter(FILTERS[position - 1]));
        }
    }

    /**
     * Each applyEffectN is applyEffect with position N fixed; None is position 0.
     */
    public static void applyEffectNone(ImageView imageView) {
        applyEffect(imageView, 0);
    }

    public static void applyEffect1(ImageView imageView) {
        applyEffect(imageView, 1);
    }

    public static void applyEffect2(ImageView imageView) {
        applyEffect(imageView, 2);
    }

    public static void applyEffect3(ImageView imageView) {
        applyEffect(imageView, 3);
    }

    public static void applyEffect4(ImageView imageView) {
        applyEffect(imageView, 4);
    }

    public static void applyEffect5(ImageView imageView) {
        applyEffect(imageView, 5);
    }

    public static void applyEffect6(ImageView imageView) {
        applyEffect(imageView, 6);
    }

    public static void applyEffect7(ImageView imageView) {
        applyEffect(imageView, 7);
    }

    public static void applyEffect8(ImageView imageView) {
        applyEffect(imageView, 8);
    }

    public static void applyEffect9(ImageView imageView) {
        applyEffect(imageView, 9);
    }

    public static void applyEffect10(ImageView imageView) {
        applyEffect(imageView, 10);
    }

    public static void applyEffect11(ImageView imageView) {
        applyEffect(imageView, 11);
    }

    public static void applyEffect12(ImageView imageView) {
        applyEffect(imageView, 12);
    }

    public static void applyEffect13(ImageView imageView) {
        applyEffect(imageView, 13);
    }

    public static void applyEffect14(ImageView imageView) {
        applyEffect(imageView, 14);
    }

    public static void applyEffect15(ImageView imageView) {
        applyEffect(imageView, 15);
    }

    public static void applyEffect16(ImageView imageView) {
        applyEffect(imageView, 16);
    }

    public static void applyEffect17(ImageView imageView) {
        applyEffect(imageView, 17);
    }

    public static void applyEffect18(ImageView imageView) {
        applyEffect(imageView, 18);
    }

    public static void applyEffect19(ImageView imageView) {
        applyEffect(imageView, 19);
    }

    public static void applyEffect20(ImageView imageView) {
        applyEffect(imageView, 20);
    }

    public static void applyEffect21(ImageView imageView) {
        applyEffect(imageView, 21);
    }

    public static void applyEffect22(ImageView imageView) {
        applyEffect(imageView, 22);
    }

    /**
     * setSaturation(0) gives grey, 1 leaves colours as they are, and values above 1 strengthen
     * them: 2 is vivid, 0.4 soft.
     */
    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    /** Scales red, green and blue and adds offset to each. */
    private static ColorMatrix scale(float red, float green, float blue, float offset) {
        // Rows are red, green, blue and alpha out; columns are red, green, blue and alpha in, then
        // an offset in 0..255 units. So scale(1.4, 0.8, 0.8, 0) turns (100, 100, 100) into (140,
        // 80, 80), and alpha passes through.
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Red, green and blue take the channels at these indexes (0 red, 1 green, 2 blue). */
    private static ColorMatrix channels(int red, int green, int blue) {
        // A 4 by 5 matrix stored row by row, starting all zero: row r begins at index 5r, so the
        // red row's picked column is red, the green row's 5 + green, the blue row's 10 + blue.
        // With (2, 1, 0), red out takes blue in, green stays, blue out takes red in.
        float[] values = new float[20];
        values[red] = 1;
        values[5 + green] = 1;
        values[10 + blue] = 1;
        // Index 18 is row 3, column 3: alpha out takes alpha in; left at 0, every pixel would turn
        // transparent.
        values[18] = 1;
        return new ColorMatrix(values);
    }

    /** first, then second. */
    private static ColorMatrix concat(ColorMatrix first, ColorMatrix second) {
        // preConcat makes second = second × first, so a colour goes through first, then second;
        // second itself is changed and returned, so it must be a matrix no one else holds, and
        // every call above passes a fresh one.
        second.preConcat(first);
        return second;
    }
}
