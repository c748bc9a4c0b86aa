// Stand-in backend: login, sessions, verification codes, profile, children, related accounts, privacy.
package stubs.server;

import java.security.SecureRandom;
import java.util.*;

import static stubs.server.Store.*;

@SuppressWarnings("unchecked")
final class Account {
    static final SecureRandom RND = new SecureRandom();
    static final String[] SECRETS = {"nickname", "realname", "usercode", "becommented", "beliked", "beattentioned",
            "systemnotice", "courses", "forward"};

    static Store st() { return Main.store; }

    static void register(Map<String, Main.H> r) {
        r.put("dologin", Account::login);
        r.put("logout", q -> { if (q.sid != null) Main.sessions.remove(q.sid); return ok("errorMessage", "已退出"); });
        r.put("login", q -> { q.session(true); return Main.Raw.html("<html><body>login</body></html>"); });
        r.put("common/session", q -> { q.user(); return ok(); });
        Map<String, Object> version = (Map<String, Object>) st().db.get("appVersion");
        r.put("common/version", q -> ok("data", version));
        r.put("__test/version", q -> { version.put("versionCode", q.l("code", 0)); return ok(); });
        r.put(Main.key(java.net.URI.create(str(version.get("url"))).getPath()), q -> new Main.Raw(200, "application/vnd.android.package-archive",
                ("brivero " + version.get("versionName") + "\n").getBytes()));
        r.put("user/send_vcode", Account::sendVcode);
        r.put("__test/vcode", q -> new Main.Raw(200, "text/plain", String.valueOf(st().lastCodes.get(q.s("phone"))).getBytes()));
        r.put("user/register", Account::registerUser);
        r.put("user/reset_password", q -> {
            String phone = q.need("phone"), pw = q.need("new_password");
            checkCode(q, phone, q.s("v_code"));
            Map<String, Object> u = byLogin(phone);
            if (u == null) throw new Main.Fail("2", "该手机号未注册");
            u.put("password", pw);
            return ok("errorMessage", "密码已重置");
        });
        r.put("user/update_password", q -> {
            Map<String, Object> u = q.user();
            if (!q.need("old_password").equals(u.get("password"))) throw new Main.Fail("4", "原密码错误");
            u.put("password", q.need("new_password"));
            return ok("errorMessage", "密码修改成功");
        });
        r.put("user/bind_mobilephone", q -> setPhone(q, q.need("mobilephone")));
        r.put("me/change_mobilephone", q -> setPhone(q, q.need("new_mobile_phone")));
        r.put("user/user_detail", q -> ok("userDetail", detail(q.user())));
        r.put("user/update_profile", Account::updateProfile);
        r.put("me/upload_portrait", Account::portrait);
        r.put("me/user_census_record", Account::census);
        r.put("user/list_student_for_parent", q -> ok("childList", children(q.user()).stream().map(Account::detail).toArray()));
        r.put("user/add_new_student", Account::addStudent);
        r.put("user/student_related_parent", q -> {
            Map<String, Object> u = q.user();
            Map<String, Object> parent = byLogin(q.need("phone"));
            if (parent == null || !roles(parent).contains(4L)) throw new Main.Fail("2", "该手机号不是家长账号");
            List<Long> ids = ids(q.need("studentids"));
            for (Long id : ids) {
                if (children(u).stream().noneMatch(c -> lng(c.get("id")) == id)) throw new Main.Fail("2", "学生不存在");
                if (!has(parent.get("children"), id)) list(parent, "children").add(id);
            }
            return ok("errorMessage", "关联成功");
        });
        r.put("me/list_related_account", q -> {
            Map<String, Object> u = q.user();
            List<Object> out = new ArrayList<>();
            for (Object id : list(u.get("related"))) out.add(m("userProfile", profile(st().get("users", id))));
            return ok("users", out);
        });
        r.put("me/add_related_account", q -> {
            Map<String, Object> u = q.user(), o = byLogin(q.need("relatedLoginName"));
            if (o == null || !q.need("relatedPassword").equals(o.get("password"))) throw new Main.Fail("4", "账号或密码错误");
            if (o == u || has(u.get("related"), o.get("id"))) throw new Main.Fail("3", "已关联该账号");
            list(u, "related").add(o.get("id"));
            list(o, "related").add(u.get("id"));
            return ok("errorMessage", "关联成功");
        });
        r.put("submit_feedback", q -> {
            Map<String, Object> u = q.me();
            st().add("feedback", m("userId", u == null ? null : u.get("id"), "feedback", q.need("feedback"),
                    "phone", q.s("phone"), "createTime", now()));
            return ok("errorMessage", "感谢您的反馈");
        });
        r.put("usersecret/load_usersecret", q -> {
            Map<String, Object> u = q.user();
            Map<String, Object> s = secret(u);
            Map<String, Object> d = m("id", u.get("id"), "userProfileId", u.get("id"));
            for (String k : SECRETS) d.put(k, s.get(k));
            return ok("data", d);
        });
        for (String k : SECRETS)
            r.put("usersecret/update_" + k + "_status", q -> {
                Map<String, Object> u = q.user();
                String v = q.s("status") != null ? q.s("status") : q.p.values().stream().findFirst().orElse(null);
                if (!"0".equals(v) && !"1".equals(v)) throw new Main.Fail("4", "参数错误");
                secret(u).put(k, Long.valueOf(v));
                return ok("errorMessage", "设置成功");
            });
        r.put("user/user_agency_list", q -> {
            List<Object> out = new ArrayList<>();
            for (Object id : agencyIds(q.user())) {
                Map<String, Object> agency = st().need("agencies", id, "机构");
                out.add(m("agencyImages", m("thumbnail", agency.get("thumbnail")), "agencyName", agency.get("name")));
            }
            return ok("agencies", out);
        });
        r.put("agency_teacher_info", q -> {
            Map<String, Object> row = st().need("teachers", q.need("tearcherid"), "教师"), t = pick(row, "teacherName", "achievement", "experience", "introduce");
            t.put("imagePath", "http://edu.example/app/imagedelivery?name=" + row.get("imagePath"));
            t.put("workTime", str((System.currentTimeMillis() - ms(row.get("workTime"))) / 31557600000L));
            return ok("teacher", t);
        });
        r.put("courses/inspection_team", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st().t("inspectors")) {
                Map<String, Object> o = pick(t, "fullname", "checkCourseNum", "introduce");
                List<Object> imgs = new ArrayList<>();
                for (Object i : list(t.get("imgList"))) imgs.add(m("imgPath", "http://edu.example/app/imagedelivery?name=" + i));
                o.put("imgList", imgs);
                out.add(o);
            }
            return ok("teams", out);
        });
    }

    static Object login(Main.Req q) {
        Map<String, Object> u = byLogin(q.s("username"));
        if (u == null || u.get("password") == null || !u.get("password").equals(q.s("password")))
            return m("result", "1", "errorCode", "1", "errorMessage", "用户名或密码错误");
        Map<String, Object> s = q.session(false);
        if (s != null) Main.sessions.remove(q.sid);
        q.sid = null;
        q.session(true).put("uid", u.get("id"));
        if (q.x.getRequestHeaders().getFirst("tokenUmeng") != null) u.put("tokenUmeng", q.x.getRequestHeaders().getFirst("tokenUmeng"));
        List<Object> roles = new ArrayList<>();
        for (Long id : roles(u)) roles.add(pick(st().need("roles", id, "角色"), "abbreviation", "description", "id", "name"));
        return m("result", "0", "errorCode", "0", "errorMessage", "登录成功", "tokenRongcloud", "rc-token-" + u.get("id"),
                "hasAttentionType", list(u.get("attentions")).isEmpty() ? 0 : 1, "roles", roles,
                "userProfileId", u.get("id"));
    }

    static Object sendVcode(Main.Req q) {
        String phone = q.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Main.Fail("4", "手机号格式不正确");
        if ("2".equals(q.s("type")) && byLogin(phone) == null) throw new Main.Fail("2", "该手机号未注册");
        String code = String.format("%06d", RND.nextInt(1000000));
        ((Map<String, Object>) q.session(true).computeIfAbsent("vcodes", k -> new HashMap<String, Object>())).put(phone, code);
        st().lastCodes.put(phone, code);
        // Only prints the code to the console, where a verification-code endpoint sends it to the
        // phone as a text message.
        System.out.println("SMS to " + phone + ": verification code " + code);
        return ok("errorMessage", "验证码已发送");
    }

    static void checkCode(Main.Req q, String phone, String code) {
        Map<String, Object> s = q.session(false);
        Object want = s == null || s.get("vcodes") == null ? null : ((Map<String, Object>) s.get("vcodes")).get(phone);
        if (want == null || !want.equals(code == null ? null : code.trim())) throw new Main.Fail("5", "验证码错误");
        ((Map<String, Object>) s.get("vcodes")).remove(phone);
    }

    static Object registerUser(Main.Req q) {
        String phone = q.need("phone"), pw = q.need("password");
        long role = q.l("role", 4);
        if (role != 4 && role != 5) throw new Main.Fail("4", "角色错误");
        checkCode(q, phone, q.s("vcode"));
        if (byLogin(phone) != null) throw new Main.Fail("3", "该手机号已注册");
        st().add("users", m("username", phone, "password", pw, "roles", new ArrayList<>(List.of(role)),
                "name", "", "nickName", "用户" + phone.substring(7), "mobilePhone", phone, "gender", 0,
                "xuedouId", "XD" + phone, "isAuthent", "0", "createTime", now()));
        return ok("errorMessage", "注册成功");
    }

    static Object setPhone(Main.Req q, String phone) {
        Map<String, Object> u = q.user();
        if (!phone.matches("1\\d{10}")) throw new Main.Fail("4", "手机号格式不正确");
        checkCode(q, phone, q.s("v_code"));
        Map<String, Object> o = byLogin(phone);
        if (o != null && o != u) throw new Main.Fail("3", "该手机号已被使用");
        u.put("mobilePhone", phone);
        return ok("errorMessage", "手机号已更新");
    }

    static Object updateProfile(Main.Req q) {
        Map<String, Object> u = q.user();
        String[][] map = {{"nick_name", "nickName"}, {"name", "name"}, {"address", "address"}, {"labelname", "labelName"}};
        for (String[] k : map) if (q.s(k[0]) != null) u.put(k[1], q.s(k[0]).trim());
        if (q.s("birthday") != null) {
            if (ms(q.s("birthday")) == null) throw new Main.Fail("4", "生日格式不正确");
            u.put("birthday", fmt(q.s("birthday"), "yyyy-MM-dd"));
        }
        if (q.s("gender") != null) u.put("gender", q.l("gender", 0));
        return ok("errorMessage", "修改成功");
    }

    static String saveUpload(Main.Req q, String part) {
        byte[] b = q.files.get(part);
        if (b == null && !q.files.isEmpty()) {
            part = q.files.keySet().iterator().next();
            b = q.files.get(part);
        }
        if (b == null || b.length == 0) throw new Main.Fail("4", "没有收到文件");
        String fn = String.valueOf(q.fileNames.get(part));
        String name = "upload" + (st().uploads.size() + 1) + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : ".png");
        st().uploads.put(name, b);
        return name;
    }

    static Object portrait(Main.Req q) {
        Map<String, Object> u = q.user();
        String name = saveUpload(q, "portrait");
        u.put("photoPath", name);
        return q.feed ? Feed.ok(Json.write(name)) : ok("errorMessage", "头像上传成功", "data", name);
    }

    static Object census(Main.Req q) {
        Map<String, Object> u = q.p.containsKey("userprofid") ? st().need("users", q.s("userprofid"), "用户") : q.user();
        Object id = u.get("id");
        List<Map<String, Object>> orders = st().where("orders", o -> lng(o.get("userId")) == lng(id));
        long paid = orders.stream().filter(o -> lng(o.get("status")) == 1).count();
        long unpaid = orders.stream().filter(o -> lng(o.get("status")) == 0).count();
        Set<Long> courses = new HashSet<>();
        for (Map<String, Object> o : orders) if (lng(o.get("status")) == 1) for (Map<String, Object> it : items(o)) courses.add(lng(it.get("courseId")));
        // evaluateSize (待评价): the paid orders, as the stand-in takes no evaluations.
        Map<String, Object> c = m("courseSize", courses.size(), "ordersSize", orders.size(), "successSize", paid,
                "toPaySize", unpaid, "dynamicSize", st().where("dynamics", d -> lng(d.get("userId")) == lng(id)).size(),
                "fansSize", st().where("users", o -> has(o.get("follows"), id)).size(),
                "followSize", list(u.get("follows")).size(), "evaluateSize", paid);
        return q.feed ? Feed.ok(c) : ok("census", c);
    }

    static Object addStudent(Main.Req q) {
        Map<String, Object> u = q.user();
        String name = q.need("name");
        Long b = ms(q.s("birthday"));
        Map<String, Object> c = st().add("users", m("name", name, "nickName", name, "gender", q.l("gender", 0),
                "birthday", b == null ? null : fmt(b, "yyyy-MM-dd"), "roles", new ArrayList<>(List.of(5L)),
                "isAuthent", "0", "createTime", now()));
        c.put("xuedouId", "XD" + (100000 + lng(c.get("id"))));
        if (!q.files.isEmpty()) c.put("photoPath", saveUpload(q, "portrait"));
        list(u, "children").add(c.get("id"));
        return ok("errorMessage", "添加成功", "data", c.get("id"));
    }

    // --- helpers used by all areas ---

    static Map<String, Object> byLogin(String login) {
        if (login == null || login.trim().isEmpty()) return null;
        for (Map<String, Object> u : st().t("users"))
            if (login.trim().equals(u.get("username")) || login.trim().equals(u.get("mobilePhone"))) return u;
        return null;
    }

    static List<Long> roles(Map<String, Object> u) {
        List<Long> l = new ArrayList<>();
        for (Object o : list(u.get("roles"))) l.add(lng(o));
        return l;
    }

    /** Whose study data the user may see: a parent's children, or a student him/herself. */
    static List<Map<String, Object>> children(Map<String, Object> u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Object id : list(u.get("children"))) { Map<String, Object> c = st().get("users", id); if (c != null) l.add(c); }
        if (l.isEmpty() && roles(u).contains(5L)) l.add(u);
        return l;
    }

    static Map<String, Object> child(Map<String, Object> u, Object id) {
        for (Map<String, Object> c : children(u)) if (lng(c.get("id")) == lng(id)) return c;
        throw new Main.Fail("2", "学生不存在");
    }

    static List<Object> agencyIds(Map<String, Object> u) {
        Set<Object> s = new LinkedHashSet<>();
        for (Object a : list(u.get("agencyIds"))) s.add(lng(a));
        for (Map<String, Object> c : children(u)) for (Object a : list(c.get("agencyIds"))) s.add(lng(a));
        for (Map<String, Object> o : st().where("orders", o -> lng(o.get("userId")) == lng(u.get("id")) && lng(o.get("status")) == 1))
            for (Map<String, Object> it : items(o)) s.add(lng(st().need("courses", it.get("courseId"), "课程").get("agencyId")));
        return new ArrayList<>(s);
    }

    static List<Map<String, Object>> items(Map<String, Object> order) {
        return st().where("orderItems", i -> lng(i.get("orderId")) == lng(order.get("id")));
    }

    static Map<String, Object> secret(Map<String, Object> u) {
        Map<String, Object> s = (Map<String, Object>) u.get("secret");
        if (s == null) {
            u.put("secret", s = new LinkedHashMap<>());
            for (String k : SECRETS) s.put(k, 1L);
        }
        return s;
    }

    static Map<String, Object> profile(Map<String, Object> u) {
        if (u == null) return null;
        Map<String, Object> p = pick(u, "id", "name", "nickName", "photoPath", "mobilePhone", "address", "gender",
                "xuedouId", "isAuthent");
        p.put("birthday", ms(u.get("birthday")));
        return p;
    }

    static Map<String, Object> detail(Map<String, Object> u) {
        Map<String, Object> p = profile(u);
        p.put("birthdayFormat", fmt(u.get("birthday"), "yyyy-MM-dd"));
        p.put("labelName", u.get("labelName"));
        for (Map<String, Object> o : st().t("users"))
            if (has(o.get("children"), u.get("id"))) { p.put("parentPhone", o.get("mobilePhone")); break; }
        Map<String, Object> g = st().get("grades", u.get("gradeId")), s = st().get("sysSchools", u.get("schoolId"));
        if (g != null) p.put("sysStudentGrade", pick(g, "id", "name"));
        if (s != null) p.put("sysSchoolWithOther", pick(s, "id", "name"));
        return p;
    }
}
