// Part of the stand-in of the app's server: the APIs of the newer home, channels, home pages (as far as their
// owners' privacy shows them), people, follow and like messages, and settings.
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class Home2Handlers {
    /** The privacy modules in the order of the "module" field: whole home page, diary, sport, weight. */
    static final String[] MODULES = {"global", "foodDiary", "mySports", "bodyWeight"};
    static final int DRY_PAGE = 10;
    /** Channel posts are everyone's: they are kept under this pseudo user. */
    static final String ALL = "channel";

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A user as others see them: the catalogue's people, or a signed-in user's profile. */
    static JSONObject person(Store s, String userId) throws Exception {
        JSONArray people = Catalogue.section("people");
        for (int i = 0; i < people.length(); i++) {
            if (people.getJSONObject(i).getString("userId").equals(userId)) return people.getJSONObject(i);
        }
        JSONObject profile = s.objOf(userId, "profile");
        String nick = profile.optString("taobaoNick", userId);
        return new JSONObject().put("userId", userId).put("userNick", profile.optString("userName", nick))
                .put("userTaobaoNick", nick).put("userAvatar", profile.optString("avatar"));
    }

    /** Everyone who can be found: the catalogue's people and the users who signed in. */
    static List<JSONObject> everyone(Store s) throws Exception {
        List<JSONObject> all = new ArrayList<>();
        JSONArray people = Catalogue.section("people");
        for (int i = 0; i < people.length(); i++) all.add(people.getJSONObject(i));
        for (String userId : Store.userIds()) {
            if (s.objOf(userId, "profile").has("taobaoNick")) all.add(person(s, userId));
        }
        return all;
    }

    /** Whether the owner shows a part of the home page (MODULES) to the caller: 1 everyone, 2 the chosen fans, 3 no one. */
    static boolean shows(Store s, String owner, String module) {
        JSONObject privacy = s.objOf(owner, "privacy");
        int openTo = privacy.optInt(module + "OpenTo", 1);
        JSONObject chosen = privacy.optJSONObject(module + "Users");
        return owner.equals(s.userId()) || openTo == 1 || openTo == 2 && chosen != null && chosen.optInt(s.userId()) == 1;
    }

    /** How many of the dates are of the last seven days. */
    static int lastWeek(List<String> dates) {
        int n = 0;
        for (String date : dates) if (date.compareTo(SportHandlers.dayBefore(7)) > 0) n++;
        return n;
    }

    /** A day of the owner's home page: the diary, sport and posts of the date that are given. */
    static JSONObject day(Store owner, String date, boolean diary, boolean sport, List<JSONObject> posts) throws Exception {
        JSONObject food = new JSONObject(), moves = new JSONObject(), channel = new JSONObject();
        List<JSONObject> entries = diary ? DiaryHandlers.entries(owner, date) : new ArrayList<JSONObject>();
        if (!entries.isEmpty()) {
            int input = DiaryHandlers.intake(owner, date), cost = DiaryHandlers.basal(owner) + DiaryHandlers.sport(owner, date);
            food.put("energyInputTotal", input).put("energyCostTotal", cost).put("energyBalance", input - cost);
        }
        for (JSONObject e : entries) {
            if (!e.optString("writeComment").isEmpty()) food.append("commentList", e.getString("writeComment"));
            if (!e.optString("picUrl").isEmpty()) food.append("imageUrlList", e.getString("picUrl"));
        }
        if (sport) {
            JSONArray records = new JSONArray(SportHandlers.dayDetail(owner, date).getString("mySportsRecordInfoVOList"));
            moves.put("mySportsRecordInfoVOList", records);
            for (int i = 0; i < records.length(); i++) {
                if (!records.getJSONObject(i).optString("userRemarks").isEmpty()) moves.append("userRemarksList", records.getJSONObject(i).getString("userRemarks"));
                if (!records.getJSONObject(i).optString("imageUrl").isEmpty()) moves.append("imageUrlList", records.getJSONObject(i).getString("imageUrl"));
            }
        }
        for (JSONObject post : posts) {
            if (!post.getString("publishTime").startsWith(date)) continue;
            if (!post.optString("bodyText").isEmpty()) channel.append("bodyTextList", post.getString("bodyText"));
            if (!post.optString("imageUrl").isEmpty()) channel.append("imageUrlList", post.getString("imageUrl"));
        }
        return new JSONObject().put("dateStr", date).put("foodDiarySummaryForOneDayVO", food)
                .put("mySportsDaySummaryVO", moves).put("channelPostDaySummaryVO", channel);
    }

    /** Follows of the user and likes of the user's posts, newest first. */
    static List<JSONObject> specialMessages(Store s) throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        JSONObject fans = s.obj("fans");
        for (Iterator<String> it = fans.keys(); it.hasNext(); ) {
            String userId = it.next();
            messages.add(message(s, userId, "关注了你", fans.getJSONObject(userId).optString("followTime")));
        }
        JSONArray posts = posts(s);
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (!String.valueOf(post.getLong("userId")).equals(s.userId())) continue;
            JSONObject likers = post.getJSONObject("likers");
            for (Iterator<String> it = likers.keys(); it.hasNext(); ) {
                String userId = it.next();
                if (!userId.equals(s.userId())) messages.add(message(s, userId, "赞了你的帖子", likers.getString(userId)));
            }
        }
        Collections.sort(messages, (a, b) -> b.optString("gmtCreate").compareTo(a.optString("gmtCreate")));
        return messages;
    }

    static JSONObject message(Store s, String from, String text, String time) throws Exception {
        JSONObject who = person(s, from);
        return new JSONObject().put("fromUserId", from).put("fromUserNick", who.optString("userNick"))
                .put("fromUserTaobaoNick", who.optString("userTaobaoNick")).put("fromUserAvatar", who.optString("userAvatar"))
                .put("messageText", text).put("gmtCreate", time);
    }

    static JSONArray users(Store s, JSONObject byId) throws Exception {
        JSONArray list = new JSONArray();
        for (Iterator<String> it = byId.keys(); it.hasNext(); ) {
            String userId = it.next();
            JSONObject p = person(s, userId);
            list.put(new JSONObject().put("userId", userId).put("userNick", p.optString("userNick"))
                    .put("userAvatar", p.optString("userAvatar")).put("followTime", byId.getJSONObject(userId).optString("followTime")));
        }
        return list;
    }

    static JSONArray posts(Store s) {
        return s.listOf(ALL, "posts");
    }

    /** The dashboard's catalogue item of a type for today: each day the next one in turn. */
    static JSONObject ofToday(String type) throws Exception {
        JSONArray items = Catalogue.search("home2cards", "type", type);
        return items.getJSONObject(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR) % items.length());
    }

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
        // The channels; each but the tips one (id -1) shows the pictures of its latest posts, and
        // the avatars are those of the latest posters.
        h.put("mtop.tao.guard.channel.getChannelHome", (p, s) -> {
            JSONArray channels = new JSONArray(Catalogue.section("channels").toString());
            JSONArray posts = posts(s);
            JSONArray avatars = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                if (channel.has("picUrlList")) continue;
                JSONArray pics = new JSONArray();
                for (int j = posts.length() - 1; j >= 0 && pics.length() < 3; j--) {
                    JSONObject post = posts.getJSONObject(j);
                    if (post.getLong("channelId") == channel.getLong("id") && !post.optString("imageUrl").isEmpty()) {
                        pics.put(post.getString("imageUrl"));
                    }
                }
                channel.put("picUrlList", pics);
            }
            for (int j = 0; j < posts.length() && avatars.length() < 5; j++) {
                avatars.put(posts.getJSONObject(j).optString("userAvatar"));
            }
            return new JSONObject().put("avatarList", avatars).put("channelList", channels);
        });
        h.put("mtop.tao.guard.channel.getChannels", (p, s) -> {
            JSONArray result = new JSONArray();
            JSONArray channels = Catalogue.section("channels");
            for (int i = 0; i < channels.length(); i++) {
                if (channels.getJSONObject(i).getLong("id") > 0) result.put(channels.getJSONObject(i));
            }
            return new JSONObject().put("result", result);
        });
        h.put("mtop.tao.guard.channel.publishPost", (p, s) -> {
            String text = p.get("bodyText");
            if ((text == null || text.trim().isEmpty()) && p.get("imageUrl") == null) {
                throw new Server.Fail("FAIL_BIZ_EMPTY_POST", "内容不能为空");
            }
            JSONObject me = person(s, s.userId());
            JSONObject post = new JSONObject().put("id", String.valueOf(s.nextId()))
                    .put("channelId", Long.parseLong(p.get("channelId"))).put("pathSrc", 0)
                    .put("bodyText", text == null ? "" : text).put("imageUrl", p.get("imageUrl") == null ? "" : p.get("imageUrl"))
                    .put("videoUrl", p.get("videoUrl") == null ? "" : p.get("videoUrl"))
                    .put("userId", Long.parseLong(s.userId())).put("userNick", me.optString("userNick"))
                    .put("userAvatar", me.optString("userAvatar")).put("publishTime", now()).put("publishTimeStr", now())
                    .put("likers", new JSONObject());
            posts(s).put(post);
            return new JSONObject().put("result", post.getString("id"));
        });
        // A channel's posts, newest first, flowPosts at a time, older than maxTimeStr when given.
        h.put("mtop.tao.guard.channel.getChannelDataFlow", (p, s) -> {
            long channelId = Long.parseLong(p.get("channelId"));
            int size = Integer.parseInt(p.get("flowPosts"));
            String before = p.get("maxTimeStr");
            JSONArray posts = posts(s);
            JSONArray result = new JSONArray();
            for (int i = posts.length() - 1; i >= 0 && result.length() < size; i--) {
                JSONObject post = posts.getJSONObject(i);
                if (post.getLong("channelId") != channelId) continue;
                if (before != null && post.getString("publishTime").compareTo(before) >= 0) continue;
                JSONObject likers = post.getJSONObject("likers");
                result.put(new JSONObject(post.toString()).put("likeCount", likers.length())
                        .put("userLiked", likers.has(s.userId()) ? 1 : 0));
            }
            return new JSONObject().put("result", result);
        });
        // actionType 1 likes the post, 2 takes the like back.
        h.put("mtop.tao.guard.channel.actPost", (p, s) -> {
            JSONArray posts = posts(s);
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                if (!post.getString("id").equals(p.get("postId"))) continue;
                if ("1".equals(p.get("actionType"))) post.getJSONObject("likers").put(s.userId(), now());
                else post.getJSONObject("likers").remove(s.userId());
                return new JSONObject().put("result", true);
            }
            throw new Server.Fail("FAIL_BIZ_NOT_FOUND", "帖子不存在");
        });
        h.put("mtop.tao.guard.channel.getLikeAvatar", (p, s) -> {
            JSONArray posts = posts(s);
            JSONArray result = new JSONArray();
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                if (!post.getString("id").equals(p.get("postId"))) continue;
                for (Iterator<String> it = post.getJSONObject("likers").keys(); it.hasNext(); ) {
                    String userId = it.next();
                    result.put(new JSONObject().put("userId", userId).put("avatar", person(s, userId).optString("userAvatar")));
                }
            }
            return new JSONObject().put("result", result);
        });
        // actionType 1 follows the user, 2 stops following; the followed user gains or loses a fan.
        h.put("mtop.tao.guard.MyHomepage.follow", (p, s) -> {
            String target = p.get("targetUserId");
            if (target.equals(s.userId())) throw new Server.Fail("FAIL_BIZ_FOLLOW_SELF", "不能关注自己");
            JSONObject me = person(s, s.userId());
            if ("1".equals(p.get("actionType"))) {
                s.obj("follows").put(target, new JSONObject().put("followTime", now()));
                s.objOf(target, "fans").put(s.userId(), new JSONObject().put("userNick", me.optString("userNick"))
                        .put("userAvatar", me.optString("userAvatar")).put("followTime", now()));
            } else {
                s.obj("follows").remove(target);
                s.objOf(target, "fans").remove(s.userId());
            }
            return new JSONObject().put("result", true);
        });
        h.put("mtop.tao.guard.MyHomepage.visitHead", (p, s) -> {
            String target = p.get("targetUserId");
            JSONObject person = person(s, target);
            JSONObject follows = s.objOf(target, "follows");
            JSONObject fans = s.objOf(target, "fans");
            JSONObject data = new JSONObject().put("nick", person.optString("userNick"))
                    .put("taobaoNick", person.optString("userTaobaoNick")).put("avatar", person.optString("userAvatar"))
                    .put("coverImageUrl", s.objOf(target, "profile").optString("coverImageUrl"))
                    .put("followCount", follows.length()).put("fansCount", fans.length())
                    .put("visitorFollowed", fans.has(s.userId()) ? 1 : 0)
                    // 1 would close the page's info and chat as for an official account: no such users here
                    .put("operatorUser", 0)
                    .put("followUserList", users(s, follows)).put("fanUserList", users(s, fans));
            // each part 1 when shown to the caller, 0 when not
            for (String module : MODULES) data.put(module + "OpenTo", shows(s, target, "global") && shows(s, target, module) ? 1 : 0);
            Store owner = new Store(target, "");
            if (data.getInt("foodDiaryOpenTo") == 1) {
                List<String> dates = DiaryHandlers.dates(owner);
                data.put("dietManageDays", dates.size()).put("dietManageDaysInLastN", lastWeek(dates));
            }
            if (data.getInt("mySportsOpenTo") == 1) {
                List<String> dates = SportHandlers.recordDates(owner);
                JSONArray steps = new JSONArray();
                int sum = 0;
                for (int i = 6; i >= 0; i--) {
                    String date = SportHandlers.dayBefore(i);
                    int step = SportHandlers.days(owner).optInt(date);
                    sum += step;
                    steps.put(new JSONObject().put("date", date).put("dateStr", i == 0 ? "今天" : date.substring(8)).put("step", step));
                }
                data.put("sportsPunchDays", dates.size()).put("sportsPunchDaysInLastN", lastWeek(dates))
                        .put("lastNDaysSteps", steps).put("lastNDaysStepsSum", sum).put("lastNDaysStepsAvg", sum / 7)
                        .put("lastNDaysStepsDistanceKM", Math.round(sum * SportHandlers.METRES_PER_STEP / 1000));
            }
            JSONObject basal = owner.obj("basal"), plan = owner.obj("profile").optJSONObject("plan");
            if (data.getInt("bodyWeightOpenTo") == 1 && basal.optDouble("height", 0) > 0 && basal.has("weight")) {
                double m = basal.getDouble("height") / 100;
                data.put("bmi", Math.round(SportHandlers.weightKg(owner) / m / m * 10) / 10.0);
            }
            if (data.getInt("bodyWeightOpenTo") == 1 && plan != null) data.put("bodyPlanDesc", plan.optString("planDesc"));
            return data;
        });
        // The owner's days with diary, sport or posts, newest first, listDays of them before
        // maxDateStr; each part only if the owner shows it to the caller.
        h.put("mtop.tao.guard.MyHomepage.visitDetails", (p, s) -> {
            String target = p.get("targetUserId"), before = p.get("maxDateStr");
            Store owner = new Store(target, "");
            boolean open = shows(s, target, "global");
            boolean diary = open && shows(s, target, "foodDiary"), sport = open && shows(s, target, "mySports");
            TreeSet<String> dates = new TreeSet<>(Collections.reverseOrder());
            if (diary) dates.addAll(DiaryHandlers.dates(owner));
            if (sport) dates.addAll(SportHandlers.recordDates(owner));
            List<JSONObject> posts = new ArrayList<>();
            JSONArray all = posts(s);
            for (int i = 0; i < all.length() && open; i++) {
                if (!String.valueOf(all.getJSONObject(i).getLong("userId")).equals(target)) continue;
                posts.add(all.getJSONObject(i));
                dates.add(all.getJSONObject(i).getString("publishTime").substring(0, 10));
            }
            JSONArray result = new JSONArray();
            for (String date : dates) {
                if (result.length() == Integer.parseInt(p.get("listDays"))) break;
                if (before != null && !before.isEmpty() && date.compareTo(before) >= 0) continue;
                result.put(day(owner, date, diary, sport, posts));
            }
            return new JSONObject().put("result", result);
        });
        h.put("mtop.tao.guard.MyHomepage.coverImage.set", (p, s) -> {
            s.obj("profile").put("coverImageUrl", p.get("homepagePic"));
            return new JSONObject().put("result", true);
        });
        h.put("mtop.tao.guard.im.getRelationship", (p, s) -> new JSONObject()
                .put("followCount", s.obj("follows").length()).put("fansCount", s.obj("fans").length())
                .put("followUserList", users(s, s.obj("follows"))).put("fanUserList", users(s, s.obj("fans"))));
        // taobaoNicks is a ';'-separated list of the chat partners' nicks: each one's name and avatar.
        h.put("mtop.tao.guard.GetUserInfo.findUsers", (p, s) -> {
            JSONArray result = new JSONArray();
            List<JSONObject> everyone = everyone(s);
            for (String nick : p.get("taobaoNicks").split(";")) {
                for (JSONObject who : everyone) {
                    if (!who.getString("userTaobaoNick").equals(nick.trim())) continue;
                    result.put(new JSONObject().put("userId", who.getString("userId")).put("taobaoNick", who.getString("userTaobaoNick"))
                            .put("userName", who.optString("userNick")).put("userAvatar", who.optString("userAvatar")));
                    break;
                }
            }
            return new JSONObject().put("result", result);
        });
        h.put("mtop.tao.guard.im.getActiveHintUsers", (p, s) -> new JSONObject().put("result", Catalogue.section("people")));
        h.put("mtop.tao.guard.im.searchUsers", (p, s) -> {
            String query = p.get("query");
            if (query == null || query.trim().isEmpty()) throw new Server.Fail("FAIL_BIZ_EMPTY_QUERY", "请输入搜索内容");
            JSONArray result = new JSONArray();
            for (JSONObject who : everyone(s)) {
                if (who.optString("userNick").contains(query.trim()) || who.optString("userTaobaoNick").contains(query.trim())) result.put(who);
            }
            return new JSONObject().put("result", result);
        });
        // The follow and like messages, n newest; those since the last look are unread (status 0).
        h.put("mtop.tao.guard.im.getSpecialMessage", (p, s) -> {
            String read = s.obj("messages").optString("readTime");
            JSONArray result = new JSONArray();
            for (JSONObject m : specialMessages(s)) {
                if (result.length() == Integer.parseInt(p.get("n"))) break;
                result.put(m.put("status", m.getString("gmtCreate").compareTo(read) > 0 ? 0 : 1));
            }
            s.obj("messages").put("readTime", now());
            return new JSONObject().put("result", result);
        });
        // The dashboard's cards: the tip of the day, read once signed (op 1).
        h.put("mtop.tao.guard.DailyCommonSense.getDailyShowV2", (p, s) -> new JSONObject(ofToday("sense").toString())
                .put("readStatus", s.obj("senseRead").optInt(DiaryHandlers.day().format(new Date()))));
        h.put("mtop.tao.guard.DailyCommonSense.answerDailyShow", (p, s) -> {
            s.obj("senseRead").put(DiaryHandlers.day().format(new Date()), Integer.parseInt(p.get("op")));
            return new JSONObject().put("result", true);
        });
        // The shape plan with today's intake and steps against its targets.
        h.put("mtop.tao.guard.mainpage.bodyplan.get", (p, s) -> {
            JSONObject plan = s.obj("profile").optJSONObject("plan");
            if (plan == null) return new JSONObject();
            String date = p.get("date");
            int kcal = DiaryHandlers.intake(s, date), target = plan.optInt("dailyInputKcal", 2000);
            int steps = SportHandlers.days(s).optInt(date);
            JSONArray items = new JSONArray()
                    .put(new JSONObject().put("name", "摄入").put("unit", "千卡").put("current", kcal).put("target", target)
                            .put("accomplished", kcal > 0 && kcal <= target).put("itemDesc", "今日饮食"))
                    .put(new JSONObject().put("name", "步数").put("unit", "步").put("current", steps).put("target", 10000)
                            .put("accomplished", steps >= 10000).put("itemDesc", "今日步数"));
            return new JSONObject(plan.toString()).put("planItems", items);
        });
        h.put("mtop.tao.guard.todaydapai.card.getitem", (p, s) -> {
            JSONObject brand = ofToday("brand");
            return new JSONObject().put("itemZkPriceInfo", new JSONObject().put("itemId", brand.getLong("itemId")))
                    .put("dapaiBrandInfo", new JSONObject().put("logoUrl", brand.getString("logoUrl")))
                    .put("picUrl", brand.getString("picUrl")).put("reservePrice", brand.getDouble("reservePrice"));
        });
        // The newest n channel posts, and likes on them (actionType 1 likes, 2 takes back).
        h.put("mtop.tao.guard.community.getNewsFlow", (p, s) -> {
            JSONArray posts = posts(s), result = new JSONArray();
            for (int i = posts.length() - 1; i >= 0 && result.length() < Integer.parseInt(p.get("n")); i--) {
                JSONObject likers = posts.getJSONObject(i).getJSONObject("likers");
                result.put(new JSONObject(posts.getJSONObject(i).toString()).put("likeCount", likers.length())
                        .put("liked", likers.has(s.userId()) ? 1 : 0));
            }
            return new JSONObject().put("result", result);
        });
        h.put("mtop.tao.guard.community.actNews", (p, s) -> {
            Map<String, String> q = new java.util.HashMap<>(p);
            q.put("postId", p.get("newsId"));
            return h.get("mtop.tao.guard.channel.actPost").handle(q, s);
        });
        // Unread: a friend request to me still waiting, or a follow or like since the last look.
        h.put("mtop.tao.guard.im.hasUnreadSpecialMessage", (p, s) -> {
            JSONArray requests = ContactHandlers.requests(s);
            for (int i = 0; i < requests.length(); i++) {
                JSONObject r = requests.getJSONObject(i);
                if (r.getInt("status") == 0 && s.userId().equals(r.getString("toUserId"))) return new JSONObject().put("result", true);
            }
            List<JSONObject> messages = specialMessages(s);
            return new JSONObject().put("result", !messages.isEmpty()
                    && messages.get(0).getString("gmtCreate").compareTo(s.obj("messages").optString("readTime")) > 0);
        });
    }
}
