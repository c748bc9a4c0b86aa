// Stand-in backend: study records computed from paid orders and course times: timetable, attendance,
// remaining hours, subjects, mistakes notebook, lesson difficult points and their attachments.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

@SuppressWarnings("unchecked")
final class Study {
    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    static Store st() { return Main.store; }

    static void register(Map<String, Main.H> r) {
        r.put("study/get_schedule", q -> {
            Map<String, Object> s = student(q);
            Long begin = ms(q.need("weekBeginDate"));
            if (begin == null) throw new Main.Fail("4", "日期格式不正确");
            List<Object> vos = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(begin);
                cal.add(Calendar.DAY_OF_MONTH, d);
                String day = fmt(cal.getTimeInMillis(), "yyyy-MM-dd");
                int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
                for (Map<String, Object> i : paidItems(s)) {
                    Map<String, Object> c = Orders.course(i.get("courseId"));
                    if (ms(fmt(c.get("beginDate"), "yyyy-MM-dd")) > cal.getTimeInMillis() || c.get("endDate") != null && ms(c.get("endDate")) < cal.getTimeInMillis()) continue;
                    for (Object o : list(c.get("times"))) {
                        Map<String, Object> t = (Map<String, Object>) o;
                        if (lng(t.get("week")) == week)
                            vos.add(m("date", day, "week", WEEK[week], "times", t.get("start") + "-" + t.get("end"),
                                    "scheduleInfo", c.get("name") + " " + Courses.info(c).get("teacher"), "classRoom", t.get("room"),
                                    "groupName", Courses.school(c).get("name")));
                    }
                }
            }
            return ok("vos", vos);
        });
        r.put("study/get_attendance", q -> {
            Map<String, Object> s = student(q);
            long type = q.l("type", 3), now = System.currentTimeMillis();
            Calendar from = Calendar.getInstance();
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            if (type == 1) from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (type == 2) from.set(Calendar.DAY_OF_MONTH, 1);
            if (type == 1 && from.getTimeInMillis() > now) from.add(Calendar.DAY_OF_MONTH, -7);
            List<Map<String, Object>> l = attended(s).stream().filter(a -> type == 3 || lng(a.get("at")) >= from.getTimeInMillis())
                    .collect(Collectors.toList());
            return ok("vos", Store.page(l, q.l("page", 1), q.l("offset", 9)).stream().map(a -> m("info",
                    fmt(a.get("at"), "yyyy-MM-dd HH:mm") + " " + a.get("course") + " " + a.get("state"))).collect(Collectors.toList()));
        });
        r.put("study/get_remained_hour", q -> {
            Map<String, Object> s = student(q);
            List<Object> vos = new ArrayList<>();
            for (Map<String, Object> i : paidItems(s)) {
                Map<String, Object> c = Orders.course(i.get("courseId"));
                long all = lng(i.get("courseHour")), used = lessonsSince(c, paidAt(i)).size() * Math.max(1, lng(c.get("courseTimeLength")));
                vos.add(m("type", Courses.info(c).get("typeName"), "all", str(all), "surplus", str(Math.max(0, all - used)), "className", c.get("name")));
            }
            return ok("vos", vos);
        });
        r.put("study/list_subject", q -> {
            Map<String, Object> s = student(q);
            Set<Long> ids = new TreeSet<>();
            for (Map<String, Object> i : paidItems(s)) ids.add(lng(Orders.course(i.get("courseId")).get("subjectId")));
            for (Map<String, Object> w : wrongs(s)) ids.add(lng(w.get("subjectId")));
            List<Map<String, Object>> subs = ids.isEmpty() ? st().t("subjects") : ids.stream().map(id -> st().get("subjects", id)).collect(Collectors.toList());
            return ok("subjects", subs.stream().map(x -> pick(x, "id", "name")).collect(Collectors.toList()));
        });
        r.put("study/list_wrong_topic", q -> {
            Map<String, Object> s = student(q);
            String sub = q.s("subjectname");
            return ok("wrongList", wrongs(s).stream().filter(w -> sub == null || sub.isEmpty() || sub.equals(subject(w)))
                    .map(w -> m("id", w.get("id"), "title", w.get("title"), "remark", w.get("remark"), "subjectName", subject(w),
                            "wrongImageUrl", images(w).stream().filter(i -> lng(i.get("type")) == 0).map(i -> i.get("imageUrl")).findFirst().orElse(null), "createDate", ms(w.get("createDate"))))
                    .collect(Collectors.toList()));
        });
        r.put("study/show_wrong_topic", q -> {
            Map<String, Object> w = wrong(q, q.need("wrongid"));
            return ok("wrongTopic", pick(w, "title", "remark"), "images", images(w).stream().map(i -> pick(i, "id", "imageUrl", "type")).collect(Collectors.toList()));
        });
        r.put("study/create_wrong_topic", q -> {
            Map<String, Object> s = student(q), w;
            if (q.l("wrongid", 0) > 0) w = wrong(q, q.s("wrongid"));
            else w = st().add("wrongTopics", m("studentId", s.get("id"), "createDate", now()));
            w.put("subjectId", st().need("subjects", q.need("subjectid"), "科目").get("id"));
            w.put("title", q.need("title"));
            w.put("remark", q.s("remark"));
            for (String f : new ArrayList<>(q.files.keySet()))
                st().add("wrongImages", m("wrongId", w.get("id"), "imageUrl", Account.saveUpload(q, f), "type", f.startsWith("correct") ? 1 : 0));
            return ok("errorMessage", "保存成功", "data", w.get("id"));
        });
        r.put("study/delete_wrong_topic", q -> {
            Map<String, Object> w = wrong(q, q.need("wrongid"));
            st().t("wrongTopics").remove(w);
            st().t("wrongImages").removeAll(images(w));
            return ok("errorMessage", "已删除");
        });
        r.put("study/delete_wrong_topic_image", q -> {
            Map<String, Object> img = st().need("wrongImages", q.need("imageid"), "图片");
            wrong(q, img.get("wrongId"));
            st().t("wrongImages").remove(img);
            return ok("errorMessage", "已删除");
        });
        r.put("study/list_student_class", q -> {
            Map<String, Object> s = student(q);
            return ok("classes", paidItems(s).stream().map(i -> {
                Map<String, Object> c = Orders.course(i.get("courseId"));
                return m("classname", c.get("name"), "orderinfooaid", str(i.get("id")), "oaid", str(c.get("id")), "agencyid", str(c.get("agencyId")));
            }).collect(Collectors.toList()));
        });
        r.put("study/list_student_class_time", q -> {
            Map<String, Object> s = student(q), i = st().need("orderItems", q.need("orderinfooaid"), "课程");
            if (lng(i.get("studentId")) != lng(s.get("id"))) throw new Main.Fail("2", "课程不存在");
            Map<String, Object> c = Orders.course(i.get("courseId"));
            List<Object> out = new ArrayList<>();
            for (Object o : Courses.lessons(c, 0)) {
                Map<String, Object> l = (Map<String, Object>) o;
                String day = fmt(l.get("date"), "yyyy-MM-dd");
                List<Object> files = st().where("lessonNotes", n -> lng(n.get("courseId")) == lng(c.get("id")) && day.equals(n.get("date")))
                        .stream().map(n -> m("name", n.get("attachment"), "url", n.get("attachment"))).collect(Collectors.toList());
                // Lessons held before the purchase are not the student's (nor counted in the remaining hours).
                out.add(m("times", str(l.get("times")), "attendance", lng(l.get("status")) == 0 ? "未上课" : lng(l.get("date")) < paidAt(i) ? "未报名" : state(s, c, day),
                        "attachmentVOs", files, "oaid", str(l.get("id")), "studentTimeOaid", str(l.get("id")), "agencyid", str(c.get("agencyId"))));
            }
            return ok("times", out);
        });
        r.put("study/downloadAttachment", q -> {
            for (Map<String, Object> n : st().t("lessonNotes"))
                if (String.valueOf(q.s("url")).equals(n.get("attachment")))
                    return new Main.Raw(200, "application/octet-stream", (n.get("title") + "\n" + n.get("points") + "\n").getBytes(StandardCharsets.UTF_8));
            throw new Main.Fail("2", "附件不存在");
        });
    }

    static Map<String, Object> student(Main.Req q) { return Account.child(q.user(), q.need("studentid")); }

    static List<Map<String, Object>> paidItems(Map<String, Object> s) {
        return st().where("orderItems", i -> lng(i.get("studentId")) == lng(s.get("id"))
                && lng(st().need("orders", i.get("orderId"), "订单").get("status")) == 1);
    }

    static long paidAt(Map<String, Object> i) {
        Map<String, Object> o = st().need("orders", i.get("orderId"), "订单");
        return lng(ms(o.get("payTime") != null ? o.get("payTime") : o.get("createTime")));
    }

    /** The course's lessons held since the given time. */
    static List<Map<String, Object>> lessonsSince(Map<String, Object> c, long since) {
        return Courses.lessons(c, 1000).stream().map(o -> (Map<String, Object>) o)
                .filter(l -> lng(l.get("date")) >= since && lng(l.get("status")) == 1).collect(Collectors.toList());
    }

    static String state(Map<String, Object> s, Map<String, Object> c, String day) {
        for (Map<String, Object> a : st().t("attendance"))
            if (lng(a.get("studentId")) == lng(s.get("id")) && lng(a.get("courseId")) == lng(c.get("id")) && day.equals(a.get("date")))
                return lng(a.get("status")) == 2 ? "请假" : lng(a.get("status")) == 3 ? "旷课" : "正常";
        return "正常";
    }

    /** Past lessons of the student's paid courses, newest first. */
    static List<Map<String, Object>> attended(Map<String, Object> s) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> i : paidItems(s)) {
            Map<String, Object> c = Orders.course(i.get("courseId"));
            for (Map<String, Object> x : lessonsSince(c, paidAt(i)))
                l.add(m("at", x.get("date"), "course", c.get("name"), "state", state(s, c, fmt(x.get("date"), "yyyy-MM-dd"))));
        }
        l.sort((a, b) -> Long.compare(lng(b.get("at")), lng(a.get("at"))));
        return l;
    }

    static List<Map<String, Object>> wrongs(Map<String, Object> s) {
        return st().where("wrongTopics", w -> lng(w.get("studentId")) == lng(s.get("id")));
    }

    static List<Map<String, Object>> images(Map<String, Object> w) {
        return st().where("wrongImages", i -> lng(i.get("wrongId")) == lng(w.get("id")));
    }

    static Map<String, Object> wrong(Main.Req q, Object id) {
        Map<String, Object> w = st().need("wrongTopics", id, "错题");
        Account.child(q.user(), w.get("studentId"));
        return w;
    }

    static String subject(Map<String, Object> w) { return str(st().need("subjects", w.get("subjectId"), "科目").get("name")); }
}
