package com.galvalio.bp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): boots the app in Robolectric pointed at the stub server, opens the
 * manifest's launcher activity, follows the splash to the next screen and prints what it shows.
 * Run: mvn -q test -Dtest=AppStart [-Dstub.url=http://127.0.0.1:8765]
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app " + app.getClass().getSuperclass().getName() + " started against "
                + app.getSharedPreferences("bp_prefs", 0).getString("bp_environment_base_api_url", ""));
        Activity screen = followStart();
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.println(Screen.text(screen));
    }

    /** Opens the manifest's launcher activity and follows the screens it starts; returns the last. */
    static Activity followStart() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int hops = 0; intent != null && hops < 4; hops++) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("-> " + screen.getClass().getName());
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 2_000);
            intent = shadowOf(app).getNextStartedActivity();
        }
        idleUntil(() -> false, 2_000); // the screen's requests to the stub server come back
        return screen;
    }
}
