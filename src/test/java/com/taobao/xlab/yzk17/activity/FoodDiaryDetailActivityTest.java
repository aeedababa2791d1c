/*
 * Walks the older diary flow from the "me" tab of the home screen. It first seeds one meal for
 * today and one for yesterday through Mtop requests; yesterday's meal points at a photo the test
 * uploads with the app's own upload helper. It then opens the day list, a day's detail, and the
 * kcal correction screen twice: once submitted unchanged and once raised by 10. It checks both the
 * stored diary and the screens. Last, it opens yesterday's detail and waits for its photo. Screens
 * started for a result get their result back by hand through `receiveResult`.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.diary.DiaryActivity;
import com.taobao.xlab.yzk17.activity.diary.DiaryAdapter;
import com.taobao.xlab.yzk17.model.mtop.FoodDiaryRequest;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;
import com.taobao.xlab.yzk17.util.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import mtopsdk.mtop.intf.Mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older diary, reached from the "me" tab of the first home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class FoodDiaryDetailActivityTest {

    /**
     * The tall screen lets the `RecyclerView` lay out every row at once, so `getChildAt(1)` and
     * `getChildAt(2)` reach the day rows.
     */
    @Before
    public void setUp() {
        Store.reset();
        HomeServerTests.signOut();
    }

    @After
    public void tearDown() {
        HomeServerTests.signOut();
    }

    /**
     * Sends one meal as the signed-in user and waits for the reply. The materials JSON holds a
     * single item of 150 g; for example, `("米饭", 174)` becomes
     * `[{"material":"米饭","kcal":174,"realWeight":150,"isSelect":1}]`. The money is always 12.
     */
    private static void add(String date, String kind, String material, int kcal, String picUrl) throws Exception {
        FoodDiaryRequest request = new FoodDiaryRequest();
        request.setPicUrl(picUrl);
        request.setWriteDate(date);
        request.setWriteKind(kind);
        request.setWriteMoney(12);
        request.setMaterials("[{\"material\":\"" + material + "\",\"kcal\":" + kcal + ",\"realWeight\":150,\"isSelect\":1}]");
        Mtop.instance(RuntimeEnvironment.getApplication()).build(request, null).asyncRequest();
        ServerTests.settle();
    }

    /**
     * Fails unless `next` targets `type`, then builds that activity from the intent and runs it
     * through create, start and resume.
     */
    private static <T extends Activity> T open(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** J14 and J15 on the older screens: the days, a day's meal, its intake corrected once unchanged and once by +10, and a meal's photo. */
    @Test
    public void daysShowTheirMealsAndAMealsKcalCanBeCorrected() throws Exception {
        HomeActivity home = HomeActivityTest.openHome().get();
        // One timestamp serves both days, so today and yesterday (now minus 86400000 ms, 24 hours)
        // stay one day apart.
        long now = System.currentTimeMillis();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        add(today, "早餐", "米饭", 174, "");
        // yesterday's meal was photographed: the photo went up as the meal screens upload it, under its key
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        String key = "takeFood/" + Login.getUserId() + "/lunch.png";
        // A one-element array serves as a flag the callback can set from inside; `onFailure`
        // leaves it false.
        boolean[] uploaded = {false};
        CommonUtil.uploadOss(home, png.toByteArray(), key, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public void onSuccess(PutObjectRequest request, PutObjectResult result) { uploaded[0] = true; }
            public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) { }
        });
        DiaryTests.until(() -> uploaded[0]);
        // The lunch's `picUrl` is the upload key itself, which the detail screen later turns into
        // the photo.
        add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 86400000L)), "午餐", "鸡胸肉", 133, key);

        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag(HomeActivity.TAB_ME);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rlDiary).performClick();
        DiaryActivity diary = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), DiaryActivity.class);
        ServerTests.settle();
        assertEquals("我的", ((TextView) diary.findViewById(R.id.tv_back)).getText().toString());
        RecyclerView days = (RecyclerView) diary.findViewById(R.id.recyclerView);
        // Three adapter items for the two days; the rows read below are children 1 and 2, today's
        // first.
        assertEquals(3, ((DiaryAdapter) days.getAdapter()).getAdapterItemCount());
        assertEquals("174", ((TextView) days.getChildAt(1).findViewById(R.id.tv_kcal)).getText().toString());
        assertEquals("133", ((TextView) days.getChildAt(2).findViewById(R.id.tv_kcal)).getText().toString());

        days.getChildAt(1).findViewById(R.id.ll_root).performClick();
        FoodDiaryDetailActivity detail = open(shadowOf(diary).getNextStartedActivity(), FoodDiaryDetailActivity.class);
        assertEquals("早餐", ((TextView) detail.findViewById(R.id.txtViewKind)).getText().toString());
        assertTrue(HomeActivityTest.texts(detail.findViewById(R.id.llContent)).contains("米饭"));
        TextView intake = (TextView) detail.findViewById(R.id.tv_rice);
        assertEquals("174卡", intake.getText().toString());

        // submitted unchanged: nothing is sent
        detail.findViewById(R.id.kb_rice).findViewById(R.id.ib_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        KcalSetActivity kcal = open(forResult.intent, KcalSetActivity.class);
        assertEquals("174", ((TextView) kcal.findViewById(R.id.csf_value)).getText().toString());
        kcal.findViewById(R.id.tv_submit).performClick();
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(kcal).getResultIntent());
        ServerTests.settle();
        // An unchanged submit stores no `adjust` field on the meal.
        assertFalse(HomeServerTests.list("diary").getJSONObject(0).has("adjust"));

        Thread.sleep(600);
        detail.findViewById(R.id.kb_rice).findViewById(R.id.ib_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        forResult = shadowOf(detail).getNextStartedActivityForResult();
        kcal = open(forResult.intent, KcalSetActivity.class);
        // Two taps raise the value by 10 in total, so 174 becomes 184 on the detail screen and in
        // the day list alike.
        kcal.findViewById(R.id.imgBtnAdd).performClick();
        kcal.findViewById(R.id.imgBtnAdd).performClick();
        kcal.findViewById(R.id.tv_submit).performClick();
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(kcal).getResultIntent());
        ServerTests.settle();
        // The stored correction is the difference, 10, not the new total.
        assertEquals(10, HomeServerTests.list("diary").getJSONObject(0).getInt("adjust"));
        assertEquals("184卡", intake.getText().toString());
        // The day row in the list, which is still open, shows the new total without being
        // reopened.
        assertEquals("184", ((TextView) days.getChildAt(1).findViewById(R.id.tv_kcal)).getText().toString());

        // yesterday's detail shows the meal's photo
        days.getChildAt(2).findViewById(R.id.ll_root).performClick();
        FoodDiaryDetailActivity lunch = open(shadowOf(diary).getNextStartedActivity(), FoodDiaryDetailActivity.class);
        ImageView pic = (ImageView) lunch.findViewById(R.id.llContent).findViewById(R.id.imgViewPic);
        // the holder draws the photo it downloaded from the meal's picUrl into a 180dp square
        DiaryTests.until(() -> pic.getDrawable() instanceof RoundedDrawable);
        // The drawn bitmap's width equals 180 dp converted to pixels for this screen's density.
        assertEquals(CommonUtil.dip2px(lunch, 180), ((RoundedDrawable) pic.getDrawable()).getSourceBitmap().getWidth());
    }
}
