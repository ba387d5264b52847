/*
 * Runs the photo editor: a photo with a frame image laid over it, one horizontal list whose
 * adapter each tool button swaps, and stickers added as child views of rlPhoto. Frame and effect
 * taps change the frame image or the photo's colour filter and remember the position in static
 * fields; sticker, letter and slogan taps add a centred image or a text sticker. A text sticker
 * becomes current when added or clicked, editTextArt sends its text to ContentActivity, and
 * onActivityResult writes the returned text back to that sticker.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.AlphabetAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.EffectAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.FrameChangeAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.SloganAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.StickerAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemAlphabetClickListener;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemChangeFrameClickListener;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemSloganClickListner;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Interface.ItemStickerClickListener;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SubFile.Effects;
import photography.video.tool.republic.indianflaglatter.jan26.independence.stickerview.TextArt;

/**
 * The editor: a photo with a frame over it, and a list below that each tool button fills.
 */
public class NaturePhotoEditor extends AppCompatActivity implements ItemChangeFrameClickListener,
        EffectAdapter.OnrvEffectItemClick, ItemStickerClickListener, ItemAlphabetClickListener,
        ItemSloganClickListner {
    private static final int REQUEST_TEXT = 1;
    /**
     * Positions reported by the frame, sticker and letter adapters index these arrays, and each
     * adapter is given the same array, so position n always means entry n.
     */
    static final int[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    static final int[] STICKERS = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};
    static final int[] LETTERS = {R.drawable.letter1, R.drawable.letter2, R.drawable.letter3};

    /**
     * Static, so they outlive the activity; onCreate sets both back to 0, which means frame1 and
     * the unfiltered photo for a new editor.
     */
    public static int selectedEffect;
    public static int selectedFrameChange;

    RelativeLayout rlPhoto;
    ImageView ivPhoto;
    ImageView ivFrame;
    RecyclerView rvItems;
    FrameChangeAdapter frameChangeAdapter;
    EffectAdapter effectAdapter;
    /**
     * The text sticker that editTextArt and onActivityResult act on; null until the first text
     * sticker is added.
     */
    TextArt currentTextArt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nature_photo_editor);
        rlPhoto = (RelativeLayout) findViewById(R.id.rlPhoto);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        rvItems = (RecyclerView) findViewById(R.id.rvItems);
        // One list serves every tool; only its adapter changes.
        rvItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        selectedEffect = 0;
        selectedFrameChange = 0;
        ivFrame.setImageResource(FRAMES[selectedFrameChange]);
        // The frame and effect adapters are built once and reused, so their notifyDataSetChanged
        // calls reach the list when it shows them; sticker, letter and slogan adapters are built
        // anew on each tap.
        frameChangeAdapter = new FrameChangeAdapter(FRAMES, this);
        effectAdapter = new EffectAdapter(this, this, getResources().getStringArray(R.array.effects));
        rvItems.setAdapter(frameChangeAdapter);
    }

    /** The tool buttons' onClick. */
    public void onToolClick(View view) {
        switch (view.getId()) {
            case R.id.btnFrame:
                rvItems.setAdapter(frameChangeAdapter);
                break;
            case R.id.btnEffect:
                rvItems.setAdapter(effectAdapter);
                break;
            case R.id.btnSticker:
                rvItems.setAdapter(new StickerAdapter(STICKERS, this));
                break;
            case R.id.btnLetter:
                rvItems.setAdapter(new AlphabetAdapter(LETTERS, this));
                break;
            case R.id.btnSlogan:
                rvItems.setAdapter(new SloganAdapter(getResources().getStringArray(R.array.slogans), this));
                break;
            // Text adds a sticker at once and leaves the list as it is.
            case R.id.btnText:
                addTextArt(null);
                break;
        }
    }

    @Override
    public void changeFrame(View view, int position, boolean isLongClick) {
        // A tap during a layout change can report -1; without this guard FRAMES[-1] would throw.
        if (position < 0) {
            return;
        }
        selectedFrameChange = position;
        ivFrame.setImageResource(FRAMES[position]);
        // Rebinds every row so the rows can reflect the new selectedFrameChange.
        frameChangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnEffectItemClick(int position) {
        selectedEffect = position;
        // Only the photo gets the filter, not the frame or any sticker; position 0 clears it.
        Effects.applyEffect(ivPhoto, position);
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public void stickerClick(View view, int position, boolean isLongClick) {
        if (position >= 0) {
            addImage(STICKERS[position]);
        }
    }

    @Override
    public void alphabetClick(View view, int position, boolean isLongClick) {
        if (position >= 0) {
            addImage(LETTERS[position]);
        }
    }

    @Override
    public void sloganClick(View view, int position, boolean isLongClick, String[] slogans) {
        if (position >= 0) {
            // The adapter hands over its own slogan array, so the index matches what was tapped
            // without reading the resource again.
            addTextArt(slogans[position]);
        }
    }

    private void addImage(int drawable) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(drawable);
        // 96 dp in pixels, truncated: density 2.0 gives 192, density 1.5 gives 144.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Each image is centred and, being added last, drawn above the photo, the frame and
        // earlier stickers.
        rlPhoto.addView(imageView, params);
    }

    /** Adds a text sticker, with the given text or its own; it becomes the current one. */
    private void addTextArt(String text) {
        TextArt textArt = new TextArt(this);
        if (text != null) {
            textArt.setText(text);
        }
        // A touch on the sticker's text clicks the sticker.
        textArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an older sticker makes it the one the next edit changes.
                currentTextArt = (TextArt) view;
            }
        });
        // Added without layout params, so RelativeLayout's default ones apply.
        rlPhoto.addView(textArt);
        // Set even without a tap, so a fresh sticker is the edit target straight away.
        currentTextArt = textArt;
    }

    /** A double tap on a text sticker: its text is edited in ContentActivity. */
    public void editTextArt() {
        Intent intent = new Intent(this, ContentActivity.class);
        // The sticker's current text becomes the starting text in ContentActivity.
        intent.putExtra(ContentActivity.EXTRA_TEXT, currentTextArt.textViewArt.getText().toString());
        startActivityForResult(intent, REQUEST_TEXT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result with no current sticker, leaves everything unchanged.
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK && currentTextArt != null) {
            currentTextArt.setText(data.getStringExtra(ContentActivity.EXTRA_TEXT));
            // Both calls take no argument and run on every OK result, whether or not a colour or
            // font was tapped during that visit.
            currentTextArt.setTextColor();
            currentTextArt.setFontType();
        }
    }
}
