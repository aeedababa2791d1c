// Part of the stand-in of the app's server: the APIs of contacts and friends: friend
// requests (kept for both sides under the shared user ""), each user's friends ("friends": friend
// user id -> the name and group the user gave), a friend's info, rename, delete and today's diary
// (as far as the friend's home page privacy shows the diary to the user).
// A user's QR code carries the user id as its mask id; a user is found by it once the user has
// called the server (each call notes the caller's nick in its profile).
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

class ContactHandlers {
    static final String[] GROUPS = {"其他", "朋友", "家人", "工作", "美食", "健身"};

    static void register(Map<String, Server.Handler> h) {
        h.put("mtop.tao.guard.im.contact.listContact", (p, s) -> {
            JSONArray result = new JSONArray();
            JSONObject friends = s.obj("friends");
            for (Iterator<String> it = friends.keys(); it.hasNext(); ) {
                result.put(contact(s, it.next()));
            }
            return new JSONObject().put("result", result);
        });
        // "to": requests others sent the user; "from": the user's own, shown as the people asked.
        h.put("mtop.tao.guard.im.contact.listRequest", (p, s) -> {
            boolean to = "to".equals(p.get("type"));
            JSONArray requests = requests(s), result = new JSONArray();
            for (int i = 0; i < requests.length(); i++) {
                JSONObject r = requests.getJSONObject(i);
                if (r.getInt("status") != Integer.parseInt(p.get("status"))
                        || !s.userId().equals(r.getString(to ? "toUserId" : "fromUserId"))) continue;
                if (to) {
                    result.put(new JSONObject().put("id", r.getLong("id")).put("comment", r.getString("comment"))
                            .put("avatar", avatar(s, r.getString("fromUserId")))
                            .put("nick", r.getString("fromTaobaoNick")).put("time", r.getString("time")));
                } else {
                    result.put(new JSONObject().put("friendUserId", r.getLong("toUserId"))
                            .put("avatar", avatar(s, r.getString("toUserId"))).put("nick", r.getString("toUserNick"))
                            .put("friendTaobaoNick", r.getString("toTaobaoNick")).put("time", r.getString("time")));
                }
            }
            return new JSONObject().put("result", result);
        });
        // What a scanned QR code leads to: the person to ask, or why not.
        h.put("mtop.tao.guard.im.contact.checkAddRequest", (p, s) -> {
            String other = p.get("toMaskId");
            if (s.userId().equals(other)) throw new Server.Fail("ERRORCODE_ADDREQUEST_1", "这是你自己的二维码");
            if (s.obj("friends").has(other)) throw new Server.Fail("ERRORCODE_ADDREQUEST_2", "你们已经是好友了");
            if (pending(s, s.userId(), other) != null) throw new Server.Fail("ERRORCODE_ADDREQUEST_3", "已经发送过申请");
            JSONObject asked = pending(s, other, s.userId());
            if (asked != null) {
                throw new Server.Fail("ERRORCODE_ADDREQUEST_4", "对方已经向你发出申请", new JSONObject()
                        .put("id", asked.getLong("id")).put("comment", asked.getString("comment")).put("avatar", avatar(s, other)));
            }
            JSONObject profile = s.objOf(other, "profile");
            if (!profile.has("taobaoNick")) return new JSONObject();
            return new JSONObject().put("userId", other).put("taobaoNick", profile.getString("taobaoNick"))
                    .put("avatar", profile.optString("avatar"));
        });
        h.put("mtop.tao.guard.im.contact.addRequest", (p, s) -> {
            String other = p.get("toUserId");
            if (s.userId().equals(other) || s.obj("friends").has(other) || pending(s, s.userId(), other) != null) {
                throw new Server.Fail("FAIL_BIZ_ADDREQUEST", "不能重复添加");
            }
            JSONObject r = new JSONObject().put("id", s.nextId()).put("fromUserId", s.userId())
                    .put("fromTaobaoNick", s.nick()).put("toUserId", other).put("toTaobaoNick", p.get("toUserTaobaoNick"))
                    .put("toUserNick", p.get("toUserNick")).put("comment", p.get("requestComment"))
                    .put("groupType", Integer.parseInt(p.get("groupType"))).put("status", 0).put("time", now());
            requests(s).put(r);
            return new JSONObject().put("result", r.getLong("id"));
        });
        // status 1 accepts (each side keeps the name and group it chose), 2 rejects.
        h.put("mtop.tao.guard.im.contact.askRequest", (p, s) -> {
            JSONObject r = null;
            JSONArray requests = requests(s);
            for (int i = 0; i < requests.length(); i++) {
                JSONObject one = requests.getJSONObject(i);
                if (one.getLong("id") == Long.parseLong(p.get("id")) && s.userId().equals(one.getString("toUserId"))
                        && one.getInt("status") == 0) r = one;
            }
            if (r == null) throw new Server.Fail("FAIL_BIZ_NO_REQUEST", "申请不存在");
            int status = Integer.parseInt(p.get("status"));
            r.put("status", status);
            if (status == 1) {
                String other = r.getString("fromUserId");
                s.obj("friends").put(other, new JSONObject().put("nick", p.get("userNick"))
                        .put("groupType", Integer.parseInt(p.get("groupType"))).put("taobaoNick", r.getString("fromTaobaoNick")));
                s.objOf(other, "friends").put(s.userId(), new JSONObject().put("nick", r.getString("toUserNick"))
                        .put("groupType", r.getInt("groupType")).put("taobaoNick", s.nick()));
            }
            return new JSONObject().put("fromUserTaobaoNick", r.getString("fromTaobaoNick"));
        });
        h.put("mtop.tao.guard.im.contact.getfriendinfo", (p, s) -> {
            JSONObject friends = s.obj("friends");
            for (Iterator<String> it = friends.keys(); it.hasNext(); ) {
                JSONObject c = contact(s, it.next());
                if (c.getString("friendTaobaoNick").equals(p.get("taobaoNick"))) {
                    return new JSONObject().put("taobaoNick", c.getString("friendTaobaoNick")).put("userId", c.getLong("friendUserId"))
                            .put("userNick", c.getString("nick")).put("avatar", c.getString("avatar"))
                            .put("groupName", c.getString("groupName")).put("isDiary", c.getBoolean("isDiary"))
                            .put("friendNick", c.getString("friendNick"));
                }
            }
            throw new Server.Fail("FAIL_BIZ_NOT_FRIEND", "不是好友");
        });
        h.put("mtop.tao.guard.im.contact.delFriend", (p, s) -> {
            String other = friend(s, p.get("friendUserId"));
            s.obj("friends").remove(other);
            s.objOf(other, "friends").remove(s.userId());
            return new JSONObject().put("result", true);
        });
        h.put("mtop.tao.guard.im.contact.updateFriendUserNick", (p, s) -> {
            s.obj("friends").getJSONObject(friend(s, p.get("friendUserId"))).put("nick", p.get("friendUserNick"));
            return new JSONObject().put("result", true);
        });
        // The friend's diary entries written for today, if the friend shows the diary to the user.
        h.put("mtop.tao.guard.painichi.querytodaydiary", (p, s) -> {
            String other = friend(s, p.get("friendUserId"));
            if (!Home2Handlers.shows(s, other, "foodDiary")) throw new Server.Fail("FAIL_BIZ_DIARY_HIDDEN", "对方未公开饮食日记");
            JSONArray diary = s.listOf(other, "diary"), result = new JSONArray();
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            for (int i = 0; i < diary.length(); i++) {
                JSONObject e = diary.getJSONObject(i);
                if (!today.equals(e.optString("writeDate"))) continue;
                result.put(new JSONObject().put("picUrl", e.optString("picUrl")).put("writeKind", e.optString("writeKind"))
                        .put("writeComment", e.optString("writeComment")).put("writeShop", e.optString("writeShop"))
                        .put("writeWho", e.optString("writeWho")).put("gmtCreate", e.optString("createTime"))
                        .put("kcal", DiaryHandlers.kcal(e)));
            }
            return new JSONObject().put("result", result);
        });
    }

    static JSONArray requests(Store s) throws Exception {
        JSONObject shared = s.objOf("", "contacts");
        if (!shared.has("requests")) shared.put("requests", new JSONArray());
        return shared.getJSONArray("requests");
    }

    static JSONObject pending(Store s, String from, String to) throws Exception {
        JSONArray requests = requests(s);
        for (int i = 0; i < requests.length(); i++) {
            JSONObject r = requests.getJSONObject(i);
            if (r.getInt("status") == 0 && from.equals(r.getString("fromUserId")) && to.equals(r.getString("toUserId"))) return r;
        }
        return null;
    }

    static String friend(Store s, String userId) {
        if (!s.obj("friends").has(userId)) throw new Server.Fail("FAIL_BIZ_NOT_FRIEND", "不是好友");
        return userId;
    }

    static String avatar(Store s, String userId) {
        return s.objOf(userId, "profile").optString("avatar");
    }

    static JSONObject contact(Store s, String other) throws Exception {
        JSONObject f = s.obj("friends").getJSONObject(other);
        JSONObject profile = s.objOf(other, "profile");
        return new JSONObject().put("friendUserId", Long.parseLong(other)).put("friendTaobaoNick", f.getString("taobaoNick"))
                .put("nick", f.getString("nick")).put("groupType", f.getInt("groupType"))
                .put("groupName", GROUPS[f.getInt("groupType")]).put("avatar", profile.optString("avatar"))
                .put("friendNick", profile.optString("userName", f.getString("taobaoNick")))
                .put("isDiary", Home2Handlers.shows(s, other, "foodDiary")).put("userTaobaoNick", s.nick());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
