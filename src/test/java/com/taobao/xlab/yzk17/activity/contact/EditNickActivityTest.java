/*
 * Renames a friend through the nick editing screen, with the test server called directly through
 * Server.call. The test first makes users 1001 and 2002 contacts: 1001 sends a request and 2002
 * accepts it. It then registers an Mtop session for 1001 and opens the screen for friend 2002 with
 * the current nick. A blank name must leave the stored nick unchanged and the screen open. A new
 * name must be stored, handed back as the result, and close the screen.
 */
package com.taobao.xlab.yzk17.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.server.Server;
import com.taobao.xlab.yzk17.server.ServerTests;
import com.taobao.xlab.yzk17.server.Store;

import mtopsdk.mtop.intf.Mtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditNickActivityTest {

    /**
     * Reads the nick of the first entry in user 1001's contact list. With the single friend made
     * in the test, that is the friend's stored nick.
     */
    static String friendName() throws Exception {
        return Server.call("mtop.tao.guard.im.contact.listContact", "1.0", new HashMap<String, String>(), "1001", "me", 0)
                .getDataJsonObject().getJSONArray("result").getJSONObject(0).getString("nick");
    }

    /**
     * Rename a friend from their profile: the field starts with the old name, an empty name sends
     * nothing, a new one is saved and handed back to the profile.
     */
    @Test
    public void renameAFriend() throws Exception {
        Store.reset();
        Map<String, String> p = new HashMap<>();
        p.put("toUserId", "2002");
        p.put("toUserTaobaoNick", "friend");
        p.put("toUserNick", "小明");
        p.put("requestComment", "你好");
        p.put("groupType", "1");
        Server.call("mtop.tao.guard.im.contact.addRequest", "1.0", p, "1001", "me", 0);
        p.clear();
        p.put("id", "1");
        p.put("userNick", "小红");
        p.put("groupType", "1");
        p.put("status", "1");
        // User 2002 accepts request id 1, the only request in the freshly reset store, and so
        // becomes 1001's contact.
        Server.call("mtop.tao.guard.im.contact.askRequest", "1.0", p, "2002", "friend", 0);
        // The screen's calls are made as user 1001, the owner of the contact list that friendName
        // reads.
        Mtop.instance(RuntimeEnvironment.getApplication()).registerSessionInfo("sid", "1001", "me");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNickActivity.class);
        intent.putExtra("nick", "小明");
        intent.putExtra("friendUserId", 2002L);
        intent.putExtra("isMe", false);
        EditNickActivity activity = Robolectric.buildActivity(EditNickActivity.class, intent).setup().get();
        EditText nick = activity.findViewById(R.id.editTxtNick);
        assertEquals("小明", nick.getText().toString());
        // The counter shows the characters left: with a two-character nick it reads 8.
        assertEquals("8字", ((TextView) activity.findViewById(R.id.txtViewNum)).getText().toString());

        // Whitespace-only text is treated as empty: nothing is sent and the screen stays open.
        nick.setText("   ");
        activity.findViewById(R.id.btnSubmit).performClick();
        ServerTests.settle();
        assertFalse(activity.isFinishing());
        assertEquals("小明", friendName());

        nick.setText("老王");
        activity.findViewById(R.id.btnSubmit).performClick();
        ServerTests.settle();
        assertEquals("老王", friendName());
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // The profile screen receives the new nick through the result intent's nick extra.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("老王", shadow.getResultIntent().getStringExtra("nick"));
    }
}
