/*
 * Gives every test a fresh local content server and points UrlConstants.baseUrl at it before the
 * test runs, stopping it afterwards. The app's requests therefore stay inside the test process.
 * The static helpers drive Robolectric's paused main looper, read row text, collect logged calls
 * and send taps made of touch events.
 */
package com.tallevia.blousestitchingcutting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallevia.blousestitchingcutting.Clases.UrlConstants;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Points the app at the content server stand-in, serving stubs/content.json, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
        // baseUrl is static: it must be set before any activity starts, and the next test's server
        // overwrites it.
        UrlConstants.baseUrl = server.baseUrl;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the paused main looper, letting time pass, until done or 10 s have gone by. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline, because server replies arrive on real threads. A condition still
        // false after 10 s does not fail here; the caller's assertion reports it.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Advancing looper time runs posted and delayed main-thread work; the short real sleep
            // gives background threads, such as network replies, time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // One more pass runs the callbacks posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The messages that the stand-ins logged under that tag. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged, e.g. loadAd, show, loadAd.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** A finger's tap on the row at that position of the list. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later, 5 px inside the row's top-left corner, so the list's own
        // touch handling sees a click. position is a child index, so only rows laid out on screen
        // can be tapped.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }
}
