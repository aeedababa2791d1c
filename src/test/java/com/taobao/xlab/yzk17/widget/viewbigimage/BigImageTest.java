/*
 * Covers two image viewers. For PainichiViewImageActivity, a PNG is written to a temporary file
 * and opened, then shared to an installed app and saved from the menu dialog. A save while the
 * picture is still unloaded must keep nothing. For ViewBigImageActivity, the pager must open on
 * the chosen picture and its page label must follow paging.
 */
package com.taobao.xlab.yzk17.widget.viewbigimage;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J27: a big image, shared and saved from its menu; and the paged viewer of a friend's pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BigImageTest {
    /**
     * Gives each test a fresh folder for the picture file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An app whose screen takes what is sent to it, installed as on a phone that has it. */
    private static void install(String packageName) throws Exception {
        // Registers a ShareActivity with an ACTION_SEND filter for text and images, so the package
        // manager reports the package as able to receive a share.
        ComponentName screen = new ComponentName(packageName, packageName + ".ShareActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(screen, filter);
    }

    private static Dialog openMenu(PainichiViewImageActivity viewer) {
        // The menu is shown as a dialog; the latest one is returned so a choice in it can be
        // clicked.
        viewer.imgBtnMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shareAndSaveFromTheMenu() throws Exception {
        File photo = tmp.newFile("meal.png");
        // A 40 × 30 solid red PNG gives the viewer a real, non-empty picture to load from its
        // path.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Two share-target packages are installed. The menu's Weibo choice (rlWeibo) must send to
        // the second package.
        install("com.tencent.mm");
        install("com.sina.weibo");
        // Saving writes to public external storage, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PainichiViewImageActivity.class)
                .putExtra("path", photo.getPath()).putExtra("kcal", "350");
        PainichiViewImageActivity viewer = Robolectric.buildActivity(PainichiViewImageActivity.class, intent).setup().get();
        assertNotNull(viewer.photoView.getDrawable());

        // The third choice, after WeChat's two, sends the picture to Weibo.
        openMenu(viewer).findViewById(R.id.rlWeibo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.sina.weibo", sent.getComponent().getPackageName());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared picture's Uri points at a file that has content.
        assertTrue(new File(picture.getPath()).length() > 0);

        openMenu(viewer).findViewById(R.id.rlSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Saves go to Pictures/taobao/<app name>, and the result must be exactly one non-empty
        // IMG_….jpg file.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "taobao/" + viewer.getString(R.string.app_name));
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("IMG_") && saved[0].endsWith(".jpg"));
        assertTrue(new File(folder, saved[0]).length() > 0);

        // Saving before the picture has loaded (or after it failed) keeps nothing, and no crash.
        PainichiViewImageActivity loading = Robolectric.buildActivity(PainichiViewImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PainichiViewImageActivity.class)
                        .putExtra("url", "http://127.0.0.1:1/meal.jpg")).setup().get();
        openMenu(loading).findViewById(R.id.rlSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one file, the one saved before.
        assertEquals(1, folder.list().length);
    }

    /** As a friend's profile opens it: the pictures, the one shown first, and 1 for a lone picture. */
    @Test
    public void pagesThroughTheImages() {
        // "selet" 2 counts from 1, so the pager opens at index 1. The label reads as
        // "current/total".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewBigImageActivity.class)
                .putExtra("selet", 2).putExtra("code", 1)
                .putStringArrayListExtra("imageuri", new ArrayList<>(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg")));
        ViewBigImageActivity viewer = Robolectric.buildActivity(ViewBigImageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.txtViewPage)).getText().toString());
        pager.setCurrentItem(0);
        // The label follows the pager: moving to index 0 shows 1/2.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.txtViewPage)).getText().toString());
    }
}
