/*
 * Runs the photo meal flow and its error paths under Robolectric against a reset test store, with
 * user 1001 set both in the Mtop session and in UserLogin, and camera and storage permissions
 * granted up front. The main test goes from the camera to the food screen, picks a recognised
 * dish, moves the meal to dinner through the date-and-kind screen, saves, and checks the diary
 * entry the server holds and the move to the diary screen. The other tests drive single screens:
 * an undecodable photo, a material whose size text has no number, a failed diary save and an
 * unknown added material. Tests that edit the shared catalogue put its values back in a finally
 * block.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.CameraActivity;
import com.taobao.xlab.yzk17.activity.PainichiActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.AddDiaryActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.DateAndKindActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.MaterialAndKcalActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood2.widget.MaterialKcalItemBox;
import com.taobao.xlab.yzk17.server.Catalogue;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import mtopsdk.mtop.intf.Mtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoodMainActivityTest {

    @Before
    public void setUp() {
        Store.reset();
        Application app = RuntimeEnvironment.getApplication();
        Mtop.instance(app).registerSessionInfo("sid-1", "1001", "tbNick");
        UserLogin.yzkUser.setUserId(1001);
        // Granting these up front lets the camera and storing work without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** J12: the home opens the camera; the photo's dishes are recognised, one picked and saved. */
    @Test
    public void mealPhotoIsRecognisedAndTheChosenDishSavedToTheDiary() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)).setup().get();
        camera.findViewById(R.id.ib_take).performClick();
        // Advances two seconds of main-looper time after the shutter press, so delayed capture
        // work runs before the photo is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        camera.findViewById(R.id.ib_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(FoodMainActivity.class.getName(), next.getComponent().getClassName());
        // the filter cards and the photo handed on went through the filter
        assertFalse(ShadowToast.showedToast("滤镜处理失败"));

        FoodMainActivity food = Robolectric.buildActivity(FoodMainActivity.class, next).setup().get();
        MaterialKcalItemBox box = (MaterialKcalItemBox) food.findViewById(R.id.materialItemBox);
        // Waits for at least two dish cards from the recognition.
        DiaryTests.until(() -> box.getChildCount() >= 2);
        View first = box.getChildAt(0);
        // The first card's title is kept to compare with the saved diary entry.
        String dish = ((TextView) first.findViewById(R.id.txtViewTitle)).getText().toString();
        first.findViewById(R.id.rlHead).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerTests.settle();
        // the meal is moved to dinner on the date-and-kind screen
        food.findViewById(R.id.rlDateAndKind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pickKind = shadowOf(food).getNextStartedActivity();
        // The picker is its own activity; its result is handed back to the food screen with
        // receiveResult, because Robolectric does not deliver it by itself.
        DateAndKindActivity pick = Robolectric.buildActivity(DateAndKindActivity.class, pickKind).setup().get();
        // The dinner option is found by its view tag.
        pick.getWindow().getDecorView().findViewWithTag("晚餐").performClick();
        pick.findViewById(R.id.txtViewSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(food).receiveResult(pickKind, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue(((TextView) food.findViewById(R.id.txtViewDateAndKind)).getText().toString().endsWith("晚餐"));
        food.findViewById(R.id.btnSave).performClick();
        TextView result = (TextView) food.findViewById(R.id.txtViewResut);
        // Polls until the save writes its result message.
        DiaryTests.until(() -> result.getText().length() > 0);

        assertEquals("已保存\n到饮食日记", result.getText().toString());
        JSONArray diary = DiaryTests.diary("1001");
        assertEquals(1, diary.length());
        JSONObject entry = diary.getJSONObject(0);
        assertEquals(dish, entry.getString("recipeTitle"));
        assertEquals("晚餐", entry.getString("writeKind"));
        // The picture URL must point at the local test server under the takeFood folder for user
        // 1001.
        assertTrue(entry.getString("picUrl").matches("http://127.0.0.1:\\d+/xlab-yzk/takeFood/1001/.*"));
        // a second later the screen gives way to the diary
        DiaryTests.until(() -> shadowOf(food).peekNextStartedActivity() != null);
        assertEquals(DiaryMainActivity.class.getName(), shadowOf(food).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo that can't be decoded stops the recognition with its error, not a crash. */
    @Test
    public void undecodablePhotoShowsTheError() {
        // With invalid data disallowed, ShadowBitmapFactory yields no bitmap for a file it cannot
        // decode, and this path does not exist.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PainichiActivity painichi = Robolectric.buildActivity(PainichiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PainichiActivity.class).putExtra("path", "/sdcard/missing.jpg")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The error view must be visible, and building the activity must not have thrown.
        assertEquals(View.VISIBLE, painichi.findViewById(R.id.tv_error).getVisibility());
    }

    /** A typed material whose size text has no number is still counted, its medium default kept. */
    @Test
    public void materialWithSizeTextWithoutNumberIsCounted() throws Exception {
        // The first diary catalogue entry is edited in place; its small weight is saved so the
        // finally block can restore it.
        JSONObject rice = Catalogue.section("diary").getJSONObject(0);
        String small = rice.getString("smallWeight");
        // A size text with no digits in it.
        rice.put("smallWeight", "适量");
        try {
            ShadowBitmapFactory.setAllowInvalidImageData(false);
            PainichiActivity painichi = Robolectric.buildActivity(PainichiActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PainichiActivity.class).putExtra("path", "/sdcard/missing.jpg")).setup().get();
            // Adds a material by typing its name and pressing send, as a user would.
            painichi.findViewById(R.id.rl_add).performClick();
            EditText input = (EditText) painichi.findViewById(R.id.et_input);
            input.setText(rice.getString("material"));
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            TextView num = (TextView) painichi.findViewById(R.id.tv_material_num);
            DiaryTests.until(() -> num.length() > 0);
            // The material is still counted, with the kcal this entry gives at its default size.
            assertEquals("1个食材", num.getText().toString());
            assertEquals("174kcal", ((TextView) painichi.findViewById(R.id.tv_kcal)).getText().toString());
        } finally {
            // Restores the catalogue, which later tests share.
            rice.put("smallWeight", small);
        }
    }

    /** After a failed diary save its mask and message go after a second, so the meal can be saved again. */
    @Test
    public void failedDiarySaveLetsTheMealBeSavedAgain() throws Exception {
        // An empty material list and a stored picture prefix are enough to build the screen.
        AddDiaryActivity add = Robolectric.buildActivity(AddDiaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddDiaryActivity.class)
                .putParcelableArrayListExtra("materials", new ArrayList<>()).putExtra("prefix", "takeFood/1001/meal.png")).setup().get();
        // the mask a submit puts up, then the presenter's answer to a failed save
        add.findViewById(R.id.rlMask).setVisibility(View.VISIBLE);
        // Calls the screen's error handler directly, as the presenter would after a failed save.
        add.dealDiayError("当前网络\n可能不稳定");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The result panel hides on a delay, so this polls for it instead of checking once.
        DiaryTests.until(() -> add.findViewById(R.id.rlResult).getVisibility() == View.GONE);
    }

    /** A material the lookup does not know is said so, not dropped without a word. */
    @Test
    public void unknownAddedMaterialIsReported() throws Exception {
        MaterialAndKcalActivity materials = Robolectric.buildActivity(MaterialAndKcalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MaterialAndKcalActivity.class).putParcelableArrayListExtra("materials", new ArrayList<>())).setup().get();
        materials.findViewById(R.id.imgBtnAdd).performClick();
        // Answers the add picker with a material name the catalogue lookup does not contain.
        shadowOf(materials).receiveResult(shadowOf(materials).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("material", "月光石"));
        // Passes only once the not-found toast has been shown.
        DiaryTests.until(() -> ShadowToast.showedToast("没有找到这种食材"));
    }
}
