// Part of the stand-in of the app's server: the APIs of the start and sign-in path (user info and
// its updates, agreement, assistant history, app version, weather, chat keyword hints).
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

class StartHandlers {
    static final int DIALOG_PAGE = 20;

    static void register(Map<String, Server.Handler> h) {
        h.put("mtop.tao.guard.GetUserInfo", (p, s) -> {
            JSONObject profile = s.obj("profile");
            if (!profile.has("connectToken")) {
                // The push client reads "...,<app>,...=<token>".
                profile.put("connectToken", "user=" + s.userId() + ",yzk17,token=" + UUID.randomUUID());
                profile.put("topicToken", UUID.randomUUID().toString());
                profile.put("yzkToken", UUID.randomUUID().toString());
            }
            JSONObject data = new JSONObject(profile.toString());
            data.put("userId", s.userId().isEmpty() ? 0 : Long.parseLong(s.userId()));
            data.put("taobaoNick", s.nick());
            data.put("userName", profile.optString("userName", s.nick()));
            data.put("isAgree", profile.optInt("isAgree"));
            data.put("nowTime", System.currentTimeMillis());
            data.put("lastPedometerTime", s.obj("pedometer").optLong("lastTime"));
            return data;
        });
        // The assistant history, newest first, a page of the entries older than "id" (0: latest).
        h.put("mtop.tao.guard.chatService.getDialogDetail", (p, s) -> {
            long before = Long.parseLong(p.get("id"));
            JSONArray all = s.list("dialogs");
            JSONArray page = new JSONArray();
            for (int i = all.length() - 1; i >= 0 && page.length() < DIALOG_PAGE; i--) {
                JSONObject dialog = all.getJSONObject(i);
                if (before == 0 || dialog.getLong("id") < before) page.put(dialog);
            }
            return new JSONObject().put("dialogs", page);
        });
        h.put("mtop.tao.guard.GetUserInfo.getVersion", (p, s) ->
                new JSONObject().put("result", Catalogue.section("app").getJSONObject(0).getString("version")));
        // isAgree -1 only asks; any other value is the user's answer.
        h.put("mtop.tao.guard.getuserinfo.useragree", (p, s) -> {
            int isAgree = Integer.parseInt(p.get("isAgree"));
            if (isAgree != -1) s.obj("profile").put("isAgree", isAgree);
            return new JSONObject().put("isAgree", s.obj("profile").optInt("isAgree"));
        });
        h.put("mtop.tao.guard.getuserinfo.updateUserInfo", (p, s) -> {
            JSONObject profile = s.obj("profile");
            if (p.containsKey("userName")) profile.put("userName", p.get("userName"));
            if (p.containsKey("avatar")) profile.put("avatar", p.get("avatar"));
            return new JSONObject().put("result", true);
        });
        // The weather of the catalogue city nearest to the given place (the first city without one).
        h.put("mtop.tao.guard.weather", (p, s) -> {
            JSONArray cities = Catalogue.section("cities");
            JSONObject nearest = cities.getJSONObject(0);
            if (p.get("latitude") != null && p.get("longitude") != null) {
                double lat = Double.parseDouble(p.get("latitude"));
                double lng = Double.parseDouble(p.get("longitude"));
                double best = Double.MAX_VALUE;
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject city = cities.getJSONObject(i);
                    double d = Math.pow(city.getDouble("latitude") - lat, 2) + Math.pow(city.getDouble("longitude") - lng, 2);
                    if (d < best) {
                        best = d;
                        nearest = city;
                    }
                }
            }
            return new JSONObject(nearest.toString());
        });
        // A chat keyword: the catalogue recipe it names, as the assistant's "food_god" card.
        h.put("mtop.tao.guard.im.clickhint", (p, s) -> {
            JSONArray found = Catalogue.search("recipes", "title", p.get("message"));
            String hint = found.length() == 0 || p.get("message").isEmpty() ? ""
                    : new JSONObject().put("food_god", found.getJSONObject(0)).toString();
            return new JSONObject().put("hintResult", hint);
        });
    }
}
