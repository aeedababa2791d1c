/*
 * A JUnit rule that opens activities for a test and closes them after it. open() builds and sets
 * up an activity, remembers its controller and waits for the server, so the first answers are on
 * screen before the test reads it. click() does the same wait after a tap. after() then takes
 * every remembered activity down through the rest of its lifecycle.
 */
package com.taobao.xlab.yzk17;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taobao.xlab.yzk17.server.ServerTests;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** For tests: the screens a test opens, each shown once the server has answered, closed after the test. */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    public <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so its first requests go out
        // before settle().
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        ServerTests.settle();
        return c.get();
    }

    /** Taps the view and waits for the server's answers. */
    public static void click(View v) throws InterruptedException {
        v.performClick();
        // The main looper is idled first, so work the click posted runs before waiting for the
        // server answers it may send.
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
    }

    @Override
    protected void after() {
        // The controllers are taken down in the order they were opened, each through pause, stop
        // and destroy.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }
}
