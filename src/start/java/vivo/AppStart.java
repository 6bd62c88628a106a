/*
 * Drives the app on Robolectric's paused main looper: each idle call runs everything scheduled
 * within that span of virtual time, so delayed work such as the splash ad runs in a fixed order.
 * The game screen is built from whatever activity the splash asked to start, and screenshot
 * numbers its files in call order.
 */
package vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as its host: the manifest's Application, then
 * the launcher, through the splash ad into the game screen. Prints the app's log and saves a
 * screenshot of each screen under target/screens. Asserts nothing; kept out of the test command.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity matching MAIN and LAUNCHER in the app's package; get(0) throws
        // if the manifest declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so the decor view is
        // laid out and has a size to draw.
        Activity splash = Robolectric.buildActivity(cls, main).setup().get();
        screenshot(splash.getWindow().getDecorView(), "splash");
        idle(3);
        screenshot(splash.getWindow().getDecorView(), "splash-ad");
        // The two waits give the splash 9 seconds in total to request the game activity; if it has
        // not, getNextStartedActivity returns null and the next lines throw.
        idle(6);

        Intent next = shadowOf(app).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(1);
        // Whatever dialog is still showing after one more second is captured under the
        // consent-dialog name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screenshot(dialog.getWindow().getDecorView(), "consent-dialog");
        }
        idle(4);
        screenshot(game.getWindow().getDecorView(), "game");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + " " + item.tag + ": " + item.msg);
        }
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void screenshot(View view, String name) throws Exception {
        // createBitmap throws on a zero width or height, so only laid-out views can be captured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // shot is incremented before formatting, so the files start at 01, e.g. 01-splash.png,
        // then 02-splash-ad.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }
}
