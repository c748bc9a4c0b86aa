// Stand-in backend: the in-memory state (tables of JSON rows) seeded from data.json, and small helpers.
package stubs.server;

import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
final class Store {
    final Map<String, Object> db;
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    Store(String file) throws Exception {
        db = (Map<String, Object>) Json.parse(Files.readString(Paths.get(file)));
    }

    List<Map<String, Object>> t(String table) {
        return (List<Map<String, Object>>) db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Map<String, Object> get(String table, Object id) {
        if (id == null) return null;
        long i = lng(id);
        for (Map<String, Object> r : t(table)) if (lng(r.get("id")) == i) return r;
        return null;
    }

    Map<String, Object> need(String table, Object id, String what) {
        Map<String, Object> r = get(table, id);
        if (r == null) throw new Main.Fail("2", what + "不存在");
        return r;
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    Map<String, Object> add(String table, Map<String, Object> row) {
        long max = 0;
        for (Map<String, Object> r : t(table)) max = Math.max(max, lng(r.get("id")));
        row.put("id", max + 1);
        t(table).add(row);
        return row;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The success envelope plus the payload pairs. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = m("result", "0", "errorCode", "0", "errorMessage", "");
        m.putAll(m(kv));
        return m;
    }

    static Map<String, Object> pick(Map<String, Object> src, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (src != null) for (String k : keys) if (src.containsKey(k)) m.put(k, src.get(k));
        return m;
    }

    static long lng(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try { return Long.parseLong(String.valueOf(o).trim()); } catch (Exception e) { return 0; }
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try { return Double.parseDouble(String.valueOf(o).trim()); } catch (Exception e) { return 0; }
    }

    static String str(Object o) { return o == null ? null : String.valueOf(o); }

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static List<Object> list(Map<String, Object> row, String key) {
        Object o = row.get(key);
        if (!(o instanceof List)) row.put(key, o = new ArrayList<>());
        return (List<Object>) o;
    }

    static boolean has(Object list, Object id) {
        for (Object o : list(list)) if (lng(o) == lng(id)) return true;
        return false;
    }

    static List<Long> ids(String csv) {
        List<Long> l = new ArrayList<>();
        if (csv != null) for (String s : csv.split("[,\\s]+")) if (!s.isEmpty()) l.add(lng(s));
        return l;
    }

    /** "yyyy-MM-dd[ HH:mm]" (or a number) → epoch milliseconds; null when absent or unreadable. */
    static Long ms(Object o) {
        if (o == null) return null;
        if (o instanceof Number) return ((Number) o).longValue();
        String s = o.toString().trim();
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日"}) {
            SimpleDateFormat d = new SimpleDateFormat(f);
            d.setLenient(false);
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            Date t = d.parse(s, pos);
            if (t != null && pos.getIndex() == s.length()) return t.getTime();
        }
        return null;
    }

    static String fmt(Object o, String pattern) {
        Long t = ms(o);
        return t == null ? null : new SimpleDateFormat(pattern).format(new Date(t));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static <T> List<T> page(List<T> l, long page, long size) {
        if (size <= 0) return l;
        int from = (int) Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, (int) Math.min(l.size(), from + size)));
    }
}
