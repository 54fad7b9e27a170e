/*
 * Drives the hybrid page's two JSHelper calls under Robolectric. The options text from the file
 * named by the options property goes to startActivity, and then the seconds property goes to
 * startVideoActivity. After each call, runScreen plays the screen that was started for a result
 * and feeds its result back, so Page prints one line per result.
 */
package com.talterio.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the hybrid page that calls JSHelper. Run it with
 * mvn -q test -Dtest=HostPage -Doptions=src/example/options.json -Dseconds=10
 */
@RunWith(RobolectricTestRunner.class)
public class HostPage {

    /** The page's activity: prints each result as the page receives it. */
    public static class Page extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any code other than RESULT_OK prints as RESULT_CANCELED, and a missing result intent
            // prints the url as "null".
            System.out.println("result: request " + requestCode + ", "
                    + (resultCode == RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
                    + ", url \"" + (data == null ? null : data.getStringExtra("url")) + "\"");
        }
    }

    @Test
    public void run() throws Exception {
        Page page = Robolectric.buildActivity(Page.class).setup().get();

        // If the options property is unset, Paths.get throws NullPointerException; otherwise the
        // whole file is read as UTF-8.
        String options = new String(Files.readAllBytes(Paths.get(System.getProperty("options"))), StandardCharsets.UTF_8);
        System.out.println("JSHelper.startActivity(page, " + options.trim() + ")");
        JSHelper.startActivity(page, options);
        runScreen(page, false);

        int seconds = Integer.parseInt(System.getProperty("seconds"));
        System.out.println("JSHelper.startVideoActivity(page, " + seconds + ")");
        JSHelper.startVideoActivity(page, seconds);
        runScreen(page, true);
    }

    /** Runs the screen that the page started until it finishes, and hands its result back to the page. */
    private static void runScreen(Page page, boolean pressStop) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        if (started == null) {
            System.out.println("no screen opened");
            return;
        }
        // The screen's class comes from the intent's explicit component; a class that is not an
        // Activity makes asSubclass throw.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
        // Only the video run passes true, and the click goes to the first child of the screen's
        // content view.
        if (pressStop) {
            ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
        // Runs the tasks queued on the main looper, so work the screen posted has happened before
        // its result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // receiveResult finds the request code used with this intent and calls
        // Page.onActivityResult with the screen's result code and intent.
        shadowOf(page).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
