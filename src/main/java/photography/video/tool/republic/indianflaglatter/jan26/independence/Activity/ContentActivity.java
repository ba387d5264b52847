/*
 * Edits the text of a text sticker and lets the user pick its colour and font. The current text
 * arrives in the EXTRA_TEXT extra and goes back under the same key when Done is tapped. Taps in
 * the two horizontal lists call textColorItemClick and textFontItemClick, which preview the pick
 * on the EditText and keep it in the static fields. Because those fields are static, a pick
 * outlives this activity and is still set on the next visit.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.TextColorAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter.TextFontAdapter;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

/**
 * Text entry for a text sticker: its text, a colour and a font. Done returns the text; the colour
 * and font wait in seltextcolor and typeface for the sticker to take them.
 */
public class ContentActivity extends AppCompatActivity implements TextColorAdapter.TextcolorItemClick,
        TextFontAdapter.TextfontItemClick {
    /**
     * Key for the text in both the starting intent and the result intent; NaturePhotoEditor uses
     * it both ways.
     */
    public static final String EXTRA_TEXT = "text";

    /**
     * 0 and null until the first pick in the process; onCreate never resets them, so a colour or
     * font chosen on an earlier visit stays set.
     */
    public static int seltextcolor;
    public static Typeface typeface;

    String[] colors;
    String[] fonts;
    EditText etText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        etText = (EditText) findViewById(R.id.etText);
        // A missing extra gives null, which the EditText shows as empty.
        etText.setText(getIntent().getStringExtra(EXTRA_TEXT));
        // Kept in fields because the click callbacks index into these arrays with the adapter's
        // position.
        colors = getResources().getStringArray(R.array.text_colors);
        fonts = getResources().getStringArray(R.array.text_fonts);

        RecyclerView rvColors = (RecyclerView) findViewById(R.id.rvColors);
        rvColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvColors.setAdapter(new TextColorAdapter(this, this, colors));
        RecyclerView rvFonts = (RecyclerView) findViewById(R.id.rvFonts);
        rvFonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvFonts.setAdapter(new TextFontAdapter(this, this, fonts));

        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text travels back; leaving with Back instead gives the default
                // RESULT_CANCELED, which the editor ignores.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_TEXT, etText.getText().toString()));
                finish();
            }
        });
    }

    @Override
    public void textColorItemClick(int position) {
        // Each text_colors entry must be in a form Color.parseColor accepts, such as "#RRGGBB";
        // any other string makes it throw IllegalArgumentException.
        seltextcolor = Color.parseColor(colors[position]);
        etText.setTextColor(seltextcolor);
    }

    @Override
    public void textFontItemClick(int position) {
        // Each text_fonts entry is a path inside the app's assets; a new Typeface is loaded on
        // every tap, even for the same font.
        typeface = Typeface.createFromAsset(getAssets(), fonts[position]);
        etText.setTypeface(typeface);
    }
}
