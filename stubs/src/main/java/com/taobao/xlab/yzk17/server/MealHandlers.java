// Part of the stand-in of the app's server: the APIs of meals, recipes, market and basket.
// The week plan, basket, cart, bought goods, meal type and feedback are kept per user; recipes,
// materials, goods and takeout dishes come from the "meal" catalogue section.
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MealHandlers {
    static final String[] MEAL_TIMES = {"BREAKFAST", "LUNCH", "DINNER"};
    static final String[] KIND_TYPES = {"主料", "辅料"};

    static void register(Map<String, Server.Handler> h) {
        // Scene 1001: the two weeks' plan from this week's Monday; 1002 dishes; 1003 staples.
        h.put("mtop.tao.guard.qinwen.recommend", (p, s) -> {
            String scene = p.get("sceneId");
            if ("1001".equals(scene)) {
                Calendar day = monday(Calendar.getInstance());
                JSONObject weeks = new JSONObject();
                for (String week : new String[]{"firstWeekMealSetVO", "secondWeekMealSetVO"}) {
                    JSONArray days = new JSONArray();
                    for (int i = 1; i <= 7; i++) {
                        days.put(dayVo(s, format(day), String.valueOf(i)));
                        day.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    weeks.put(week, new JSONObject().put("dayMealSetVOList", days));
                }
                return new JSONObject().put("data", new JSONArray().put(weeks));
            }
            String category = "1002".equals(scene) ? "dish" : "1003".equals(scene) ? "staple" : null;
            if (category == null) throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "未知场景");
            JSONArray data = new JSONArray();
            for (JSONObject m : items("material")) {
                if (!category.equals(m.optString("category"))) continue;
                JSONObject vo = materialVo(m);
                JSONArray titles = new JSONArray();
                for (JSONObject r : recipesWith(m.getString("name"))) titles.put(r.getString("title"));
                vo.put("recipeTitleList", titles);
                data.put(vo);
            }
            return new JSONObject().put("data", data);
        });
        h.put("mtop.tao.guard.market.fruit.query", (p, s) -> {
            JSONArray result = new JSONArray();
            for (JSONObject m : items("material")) {
                if ("fruit".equals(m.optString("category"))) result.put(materialVo(m));
            }
            return new JSONObject().put("result", result);
        });
        h.put("mtop.tao.guard.market.spice.query", (p, s) -> {
            JSONObject groups = new JSONObject();
            for (JSONObject m : items("material")) {
                if (!"spice".equals(m.optString("category"))) continue;
                if (!groups.has(m.getString("group"))) groups.put(m.getString("group"), new JSONArray());
                groups.getJSONArray(m.getString("group")).put(m.getString("name"));
            }
            JSONArray result = new JSONArray();
            for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
                String group = it.next();
                result.put(new JSONObject().put("group", group).put("list", groups.get(group)));
            }
            return new JSONObject().put("result", result);
        });
        // The goods of a material and the recipes that use it.
        h.put("mtop.tao.guard.market.material.query", (p, s) -> {
            String name = p.get("materialName") == null ? "" : p.get("materialName").trim();
            JSONArray goods = new JSONArray();
            JSONArray recipes = new JSONArray();
            if (!name.isEmpty()) {
                for (JSONObject g : items("good")) {
                    if (g.getString("material").contains(name) || g.getString("title").contains(name)) {
                        goods.put(itemVo(g));
                    }
                }
                for (JSONObject r : recipesWith(name)) {
                    recipes.put(new JSONObject().put("recipeId", r.getString("recipeId"))
                            .put("title", r.getString("title")).put("timeConsume", r.getString("timeConsume"))
                            .put("materials", materialNames(r)).put("imageUrl", ""));
                }
            }
            return new JSONObject().put("itemVOList", goods).put("recipeVOList", recipes);
        });

        h.put("mtop.tao.guard.PackageRecommend.addUserWeekRecipe", (p, s) -> {
            String title = p.get("recipeTitle") == null ? "" : p.get("recipeTitle").trim();
            String mealTime = p.get("mealTime");
            if (title.isEmpty() || !isMealTime(mealTime)) throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "参数错误");
            JSONObject day = planDay(s, dateOf(p.get("mealSetMonday"), p.get("weekday")));
            day.put("auto", false);
            JSONObject recipe = new JSONObject().put("userDBId", s.nextId()).put("title", title).put("userMark", 0);
            JSONObject known = recipe(title);
            recipe.put("recipeId", known == null ? "" : known.getString("recipeId"));
            day.getJSONObject("meals").getJSONArray(mealTime).put(recipe);
            return new JSONObject().put("id", recipe.getLong("userDBId")).put("recipeName", title).put("mealTime", mealTime);
        });
        h.put("mtop.tao.guard.PackageRecommend.addUserWeekRecipeRemark", (p, s) -> {
            JSONObject day = planDay(s, dateOf(p.get("mealSetMonday"), p.get("weekday")));
            String remark = p.get("remark") == null ? "" : p.get("remark");
            day.put("auto", false).put("userRemarks", remark);
            return new JSONObject().put("userRemarks", remark);
        });
        h.put("mtop.tao.guard.PackageRecommend.delUserWeekRecipe", (p, s) -> {
            long id = Long.parseLong(p.get("id"));
            JSONObject plan = s.obj("mealPlan");
            for (Iterator<String> it = plan.keys(); it.hasNext(); ) {
                JSONObject day = plan.getJSONObject(it.next());
                for (String time : MEAL_TIMES) {
                    JSONArray recipes = day.getJSONObject("meals").getJSONArray(time);
                    for (int i = 0; i < recipes.length(); i++) {
                        if (recipes.getJSONObject(i).getLong("userDBId") == id) {
                            recipes.remove(i);
                            day.put("auto", false);
                            return new JSONObject().put("result", true);
                        }
                    }
                }
            }
            throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "菜谱不存在");
        });
        h.put("mtop.tao.guard.PackageRecommend.markWeekRecipe", (p, s) -> {
            JSONObject recipe = planRecipe(s, Long.parseLong(p.get("id")));
            recipe.put("userMark", Integer.parseInt(p.get("userMark")) == 1 ? 1 : 0);
            return new JSONObject().put("result", true);
        });
        // A new meal type re-plans the days the user has not changed.
        h.put("mtop.tao.guard.PackageRecommend.setMealType", (p, s) -> {
            String type = p.get("mealType");
            if (type == null || type.isEmpty()) throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "参数错误");
            s.obj("profile").put("mealType", type);
            JSONObject plan = s.obj("mealPlan");
            List<String> auto = new ArrayList<>();
            for (Iterator<String> it = plan.keys(); it.hasNext(); ) {
                String date = it.next();
                if (plan.getJSONObject(date).optBoolean("auto")) auto.add(date);
            }
            for (String date : auto) plan.remove(date);
            return new JSONObject().put("result", true);
        });

        // The basket: goods chosen for later, each with its own id.
        h.put("mtop.tao.guard.market.basket.add", (p, s) -> {
            JSONObject good = good(Long.parseLong(p.get("auctionId")));
            if (good == null) throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "商品不存在");
            JSONObject item = itemVo(good).put("id", s.nextId());
            s.list("basket").put(item);
            return new JSONObject().put("id", item.getLong("id"));
        });
        h.put("mtop.tao.guard.market.basket.delete", (p, s) -> {
            long id = Long.parseLong(p.get("id"));
            JSONArray basket = s.list("basket");
            for (int i = 0; i < basket.length(); i++) {
                if (basket.getJSONObject(i).getLong("id") == id) {
                    basket.remove(i);
                    return new JSONObject().put("result", true);
                }
            }
            throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "商品不存在");
        });
        h.put("mtop.tao.guard.market.basket.query", (p, s) ->
                new JSONObject().put("auctions", s.list("basket")).put("cartAuctions", s.list("cart")));
        // itemIds: "itemId:quantity,itemId:quantity"
        h.put("mtop.tao.guard.cart.batchAdd", (p, s) -> {
            String itemIds = p.get("itemIds") == null ? "" : p.get("itemIds");
            JSONArray cart = s.list("cart");
            JSONArray added = new JSONArray();
            for (String entry : itemIds.split(",")) {
                if (entry.isEmpty()) continue;
                JSONObject good = good(Long.parseLong(entry.split(":")[0]));
                if (good == null) throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "商品不存在");
                added.put(itemVo(good).put("select", true));
            }
            for (int i = 0; i < added.length(); i++) cart.put(added.get(i));
            return new JSONObject().put("result", true);
        });
        // What the user bought in the last "month" months ("bought" is kept by the order side).
        h.put("mtop.tao.guard.cart.getBuyedGoods", (p, s) -> {
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, -Integer.parseInt(p.get("month")));
            JSONArray result = new JSONArray();
            JSONArray bought = s.list("bought");
            for (int i = 0; i < bought.length(); i++) {
                JSONObject item = bought.getJSONObject(i);
                if (item.getString("addDate").compareTo(format(from)) >= 0) result.put(item);
            }
            return new JSONObject().put("result", result);
        });

        // A recipe by its title, as the recipe screen's tabs read it.
        h.put("mtop.tao.guard.toolbar.foodgod.query", (p, s) -> {
            JSONObject r = recipe(p.get("msg"));
            return new JSONObject().put("result", r == null ? "{}" : recipeResult(r).toString());
        });
        h.put("mtop.tao.guard.feedback.add", (p, s) -> {
            String reason = p.get("feedbackReason");
            if (reason == null || reason.isEmpty()) throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "参数错误");
            JSONObject feedback = new JSONObject().put("id", s.nextId()).put("recipeId", p.get("recipeId"))
                    .put("auctionId", p.get("auctionId")).put("feedbackReason", reason)
                    .put("feedbackDesc", p.get("feedbackDesc"));
            s.list("feedback").put(feedback);
            return new JSONObject().put("result", true);
        });
    }

    private static JSONObject recipeResult(JSONObject r) throws Exception {
        JSONArray kinds = new JSONArray();
        JSONArray foodie = new JSONArray();
        for (int i = 0; i < r.getJSONArray("materials").length(); i++) {
            JSONObject kind = r.getJSONArray("materials").getJSONObject(i);
            JSONArray materials = new JSONArray();
            for (int j = 0; j < kind.getJSONArray("names").length(); j++) {
                String name = kind.getJSONArray("names").getString(j);
                JSONArray goods = new JSONArray();
                for (JSONObject g : items("good")) {
                    if (!name.equals(g.getString("material"))) continue;
                    goods.put(new JSONObject().put("auctionId", g.getString("itemId")).put("title", g.getString("title"))
                            .put("price", g.getString("price")).put("pict_url", g.getString("imageUrl"))
                            .put("seller_type", g.getString("shopType")).put("weight", g.getString("content"))
                            .put("arrival_time", g.getString("arriveTime")).put("brief_arrival_time", g.getString("arriveTime"))
                            .put("cook_number", "1").put("isExpensiveMaterial", "0").put("quantity", "1"));
                    foodie.put(new JSONObject().put("auctionId", g.getString("itemId")).put("auctionTitle", g.getString("title"))
                            .put("auctionPrice", g.getString("price")).put("auctionPicUrl", g.getString("imageUrl"))
                            .put("sellerType", g.getString("shopType")).put("shopName", g.getString("shopName"))
                            .put("arrivalTime", g.getString("arriveTime")));
                }
                if (goods.length() > 0) materials.put(new JSONObject().put("center_word", name).put("items", goods));
            }
            kinds.put(new JSONObject().put("type", kind.getString("type")).put("materials", materials));
        }
        JSONObject cookbook = new JSONObject().put("title", r.getString("title")).put("recipe_id", r.getLong("recipeId"))
                .put("timeConsume", r.getString("timeConsume")).put("material", materialNames(r));
        JSONObject foodGod = new JSONObject().put("cookbook", cookbook).put("health", r.getJSONArray("health"))
                .put("material", new JSONObject().put("title", r.getString("title")).put("list", kinds));
        JSONArray takeout = new JSONArray();
        for (JSONObject t : items("takeout")) {
            if (t.getString("dish").equals(r.getString("title"))) takeout.put(t);
        }
        JSONArray related = new JSONArray();
        for (JSONObject other : items("recipe")) {
            if (other != r && !materialsShared(r, other).isEmpty()) {
                related.put(new JSONObject().put("title", other.getString("title")).put("material", materialNames(other)));
            }
        }
        return new JSONObject().put("food_god", foodGod).put("foodie", new JSONObject().put("items", foodie))
                .put("takeout", takeout).put("step", r.getJSONArray("steps")).put("related_recipe", related);
    }

    /** One day of the plan; a day not planned yet gets the catalogue's recipes for the meal type. */
    private static JSONObject dayVo(Store s, String date, String weekday) throws Exception {
        JSONObject day = planDay(s, date);
        JSONArray meals = new JSONArray();
        for (String time : MEAL_TIMES) {
            meals.put(new JSONObject().put("timePhrase", time).put("recipeVOList", day.getJSONObject("meals").getJSONArray(time)));
        }
        return new JSONObject().put("dateStr", date).put("weekday", weekday)
                .put("userRemarks", day.optString("userRemarks")).put("mealSetVOList", meals);
    }

    private static JSONObject planDay(Store s, String date) throws Exception {
        JSONObject plan = s.obj("mealPlan");
        if (!plan.has(date)) {
            String type = s.obj("profile").optString("mealType", "家常");
            int n = (int) (new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() / 86400000L);
            JSONObject meals = new JSONObject();
            for (String time : MEAL_TIMES) {
                List<JSONObject> fit = new ArrayList<>();
                for (JSONObject r : items("recipe")) {
                    if (has(r.getJSONArray("mealTimes"), time) && has(r.getJSONArray("mealTypes"), type)) fit.add(r);
                }
                JSONArray recipes = new JSONArray();
                if (!fit.isEmpty()) {
                    JSONObject r = fit.get(Math.abs(n) % fit.size());
                    recipes.put(new JSONObject().put("userDBId", s.nextId()).put("recipeId", r.getString("recipeId"))
                            .put("title", r.getString("title")).put("userMark", 0));
                }
                meals.put(time, recipes);
            }
            plan.put(date, new JSONObject().put("auto", true).put("userRemarks", "").put("meals", meals));
        }
        return plan.getJSONObject(date);
    }

    private static JSONObject planRecipe(Store s, long id) throws Exception {
        JSONObject plan = s.obj("mealPlan");
        for (Iterator<String> it = plan.keys(); it.hasNext(); ) {
            JSONObject day = plan.getJSONObject(it.next());
            for (String time : MEAL_TIMES) {
                JSONArray recipes = day.getJSONObject("meals").getJSONArray(time);
                for (int i = 0; i < recipes.length(); i++) {
                    if (recipes.getJSONObject(i).getLong("userDBId") == id) {
                        day.put("auto", false);
                        return recipes.getJSONObject(i);
                    }
                }
            }
        }
        throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "菜谱不存在");
    }

    /** The date of a weekday (1 = Monday) in the week of the given Monday. */
    private static String dateOf(String monday, String weekday) throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(monday));
        int n = Integer.parseInt(weekday);
        if (n < 1 || n > 7) throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "参数错误");
        c.add(Calendar.DAY_OF_MONTH, n - 1);
        return format(c);
    }

    private static Calendar monday(Calendar c) {
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c;
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static boolean isMealTime(String time) {
        for (String t : MEAL_TIMES) if (t.equals(time)) return true;
        return false;
    }

    private static boolean has(JSONArray array, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) if (array.getString(i).equals(value)) return true;
        return false;
    }

    private static List<JSONObject> items(String kind) throws Exception {
        JSONArray all = Catalogue.section("meal");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (kind.equals(all.getJSONObject(i).getString("kind"))) found.add(all.getJSONObject(i));
        }
        return found;
    }

    /** The recipe of this title, else the first whose title contains it or is contained in it. */
    private static JSONObject recipe(String title) throws Exception {
        if (title == null || title.trim().isEmpty()) return null;
        JSONArray found = Catalogue.search("meal", "title", title.trim());
        JSONObject near = null;
        for (int i = 0; i < found.length(); i++) {
            JSONObject r = found.getJSONObject(i);
            if (!"recipe".equals(r.getString("kind"))) continue;
            if (r.getString("title").equals(title.trim())) return r;
            if (near == null) near = r;
        }
        return near;
    }

    private static JSONObject good(long itemId) throws Exception {
        for (JSONObject g : items("good")) if (g.getLong("itemId") == itemId) return g;
        return null;
    }

    private static List<JSONObject> recipesWith(String material) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : items("recipe")) if (materialNames(r).contains(material)) found.add(r);
        return found;
    }

    private static String materialNames(JSONObject r) throws Exception {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < r.getJSONArray("materials").length(); i++) {
            JSONArray kind = r.getJSONArray("materials").getJSONObject(i).getJSONArray("names");
            for (int j = 0; j < kind.length(); j++) names.append(names.length() == 0 ? "" : "、").append(kind.getString(j));
        }
        return names.toString();
    }

    private static String materialsShared(JSONObject a, JSONObject b) throws Exception {
        for (String name : materialNames(a).split("、")) if (materialNames(b).contains(name)) return name;
        return "";
    }

    private static JSONObject materialVo(JSONObject m) throws Exception {
        return new JSONObject().put("name", m.getString("name")).put("imageUrl", m.getString("imageUrl"))
                .put("kcal", m.getInt("kcal")).put("kcalDesc", m.getString("kcalDesc")).put("nutrition", m.getString("nutrition"));
    }

    private static JSONObject itemVo(JSONObject g) throws Exception {
        return new JSONObject().put("itemId", g.getLong("itemId")).put("title", g.getString("title"))
                .put("price", g.getDouble("price")).put("content", g.getInt("content")).put("shopType", g.getInt("shopType"))
                .put("arriveHour", g.getInt("arriveHour")).put("arriveTime", g.getString("arriveTime"))
                .put("imageUrl", g.getString("imageUrl"));
    }
}
