/*
 * Checks the profile screen as the assistant opens it. setUp resets the server store, signs in,
 * and fills the cached user with the nick and a user name, as the home screen would. open starts
 * MeActivity with from set to qinwen, and the back label then shows the assistant's name. The test
 * saves a blank name and then a real one through the save button, and follows the QR code row to
 * MyQrcodeActivity.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.server.HomeServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        HomeServerTests.signIn();
        // What the home screen keeps of the signed-in user's info.
        UserLogin.yzkUser.setTaobaoNick(HomeServerTests.NICK);
        UserLogin.yzkUser.setUserName("小明");
    }

    /** As the assistant's system help opens it. */
    private MeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeActivity.class);
        intent.putExtra("from", "qinwen");
        return Robolectric.buildActivity(MeActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Signing out after each test keeps the static sign-in from carrying over into the next
        // test class.
        HomeServerTests.signOut();
    }

    @Test
    public void renameReachesTheServerAndAnEmptyNameIsRefused() throws Exception {
        MeActivity activity = open();
        assertEquals("亲问", ((TextView) activity.findViewById(R.id.tv_back)).getText().toString());
        assertEquals("homeNick", ((TextView) activity.findViewById(R.id.tv_nick)).getText().toString());
        EditText name = (EditText) activity.findViewById(R.id.et_name);
        assertEquals("小明", name.getText().toString());

        // A name of only spaces is refused before any request: the empty-name toast shows, and the
        // server profile never gets a userName field.
        name.setText("  ");
        activity.findViewById(R.id.btn_save).performClick();
        ServerTests.settle();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(HomeServerTests.obj("profile").has("userName"));

        // A real name is stored on the server and also copied into UserLogin.yzkUser, which is why
        // the QR screen opened next shows it.
        name.setText("小红");
        activity.findViewById(R.id.btn_save).performClick();
        ServerTests.settle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("小红", HomeServerTests.obj("profile").getString("userName"));
        assertEquals("小红", UserLogin.yzkUser.getUserName());

        activity.findViewById(R.id.rl_qrcode).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyQrcodeActivity.class.getName(), next.getComponent().getClassName());
        MyQrcodeActivity qrcode = Robolectric.buildActivity(MyQrcodeActivity.class, next).setup().get();
        // Opened from the profile screen, the QR page's back label names that screen, and tapping
        // back finishes the page.
        assertEquals("我", ((TextView) qrcode.findViewById(R.id.tv_back)).getText().toString());
        assertEquals("小红", ((TextView) qrcode.findViewById(R.id.tv_nick)).getText().toString());
        qrcode.findViewById(R.id.ll_back).performClick();
        assertTrue(qrcode.isFinishing());
    }
}
