/*
 * A draggable, resizable and rotatable text sticker: the view inflates the textart layout, whose
 * AutoResizeTextView shows the text and whose four buttons act as delete, rotate and scale handles
 * and an outline ring. Dragging the text moves the box by changing its left and top margins inside
 * the parent. The scale handle changes the box's width and height, and the rotate handle sets the
 * box's rotation from the finger's angle around its centre. Colour, gradient, shadow and stroke
 * values are kept in fields and pushed to the text view together by settextEffects. The freeze
 * flag gates every gesture handler. The context must be a NaturePhotoEditor and the parent a
 * RelativeLayout.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.ContentActivity;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

public class TextArt extends RelativeLayout {

    /**
     * When true, the drag, scale and rotate listeners do nothing and return true, which consumes
     * the touch, and the delete click is ignored.
     */
    boolean freeze;
    /**
     * Left and top margins captured on the scale handle's ACTION_DOWN, so each move is measured
     * from the box's position when the gesture began.
     */
    float margl, margt;
    /**
     * Rotation of the box at the rotate handle's ACTION_DOWN; the angle dragged since then is
     * added to it.
     */
    float startDegree;
    /**
     * Shared scratch values whose meaning depends on the gesture. Dragging stores the finger's
     * offset from the margins, scaling stores the raw down point and the base size, and rotation
     * stores the pivot and the finger's vector from it. Each gesture resets them on its own
     * ACTION_DOWN.
     */
    int basex, basey, pivx, pivy, basew, baseh;
    OnCloseListener closeListener;
    Button btnrot, btnscl, imgring;
    RelativeLayout layGroup;
    /**
     * Gradient stops; setColorText sets all three back to zero when a solid colour is chosen.
     */
    private int color1 = 0;
    private int color2 = 0;
    private int color3 = 0;
    boolean innerstroke;
    Context cntx;
    private DoubleTapListener doubleTaplistener;
    RelativeLayout layBg;
    /**
     * Layout item is an inflater that allows us
     * to render our XML layout to the screen when
     * the main application canvas is rendered.
     */
    public LayoutInflater mInflater;
    Button btndel;
    NaturePhotoEditor mainact;
    /**
     * dynamic size edit text size instance!
     */
    public AutoResizeTextView textViewArt;
    /**
     * Solid fill colour; the gradient setters set it to 0.
     */
    int textColor = Color.parseColor("#ffffff");
    /**
     * Inner shadow colour, where 0 means no inner shadow.
     */
    int textInnerShadowColor = 0;
    /**
     * Outer shadow colour, where 0 makes settextEffects clear outer shadows; the offsets below are
     * used for both outer and inner shadows.
     */
    int textShadowColor = 0;
    int textShadowXoffset = 5;
    int textShadowYoffset = 5;
    int textStrokeColor = 0;
    int textStrokeColorinner = 0;
    float textStrokeWidth = 1;
    private float opacity = 1;
    private String color;
    private String fontType;

    /**
     * All setup is in init, so the view is ready once the constructor returns.
     */
    public TextArt(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // This cast throws ClassCastException unless the view is created by a NaturePhotoEditor,
        // which the double-tap handler calls back into.
        mainact = (NaturePhotoEditor) context;
        cntx = context;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the given XML file and attach it to this
        // class to be rendered when the main canvas draws itself
        mInflater.inflate(R.layout.textart, this, true);
        /**
         * This is important! We must declare the outer
         * container relative layout to be it's own layout
         */
        layGroup.setLayoutParams(new RelativeLayout.LayoutParams(400, 400));
        // The child views exist only after the inflate call above, so these lookups must come
        // after it.
        textViewArt = (AutoResizeTextView) findViewById(R.id.textviewart);
        textViewArt.setText("Double Tap To Edit");
        textViewArt.setTextColor(textColor);
        textViewArt.setGravity(Gravity.CENTER);
        textViewArt.setEnableSizeCache(true);
        textViewArt.setTextSize(400);
        btndel = (Button) findViewById(R.id.close);
        btnrot = (Button) findViewById(R.id.rotate);
        btnscl = (Button) findViewById(R.id.zoom);
        imgring = (Button) findViewById(R.id.outring);
        // Returning false brings the text to the front without consuming the action, so the text
        // view's normal editor handling still runs.
        textViewArt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                view.bringToFront();
                return false;
            }
        });
        // Dragging the text moves the whole box; double taps are detected from the same touch
        // stream.
        textViewArt.setOnTouchListener(new View.OnTouchListener() {

            // A double tap first tells the registered listener, then asks the activity to edit the
            // text.
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (doubleTaplistener != null) {
                        doubleTaplistener.onDoubleTap();
                    }
                    mainact.editTextArt();
                    return false;
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                textViewArt.bringToFront();
                view.bringToFront();

                if (!freeze) {
                    layBg = (RelativeLayout) getParent();
                    layBg.bringToFront();
                    RelativeLayout.LayoutParams params = (LayoutParams) layGroup
                            .getLayoutParams();
                    // While the text has focus for editing, dragging is skipped and the method
                    // returns freeze, which is false here, so the TextView handles the touch
                    // itself.
                    if (!textViewArt.isFocused()) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                textViewArt.bringToFront();
                                layGroup.performClick();

                                btndel.setVisibility(View.VISIBLE);
                                btnrot.setVisibility(View.VISIBLE);
                                btnscl.setVisibility(View.VISIBLE);
                                imgring.setVisibility(View.VISIBLE);

                                // Stores the finger's offset from the box's margins, so the grab
                                // point stays under the finger. For example, with leftMargin 100
                                // and raw x 250, basex is 150, and a move to raw x 300 gives
                                // leftMargin 150.
                                basex = (int) (event.getRawX() - params.leftMargin);
                                basey = (int) (event.getRawY() - params.topMargin);

                                break;

                            case MotionEvent.ACTION_UP:
                                break;

                            case MotionEvent.ACTION_MOVE:
                                textViewArt.bringToFront();
                                int x = (int) event.getRawX();
                                int y = (int) event.getRawY();

                                layBg = (RelativeLayout) getParent();

                                // A new left margin is accepted only if it is greater than minus
                                // two thirds of the box width and less than the parent width minus
                                // one third of the box width, so at least a third of the box stays
                                // on screen. With width 300 and parent width 1080, the range is
                                // -200 to 980. A move outside the range leaves that axis where it
                                // was.
                                if ((x - basex) > -(layGroup.getWidth() * 2 / 3)
                                        && (x - basex) < (layBg.getWidth() - layGroup.getWidth() / 3)
                                        ) {
                                    params.leftMargin = x - basex;
                                }
                                if ((y - basey) > -(layGroup.getHeight() * 2 / 3)
                                        && (y - basey) < (layBg.getHeight() - layGroup.getHeight() / 3)) {
                                    params.topMargin = y - basey;
                                }

                                // Large negative right and bottom margins keep the RelativeLayout
                                // from shrinking the box when it is pushed past the parent's right
                                // or bottom edge.
                                params.rightMargin = -1000;
                                params.bottomMargin = -1000;
                                layGroup.setLayoutParams(params);
                                break;
                        }
                        layGroup.invalidate();

                        // The drag has already been applied; the detector result decides whether
                        // the event is consumed, and onDoubleTap returns false.
                        return gestureDetector.onTouchEvent(event);
                    }
                }
                // Reached when frozen, which consumes the event, or while the text is being
                // edited, which passes it on.
                return freeze;
            }

        });


        // The scale handle resizes the box symmetrically about its centre, measured along the
        // box's own rotated axes.
        btnscl.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.bringToFront();
                if (!freeze) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    layBg = (RelativeLayout) getParent();
                    layBg.bringToFront();
                    LayoutParams params = (LayoutParams) layGroup
                            .getLayoutParams();
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            // Raw down point, size and margins are the fixed reference for every
                            // later move of this gesture.
                            basex = x;
                            basey = y;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            margl = params.leftMargin;
                            margt = params.topMargin;
                            break;


                        case MotionEvent.ACTION_MOVE:
                            // Angle of the drag vector in degrees, moved into the 0 to 360 range.
                            float dgr = (float) Math.toDegrees(Math.atan2(y - basey, x - basex));
                            if (dgr < 0) dgr = dgr + 360;

                            int nH = (y - basey);
                            int nW = (x - basex);
                            // Projects the drag onto the box's width axis (gl) and height axis
                            // (gt) by subtracting the box's rotation from the drag angle. With
                            // rotation 0 and a drag of (40, 0), gl is 40 and gt is 0.
                            int gl = (int) (Math.sqrt(nW * nW + nH * nH) * Math.cos(Math.toRadians(dgr - layGroup.getRotation())));
                            int gt = (int) (Math.sqrt(nW * nW + nH * nH) * Math.sin(Math.toRadians(dgr - layGroup.getRotation())));

                            // Each axis grows by twice the projection and the margin moves back by
                            // one projection, so both sides grow. For example, gl 40 on a 400-wide
                            // box gives width 480 and leftMargin margl - 40.
                            int ww = basew + (gl * 2);
                            int hh = baseh + (gt * 2);
                            // Sizes of 150 or less are rejected per axis, which keeps the previous
                            // width or height and its margin.
                            if (ww > 150) {
                                params.width = ww;
                                params.leftMargin = (int) (margl - gl);
                            }
                            if (hh > 150) {
                                params.height = hh;
                                params.topMargin = (int) (margt - gt);
                            }

                            layGroup.setLayoutParams(params);
                            layGroup.invalidate();
                            break;
                    }
                    layGroup.invalidate();
                    textViewArt.reAdjust();
                    textViewArt.invalidate();
                    textViewArt.bringToFront();

                    invalidate();
                    // While not frozen, every event on the handle is consumed so it never reaches
                    // the views beneath.
                    return true;
                }
                return freeze;
            }
        });


        // The rotate handle turns the box about its centre by the angle the finger sweeps.
        btnrot.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.bringToFront();
                if (!freeze) {
                    LayoutParams params = (LayoutParams) layGroup
                            .getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    layBg.bringToFront();
                    // The finger position is converted to the parent's coordinates, so it matches
                    // the margins used for the pivot.
                    int loc[] = new int[2];
                    layBg.getLocationOnScreen(loc);
                    int x = (int) event.getRawX() - loc[0];
                    int y = (int) event.getRawY() - loc[1];
                    int dgr = 0;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startDegree = layGroup.getRotation();
                            // Pivot is the box centre in parent coordinates: its margins plus half
                            // its own size.
                            pivx = params.leftMargin + getWidth() / 2;
                            pivy = params.topMargin + getHeight() / 2;
                            basex = x - pivx;
                            // The y value is flipped so atan2 works with upward-positive angles.
                            basey = pivy - y;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Start angle minus current angle gives a clockwise-positive sweep,
                            // matching setRotation. Starting right of centre (0 degrees) and
                            // moving directly below it (-90 degrees) gives dgr 90, a quarter turn
                            // clockwise.
                            dgr = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivy - y, x - pivx)));
                            if (dgr < 0)
                                dgr += 360;
                            layGroup.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            // The sweep is added to the rotation at touch-down and wrapped into 0
                            // to 359.
                            layGroup.setRotation((dgr + startDegree) % 360);
                            break;
                    }
                    layGroup.invalidate();

                    textViewArt.invalidate();
                    textViewArt.reAdjust();
                    textViewArt.bringToFront();
                    return true;
                }

                return freeze;
            }

        });

        btndel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is told first, then the parent gets a click, and only then is the
                // box removed from the parent.
                v.bringToFront();
                if (!freeze) {
                    if (closeListener != null) {
                        closeListener.close();
                    }
                    layBg = (RelativeLayout) getParent();
                    layBg.performClick();
                    layBg.removeView(layGroup);
                }
            }
        });
    }

    //Make disable touch on text and controls
    public void disableAll() {
        // Hides the handles and ring and stops the text taking focus or a cursor. The freeze flag
        // is left unchanged, so dragging still works unless setFreeze is also called.
        btndel.setVisibility(View.INVISIBLE);
        btnrot.setVisibility(View.INVISIBLE);
        btnscl.setVisibility(View.INVISIBLE);
        imgring.setVisibility(View.INVISIBLE);
        textViewArt.setFocusable(false);
        textViewArt.setFocusableInTouchMode(false);
        textViewArt.setClickable(false);
        textViewArt.setSelected(false);
        textViewArt.setCursorVisible(false);
    }

    //Set text alignment
    public void setText_Allignment(int allignment) {
        if (textViewArt != null) {
            textViewArt.setGravity(allignment);
        }
    }

    //Set text font
    public void setFont(Typeface typeFace) {
        // After the text view re-fits, layGroup's long-click handling runs, as settextEffects and
        // setTextGravity also do, so the listener set on the box hears of the change.
        textViewArt.setTypeface(typeFace);
        textViewArt.reAdjust();
        layGroup.performLongClick();
    }

    //Remove inner stroke
    public void removeinnerstroke() {
        innerstroke = false;
        textViewArt.removeinnerstroke();
    }

    //setColor and make disable gradient effect
    public void setColorText(int fcolor) {
        // The gradient stops are zeroed before settextEffects runs, so the solid colour is not
        // overridden by an earlier gradient.
        textColor = fcolor;
        color1 = 0;
        color2 = 0;
        color3 = 0;
        settextEffects();
        textViewArt.setTextColor(textColor);
    }

    //Set Text
    public void setText(String text) {
        if (textViewArt != null)
            textViewArt.setText(text);
    }

    //getStrokeSize()
    public float getStrokeWidth() {
        return textViewArt.getStrokeWidth();
    }

    //getTextPaint
    public TextPaint getPaint() {
        return textViewArt.getPaint();
    }

    //Get Text Color
    public String getTextColor() {
        return color;
    }

    //Get Font Type
    public String getFontType() {
        if (fontType != null) {
            return fontType;
        }
        return null;
    }

    //getOpacity
    public float getOpacity() {
        return opacity;
    }

    //Set Theme Font Color
    public void setTextColor() {
        if (textViewArt != null) {
            // Uses a one-shot colour left in a static field of ContentActivity, or colorPrimary
            // when it is 0, then resets the field so the next call falls back to the default.
            if (ContentActivity.seltextcolor != 0)
                textViewArt.setTextColor(ContentActivity.seltextcolor);
            else
                textViewArt.setTextColor(getResources().getColor(
                        R.color.colorPrimary));
            ContentActivity.seltextcolor = 0;
        }
    }

    //Adjust Opacity
    public void adjustOpacity(float f) {
        // The value is stored so getOpacity can report it; only the text view's alpha changes, not
        // the handles'.
        opacity = f;
        textViewArt.setAlpha(f);
    }

    //Set horizontal gravity, keeping the text vertically centered
    public void setTextGravity(int gravity) {
        textViewArt.setGravity(gravity | Gravity.CENTER_VERTICAL);
        layGroup.performLongClick();
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    //setFonttype
    public void setFontType() {
        if (textViewArt != null) {
            // Takes the typeface left in a static field of ContentActivity and clears it, so each
            // pending font is applied once.
            textViewArt.setTypeface(ContentActivity.typeface);
            ContentActivity.typeface = null;
        } else {
            textViewArt
                    .setTypeface(Typeface.createFromAsset(
                            cntx.getAssets(), "ff1.ttf"));
        }
    }

    //set Location of the New text
    public void setLocation() {
        // The box must already be added to a measured RelativeLayout parent. The margins are
        // random within the parent minus 400, the box's initial size; for a 1080 by 1500 parent,
        // top falls in [0, 1100) and left in [0, 680).
        layBg = (RelativeLayout) getParent();
        Log.e("hardy", "h" + layBg.getHeight() + " w" + layBg.getWidth());
        LayoutParams parms = (LayoutParams) layGroup
                .getLayoutParams();
        parms.topMargin = (int) (Math.random() * (layBg.getHeight() - 400));
        parms.leftMargin = (int) (Math.random() * (layBg.getWidth() - 400));
        layGroup.setLayoutParams(parms);
    }

    public void SetTextUnderline(boolean underline) {
        // The underline bit is set or cleared in the paint flags without touching the other flags.
        if (underline) {
            textViewArt.setPaintFlags(textViewArt.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textViewArt.setPaintFlags(textViewArt.getPaintFlags()
                    & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void SetTextNormal() {
        // The current family is kept while the style is forced to normal.
        textViewArt.setTypeface(Typeface.create(textViewArt.getTypeface(), Typeface.NORMAL));
    }

    public void SetTextType(boolean isBold, boolean isItalic) {
        // Each flag combination maps to one Typeface style applied to the current family; neither
        // flag resets to normal.
        if (isBold && isItalic) {
            textViewArt.setTypeface(textViewArt.getTypeface(),
                    Typeface.BOLD_ITALIC);
        } else if (isBold) {
            textViewArt.setTypeface(textViewArt.getTypeface(), Typeface.BOLD);
        } else if (isItalic) {
            textViewArt.setTypeface(textViewArt.getTypeface(), Typeface.ITALIC);
        } else {
            textViewArt.setTypeface(Typeface.create(textViewArt.getTypeface(), Typeface.NORMAL));
        }
    }

    public void setTextViewId() {
        // The text view's id is derived from the box's id, so box id 3 gives text id 10003.
        textViewArt.setId(layGroup.getId() + 10000);
    }

    //setDoubleTap Listener
    public void setOnDoubleTapListener(DoubleTapListener listener) {
        doubleTaplistener = listener;
    }

    //setClose listener
    public void setOnCloseListner(OnCloseListener listener) {
        closeListener = listener;
    }

    //ShadowColor
    public void setShadowColor(int ncolor) {
        textShadowColor = ncolor;
        settextEffects();
    }

    //set Offset
    public void setOffSet(int xx, int yy) {
        textShadowXoffset = xx;
        textShadowYoffset = yy;
        settextEffects();
    }

    //Set StrokeEffect
    public void setStrokeEffect(int ncolor, float size) {
        textStrokeWidth = size;
        textStrokeColor = ncolor;
        settextEffects();
    }

    //Set StrokeSize(Stroke Width)
    public void setStrokeSize(float size) {
        textStrokeWidth = size;
        settextEffects();
    }

    //Stroke Color
    public void setStrokeColor(int ncolor) {
        textStrokeColor = ncolor;
        settextEffects();
    }


    //Set InnerShadowColor
    public void setInnerShadowColor() {
        // Re-applies the stored inner shadow with radius 5 and the current offsets, or clears
        // inner shadows when none is stored.
        if (textInnerShadowColor != 0) {
            textViewArt.addInnerShadow(5, textShadowXoffset, textShadowYoffset, textInnerShadowColor);
        } else {
            textViewArt.clearInnerShadows();
        }
    }

    /**
     * Applies the given colour first, then remembers it so the no-argument version can re-apply it
     * later.
     */
    public void setInnerShadowColor(int ncolor) {
        if (ncolor != 0) {
            textViewArt.addInnerShadow(5, textShadowXoffset, textShadowYoffset, ncolor);
        } else {
            textViewArt.clearInnerShadows();
        }
        textInnerShadowColor = ncolor;
    }

    //set Gradient Color
    public void setGradient(int color1, int color2, int color3) {
        // Setting textColor to 0 marks the gradient as the active fill; effects are re-applied
        // once with the stops as they were and once with the new stops.
        settextEffects();
        textColor = 0;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        settextEffects();
    }

    /**
     * Replaces only the first stop and keeps the other two.
     */
    public void setGradientTop(int color1) {
        settextEffects();
        textColor = 0;
        this.color1 = color1;
        settextEffects();
    }

    /**
     * Replaces only the middle stop.
     */
    public void setGradientCenter(int color2) {
        settextEffects();
        textColor = 0;
        this.color2 = color2;
        settextEffects();
    }

    /**
     * Replaces only the last stop.
     */
    public void setGradientBottom(int color3) {
        settextEffects();
        textColor = 0;
        this.color3 = color3;
        settextEffects();
    }

    //Set typeFace
    public void setTypeface(Typeface typeface) {
        textViewArt.setTypeface(typeface);
    }

    //Set Text Effects
    public void settextEffects() {
        //Setting Gradient Color
        textViewArt.setGradient(color1, color2, color3);
        //Setting Shadow Color and Its Effect
        if (textShadowColor != 0) {
            textViewArt.addOuterShadow(10, textShadowXoffset, textShadowYoffset, textShadowColor);
        } else {
            textViewArt.clearOuterShadows();
        }

        //Setting Stroke Effect
        textViewArt.setOuterStroke(textStrokeWidth, textStrokeColor);


        layGroup.invalidate();
        textViewArt.invalidate();
        textViewArt.reAdjust();

        invalidate();
        layGroup.performLongClick();
    }


    /**
     * Called on a double tap on the text, before the activity's edit call.
     */
    public interface DoubleTapListener {
        void onDoubleTap();
    }

    /**
     * Called by the delete handle before the box is removed from its parent.
     */
    public interface OnCloseListener {
        void close();
    }
}
