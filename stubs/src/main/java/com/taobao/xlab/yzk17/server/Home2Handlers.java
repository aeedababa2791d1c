// Part of the stand-in of the app's server: the APIs of the newer home, channels, home pages and settings (issue 11).
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class Home2Handlers {
    /** The privacy modules in the order of the "module" field: whole home page, diary, sport, weight. */
    static final String[] MODULES = {"global", "foodDiary", "mySports", "bodyWeight"};
    static final int DRY_PAGE = 10;

    static void register(Map<String, Server.Handler> h) {
        // Who may see each part of my home page: 1 everyone, 2 the chosen fans, 3 no one; each fan
        // with openTo 1 when chosen.
        h.put("mtop.tao.guard.MyHomepage.getPrivacy", (p, s) -> {
            JSONObject privacy = s.obj("privacy");
            JSONObject data = new JSONObject();
            for (String module : MODULES) {
                data.put(module + "OpenTo", privacy.optInt(module + "OpenTo", 1));
                JSONObject chosen = privacy.optJSONObject(module + "Users");
                JSONArray users = new JSONArray();
                JSONObject fans = s.obj("fans");
                for (Iterator<String> it = fans.keys(); it.hasNext(); ) {
                    String userId = it.next();
                    JSONObject fan = fans.getJSONObject(userId);
                    users.put(new JSONObject().put("userId", userId).put("userNick", fan.optString("userNick"))
                            .put("userAvatar", fan.optString("userAvatar")).put("followTime", fan.optString("followTime"))
                            .put("openTo", chosen == null ? 0 : chosen.optInt(userId)));
                }
                data.put(module + "OpenToUserList", users);
            }
            return data;
        });
        // specifyUsers is "userId:openTo;userId:openTo".
        h.put("mtop.tao.guard.MyHomepage.setPrivacy", (p, s) -> {
            int module = Integer.parseInt(p.get("module"));
            int openTo = Integer.parseInt(p.get("settingOpenTo"));
            if (module < 0 || module >= MODULES.length || openTo < 1 || openTo > 3) {
                throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "设置有误");
            }
            JSONObject privacy = s.obj("privacy");
            privacy.put(MODULES[module] + "OpenTo", openTo);
            JSONObject chosen = new JSONObject();
            String specify = p.get("specifyUsers");
            if (specify != null && !specify.isEmpty()) {
                for (String pair : specify.split(";")) {
                    String[] kv = pair.split(":");
                    chosen.put(kv[0], Integer.parseInt(kv[1]));
                }
            }
            privacy.put(MODULES[module] + "Users", chosen);
            return new JSONObject().put("result", true);
        });
        // Tips posts of a category and tag, ten at a time after rankContent; the category/tag tree
        // comes with every page.
        h.put("mtop.tao.guard.channel.content.list.get", (p, s) -> {
            JSONArray all = Catalogue.section("dryposts");
            Map<String, Set<String>> tree = new java.util.LinkedHashMap<>();
            JSONArray list = new JSONArray();
            int after = Integer.parseInt(p.get("rankContent"));
            for (int i = 0; i < all.length(); i++) {
                JSONObject post = all.getJSONObject(i);
                String category = post.getString("category");
                if (!tree.containsKey(category)) tree.put(category, new LinkedHashSet<String>());
                tree.get(category).add(post.getString("tag"));
                if (category.equals(p.get("category")) && post.getString("tag").equals(p.get("tag"))
                        && post.getInt("rankContent") > after && list.length() < DRY_PAGE) {
                    list.put(post);
                }
            }
            JSONArray structure = new JSONArray();
            for (Map.Entry<String, Set<String>> e : tree.entrySet()) {
                structure.put(new JSONObject().put("category", e.getKey()).put("tags", new JSONArray(e.getValue())));
            }
            return new JSONObject().put("categoryTagStructure", structure).put("list", list);
        });
        h.put("mtop.tao.guard.channel.content.detail.get", (p, s) -> {
            JSONArray all = Catalogue.section("dryposts");
            for (int i = 0; i < all.length(); i++) {
                if (String.valueOf(all.getJSONObject(i).getLong("contentId")).equals(p.get("contentId"))) {
                    return new JSONObject().put("object", all.getJSONObject(i));
                }
            }
            throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "内容不存在");
        });
    }
}
