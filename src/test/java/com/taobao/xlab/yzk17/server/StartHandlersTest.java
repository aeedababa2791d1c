/*
 * Sends each request through the Mtop gateway as the app does and checks the handler's answer. It
 * covers the user-info fields, writes that later reads return, isolation between users, the error
 * codes, and the weather city chosen from coordinates. Each test resets the store and signs in
 * user 1001 as "tbNick".
 */
package com.taobao.xlab.yzk17.server;

import android.app.Application;
import android.os.Looper;

import com.taobao.xlab.yzk17.model.mtop.GetDialogDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.GetUserInfoRequest;
import com.taobao.xlab.yzk17.model.mtop.UpdateUserInfoRequest;
import com.taobao.xlab.yzk17.model.mtop.UserAgreeRequest;
import com.taobao.xlab.yzk17.model.mtop.WeatherRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartHandlersTest {
    /**
     * These hold the last listener's response and the looper it ran on; send overwrites them for
     * every request.
     */
    private MtopResponse answer;
    private Looper answeredOn;

    @Before
    public void setUp() {
        Store.reset();
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-1", "1001", "tbNick");
    }

    /** Sends the request as the app's screens do and waits for the listener. */
    private MtopResponse send(IMTOPDataObject request) throws InterruptedException {
        // Cleared first, so a request that is never answered returns null instead of the previous
        // response.
        answer = null;
        MtopBuilder mb = Mtop.instance(RuntimeEnvironment.getApplication()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(mtopsdk.mtop.common.MtopFinishEvent event, Object o) {
                answer = event.getMtopResponse();
                // Lets a test check which thread delivered the answer.
                answeredOn = Looper.myLooper();
            }
        });
        mb.asyncRequest();
        // The listener runs on the main looper, so the answer is set only once settle has idled it
        // and nothing is in flight.
        ServerTests.settle();
        return answer;
    }

    @Test
    public void userInfoReachesItsHandlerAndAnswersOnTheMainThread() throws Exception {
        MtopResponse mr = send(new GetUserInfoRequest());

        assertSame(Looper.getMainLooper(), answeredOn);
        assertEquals("SUCCESS", mr.getRetCode());
        // read as HomeActivity.fillUserInfo reads it
        JSONObject data = mr.getDataJsonObject();
        assertEquals(1001L, data.optLong("userId"));
        assertEquals("tbNick", data.optString("taobaoNick"));
        // A user who has not agreed yet reads 0.
        assertEquals(0, data.optInt("isAgree"));
        assertTrue(data.optLong("nowTime") > 0);
        assertNotEquals("", data.optString("connectToken"));
        // With no dialogs field, the default "[]" is what the home screen would read.
        assertEquals("[]", data.optString("dialogs", "[]"));
    }

    @Test
    public void whatTheUserWritesIsWhatLaterReadsReturn() throws Exception {
        UpdateUserInfoRequest rename = new UpdateUserInfoRequest();
        rename.setUserName("小满");
        assertEquals("SUCCESS", send(rename).getRetCode());
        UserAgreeRequest agree = new UserAgreeRequest();
        agree.setIsAgree(1);
        send(agree);

        assertEquals("小满", send(new GetUserInfoRequest()).getDataJsonObject().optString("userName"));
        UserAgreeRequest ask = new UserAgreeRequest();
        ask.setIsAgree(-1);
        // Asking with -1 returns the stored 1 written above.
        assertEquals(1, send(ask).getDataJsonObject().optInt("isAgree"));
        // another user sees none of it
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid-2", "1002", "other");
        assertEquals("other", send(new GetUserInfoRequest()).getDataJsonObject().optString("userName"));
    }

    @Test
    public void unknownApiAndMissingSessionAnswerErrors() throws Exception {
        GetDialogDetailRequest unknown = new GetDialogDetailRequest();
        // A name with no handler behind it.
        unknown.setAPI_NAME("mtop.tao.guard.chatService.noSuchApi");
        MtopResponse mr = send(unknown);
        assertEquals("FAIL_SYS_API_NOT_FOUNDED", mr.getRetCode());
        // XyActivity reads the dialogs whatever the code
        assertEquals("[]", mr.getDataJsonObject().optString("dialogs", "[]"));

        // With no session, a request that needs one is refused before it reaches a handler.
        Mtop.instance(RuntimeEnvironment.getApplication()).logout();
        GetUserInfoRequest needsSession = new GetUserInfoRequest();
        needsSession.setNEED_SESSION(true);
        assertEquals("FAIL_SYS_SESSION_EXPIRED", send(needsSession).getRetCode());
    }

    @Test
    public void weatherIsTheNearestCatalogueCity() throws Exception {
        WeatherRequest request = new WeatherRequest();
        // These coordinates pick Shanghai as the nearest listed city; a request without
        // coordinates answers Hangzhou.
        request.setLatitude("31.2");
        request.setLongitude("121.5");
        assertEquals("上海", send(request).getDataJsonObject().optString("city"));
        assertEquals("杭州", send(new WeatherRequest()).getDataJsonObject().optString("city"));
    }
}
