package com.taobao.login4android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.ali.user.mobile.login.ui.TaobaoUserLoginFragment;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.session.SessionManagerSecurity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.provider.YzkAppProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in as the screens that call Login.login(true) directly reach it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Login.init(app, "ttid", null, LoginEnvType.ONLINE, SessionManagerSecurity.getInstance(app), new YzkAppProvider());
        LoginBroadcastHelper.registerLoginReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        });
    }

    private void waitFor(String action) throws InterruptedException {
        for (int i = 0; i < 200 && !broadcasts.contains(action); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private UserLoginActivity openLoginScreen() {
        Login.login(true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
    }

    private static void type(UserLoginActivity screen, String account, String password) {
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText(account);
        ((AUPwdInputBox) screen.findViewById(R.id.userPasswordInput)).getEtContent().setText(password);
    }

    @Test
    public void signInOnLoginScreenThenLogout() throws Exception {
        UserLoginActivity screen = openLoginScreen();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("aliuser_taobao_login")
                instanceof TaobaoUserLoginFragment);
        Button loginButton = (Button) screen.findViewById(R.id.loginButton);

        type(screen, "", "secret");
        assertFalse(loginButton.isEnabled());

        type(screen, "yzk_tester", "secret");
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();
        waitFor("NOTIFY_LOGIN_SUCCESS");

        assertTrue(Login.checkSessionValid());
        assertEquals("yzk_tester", Login.getNick());
        assertFalse(Login.getUserId().isEmpty());
        assertTrue(screen.isFinishing());

        // The stored account signs in again without the screen: a new session, same nick.
        String sid = Login.getSid();
        Login.login(false);
        assertEquals("yzk_tester", Login.getNick());
        assertFalse(sid.equals(Login.getSid()));

        Login.logout();
        waitFor("NOTIFY_LOGOUT");
        assertTrue(broadcasts.contains("NOTIFY_LOGOUT"));
        assertFalse(Login.checkSessionValid());
    }

    @Test
    public void backOnLoginScreenCancelsAndSilentLoginWithoutStoredAccountFails() throws Exception {
        openLoginScreen().onBackPressed();
        waitFor("NOTIFY_LOGIN_CANCEL");
        assertTrue(broadcasts.contains("NOTIFY_LOGIN_CANCEL"));

        Login.login(false);
        waitFor("NOTIFY_LOGIN_FAILED");
        assertTrue(broadcasts.contains("NOTIFY_LOGIN_FAILED"));
        assertFalse(Login.checkSessionValid());
    }
}
