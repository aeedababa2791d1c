/*
 * Checks the update prompt that DefaultUpdateCallback shows on a bare activity when Update4MTL
 * runs its check. The test sets the latest release on the shared Update4MTL instance and runs
 * execute. It then idles the main looper so the callback runs, and inspects the newest alert
 * dialog and the service that dialog starts.
 */
package com.taobao.xlab.yzk17.application.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.update.UpdateActionType;
import com.alibaba.android.update.UpdateService;
import com.alibaba.android.update4mtl.Update4MTL;
import com.alibaba.android.update4mtl.UpdatePriority;
import com.alibaba.android.update4mtl.data.UpdateInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DefaultUpdateCallbackTest {

    @After
    public void noRelease() {
        // Update4MTL is a single shared instance, so a release set by one test is cleared
        // afterwards and can't reach the next.
        Update4MTL.getInstance().setLatestRelease(null);
    }

    /** The home screens' update check: nothing to offer until a newer version is out, then a dialog that downloads it. */
    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        Update4MTL.getInstance().execute(home, null, new DefaultUpdateCallback(true, true, true));
        shadowOf(Looper.getMainLooper()).idle();
        // With no release set, execute shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        UpdateInfo release = new UpdateInfo();
        // The test treats version 1.1 at normal priority as newer than the installed app, so this
        // time a dialog must appear.
        release.version = "1.1";
        release.pri = UpdatePriority.PRI_NORMAL_TYPE.getValue();
        release.url = "http://update.example/yzk17-1.1.apk";
        release.info = "新版本：记录更快";
        Update4MTL.getInstance().setLatestRelease(release);
        Update4MTL.getInstance().execute(home, null, new DefaultUpdateCallback(true, true, true));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本：记录更快", shadowOf(dialog).getMessage());
        // The positive button starts UpdateService with the download-and-install action. The file
        // name extra is the last path segment of release.url.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(home).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        assertEquals(UpdateActionType.ACTION_DOWNLOAD_INSTALL.toString(), download.getAction());
        assertEquals("yzk17-1.1.apk", download.getStringExtra("extra_update_download_file_name"));
    }
}
