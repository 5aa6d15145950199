package com.norvatro.smartcampus.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norvatro.smartcampus.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startReachesLoginScreen() {
        Activity screen = TestServer.start();
        assertTrue(TestServer.describe(screen), screen instanceof LoginActivity);
    }
}
