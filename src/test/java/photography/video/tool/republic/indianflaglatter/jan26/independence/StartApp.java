/*
 * Binds a server to exactly the port and path Globals.exitstr names instead of changing it, so the
 * app fetches from its own configured URL; the same stub bytes answer every request.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import photography.video.tool.republic.indianflaglatter.jan26.independence.SplashExit.global.Globals;

/**
 * The app's start under Robolectric, its host here (README): serves stubs/applist.json where
 * Globals.exitstr points, launches the manifest's launcher activity and writes its screen to
 * target/screen.png. Not a test: surefire runs it only when named, with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Parsed only for its port and path; if that port is taken, create below throws and
        // nothing launches.
        URL address = new URL(Globals.exitstr);
        // Read relative to the working directory before the server starts, so a missing stub fails
        // early.
        final byte[] appList = Files.readAllBytes(Paths.get("stubs/applist.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, appList.length);
            exchange.getResponseBody().write(appList);
            exchange.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class comes from the launch intent by reflection, so a different launcher
            // activity needs no edit here.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            View screen = activity.getWindow().getDecorView();
            // The decor view has its laid-out size after setup; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream does not create directories, so target must already exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // Stopped in finally so the port is freed even when launching or drawing fails.
            server.stop(0);
        }
    }
}
