// Part of the stand-in of the app's server: the APIs of steps, sport, weight, body and shape.
// "pedometer" holds {lastTime, days: {yyyy-MM-dd: steps}}; "sports" the workout records; "body" the
// measurements, "weights" [{timeStr, value}], "plan" the body-shape plan. The step challenges are
// shared by both users, so they live in the no-user object "pkRelations" keyed by relationshipId.
// The basic data (height, weight, gender, birthDate) are read from "basal", which the diary's
// basalMetabolismRate handlers keep; a weighing also sets its weight, so it holds the latest one.
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class SportHandlers {
    // Challenge states: 0 sent, 1 accepted, 2 refused, 3 expired unanswered, 6 cancelled, 7 aborted.
    static final int PK_SENT = 0, PK_ACCEPTED = 1, PK_REFUSED = 2, PK_EXPIRED = 3, PK_CANCELLED = 6, PK_ABORTED = 7;
    static final double METRES_PER_STEP = 0.7;

    static void register(Map<String, Server.Handler> h) {
        // data: [{recordType, source, recordFrom, recordTo, recordAmount}], the steps walked in a span.
        h.put("mtop.tao.guard.pedometer.savedetail", (p, s) -> {
            JSONObject pedometer = s.obj("pedometer");
            JSONObject days = days(s);
            JSONArray records = new JSONArray(p.get("data"));
            for (int i = 0; i < records.length(); i++) {
                JSONObject r = records.getJSONObject(i);
                Date to = time().parse(r.getString("recordTo"));
                String day = day().format(to);
                days.put(day, days.optInt(day) + (int) Double.parseDouble(r.getString("recordAmount")));
                pedometer.put("lastTime", Math.max(pedometer.optLong("lastTime"), to.getTime()));
            }
            return new JSONObject().put("lastDate", time().format(new Date(pedometer.optLong("lastTime"))));
        });
        h.put("mtop.tao.guard.pedometer.getSportDetail", (p, s) -> {
            JSONArray last5 = new JSONArray();
            int max = 0;
            for (int i = 4; i >= 0; i--) {
                String day = dayBefore(i);
                int step = days(s).optInt(day);
                max = Math.max(max, step);
                last5.put(new JSONObject().put("date", day).put("dateStr", i == 0 ? "今天" : day.substring(5)).put("step", step));
            }
            int[] pk = pkCounts(s);
            return new JSONObject().put("last5Step", last5.toString()).put("maxStep", max)
                    .put("distanceKm", distanceKm(s)).put("medalCount", pk[1])
                    .put("pkAllCount", pk[0]).put("pkWinCount", pk[1]);
        });
        h.put("mtop.tao.guard.pedometer.getPkHistory", (p, s) -> {
            List<JSONObject> done = finished(s, null);
            int size = Integer.parseInt(p.get("pageSize")), from = Integer.parseInt(p.get("pageNo")) * size;
            JSONArray result = new JSONArray();
            for (int i = from; i < done.size() && i < from + size; i++) {
                JSONObject vo = historyVo(s, done.get(i));
                vo.put("friendAvatar", s.objOf(vo.getString("friendUserId"), "profile").optString("avatar")).put("isPk", true);
                result.put(vo);
            }
            return new JSONObject().put("result", result.toString());
        });
        h.put("mtop.tao.guard.pksteps.queryPK", (p, s) -> {
            String friend = p.get("toUserId");
            JSONObject data = new JSONObject().put("opStatus", opStatus(s, friend));
            JSONObject active = activeWith(s, s.userId(), friend);
            if (active != null) {
                data.put("relationshipId", active.getLong("relationshipId")).put("foodDairyAuth", active.getInt("foodDairyAuth"));
                dateOf(data, active);
            } else {
                dateOf(data, null);
            }
            JSONArray his = new JSONArray();
            for (JSONObject r : finished(s, friend)) his.put(historyVo(s, r));
            return data.put("pkStepsHistoryVOList", his.toString());
        });
        h.put("mtop.tao.guard.pksteps.sendPK", (p, s) -> {
            int opStatus = opStatus(s, p.get("toUserId"));
            JSONObject data = new JSONObject().put("opStatus", opStatus);
            if (opStatus != 0) return data;
            JSONObject r = new JSONObject().put("relationshipId", s.nextId()).put("fromUserId", s.userId())
                    .put("fromNick", s.nick()).put("toUserId", p.get("toUserId")).put("toNick", p.get("toUserTaobaoNick"))
                    .put("foodDairyAuth", Integer.parseInt(p.get("foodDairyAuth"))).put("pkDateStr", dayBefore(0)).put("status", PK_SENT);
            relations(s).put(r.getString("relationshipId"), r);
            dateOf(data, r);
            return data.put("relationshipId", r.getLong("relationshipId")).put("foodDairyAuth", r.getInt("foodDairyAuth"));
        });
        // Each answer is 0 when it changed the challenge, else the state that prevented it.
        h.put("mtop.tao.guard.pksteps.cancelPK", (p, s) -> move(s, p, PK_SENT, "fromUserId", PK_CANCELLED));
        h.put("mtop.tao.guard.pksteps.abortPK", (p, s) -> move(s, p, PK_ACCEPTED, null, PK_ABORTED));
        h.put("mtop.tao.guard.pksteps.answerPK", (p, s) ->
                move(s, p, PK_SENT, "toUserId", "0".equals(p.get("op")) ? PK_ACCEPTED : PK_REFUSED));
        h.put("mtop.tao.guard.pksteps.queryRelationshipId", (p, s) ->
                new JSONObject().put("status", relation(s, p.get("relationshipId")).getInt("status")));

        h.put("mtop.tao.guard.MySports.getAllSportsSubtypes", (p, s) -> {
            JSONArray aerobic = new JSONArray(), strength = new JSONArray(), last = new JSONArray();
            JSONArray all = Catalogue.section("sports");
            for (int i = 0; i < all.length(); i++) {
                JSONObject sport = all.getJSONObject(i);
                ("有氧".equals(sport.getString("type")) ? aerobic : strength).put(sport);
            }
            JSONArray records = s.list("sports");
            List<String> seen = new ArrayList<>();
            for (int i = records.length() - 1; i >= 0 && seen.size() < Integer.parseInt(p.get("lastN")); i--) {
                String subtype = records.getJSONObject(i).getString("subtype");
                if (!seen.contains(subtype)) {
                    seen.add(subtype);
                    last.put(sport(subtype));
                }
            }
            return new JSONObject().put("allAerobicSubtypeVOList", aerobic.toString())
                    .put("allStrengthSubtypeVOList", strength.toString()).put("lastSubtypeVOList", last.toString());
        });
        h.put("mtop.tao.guard.MySports.getConsumedKcal", (p, s) ->
                new JSONObject().put("result", kcal(s, p.get("subtype"), Double.parseDouble(p.get("duration")))));
        h.put("mtop.tao.guard.MySports.addSportsRecord", (p, s) -> {
            sport(p.get("subtype"));
            JSONObject r = new JSONObject(p);
            double duration = Double.parseDouble(p.containsKey("duration") ? p.get("duration") : "0");
            int volume = Integer.parseInt(p.containsKey("groupCount") ? p.get("groupCount") : "0")
                    * Integer.parseInt(p.containsKey("timesPerGroup") ? p.get("timesPerGroup") : "0")
                    * Integer.parseInt(p.containsKey("weightPerTime") ? p.get("weightPerTime") : "0");
            r.put("id", s.nextId()).put("gmtCreate", p.get("recordDateStr") + time().format(new Date()).substring(10)).put("duration", duration)
                    .put("consumedKcal", kcal(s, p.get("subtype"), duration)).put("trainingVolume", volume);
            if (duration > 0 && "km".equals(p.get("distanceUnit"))) r.put("avgSpeed", Double.parseDouble(p.get("distance")) * 3600 / duration);
            if (p.containsKey("imageUrl")) r.put("imageUrl", p.get("imageUrl"));
            s.list("sports").put(r);
            return new JSONObject().put("result", true);
        });
        // The newest listDays days with records before maxDateStr; the first page also has the summary.
        h.put("mtop.tao.guard.MySports.getHomepage", (p, s) -> {
            String max = p.get("maxDateStr");
            JSONObject data = new JSONObject();
            List<String> dates = recordDates(s);
            JSONArray daysList = new JSONArray();
            for (String date : dates) {
                if (daysList.length() == Integer.parseInt(p.get("listDays"))) break;
                if (max != null && !max.isEmpty() && date.compareTo(max) >= 0) continue;
                JSONObject day = dayDetail(s, date).put("dateStr", date);
                JSONArray images = new JSONArray();
                JSONArray records = new JSONArray(day.getString("mySportsRecordInfoVOList"));
                for (int i = 0; i < records.length(); i++) {
                    if (!records.getJSONObject(i).optString("imageUrl").isEmpty()) images.put(records.getJSONObject(i).getString("imageUrl"));
                }
                daysList.put(day.put("imageUrlList", images.toString()));
            }
            data.put("mySportsDaySummaryVOList", daysList.toString());
            if (max == null || max.isEmpty()) {
                JSONArray steps = new JSONArray(), aerobic = new JSONArray(), strength = new JSONArray();
                int stepSum = 0, aerobicSum = 0, strengthSum = 0;
                for (int i = 6; i >= 0; i--) {
                    int step = days(s).optInt(dayBefore(i));
                    stepSum += step;
                    steps.put(new JSONObject().put("dateStr", i == 0 ? "今天" : dayBefore(i).substring(8)).put("step", step));
                }
                for (int i = Math.min(7, dates.size()) - 1; i >= 0; i--) {
                    JSONObject d = dayDetail(s, dates.get(i));
                    aerobicSum += d.getInt("aerobicKcal");
                    strengthSum += d.getInt("trainingVolume");
                    aerobic.put(new JSONObject().put("timeStr", dates.get(i)).put("value", d.getInt("aerobicKcal")));
                    strength.put(new JSONObject().put("timeStr", dates.get(i)).put("value", d.getInt("trainingVolume")));
                }
                int n = Math.max(1, Math.min(7, dates.size()));
                int[] pk = pkCounts(s);
                data.put("lastNDaysSteps", steps.toString()).put("lastNTimesAerobicChart", aerobic.toString())
                        .put("lastNTimesStrengthChart", strength.toString()).put("lastNDaysStepsAvg", stepSum / 7)
                        .put("lastNTimesAerobicKcalAvg", aerobicSum / n).put("lastNTimesStrengthVolumeAvg", strengthSum / n)
                        .put("medalCount", pk[1]).put("pkStepsTotalTimes", pk[0]).put("pkStepsWinTimes", pk[1])
                        .put("stepDistanceKM", distanceKm(s)).put("todaySteps", days(s).optInt(dayBefore(0)));
            }
            return data;
        });
        h.put("mtop.tao.guard.MySports.getDayDetail", (p, s) -> dayDetail(s, p.get("recordDateStr")));
        h.put("mtop.tao.guard.MySports.reviseDateSteps", (p, s) -> {
            days(s).put(p.get("dateStr"), Integer.parseInt(p.get("revisedSteps")));
            return new JSONObject().put("result", true);
        });
        // VDOT of each run with a distance in km (Daniels and Gilbert); one-rep max of each lift (Epley).
        h.put("mtop.tao.guard.MySports.getTechnicalIndicator", (p, s) -> {
            JSONArray runs = new JSONArray(), lifts = new JSONArray();
            JSONArray records = s.list("sports");
            for (int i = records.length() - 1; i >= 0; i--) {
                JSONObject r = records.getJSONObject(i);
                double seconds = r.optDouble("duration");
                if ("跑步".equals(r.getString("subtype")) && "km".equals(r.optString("distanceUnit")) && seconds > 0) {
                    double km = r.getDouble("distance"), minutes = seconds / 60, v = km * 1000 / minutes;
                    double vo2 = -4.6 + 0.182258 * v + 0.000104 * v * v;
                    double percent = 0.8 + 0.1894393 * Math.exp(-0.012778 * minutes) + 0.2989558 * Math.exp(-0.1932605 * minutes);
                    runs.put(new JSONObject().put("distanceName", km + "公里").put("durationDesc", (int) minutes + "分" + (int) (seconds % 60) + "秒")
                            .put("vdot", String.valueOf(Math.round(vo2 / percent * 10) / 10.0))
                            .put("nextLevelDurationDesc", (int) (minutes * 0.95) + "分"));
                } else if (r.optInt("weightPerTime") > 0 && r.optInt("timesPerGroup") > 0) {
                    int rm1 = (int) Math.round(r.getInt("weightPerTime") * (1 + r.getInt("timesPerGroup") / 30.0));
                    int level = Math.min(5, rm1 / 20 + 1);
                    lifts.put(new JSONObject().put("subtype", r.getString("subtype")).put("rm1", rm1)
                            .put("rm60Percent", (int) Math.round(rm1 * 0.6)).put("level", level)
                            .put("levelDesc", new String[]{"入门", "初级", "中级", "高级", "精英"}[level - 1])
                            .put("nextLevelRm", level * 20));
                }
            }
            return new JSONObject().put("vdotAnalysisItemVOList", runs.toString()).put("strengthAnalysisItemVOList", lifts.toString());
        });

        h.put("mtop.tao.guard.bodyProfile.save", (p, s) -> {
            double value = Double.parseDouble(p.get("value"));
            if (value <= 0) throw new Server.Fail("FAIL_BIZ_PARAM_ERROR", "数值不正确");
            s.obj("body").put(p.get("profileType"), value);
            if ("weight".equals(p.get("profileType"))) {
                s.obj("basal").put("weight", String.valueOf(value));
                JSONArray weights = s.list("weights");
                weights.put(new JSONObject().put("timeStr", dayBefore(0)).put("value", value)
                        .put("picUrl", p.get("picUrl")).put("remark", p.get("remark")));
            }
            return new JSONObject().put("result", true);
        });
        h.put("mtop.tao.guard.bodyProfile.score.calculate", (p, s) -> {
            JSONObject body = s.obj("body");
            for (String key : new String[]{"bust", "waist", "hip", "upper_arm", "thigh", "crus", "body_fat_percentage"}) {
                if (p.containsKey(key)) body.put(key, Double.parseDouble(p.get(key)));
            }
            return score(s);
        });
        // Nothing yet (no "basal") until the user has given a height.
        h.put("mtop.tao.guard.bodyProfile.score.get", (p, s) -> s.obj("basal").optDouble("height", 0) > 0 ? score(s) : new JSONObject());

        h.put("mtop.tao.guard.bodyplan.step7.set", (p, s) -> {
            JSONObject plan = new JSONObject(p).put("id", String.valueOf(s.nextId()));
            plan.put("inputDetailRatio", "蛋白质" + p.get("dailyInputKcalProteinPercentage") + "%，碳水"
                    + p.get("dailyInputKcalChoPercentage") + "%");
            plan.put("planDesc", p.get("planType") + p.get("target") + p.get("targetUnit") + "，每天摄入" + p.get("dailyInputKcal") + "千卡");
            s.obj("profile").put("plan", plan);
            return new JSONObject().put("result", true);
        });
        h.put("mtop.tao.guard.bodyplan.current.get", (p, s) -> {
            JSONObject plan = s.obj("profile").optJSONObject("plan");
            if (plan == null) return new JSONObject();
            // the plan's days are written as yyyy-MM-dd and read back in the Chinese form
            SimpleDateFormat cn = new SimpleDateFormat("yyyy年M月d日");
            return new JSONObject(plan.toString()).put("dateFrom", cn.format(day().parse(plan.getString("dateFrom"))))
                    .put("dateTo", cn.format(day().parse(plan.getString("dateTo"))));
        });
    }

    static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    static SimpleDateFormat time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    static String dayBefore(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return day().format(c.getTime());
    }

    static JSONObject days(Store s) throws Exception {
        JSONObject pedometer = s.obj("pedometer");
        if (!pedometer.has("days")) pedometer.put("days", new JSONObject());
        return pedometer.getJSONObject("days");
    }

    static double distanceKm(Store s) throws Exception {
        long steps = 0;
        JSONObject days = days(s);
        for (Iterator<String> it = days.keys(); it.hasNext(); ) steps += days.getInt(it.next());
        return Math.round(steps * METRES_PER_STEP / 100) / 10.0;
    }

    // ---- step challenges ----

    static JSONObject relations(Store s) {
        return s.objOf("", "pkRelations");
    }

    static JSONObject relation(Store s, String id) throws Exception {
        JSONObject r = relations(s).optJSONObject(id);
        if (r == null) throw new Server.Fail("FAIL_BIZ_NO_PK", "约步不存在");
        if (r.getInt("status") == PK_SENT && r.getString("pkDateStr").compareTo(dayBefore(0)) < 0) r.put("status", PK_EXPIRED);
        return r;
    }

    static boolean involves(JSONObject r, String user) throws Exception {
        return user.equals(r.getString("fromUserId")) || user.equals(r.getString("toUserId"));
    }

    /** The user's challenges that are sent or running today. */
    static List<JSONObject> active(Store s, String user) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (Iterator<String> it = relations(s).keys(); it.hasNext(); ) {
            JSONObject r = relation(s, it.next());
            int status = r.getInt("status");
            if (involves(r, user) && (status == PK_SENT || status == PK_ACCEPTED) && r.getString("pkDateStr").compareTo(dayBefore(0)) >= 0) {
                found.add(r);
            }
        }
        return found;
    }

    static JSONObject activeWith(Store s, String user, String friend) throws Exception {
        for (JSONObject r : active(s, user)) if (involves(r, friend)) return r;
        return null;
    }

    /** 0 free; 1 the user has a pending invitation; 2 the user is in a challenge; 3 the friend is;
     *  4 the user's invitation to this friend waits; 5 the user and the friend are in a challenge. */
    static int opStatus(Store s, String friend) throws Exception {
        JSONObject with = activeWith(s, s.userId(), friend);
        if (with != null) {
            if (with.getInt("status") == PK_ACCEPTED) return 5;
            return s.userId().equals(with.getString("fromUserId")) ? 4 : 1;
        }
        for (JSONObject r : active(s, s.userId())) return r.getInt("status") == PK_ACCEPTED ? 2 : 1;
        for (JSONObject r : active(s, friend)) if (r.getInt("status") == PK_ACCEPTED) return 3;
        return 0;
    }

    static void dateOf(JSONObject data, JSONObject r) throws Exception {
        String date = r == null ? dayBefore(0) : r.getString("pkDateStr");
        data.put("pkDateStr", date).put("pkDateSign", date.equals(dayBefore(0)) ? 0 : 1);
    }

    static JSONObject move(Store s, Map<String, String> p, int from, String actor, int to) throws Exception {
        JSONObject r = relation(s, p.get("relationshipId"));
        boolean allowed = r.getInt("status") == from && (actor == null ? involves(r, s.userId()) : s.userId().equals(r.getString(actor)));
        if (allowed) r.put("status", to);
        return new JSONObject().put("opStatus", allowed ? 0 : r.getInt("status") + 1);
    }

    /** Accepted challenges whose day is over, newest first, with the friend if one is given. */
    static List<JSONObject> finished(Store s, String friend) throws Exception {
        List<JSONObject> done = new ArrayList<>();
        for (Iterator<String> it = relations(s).keys(); it.hasNext(); ) {
            JSONObject r = relation(s, it.next());
            if (r.getInt("status") == PK_ACCEPTED && involves(r, s.userId()) && (friend == null || involves(r, friend))
                    && r.getString("pkDateStr").compareTo(dayBefore(0)) < 0) {
                done.add(r);
            }
        }
        done.sort((a, b) -> b.optString("pkDateStr").compareTo(a.optString("pkDateStr")));
        return done;
    }

    /** pkResult: 1 the user won, 0 a draw, 2 the friend won. */
    static JSONObject historyVo(Store s, JSONObject r) throws Exception {
        String friend = s.userId().equals(r.getString("fromUserId")) ? r.getString("toUserId") : r.getString("fromUserId");
        String date = r.getString("pkDateStr");
        JSONObject friendDays = s.objOf(friend, "pedometer").optJSONObject("days");
        int mine = days(s).optInt(date), theirs = friendDays == null ? 0 : friendDays.optInt(date);
        return new JSONObject().put("pkDateStr", date).put("userSteps", mine).put("friendUserSteps", theirs)
                .put("friendUserId", Long.parseLong(friend)).put("pkResult", mine > theirs ? 1 : mine == theirs ? 0 : 2);
    }

    static int[] pkCounts(Store s) throws Exception {
        int all = 0, won = 0;
        for (JSONObject r : finished(s, null)) {
            all++;
            if (historyVo(s, r).getInt("pkResult") == 1) won++;
        }
        return new int[]{all, won};
    }

    // ---- workouts ----

    static JSONObject sport(String subtype) throws Exception {
        JSONArray all = Catalogue.section("sports");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("name").equals(subtype)) return all.getJSONObject(i);
        }
        throw new Server.Fail("FAIL_BIZ_NO_SUBTYPE", "没有这项运动");
    }

    /** The latest weight the user gave (a weighing or the basic data both keep it in "basal"). */
    static double weightKg(Store s) {
        return s.obj("basal").optDouble("weight", 60);
    }

    /** MET × kg × hours. */
    static int kcal(Store s, String subtype, double seconds) throws Exception {
        return (int) Math.round(sport(subtype).getDouble("met") * weightKg(s) * seconds / 3600);
    }

    static List<String> recordDates(Store s) throws Exception {
        List<String> dates = new ArrayList<>();
        JSONArray records = s.list("sports");
        for (int i = 0; i < records.length(); i++) {
            String date = records.getJSONObject(i).getString("recordDateStr");
            if (!dates.contains(date)) dates.add(date);
        }
        dates.sort((a, b) -> b.compareTo(a));
        return dates;
    }

    static JSONObject dayDetail(Store s, String date) throws Exception {
        JSONArray records = s.list("sports"), list = new JSONArray();
        int kcal = 0, aerobicKcal = 0, volume = 0, duration = 0;
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            if (!date.equals(r.getString("recordDateStr"))) continue;
            list.put(r);
            kcal += r.getInt("consumedKcal");
            if ("有氧".equals(r.optString("type"))) aerobicKcal += r.getInt("consumedKcal");
            volume += r.getInt("trainingVolume");
            duration += (int) r.getDouble("duration");
        }
        return new JSONObject().put("consumedKcal", kcal).put("aerobicKcal", aerobicKcal).put("trainingVolume", volume)
                .put("duration", duration).put("steps", days(s).optInt(date)).put("mySportsRecordInfoVOList", list.toString());
    }

    // ---- body profile ----

    /** An index scored 100 inside [lower, upper] and 5 points less per tenth of the range outside. */
    static JSONObject index(String name, double value, double lower, double upper, String[] comments) throws Exception {
        double distance = value < lower ? lower - value : value > upper ? value - upper : 0;
        int level = value < lower ? -1 : value > upper ? 1 : 0;
        int score = (int) Math.max(0, 100 - Math.round(distance / ((upper - lower) / 10) * 5));
        return new JSONObject().put("name", name).put("currentVal", Math.round(value * 100) / 100.0).put("currentScore", score)
                .put("perfectScoreLowerBound", lower).put("perfectScoreUpperBound", upper)
                .put("distance", Math.round(distance * 100) / 100.0).put("level", level)
                .put("comment", comments[level + 1]).put("fullComment", name + comments[level + 1]);
    }

    static JSONObject score(Store s) throws Exception {
        JSONObject body = s.obj("body"), basal = s.obj("basal");
        double weight = weightKg(s), height = basal.optDouble("height", 0) / 100;
        if (height <= 0) throw new Server.Fail("FAIL_BIZ_NO_BASAL", "请先填写身高");
        boolean male = "MALE".equals(basal.optString("gender"));
        String[] words = {"偏低", "标准", "偏高"};
        JSONObject scores = new JSONObject();
        List<Integer> all = new ArrayList<>();
        JSONObject bmi = index("BMI", weight / height / height, 18.5, 23.9, words);
        scores.put("bmi", bmi).put("radarBMIScore", new JSONObject().put("currentScore", bmi.getInt("currentScore")));
        scores.put("weight", index("体重", weight, 18.5 * height * height, 23.9 * height * height, words));
        all.add(bmi.getInt("currentScore"));
        if (body.has("waist") && body.has("hip")) {
            JSONObject whr = index("腰臀比", body.getDouble("waist") / body.getDouble("hip"), male ? 0.8 : 0.67, male ? 0.9 : 0.8, words);
            scores.put("whr", whr).put("radarBWHScore", new JSONObject().put("currentScore", whr.getInt("currentScore")));
            all.add(whr.getInt("currentScore"));
        }
        if (body.has("body_fat_percentage")) {
            JSONObject bfr = index("体脂率", body.getDouble("body_fat_percentage"), male ? 10 : 18, male ? 20 : 28, words);
            scores.put("bfr", bfr).put("radarATCScore", new JSONObject().put("currentScore", bfr.getInt("currentScore")));
            all.add(bfr.getInt("currentScore"));
        }
        double cm = height * 100;
        String[][] girths = {{"bust", "bust", "胸围", "0.49", "0.55"}, {"waist", "waist", "腰围", "0.34", "0.42"},
                {"hip", "hip", "臀围", "0.51", "0.56"}, {"arm", "upper_arm", "上臂围", "0.15", "0.18"},
                {"thigh", "thigh", "大腿围", "0.28", "0.33"}, {"calf", "crus", "小腿围", "0.19", "0.22"}};
        for (String[] g : girths) {
            if (body.has(g[1])) {
                scores.put(g[0], index(g[2], body.getDouble(g[1]), cm * Double.parseDouble(g[3]), cm * Double.parseDouble(g[4]), words));
            }
        }
        int sportDays = 0;
        List<String> dates = recordDates(s);
        for (String d : dates) if (d.compareTo(dayBefore(7)) > 0) sportDays++;
        scores.put("sport", new JSONObject().put("currentScore", Math.min(100, sportDays * 100 / 4)));
        int sum = 0;
        for (int v : all) sum += v;
        int finalScore = sum / all.size();
        scores.put("finalScore", finalScore).put("comment", finalScore >= 90 ? "身材很棒，继续保持" : finalScore >= 70 ? "身材不错，还有进步空间" : "需要加油调整身材");
        JSONArray chart = new JSONArray();
        JSONArray weights = s.list("weights");
        for (int i = Math.max(0, weights.length() - 7); i < weights.length(); i++) chart.put(weights.getJSONObject(i));
        int age = 30;
        if (basal.optString("birthDate").length() >= 4) {
            age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(basal.getString("birthDate").substring(0, 4));
        }
        int basalKcal = (int) Math.round(10 * weight + 6.25 * cm - 5 * age + (male ? 5 : -161));
        JSONObject star = null;
        JSONArray stars = Catalogue.section("stars");
        double best = Double.MAX_VALUE;
        for (int i = 0; i < stars.length(); i++) {
            JSONObject c = stars.getJSONObject(i);
            double d = Math.abs(c.getDouble("height") - cm) + Math.abs(c.getDouble("weight") - weight);
            if (c.getString("gender").equals(male ? "MALE" : "FEMALE") && d < best) {
                best = d;
                star = c;
            }
        }
        return new JSONObject().put("bodyProfileScore", scores.toString()).put("basal", basalKcal)
                .put("targetWeight", Math.round(21.5 * height * height * 10) / 10.0)
                .put("weightChart", chart.toString()).put("similarStar", star == null ? "{}" : star.toString());
    }
}
