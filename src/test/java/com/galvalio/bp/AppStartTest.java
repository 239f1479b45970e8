package com.galvalio.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvalio.bp.business.account.activity.LoginActivity;

import org.junit.Test;

public class AppStartTest extends AppTestCase {

    @Test
    public void startReachesLoginWhenNobodyIsLoggedIn() throws Exception {
        Activity screen = AppStart.followStart();
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Screen.texts(screen).contains("Forgot password?"));
    }
}
