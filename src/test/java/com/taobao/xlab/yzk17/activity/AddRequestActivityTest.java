/*
 * Tests adding a friend from a scanned QR code, all against the test server. scan() opens the
 * scanner and gives it one camera frame with the user's code drawn in the middle. It then waits
 * until the scanner has started the next screen. The test first scans the signed-in user's own
 * code, which must lead to their own page. It then scans a friend's code, fills in the request
 * form and sends it. The requests() helper reads the stored requests back, as either side would
 * see them.
 */
package com.taobao.xlab.yzk17.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.server.ScanServerTests;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import mtopsdk.mtop.intf.Mtop;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddRequestActivityTest {

    @Before
    public void setUp() {
        Store.reset();
        // Contacts are marked as not loaded, so the test can see the send set the flag again
        // (603).
        UserLogin.yzkUser.setContactLoad(false);
    }

    /**
     * Calls the server directly as the given user and returns the result array. type "from" lists
     * the requests the user sent and "to" those sent to them; status "0" is sent with every call.
     */
    static JSONArray requests(String userId, String nick, String type) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("type", type);
        p.put("status", "0");
        JSONObject data = Server.call("mtop.tao.guard.im.contact.listRequest", "1.0", p, userId, nick, 0).getDataJsonObject();
        return data.getJSONArray("result");
    }

    /** The scanner, opened as the home does, with the user's friend code before the camera. */
    static BarcodeActivity scan(String userId) throws Exception {
        // The code's text carries the user id as its token parameter; the matrix is 160 by 160
        // modules.
        BitMatrix code = new QRCodeWriter().encode("http://yzk.taobao.org?token=" + userId, BarcodeFormat.QR_CODE, 160, 160);
        BarcodeActivity scanner = Robolectric.buildActivity(BarcodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BarcodeActivity.class).putExtra("back", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame: one luma byte for each pixel, then half as many bytes again of chroma. A
        // 640×480 preview needs 307200 × 3/2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 0xEB, a light background; only the luma bytes under the code's dark
        // modules are set to 0x10.
        java.util.Arrays.fill(frame, (byte) 0xEB);
        // Centres the code: a 640-wide preview and a 160-wide code give left = (640 − 160) / 2 =
        // 240.
        int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
        for (int x = 0; x < code.getWidth(); x++)
            for (int y = 0; y < code.getHeight(); y++)
                if (code.get(x, y)) frame[(top + y) * size.width + left + x] = 0x10;
        // The frame goes straight into the preview callback, without going through the camera.
        scanner.onPreviewFrame(frame, camera);
        // peek leaves the recorded intent in place, so the caller can still take it with
        // getNextStartedActivity.
        ScanServerTests.until(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        return scanner;
    }

    /**
     * Add a friend by their QR code: the user's own code leads to the user's page; the friend's
     * code opens the form, and a name and a note send the request, which the friend then finds
     * among the requests to them.
     */
    @Test
    public void sendAFriendRequestFromAScannedCode() throws Exception {
        // The server is called once as user 2002 with nick "friend". Scanning that user's code
        // later gives that nick (593).
        Server.call("mtop.tao.guard.im.contact.listContact", "1.0", new HashMap<String, String>(), "2002", "friend", 0);
        // Signs in as user 1001, "me"; the first scan below is of this user's own code.
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid", "1001", "me");

        Intent own = shadowOf(scan("1001")).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), own.getComponent().getClassName());

        BarcodeActivity scanner = scan("2002");
        Intent intent = shadowOf(scanner).getNextStartedActivity();
        assertEquals("friend", intent.getStringExtra("taobaoNick"));
        // After opening the request form, the scanner closes itself.
        assertTrue(scanner.isFinishing());
        AddRequestActivity activity = Robolectric.buildActivity(AddRequestActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_nick)).setText("  小明 ");
        ((EditText) activity.findViewById(R.id.et_comment)).setText("我是小红");
        activity.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap posts the request to the main looper, and settle() waits for the server's
        // answer.
        ServerTests.settle();

        assertTrue(activity.isFinishing());
        // A successful send sets the contacts flag that setUp cleared.
        assertTrue(UserLogin.yzkUser.isContactLoad());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("添加申请成功"));
        // Seen by the sender, the request holds the name they gave and the friend's id.
        JSONObject mine = requests("1001", "me", "from").getJSONObject(0);
        assertEquals("小明", mine.getString("nick"));
        assertEquals(2002, mine.getLong("friendUserId"));
        // Seen by the friend, it holds the note and the sender's own nick instead.
        JSONObject theirs = requests("2002", "friend", "to").getJSONObject(0);
        assertEquals("我是小红", theirs.getString("comment"));
        assertEquals("me", theirs.getString("nick"));
    }
}
