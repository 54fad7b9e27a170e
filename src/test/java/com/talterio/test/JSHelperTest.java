/*
 * Checks JSHelper under Robolectric. startActivity must open a print screen for request 909 when
 * num is given and none without it, and the labels that screen prints, in LPAPI's line format,
 * must follow the type and the given fields. startVideoActivity must open VideoCameraActivity with
 * the seconds as videoMaxSecond. The print helper plays each print screen to its end and hands the
 * result to Page, whose fields the tests then read.
 */
package com.talterio.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cjt2325.cameralibrary.VideoCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class JSHelperTest {

    /** The page's activity: keeps the result that comes back to it. */
    public static class Page extends Activity {
        /**
         * These stay 0, 0 and null until a result comes back through receiveResult.
         */
        int requestCode;
        int resultCode;
        Intent data;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private Page page;

    /** Calls JSHelper.startActivity as the page does, runs the print screen it starts and returns what was printed. */
    private String print(String options) {
        page = Robolectric.buildActivity(Page.class).setup().get();
        JSHelper.startActivity(page, options);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // A call that opens no screen leaves started null, so this line fails with
        // NullPointerException.
        assertEquals(909, started.requestCode);
        PrintStream out = System.out;
        ByteArrayOutputStream paper = new ByteArrayOutputStream();
        // Captures what the screen prints while it runs; autoflush pushes each println through to
        // the buffer.
        System.setOut(new PrintStream(paper, true));
        try {
            StartPrintActivity screen = Robolectric.buildActivity(StartPrintActivity.class, started.intent).setup().get();
            // Runs the work the screen posted to the main looper, such as the state and progress
            // reports that LPAPI delivers there.
            shadowOf(Looper.getMainLooper()).idle();
            // Whatever its result, the screen must have finished itself once the queued work is
            // done.
            assertTrue(screen.isFinishing());
            shadowOf(page).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        } finally {
            // Restored in finally, so a failed assertion still leaves System.out as it was for
            // later tests.
            System.setOut(out);
        }
        return paper.toString();
    }

    /**
     * The more text is pasted right after num, so it must start with a comma; type and num decide
     * how many labels print and how they are laid out.
     */
    private static String options(String type, String more) {
        return "{shownName:'P1', macAddress:'00:11:22:33:44:55', printDate:'2026-12-01', title:'Title',"
                + " qrcodeInfo:'QR-7', person:'Li', name:'Rice', amount:'5kg', date:'2026-11-30',"
                + " type:'" + type + "', num:'3'" + more + "}";
    }

    @Test
    public void printsNumLabelsThenReturnsOkWithEmptyUrl() {
        String printed = print(options("1", ", supplier:'Acme', expire:'2027-01-01'"));
        // Counts labels: three labels split on "label " into a leading empty piece plus three
        // pieces, so a length of 4 minus 1 gives 3.
        assertEquals(3, printed.split("label ").length - 1);
        // The page counters must run 1/3, 2/3 and 3/3 in that order and stop at num.
        assertTrue(printed.indexOf("\"1/3\"") < printed.indexOf("\"2/3\""));
        assertTrue(printed.indexOf("\"2/3\"") < printed.indexOf("\"3/3\""));
        assertFalse(printed.contains("4/3"));
        assertEquals(909, page.requestCode);
        assertEquals(Activity.RESULT_OK, page.resultCode);
        // A print result carries an empty url rather than a file path.
        assertEquals("", page.data.getStringExtra("url"));
    }

    @Test
    public void labelRowsFollowTheType() {
        String one = print(options("1", ", supplier:'Acme', expire:'2027-01-01'"));
        // Type 1 puts supplier at y 22 above expire at y 26, the QR code at y 32 and the counter
        // at y 61.
        assertTrue(one.contains("text \"Title\" at (2.0, 2.0)"));
        assertTrue(one.contains("text \"2026-12-01\" at (2.0, 18.0)"));
        assertTrue(one.contains("text \"Acme\" at (2.0, 22.0)"));
        assertTrue(one.contains("text \"2027-01-01\" at (2.0, 26.0)"));
        assertTrue(one.contains("qrcode \"QR-7\" at (12.0, 32.0)"));
        assertTrue(one.contains("text \"1/3\" at (18.0, 61.0)"));

        String two = print(options("2", ", supplier:'Acme', expiration:'30 days'"));
        // Type 2 reads expiration instead of expire and puts it at y 22, puts supplier at y 26,
        // and moves the counter to y 63.
        assertTrue(two.contains("text \"30 days\" at (2.0, 22.0)"));
        assertTrue(two.contains("text \"Acme\" at (2.0, 26.0)"));
        assertTrue(two.contains("qrcode \"QR-7\" at (12.0, 32.0)"));
        assertTrue(two.contains("text \"1/3\" at (18.0, 63.0)"));

        String zero = print(options("0", ""));
        // Type 0 prints nothing at (2, 22), and its QR code moves up to y 20.
        assertTrue(zero.contains("qrcode \"QR-7\" at (12.0, 20.0)"));
        assertTrue(zero.contains("text \"1/3\" at (18.0, 63.0)"));
        assertFalse(zero.contains("(2.0, 22.0)"));

        String other = print(options("5", ""));
        // Any other type still prints num labels, but with no QR code and no counter.
        assertEquals(3, other.split("label ").length - 1);
        assertFalse(other.contains("qrcode"));
        assertFalse(other.contains("/3"));
    }

    @Test
    public void missingSupplierLeavesItsRowsEmptyAndStillPrints() {
        String printed = print(options("1", ", expire:'2027-01-01'"));
        assertEquals(3, printed.split("label ").length - 1);
        // With supplier missing, both rows print as empty text, even though expire is given.
        assertTrue(printed.contains("text \"\" at (2.0, 22.0)"));
        assertTrue(printed.contains("text \"\" at (2.0, 26.0)"));
        assertTrue(printed.contains("text \"3/3\""));
        assertEquals(Activity.RESULT_OK, page.resultCode);
    }

    @Test
    public void withoutNumNoScreenOpensAndWithoutPrinterItCancels() {
        page = Robolectric.buildActivity(Page.class).setup().get();
        // Dropping num means no screen is started at all.
        JSHelper.startActivity(page, options("0", "").replace(", num:'3'", ""));
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        // With an empty MAC address the screen prints nothing but still finishes, and the page
        // gets RESULT_CANCELED.
        assertEquals("", print(options("0", "").replace("00:11:22:33:44:55", "")));
        assertEquals(Activity.RESULT_CANCELED, page.resultCode);
    }

    @Test
    public void startsTheVideoScreenForRequest909() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSHelper.startVideoActivity(host, 15);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(909, started.requestCode);
        assertEquals(VideoCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        // Because getIntExtra falls back to 0, a missing videoMaxSecond would fail this check.
        assertEquals(15, started.intent.getIntExtra("videoMaxSecond", 0));
    }
}
