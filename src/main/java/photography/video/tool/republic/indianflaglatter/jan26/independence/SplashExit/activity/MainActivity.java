/*
 * Opens the editor from the Start button and routes Back through ExitActivity, finishing only when
 * that screen answers RESULT_OK.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;

/**
 * The launcher: Start opens the editor; Back asks through the exit screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to tell the exit screen's answer apart.
     */
    private static final int REQUEST_EXIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launcher stays under the editor, so leaving the editor returns here.
                startActivity(new Intent(MainActivity.this, NaturePhotoEditor.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: super.onBackPressed is skipped and the decision goes to
        // ExitActivity.
        startActivityForResult(new Intent(this, ExitActivity.class), REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as Back pressed on the exit screen, keeps the launcher open.
        if (requestCode == REQUEST_EXIT && resultCode == RESULT_OK) {
            finish();
        }
    }
}
