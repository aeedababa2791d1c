// Part of the stand-in of the app's server: the APIs of the food diary and meal photos.
// A meal photo is "recognised" by the colour of the uploaded picture: the catalogue dishes whose
// colour is nearest to the picture's mean colour come first. Diary entries are kept in
// s.list("diary"); days are summed from them, the day's sport records and the basal rate.
package com.taobao.xlab.yzk17.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

class DiaryHandlers {
    static final int DAY_PAGE = 10;
    static final String[] MACROS = {"脂肪", "蛋白质", "碳水化合物"};
    static final String[] MACRO_FIELDS = {"fat", "protein", "cho"};
    static final int[] KCAL_PER_GRAM = {9, 4, 4};
    static final String[] CATEGORIES = {"谷薯类", "蔬菜", "水果", "肉鱼蛋豆类", "牛奶"};
    static final int[] CATEGORY_STANDARD = {300, 400, 250, 150, 300};
    static final double[] BASIC_RADIO = {1.0, 1.02, 1.05, 1.2};

    static void register(Map<String, Server.Handler> h) {
        h.put("mtop.tao.guard.toolbar.painichi.getFishResult", (p, s) -> {
            JSONArray dishes = dishesByColour(p.get("path"));
            JSONArray recipes = new JSONArray();
            JSONArray materials = new JSONArray();
            for (int i = 0; i < dishes.length() && i < 2; i++) {
                JSONObject dish = dishes.getJSONObject(i);
                recipes.put(dish);
                JSONArray items = dish.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject material = material(items.getString(j));
                    if (!materials.toString().contains("\"" + material.getString("material") + "\"")) materials.put(material);
                }
            }
            JSONObject data = new JSONObject().put("recipes", recipes).put("data", materials);
            JSONArray diary = s.list("diary");
            if (diary.length() > 0) {
                JSONObject last = diary.getJSONObject(diary.length() - 1);
                data.put("writeWho", last.optString("writeWho")).put("writeShop", last.optString("writeShop"));
            }
            return data;
        });
        h.put("mtop.tao.guard.painichi.querymaterialproperty", (p, s) -> {
            JSONObject found = find(p.get("material"));
            if (found == null) throw new Server.Fail("FAIL_BIZ_NO_MATERIAL", "没有找到这种食材");
            return new JSONObject(found.toString()).put("isRecipe", "dish".equals(found.optString("kind")));
        });
        h.put("mtop.tao.guard.painichi.summary.get", (p, s) -> {
            String today = day().format(new Date());
            JSONArray chosen = new JSONArray(p.get("materials"));
            int selected = 0;
            int[] macro = new int[3];
            for (int i = 0; i < chosen.length(); i++) {
                JSONObject m = chosen.getJSONObject(i);
                if (m.optInt("isSelect") != 1) continue;
                selected += m.optInt("kcal");
                int[] k = macroKcal(m);
                for (int j = 0; j < 3; j++) macro[j] += k[j];
            }
            int input = intake(s, today);
            int cost = basal(s) + sport(s, today);
            int target = cost;
            return new JSONObject().put("inputKcal", input).put("inputSelectedKcal", selected)
                    .put("fatKcal", target * 25 / 100).put("fatSelectedKcal", macro[0])
                    .put("proteinKcal", target * 15 / 100).put("proteinSelectedKcal", macro[1])
                    .put("choKcal", target * 60 / 100).put("choSelectedKcal", macro[2])
                    .put("basalKcal", basal(s)).put("gymKcal", sport(s, today)).put("targetKcal", target)
                    .put("targetProteinKcal", target * 15 / 100).put("balanceKcal", input + selected - cost)
                    .put("tips", new JSONArray().put(input + selected > target ? "这一餐之后今天的摄入超过了消耗" : "这一餐之后今天的摄入还在消耗之内"));
        });
        h.put("mtop.tao.guard.painichi.add", (p, s) -> {
            JSONObject entry = new JSONObject();
            for (String key : new String[]{"picUrl", "recipeTitle", "writeDate", "writeKind", "writeMoney", "writeShop", "writeWho", "writeComment"}) {
                entry.put(key, p.containsKey(key) ? p.get(key) : "");
            }
            // the app sends the upload's key; the entry keeps the address the picture is read from
            String picUrl = entry.getString("picUrl");
            if (!picUrl.isEmpty() && !picUrl.contains("://")) entry.put("picUrl", Pictures.url(picUrl));
            entry.put("id", String.valueOf(s.nextId())).put("materials", new JSONArray(p.get("materials")))
                    .put("createTime", time().format(new Date()));
            s.list("diary").put(entry);
            return new JSONObject().put("result", entry.getString("id"));
        });
        h.put("mtop.tao.guard.painichi.foodcard.get", (p, s) -> {
            JSONObject m = find(p.get("foodName"));
            if (m == null) throw new Server.Fail("FAIL_BIZ_NO_MATERIAL", "没有找到这种食材");
            int each = weight(m.optString("defaultWeight"));
            double[] per100g = per100g(m);
            double total = 0;
            for (int i = 0; i < 3; i++) total += per100g[i] * KCAL_PER_GRAM[i];
            int kcal = m.optInt("kcal");
            // GI of the food; GL = GI x carbohydrate grams of one portion / 100
            JSONObject data = new JSONObject().put("kcalPerUnit", kcal).put("kcalForEach", each * kcal / 100)
                    .put("weightForEach", m.optString("defaultWeight")).put("generalIndex", String.valueOf(Math.round(per100g[3])))
                    .put("glycemicIndex", String.valueOf(Math.round(per100g[3] * per100g[2] * each / 10000)))
                    .put("energyIndex", kcal < 100 ? "低" : kcal < 250 ? "中" : "高").put("humanGroups", new JSONArray());
            JSONArray nutritionList = new JSONArray();
            for (int i = 0; i < 3; i++) {
                double part = per100g[i] * KCAL_PER_GRAM[i];
                data.put("nutrition" + (i == 2 ? "CHO" : i == 0 ? "Fat" : "Protein") + "KcalPerUnit", Math.round(part * 10) / 10.0)
                        .put("nutrition" + (i == 2 ? "CHO" : i == 0 ? "Fat" : "Protein") + "EnergyPercent", total == 0 ? 0 : Math.round(part * 100 / total) / 100.0);
                nutritionList.put(new JSONObject().put("id", String.valueOf(i + 1)).put("nutrient", MACROS[i])
                        .put("english", MACRO_FIELDS[i]).put("details", Math.round(per100g[i] * 10) / 10.0 + "g/100g")
                        .put("effect", "").put("color", "#FF8A00").put("morebetter", i == 1 ? 1 : 0));
            }
            return data.put("nutritionList", nutritionList);
        });
        // Days with entries, newest first: a page of those before writeDate (none: from today).
        h.put("mtop.tao.guard.FoodDiary.queryDiarys", (p, s) -> {
            String before = p.get("writeDate");
            JSONArray result = new JSONArray();
            for (String date : dates(s)) {
                if (result.length() == DAY_PAGE) break;
                if (before != null && !"null".equals(before) && !before.isEmpty() && date.compareTo(before) >= 0) continue;
                int kcal = intake(s, date);
                int cost = basal(s) + sport(s, date);
                JSONArray pics = new JSONArray(), comments = new JSONArray();
                for (JSONObject e : entries(s, date)) {
                    if (!e.optString("picUrl").isEmpty()) pics.put(e.getString("picUrl"));
                    if (!e.optString("writeComment").isEmpty()) comments.put(e.getString("writeComment"));
                }
                result.put(new JSONObject().put("writeDate", date).put("kcal", kcal).put("energyCost", cost)
                        .put("balance", kcal - cost).put("targetKcal", cost).put("isBalanced", Math.abs(kcal - cost) <= cost / 10 ? 1 : 0)
                        .put("targetProteinKcal", cost * 15 / 100).put("picUrls", pics).put("diaryComments", comments));
            }
            return new JSONObject().put("result", result);
        });
        // The last seven days.
        h.put("mtop.tao.guard.card.foodDiarySummary.get", (p, s) -> {
            JSONArray cost = new JSONArray(), input = new JSONArray(), balance = new JSONArray();
            int costTotal = 0, inputTotal = 0;
            int[] macro = new int[3];
            int[] category = new int[CATEGORIES.length];
            long now = System.currentTimeMillis();
            for (int d = 6; d >= 0; d--) {
                String date = day().format(new Date(now - d * 86400000L));
                int in = intake(s, date), out = basal(s) + sport(s, date);
                costTotal += out;
                inputTotal += in;
                cost.put(new JSONObject().put("timeStr", date).put("value", out));
                input.put(new JSONObject().put("timeStr", date).put("value", in));
                balance.put(new JSONObject().put("timeStr", date).put("value", in - out));
                addMacros(s, date, macro, category);
            }
            return new JSONObject().put("energyCostTotal", costTotal).put("energyCostAvg", costTotal / 7)
                    .put("energyInputTotal", inputTotal).put("energyInputAvg", inputTotal / 7)
                    .put("energyCostChart", cost).put("energyInputChart", input).put("energyBalanceChart", balance)
                    .put("inputEnergyDetail", macroDetail(macro, false)).put("inputFoodCategoryDetail", categoryDetail(category, 7))
                    .put("tips", new JSONArray().put(inputTotal > costTotal ? "近七天摄入多于消耗" : "近七天摄入少于消耗"));
        });
        h.put("mtop.tao.guard.card.foodDiarySummaryDaily.get", (p, s) -> {
            String date = p.get("date");
            int input = intake(s, date), basal = basal(s), gym = sport(s, date), cost = basal + gym;
            int[] macro = new int[3];
            addMacros(s, date, macro, new int[CATEGORIES.length]);
            JSONArray details = new JSONArray(), meals = new JSONArray(), times = new JSONArray();
            List<String> kinds = new ArrayList<>();
            for (JSONObject e : entries(s, date)) {
                JSONArray items = new JSONArray();
                JSONArray materials = e.getJSONArray("materials");
                for (int i = 0; i < materials.length(); i++) {
                    JSONObject m = materials.getJSONObject(i);
                    if (m.optInt("isSelect") == 1) items.put(new JSONObject().put("food", m.optString("material"))
                            .put("kcal", String.valueOf(m.optInt("kcal"))).put("unit", m.optInt("realWeight") + "g"));
                }
                details.put(new JSONObject().put("id", e.getString("id")).put("date", e.optString("createTime"))
                        .put("picUrl", e.optString("picUrl")).put("mealKind", e.optString("writeKind"))
                        .put("who", e.optString("writeWho")).put("shop", e.optString("writeShop"))
                        .put("comment", e.optString("writeComment")).put("kcal", kcal(e)).put("items", items));
                String kind = e.optString("writeKind");
                int index = kinds.indexOf(kind);
                if (index < 0) {
                    kinds.add(kind);
                    meals.put(new JSONObject().put("mealKind", kind).put("mealKcal", 0)
                            .put("diaryIdList", new JSONArray()).put("itemVOList", new JSONArray()));
                    index = kinds.size() - 1;
                }
                JSONObject meal = meals.getJSONObject(index);
                meal.put("mealKcal", meal.getInt("mealKcal") + kcal(e));
                meal.getJSONArray("diaryIdList").put(e.getString("id"));
                for (int i = 0; i < items.length(); i++) meal.getJSONArray("itemVOList").put(items.get(i));
            }
            for (int i = 0; i < meals.length(); i++) {
                JSONObject meal = meals.getJSONObject(i);
                times.put(new JSONObject().put("name", meal.getString("mealKind")).put("quantity", meal.getInt("mealKcal"))
                        .put("percent", input == 0 ? 0 : meal.getInt("mealKcal") * 100 / input));
            }
            return new JSONObject().put("date", date).put("energyInputTotal", input).put("energyBasal", basal)
                    .put("energyCostTotal", gym).put("energyBalance", input - cost).put("inputTimeDetail", times)
                    .put("inputEnergyDetail", macroDetail(macro, true)).put("foodDiaryDetails", details).put("mealVOList", meals)
                    .put("nuritionBalanceInfos", new JSONArray().put(new JSONObject().put("name", "能量")
                            .put("infomation", input > cost ? "摄入多于消耗 " + (input - cost) + " 千卡" : "摄入少于消耗 " + (cost - input) + " 千卡")))
                    .put("tips", new JSONArray());
        });
        // "nutrient": the intake of the diary entry adjustDateOrId changes by adjustAmount kcal.
        h.put("mtop.tao.guard.painichi.adjust", (p, s) -> {
            int amount = Integer.parseInt(p.get("adjustAmount"));
            if ("nutrient".equals(p.get("adjustType"))) {
                JSONObject entry = null;
                JSONArray diary = s.list("diary");
                for (int i = 0; i < diary.length(); i++) {
                    if (diary.getJSONObject(i).getString("id").equals(p.get("adjustDateOrId"))) entry = diary.getJSONObject(i);
                }
                if (entry == null) throw new Server.Fail("FAIL_BIZ_NO_DIARY", "没有这条日记");
                entry.put("adjust", entry.optInt("adjust") + amount);
            } else {
                JSONObject adjust = s.obj("diaryCostAdjust");
                adjust.put(p.get("adjustDateOrId"), adjust.optInt(p.get("adjustDateOrId")) + amount);
            }
            return new JSONObject().put("result", true);
        });
        // Older diary: days with entries before writeDate, each with its meals grouped by kind.
        h.put("mtop.tao.guard.painichi.querydiarys", (p, s) -> {
            String before = p.get("writeDate");
            JSONArray result = new JSONArray();
            for (String date : dates(s)) {
                if (result.length() == DAY_PAGE) break;
                if (before != null && !before.isEmpty() && date.compareTo(before) >= 0) continue;
                result.put(oldDay(s, date));
            }
            return new JSONObject().put("result", result);
        });
        // Older diary's summary of the seven days before today.
        h.put("mtop.tao.guard.card.fooddiarysummary", (p, s) -> {
            JSONArray cost = new JSONArray(), input = new JSONArray();
            int costTotal = 0, inputTotal = 0, costDays = 0, inputDays = 0;
            int[] category = new int[CATEGORIES.length];
            long now = System.currentTimeMillis();
            for (int d = 7; d >= 1; d--) {
                String date = day().format(new Date(now - d * 86400000L));
                int in = intake(s, date), out = basal(s) + sport(s, date);
                costTotal += out;
                inputTotal += in;
                costDays += out > 0 ? 1 : 0;
                inputDays += in > 0 ? 1 : 0;
                cost.put(new JSONObject().put("timeStr", date.substring(5)).put("value", out));
                input.put(new JSONObject().put("timeStr", date.substring(5)).put("value", in));
                addMacros(s, date, new int[3], category);
            }
            JSONArray details = new JSONArray();
            JSONArray categories = categoryDetail(category, 7);
            String least = null;
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.getJSONObject(i);
                details.put(new JSONObject().put("nutrientTypeName", c.getString("name")).put("quantityInput", c.getInt("quantity"))
                        .put("tipSign", c.getInt("tipSign")).put("percentInput", c.getInt("percent")).put("percentStandard", 100));
                if (c.getInt("tipSign") == -1 && least == null) least = c.getString("name");
            }
            return new JSONObject().put("dietStructurePeriod", "last_7d").put("energyCostTotal", costTotal)
                    .put("energyCostAve", costTotal / 7).put("energyInputTotal", inputTotal).put("energyInputAve", inputTotal / 7)
                    .put("energyCostValidDays", costDays).put("energyCostValidAve", costDays == 0 ? 0 : costTotal / costDays)
                    .put("energyInputValidDays", inputDays).put("energyInputValidAve", inputDays == 0 ? 0 : inputTotal / inputDays)
                    .put("energyCostChart", cost).put("energyInputChart", input).put("energyCostRef", basal(s))
                    .put("energyInputRef", costTotal / 7).put("fatCostTotal", Math.max(0, costTotal - inputTotal) / 9)
                    .put("details", details).put("trendAnalysis", least == null ? "各类食物都吃够了" : least + "吃得偏少")
                    .put("conclusion", inputTotal > costTotal ? "近七天摄入多于消耗" : "近七天摄入少于消耗");
        });
        h.put("mtop.tao.guard.FoodDiary.basalMetabolismRate.get", (p, s) -> {
            JSONObject b = body(s);
            return new JSONObject(b.toString()).put("basalMetabolismRate", basal(s))
                    .put("birthDateChangeable", true).put("genderChangeable", true).put("heightChangeable", true);
        });
        h.put("mtop.tao.guard.FoodDiary.basalMetabolismRate.save", (p, s) -> {
            JSONObject b = s.obj("basal");
            for (String key : new String[]{"height", "weight", "gender", "birthDate", "activityLevel", "basalMetabolismRate"}) {
                b.put(key, p.get(key));
            }
            return new JSONObject().put("result", true);
        });
    }

    static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    static SimpleDateFormat time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /** The leading number of a weight text such as "150g:一份:约一碗". */
    static int weight(String text) {
        String digits = text.replaceAll("^(\\d+).*$", "$1");
        return digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
    }

    static JSONObject find(String name) throws Exception {
        JSONArray found = Catalogue.search("diary", "material", name);
        for (int i = 0; i < found.length(); i++) {
            if (found.getJSONObject(i).getString("material").equals(name)) return found.getJSONObject(i);
        }
        return found.length() == 0 || name == null || name.isEmpty() ? null : found.getJSONObject(0);
    }

    static JSONObject material(String name) throws Exception {
        JSONObject m = find(name);
        if (m == null) throw new IllegalStateException("catalogue lacks " + name);
        return m;
    }

    /** The kcal of fat, protein and carbohydrate in the chosen grams of a food: its own grams per
     *  100 g where it carries them (a scanned food), else its catalogue material's. */
    static int[] macroKcal(JSONObject chosen) throws Exception {
        JSONObject m = chosen.has(MACRO_FIELDS[0]) ? chosen : find(chosen.optString("material"));
        int[] kcal = new int[3];
        if (m == null || m != chosen && !"material".equals(m.optString("kind"))) return kcal;
        for (int i = 0; i < 3; i++) kcal[i] = (int) (m.optDouble(MACRO_FIELDS[i]) * KCAL_PER_GRAM[i] * chosen.optInt("realWeight") / 100);
        return kcal;
    }

    /** Grams of fat, protein and carbohydrate and the GI, per 100 g: a material's own; a dish's from its
     *  materials mixed in their usual portions, the GI weighted by each one's carbohydrate. */
    static double[] per100g(JSONObject food) throws Exception {
        JSONArray items = food.optJSONArray("items");
        if (items == null) {
            return new double[]{food.optDouble("fat", 0), food.optDouble("protein", 0), food.optDouble("cho", 0), food.optDouble("gi", 0)};
        }
        double grams = 0, giCho = 0;
        double[] sum = new double[4];
        for (int i = 0; i < items.length(); i++) {
            JSONObject m = material(items.getString(i));
            int g = weight(m.optString("defaultWeight"));
            grams += g;
            for (int j = 0; j < 3; j++) sum[j] += m.optDouble(MACRO_FIELDS[j], 0) * g / 100;
            giCho += m.optDouble("gi", 0) * m.optDouble("cho", 0) * g / 100;
        }
        for (int j = 0; j < 3; j++) sum[j] = grams == 0 ? 0 : sum[j] * 100 / grams;
        sum[3] = sum[2] == 0 ? 0 : giCho * 100 / grams / sum[2];
        return sum;
    }

    static JSONArray dishesByColour(String path) throws Exception {
        JSONArray all = Catalogue.section("diary");
        final List<JSONObject> dishes = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if ("dish".equals(all.getJSONObject(i).optString("kind"))) dishes.add(all.getJSONObject(i));
        }
        File file = Pictures.file(path);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) throw new Server.Fail("FAIL_BIZ_NO_PICTURE", "没有收到图片");
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += Math.max(1, bitmap.getWidth() / 16)) {
            for (int y = 0; y < bitmap.getHeight(); y += Math.max(1, bitmap.getHeight() / 16)) {
                int c = bitmap.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        final long[] mean = {r / n, g / n, b / n};
        Collections.sort(dishes, (d1, d2) -> Long.compare(distance(d1, mean), distance(d2, mean)));
        return new JSONArray(dishes);
    }

    static long distance(JSONObject dish, long[] mean) {
        int c = Color.parseColor(dish.optString("color"));
        long dr = Color.red(c) - mean[0], dg = Color.green(c) - mean[1], db = Color.blue(c) - mean[2];
        return dr * dr + dg * dg + db * db;
    }

    static List<JSONObject> entries(Store s, String date) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray diary = s.list("diary");
        for (int i = 0; i < diary.length(); i++) {
            if (diary.getJSONObject(i).optString("writeDate").equals(date)) found.add(diary.getJSONObject(i));
        }
        return found;
    }

    static List<String> dates(Store s) throws Exception {
        TreeSet<String> dates = new TreeSet<>(Collections.reverseOrder());
        JSONArray diary = s.list("diary");
        for (int i = 0; i < diary.length(); i++) dates.add(diary.getJSONObject(i).optString("writeDate"));
        return new ArrayList<>(dates);
    }

    static int kcal(JSONObject entry) throws Exception {
        int kcal = entry.optInt("adjust");
        JSONArray materials = entry.getJSONArray("materials");
        for (int i = 0; i < materials.length(); i++) {
            if (materials.getJSONObject(i).optInt("isSelect") == 1) kcal += materials.getJSONObject(i).optInt("kcal");
        }
        return kcal;
    }

    static int intake(Store s, String date) throws Exception {
        int kcal = 0;
        for (JSONObject e : entries(s, date)) kcal += kcal(e);
        return kcal;
    }

    /** The day's sport burn (records of the sport area) plus the day's own corrections. */
    static int sport(Store s, String date) throws Exception {
        int kcal = s.obj("diaryCostAdjust").optInt(date);
        JSONArray sports = s.list("sports");
        for (int i = 0; i < sports.length(); i++) {
            if (sports.getJSONObject(i).optString("gmtCreate").startsWith(date)) kcal += sports.getJSONObject(i).optInt("consumedKcal");
        }
        return kcal;
    }

    /** A day of the older diary: its totals and "diarys", each meal kind with its entries' fields side by side
     *  (materialDetails: the meal's [name, kcal, unit, portion, weight] rows; materialList: each entry's rows). */
    static JSONObject oldDay(Store s, String date) throws Exception {
        int kcal = intake(s, date), cost = basal(s) + sport(s, date);
        JSONObject diarys = new JSONObject();
        JSONArray pics = new JSONArray();
        double money = 0;
        for (JSONObject e : entries(s, date)) {
            String kind = e.optString("writeKind");
            if (!diarys.has(kind)) diarys.put(kind, new JSONObject().put("kcal", 0).put("writeMoney", 0.0).put("materialDetails", new JSONArray()));
            JSONObject meal = diarys.getJSONObject(kind);
            String[][] fields = {{"writeKind", "writeKind"}, {"picUrl", "picUrl"}, {"writeComment", "writeComment"},
                    {"writeShop", "writeShop"}, {"writeWho", "writeWho"}, {"times", "createTime"}, {"id", "id"}};
            for (String[] f : fields) meal.append(f[0], e.optString(f[1]));
            meal.append("kcals", kcal(e)).put("kcal", meal.getInt("kcal") + kcal(e)).put("kcalNotYouyan", meal.getInt("kcal"));
            double m = e.optString("writeMoney").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(e.getString("writeMoney")) : 0;
            meal.put("writeMoney", meal.getDouble("writeMoney") + m);
            money += m;
            if (e.optInt("adjust") != 0) meal.getJSONArray("materialDetails").put(new JSONArray().put("manualAdjust").put(e.optInt("adjust") + "").put("kcal").put("null").put(""));
            JSONArray materials = e.getJSONArray("materials"), rows = new JSONArray();
            for (int i = 0; i < materials.length(); i++) {
                JSONObject mat = materials.getJSONObject(i);
                if (mat.optInt("isSelect") != 1) continue;
                meal.getJSONArray("materialDetails").put(new JSONArray().put(mat.optString("material"))
                        .put(mat.optInt("kcal") + "").put("kcal").put("null").put(mat.optInt("realWeight") + "g"));
                rows.put(new JSONArray().put(mat.optString("material")).put(mat.optInt("kcal") + "").put("kcal")
                        .put("null").put("").put(mat.optInt("realWeight") + ""));
            }
            meal.append("materialList", rows);
            if (!e.optString("picUrl").isEmpty()) pics.put(e.getString("picUrl"));
        }
        return new JSONObject().put("writeDate", date).put("kcal", kcal).put("energyCost", cost).put("target_kcal", cost)
                .put("isBalanced", Math.abs(kcal - cost) <= cost / 10 ? 1 : 0).put("picUrls", pics).put("festival", "")
                .put("weight_trend", "").put("writeMoneyOneDay", money).put("diarys", diarys);
    }

    static JSONObject body(Store s) throws Exception {
        JSONObject b = s.obj("basal");
        return new JSONObject().put("height", b.optInt("height", 160)).put("weight", b.optString("weight", "55"))
                .put("gender", b.optString("gender", "FEMALE")).put("birthDate", b.optString("birthDate", "1990/01/01"))
                .put("activityLevel", b.optInt("activityLevel", 1));
    }

    /** The saved rate, else 10*weight + 6.25*height - 5*age -161 (+5 for men), times the level's factor. */
    static int basal(Store s) throws Exception {
        if (s.obj("basal").has("basalMetabolismRate")) return s.obj("basal").getInt("basalMetabolismRate");
        JSONObject b = body(s);
        int age = Integer.parseInt(day().format(new Date()).substring(0, 4)) - Integer.parseInt(b.getString("birthDate").substring(0, 4));
        double energy = 10 * b.getDouble("weight") + 6.25 * b.getInt("height") - 5 * age + ("FEMALE".equals(b.getString("gender")) ? -161 : 5);
        return (int) Math.round(energy * BASIC_RADIO[b.getInt("activityLevel") - 1]);
    }

    static void addMacros(Store s, String date, int[] macro, int[] category) throws Exception {
        for (JSONObject e : entries(s, date)) {
            JSONArray materials = e.getJSONArray("materials");
            for (int i = 0; i < materials.length(); i++) {
                JSONObject m = materials.getJSONObject(i);
                if (m.optInt("isSelect") != 1) continue;
                int[] k = macroKcal(m);
                for (int j = 0; j < 3; j++) macro[j] += k[j];
                JSONObject c = find(m.optString("material"));
                int index = c == null ? -1 : java.util.Arrays.asList(CATEGORIES).indexOf(c.optString("category"));
                if (index >= 0) category[index] += m.optInt("realWeight");
            }
        }
    }

    static JSONArray macroDetail(int[] macro, boolean withFatSubs) throws Exception {
        int total = macro[0] + macro[1] + macro[2];
        JSONArray detail = new JSONArray();
        for (int i = 0; i < 3; i++) {
            JSONObject o = new JSONObject().put("name", MACROS[i]).put("quantity", macro[i])
                    .put("percent", total == 0 ? 0 : macro[i] * 100 / total);
            if (withFatSubs && i == 0) o.put("subList", new JSONArray());
            detail.put(o);
        }
        return detail;
    }

    static JSONArray categoryDetail(int[] grams, int days) throws Exception {
        JSONArray detail = new JSONArray();
        for (int i = 0; i < CATEGORIES.length; i++) {
            int perDay = grams[i] / days;
            int percent = perDay * 100 / CATEGORY_STANDARD[i];
            detail.put(new JSONObject().put("name", CATEGORIES[i]).put("quantity", perDay).put("unit", "g")
                    .put("percent", percent).put("percentStandard", 100)
                    .put("tipSign", percent < 80 ? -1 : percent > 120 ? 1 : 0));
        }
        return detail;
    }
}
