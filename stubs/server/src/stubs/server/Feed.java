// Stand-in backend: the social feed (Retrofit /app/v1/app/dynamic/...): posts, comments, likes, follows,
// collections, messages, talents, interests, and the image upload the app sends to its Qiniu host.
package stubs.server;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

@SuppressWarnings("unchecked")
final class Feed {
    static Store st() { return Main.store; }

    /** The feed envelope: RestInterceptors hands "data" to Gson as the reply body. */
    static Map<String, Object> ok(Object data) { return m("result", 0, "errorMessage", "", "data", data); }

    /** A Message-typed reply: RestInterceptors hands "data" to Gson as the Message itself. */
    static Map<String, Object> msg(String text) { return ok(m("result", "0", "errorMessage", text)); }

    static void register(Map<String, Main.H> r) {
        String p = "dynamic/";
        r.put(p + "list_discover_dynamic", q -> {
            Map<String, Object> u = q.me();
            Set<Long> want = new HashSet<>(u != null ? longs(u.get("attentions")) : idsOf(q.s("attentions")));
            return dyns(q, d -> want.isEmpty() || longs(d.get("attentions")).stream().anyMatch(want::contains));
        });
        r.put(p + "list_recommend_dynamic", q -> dyns(q, d -> usertype(user(d.get("userId"))) >= 3 || lng(d.get("type")) == 1));
        r.put(p + "list_attention_dynamic", q -> {
            Map<String, Object> u = q.user();
            return dyns(q, d -> has(u.get("follows"), d.get("userId")) || lng(d.get("userId")) == lng(u.get("id")));
        });
        r.put(p + "list_dynamic_userid", q -> dyns(q, d -> lng(d.get("userId")) == q.l("user_profile_id", -1)));
        r.put(p + "list_collection_dynamic", q -> {
            Map<String, Object> u = q.user();
            return dyns(q, d -> has(d.get("collects"), u.get("id")));
        });
        r.put(p + "list_dynamic_content", q -> {
            String k = q.need("content");
            return dyns(q, d -> String.valueOf(d.get("content")).contains(k) || String.valueOf(d.get("title")).contains(k));
        });
        r.put(p + "load_dynamic_id", q -> {
            return ok(view(dyn(q, q.need("id")), q.me(), true));
        });
        r.put(p + "user_introduce", Feed::introduce);
        r.put(p + "list_attentions", q -> follows(q, st().need("users", q.need("userProfileId"), "用户"), true));
        r.put(p + "list_funs", q -> follows(q, st().need("users", q.need("userProfileId"), "用户"), false));
        r.put(p + "list_publish_subjects", q -> ok(st().t("attentionTypes").stream().map(Feed::attentionType).collect(Collectors.toList())));
        r.put(p + "list_attentiontype", q -> {
            List<Long> g = idsOf(q.s("gradeIds"));
            return ok(st().t("attentionTypes").stream().filter(t -> g.isEmpty() || longs(t.get("grades")).stream().anyMatch(g::contains))
                    .map(Feed::attentionType).collect(Collectors.toList()));
        });
        r.put(p + "load_grades", q -> ok(st().t("grades").stream().map(g -> pick(g, "id", "name")).collect(Collectors.toList())));
        r.put(p + "list_like", q -> {
            Map<String, Object> d = dyn(q, q.need("dynamic_id"));
            return ok(page(q, longs(d.get("likes")).stream().map(id -> user(id)).filter(Objects::nonNull)
                    .map(u -> m("userProfileId", u.get("id"), "headUrl", u.get("photoPath"))).collect(Collectors.toList()), null));
        });
        r.put(p + "list_comment", q -> {
            Map<String, Object> d = dyn(q, q.need("dynamic_id"));
            return ok(page(q, comments(d).stream().map(Feed::comment).collect(Collectors.toList()), "commentTime"));
        });
        r.put(p + "list_forward", q -> {
            Map<String, Object> d = dyn(q, q.need("dynamic_id"));
            return ok(page(q, st().where("dynamics", f -> lng(f.get("forwardOf")) == lng(d.get("id"))).stream().map(f -> {
                Map<String, Object> u = user(f.get("userId"));
                return m("userName", name(u), "headUrl", u.get("photoPath"), "forwardTime", ms(f.get("createTime")));
            }).collect(Collectors.toList()), null));
        });
        r.put(p + "list_user_message", q -> pushes(q, true));
        r.put(p + "list_comment_message", q -> pushes(q, false));
        r.put(p + "list_user_nickname", q -> {
            String k = q.need("nickname");
            Map<String, Object> me = q.me();
            List<Object> l = st().where("users", u -> u.get("nickName") != null && (name(u).contains(k) || String.valueOf(u.get("name")).contains(k)))
                    .stream().map(u -> m("userProfileId", u.get("id"), "userName", name(u), "headUrl", u.get("photoPath"),
                            "usertype", usertype(u), "isAttended", me != null && has(me.get("follows"), u.get("id")) ? 1 : 0)).collect(Collectors.toList());
            return ok(Store.page(l, q.l("p", 1), q.l("offset", 10)));
        });
        r.put(p + "list_recommended_talent", q -> {
            Map<String, Object> me = q.me();
            List<Object> l = st().where("users", u -> lng(u.get("isTalent")) == 1 || usertype(u) >= 3).stream().map(u -> {
                List<Object> labels = u.get("labelName") == null ? List.of() : List.of(m("labelName", u.get("labelName")));
                return m("id", u.get("id"), "talentProfileId", u.get("id"), "talentProfileName", name(u), "talentHeadurl", u.get("photoPath"),
                        "talentCoverPhoto", u.get("coverPhoto"), "talentType", usertype(u), "likenum", list(u.get("likedBy")).size(),
                        "labelList", labels, "tagLike", me != null && has(u.get("likedBy"), me.get("id")) ? 1 : 0);
            }).collect(Collectors.toList());
            return ok(Store.page(l, q.l("p", 1), q.l("offset", 10)));
        });
        r.put(p + "list_preferred_cource", q -> {
            List<Map<String, Object>> l = Courses.active();
            l.sort(Comparator.comparingDouble(c -> Courses.distance(c, q)));
            return ok(Store.page(l, q.l("p", 1), q.l("offset", 10)).stream().map(c -> {
                return pick(Courses.info(c), "id", "name", "agencyName", "teacher", "type", "coursePrice", "actualPrice",
                        "schoolName", "thumbnail", "longtitude", "latitude");
            }).collect(Collectors.toList()));
        });
        // The token is a random "qiniu-" hex string, not a signed upload token like the ones Qiniu
        // issues, and nothing here ever reads it back.
        r.put(p + "load_qiniuToken", q -> ok("qiniu-" + Long.toHexString(Account.RND.nextLong())));
        r.put("", q -> {
            // Uploads are accepted without any token check, unlike Qiniu, which rejects an upload
            // whose token is missing or invalid.
            if (q.files.isEmpty()) throw new Main.Fail("4", "no file");
            String key = q.s("key") != null ? q.s("key") : Account.saveUpload(q, "file");
            st().uploads.put(key, q.files.values().iterator().next());
            // The hash is Java's Arrays.hashCode of the stored bytes in hex, not the content etag
            // Qiniu returns.
            return m("key", key, "hash", Integer.toHexString(Arrays.hashCode(st().uploads.get(key))));
        });
        r.put(p + "submit_user_attentioninfos", q -> {
            Map<String, Object> u = q.user();
            u.put("grades", idsOf(q.s("grades")));
            u.put("attentions", idsOf(q.s("attentions")));
            return ok(1);
        });
        r.put(p + "submit_attention", q -> {
            Map<String, Object> u = q.user(), o = st().need("users", q.need("attention_id"), "用户");
            if (o == u) throw new Main.Fail("4", "不能关注自己");
            if (!has(u.get("follows"), o.get("id"))) {
                list(u, "follows").add(o.get("id"));
                ((Map<String, Object>) u.computeIfAbsent("followTimes", k -> new LinkedHashMap<>())).put(str(o.get("id")), System.currentTimeMillis());
                push(o, u, 3, 0, "关注了你");
            }
            return msg("关注成功");
        });
        r.put(p + "cancel_attention", q -> {
            Map<String, Object> u = q.user();
            remove(list(u, "follows"), q.need("user_profile_id"));
            return msg("已取消关注");
        });
        r.put(p + "tag_like_user", q -> {
            Map<String, Object> u = q.user(), o = st().need("users", q.need("user_profile_id"), "用户");
            if (!has(o.get("likedBy"), u.get("id"))) list(o, "likedBy").add(u.get("id"));
            return msg("点赞成功");
        });
        r.put(p + "cancel_like_user", q -> {
            Map<String, Object> u = q.user(), o = st().need("users", q.need("user_profile_id"), "用户");
            remove(list(o, "likedBy"), u.get("id"));
            return msg("已取消点赞");
        });
        r.put(p + "defriend_user", q -> {
            Map<String, Object> u = q.user(), o = st().need("users", q.need("user_profile_id"), "用户");
            remove(list(u, "follows"), o.get("id"));
            remove(list(o, "follows"), u.get("id"));
            if (!has(u.get("blacklist"), o.get("id"))) list(u, "blacklist").add(o.get("id"));
            return ok(1);
        });
        r.put(p + "submit_dynamic", q -> {
            Map<String, Object> u = q.user(), in = obj(q.need("dynamic"));
            String content = str(in.get("content"));
            if ((content == null || content.trim().isEmpty()) && in.get("imgpath") == null) throw new Main.Fail("4", "内容不能为空");
            Map<String, Object> d = st().add("dynamics", m("userId", u.get("id"), "type", in.get("type") == null ? 2L : lng(in.get("type")),
                    "content", content, "title", in.get("title"), "images", imgs(in.get("imgpath")), "attentions", idsOf(q.s("attentions")),
                    "createTime", now(), "likes", new ArrayList<>(), "collects", new ArrayList<>(), "forwardOf", 0,
                    "private", lng(in.get("isprivate")), "reads", 0));
            return ok(d.get("id"));
        });
        r.put(p + "repeat_dynamic", q -> {
            Map<String, Object> u = q.user(), src = dyn(q, q.need("dynamicId")), in = obj(q.s("dynamic"));
            while (lng(src.get("forwardOf")) > 0 && st().get("dynamics", src.get("forwardOf")) != null) src = st().get("dynamics", src.get("forwardOf"));
            Map<String, Object> d = st().add("dynamics", m("userId", u.get("id"), "type", src.get("type"), "content", src.get("content"),
                    "title", src.get("title"), "url", src.get("url"), "images", src.get("images"), "attentions", src.get("attentions"),
                    "createTime", now(), "likes", new ArrayList<>(), "collects", new ArrayList<>(), "forwardOf", src.get("id"),
                    "forwardReason", in.get("forwardReason"), "private", 0, "reads", 0));
            push(user(src.get("userId")), u, 2, lng(src.get("id")), "转发了你的动态");
            return ok(d.get("id"));
        });
        r.put(p + "submit_like", q -> like(q, true));
        r.put(p + "submit_like_cancel", q -> like(q, false));
        r.put(p + "submit_collection", q -> collect(q, true));
        r.put(p + "cancel_collection", q -> collect(q, false));
        r.put(p + "submit_comment", q -> {
            Map<String, Object> u = q.user(), in = obj(q.need("dynamic_comment"));
            Map<String, Object> d = dyn(q, in.get("dynamicId"));
            String text = str(in.get("content"));
            if (text == null || text.trim().isEmpty()) throw new Main.Fail("4", "评论不能为空");
            Map<String, Object> c = st().add("comments", m("dynamicId", d.get("id"), "userId", u.get("id"), "content", text.trim(),
                    "replyUserId", lng(in.get("pId")), "createTime", now()));
            push(user(d.get("userId")), u, 1, lng(d.get("id")), "评论了你：" + text.trim());
            if (lng(in.get("pId")) > 0) push(user(in.get("pId")), u, 1, lng(d.get("id")), "回复了你：" + text.trim());
            return ok(c.get("id"));
        });
        r.put(p + "delete_comment", q -> {
            Map<String, Object> u = q.user(), d = dyn(q, q.need("dynamic_id")), c = st().need("comments", q.need("dynamic_comment_id"), "评论");
            if (lng(c.get("dynamicId")) != lng(d.get("id"))) throw new Main.Fail("2", "评论不存在");
            if (lng(c.get("userId")) != lng(u.get("id")) && lng(d.get("userId")) != lng(u.get("id"))) throw new Main.Fail("4", "无权删除该评论");
            st().t("comments").remove(c);
            return msg("评论已删除");
        });
        r.put(p + "delete_dynamic", q -> {
            Map<String, Object> d = own(q, q.need("dynamic_id"));
            st().t("dynamics").remove(d);
            st().t("comments").removeIf(c -> lng(c.get("dynamicId")) == lng(d.get("id")));
            return msg("动态已删除");
        });
        r.put(p + "update_dynamic_authority", q -> {
            Map<String, Object> d = own(q, q.need("dynamic_id"));
            d.put("private", lng(d.get("private")) == 1 ? 0 : 1);
            return msg(lng(d.get("private")) == 1 ? "已设为私密" : "已设为公开");
        });
        r.put(p + "delete_message_id", q -> {
            Map<String, Object> u = q.user(), x = st().need("pushMessages", q.need("id"), "消息");
            if (lng(x.get("userId")) != lng(u.get("id"))) throw new Main.Fail("2", "消息不存在");
            st().t("pushMessages").remove(x);
            return msg("消息已删除");
        });
        r.put(p + "delete_message_all", q -> clearPushes(q, false));
        r.put(p + "delete_message_user", q -> clearPushes(q, true));
        r.put(p + "submit_user_remark", q -> {
            Map<String, Object> u = q.user(), o = st().need("users", q.need("userId"), "用户");
            ((Map<String, Object>) u.computeIfAbsent("remarks", k -> new LinkedHashMap<>())).put(str(o.get("id")), q.s("remarkName"));
            return ok(1);
        });
        r.put(p + "upload_coverphoto", q -> {
            q.user().put("coverPhoto", q.need("coverphoto"));
            return ok(Json.write(q.s("coverphoto")));
        });
        r.put(p + "upload_photo_certificate", q -> {
            Map<String, Object> u = q.user();
            u.putAll(m("latestPhoto", q.need("latestphoto"), "certificate", q.need("certificate"), "certUsertype", q.l("usertype", 1), "checkStatus", 0));
            return msg("认证资料已提交，等待审核");
        });
        r.put(p + "read_article", q -> {
            Map<String, Object> d = dyn(q, q.need("dynamicId"));
            d.put("reads", lng(d.get("reads")) + 1);
            return msg("ok");
        });
        r.put(p + "submit_report", q -> {
            Map<String, Object> u = q.user(), in = obj(q.need("report"));
            dyn(q, in.get("dynamicId"));
            st().add("reports", m("dynamicId", in.get("dynamicId"), "reason", in.get("reason"), "remark", in.get("remark"),
                    "reporterId", u.get("id"), "reportedUserId", in.get("reporterId"), "createTime", now()));
            return m("result", "0", "errorMessage", "举报成功", "data", m("result", "0", "errorMessage", "举报成功"));
        });
    }

    // --- helpers ---

    static Map<String, Object> user(Object id) { return st().get("users", id); }

    static String name(Map<String, Object> u) { return u == null ? null : str(u.get("nickName") != null ? u.get("nickName") : u.get("name")); }

    static long usertype(Map<String, Object> u) {
        List<Long> r = Account.roles(u);
        return r.contains(3L) ? 3 : r.contains(6L) ? 4 : r.contains(5L) ? 2 : 1;
    }

    static List<Long> longs(Object o) { return list(o).stream().map(Store::lng).collect(Collectors.toList()); }

    static void remove(List<Object> l, Object id) { l.removeIf(x -> lng(x) == lng(id)); }

    /** Ids from "1,2", "[1,2]" or a JSON list of objects with an id. */
    static List<Long> idsOf(String s) {
        List<Long> l = new ArrayList<>();
        if (s == null || s.trim().isEmpty()) return l;
        if (!s.trim().startsWith("[")) return ids(s.replaceAll("[^0-9,]", ""));
        for (Object o : list(Json.parse(s))) l.add(lng(o instanceof Map ? ((Map<String, Object>) o).get("id") : o));
        return l;
    }

    static Map<String, Object> obj(String json) {
        try { Object o = Json.parse(json == null ? "{}" : json); return o instanceof Map ? (Map<String, Object>) o : m(); }
        catch (Exception e) { throw new Main.Fail("4", "数据格式不正确"); }
    }

    static List<Object> imgs(Object imgpath) {
        List<Object> l = new ArrayList<>();
        if (imgpath != null) for (String s : imgpath.toString().split("[;,]")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    /** A dynamic the viewer may see. */
    static Map<String, Object> dyn(Main.Req q, Object id) {
        Map<String, Object> d = st().need("dynamics", id, "动态"), me = q.me();
        if (lng(d.get("private")) == 1 && (me == null || lng(me.get("id")) != lng(d.get("userId")))) throw new Main.Fail("2", "动态不存在");
        return d;
    }

    static Map<String, Object> own(Main.Req q, Object id) {
        Map<String, Object> u = q.user(), d = st().need("dynamics", id, "动态");
        if (lng(d.get("userId")) != lng(u.get("id"))) throw new Main.Fail("4", "只能操作自己的动态");
        return d;
    }

    static List<Map<String, Object>> comments(Map<String, Object> d) {
        List<Map<String, Object>> l = st().where("comments", c -> lng(c.get("dynamicId")) == lng(d.get("id")));
        l.sort((a, b) -> Long.compare(lng(ms(b.get("createTime"))), lng(ms(a.get("createTime")))));
        return l;
    }

    static Map<String, Object> comment(Map<String, Object> c) {
        Map<String, Object> u = user(c.get("userId")), p = user(c.get("replyUserId"));
        return m("id", c.get("id"), "dynamicId", c.get("dynamicId"), "pId", p == null ? 0 : p.get("id"), "pName", name(p),
                "userProfileId", u.get("id"), "userName", name(u), "usertype", usertype(u), "content", c.get("content"),
                "commentTime", ms(c.get("createTime")));
    }

    static Map<String, Object> view(Map<String, Object> d, Map<String, Object> me, boolean allComments) {
        Map<String, Object> u = user(d.get("userId")), src = lng(d.get("forwardOf")) > 0 ? st().get("dynamics", d.get("forwardOf")) : null;
        Map<String, Object> su = src == null ? null : user(src.get("userId"));
        Object remark = me == null || me.get("remarks") == null ? null : ((Map<String, Object>) me.get("remarks")).get(str(u.get("id")));
        List<Map<String, Object>> cs = comments(d);
        return m("id", d.get("id"), "pId", d.get("forwardOf"), "userProfileId", u.get("id"), "userName", name(u), "remarkName", remark,
                "headUrl", u.get("photoPath"), "type", d.get("type"), "usertype", usertype(u), "pUsertype", su == null ? 0 : usertype(su),
                "content", d.get("content"), "title", d.get("title"), "url", d.get("url"),
                "imgpath", list(d.get("images")).stream().map(String::valueOf).collect(Collectors.joining(";")),
                "isprivate", lng(d.get("private")), "publishTime", ms(d.get("createTime")), "likeNum", list(d.get("likes")).size(),
                "isLiked", me != null && has(d.get("likes"), me.get("id")) ? 1 : 0,
                "isAttended", me != null && has(me.get("follows"), u.get("id")) ? 1 : 0,
                "isCollected", me != null && has(d.get("collects"), me.get("id")) ? 1 : 0, "commentNum", cs.size(),
                "forwardNum", st().where("dynamics", f -> lng(f.get("forwardOf")) == lng(d.get("id"))).size(), "checkStatus", 1,
                "readnum", lng(d.get("reads")), "commentList", cs.stream().limit(allComments ? 1000 : 3).map(Feed::comment).collect(Collectors.toList()),
                "forwardReason", d.get("forwardReason"), "pUserName", name(su), "pUserProfileId", su == null ? 0 : su.get("id"));
    }

    /** Newest first; loadtype 2 or 3 = older than time (the app sends 2 for "more"), else the first page; limit. */
    static List<Object> page(Main.Req q, List<Map<String, Object>> l, String timeKey) {
        long time = q.l("time", 0), type = q.l("loadtype", 1), limit = q.l("limit", 10);
        if (timeKey != null && time > 0 && type >= 2) l = l.stream().filter(x -> lng(x.get(timeKey)) < time).collect(Collectors.toList());
        return l.stream().limit(limit > 0 ? limit : 10).collect(Collectors.toList());
    }

    static Object dyns(Main.Req q, Predicate<Map<String, Object>> p) {
        Map<String, Object> me = q.me();
        List<Map<String, Object>> l = st().where("dynamics", d -> (lng(d.get("private")) == 0 || me != null && lng(me.get("id")) == lng(d.get("userId")))
                && (me == null || !has(me.get("blacklist"), d.get("userId"))) && p.test(d)).stream()
                .map(d -> view(d, me, false)).collect(Collectors.toList());
        l.sort((a, b) -> Long.compare(lng(b.get("publishTime")), lng(a.get("publishTime"))));
        return ok(page(q, l, "publishTime"));
    }

    static Object introduce(Main.Req q) {
        Map<String, Object> me = q.me(), u, agency = null;
        if (q.l("agency_id", 0) > 0) {
            agency = st().need("agencies", q.s("agency_id"), "机构");
            Object aid = agency.get("id");
            u = st().t("users").stream().filter(x -> has(x.get("agencyIds"), aid) && Account.roles(x).contains(3L)).findFirst()
                    .orElseThrow(() -> new Main.Fail("2", "机构不存在"));
        } else u = st().need("users", q.need("user_profile_id"), "用户");
        Object id = u.get("id");
        Object remark = me == null || me.get("remarks") == null ? null : ((Map<String, Object>) me.get("remarks")).get(str(id));
        List<Object> team = new ArrayList<>();
        if (agency != null) for (Map<String, Object> t : st().t("teachers"))
            if (lng(t.get("agencyId")) == lng(agency.get("id"))) team.add(m("imagePath", t.get("imagePath"), "introduce", t.get("teacherName") + "：" + t.get("introduce")));
        // The introduction's usertype is the certificate's: 1 = group (agency, IntroduceFragment's agency titles), 2 = person.
        Map<String, Object> o = m("userProfileId", id, "usertype", usertype(u) == 3 ? 1 : 2, "userName", agency != null ? agency.get("name") : name(u),
                "remarkName", remark, "headUrl", agency != null ? agency.get("thumbnail") : u.get("photoPath"), "coverPhoto",
                u.get("coverPhoto") == null ? null : "http://edu.example/app/imagedelivery?name=" + u.get("coverPhoto"),
                "gender", lng(u.get("gender")), "city", "重庆市", "area", u.get("address"), "attentionNum", list(u.get("follows")).size(),
                "fansNum", st().where("users", x -> has(x.get("follows"), id)).size(),
                "labelList", u.get("labelName") == null ? List.of() : List.of(m("labelName", u.get("labelName"))),
                "isAttended", me != null && has(me.get("follows"), id) ? 1 : 0, "checkStatus", u.get("checkStatus") == null ? 1 : u.get("checkStatus"),
                "introduce", agency != null ? agency.get("description") : u.get("labelName"), "workTime", u.get("workTime"),
                "achievement", u.get("achievement"), "experience", u.get("experience"), "coreTeamList", team,
                "imgCheckList", u.get("certificate") == null ? List.of() : List.of(m("imgPath", u.get("certificate"))),
                "imgList", u.get("latestPhoto") == null ? List.of() : List.of(m("imgPath", u.get("latestPhoto"))));
        return m("result", 0, "errorMessage", "", "data", usertype(u) >= 3 ? "0" : "1", "userIntroduce", o);
    }

    static Object follows(Main.Req q, Map<String, Object> u, boolean following) {
        Map<String, Object> me = q.me();
        List<Map<String, Object>> l = new ArrayList<>();
        List<Map<String, Object>> people = following ? longs(u.get("follows")).stream().map(Feed::user).filter(Objects::nonNull).collect(Collectors.toList())
                : st().where("users", x -> has(x.get("follows"), u.get("id")));
        for (Map<String, Object> x : people) {
            Map<String, Object> times = (Map<String, Object>) (following ? u : x).get("followTimes");
            Object t = times == null ? null : times.get(str((following ? x : u).get("id")));
            l.add(m("userProfileId", x.get("id"), "userName", name(x), "headUrl", x.get("photoPath"), "usertype", usertype(x),
                    "mutualAttended", has(x.get("follows"), u.get("id")) && has(u.get("follows"), x.get("id")) ? 1 : 0,
                    "isAttended", me != null && has(me.get("follows"), x.get("id")) ? 1 : 0, "attentionTime", t == null ? 1790000000000L + lng(x.get("id")) : t));
        }
        l.sort((a, b) -> Long.compare(lng(b.get("attentionTime")), lng(a.get("attentionTime"))));
        return ok(page(q, l, "attentionTime"));
    }

    static Map<String, Object> attentionType(Map<String, Object> t) {
        return m("id", t.get("id"), "name", t.get("name"), "gradeList",
                longs(t.get("grades")).stream().map(g -> pick(st().get("grades", g), "id", "name")).collect(Collectors.toList()));
    }

    /** Adds a feed message for `to`; kind (PushMessage.module) 0 = system, 1 comment, 2 forward, 3 follow (DynamicMsgActivity opens the sender), 4 like. */
    static void push(Map<String, Object> to, Map<String, Object> from, long kind, long dynamicId, String text) {
        if (to == null || from == null || lng(to.get("id")) == lng(from.get("id"))) return;
        st().add("pushMessages", m("userId", to.get("id"), "fromUserId", from.get("id"), "kind", kind, "dynamicId", dynamicId,
                "content", text, "createTime", now()));
    }

    static Object pushes(Main.Req q, boolean system) {
        Map<String, Object> u = q.user();
        List<Map<String, Object>> l = st().where("pushMessages", x -> lng(x.get("userId")) == lng(u.get("id")) && (lng(x.get("kind")) == 0) == system)
                .stream().map(x -> {
                    Map<String, Object> f = user(x.get("fromUserId")), d = st().get("dynamics", x.get("dynamicId"));
                    return m("id", x.get("id"), "module", x.get("kind"), "senderProfileId", lng(x.get("fromUserId")), "senderName", f == null ? "系统消息" : name(f),
                            "senderHeadurl", f == null ? null : f.get("photoPath"), "dynamicId", lng(x.get("dynamicId")),
                            "dynamicImgPath", d == null || list(d.get("images")).isEmpty() ? null : list(d.get("images")).get(0),
                            "content", x.get("content"), "sendTime", ms(x.get("createTime")));
                }).collect(Collectors.toList());
        l.sort((a, b) -> Long.compare(lng(b.get("sendTime")), lng(a.get("sendTime"))));
        return ok(page(q, l, "sendTime"));
    }

    static Object clearPushes(Main.Req q, boolean system) {
        Map<String, Object> u = q.user();
        st().t("pushMessages").removeIf(x -> lng(x.get("userId")) == lng(u.get("id")) && (lng(x.get("kind")) == 0) == system);
        return msg("消息已清空");
    }

    static Object like(Main.Req q, boolean on) {
        Map<String, Object> u = q.user(), d = dyn(q, q.need("dynamic_id"));
        if (on && !has(d.get("likes"), u.get("id"))) {
            list(d, "likes").add(u.get("id"));
            push(user(d.get("userId")), u, 4, lng(d.get("id")), "赞了你的动态");
        }
        if (!on) remove(list(d, "likes"), u.get("id"));
        return ok(list(d.get("likes")).size());
    }

    static Object collect(Main.Req q, boolean on) {
        Map<String, Object> u = q.user(), d = dyn(q, q.need("dynamic_id"));
        if (on && !has(d.get("collects"), u.get("id"))) list(d, "collects").add(u.get("id"));
        if (!on) remove(list(d, "collects"), u.get("id"));
        return ok(list(d.get("collects")).size());
    }
}
