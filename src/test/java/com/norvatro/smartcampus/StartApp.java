package com.norvatro.smartcampus;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part and no more. Starts the campus server stand-in, launches the app
 * under Robolectric, follows its screens until one settles, prints that screen and saves it as
 * target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = TestServer.start();
        System.out.println("== " + TestServer.describe(screen).replace("\n", "\n   "));
        System.out.println("== screenshot: " + TestServer.screenshot(screen, "start").getAbsolutePath());
    }
}
