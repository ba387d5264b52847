/*
 * Checks MainActivity's two ways out: the launcher intent must resolve to it and its Start button
 * must open NaturePhotoEditor, while Back starts ExitActivity for a result and only RESULT_OK
 * finishes it. openEditor is static so NaturePhotoEditorTest and TextArtTest reach the editor the
 * same way a user does.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity.ExitActivity;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The app's start as Android does it, then its Start button: the editor it opens. */
    static NaturePhotoEditor openEditor() {
        Context context = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher entry, so a changed launcher activity fails the
        // assertion below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The launch intent is passed so the activity sees the intent a real launch would give it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.btnStart).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NaturePhotoEditor.class.getName(), started.getComponent().getClassName());
        // Building from the started intent delivers whatever extras MainActivity put on it.
        return Robolectric.buildActivity(NaturePhotoEditor.class, started).setup().get();
    }

    @Test
    public void launcherOpensAndStartOpensTheEditor() {
        NaturePhotoEditor editor = openEditor();
        assertTrue(editor.findViewById(R.id.rlPhoto).isShown());
    }

    @Test
    public void backOpensTheExitScreenAndItsOkFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // It must be started for a result, since receiveResult below is matched against this
        // intent.
        ShadowActivity.IntentForResult exit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());

        // RESULT_CANCELED leaves MainActivity open; only RESULT_OK finishes it.
        shadowOf(main).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }
}
