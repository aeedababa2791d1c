// Part of the stand-in of the app's server: the APIs of the start and sign-in path (user info and
// its updates and QR card, agreement, assistant history, app version, weather, chat keyword hints,
// the config SDK's index).
package com.taobao.xlab.yzk17.server;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;

class StartHandlers {
    static final int DIALOG_PAGE = 20;
    /** The friend code the scanner (BarcodeActivity) takes, followed by the user's id. */
    static final String FRIEND_CODE = "http://yzk.taobao.org?token=";
    static final int QRCODE_SIZE = 240;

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
            if (!s.userId().isEmpty()) {
                // The user's friend code is the user id, which the scanner reads off the QR card.
                data.put("maskId", Long.parseLong(s.userId()));
                data.put("qrcode", qrcode(s.userId()));
            }
            // The assistant chat shows the user's latest history on opening.
            data.put("msgs", dialogs(s, 0));
            return data;
        });
        // The config index: this app has no config, so the index names no namespaces and keeps
        // the versions the client has.
        h.put("mtop.taobao.client.orange.index", (p, s) -> new JSONObject()
                .put("appIndexVersion", p.get("clientAppIndexVersion"))
                .put("versionIndexVersion", p.get("clientVersionIndexVersion"))
                .put("namespaces", new JSONArray()));
        // The assistant history, newest first, a page of the entries older than "id" (0: latest).
        h.put("mtop.tao.guard.chatService.getDialogDetail", (p, s) ->
                new JSONObject().put("dialogs", dialogs(s, Long.parseLong(p.get("id")))));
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

    /** A page of the assistant history, newest first, of the entries older than "before" (0: latest). */
    static JSONArray dialogs(Store s, long before) throws Exception {
        JSONArray all = s.list("dialogs");
        JSONArray page = new JSONArray();
        for (int i = all.length() - 1; i >= 0 && page.length() < DIALOG_PAGE; i--) {
            JSONObject dialog = all.getJSONObject(i);
            if (before == 0 || dialog.getLong("id") < before) page.put(dialog);
        }
        return page;
    }

    /** The QR card of the user's friend code, stored where uploads are stored; its file: URL. */
    static String qrcode(String userId) throws Exception {
        File file = Pictures.file("qrcode/" + userId + ".png");
        if (!file.exists()) {
            BitMatrix code = new QRCodeWriter().encode(FRIEND_CODE + userId, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE);
            Bitmap bitmap = Bitmap.createBitmap(QRCODE_SIZE, QRCODE_SIZE, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < QRCODE_SIZE; x++) {
                for (int y = 0; y < QRCODE_SIZE; y++) bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file.toURI().toString();
    }
}
