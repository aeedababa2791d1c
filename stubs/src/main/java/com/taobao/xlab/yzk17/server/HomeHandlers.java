// Part of the stand-in of the app's server: the APIs of the first home and the assistant chat.
// The assistant answers on the push channel (PushServer): the user's message, then its reply, each
// also kept in the "dialogs" history that getDialogDetail pages.
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class HomeHandlers {
    static void register(Map<String, Server.Handler> h) {
        h.put("mtop.tao.guard.chatService.dialog", (p, s) -> {
            String msg = p.get("msg") == null ? "" : p.get("msg");
            String type = p.get("type") == null ? "" : p.get("type");
            JSONObject other = new JSONObject(p.get("other") == null ? "{}" : p.get("other"));
            String scene = other.optString("scene");
            if (msg.isEmpty()) {
                say(s, "replyText", "你好，" + s.nick() + "。说一道菜名，我告诉你它的做法和食材；输入 反馈 + 你的意见，我会记下来。", scene);
            } else if ("auctionInfo".equals(type)) {
                JSONObject good = new JSONObject(msg);
                say(s, "auctionInfo", msg, scene);
                JSONArray found = Catalogue.search("home", "itemId", good.optString("itemid"));
                if (found.length() > 0) {
                    say(s, "auctionAdvice", advice(found.getJSONObject(0)).toString(), scene);
                } else {
                    say(s, "replyText", "没有找到这件宝贝的信息", scene);
                }
            } else if ("shareRecipe".equals(type)) {
                // The user's photo of a cooked recipe comes back as the share card the chat shows.
                say(s, "shareRecipe", msg, scene);
            } else {
                say(s, "sendText", msg, scene);
                // The prototype chat names no "os": a recipe asked in it (not a toolbar search)
                // is followed by the cell that shares a photo of the dish.
                reply(s, msg.trim(), scene, !other.has("os") && !"toolbar_food_god".equals(scene));
            }
            return new JSONObject().put("result", true);
        });
        // The reason the user gives for not liking a recommended item.
        h.put("mtop.tao.guard.feedback.addrecommend", (p, s) -> {
            if (p.get("feedbackReason") == null || p.get("feedbackReason").isEmpty()) {
                throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "请选择反馈原因");
            }
            s.list("recommendFeedback").put(new JSONObject().put("msgId", p.get("msgId"))
                    .put("auctionId", p.get("auctionId")).put("recommendTitle", p.get("recommendTitle"))
                    .put("feedbackReason", p.get("feedbackReason")));
            return new JSONObject().put("result", true);
        });
        // The home cards: today's food diary, today's steps and the goods for the coming meal.
        h.put("mtop.tao.guard.painichi.carddiary", (p, s) -> {
            String today = DiaryHandlers.day().format(new Date());
            return new JSONObject().put("kcal", DiaryHandlers.intake(s, today))
                    .put("count", DiaryHandlers.entries(s, today).size())
                    .put("input_target", s.obj("profile").optJSONObject("plan") == null ? 2000
                            : s.obj("profile").getJSONObject("plan").optInt("dailyInputKcal", 2000));
        });
        // The friend's side of the step challenge running today, if one runs (-1 steps: none).
        h.put("mtop.tao.guard.painichi.cardpedometer", (p, s) -> {
            String today = SportHandlers.day().format(new Date());
            int step = SportHandlers.days(s).optInt(today);
            JSONObject card = new JSONObject().put("step", step).put("maxStep", step).put("target_steps", 10000)
                    .put("km", step * SportHandlers.METRES_PER_STEP / 1000).put("kcal", step / 25)
                    .put("target_kcal", 400).put("friend_step", -1);
            for (JSONObject r : SportHandlers.active(s, s.userId())) {
                if (r.getInt("status") != SportHandlers.PK_ACCEPTED) continue;
                boolean sent = s.userId().equals(r.getString("fromUserId"));
                String friend = r.getString(sent ? "toUserId" : "fromUserId");
                JSONObject pedometer = s.objOf(friend, "pedometer");
                JSONObject days = pedometer.optJSONObject("days");
                long updated = pedometer.optLong("lastTime");
                card.put("friend_step", days == null ? 0 : days.optInt(r.getString("pkDateStr")))
                        .put("friend_user_id", Long.parseLong(friend))
                        .put("friend_taobao_nick", r.getString(sent ? "toNick" : "fromNick"))
                        .put("friend_avatar", s.objOf(friend, "profile").optString("avatar"))
                        .put("pk_date", updated > 0 ? SportHandlers.time().format(new Date(updated)) : r.getString("pkDateStr") + " 00:00:00");
            }
            return card;
        });
        h.put("mtop.tao.guard.PackageRecommend.queryKitchen", (p, s) -> {
            int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
            JSONArray items = kitchenItems();
            String phrase = hour < 10 ? "早餐" : hour < 16 ? "午餐" : "晚餐";
            // The newer home reads the same card as recipes for the coming meal, and whether the
            // user has set a meal type.
            JSONArray recipes = Catalogue.section("recipes");
            JSONArray recipeVOList = new JSONArray();
            for (int i = 0; i < recipes.length(); i++) {
                recipeVOList.put(new JSONObject().put("title", recipes.getJSONObject(i).getString("title"))
                        .put("reason", phrase + "推荐").put("imageUrl", ""));
            }
            return new JSONObject().put("phrase", phrase)
                    .put("resultType", "AUCTION").put("itemResults", items)
                    .put("setMealType", s.obj("profile").has("mealType"))
                    .put("data", new JSONObject().put("objectType", "recipe").put("timePhrase", phrase)
                            .put("recipeVOList", recipeVOList));
        });
        // The kitchen card's "more" asks for further goods when its list runs low.
        h.put("mtop.tao.guard.consonance", (p, s) -> new JSONObject().put("itemResults", kitchenItems()));
        // A shared code ("￥code￥") names one of the catalogue goods.
        h.put("com.taobao.redbull.getpassworddetail", (p, s) -> {
            JSONArray found = Catalogue.search("home", "password", p.get("password"));
            if (p.get("password") == null || p.get("password").isEmpty() || found.length() == 0) {
                throw new Server.Fail("FAIL_BIZ_PASSWORD_NOT_EXIST", "口令不存在");
            }
            JSONObject good = found.getJSONObject(0);
            return new JSONObject().put("templateId", "item").put("content", good.getString("title"))
                    .put("picUrl", good.getString("pict_url")).put("price", good.getString("price"))
                    .put("url", "https://item.taobao.com/i" + good.getString("itemId") + ".htm");
        });
    }

    /** The kitchen card's goods rows, from the catalogue. */
    private static JSONArray kitchenItems() throws Exception {
        JSONArray goods = Catalogue.section("home");
        JSONArray items = new JSONArray();
        for (int i = 0; i < goods.length(); i++) {
            JSONObject good = goods.getJSONObject(i);
            items.put(new JSONObject().put("auctionId", good.getString("itemId")).put("title", good.getString("title"))
                    .put("price", good.getString("price")).put("sellerType", good.getString("seller_type"))
                    .put("reason", good.optString("advice")).put("arriveTime", "")
                    .put("url", good.getString("pict_url")));
        }
        return items;
    }

    /**
     * Recipes named in the text become a recipe card; goods named in it a goods card. A recipe
     * card with nothing after it may be followed by the share cell, which the chat reads together
     * with the card just before it.
     */
    private static void reply(Store s, String msg, String scene, boolean share) throws Exception {
        if (msg.startsWith("反馈")) {
            String opinion = msg.substring(2).trim();
            if (opinion.isEmpty()) {
                say(s, "replyText", "请在 反馈 后面写上你的意见", scene);
            } else {
                s.list("opinions").put(new JSONObject().put("content", opinion).put("createTime", now()));
                say(s, "replyText", "收到你的反馈：" + opinion, scene);
            }
            return;
        }
        JSONArray recipes = Catalogue.search("recipes", "title", msg);
        JSONArray goods = Catalogue.search("home", "title", msg);
        if (recipes.length() > 0) {
            say(s, "foodGodTab", foodGod(recipes.getJSONObject(0)).toString(), "toolbar_food_god");
            if (share && goods.length() == 0) {
                JSONArray cells = new JSONArray().put(new JSONObject().put("text", "晒一晒").put("action", "share"));
                say(s, "replyText", "做好" + recipes.getJSONObject(0).getString("title") + "了吗？拍张照片晒一晒吧", scene,
                        new JSONObject().put("cellRadioType", "").put("cellRadio", cells));
            }
        }
        if (goods.length() > 0) {
            say(s, "auctionAdvice", advice(goods.getJSONObject(0)).toString(), scene);
        }
        if (recipes.length() == 0 && goods.length() == 0) {
            say(s, "replyText", "没有找到和“" + msg + "”有关的菜谱或宝贝", scene);
        }
    }

    /** The card the assistant shows for a recipe: the recipe, its steps and the goods of its materials. */
    private static JSONObject foodGod(JSONObject recipe) throws Exception {
        JSONArray all = Catalogue.section("recipes");
        long id = 0;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("title").equals(recipe.getString("title"))) id = i + 1;
        }
        JSONObject foodGod = new JSONObject(recipe.toString()).put("cookbook",
                new JSONObject().put("title", recipe.getString("title")).put("recipe_id", id)
                        .put("timeConsume", recipe.optString("timeConsume", "0")));
        JSONArray items = new JSONArray();
        JSONArray kinds = recipe.getJSONObject("material").getJSONArray("list");
        for (int i = 0; i < kinds.length(); i++) {
            JSONArray materials = kinds.getJSONObject(i).getJSONArray("materials");
            for (int j = 0; j < materials.length(); j++) {
                JSONArray goods = Catalogue.search("home", "title", materials.getJSONObject(j).getString("center_word"));
                for (int k = 0; k < goods.length(); k++) {
                    JSONObject good = goods.getJSONObject(k);
                    items.put(new JSONObject().put("auctionId", good.getString("itemId"))
                            .put("auctionTitle", good.getString("title")).put("auctionPrice", good.getString("price"))
                            .put("auctionPicUrl", good.getString("pict_url")).put("sellerType", good.getString("seller_type")));
                }
            }
        }
        // The prototype chat reads the card's cookbook at its top, when a photo is shared after it.
        return new JSONObject().put("food_god", foodGod).put("cookbook", foodGod.getJSONObject("cookbook"))
                .put("step", recipe.optJSONArray("step") == null
                ? new JSONArray() : recipe.getJSONArray("step"))
                .put("foodie", new JSONObject().put("items", items)).put("takeout", new JSONArray());
    }

    /** The card the assistant shows for an item. */
    private static JSONObject advice(JSONObject good) throws Exception {
        return new JSONObject().put("auctionId", good.getString("itemId")).put("title", good.getString("title"))
                .put("pict_url", good.getString("pict_url")).put("price", good.getString("price"))
                .put("seller_type", good.getString("seller_type"))
                .put("advice", new JSONObject().put("title", good.getString("title"))
                        .put("advice_for_display", good.optString("advice")));
    }

    private static void say(Store s, String type, String text, String scene) throws Exception {
        say(s, type, text, scene, null);
    }

    /**
     * Keeps a message in the history and pushes it to the user's topic under its type; a setting
     * (input, cells ...) tells the chat what the user may answer.
     */
    private static void say(Store s, String type, String text, String scene, JSONObject setting) throws Exception {
        long id = s.nextId();
        JSONObject msg = new JSONObject().put("id", String.valueOf(id)).put("msg", text).put("type", type)
                .put("scene", scene);
        if (setting != null) msg.put("setting", setting.toString());
        s.list("dialogs").put(new JSONObject().put("id", id).put("msg", msg.toString()).put("createTime", now()));
        PushServer.push("yzk" + s.userId(), type, msg.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
