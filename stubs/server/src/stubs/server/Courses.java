// Stand-in backend: course search lists, course lists with filters and sorting, detail, favourites, images, class times.
package stubs.server;

import java.util.*;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

@SuppressWarnings("unchecked")
final class Courses {
    static Store st() { return Main.store; }

    static void register(Map<String, Main.H> r) {
        r.put("course/list_courseScreen", Courses::screen);
        r.put("course/list_recommend", q -> listing(q, active().stream().filter(c -> lng(c.get("recommend")) == 1)));
        r.put("course/my_list_course", q -> listing(q, bought(q.user()).stream()));
        r.put("course/send_list_course", q -> {
            // A user page's courses: an agency account's own courses, anyone else's bought ones.
            Map<String, Object> u = st().need("users", q.s("userprileid"), "用户");
            List<Map<String, Object>> l = Account.roles(u).contains(3L) ? st().where("courses", c -> lng(c.get("status")) == 1
                    && has(u.get("agencyIds"), c.get("agencyId"))) : bought(u);
            return Feed.ok(Store.page(l, q.l("page", 1), q.l("offset", 10)).stream().map(c -> entity(c, q)).collect(Collectors.toList()));
        });
        r.put("course/course_detail", Courses::detail);
        r.put("course/list_related_course", q -> {
            Map<String, Object> c = st().need("courses", q.need("courseid"), "课程");
            List<Object> l = active().stream().filter(o -> o != c && (lng(o.get("agencyId")) == lng(c.get("agencyId"))
                    || lng(o.get("levelTwo")) == lng(c.get("levelTwo")))).map(o -> entity(o, q)).collect(Collectors.toList());
            return ok("allSize", l.size(), "courseList", l);
        });
        r.put("course/get_course_thumbnails", q -> {
            List<Object> l = new ArrayList<>();
            for (Object i : photos(st().need("courses", q.need("course_id"), "课程"))) l.add(m("imgPath", i, "thumbnail", i));
            return ok("images", l);
        });
        r.put("course/add_favorite_course", q -> {
            Map<String, Object> u = q.user(), c = st().need("courses", q.need("courseid"), "课程");
            if (fav(u, 0, c.get("id")) != null) throw new Main.Fail("3", "已收藏");
            st().add("favorites", m("userId", u.get("id"), "type", 0, "itemId", c.get("id"), "createDate", now()));
            return ok("errorMessage", "收藏成功");
        });
        r.put("course/remove_favorite_course", q -> {
            Map<String, Object> f = fav(q.user(), 0, q.need("courseid"));
            if (f == null) throw new Main.Fail("2", "未收藏该课程");
            st().t("favorites").remove(f);
            return ok("errorMessage", "已取消收藏");
        });
        r.put("me/list_favorite", q -> {
            Map<String, Object> u = q.user();
            long type = q.l("type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : st().where("favorites", f -> lng(f.get("userId")) == lng(u.get("id")) && lng(f.get("type")) == type)) {
                Map<String, Object> o = m("id", f.get("id"), "itemId", f.get("itemId"), "type", type, "userProfileId", u.get("id"),
                        "createDate", f.get("createDate"));
                Map<String, Object> c = type == 0 ? st().get("courses", f.get("itemId")) : null;
                if (c != null) {
                    o.put("courses", entity(c, q));
                    o.put("courseWithOtherInfo", info(c));
                }
                out.add(o);
            }
            return ok("favoriteList", Store.page(out, q.l("page", 1), q.p.containsKey("page") ? 10 : 0));
        });
        r.put("course/list_daily_recommend_course", q -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> d : st().t("dailyRecommend"))
                l.add(m("courseId", d.get("courseId"), "imgPath", d.get("imgPath"), "courseWithOtherInfo", info(st().need("courses", d.get("courseId"), "课程"))));
            return ok("courseList", l);
        });
        r.put("course/search_level_list", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> one : st().t("levels")) {
                List<Object> two = new ArrayList<>();
                for (Object o : list(one.get("two"))) {
                    Map<String, Object> t = (Map<String, Object>) o;
                    List<Object> threes = new ArrayList<>();
                    for (Map<String, Object> g : st().t("grades"))
                        if (active().stream().anyMatch(c -> lng(c.get("levelTwo")) == lng(t.get("id")) && lng(c.get("gradeId")) == lng(g.get("id"))))
                            threes.add(m("id", g.get("id"), "name", g.get("name"), "gradename", g.get("name")));
                    two.add(m("id", t.get("id"), "name", t.get("name"), "subjectname", t.get("name"), "threes", threes,
                            "levelOneName", one.get("name")));
                }
                out.add(m("id", one.get("id"), "name", one.get("name"), "type", one.get("type"), "two", two));
            }
            return ok("searchs", out);
        });
        r.put("course/search_school_agency", q -> ok("agencySchools", st().where("schools",
                s -> !q.p.containsKey("agency_id") || lng(s.get("agencyId")) == q.l("agency_id", 0))
                .stream().map(s -> pick(s, "id", "name")).collect(Collectors.toList())));
        r.put("course/search_screen_list", q -> ok("screen", List.of(m("sysAreas",
                st().t("areas").stream().map(a -> pick(a, "id", "name")).collect(Collectors.toList()),
                "listAgenies", pick(agency(q), "id", "name", "code")))));
        r.put("course/search_screentown_list", q -> ok("town", st().where("towns", t -> lng(t.get("areaId")) == q.l("areaId", 0))
                .stream().map(t -> pick(t, "id", "name")).collect(Collectors.toList())));
        r.put("course/search_grades_list", q -> {
            List<Long> want = ids(q.s("gradeids"));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : st().t("grades"))
                if (want.isEmpty() || want.contains(lng(g.get("id"))))
                    l.add(m("id", str(g.get("id")), "gradeId", str(g.get("id")), "gradeName", g.get("name")));
            return ok("grade", l);
        });
        r.put("course/search_screensemester_list", q -> ok("product", st().where("products",
                p -> (!q.p.containsKey("agency_id") || lng(p.get("agencyId")) == q.l("agency_id", 0))
                        && (!q.p.containsKey("semesterid") || lng(p.get("semesterId")) == q.l("semesterid", 0)))
                .stream().map(p -> m("semester", m("id", str(p.get("id")), "productName", p.get("productName"),
                        "semesterId", str(p.get("semesterId")), "agencyId", str(p.get("agencyId"))))).collect(Collectors.toList())));
        r.put("course/search_oa_agency_list", q -> ok("agencyItems", Store.page(st().t("agencies"), q.l("page", 1), q.l("offset", 0))
                .stream().map(a -> pick(a, "id", "name", "code", "thumbnail")).collect(Collectors.toList())));
        r.put("get_course_study_time", q -> ok("studyTime", lessons(st().need("courses", q.need("courseid"), "课程"), 0)));
        r.put("course/list_tnspection_course", q -> {
            List<Map<String, Object>> done = st().where("supervisions", s -> lng(s.get("courseId")) == q.l("courseid", 0));
            List<Object> items = new ArrayList<>();
            for (int k = 1; !done.isEmpty() && k <= 22; k++) {
                long item = k;
                items.add(m("setup", pick(done.stream().filter(s -> lng(s.get("item")) == item).findFirst().orElse(null), "status")));
            }
            return ok("courseSetUps", items);
        });
        r.put("course/share_course", q -> {
            Map<String, Object> c = st().need("courses", q.need("courseid"), "课程");
            c.put("shareNum", lng(c.get("shareNum")) + 1);
            return Feed.msg("分享成功");
        });
    }

    static List<Map<String, Object>> active() { return st().where("courses", c -> lng(c.get("status")) == 1); }

    /** Courses the user (or the user's children) has paid for. */
    static List<Map<String, Object>> bought(Map<String, Object> u) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Map<String, Object> o : st().where("orders", o -> lng(o.get("userId")) == lng(u.get("id")) && lng(o.get("status")) == 1))
            for (Map<String, Object> i : Account.items(o)) ids.add(lng(i.get("courseId")));
        for (Map<String, Object> i : st().t("orderItems"))
            if (lng(i.get("studentId")) == lng(u.get("id")) && lng(st().need("orders", i.get("orderId"), "订单").get("status")) == 1)
                ids.add(lng(i.get("courseId")));
        return ids.stream().map(id -> st().get("courses", id)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** The agency the request names, else the user's own (an agency account's, else that of a bought course), else the one with most schools. */
    static Map<String, Object> agency(Main.Req q) {
        if (q.l("agency_id", 0) > 0) return st().need("agencies", q.s("agency_id"), "机构");
        Map<String, Object> u = q.me();
        List<Object> own = new ArrayList<>(u == null ? List.of() : list(u.get("agencyIds")));
        if (u != null) for (Map<String, Object> c : bought(u)) own.add(c.get("agencyId"));
        if (!own.isEmpty()) return st().need("agencies", own.get(0), "机构");
        return st().t("agencies").stream()
                .max(Comparator.comparingInt(a -> st().where("schools", s -> lng(s.get("agencyId")) == lng(a.get("id"))).size())).orElse(null);
    }

    static Map<String, Object> fav(Map<String, Object> u, long type, Object item) {
        for (Map<String, Object> f : st().t("favorites"))
            if (lng(f.get("userId")) == lng(u.get("id")) && lng(f.get("type")) == type && lng(f.get("itemId")) == lng(item)) return f;
        return null;
    }

    static Object listing(Main.Req q, java.util.stream.Stream<Map<String, Object>> s) {
        List<Map<String, Object>> l = s.collect(Collectors.toList());
        return ok("allSize", l.size(), "courseList", Store.page(l, q.l("page", 1), q.l("offset", 15)).stream().map(c -> entity(c, q)).collect(Collectors.toList()));
    }

    static Object screen(Main.Req q) {
        java.util.stream.Stream<Map<String, Object>> s = active().stream();
        String kw = q.s("coursename");
        if (kw != null && !kw.trim().isEmpty() && !kw.equals("null")) {
            String k = kw.trim(), field = "1".equals(q.s("searchtype")) ? "teacher" : "2".equals(q.s("searchtype")) ? "agencyName" : "name";
            s = s.filter(c -> String.valueOf(info(c).get(field)).contains(k) || field.equals("name") && String.valueOf(info(c).get("agencyName")).contains(k));
        }
        String gradeids = String.valueOf(q.s("gradeids"));
        List<Long> grades = ids(gradeids.replaceAll("[^0-9,]", ""));
        for (Map<String, Object> gr : st().t("grades")) if (Arrays.asList(gradeids.split(",")).contains(gr.get("name"))) grades.add(lng(gr.get("id")));
        List<Long> g = grades.stream().filter(id -> st().get("grades", id) != null).collect(Collectors.toList());
        if (!g.isEmpty() && q.s("allGradeids") == null) s = s.filter(c -> g.contains(lng(c.get("gradeId"))));
        List<Long> subs = ids(String.valueOf(q.s("subjectids")).replaceAll("[^0-9,]", ""));
        if (!subs.isEmpty()) s = s.filter(c -> subs.contains(lng(c.get("subjectId"))));
        s = eq(s, q, "level_one", "levelOne");
        s = eq(s, q, "level_two", "levelTwo");
        s = eq(s, q, "level_three", "levelThree");
        s = eq(s, q, "course_type", "type");
        s = eq(s, q, "schoolId", "schoolId");
        s = eq(s, q, "school_id", "schoolId");
        s = eq(s, q, "agencyId", "agencyId");
        s = eq(s, q, "semesterid", "semesterId");
        if (st().get("grades", q.l("gradeid", 0)) != null) s = eq(s, q, "gradeid", "gradeId");
        s = eq(s, q, "productId", "productId");
        long area = q.l("areaId", q.l("area_id", 0)), town = q.l("townId", 0);
        if (area > 0) s = s.filter(c -> lng(school(c).get("areaId")) == area);
        if (town > 0 && q.s("allTowns") == null) s = s.filter(c -> lng(school(c).get("townId")) == town);
        if (q.s("week") != null && q.s("week").matches("[0-6]"))
            s = s.filter(c -> list(c.get("times")).stream().anyMatch(t -> lng(((Map<String, Object>) t).get("week")) == q.l("week", -1)));
        long slot = q.l("begindateId", 0);
        if (slot > 0) {
            int[] from = {0, 0, 800, 1000, 1300, 1500, 1800}, to = {0, 800, 1000, 1300, 1500, 1800, 2400};
            s = s.filter(c -> list(c.get("times")).stream().anyMatch(t -> {
                int h = Integer.parseInt(String.valueOf(((Map<String, Object>) t).get("start")).replace(":", ""));
                return h >= from[(int) slot] && h < to[(int) slot];
            }));
        }
        long price = q.l("coursePriceId", 0);
        if (price > 0) {
            double[] lo = {0, 0, 100, 1000, 3000}, hi = {0, 100, 1000, 3000, 1e12};
            s = s.filter(c -> dbl(c.get("actualPrice")) >= lo[(int) price] && dbl(c.get("actualPrice")) < hi[(int) price]);
        }
        long size = q.l("enrolling", 0);
        if (size > 0) s = s.filter(c -> { long n = capacity(c); return size == 1 ? n < 15 : size == 2 ? n >= 15 && n <= 25 : n > 25; });
        long since = q.l("timestamp", 0);
        if (since > 0) s = s.filter(c -> lng(ms(c.get("createDate"))) > since);
        List<Map<String, Object>> l = s.collect(Collectors.toList());
        String sort = String.valueOf(q.s("sorttype"));
        if (sort.equals("1")) l.sort(Comparator.comparingDouble(c -> distance(c, q)));
        else if (sort.equals("2")) l.sort(Comparator.comparingLong(c -> -lng(c.get("popularity"))));
        else if (sort.equals("3")) l.sort(Comparator.comparingDouble(c -> dbl(c.get("actualPrice"))));
        else l.sort(Comparator.comparingLong(c -> -lng(c.get("recommend")) * 100000 + lng(c.get("id"))));
        if (q.x.getRequestMethod().equals("POST") && (since > 0 || q.s("page") == null)) return ok("allSize", l.size());
        return ok("allSize", l.size(), "courseList", Store.page(l, q.l("page", 1), q.l("offset", 15)).stream()
                .map(c -> entity(c, q)).collect(Collectors.toList()));
    }

    static java.util.stream.Stream<Map<String, Object>> eq(java.util.stream.Stream<Map<String, Object>> s, Main.Req q, String param, String field) {
        long v = q.l(param, 0);
        return v > 0 ? s.filter(c -> lng(c.get(field)) == v) : s;
    }

    static Object detail(Main.Req q) {
        Map<String, Object> c = null;
        if (q.l("courseid", 0) > 0) c = st().get("courses", q.s("courseid"));
        else if (q.s("classid") != null)
            for (Map<String, Object> o : st().t("courses")) if (q.s("classid").trim().equals(classId(o))) c = o;
        if (c == null) throw new Main.Fail("2", "课程不存在");
        c.put("viewTimes", lng(c.get("viewTimes")) + 1);
        Map<String, Object> s = school(c);
        return ok("course", q.x.getRequestMethod().equals("GET") && q.s("classid") == null ? entity(c, q) : info(c),
                "schoolImage", s.get("image"), "schoolImageCount", s.get("image") == null ? 0 : photos(c).size());
    }

    /** The photos the course page counts and lists: its school's photo, then the course's own. */
    static List<Object> photos(Map<String, Object> c) {
        List<Object> l = new ArrayList<>();
        if (school(c).get("image") != null) l.add(school(c).get("image"));
        l.addAll(list(c.get("images")));
        return l;
    }

    static Map<String, Object> school(Map<String, Object> c) { return st().need("schools", c.get("schoolId"), "校区"); }

    static String classId(Map<String, Object> c) { return c.get("classId") != null ? str(c.get("classId")) : String.valueOf(1000 + lng(c.get("id"))); }

    static long capacity(Map<String, Object> c) {
        List<Object> s = list(c.get("seats"));
        return s.size() == 2 ? lng(s.get(0)) * lng(s.get(1)) : 0;
    }

    static long enrolled(Map<String, Object> c) {
        return st().where("orderItems", i -> lng(i.get("courseId")) == lng(c.get("id"))
                && lng(st().need("orders", i.get("orderId"), "订单").get("status")) == 1).size();
    }

    static double distance(Map<String, Object> c, Main.Req q) {
        double lat = dbl(q.s("latitude")), lng = dbl(q.s("longitude"));
        if (lat == 0 && lng == 0) return 0;
        Map<String, Object> s = school(c);
        double la = Math.toRadians(dbl(s.get("latitude"))), lb = Math.toRadians(lat);
        double d = Math.sin((la - lb) / 2), e = Math.sin(Math.toRadians(dbl(s.get("longtitude")) - lng) / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(d * d + Math.cos(la) * Math.cos(lb) * e * e));
    }

    /** CourseWithOtherInfo: exactly the properties the app's model reads. */
    static Map<String, Object> info(Map<String, Object> c) {
        Map<String, Object> o = pick(c, "id", "name", "thumbnail", "objective", "arrangement", "teachingResults", "briveroRecommend",
                "giveTime", "type", "status", "teachingMethod", "courseTimeLength", "coursePrice", "actualPrice");
        Map<String, Object> s = school(c), t = st().get("teachers", c.get("teacherId"));
        o.put("teacher", t == null ? null : t.get("teacherName"));
        o.put("beginDate", ms(c.get("beginDate")));
        o.put("latitude", s.get("latitude"));
        o.put("longtitude", s.get("longtitude"));
        o.put("agencyName", st().need("agencies", c.get("agencyId"), "机构").get("name"));
        o.put("schoolName", s.get("name"));
        o.put("schoolAdress", s.get("address"));
        o.put("userSendSchoolName", s.get("name"));
        o.put("userSendSchoolAddress", s.get("address"));
        for (Map<String, Object> l : st().t("levels")) if (lng(l.get("id")) == lng(c.get("levelOne"))) o.put("typeName", l.get("name"));
        o.put("gradeName", st().need("grades", c.get("gradeId"), "年级").get("name"));
        return o;
    }

    /** ListCourseMessage.CourseListEntity (also read by the Gson beans of the course lists). */
    static Map<String, Object> entity(Map<String, Object> c, Main.Req q) {
        Map<String, Object> o = info(c);
        o.remove("userSendSchoolName");
        o.remove("userSendSchoolAddress");
        o.put("beginDate", fmt(c.get("beginDate"), "yyyy-MM-dd HH:mm"));
        o.put("startDate", fmt(c.get("beginDate"), "yyyy-MM-dd"));
        o.put("createDate", fmt(c.get("createDate"), "yyyy-MM-dd"));
        o.putAll(pick(c, "agencyId", "schoolId", "gradeId", "subjectId", "popularity", "shareNum"));
        o.put("subjectName", st().need("subjects", c.get("subjectId"), "科目").get("name"));
        o.put("teacherid", c.get("teacherId"));
        o.put("classId", classId(c));
        o.put("recommendStatus", c.get("recommend"));
        o.put("enrolling", enrolled(c));
        o.put("favriteNum", st().where("favorites", f -> lng(f.get("type")) == 0 && lng(f.get("itemId")) == lng(c.get("id"))).size());
        double d = distance(c, q);
        o.put("distance", d == 0 ? null : String.format("%.1fkm", d));
        return o;
    }

    /** The course's lessons (StudyTimeItem) from its begin date, weekly by its class times; limit 0 = 20 lessons. */
    static List<Object> lessons(Map<String, Object> c, int limit) {
        List<Object> out = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms(fmt(c.get("beginDate"), "yyyy-MM-dd")));
        long end = c.get("endDate") == null ? Long.MAX_VALUE : ms(c.get("endDate")), now = System.currentTimeMillis();
        int n = 0, max = limit > 0 ? limit : 20;
        while (cal.getTimeInMillis() <= end && n < max) {
            for (Object o : list(c.get("times"))) {
                Map<String, Object> t = (Map<String, Object>) o;
                if (lng(t.get("week")) == cal.get(Calendar.DAY_OF_WEEK) - 1 && n < max) {
                    long at = ms(fmt(cal.getTimeInMillis(), "yyyy-MM-dd") + " " + t.get("start"));
                    n++;
                    out.add(m("id", lng(c.get("id")) * 1000 + n, "date", at, "actualDate", at,
                            "timeSlotValue", t.get("start") + "-" + t.get("end"), "defaultTimeSlot", t.get("start") + "-" + t.get("end"),
                            "actualTeacher", info(c).get("teacher"), "status", at < now ? 1 : 0, "times", n, "remedialClass", c.get("id")));
                }
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }
}
