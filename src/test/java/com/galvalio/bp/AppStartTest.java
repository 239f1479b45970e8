/*
 * Checks the app's start path in Robolectric against the stub server: with nobody logged in,
 * following the launcher screens ends on the login screen, and the splash starts the next screen
 * only while it is in front.
 */
package com.galvalio.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galvalio.bp.business.account.activity.LoginActivity;
import com.galvalio.bp.business.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

public class AppStartTest extends AppTestCase {

    @Test
    public void startReachesLoginWhenNobodyIsLoggedIn() throws Exception {
        Activity screen = AppStart.followStart();
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Screen.texts(screen).contains("Forgot password?"));
    }

    @Test
    public void theSplashMovesOnOnlyWhileItIsShown() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<LaunchActivity> left = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Leaving the splash with back and destroying it must cancel its pending move.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idleUntil(() -> false, 1_000);
        assertNull(app.peekNextStartedActivity());

        ActivityController<LaunchActivity> back = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Stopped but not destroyed: nothing may start while it is in the background.
        back.pause().stop();
        idleUntil(() -> false, 1_000);
        assertNull(app.peekNextStartedActivity());
        // Back in front, the splash must move on within 2 s, to the login screen.
        back.restart().resume();
        assertTrue(idleUntil(() -> app.peekNextStartedActivity() != null, 2_000));
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
