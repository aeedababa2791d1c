/*
 * Drives the login flow set up by UserLogin under Robolectric and records what reaches the app's
 * callback. A test asks for the UI login and opens the started login screen. It then fills the
 * fields, taps the button and waits on the main looper until the Recorder holds the expected call.
 * The login session is shared by the whole process, so setUp signs out before each test. Tests
 * check both the recorded calls and UserLogin's session getters.
 */
package com.taobao.xlab.yzk17.application.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    /** Records what the login broadcasts tell the app's callback. */
    static class Recorder implements ILoginCallBack {
        /**
         * Calls are kept in arrival order. Tests only check whether a name is present, so repeats
         * don't matter.
         */
        final List<String> calls = new ArrayList<>();

        public void onSuccess() { calls.add("success"); }
        public void onFailed() { calls.add("failed"); }
        public void onCancel() { calls.add("cancel"); }
        public void onLogout() { calls.add("logout"); }
        public void isInLogin() { calls.add("inLogin"); }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // As LoginInitJob does at start.
        UserLogin.initLogin();
        // The session manager is a process-wide singleton: start signed out.
        Login.logout();
    }

    private static void waitFor(Recorder recorder, String call) throws InterruptedException {
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each round so
        // posted callbacks run. On timeout it returns quietly, and the assertion that follows
        // fails.
        for (int i = 0; i < 200 && !recorder.calls.contains(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ActivityController<UserLoginActivity> openLoginScreen() {
        UserLogin.loginWithUi(recorder);
        // Idling lets the login screen's start reach the application shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views and fragment
        // exist.
        return Robolectric.buildActivity(UserLoginActivity.class, started).setup();
    }

    /**
     * Only fills in the two fields; the caller taps the button.
     */
    private static void signIn(FragmentActivity screen, String account, String password) {
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText(account);
        EditText passwordInput = ((com.ali.user.mobile.ui.widget.AUPwdInputBox)
                screen.findViewById(R.id.userPasswordInput)).getEtContent();
        // The password goes into the inner EditText of the password box.
        passwordInput.setText(password);
    }

    @Test
    public void signInOnLoginScreenThenLogout() throws Exception {
        ActivityController<UserLoginActivity> controller = openLoginScreen();
        UserLoginActivity screen = controller.get();
        // The login screen must host CustLoginFragment under this tag.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("aliuser_taobao_login")
                instanceof CustLoginFragment);
        Button loginButton = (Button) screen.findViewById(R.id.loginButton);

        signIn(screen, "", "secret");
        // An empty account keeps the button disabled even with a password.
        assertFalse(loginButton.isEnabled());

        signIn(screen, "yzk_tester", "secret");
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();
        waitFor(recorder, "success");

        assertTrue(recorder.calls.contains("success"));
        assertTrue(UserLogin.isLogined());
        assertEquals("yzk_tester", UserLogin.getNick());
        assertFalse(UserLogin.getUserId().isEmpty());
        // A successful sign-in finishes the login screen.
        assertTrue(screen.isFinishing());

        // The stored account signs in again without the screen: a new session, same nick.
        String sid = UserLogin.getSid();
        Login.login(false);
        assertEquals("yzk_tester", UserLogin.getNick());
        assertFalse(sid.equals(UserLogin.getSid()));

        UserLogin.logout();
        // Logout is reported through the callback, so the test waits for it before checking the
        // session.
        waitFor(recorder, "logout");
        assertFalse(UserLogin.isLogined());
    }

    @Test
    public void backOnLoginScreenCancelsAndSilentLoginWithoutStoredAccountFails() throws Exception {
        ActivityController<UserLoginActivity> controller = openLoginScreen();
        // Back on the login screen reports cancel rather than failed.
        controller.get().onBackPressed();
        waitFor(recorder, "cancel");
        assertTrue(recorder.calls.contains("cancel"));

        // After the cancel no account has been stored, so a silent login reports failed and leaves
        // the user signed out.
        Login.login(false);
        waitFor(recorder, "failed");
        assertTrue(recorder.calls.contains("failed"));
        assertFalse(UserLogin.isLogined());
    }
}
