/*
 * Runs the app's start under Robolectric and prints what each screen shows instead of asserting on
 * it. Robolectric only records the activities an app starts, so the test builds each next screen
 * itself from the recorded intent. The order is: the launcher from the manifest, a tap on its
 * background image, the home it starts, and the sign-in screen that the home opens after the main
 * looper idles. It fills the account and password fields and signs in. Then it binds every home
 * card by hand and prints the non-empty ones. describe() walks a view tree and turns the visible
 * texts and content descriptions into a single line.
 */
package com.taobao.xlab.yzk17;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.server.ServerTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (mvn -B test -Dtest=StartApp): the application from the
 * manifest, its launcher, a tap to the home, a sign-in, and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this app's package, so only its own launcher activity can
        // match.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity guard = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), main).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher " + guard.getClass().getSimpleName() + ": " + describe(guard.getWindow().getDecorView()));

        // The tap records an intent to start the next activity; nothing opens until the intent is
        // read back and built.
        guard.findViewById(R.id.imgViewBg).performClick();
        Intent next = shadowOf(guard).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in intent is read from the application's shadow, not from the home activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        System.out.println("Sign-in " + screen.getClass().getSimpleName() + ": " + describe(screen.getWindow().getDecorView()));
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText("yzk_user");
        ((AUPwdInputBox) screen.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        screen.findViewById(R.id.loginButton).performClick();
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper each time so
        // the sign-in callbacks run. If the session never becomes valid, the loop simply ends and
        // the test goes on.
        for (int i = 0; i < 200 && !Login.checkSessionValid(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerTests.settle();
        System.out.println("Signed in as " + Login.getNick());

        System.out.println("Home " + home.getClass().getSimpleName() + ":");
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = cards.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each card is created and bound by hand, so every adapter position is printed, not
            // only those a layout would show.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            String shown = describe(holder.itemView);
            if (!shown.isEmpty()) System.out.println("  card: " + shown);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // Unchecked cast: a class that is not an Activity only fails later, when Robolectric tries
        // to build it.
        return (Class<? extends Activity>) Class.forName(name);
    }

    /** The texts and descriptions of the shown views, in order. */
    private static String describe(View v) {
        // A view that is not VISIBLE adds nothing, and neither do any of its children.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        // A TextView's text wins over its content description; an empty text falls back to the
        // description. A text "A" followed by an image described "B" gives "A | [B] | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        else if (v.getContentDescription() != null) b.append("[").append(v.getContentDescription()).append("] | ");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(describe(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
