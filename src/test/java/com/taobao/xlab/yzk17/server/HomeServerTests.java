/*
 * Signs a user in through the real login screen and reads what the server keeps for the signed-in
 * user. signIn uses Login.login and polls until the session is valid. signInWithUi goes through
 * UserLogin and hands off to signInOn, which types the account and password, taps login, and waits
 * for the screen to finish. list and obj look up the store by the current Login user id and NICK,
 * so they must be called after sign-in.
 */
package com.taobao.xlab.yzk17.server;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.ILoginCallBack;
import com.taobao.xlab.yzk17.application.login.UserLogin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** For tests: signs a user in on the login screen and shows what the home and chat APIs keep for them. */
public class HomeServerTests {
    public static final String NICK = "homeNick";

    /** As the home screen's login does: the login screen, an account and a password. */
    public static void signIn() throws InterruptedException {
        // Starts from no session, so the login screen is shown and the sign-in below is a fresh
        // one.
        signOut();
        Login.login(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen's intent is taken from the application's started activities, because
        // Login.login is not started from an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText(NICK);
        ((AUPwdInputBox) screen.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        screen.findViewById(R.id.loginButton).performClick();
        // Polls at most 200 times, 10 ms apart, about 2 s, and stops as soon as the session is
        // valid. If it never becomes valid, the method returns without failing.
        for (int i = 0; i < 200 && !Login.checkSessionValid(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As the app's screens sign in: UserLogin's login screen, then {@link #signInOn} it. */
    public static void signInWithUi(String account) throws InterruptedException {
        // The callback does nothing; success is seen through the login screen finishing instead.
        UserLogin.loginWithUi(new ILoginCallBack() {
            public void onSuccess() {}
            public void onFailed() {}
            public void onCancel() {}
            public void onLogout() {}
            public void isInLogin() {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        signInOn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), account);
    }

    /** Types the account and a password on the login screen that {@code login} opens and taps 登录, until it closes. */
    public static void signInOn(Intent login, String account) throws InterruptedException {
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText(account);
        ((AUPwdInputBox) screen.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        screen.findViewById(R.id.loginButton).performClick();
        // Waits at most 400 × 5 ms, about 2 s, for the screen to close; it returns quietly if it
        // never does.
        ServerTests.waitFor(screen::isFinishing);
    }

    /** Leaves no session behind for the next test. */
    public static void signOut() {
        Login.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static JSONArray list(String name) {
        // The user id comes from whoever is signed in now, so these reads follow the last sign-in.
        return new Store(Login.getUserId(), NICK).list(name);
    }

    public static JSONObject obj(String name) {
        return new Store(Login.getUserId(), NICK).obj(name);
    }
}
