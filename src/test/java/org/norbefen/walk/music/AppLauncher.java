package org.norbefen.walk.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on the host: `mvn -B -ntp -q test -Dtest=AppLauncher`. It launches the manifest's
 * MAIN/LAUNCHER activity, follows the splash to the screen it opens, prints the texts shown there
 * and writes a screenshot (target/screenshot.png, or -Dscreenshot=PATH). Each run starts with empty
 * app data, so the splash opens the first-run profile screen; -Dreturning=true starts as a user whose
 * profile is saved, and the splash opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("returning")) {
            app.getSharedPreferences("cans", 0).edit().putBoolean("my_first_time", false).commit();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        Activity activity = start(launcher.activityInfo.name, intent);
        // A screen that finishes after starting another (the splash) hands over to that one.
        Intent next;
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next.getComponent().getClassName(), next);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Launched " + activity.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
        System.out.println("Visible texts:");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    private static Activity start(String className, Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        Rect rect = new Rect();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(rect)
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + " at " + rect.left + "," + rect.top + "] "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
