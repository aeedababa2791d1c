/*
 * Tests the About screen while signed in; the store is reset and a user signed in before each
 * test, and the user is signed out after. It checks the version text once the server has answered.
 * The agreement row must start the agreement screen, which loads its fixed address and closes on
 * back. The picture row must open a picture that closes on tap.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        HomeServerTests.signIn();
    }

    @After
    public void tearDown() {
        HomeServerTests.signOut();
    }

    @Test
    public void versionCheckAgreementAndPicture() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version line is only filled in once the server's answer arrives.
        ServerTests.settle();
        // The server's version (the catalogue's 1.0) is not newer than the installed 1.0.
        assertEquals("当前已是最新版本", ((TextView) activity.findViewById(R.id.tv_new)).getText().toString());

        activity.findViewById(R.id.tv_agree).performClick();
        // The main looper is idled before the started intent is read. The picture row below is
        // read without idling, so its start happens right inside the click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementContentActivity.class.getName(), next.getComponent().getClassName());
        AgreementContentActivity agreement = Robolectric.buildActivity(AgreementContentActivity.class, next).setup().get();
        assertEquals(AgreementContentActivity.AGREEMENT_URL,
                shadowOf(agreement.wvAgreement).getLastLoadedUrl());
        agreement.findViewById(R.id.ll_back).performClick();
        assertTrue(agreement.isFinishing());

        activity.findViewById(R.id.rl_picture).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), next.getComponent().getClassName());
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, next).setup().get();
        picture.findViewById(R.id.iv_picture).performClick();
        assertTrue(picture.isFinishing());
    }
}
