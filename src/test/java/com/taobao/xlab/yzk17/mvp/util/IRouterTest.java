/*
 * Checks that IRouter, started with init on a source activity and a target class, puts each
 * chained value into the started intent under the Bundle type a receiving screen reads it with,
 * and that navigate with a request code starts the target for a result carrying the flags given to
 * setFlags.
 */
package com.taobao.xlab.yzk17.mvp.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IRouterTest {

    /**
     * Each extra arrives as the type its screen reads it with.
     */
    @Test
    public void putsExtrasAsTheirReceiversReadThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A Bundle is Parcelable, so a list of them comes back through getParcelableArrayList;
        // only the list's size is checked.
        ArrayList<Bundle> users = new ArrayList<>(Arrays.asList(new Bundle()));
        List<String> pics = Arrays.asList("a.jpg", "b.jpg");
        IRouter.init(activity, Activity.class)
                .put("intent_user_id", 42L).put("dataType", 2).put("intent_title", "t")
                .put("intent_pic_list", pics).put("intent_user_list", users)
                .navigate();

        // navigate() with no code is read from the plain started-activity queue, not the
        // for-result one used in the next test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(42L, extras.getLong("intent_user_id"));
        assertEquals(2, extras.getInt("dataType"));
        assertEquals("t", extras.getString("intent_title"));
        assertEquals(pics, extras.getStringArrayList("intent_pic_list"));
        assertEquals(1, extras.getParcelableArrayList("intent_user_list").size());
    }

    @Test
    public void navigateWithCodeStartsForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IRouter.init(activity, Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(20002);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(20002, started.requestCode);
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so the router adds no flag of its
        // own here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.intent.getFlags());
    }
}
