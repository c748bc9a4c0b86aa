// Stand-in backend: Q&A with experts, messages and home messages, adverts, activities, live rooms.
package stubs.server;

import java.util.*;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

@SuppressWarnings("unchecked")
final class Social {
    static Store st() { return Main.store; }

    static void register(Map<String, Main.H> r) {
        r.put("qanda/list_expert", q -> ok("experts", st().t("experts").stream().map(Social::expert).collect(Collectors.toList())));
        r.put("qanda/expert_detail", q -> ok("experts", List.of(expert(st().need("experts", q.need("expert_id"), "专家")))));
        r.put("qanda/expert_answered_question", q -> {
            Map<String, Object> e = st().need("experts", q.need("expert_id"), "专家");
            return ok("questions", st().where("questions", x -> lng(x.get("expertId")) == lng(e.get("id")) && !list(x.get("answers")).isEmpty())
                    .stream().map(Social::basic).collect(Collectors.toList()));
        });
        r.put("qanda/question_detail", q -> {
            Map<String, Object> x = st().need("questions", q.need("question_id"), "问题"), o = basic(x);
            o.put("userProfile", Account.profile(st().get("users", x.get("userId"))));
            Map<String, Object> e = st().get("experts", x.get("expertId"));
            o.put("expert", e == null ? null : expert(e));
            List<Object> answers = new ArrayList<>();
            for (Object a : list(x.get("answers"))) {
                Map<String, Object> an = (Map<String, Object>) a;
                answers.add(m("answer", an.get("answer"), "createTime", ms(an.get("createTime")), "isSatisfied", an.get("isSatisfied"),
                        "userProfileId", an.get("userId"), "userProfile", Account.profile(st().get("users", an.get("userId")))));
            }
            o.put("answers", answers);
            return ok("questions", List.of(o));
        });
        r.put("qanda/submit_question", q -> {
            Map<String, Object> u = q.user();
            Object e = q.l("expert_id", 0) > 0 ? st().need("experts", q.s("expert_id"), "专家").get("id") : null;
            Map<String, Object> x = st().add("questions", m("userId", u.get("id"), "expertId", e, "type", e == null ? 2 : 1,
                    "question", q.need("question"), "createTime", now(), "answers", new ArrayList<>()));
            return ok("errorMessage", "提问成功", "data", x.get("id"));
        });
        r.put("qanda/submit_self_answer", q -> {
            Map<String, Object> u = q.user(), x;
            if (q.l("question_id", 0) > 0) x = st().need("questions", q.s("question_id"), "问题");
            else {
                List<Map<String, Object>> mine = st().where("questions", y -> lng(y.get("userId")) == lng(u.get("id")));
                if (mine.isEmpty()) throw new Main.Fail("2", "问题不存在");
                x = mine.get(mine.size() - 1);
            }
            Map<String, Object> e = st().get("experts", x.get("expertId"));
            boolean expert = e != null && lng(e.get("userId")) == lng(u.get("id"));
            if (lng(x.get("userId")) != lng(u.get("id")) && !expert) throw new Main.Fail("4", "只能回复自己的问题");
            list(x, "answers").add(m("userId", u.get("id"), "answer", q.need("answer"), "createTime", now(), "isSatisfied", 0));
            return ok("errorMessage", "回复成功", "data", x.get("id"));
        });
        r.put("me/list_my_question", q -> {
            Map<String, Object> u = q.user();
            List<Map<String, Object>> l = st().where("questions", x -> lng(x.get("userId")) == lng(u.get("id")));
            Collections.reverse(l);
            return ok("questions", Store.page(l, q.l("page", 1), 10).stream().map(Social::basic).collect(Collectors.toList()));
        });
        r.put("home/msg_list", q -> {
            long since = since(q.s("timestamp"));
            List<Object> l = mine(q, "homeMessages").stream().filter(x -> lng(ms(x.get("createTime"))) > since)
                    .map(x -> { Map<String, Object> o = pick(x, "id", "title", "content", "channel", "status", "isSystemMessage");
                        o.put("createTime", ms(x.get("createTime"))); return o; }).collect(Collectors.toList());
            return ok("timestamp", now(), "homePageMessageList", Store.page(l, q.l("page", 1), q.l("offset", 10)));
        });
        r.put("home/msg_update", q -> {
            long id = lng(q.need("msg_id")), me = lng(q.user().get("id"));
            boolean found = false;
            for (String table : new String[]{"homeMessages", "messages"}) {
                Map<String, Object> x = st().get(table, id);
                if (x != null && (x.get("userId") == null || lng(x.get("userId")) == me)) { x.put("status", 1); found = true; }
            }
            if (!found) throw new Main.Fail("2", "消息不存在");
            return ok("errorMessage", "已读");
        });
        r.put("home/new_msg_count", q -> {
            // Per plate (a home message's channel): how many of the user's home messages are unread.
            Map<Long, Long> n = new TreeMap<>();
            for (Map<String, Object> x : mine(q, "homeMessages"))
                if (q.s("plate_id") == null || lng(x.get("channel")) == q.l("plate_id", 0))
                    n.merge(lng(x.get("channel")), lng(x.get("status")) == 0 ? 1L : 0L, Long::sum);
            if (n.isEmpty() && q.s("plate_id") != null) n.put(q.l("plate_id", 0), 0L);
            return ok("msgCountList", n.entrySet().stream().map(e -> m("plateId", e.getKey(), "count", e.getValue())).collect(Collectors.toList()));
        });
        r.put("msg/list_message", q -> {
            long since = since(q.s("timestamp"));
            return ok("messageList", mine(q, "messages").stream().filter(x -> lng(ms(x.get("createTime"))) > since)
                    .map(x -> { Map<String, Object> o = pick(x, "id", "title", "subhead", "content", "status", "isSystemMessage");
                        o.put("createTime", ms(x.get("createTime"))); return o; }).collect(Collectors.toList()));
        });
        r.put("msg/get_uitop_message", q -> ok("message", mine(q, "messages").stream().filter(x -> lng(x.get("top")) == 1)
                .findFirst().map(x -> pick(x, "id", "title")).orElse(null)));
        r.put("home/adv_list", q -> ok("advInfoList", st().where("adverts", a -> lng(a.get("appPage")) == q.l("app_page", 1))
                .stream().map(a -> pick(a, "type", "imgPath", "pageUrl", "pageContent", "refId")).collect(Collectors.toList())));
        r.put("activity/list_activity", q -> ok("activitiesList", Store.page(st().t("activities"), q.l("page", 1), q.l("offset", 10))
                .stream().map(Social::activity).collect(Collectors.toList())));
        r.put("activity/activity_detail", q -> ok("activityWithAgency", activity(st().need("activities", q.need("activity_id"), "活动"))));
        r.put("activity/get_uitop_activity", q -> ok("activityWithAgency", st().t("activities").stream()
                .filter(a -> lng(a.get("top")) == 1).findFirst().map(Social::activity).orElse(null)));
        r.put("live/broadcastLivecc", q -> ok("screen", Store.page(st().t("liveRooms"), q.l("page", 1), 15).stream().map(l -> {
            Map<String, Object> u = st().get("users", l.get("userProfileId"));
            Map<String, Object> o = pick(l, "roomId", "liveId", "name", "desc", "imgPath");
            o.putAll(m("nickName", u.get("nickName"), "userNickName", u.get("name"), "photoPath", u.get("photoPath"), "userProfileId", str(u.get("id"))));
            return o;
        }).collect(Collectors.toList())));
        r.put("live/authorized/search", q -> {
            Map<String, Object> u = q.user();
            for (Map<String, Object> l : st().t("liveRooms"))
                if (String.valueOf(l.get("roomId")).equals(q.s("roomid"))) {
                    if (!list(l.get("allowed")).isEmpty() && !has(l.get("allowed"), u.get("id"))) throw new Main.Fail("4", "您没有观看该直播的权限");
                    return ok("errorMessage", "可以观看");
                }
            throw new Main.Fail("2", "直播间不存在");
        });
    }

    static long since(String t) {
        if (t == null || t.trim().isEmpty()) return 0;
        return t.trim().matches("\\d+") ? lng(t) : lng(ms(t));
    }

    /** Rows addressed to everyone (userId null) or, when logged in, to the user. */
    static List<Map<String, Object>> mine(Main.Req q, String table) {
        Map<String, Object> u = q.me();
        List<Map<String, Object>> l = st().where(table, x -> x.get("userId") == null || u != null && lng(x.get("userId")) == lng(u.get("id")));
        l.sort((a, b) -> Long.compare(lng(ms(b.get("createTime"))), lng(ms(a.get("createTime")))));
        return l;
    }

    static Map<String, Object> expert(Map<String, Object> e) { return pick(e, "id", "name", "subject", "title", "description", "photoPath"); }

    static Map<String, Object> basic(Map<String, Object> x) {
        return m("id", x.get("id"), "question", x.get("question"), "type", x.get("type"), "answerCount", list(x.get("answers")).size(),
                "createTime", ms(x.get("createTime")), "userProfileId", x.get("userId"));
    }

    static Map<String, Object> activity(Map<String, Object> a) {
        Map<String, Object> o = pick(a, "id", "title", "activityPageUrl", "activityAddress");
        o.put("activityStartDate", ms(a.get("activityStartDate")));
        o.put("registerDueDate", ms(a.get("registerDueDate")));
        return o;
    }
}
