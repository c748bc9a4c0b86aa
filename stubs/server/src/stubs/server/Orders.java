// Stand-in backend: cart per user, orders (one per course bought) (unpaid 0 / paid 1 / deleted 2 / expired 3), payments, coupons, seats, class cards.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

import static stubs.server.Store.*;

@SuppressWarnings("unchecked")
final class Orders {
    static final long EXPIRY_MS = 24 * 3600 * 1000L;

    static Store st() { return Main.store; }

    static void register(Map<String, Main.H> r) {
        r.put("cart/list_cart_items", q -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> i : cart(q.user())) {
                Map<String, Object> c = st().need("courses", i.get("courseId"), "课程"), s = st().get("users", i.get("studentId"));
                String name = str(Courses.school(c).get("name"));
                // A line's prices are those of the hours an order made from it charges.
                Map<String, Object> info = priced(c, hours(c));
                list(groups.computeIfAbsent(name, k -> m("name", k, "list", new ArrayList<>())), "list").add(m(
                        "id", i.get("id"), "studentId", i.get("studentId"), "studentName", s == null ? null : s.get("name"),
                        "quantity", i.get("quantity"), "price", info.get("actualPrice"), "courseId", c.get("id"),
                        "userProfileId", i.get("userId"), "createTime", i.get("createTime"), "courseWithOtherInfo", info));
            }
            return ok("cartItems", new ArrayList<>(groups.values()));
        });
        r.put("cart/add_course", q -> {
            Map<String, Object> u = q.user(), c = course(q.need("course_id"));
            Object sid = q.l("studentId", 0) > 0 ? Account.child(u, q.s("studentId")).get("id") : null;
            for (Map<String, Object> i : cart(u))
                if (lng(i.get("courseId")) == lng(c.get("id")) && lng(i.get("studentId")) == lng(sid)) throw new Main.Fail("3", "购物车中已有该课程");
            st().add("cart", m("userId", u.get("id"), "courseId", c.get("id"), "studentId", sid,
                    "quantity", Math.max(1, q.l("quantity", 1)), "createTime", now()));
            return ok("errorMessage", "已加入购物车");
        });
        r.put("cart/remove_batch_course", q -> {
            List<Map<String, Object>> items = cartItems(q.user(), q.s("itemids") != null ? q.s("itemids") : q.need("item_id"));
            st().t("cart").removeAll(items);
            return ok("errorMessage", "已删除");
        });
        r.put("cart/change_course_student", q -> {
            Map<String, Object> u = q.user();
            cartItems(u, q.need("item_id")).get(0).put("studentId", Account.child(u, q.need("studentId")).get("id"));
            return ok("errorMessage", "修改成功");
        });
        r.put("order/cart_save_orders", q -> {
            Map<String, Object> u = q.user();
            List<Map<String, Object>> items = cartItems(u, q.need("cartIds"));
            for (Map<String, Object> i : items) if (i.get("studentId") == null) throw new Main.Fail("4", "请为课程选择学生");
            List<String> made = new ArrayList<>();
            for (Map<String, Object> i : items) {
                Map<String, Object> o = newOrder(u);
                addItem(o, course(i.get("courseId")), i.get("studentId"));
                made.add(str(o.get("id")));
            }
            st().t("cart").removeAll(items);
            return ok("errorMessage", "下单成功", "data", String.join(",", made));
        });
        r.put("order/save_orders", q -> {
            Map<String, Object> u = q.user(), c = course(q.need("courseId"));
            Object sid = q.l("studentId", 0) > 0 ? Account.child(u, q.s("studentId")).get("id") : null;
            Map<String, Object> o = newOrder(u);
            addItem(o, c, sid);
            return ok("errorMessage", "下单成功", "data", str(o.get("id")));
        });
        r.put("order/create_order", q -> {
            Map<String, Object> u = q.user(), o = newOrder(u);
            addItem(o, course(q.need("course_id")), null);
            return ok("errorMessage", "下单成功", "data", str(o.get("id")));
        });
        r.put("order/list_order", q -> {
            Map<String, Object> u = q.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : st().where("orders", o -> lng(o.get("userId")) == lng(u.get("id")))) {
                if (status(o) == 2) continue;
                Map<String, Object> d = m("id", o.get("id"), "status", status(o), "totalPrice", total(o), "createTime", ms(o.get("createTime")));
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> i : Account.items(o)) {
                    Map<String, Object> s = st().get("users", i.get("studentId"));
                    items.add(m("id", i.get("id"), "courseId", i.get("courseId"), "courseHour", i.get("courseHour"),
                            "status", i.get("status"), "price", i.get("price"),
                            "chooseSiteNo", i.get("chooseSiteNo"), "roomSite", i.get("siteId") == null ? null : site(course(i.get("courseId")), lng(i.get("siteId")), lng(i.get("id"))),
                            "student", s == null ? null : m("name", s.get("name")), "course", priced(course(i.get("courseId")), i.get("courseHour"))));
                }
                d.put("items", items);
                out.add(0, d);
            }
            return ok("orderList", out);
        });
        r.put("order/order_detail", q -> {
            Map<String, Object> u = q.user(), o = order(u, q.need("order_id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> i : Account.items(o)) {
                Map<String, Object> c = course(i.get("courseId")), s = st().get("users", i.get("studentId"));
                Map<String, Object> ci = priced(c, i.get("courseHour"));
                ci.put("createDate", ms(c.get("createDate")));
                items.add(m("id", i.get("id"), "orderId", o.get("id"), "courseId", i.get("courseId"), "price", i.get("price"),
                        "createTime", ms(i.get("createTime")), "courseHour", i.get("courseHour"), "status", i.get("status"),
                        "course", ci, "student", s == null ? null : Account.profile(s)));
            }
            return ok("orderWithLineitems", m("id", o.get("id"), "orderSn", o.get("orderSn"), "userProfileId", u.get("id"),
                    "totalPrice", total(o), "status", status(o), "createTime", ms(o.get("createTime")),
                    "payTime", lng(ms(o.get("payTime"))), "items", items));
        });
        r.put("order/delete_order", q -> {
            Map<String, Object> o = order(q.user(), q.need("order_id"));
            if (status(o) == 1) throw new Main.Fail("4", "已支付的订单不能删除");
            o.put("status", 2);
            return ok("errorMessage", "订单已删除");
        });
        r.put("order/add_student", q -> {
            Map<String, Object> u = q.user(), o = unpaid(u, q.need("order_id"));
            Long b = ms(q.s("birthday"));
            // This form (UserRelativeActivity) sends gender 0 = boy, 1 = girl; stored as elsewhere, 1 男 / 2 女.
            Map<String, Object> s = st().add("users", m("name", q.need("name"), "nickName", q.s("name"), "gender", q.l("gender", -1) + 1,
                    "birthday", b == null ? null : fmt(b, "yyyy-MM-dd"), "gradeId", st().need("grades", q.need("grade_id"), "年级").get("id"),
                    "schoolId", st().need("sysSchools", q.need("school_id"), "学校").get("id"), "roles", new ArrayList<>(List.of(5L)),
                    "isAuthent", "0", "createTime", now()));
            s.put("xuedouId", "XD" + (100000 + lng(s.get("id"))));
            list(u, "children").add(s.get("id"));
            for (Map<String, Object> i : Account.items(o)) i.put("studentId", s.get("id"));
            return ok("errorMessage", "添加成功", "data", s.get("id"));
        });
        r.put("order/select_student", q -> {
            Map<String, Object> u = q.user(), o = unpaid(u, q.need("order_id")), s = Account.child(u, q.need("student_id"));
            for (Map<String, Object> i : Account.items(o)) i.put("studentId", s.get("id"));
            return ok("errorMessage", "设置成功");
        });
        r.put("order/list_sys_grade", q -> ok("studentGrades", st().t("grades").stream().map(g -> pick(g, "id", "name")).collect(Collectors.toList())));
        r.put("order/list_sys_school", q -> ok("schools", st().t("sysSchools").stream().map(g -> pick(g, "id", "name")).collect(Collectors.toList())));
        r.put("me/list_coupon", q -> coupons(q, false));
        r.put("me/list_unused_coupon", q -> coupons(q, true));
        r.put("__test/add_coupon", q -> {
            Map<String, Object> u = Account.byLogin(q.need("user"));
            if (u == null) throw new Main.Fail("2", "用户不存在");
            return ok("data", st().add("coupons", m("userId", u.get("id"), "code", "XDQ" + q.need("value"), "name", q.need("name"),
                    "value", q.l("value", 0), "used", 0)).get("id"));
        });
        r.put("order/create_payment", Orders::createPayment);
        r.put("order/update_payment", q -> {
            Map<String, Object> u = q.user(), p = st().need("payments", q.need("payment_id"), "支付记录");
            Map<String, Object> o = order(u, p.get("orderId"));
            if (!"1".equals(q.s("pay_status"))) throw new Main.Fail("4", "支付未完成");
            if (lng(p.get("status")) == 1) return ok("errorMessage", "已支付");
            if (status(o) != 0) throw new Main.Fail("4", "订单状态不允许支付");
            p.put("status", 1);
            if (q.s("pay_code") != null) p.put("payCode", q.s("pay_code"));
            o.put("status", 1);
            o.put("payTime", now());
            Map<String, Object> cp = st().get("coupons", p.get("couponId"));
            if (cp != null) cp.put("used", 1);
            return ok("errorMessage", "支付成功");
        });
        r.put("sites/get_class_sites", q -> sites(q, course(q.need("courseId"))));
        r.put("sites/set_order_sites", q -> {
            Map<String, Object> i = item(q.user(), q.need("orderItemId")), c = course(i.get("courseId"));
            long sid = q.l("siteId", 0);
            Map<String, Object> s = site(c, sid);
            if (s == null) throw new Main.Fail("2", "座位不存在");
            if (lng(site(c, sid, lng(i.get("id"))).get("status")) == 2) throw new Main.Fail("3", "该座位已被选");
            i.put("siteId", sid);
            return sites(q, c);
        });
        r.put("sites/set_class_card", q -> {
            Map<String, Object> i = item(q.user(), q.need("orderItemId")), c = course(i.get("courseId")), s = st().get("users", i.get("studentId"));
            Map<String, Object> site = i.get("siteId") == null ? null : site(c, lng(i.get("siteId")));
            Map<String, Object> info = Courses.info(c);
            // 原价: the item's hours at the list price; 特价优惠: that less the item's price; 优惠券: its coupon's part;
            // 实付: what is left; 立减: all taken off; 折扣: 实付 as 折 of 原价 (10 = none).
            double list = price(c, i.get("courseHour"), "coursePrice"), coupon = Math.min(couponOf(i), dbl(i.get("price"))),
                    paid = dbl(i.get("price")) - coupon;
            return ok("orderClassCard", m("studentName", s == null ? null : s.get("name"),
                    "studentGender", s == null ? null : str(s.get("gender")),
                    "className", c.get("name"), "semesterName", st().need("semesters", c.get("semesterId"), "学期").get("name"),
                    "openClassTime", ms(c.get("beginDate")), "giveTime", c.get("giveTime"), "sempriceNumber", i.get("courseHour"),
                    "siterow", site == null ? null : site.get("siterow"), "sitecolumn", site == null ? null : site.get("sitecolumn"),
                    "coursePrice", list, "itemsPrice", paid, "schoolName", info.get("schoolName"),
                    "itemsDiscount", list == 0 ? 10 : paid / list * 10, "itemsReducePrice", list - paid,
                    "itemsSpecialPrice", list - dbl(i.get("price")), "itemsCouponsPrice", coupon));
        });
    }

    /** The value of the coupon used by the completed payment that covered this order item (0 if none). */
    static double couponOf(Map<String, Object> i) {
        for (Map<String, Object> p : st().t("payments"))
            if (lng(p.get("status")) == 1 && ids(str(p.get("itemIds"))).contains(lng(i.get("id"))) && p.get("couponId") != null)
                return dbl(st().need("coupons", p.get("couponId"), "优惠券").get("value"));
        return 0;
    }

    static Map<String, Object> course(Object id) { return st().need("courses", id, "课程"); }

    static List<Map<String, Object>> cart(Map<String, Object> u) { return st().where("cart", i -> lng(i.get("userId")) == lng(u.get("id"))); }

    static List<Map<String, Object>> cartItems(Map<String, Object> u, String ids) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Long id : ids(ids)) {
            Map<String, Object> i = st().get("cart", id);
            if (i == null || lng(i.get("userId")) != lng(u.get("id"))) throw new Main.Fail("2", "购物车条目不存在");
            l.add(i);
        }
        if (l.isEmpty()) throw new Main.Fail("4", "请选择课程");
        return l;
    }

    static Map<String, Object> newOrder(Map<String, Object> u) {
        Map<String, Object> o = st().add("orders", m("userId", u.get("id"), "status", 0, "createTime", now()));
        o.put("orderSn", "XD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", lng(o.get("id"))));
        return o;
    }

    static void addItem(Map<String, Object> o, Map<String, Object> c, Object studentId) {
        if (lng(c.get("status")) != 1) throw new Main.Fail("4", "课程已失效");
        st().add("orderItems", m("orderId", o.get("id"), "courseId", c.get("id"), "studentId", studentId, "courseHour", hours(c),
                "price", price(c, hours(c)), "status", 0, "createTime", now()));
    }

    /** The hours a new order of the course buys: a package's own (type 2), else ten. */
    static Object hours(Map<String, Object> c) { return lng(c.get("type")) == 2 ? c.get("hours") : 10L; }

    static double price(Map<String, Object> c, Object hours) { return price(c, hours, "actualPrice"); }

    /** The course's info with its prices (actualPrice, list price coursePrice) for these hours, as order and cart lines show them. */
    static Map<String, Object> priced(Map<String, Object> c, Object hours) {
        Map<String, Object> info = Courses.info(c);
        info.put("actualPrice", price(c, hours));
        info.put("coursePrice", price(c, hours, "coursePrice"));
        return info;
    }

    /** The hours at the course's price field (actualPrice or the list price coursePrice); a package's price is its own. */
    static double price(Map<String, Object> c, Object hours, String field) {
        return lng(c.get("type")) == 2 ? dbl(c.get(field)) : dbl(c.get(field)) * Math.max(1, lng(hours));
    }

    static double total(Map<String, Object> o) {
        return Account.items(o).stream().mapToDouble(i -> dbl(i.get("price"))).sum();
    }

    /** The order's status; an unpaid order turns expired (3) a day after it was made. */
    static long status(Map<String, Object> o) {
        if (lng(o.get("status")) == 0 && System.currentTimeMillis() - lng(ms(o.get("createTime"))) > EXPIRY_MS) o.put("status", 3);
        return lng(o.get("status"));
    }

    static Map<String, Object> order(Map<String, Object> u, Object id) {
        Map<String, Object> o = st().need("orders", id, "订单");
        if (lng(o.get("userId")) != lng(u.get("id")) || status(o) == 2) throw new Main.Fail("2", "订单不存在");
        return o;
    }

    static Map<String, Object> unpaid(Map<String, Object> u, Object id) {
        Map<String, Object> o = order(u, id);
        if (status(o) != 0) throw new Main.Fail("4", status(o) == 3 ? "订单已过期" : "订单已支付");
        return o;
    }

    static Map<String, Object> item(Map<String, Object> u, Object id) {
        Map<String, Object> i = st().need("orderItems", id, "订单条目");
        order(u, i.get("orderId"));
        return i;
    }

    static Object coupons(Main.Req q, boolean unused) {
        Map<String, Object> u = q.user();
        return ok("couponsList", st().where("coupons", c -> lng(c.get("userId")) == lng(u.get("id")) && (!unused || lng(c.get("used")) == 0))
                .stream().map(c -> m("id", c.get("id"), "code", c.get("code"), "couponType", m("name", c.get("name"), "value", c.get("value"))))
                .collect(Collectors.toList()));
    }

    static Object createPayment(Main.Req q) {
        Map<String, Object> u = q.user(), o = unpaid(u, q.need("order_id"));
        List<Map<String, Object>> items = Account.items(o);
        if (q.s("item_ids") != null) {
            List<Long> want = ids(q.s("item_ids"));
            items = items.stream().filter(i -> want.contains(lng(i.get("id")))).collect(Collectors.toList());
            if (items.isEmpty()) throw new Main.Fail("2", "订单条目不存在");
        }
        for (Map<String, Object> i : items) if (i.get("studentId") == null) throw new Main.Fail("4", "请先为订单选择学生");
        if (q.l("course_hours", 0) > 0)
            for (Map<String, Object> i : items) {
                Map<String, Object> c = course(i.get("courseId"));
                if (lng(c.get("type")) != 2) {
                    i.put("courseHour", q.l("course_hours", 0));
                    i.put("price", price(c, i.get("courseHour")));
                }
            }
        double amount = items.stream().mapToDouble(i -> dbl(i.get("price"))).sum();
        Map<String, Object> cp = null;
        if (q.l("coupon_id", 0) > 0) {
            cp = st().need("coupons", q.s("coupon_id"), "优惠券");
            if (lng(cp.get("userId")) != lng(u.get("id")) || lng(cp.get("used")) != 0) throw new Main.Fail("4", "优惠券不可用");
            amount = Math.max(0, amount - dbl(cp.get("value")));
        }
        Map<String, Object> p = null;
        for (Map<String, Object> x : st().t("payments"))
            if (lng(x.get("orderId")) == lng(o.get("id")) && lng(x.get("status")) == 0) p = x;
        if (p == null) p = st().add("payments", m("orderId", o.get("id"), "status", 0));
        String code = "PAY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + p.get("id");
        p.putAll(m("payAmount", amount, "payType", q.l("pay_type", 1), "payMethod", q.l("pay_method", 0), "couponId", cp == null ? null : cp.get("id"),
                "itemIds", items.stream().map(i -> str(i.get("id"))).collect(Collectors.joining(",")), "payCode", code,
                "transactionCode", "TX" + code.substring(3)));
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> i : items) {
            Map<String, Object> c = course(i.get("courseId"));
            lines.add(m("name", c.get("name"), "description", Courses.info(c).get("agencyName") + " " + i.get("courseHour") + "课时"));
        }
        return ok("errorMessage", "2".equals(q.s("pay_type")) ? "请到校区完成支付" : "支付单已生成",
                "payment", pick(p, "id", "payAmount", "payCode", "transactionCode"), "orderItems", lines);
    }

    /** Seats of a course's classroom: ids row*100+column (1-based); status 1 free, -1 held by item `mine`, 2 taken. */
    static Map<String, Object> site(Map<String, Object> c, long id) { return site(c, id, 0); }

    static Map<String, Object> site(Map<String, Object> c, long id, long mine) {
        List<Object> dim = list(c.get("seats"));
        long row = id / 100, col = id % 100;
        if (dim.size() != 2 || row < 1 || col < 1 || row > lng(dim.get(0)) || col > lng(dim.get(1))) return null;
        Map<String, Object> holder = st().t("orderItems").stream().filter(i -> lng(i.get("courseId")) == lng(c.get("id"))
                && lng(i.get("siteId")) == id && lng(st().need("orders", i.get("orderId"), "订单").get("status")) < 2).findFirst().orElse(null);
        return m("id", id, "siterow", row - 1, "sitecolumn", col - 1, "status", holder == null ? 1 : lng(holder.get("id")) == mine ? -1 : 2,
                "remedialClassRoomId", c.get("id"));
    }

    static Object sites(Main.Req q, Map<String, Object> c) {
        q.user();
        List<Object> dim = list(c.get("seats")), l = new ArrayList<>();
        for (long r = 1; r <= lng(dim.get(0)); r++) for (long k = 1; k <= lng(dim.get(1)); k++) l.add(site(c, r * 100 + k, q.l("orderItemId", 0)));
        return ok("sites", l, "row", dim.get(0), "col", dim.get(1));
    }
}
