/*
 * Checks the photo share screen end to end for user 1001. setUp resets the Store, registers an
 * Mtop session and a login session for that user, and writes a small file into the cache to act as
 * the picked photo. The test opens the screen with the photo path, a title and a recipe id, and
 * checks the 140-character limit and its counter. It then submits and waits until the photo lands
 * under the cache's upload folder and the share appears in the user's dialogs as a shareRecipe
 * message that wraps the card.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.login4android.Login;
import com.taobao.login4android.session.SessionManager;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.DiaryTests;
import com.taobao.xlab.yzk17.server.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import mtopsdk.mtop.intf.Mtop;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        Store.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Both sessions use user id 1001, which the upload folder and the dialog lookup below
        // depend on.
        Mtop.instance(app).registerSessionInfo("sid-1", "1001", "tbNick");
        Login.session = new SessionManager();
        Login.session.setmContext(app);
        Login.session.setUserId("1001");
        photo = new File(app.getCacheDir(), "dish.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes are enough, because the test only counts the uploaded files and never
            // reads their content.
            out.write(new byte[]{1, 2, 3, 4});
        }
    }

    @After
    public void tearDown() {
        // Login.session is static; clearing it keeps this signed-in session from leaking into
        // other test classes.
        Login.session = null;
    }

    /**
     * J28: a picked photo goes up with the user's words (cut to 140) and reaches the assistant
     * feed as the share card of its recipe.
     */
    @Test
    public void photoWithTextIsUploadedAndSharedToTheFeed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("path", photo.getPath()).putExtra("title", "番茄炒蛋").putExtra("recipeId", "1");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        EditText content = (EditText) share.findViewById(R.id.et_content);
        TextView limit = (TextView) share.findViewById(R.id.tv_limit);
        content.setText("好吃");
        // Two characters typed leave 138 of the 140 allowed.
        assertEquals("138字", limit.getText().toString());
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 150; i++) tooLong.append('香');
        content.setText(tooLong);
        // 150 characters go in and 140 are kept. The counter drops to zero and takes the button
        // colour.
        assertEquals(140, content.getText().length());
        assertEquals("0字", limit.getText().toString());
        assertEquals(share.getResources().getColor(R.color.buttonColor), limit.getCurrentTextColor());

        share.findViewById(R.id.btn_submit).performClick();
        // The submit completes asynchronously, so the test polls until the screen finishes instead
        // of settling once.
        DiaryTests.until(share::isFinishing);
        File uploaded = new File(share.getCacheDir(), "oss/xlab-yzk/user/1001");
        assertEquals(1, uploaded.list().length);
        DiaryTests.until(() -> DiaryTests.list("1001", "dialogs").length() > 0);
        // Kept and answered as the share it is, not as a question.
        assertEquals(1, DiaryTests.list("1001", "dialogs").length());
        // The dialog's msg is a JSON string whose own msg is a second JSON string, so two parses
        // are needed to reach the card.
        JSONObject shared = new JSONObject(DiaryTests.list("1001", "dialogs").getJSONObject(0).getString("msg"));
        assertEquals("shareRecipe", shared.getString("type"));
        JSONObject card = new JSONObject(shared.getString("msg"));
        // The card keeps the trimmed text: the first 140 of the 150 characters typed.
        assertEquals(tooLong.substring(0, 140), card.getString("shareDesc"));
        assertEquals("番茄炒蛋", card.getString("shareTitle"));
        assertEquals("1", card.getString("recipeId"));
    }
}
