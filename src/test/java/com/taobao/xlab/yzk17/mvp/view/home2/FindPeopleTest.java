package com.taobao.xlab.yzk17.mvp.view.home2;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.Taps;
import com.taobao.xlab.yzk17.application.login.ILoginCallBack;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;
import com.taobao.xlab.yzk17.server.Home2ServerTests;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J11: find people, visit one's home page and follow them. */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleTest {

    @Before
    public void setUp() throws Exception {
        Store.reset();
        UserLogin.loginWithUi(new ILoginCallBack() {
            public void onSuccess() {}
            public void onFailed() {}
            public void onCancel() {}
            public void onLogout() {}
            public void isInLogin() {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.accountCompleteTextView)).setText("yzk_tester");
        ((com.ali.user.mobile.ui.widget.AUPwdInputBox) screen.findViewById(R.id.userPasswordInput)).getEtContent().setText("secret");
        ((Button) screen.findViewById(R.id.loginButton)).performClick();
        waitFor(screen::isFinishing);
    }

    @After
    public void tearDown() {
        UserLogin.logout();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchVisitFollow() throws Exception {
        // As the contacts tab's search bar opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunicationSearchActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        CommunicationSearchActivity search = Robolectric.buildActivity(CommunicationSearchActivity.class, intent).setup().get();
        ViewGroup popular = (ViewGroup) search.findViewById(R.id.llOptionUser);
        waitFor(() -> popular.getChildCount() > 0);
        assertEquals(3, popular.getChildCount());

        EditText query = (EditText) search.findViewById(R.id.editTextQuery);
        ViewGroup results = (ViewGroup) search.findViewById(R.id.llResultUser);
        query.setText("   ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerTests.settle();
        assertEquals(0, results.getChildCount());
        query.setText("阿雅");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getChildCount() > 0);
        assertEquals(1, results.getChildCount());
        assertEquals("轻食阿雅", ((TextView) results.getChildAt(0).findViewById(R.id.txtViewNick)).getText().toString());

        results.getChildAt(0).performClick();
        Intent visit = shadowOf(search).getNextStartedActivity();
        assertEquals(5002L, visit.getLongExtra(HomePageActivity.INTENT_USER_ID, 0));
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, visit).setup().get();
        TextView nick = (TextView) page.findViewById(R.id.txtViewNick);
        waitFor(() -> nick.length() > 0);
        assertEquals("轻食阿雅", nick.getText().toString());

        // a tap on the follow icon reaches the follow row around it
        Taps.on(page, page.findViewById(R.id.imgBtnFollow));
        TextView followText = (TextView) page.findViewById(R.id.txtViewFollowText);
        waitFor(() -> "已关注".equals(followText.getText().toString()));
        assertTrue(Home2ServerTests.objOf("5002", "fans").has(UserLogin.getUserId()));
        assertTrue(Home2ServerTests.objOf(UserLogin.getUserId(), "follows").has("5002"));
        assertEquals("已关注", followText.getText().toString());
    }
}
