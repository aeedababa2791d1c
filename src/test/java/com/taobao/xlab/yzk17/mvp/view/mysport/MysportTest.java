/*
 * Covers the sport screens under Robolectric, with RxJava's io and computation work forced onto
 * the calling thread so that idle() can drain it. One test picks a sport in the option dialog,
 * feeds back the duration screen's answer, checks the computed burn and the saved record, then
 * follows it into the history list and the day's detail. Another attaches a photo through the
 * action sheet and picker result and checks that both the detail and the history thumbnail draw
 * that photo. A third saves a blank form and checks that nothing is stored. Session user 1001 is
 * the id that SportStore is read back under.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvenia.imagepicker.bean.ImageItem;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.Taps;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.SportStore;
import com.taobao.xlab.yzk17.server.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MysportTest {

    @Before
    public void setUp() {
        Store.reset();
        // Registers user 1001 as the session, which is the id that SportStore.of("1001") reads
        // back in every test.
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid", "1001", "runner");
        // the server calls and the screens' short timers run in line, so idling the main looper ends them
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so that later test classes in the same process do
        // not inherit the trampoline.
        RxJavaPlugins.reset();
        // the save button's double-tap guard is kept by id for the whole process
        AntiClickUtil.remove(R.id.btnSave);
    }

    /**
     * Runs the main looper first, since UI callbacks post the server calls, then waits for the
     * server side to settle.
     */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
    }

    /** The duration screen's answer, as AerobicDistanceActivity returns it: 30 minutes, 5 km. */
    static Intent thirtyMinutesFiveKm() {
        // duration 1800 is in seconds, the same 0 h 30 min 0 s given in the three split fields;
        // distance is 5.0 with unit km.
        return new Intent().putExtra("dataType", 2).putExtra("duration", 1800).putExtra("intent_hour", 0)
                .putExtra("intent_minute", 30).putExtra("intent_second", 0)
                .putExtra("distance", 5.0).putExtra("distanceUnit", "km");
    }

    /**
     * Log a run from the home's send menu, then see it in the sport history: the sport is picked in
     * the option dialog, the duration screen answers, the burn is computed, the record is saved.
     */
    @Test
    public void logARunAndSeeItInTheHistory() throws Exception {
        // Opened with an empty intent, as from the send menu; idle lets its initial loads finish.
        AddSportActivity add = Robolectric.buildActivity(AddSportActivity.class, new Intent()).setup().get();
        idle();
        add.findViewById(R.id.txtViewItem).performClick();
        idle();
        // The sport picker is a dialog, and its btnSave takes the first aerobic sport, which the
        // next assert shows is "跑步".
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.btnSave).performClick(); // first of the aerobic list
        idle();
        assertEquals("跑步", ((TextView) add.findViewById(R.id.txtViewItem)).getText().toString());

        add.findViewById(R.id.rlDistance).performClick();
        // The distance row starts the duration screen for a result; receiveResult hands back
        // thirtyMinutesFiveKm as if that screen had returned RESULT_OK.
        Intent toDistance = shadowOf(add).getNextStartedActivity();
        assertEquals(AerobicDistanceActivity.class.getName(), toDistance.getComponent().getClassName());
        shadowOf(add).receiveResult(toDistance, Activity.RESULT_OK, thirtyMinutesFiveKm());
        idle();
        // 9.8 MET x 60 kg x 0.5 h
        assertEquals("294kcal", ((TextView) add.findViewById(R.id.txtViewKcal)).getText().toString());

        // Saving shows a confirmation with the burn and stores one record of type "有氧" whose
        // distance is kept as the string "5.0".
        add.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("已保存到我的运动\n+294kcal", ((TextView) add.findViewById(R.id.txtViewResut)).getText().toString());
        JSONArray saved = SportStore.of("1001").list("sports");
        assertEquals(1, saved.length());
        assertEquals("有氧", saved.getJSONObject(0).getString("type"));
        assertEquals("5.0", saved.getJSONObject(0).getString("distance"));

        // The history screen is built after the save so that it loads the record just stored.
        MysportMainActivity main = Robolectric.buildActivity(MysportMainActivity.class, new Intent()).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount()); // the summary, today, the load-more footer
        // Row 1 is today's row; building and binding a fresh holder avoids relying on layout.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        View today = holder.itemView;
        assertEquals("跑步", ((TextView) today.findViewById(R.id.txtViewSport)).getText().toString());
        assertEquals("5km", ((TextView) today.findViewById(R.id.txtViewDuration)).getText().toString());

        // Taps.onLabel taps by visible text; the sport index intent is consumed here so that the
        // next getNextStartedActivity returns the day row's intent.
        Taps.onLabel(main, "运动指数");
        assertEquals(MysportIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the day's row opens the day, which lists its workout records
        Taps.onLabel(main, "跑步");
        MysportDetailActivity day = Robolectric.buildActivity(MysportDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ViewGroup records = day.findViewById(R.id.llDetail);
        // Exactly one record for the one saved run, and its second item shows the distance with
        // its unit.
        assertEquals(1, records.getChildCount());
        assertEquals("跑步", ((TextView) records.getChildAt(0).findViewById(R.id.txtViewType)).getText().toString());
        assertEquals("距离5km", ((TextView) records.getChildAt(0).findViewById(R.id.txtViewItem2)).getText().toString());
    }

    /** A workout saved with a photo from the picker shows that photo in its day's record. */
    @Test
    public void aWorkoutPhotoShowsInItsDay() throws Exception {
        // Writes a 64 by 64 all-red JPEG at quality 90 into the cache dir as the picked photo; the
        // width and the quality are what the checks below look for.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "run.jpg");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AddSportActivity add = Robolectric.buildActivity(AddSportActivity.class, new Intent()).setup().get();
        idle();
        add.findViewById(R.id.txtViewItem).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick(); // 跑步
        idle();
        add.findViewById(R.id.rlDistance).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, thirtyMinutesFiveKm());
        idle();
        add.findViewById(R.id.rlPic).performClick();
        // The photo sheet is a dialog whose content view's first child holds the ListView; item 0
        // is "选择照片", and clicking it starts the picker.
        ListView sheet = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("选择照片", sheet.getItemAtPosition(0));
        sheet.performItemClick(null, 0, 0);
        // The picker's answer is built by hand: one ImageItem pointing at the JPEG, under the
        // extra_result_items key with result code 1004.
        ImageItem picked = new ImageItem();
        picked.path = photo.getPath();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(picked))));
        idle();
        add.findViewById(R.id.btnSave).performClick();
        idle();

        // The main screen is opened after the save, so both its day row and the detail screen load
        // the record together with its photo.
        MysportMainActivity main = Robolectric.buildActivity(MysportMainActivity.class, new Intent()).setup().get();
        idle();
        Taps.onLabel(main, "跑步");
        MysportDetailActivity day = Robolectric.buildActivity(MysportDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // JPEG loses a little colour, so the centre pixel counts as red within tolerances rather
        // than as exactly Color.RED.
        Bitmap shown = shown(((ViewGroup) day.findViewById(R.id.llDetail)).getChildAt(0).findViewById(R.id.imgViewPic));
        assertEquals(64, shown.getWidth());
        int pixel = shown.getPixel(32, 32);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
        // the day list's row draws the photo into its rounded picture: the host's canvas records what it drew
        Bitmap thumb = shown((ImageView) ((ViewGroup) Taps.row(main.findViewById(R.id.recyclerView), 1).itemView.findViewById(R.id.llPics)).getChildAt(0));
        // A Robolectric shadow bitmap describes how it was produced, and the "quality 90" note
        // shows that the thumbnail came from the saved file; the description is also the failure
        // message.
        assertTrue(shadowOf(thumb).getDescription(), shadowOf(thumb).getDescription().contains("compressed as JPEG with quality 90"));
    }

    /** The picture an image view shows, once the picture loader has fetched it off the main thread. */
    private static Bitmap shown(ImageView pic) throws InterruptedException {
        Bitmap shown = null;
        // Polls up to 400 times, sleeping 10 ms and idling the main looper on each pass, until the
        // source bitmap is 64 wide; on timeout it returns null or the last bitmap seen, and the
        // caller's asserts then fail.
        for (int i = 0; i < 400 && (shown == null || shown.getWidth() != 64); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // The cast assumes the loader set a RoundedDrawable; any other drawable throws
            // ClassCastException.
            shown = pic.getDrawable() == null ? null : ((RoundedDrawable) pic.getDrawable()).getSourceBitmap();
        }
        return shown;
    }

    /** Saving before a sport and its amount are chosen sends nothing. */
    @Test
    public void saveWithoutASportSendsNothing() throws Exception {
        AddSportActivity add = Robolectric.buildActivity(AddSportActivity.class, new Intent()).setup().get();
        idle();
        // No dialog choice or duration result was fed in, so the save acts on a blank form.
        add.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals(0, SportStore.of("1001").list("sports").length());

        // with no workout yet, the history (not cached from an earlier test) shows today's row all the same
        UserLogin.yzkUser.setMysportLoad(true);
        MysportMainActivity main = Robolectric.buildActivity(MysportMainActivity.class, new Intent()).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().onBindViewHolder(holder, 1);
        // With no workouts yet, row 1 shows the steps entry "步数".
        assertEquals("步数", ((TextView) holder.itemView.findViewById(R.id.txtViewSport)).getText().toString());
    }
}
