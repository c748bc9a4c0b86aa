// Stand-in backend: images (uploads served back by name, else a generated placeholder PNG) and the HTML pages.
package stubs.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import static stubs.server.Store.*;

final class Media {
    static Object image(Main.Req q) throws Exception {
        String name = String.valueOf(q.s("name"));
        byte[] up = Main.store.uploads.get(name);
        if (up != null) return new Main.Raw(200, name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "image/png", up);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return new Main.Raw(200, "image/png", o.toByteArray());
    }

    static String[][] append(String[][] a, String href, String text) {
        String[][] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = new String[]{href, text};
        return b;
    }

    /** Web pages the app opens in WebViews: messages, map, course share/detail pages, articles. */
    static Main.H page(String key, String path) {
        if (key.matches("msg/\\d+"))
            return q -> {
                Map<String, Object> m = Main.store.need(q.p.containsKey("home") ? "homeMessages" : "messages", key.substring(4), "消息");
                Map<String, Object> me = q.me();
                if (m.get("userId") != null && (me == null || lng(me.get("id")) != lng(m.get("userId")))) throw new Main.Fail("2", "消息不存在");
                return Main.Raw.html("<html><body><h3>" + m.get("title") + "</h3><p>" + m.get("content") + "</p></body></html>");
            };
        if (key.equals("common/map"))
            return q -> Main.Raw.html("<html><body><p>" + q.s("address") + "</p><p>" + q.s("lng") + "," + q.s("lat") + "</p></body></html>");
        if (path.endsWith(".jsp"))
            return q -> {
                Map<String, Object> c = Main.store.need("courses", q.s("courseid"), "课程"), i = Courses.info(c);
                String[][] links = {{"appaction-schooladress:" + i.get("schoolAdress"), "上课地址"}, {"appaction-teamassessment://1", "督导评价"},
                        {"appaction-teaminfo:", "督导团队"}, {"appaction-courseseat:", "座位"}, {"appaction-agency://" + c.get("agencyId"), i.get("agencyName") + ""},
                        {"appaction-agencyteacher://" + c.get("teacherId"), "老师 " + i.get("teacher")}, {"appaction-classtimes://" + c.get("id"), "课时表"}};
                StringBuilder b = new StringBuilder("<html><body><h3>" + c.get("name") + "</h3><p>" + c.get("objective") + "</p><p>￥" + c.get("actualPrice") + "</p>");
                for (Map<String, Object> o : Courses.active())
                    if (o != c && Store.lng(o.get("levelOne")) == Store.lng(c.get("levelOne"))) links = append(links, "index.jsp?courseid=" + o.get("id"), o.get("name") + "");
                for (String[] l : links) b.append("<p><a href=\"").append(l[0]).append("\">").append(l[1]).append("</a></p>");
                return Main.Raw.html(b.append("</body></html>").toString());
            };
        if (path.startsWith("/content/"))
            return q -> {
                String url = path.substring(9);
                for (Map<String, Object> d : Main.store.t("dynamics"))
                    if (url.equals(d.get("url"))) return Main.Raw.html("<html><body><h3>" + d.get("title") + "</h3><p>" + d.get("content") + "</p></body></html>");
                throw new Main.Fail("2", "文章不存在");
            };
        return null;
    }
}
