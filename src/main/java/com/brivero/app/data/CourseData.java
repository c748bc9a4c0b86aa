/*
 * Builds fixed tables of label and numeric-code pairs and returns them as lists of Pair. There is
 * one flat district list. There are also two three-level category trees: the 文化 tree and the 艺体
 * tree. Each tree has a top-level list and two lower levels, and each lower level is narrowed by a
 * parent code string. The levels chain top-down: a code taken from one level's result is passed as
 * the parent argument to the next level's method. The class has no fields and every method adds
 * its rows again on each call, so calls share no state and can happen in any order. The four
 * narrowing methods repeat the same scan, then put a 全部 row with code "0" in front of any
 * non-empty match.
 */
package com.brivero.app.data;

import com.brivero.app.util.Lists;

import java.util.List;

/**
 * Only static table methods live here. In every table, list position is display position and the
 * code string is the key a caller passes back. Labels repeat freely: 语文 appears under many parents
 * and 一级 appears under every instrument. Only the code tells rows apart, and only within one
 * level. The same code can name a level-two row in one method and a level-three row in another.
 * For example, "189" is 围棋 in artSportCriterialLevelTwo and a 启蒙 row in
 * artSportCriterialLevelThree. Always keep a code together with the level it came from.
 */
public class CourseData {

    // 区域
    public static List<Pair> areas() {
        // Takes no parent, does no filtering and adds no 全部 row. The "0" entry, 不限, is the
        // no-restriction choice here instead. The list holds 41 rows with codes "0" to "40", with
        // no gaps and no reordering.
        List<Pair> values = Lists.newArrayList();
        // Codes count up by one from this first row. So a district's code equals its index in the
        // returned list: 渝中 is at index 1 with code "1", and 酉阳 is at index 40 with code "40".
        values.add(Pair.makePair("不限", "0"));
        values.add(Pair.makePair("渝中", "1"));
        values.add(Pair.makePair("渝北", "2"));
        values.add(Pair.makePair("九龙坡", "3"));
        values.add(Pair.makePair("大渡口", "4"));
        values.add(Pair.makePair("沙坪坝", "5"));
        values.add(Pair.makePair("南岸", "6"));
        values.add(Pair.makePair("江北", "7"));
        values.add(Pair.makePair("长寿", "8"));
        values.add(Pair.makePair("重庆", "9"));
        values.add(Pair.makePair("北碚", "10"));
        values.add(Pair.makePair("万盛", "11"));
        values.add(Pair.makePair("双桥", "12"));
        values.add(Pair.makePair("万州", "13"));
        values.add(Pair.makePair("巴南", "14"));
        values.add(Pair.makePair("涪陵", "15"));
        values.add(Pair.makePair("黔江", "16"));
        values.add(Pair.makePair("江津", "17"));
        values.add(Pair.makePair("永川", "18"));
        values.add(Pair.makePair("合川", "19"));
        values.add(Pair.makePair("南川", "20"));
        values.add(Pair.makePair("綦江", "21"));
        values.add(Pair.makePair("潼南", "22"));
        values.add(Pair.makePair("荣昌", "23"));
        values.add(Pair.makePair("璧山", "24"));
        values.add(Pair.makePair("大足", "25"));
        values.add(Pair.makePair("铜梁", "26"));
        values.add(Pair.makePair("梁平", "27"));
        values.add(Pair.makePair("城口", "28"));
        values.add(Pair.makePair("垫江", "29"));
        values.add(Pair.makePair("武隆", "30"));
        values.add(Pair.makePair("丰都", "31"));
        values.add(Pair.makePair("奉节", "32"));
        values.add(Pair.makePair("开县", "33"));
        values.add(Pair.makePair("云阳", "34"));
        values.add(Pair.makePair("忠县", "35"));
        values.add(Pair.makePair("巫溪", "36"));
        values.add(Pair.makePair("巫山", "37"));
        values.add(Pair.makePair("石柱", "38"));
        values.add(Pair.makePair("秀山", "39"));
        values.add(Pair.makePair("酉阳", "40"));
        return values;
    }

    // 文化一级
    public static List<Pair> cultureCriterialLevelOne() {
        // Returns 12 rows whose list order differs from their code order. 学前 with code "7" comes
        // first, then codes "1" to "6", then "8", "9", "33", "34", and finally "30". A caller
        // reading index 0 gets code "7", not "1". These codes are the parent strings that
        // cultureCriterialLevelTwo accepts.
        List<Pair> values = Lists.newArrayList();
        values.add(Pair.makePair("学前", "7"));
        values.add(Pair.makePair("小学", "1"));
        values.add(Pair.makePair("小升初", "2"));
        values.add(Pair.makePair("初中", "3"));
        values.add(Pair.makePair("中考", "4"));
        values.add(Pair.makePair("高中", "5"));
        values.add(Pair.makePair("高考", "6"));
        values.add(Pair.makePair("留学考试", "8"));
        values.add(Pair.makePair("留学指导", "9"));
        // Codes "33", "34" and "30" have no rows in cultureCriterialLevelTwo. Passing any of them
        // down returns an empty list, and that list has no 全部 row either. Codes "1" to "9" each
        // have at least four children there.
        values.add(Pair.makePair("大学", "33"));
        values.add(Pair.makePair("成人", "34"));
        values.add(Pair.makePair("其他", "30"));
        return values;
    }

    // 文化二级
    public static List<Pair> cultureCriterialLevelTwo(final String parent) {
        // Returns the children of one culture level-one code. Each three-argument makePair row
        // carries a label, the row's own code and a third string. The scan at the end keeps the
        // rows whose parent field equals the argument. The worked examples in these comments take
        // that field to be the third string. Read that way, "1" returns nine rows: 全部, the seven
        // subjects coded "1" to "7", then 托管 coded "235". The table has 100 rows in all.
        List<Pair> values = Lists.newArrayList();
        // In the first six groups, codes run "1" to "64" in one unbroken sequence. So the same
        // label gets a new code under each parent: 语文 is "1" here, "8" in the next group and "15"
        // after that. This group has third string "1" and seven rows, coded "1" to "7". Each of
        // these codes has grade rows in cultureCriterialLevelThree.
        values.add(Pair.makePair("语文", "1", "1"));
        values.add(Pair.makePair("数学", "2", "1"));
        values.add(Pair.makePair("英语", "3", "1"));
        values.add(Pair.makePair("科学", "4", "1"));
        values.add(Pair.makePair("作文", "5", "1"));
        values.add(Pair.makePair("陪读", "6", "1"));
        values.add(Pair.makePair("奥数", "7", "1"));
        // Third string "2": the same seven labels in the same order, coded "8" to "14".
        // cultureCriterialLevelThree has no rows for parents "8" to "14". Choosing any of these
        // subjects therefore leads to an empty third level.
        values.add(Pair.makePair("语文", "8", "2"));
        values.add(Pair.makePair("数学", "9", "2"));
        values.add(Pair.makePair("英语", "10", "2"));
        values.add(Pair.makePair("科学", "11", "2"));
        values.add(Pair.makePair("作文", "12", "2"));
        values.add(Pair.makePair("陪读", "13", "2"));
        values.add(Pair.makePair("奥数", "14", "2"));
        // Third string "3": thirteen rows coded "15" to "27", adding 政治, 物理, 化学, 地理, 历史 and 生物.
        // Each of these codes has exactly three level-three rows (初一, 初二, 初三). So
        // cultureCriterialLevelThree("15") returns four rows once 全部 is put first.
        values.add(Pair.makePair("语文", "15", "3"));
        values.add(Pair.makePair("数学", "16", "3"));
        values.add(Pair.makePair("英语", "17", "3"));
        values.add(Pair.makePair("政治", "18", "3"));
        values.add(Pair.makePair("物理", "19", "3"));
        values.add(Pair.makePair("化学", "20", "3"));
        values.add(Pair.makePair("地理", "21", "3"));
        values.add(Pair.makePair("历史", "22", "3"));
        values.add(Pair.makePair("生物", "23", "3"));
        values.add(Pair.makePair("奥数", "24", "3"));
        values.add(Pair.makePair("陪读", "25", "3"));
        values.add(Pair.makePair("科学", "26", "3"));
        values.add(Pair.makePair("作文", "27", "3"));
        // Third string "4": eleven rows coded "28" to "38". None of these codes appears as a
        // parent in the level-three table, so the chain stops at level two for this group.
        values.add(Pair.makePair("语文", "28", "4"));
        values.add(Pair.makePair("数学", "29", "4"));
        values.add(Pair.makePair("英语", "30", "4"));
        values.add(Pair.makePair("政治", "31", "4"));
        values.add(Pair.makePair("物理", "32", "4"));
        values.add(Pair.makePair("化学", "33", "4"));
        values.add(Pair.makePair("地理", "34", "4"));
        values.add(Pair.makePair("历史", "35", "4"));
        values.add(Pair.makePair("生物", "36", "4"));
        values.add(Pair.makePair("作文", "37", "4"));
        values.add(Pair.makePair("陪读", "38", "4"));
        // Third string "5": thirteen rows coded "39" to "51", ending with 理综 and 文综. In level
        // three, parents "39" to "49" each have 高一 to 高三. Parents "50" and "51" have only 高二 and
        // 高三, so cultureCriterialLevelThree("50") returns 全部, 高二, 高三.
        values.add(Pair.makePair("语文", "39", "5"));
        values.add(Pair.makePair("数学", "40", "5"));
        values.add(Pair.makePair("英语", "41", "5"));
        values.add(Pair.makePair("政治", "42", "5"));
        values.add(Pair.makePair("物理", "43", "5"));
        values.add(Pair.makePair("化学", "44", "5"));
        values.add(Pair.makePair("地理", "45", "5"));
        values.add(Pair.makePair("历史", "46", "5"));
        values.add(Pair.makePair("生物", "47", "5"));
        values.add(Pair.makePair("作文", "48", "5"));
        values.add(Pair.makePair("陪读", "49", "5"));
        values.add(Pair.makePair("理综", "50", "5"));
        values.add(Pair.makePair("文综", "51", "5"));
        // Third string "6": thirteen rows coded "52" to "64", laid out like the "5" group. None of
        // these codes has level-three rows.
        values.add(Pair.makePair("语文", "52", "6"));
        values.add(Pair.makePair("数学", "53", "6"));
        values.add(Pair.makePair("英语", "54", "6"));
        values.add(Pair.makePair("政治", "55", "6"));
        values.add(Pair.makePair("物理", "56", "6"));
        values.add(Pair.makePair("化学", "57", "6"));
        values.add(Pair.makePair("地理", "58", "6"));
        values.add(Pair.makePair("历史", "59", "6"));
        values.add(Pair.makePair("生物", "60", "6"));
        values.add(Pair.makePair("作文", "61", "6"));
        values.add(Pair.makePair("陪读", "62", "6"));
        values.add(Pair.makePair("理综", "63", "6"));
        values.add(Pair.makePair("文综", "64", "6"));
        // Third string "7": seventeen rows whose codes jump to "199" to "215". The skipped range
        // "65" to "198" is exactly the range artSportCriterialLevelTwo uses. As a result,
        // level-two codes of the two trees never coincide. cultureCriterialLevelTwo("7") returns
        // eighteen rows.
        values.add(Pair.makePair("益智", "199", "7"));
        values.add(Pair.makePair("潜能开发", "200", "7"));
        values.add(Pair.makePair("感统训练", "201", "7"));
        values.add(Pair.makePair("亲子", "202", "7"));
        values.add(Pair.makePair("启蒙", "203", "7"));
        values.add(Pair.makePair("才艺", "204", "7"));
        values.add(Pair.makePair("奥尔夫音乐", "205", "7"));
        values.add(Pair.makePair("学前艺体", "206", "7"));
        values.add(Pair.makePair("蒙氏教育", "207", "7"));
        values.add(Pair.makePair("择校", "208", "7"));
        values.add(Pair.makePair("习惯养成", "209", "7"));
        values.add(Pair.makePair("手工", "210", "7"));
        values.add(Pair.makePair("体育", "211", "7"));
        values.add(Pair.makePair("健康", "212", "7"));
        values.add(Pair.makePair("科学", "213", "7"));
        values.add(Pair.makePair("英语", "214", "7"));
        values.add(Pair.makePair("数学", "215", "7"));
        // Third string "8": fourteen rows coded "216" to "229". Labels are exam names taken
        // verbatim, including spaces and underscores such as TOEFL Junior and A_Level. Any
        // comparison on label text must match them exactly. cultureCriterialLevelTwo("8") returns
        // fifteen rows.
        values.add(Pair.makePair("托福", "216", "8"));
        values.add(Pair.makePair("雅思", "217", "8"));
        values.add(Pair.makePair("SAT", "218", "8"));
        values.add(Pair.makePair("GRE", "219", "8"));
        values.add(Pair.makePair("GMAT", "220", "8"));
        values.add(Pair.makePair("TOEFL Junior", "221", "8"));
        values.add(Pair.makePair("ACT", "222", "8"));
        values.add(Pair.makePair("SSAT", "223", "8"));
        values.add(Pair.makePair("AP", "224", "8"));
        values.add(Pair.makePair("IB Course", "225", "8"));
        values.add(Pair.makePair("LSAT", "226", "8"));
        values.add(Pair.makePair("A_Level", "227", "8"));
        values.add(Pair.makePair("O_Level", "228", "8"));
        values.add(Pair.makePair("PTE", "229", "8"));
        // Third string "9": four rows coded "230" to "233". Code "234" is not used in this table.
        // That code belongs to 机器人 in artSportCriterialLevelTwo.
        values.add(Pair.makePair("亚洲留学", "230", "9"));
        values.add(Pair.makePair("美洲留学", "231", "9"));
        values.add(Pair.makePair("澳新留学", "232", "9"));
        values.add(Pair.makePair("欧洲留学", "233", "9"));
        // This row joins the "1" group even though it is added last. The scan keeps table order,
        // so in the result it comes after 奥数 rather than beside codes "1" to "7". Its code "235"
        // is the parent of the six grade rows coded "984" to "989" in cultureCriterialLevelThree.
        values.add(Pair.makePair("托管", "235", "1"));
        // From here on, values is only read. The scan walks every row once, whatever the argument,
        // and collects the matches into a separate list in table order.
        List<Pair> ret = Lists.newArrayList();
        for (Pair p : values) {
            // Matching is exact string equality. So "01" or " 1" match no row, even though they
            // name the same number as "1". A null argument matches nothing, because equals(null)
            // is false under the equals contract. It then fails in Integer.parseInt just below
            // with NumberFormatException.
            if (p.parent.equals(parent)) {
                ret.add(p);
            }
        }
        // Integer.parseInt runs first, so a non-numeric argument throws NumberFormatException even
        // when nothing matched. The 全部 row is added only when the argument parses above zero and
        // at least one row matched. An argument of "0" or a negative number gives the bare
        // filtered list, and here that list is empty. A known positive code with no children, such
        // as "33", also gives an empty list. Callers can therefore use isEmpty() to tell that a
        // level has nothing below it.
        if (Integer.parseInt(parent) > 0 && ret.size() > 0) {
            // Inserted at index 0, so it heads the list and every match moves down one place. No
            // row in any of the four narrowing tables has code "0" or third string "0". So passing
            // the 全部 row's code on to the next level returns an empty list:
            // cultureCriterialLevelThree("0") keeps no rows and, since 0 is not above zero, adds
            // no 全部.
            ret.add(0, Pair.makePair("全部", "0", "0"));
        }
        return ret;
    }

    // 文化三级
    public static List<Pair> cultureCriterialLevelThree(final String parent) {
        // Returns the grade rows for one culture level-two code, using the same scan and 全部 rule
        // as cultureCriterialLevelTwo over 120 rows. Only these parents have rows: "1" to "7",
        // "15" to "27", "39" to "51", and "235". Every other level-two code returns an empty list.
        // That includes all of the "2", "4", "6", "7", "8" and "9" groups.
        List<Pair> values = Lists.newArrayList();
        // Parents "1" to "7" are the seven level-two codes of the "1" group. Their rows use codes
        // "1" to "40", normally six grades (一年级 to 六年级) per parent. Parents "1" to "3" take codes
        // "1" to "18" in steps of six.
        values.add(Pair.makePair("一年级", "1", "1"));
        values.add(Pair.makePair("二年级", "2", "1"));
        values.add(Pair.makePair("三年级", "3", "1"));
        values.add(Pair.makePair("四年级", "4", "1"));
        values.add(Pair.makePair("五年级", "5", "1"));
        values.add(Pair.makePair("六年级", "6", "1"));
        values.add(Pair.makePair("一年级", "7", "2"));
        values.add(Pair.makePair("二年级", "8", "2"));
        values.add(Pair.makePair("三年级", "9", "2"));
        values.add(Pair.makePair("四年级", "10", "2"));
        values.add(Pair.makePair("五年级", "11", "2"));
        values.add(Pair.makePair("六年级", "12", "2"));
        values.add(Pair.makePair("一年级", "13", "3"));
        values.add(Pair.makePair("二年级", "14", "3"));
        values.add(Pair.makePair("三年级", "15", "3"));
        values.add(Pair.makePair("四年级", "16", "3"));
        values.add(Pair.makePair("五年级", "17", "3"));
        values.add(Pair.makePair("六年级", "18", "3"));
        // Parents "4" and "5" start at 三年级 and have four rows each. Parent "4" uses codes "19" to
        // "22" and parent "5" uses codes "25" to "28". Codes "23" and "24" belong to no row.
        // cultureCriterialLevelThree("4") therefore returns five rows: 全部 followed by four grades.
        values.add(Pair.makePair("三年级", "19", "4"));
        values.add(Pair.makePair("四年级", "20", "4"));
        values.add(Pair.makePair("五年级", "21", "4"));
        values.add(Pair.makePair("六年级", "22", "4"));
        values.add(Pair.makePair("三年级", "25", "5"));
        values.add(Pair.makePair("四年级", "26", "5"));
        values.add(Pair.makePair("五年级", "27", "5"));
        values.add(Pair.makePair("六年级", "28", "5"));
        // Parents "6" and "7" return to the full six grades. They use codes "29" to "34" and "35"
        // to "40", which continue the count after "28" without a gap.
        values.add(Pair.makePair("一年级", "29", "6"));
        values.add(Pair.makePair("二年级", "30", "6"));
        values.add(Pair.makePair("三年级", "31", "6"));
        values.add(Pair.makePair("四年级", "32", "6"));
        values.add(Pair.makePair("五年级", "33", "6"));
        values.add(Pair.makePair("六年级", "34", "6"));
        values.add(Pair.makePair("一年级", "35", "7"));
        values.add(Pair.makePair("二年级", "36", "7"));
        values.add(Pair.makePair("三年级", "37", "7"));
        values.add(Pair.makePair("四年级", "38", "7"));
        values.add(Pair.makePair("五年级", "39", "7"));
        values.add(Pair.makePair("六年级", "40", "7"));
        // Parents "15" to "27" are the thirteen codes of level two's "3" group. Each gets 初一, 初二,
        // 初三, and the first code is 41 + 3 × (parent − 15). For example, parent "20" starts at 41
        // + 15 = 56, and the last parent "27" ends at "79".
        values.add(Pair.makePair("初一", "41", "15"));
        values.add(Pair.makePair("初二", "42", "15"));
        values.add(Pair.makePair("初三", "43", "15"));
        values.add(Pair.makePair("初一", "44", "16"));
        values.add(Pair.makePair("初二", "45", "16"));
        values.add(Pair.makePair("初三", "46", "16"));
        values.add(Pair.makePair("初一", "47", "17"));
        values.add(Pair.makePair("初二", "48", "17"));
        values.add(Pair.makePair("初三", "49", "17"));
        values.add(Pair.makePair("初一", "50", "18"));
        values.add(Pair.makePair("初二", "51", "18"));
        values.add(Pair.makePair("初三", "52", "18"));
        values.add(Pair.makePair("初一", "53", "19"));
        values.add(Pair.makePair("初二", "54", "19"));
        values.add(Pair.makePair("初三", "55", "19"));
        values.add(Pair.makePair("初一", "56", "20"));
        values.add(Pair.makePair("初二", "57", "20"));
        values.add(Pair.makePair("初三", "58", "20"));
        values.add(Pair.makePair("初一", "59", "21"));
        values.add(Pair.makePair("初二", "60", "21"));
        values.add(Pair.makePair("初三", "61", "21"));
        values.add(Pair.makePair("初一", "62", "22"));
        values.add(Pair.makePair("初二", "63", "22"));
        values.add(Pair.makePair("初三", "64", "22"));
        values.add(Pair.makePair("初一", "65", "23"));
        values.add(Pair.makePair("初二", "66", "23"));
        values.add(Pair.makePair("初三", "67", "23"));
        values.add(Pair.makePair("初一", "68", "24"));
        values.add(Pair.makePair("初二", "69", "24"));
        values.add(Pair.makePair("初三", "70", "24"));
        values.add(Pair.makePair("初一", "71", "25"));
        values.add(Pair.makePair("初二", "72", "25"));
        values.add(Pair.makePair("初三", "73", "25"));
        values.add(Pair.makePair("初一", "74", "26"));
        values.add(Pair.makePair("初二", "75", "26"));
        values.add(Pair.makePair("初三", "76", "26"));
        values.add(Pair.makePair("初一", "77", "27"));
        values.add(Pair.makePair("初二", "78", "27"));
        values.add(Pair.makePair("初三", "79", "27"));
        // Codes jump from "79" to "113" here. Parents "39" to "49" each get 高一 to 高三, with first
        // code 113 + 3 × (parent − 39). For example, parent "45" starts at 113 + 18 = 131.
        values.add(Pair.makePair("高一", "113", "39"));
        values.add(Pair.makePair("高二", "114", "39"));
        values.add(Pair.makePair("高三", "115", "39"));
        values.add(Pair.makePair("高一", "116", "40"));
        values.add(Pair.makePair("高二", "117", "40"));
        values.add(Pair.makePair("高三", "118", "40"));
        values.add(Pair.makePair("高一", "119", "41"));
        values.add(Pair.makePair("高二", "120", "41"));
        values.add(Pair.makePair("高三", "121", "41"));
        values.add(Pair.makePair("高一", "122", "42"));
        values.add(Pair.makePair("高二", "123", "42"));
        values.add(Pair.makePair("高三", "124", "42"));
        values.add(Pair.makePair("高一", "125", "43"));
        values.add(Pair.makePair("高二", "126", "43"));
        values.add(Pair.makePair("高三", "127", "43"));
        values.add(Pair.makePair("高一", "128", "44"));
        values.add(Pair.makePair("高二", "129", "44"));
        values.add(Pair.makePair("高三", "130", "44"));
        values.add(Pair.makePair("高一", "131", "45"));
        values.add(Pair.makePair("高二", "132", "45"));
        values.add(Pair.makePair("高三", "133", "45"));
        values.add(Pair.makePair("高一", "134", "46"));
        values.add(Pair.makePair("高二", "135", "46"));
        values.add(Pair.makePair("高三", "136", "46"));
        values.add(Pair.makePair("高一", "137", "47"));
        values.add(Pair.makePair("高二", "138", "47"));
        values.add(Pair.makePair("高三", "139", "47"));
        values.add(Pair.makePair("高一", "140", "48"));
        values.add(Pair.makePair("高二", "141", "48"));
        values.add(Pair.makePair("高三", "142", "48"));
        values.add(Pair.makePair("高一", "143", "49"));
        values.add(Pair.makePair("高二", "144", "49"));
        values.add(Pair.makePair("高三", "145", "49"));
        // Parents "50" and "51" have no 高一 row, so codes "146" and "149" are not used. The
        // remaining codes keep their three-per-parent positions: 高二 under "50" is 113 + 33 + 1 =
        // 147.
        values.add(Pair.makePair("高二", "147", "50"));
        values.add(Pair.makePair("高三", "148", "50"));
        values.add(Pair.makePair("高二", "150", "51"));
        values.add(Pair.makePair("高三", "151", "51"));
        // Parent "235" is the 托管 row of level two, and its six grades use codes "984" to "989".
        // These sit above every code in artSportCriterialLevelThree, which ends at "983". So
        // level-three codes of the two trees also never coincide.
        values.add(Pair.makePair("一年级", "984", "235"));
        values.add(Pair.makePair("二年级", "985", "235"));
        values.add(Pair.makePair("三年级", "986", "235"));
        values.add(Pair.makePair("四年级", "987", "235"));
        values.add(Pair.makePair("五年级", "988", "235"));
        values.add(Pair.makePair("六年级", "989", "235"));
        List<Pair> ret = Lists.newArrayList();
        for (Pair p : values) {
            if (p.parent.equals(parent)) {
                ret.add(p);
            }
        }
        // For "235", the scan keeps six rows and the result has seven, with 全部 first. For "8", it
        // keeps none, so the list stays empty and no 全部 is added. For "abc", the scan finishes and
        // parseInt then throws NumberFormatException.
        if (Integer.parseInt(parent) > 0 && ret.size() > 0) {
            ret.add(0, Pair.makePair("全部", "0", "0"));
        }
        return ret;
    }

    // 艺体一级
    public static List<Pair> artSportCriterialLevelOne() {
        // Returns twelve rows coded "20" to "29", then "32" ahead of "31", so display order again
        // differs from code order. None of these codes occurs in cultureCriterialLevelOne, whose
        // codes are "1" to "9", "30", "33" and "34". A top-level code on its own therefore tells
        // which tree it came from. Codes "29" and "31" have no rows in artSportCriterialLevelTwo
        // and lead to an empty list.
        List<Pair> values = Lists.newArrayList();
        values.add(Pair.makePair("器乐", "20"));
        values.add(Pair.makePair("声乐", "21"));
        values.add(Pair.makePair("舞蹈", "22"));
        values.add(Pair.makePair("美术", "23"));
        values.add(Pair.makePair("媒体艺术", "24"));
        values.add(Pair.makePair("书法", "25"));
        values.add(Pair.makePair("运动", "26"));
        values.add(Pair.makePair("武术", "27"));
        values.add(Pair.makePair("棋牌", "28"));
        values.add(Pair.makePair("脑力开发", "29"));
        values.add(Pair.makePair("科技", "32"));
        values.add(Pair.makePair("其他", "31"));
        return values;
    }

    // 艺体二级
    public static List<Pair> artSportCriterialLevelTwo(final String parent) {
        // Same scan-and-prepend shape as cultureCriterialLevelTwo, over 135 rows coded "65" to
        // "198" in order, then "234". Group sizes by third string are: "20" 32, "21" 5, "22" 21,
        // "23" 13, "24" 8, "25" 2, "26" 27, "27" 16, "28" 10, "32" 1. Add one for 全部 to get the
        // result length, so "20" returns 33 rows.
        List<Pair> values = Lists.newArrayList();
        // Third string "20": codes "65" to "96". Each of these codes has fifteen rows in
        // artSportCriterialLevelThree. Choosing any of them therefore leads to a sixteen-row third
        // level.
        values.add(Pair.makePair("钢琴", "65", "20"));
        values.add(Pair.makePair("吉他", "66", "20"));
        values.add(Pair.makePair("古筝", "67", "20"));
        values.add(Pair.makePair("葫芦丝", "68", "20"));
        values.add(Pair.makePair("小提琴", "69", "20"));
        values.add(Pair.makePair("萨克斯", "70", "20"));
        values.add(Pair.makePair("琵琶", "71", "20"));
        values.add(Pair.makePair("二胡", "72", "20"));
        values.add(Pair.makePair("电子琴", "73", "20"));
        values.add(Pair.makePair("架子鼓", "74", "20"));
        values.add(Pair.makePair("大提琴", "75", "20"));
        values.add(Pair.makePair("电吉他", "76", "20"));
        values.add(Pair.makePair("单簧管", "77", "20"));
        values.add(Pair.makePair("双簧管", "78", "20"));
        values.add(Pair.makePair("笛子", "79", "20"));
        values.add(Pair.makePair("扬琴", "80", "20"));
        values.add(Pair.makePair("爵士鼓", "81", "20"));
        values.add(Pair.makePair("长号", "82", "20"));
        values.add(Pair.makePair("唢呐", "83", "20"));
        values.add(Pair.makePair("小号", "84", "20"));
        values.add(Pair.makePair("圆号", "85", "20"));
        values.add(Pair.makePair("手鼓", "86", "20"));
        values.add(Pair.makePair("非洲鼓", "87", "20"));
        values.add(Pair.makePair("马林巴", "88", "20"));
        values.add(Pair.makePair("口琴", "89", "20"));
        values.add(Pair.makePair("贝斯", "90", "20"));
        values.add(Pair.makePair("手风琴", "91", "20"));
        values.add(Pair.makePair("萧", "92", "20"));
        values.add(Pair.makePair("尤克里里", "93", "20"));
        values.add(Pair.makePair("竖琴", "94", "20"));
        values.add(Pair.makePair("古琴", "95", "20"));
        values.add(Pair.makePair("箜篌", "96", "20"));
        // Third string "21": codes "97" to "101". Level three has no rows for these five codes.
        // That is why its parent codes jump from "96" to "102".
        values.add(Pair.makePair("流行", "97", "21"));
        values.add(Pair.makePair("卡拉OK", "98", "21"));
        values.add(Pair.makePair("美声", "99", "21"));
        values.add(Pair.makePair("民族", "100", "21"));
        values.add(Pair.makePair("原生态", "101", "21"));
        // Third string "22": codes "102" to "122". These are the second and last run of parents in
        // artSportCriterialLevelThree, each with fifteen rows.
        values.add(Pair.makePair("街舞", "102", "22"));
        values.add(Pair.makePair("拉丁舞", "103", "22"));
        values.add(Pair.makePair("芭蕾舞", "104", "22"));
        values.add(Pair.makePair("现代舞", "105", "22"));
        values.add(Pair.makePair("爵士舞", "106", "22"));
        values.add(Pair.makePair("肚皮舞", "107", "22"));
        values.add(Pair.makePair("古典舞", "108", "22"));
        values.add(Pair.makePair("民族舞", "109", "22"));
        values.add(Pair.makePair("韩舞", "110", "22"));
        values.add(Pair.makePair("钢管舞", "111", "22"));
        values.add(Pair.makePair("健美操", "112", "22"));
        values.add(Pair.makePair("民间舞", "113", "22"));
        values.add(Pair.makePair("国标舞", "114", "22"));
        values.add(Pair.makePair("探戈", "115", "22"));
        values.add(Pair.makePair("广场舞", "116", "22"));
        values.add(Pair.makePair("啦啦队舞", "117", "22"));
        values.add(Pair.makePair("锐舞", "118", "22"));
        values.add(Pair.makePair("迪斯科", "119", "22"));
        values.add(Pair.makePair("集体舞", "120", "22"));
        values.add(Pair.makePair("踢踏舞", "121", "22"));
        values.add(Pair.makePair("TB秀", "122", "22"));
        // From third string "23" onward, codes run from "123" upward. No level-three rows exist
        // for any of these codes, so the chain ends at level two for these groups.
        // artSportCriterialLevelThree("123") returns an empty list.
        values.add(Pair.makePair("素描", "123", "23"));
        values.add(Pair.makePair("创意画", "124", "23"));
        values.add(Pair.makePair("国画", "125", "23"));
        values.add(Pair.makePair("油画", "126", "23"));
        values.add(Pair.makePair("水粉画", "127", "23"));
        values.add(Pair.makePair("水彩画", "128", "23"));
        values.add(Pair.makePair("沙画", "129", "23"));
        values.add(Pair.makePair("插画", "130", "23"));
        values.add(Pair.makePair("卡通画", "131", "23"));
        values.add(Pair.makePair("简笔画", "132", "23"));
        values.add(Pair.makePair("速写", "133", "23"));
        values.add(Pair.makePair("漫画", "134", "23"));
        values.add(Pair.makePair("美术高考", "135", "23"));
        values.add(Pair.makePair("播音主持", "136", "24"));
        values.add(Pair.makePair("影视表演", "137", "24"));
        values.add(Pair.makePair("摄影培训", "138", "24"));
        values.add(Pair.makePair("编导培训", "139", "24"));
        values.add(Pair.makePair("电视包装", "140", "24"));
        values.add(Pair.makePair("DJ培训", "141", "24"));
        values.add(Pair.makePair("影视制作", "142", "24"));
        values.add(Pair.makePair("模特培训", "143", "24"));
        values.add(Pair.makePair("硬笔书法", "144", "25"));
        values.add(Pair.makePair("软笔书法", "145", "25"));
        values.add(Pair.makePair("游泳", "146", "26"));
        values.add(Pair.makePair("羽毛球", "147", "26"));
        values.add(Pair.makePair("乒乓球", "148", "26"));
        values.add(Pair.makePair("篮球", "149", "26"));
        values.add(Pair.makePair("网球", "150", "26"));
        values.add(Pair.makePair("足球", "151", "26"));
        values.add(Pair.makePair("排球", "152", "26"));
        values.add(Pair.makePair("瑜伽", "153", "26"));
        values.add(Pair.makePair("跑酷", "154", "26"));
        values.add(Pair.makePair("台球", "155", "26"));
        values.add(Pair.makePair("轮滑", "156", "26"));
        values.add(Pair.makePair("滑板", "157", "26"));
        values.add(Pair.makePair("骑行", "158", "26"));
        values.add(Pair.makePair("普拉提", "159", "26"));
        values.add(Pair.makePair("高尔夫", "160", "26"));
        values.add(Pair.makePair("耐力跑", "161", "26"));
        values.add(Pair.makePair("水球", "162", "26"));
        values.add(Pair.makePair("棒球", "163", "26"));
        values.add(Pair.makePair("马球", "164", "26"));
        values.add(Pair.makePair("橄榄球", "165", "26"));
        values.add(Pair.makePair("曲棍球", "166", "26"));
        values.add(Pair.makePair("潜水", "167", "26"));
        values.add(Pair.makePair("击剑", "168", "26"));
        values.add(Pair.makePair("健身", "169", "26"));
        values.add(Pair.makePair("门球", "170", "26"));
        values.add(Pair.makePair("赛车", "171", "26"));
        values.add(Pair.makePair("跳绳", "172", "26"));
        values.add(Pair.makePair("太极拳", "173", "27"));
        values.add(Pair.makePair("跆拳道", "174", "27"));
        values.add(Pair.makePair("散打", "175", "27"));
        values.add(Pair.makePair("泰拳", "176", "27"));
        values.add(Pair.makePair("空手道", "177", "27"));
        values.add(Pair.makePair("柔道", "178", "27"));
        values.add(Pair.makePair("剑道", "179", "27"));
        values.add(Pair.makePair("传统武术", "180", "27"));
        values.add(Pair.makePair("少林拳", "181", "27"));
        values.add(Pair.makePair("体适能", "182", "27"));
        values.add(Pair.makePair("气功", "183", "27"));
        values.add(Pair.makePair("咏春拳", "184", "27"));
        values.add(Pair.makePair("自由搏击", "185", "27"));
        values.add(Pair.makePair("女子防身术", "186", "27"));
        values.add(Pair.makePair("形意拳", "187", "27"));
        values.add(Pair.makePair("截拳道", "188", "27"));
        // Third string "28": codes "189" to "198". The same numbers are also used as row codes in
        // artSportCriterialLevelThree, where "189" is the first 启蒙 row. The two tables are
        // separate lists, so a code read from here must be passed only to a level-three method as
        // a parent, never compared with level-three row codes.
        values.add(Pair.makePair("围棋", "189", "28"));
        values.add(Pair.makePair("桥牌", "190", "28"));
        values.add(Pair.makePair("双升", "191", "28"));
        values.add(Pair.makePair("牌九", "192", "28"));
        values.add(Pair.makePair("德州扑克", "193", "28"));
        values.add(Pair.makePair("斗地主", "194", "28"));
        values.add(Pair.makePair("麻将", "195", "28"));
        values.add(Pair.makePair("五子棋", "196", "28"));
        values.add(Pair.makePair("国际象棋", "197", "28"));
        values.add(Pair.makePair("象棋", "198", "28"));
        // The only row under "32". So artSportCriterialLevelTwo("32") returns two rows: 全部, then
        // 机器人 with code "234". That code is the one skipped in the culture level-two numbering
        // between "233" and "235".
        values.add(Pair.makePair("机器人", "234", "32"));
        List<Pair> ret = Lists.newArrayList();
        for (Pair p : values) {
            if (p.parent.equals(parent)) {
                ret.add(p);
            }
        }
        // Worked cases. "20" keeps 32 rows and returns 33. "29" keeps none and returns an empty
        // list. "0" also returns an empty list, because no row here has third string "0" and 0 is
        // not above zero.
        if (Integer.parseInt(parent) > 0 && ret.size() > 0) {
            ret.add(0, Pair.makePair("全部", "0", "0"));
        }
        return ret;
    }

    // 艺体三级
    public static List<Pair> artSportCriterialLevelThree(final String parent) {
        // Returns the fifteen level rows for one art level-two code, with 全部 first, using the same
        // scan as the other narrowing methods. This is the largest table here: 795 rows, added one
        // by one on every call. That is 53 parents times fifteen rows. Every parent repeats the
        // same labels in the same order: 启蒙, 初级, 中级, 高级, 表演级, then 一级 to 十级.
        List<Pair> values = Lists.newArrayList();
        // In every block, the 启蒙 label carries a trailing space, unlike the other labels. Code
        // that matches on label text must include that space, or compare codes instead. For
        // parents "65" to "96", a block's first code is 189 + 15 × (parent − 65), and 十级 is first
        // code + 14.
        values.add(Pair.makePair("启蒙 ", "189", "65"));
        values.add(Pair.makePair("初级", "190", "65"));
        values.add(Pair.makePair("中级", "191", "65"));
        values.add(Pair.makePair("高级", "192", "65"));
        values.add(Pair.makePair("表演级", "193", "65"));
        values.add(Pair.makePair("一级", "194", "65"));
        values.add(Pair.makePair("二级", "195", "65"));
        values.add(Pair.makePair("三级", "196", "65"));
        values.add(Pair.makePair("四级", "197", "65"));
        values.add(Pair.makePair("五级", "198", "65"));
        values.add(Pair.makePair("六级", "199", "65"));
        values.add(Pair.makePair("七级", "200", "65"));
        values.add(Pair.makePair("八级", "201", "65"));
        values.add(Pair.makePair("九级", "202", "65"));
        values.add(Pair.makePair("十级", "203", "65"));
        values.add(Pair.makePair("启蒙 ", "204", "66"));
        values.add(Pair.makePair("初级", "205", "66"));
        values.add(Pair.makePair("中级", "206", "66"));
        values.add(Pair.makePair("高级", "207", "66"));
        values.add(Pair.makePair("表演级", "208", "66"));
        values.add(Pair.makePair("一级", "209", "66"));
        values.add(Pair.makePair("二级", "210", "66"));
        values.add(Pair.makePair("三级", "211", "66"));
        values.add(Pair.makePair("四级", "212", "66"));
        values.add(Pair.makePair("五级", "213", "66"));
        values.add(Pair.makePair("六级", "214", "66"));
        values.add(Pair.makePair("七级", "215", "66"));
        values.add(Pair.makePair("八级", "216", "66"));
        values.add(Pair.makePair("九级", "217", "66"));
        values.add(Pair.makePair("十级", "218", "66"));
        values.add(Pair.makePair("启蒙 ", "219", "67"));
        values.add(Pair.makePair("初级", "220", "67"));
        values.add(Pair.makePair("中级", "221", "67"));
        values.add(Pair.makePair("高级", "222", "67"));
        values.add(Pair.makePair("表演级", "223", "67"));
        values.add(Pair.makePair("一级", "224", "67"));
        values.add(Pair.makePair("二级", "225", "67"));
        values.add(Pair.makePair("三级", "226", "67"));
        values.add(Pair.makePair("四级", "227", "67"));
        values.add(Pair.makePair("五级", "228", "67"));
        values.add(Pair.makePair("六级", "229", "67"));
        values.add(Pair.makePair("七级", "230", "67"));
        values.add(Pair.makePair("八级", "231", "67"));
        values.add(Pair.makePair("九级", "232", "67"));
        values.add(Pair.makePair("十级", "233", "67"));
        values.add(Pair.makePair("启蒙 ", "234", "68"));
        values.add(Pair.makePair("初级", "235", "68"));
        values.add(Pair.makePair("中级", "236", "68"));
        values.add(Pair.makePair("高级", "237", "68"));
        values.add(Pair.makePair("表演级", "238", "68"));
        values.add(Pair.makePair("一级", "239", "68"));
        values.add(Pair.makePair("二级", "240", "68"));
        values.add(Pair.makePair("三级", "241", "68"));
        values.add(Pair.makePair("四级", "242", "68"));
        values.add(Pair.makePair("五级", "243", "68"));
        values.add(Pair.makePair("六级", "244", "68"));
        values.add(Pair.makePair("七级", "245", "68"));
        values.add(Pair.makePair("八级", "246", "68"));
        values.add(Pair.makePair("九级", "247", "68"));
        values.add(Pair.makePair("十级", "248", "68"));
        values.add(Pair.makePair("启蒙 ", "249", "69"));
        values.add(Pair.makePair("初级", "250", "69"));
        values.add(Pair.makePair("中级", "251", "69"));
        values.add(Pair.makePair("高级", "252", "69"));
        values.add(Pair.makePair("表演级", "253", "69"));
        values.add(Pair.makePair("一级", "254", "69"));
        values.add(Pair.makePair("二级", "255", "69"));
        values.add(Pair.makePair("三级", "256", "69"));
        values.add(Pair.makePair("四级", "257", "69"));
        values.add(Pair.makePair("五级", "258", "69"));
        values.add(Pair.makePair("六级", "259", "69"));
        values.add(Pair.makePair("七级", "260", "69"));
        values.add(Pair.makePair("八级", "261", "69"));
        values.add(Pair.makePair("九级", "262", "69"));
        values.add(Pair.makePair("十级", "263", "69"));
        // Worked check of the block formula: parent "70" starts at 189 + 15 × 5 = 264, and its 十级
        // is 264 + 14 = 278.
        values.add(Pair.makePair("启蒙 ", "264", "70"));
        values.add(Pair.makePair("初级", "265", "70"));
        values.add(Pair.makePair("中级", "266", "70"));
        values.add(Pair.makePair("高级", "267", "70"));
        values.add(Pair.makePair("表演级", "268", "70"));
        values.add(Pair.makePair("一级", "269", "70"));
        values.add(Pair.makePair("二级", "270", "70"));
        values.add(Pair.makePair("三级", "271", "70"));
        values.add(Pair.makePair("四级", "272", "70"));
        values.add(Pair.makePair("五级", "273", "70"));
        values.add(Pair.makePair("六级", "274", "70"));
        values.add(Pair.makePair("七级", "275", "70"));
        values.add(Pair.makePair("八级", "276", "70"));
        values.add(Pair.makePair("九级", "277", "70"));
        values.add(Pair.makePair("十级", "278", "70"));
        values.add(Pair.makePair("启蒙 ", "279", "71"));
        values.add(Pair.makePair("初级", "280", "71"));
        values.add(Pair.makePair("中级", "281", "71"));
        values.add(Pair.makePair("高级", "282", "71"));
        values.add(Pair.makePair("表演级", "283", "71"));
        values.add(Pair.makePair("一级", "284", "71"));
        values.add(Pair.makePair("二级", "285", "71"));
        values.add(Pair.makePair("三级", "286", "71"));
        values.add(Pair.makePair("四级", "287", "71"));
        values.add(Pair.makePair("五级", "288", "71"));
        values.add(Pair.makePair("六级", "289", "71"));
        values.add(Pair.makePair("七级", "290", "71"));
        values.add(Pair.makePair("八级", "291", "71"));
        values.add(Pair.makePair("九级", "292", "71"));
        values.add(Pair.makePair("十级", "293", "71"));
        values.add(Pair.makePair("启蒙 ", "294", "72"));
        values.add(Pair.makePair("初级", "295", "72"));
        values.add(Pair.makePair("中级", "296", "72"));
        values.add(Pair.makePair("高级", "297", "72"));
        values.add(Pair.makePair("表演级", "298", "72"));
        values.add(Pair.makePair("一级", "299", "72"));
        values.add(Pair.makePair("二级", "300", "72"));
        values.add(Pair.makePair("三级", "301", "72"));
        values.add(Pair.makePair("四级", "302", "72"));
        values.add(Pair.makePair("五级", "303", "72"));
        values.add(Pair.makePair("六级", "304", "72"));
        values.add(Pair.makePair("七级", "305", "72"));
        values.add(Pair.makePair("八级", "306", "72"));
        values.add(Pair.makePair("九级", "307", "72"));
        values.add(Pair.makePair("十级", "308", "72"));
        values.add(Pair.makePair("启蒙 ", "309", "73"));
        values.add(Pair.makePair("初级", "310", "73"));
        values.add(Pair.makePair("中级", "311", "73"));
        values.add(Pair.makePair("高级", "312", "73"));
        values.add(Pair.makePair("表演级", "313", "73"));
        values.add(Pair.makePair("一级", "314", "73"));
        values.add(Pair.makePair("二级", "315", "73"));
        values.add(Pair.makePair("三级", "316", "73"));
        values.add(Pair.makePair("四级", "317", "73"));
        values.add(Pair.makePair("五级", "318", "73"));
        values.add(Pair.makePair("六级", "319", "73"));
        values.add(Pair.makePair("七级", "320", "73"));
        values.add(Pair.makePair("八级", "321", "73"));
        values.add(Pair.makePair("九级", "322", "73"));
        values.add(Pair.makePair("十级", "323", "73"));
        values.add(Pair.makePair("启蒙 ", "324", "74"));
        values.add(Pair.makePair("初级", "325", "74"));
        values.add(Pair.makePair("中级", "326", "74"));
        values.add(Pair.makePair("高级", "327", "74"));
        values.add(Pair.makePair("表演级", "328", "74"));
        values.add(Pair.makePair("一级", "329", "74"));
        values.add(Pair.makePair("二级", "330", "74"));
        values.add(Pair.makePair("三级", "331", "74"));
        values.add(Pair.makePair("四级", "332", "74"));
        values.add(Pair.makePair("五级", "333", "74"));
        values.add(Pair.makePair("六级", "334", "74"));
        values.add(Pair.makePair("七级", "335", "74"));
        values.add(Pair.makePair("八级", "336", "74"));
        values.add(Pair.makePair("九级", "337", "74"));
        values.add(Pair.makePair("十级", "338", "74"));
        values.add(Pair.makePair("启蒙 ", "339", "75"));
        values.add(Pair.makePair("初级", "340", "75"));
        values.add(Pair.makePair("中级", "341", "75"));
        values.add(Pair.makePair("高级", "342", "75"));
        values.add(Pair.makePair("表演级", "343", "75"));
        values.add(Pair.makePair("一级", "344", "75"));
        values.add(Pair.makePair("二级", "345", "75"));
        values.add(Pair.makePair("三级", "346", "75"));
        values.add(Pair.makePair("四级", "347", "75"));
        values.add(Pair.makePair("五级", "348", "75"));
        values.add(Pair.makePair("六级", "349", "75"));
        values.add(Pair.makePair("七级", "350", "75"));
        values.add(Pair.makePair("八级", "351", "75"));
        values.add(Pair.makePair("九级", "352", "75"));
        values.add(Pair.makePair("十级", "353", "75"));
        values.add(Pair.makePair("启蒙 ", "354", "76"));
        values.add(Pair.makePair("初级", "355", "76"));
        values.add(Pair.makePair("中级", "356", "76"));
        values.add(Pair.makePair("高级", "357", "76"));
        values.add(Pair.makePair("表演级", "358", "76"));
        values.add(Pair.makePair("一级", "359", "76"));
        values.add(Pair.makePair("二级", "360", "76"));
        values.add(Pair.makePair("三级", "361", "76"));
        values.add(Pair.makePair("四级", "362", "76"));
        values.add(Pair.makePair("五级", "363", "76"));
        values.add(Pair.makePair("六级", "364", "76"));
        values.add(Pair.makePair("七级", "365", "76"));
        values.add(Pair.makePair("八级", "366", "76"));
        values.add(Pair.makePair("九级", "367", "76"));
        values.add(Pair.makePair("十级", "368", "76"));
        values.add(Pair.makePair("启蒙 ", "369", "77"));
        values.add(Pair.makePair("初级", "370", "77"));
        values.add(Pair.makePair("中级", "371", "77"));
        values.add(Pair.makePair("高级", "372", "77"));
        values.add(Pair.makePair("表演级", "373", "77"));
        values.add(Pair.makePair("一级", "374", "77"));
        values.add(Pair.makePair("二级", "375", "77"));
        values.add(Pair.makePair("三级", "376", "77"));
        values.add(Pair.makePair("四级", "377", "77"));
        values.add(Pair.makePair("五级", "378", "77"));
        values.add(Pair.makePair("六级", "379", "77"));
        values.add(Pair.makePair("七级", "380", "77"));
        values.add(Pair.makePair("八级", "381", "77"));
        values.add(Pair.makePair("九级", "382", "77"));
        values.add(Pair.makePair("十级", "383", "77"));
        values.add(Pair.makePair("启蒙 ", "384", "78"));
        values.add(Pair.makePair("初级", "385", "78"));
        values.add(Pair.makePair("中级", "386", "78"));
        values.add(Pair.makePair("高级", "387", "78"));
        values.add(Pair.makePair("表演级", "388", "78"));
        values.add(Pair.makePair("一级", "389", "78"));
        values.add(Pair.makePair("二级", "390", "78"));
        values.add(Pair.makePair("三级", "391", "78"));
        values.add(Pair.makePair("四级", "392", "78"));
        values.add(Pair.makePair("五级", "393", "78"));
        values.add(Pair.makePair("六级", "394", "78"));
        values.add(Pair.makePair("七级", "395", "78"));
        values.add(Pair.makePair("八级", "396", "78"));
        values.add(Pair.makePair("九级", "397", "78"));
        values.add(Pair.makePair("十级", "398", "78"));
        values.add(Pair.makePair("启蒙 ", "399", "79"));
        values.add(Pair.makePair("初级", "400", "79"));
        values.add(Pair.makePair("中级", "401", "79"));
        values.add(Pair.makePair("高级", "402", "79"));
        values.add(Pair.makePair("表演级", "403", "79"));
        values.add(Pair.makePair("一级", "404", "79"));
        values.add(Pair.makePair("二级", "405", "79"));
        values.add(Pair.makePair("三级", "406", "79"));
        values.add(Pair.makePair("四级", "407", "79"));
        values.add(Pair.makePair("五级", "408", "79"));
        values.add(Pair.makePair("六级", "409", "79"));
        values.add(Pair.makePair("七级", "410", "79"));
        values.add(Pair.makePair("八级", "411", "79"));
        values.add(Pair.makePair("九级", "412", "79"));
        values.add(Pair.makePair("十级", "413", "79"));
        values.add(Pair.makePair("启蒙 ", "414", "80"));
        values.add(Pair.makePair("初级", "415", "80"));
        values.add(Pair.makePair("中级", "416", "80"));
        values.add(Pair.makePair("高级", "417", "80"));
        values.add(Pair.makePair("表演级", "418", "80"));
        values.add(Pair.makePair("一级", "419", "80"));
        values.add(Pair.makePair("二级", "420", "80"));
        values.add(Pair.makePair("三级", "421", "80"));
        values.add(Pair.makePair("四级", "422", "80"));
        values.add(Pair.makePair("五级", "423", "80"));
        values.add(Pair.makePair("六级", "424", "80"));
        values.add(Pair.makePair("七级", "425", "80"));
        values.add(Pair.makePair("八级", "426", "80"));
        values.add(Pair.makePair("九级", "427", "80"));
        values.add(Pair.makePair("十级", "428", "80"));
        values.add(Pair.makePair("启蒙 ", "429", "81"));
        values.add(Pair.makePair("初级", "430", "81"));
        values.add(Pair.makePair("中级", "431", "81"));
        values.add(Pair.makePair("高级", "432", "81"));
        values.add(Pair.makePair("表演级", "433", "81"));
        values.add(Pair.makePair("一级", "434", "81"));
        values.add(Pair.makePair("二级", "435", "81"));
        values.add(Pair.makePair("三级", "436", "81"));
        values.add(Pair.makePair("四级", "437", "81"));
        values.add(Pair.makePair("五级", "438", "81"));
        values.add(Pair.makePair("六级", "439", "81"));
        values.add(Pair.makePair("七级", "440", "81"));
        values.add(Pair.makePair("八级", "441", "81"));
        values.add(Pair.makePair("九级", "442", "81"));
        values.add(Pair.makePair("十级", "443", "81"));
        values.add(Pair.makePair("启蒙 ", "444", "82"));
        values.add(Pair.makePair("初级", "445", "82"));
        values.add(Pair.makePair("中级", "446", "82"));
        values.add(Pair.makePair("高级", "447", "82"));
        values.add(Pair.makePair("表演级", "448", "82"));
        values.add(Pair.makePair("一级", "449", "82"));
        values.add(Pair.makePair("二级", "450", "82"));
        values.add(Pair.makePair("三级", "451", "82"));
        values.add(Pair.makePair("四级", "452", "82"));
        values.add(Pair.makePair("五级", "453", "82"));
        values.add(Pair.makePair("六级", "454", "82"));
        values.add(Pair.makePair("七级", "455", "82"));
        values.add(Pair.makePair("八级", "456", "82"));
        values.add(Pair.makePair("九级", "457", "82"));
        values.add(Pair.makePair("十级", "458", "82"));
        values.add(Pair.makePair("启蒙 ", "459", "83"));
        values.add(Pair.makePair("初级", "460", "83"));
        values.add(Pair.makePair("中级", "461", "83"));
        values.add(Pair.makePair("高级", "462", "83"));
        values.add(Pair.makePair("表演级", "463", "83"));
        values.add(Pair.makePair("一级", "464", "83"));
        values.add(Pair.makePair("二级", "465", "83"));
        values.add(Pair.makePair("三级", "466", "83"));
        values.add(Pair.makePair("四级", "467", "83"));
        values.add(Pair.makePair("五级", "468", "83"));
        values.add(Pair.makePair("六级", "469", "83"));
        values.add(Pair.makePair("七级", "470", "83"));
        values.add(Pair.makePair("八级", "471", "83"));
        values.add(Pair.makePair("九级", "472", "83"));
        values.add(Pair.makePair("十级", "473", "83"));
        values.add(Pair.makePair("启蒙 ", "474", "84"));
        values.add(Pair.makePair("初级", "475", "84"));
        values.add(Pair.makePair("中级", "476", "84"));
        values.add(Pair.makePair("高级", "477", "84"));
        values.add(Pair.makePair("表演级", "478", "84"));
        values.add(Pair.makePair("一级", "479", "84"));
        values.add(Pair.makePair("二级", "480", "84"));
        values.add(Pair.makePair("三级", "481", "84"));
        values.add(Pair.makePair("四级", "482", "84"));
        values.add(Pair.makePair("五级", "483", "84"));
        values.add(Pair.makePair("六级", "484", "84"));
        values.add(Pair.makePair("七级", "485", "84"));
        values.add(Pair.makePair("八级", "486", "84"));
        values.add(Pair.makePair("九级", "487", "84"));
        values.add(Pair.makePair("十级", "488", "84"));
        values.add(Pair.makePair("启蒙 ", "489", "85"));
        values.add(Pair.makePair("初级", "490", "85"));
        values.add(Pair.makePair("中级", "491", "85"));
        values.add(Pair.makePair("高级", "492", "85"));
        values.add(Pair.makePair("表演级", "493", "85"));
        values.add(Pair.makePair("一级", "494", "85"));
        values.add(Pair.makePair("二级", "495", "85"));
        values.add(Pair.makePair("三级", "496", "85"));
        values.add(Pair.makePair("四级", "497", "85"));
        values.add(Pair.makePair("五级", "498", "85"));
        values.add(Pair.makePair("六级", "499", "85"));
        values.add(Pair.makePair("七级", "500", "85"));
        values.add(Pair.makePair("八级", "501", "85"));
        values.add(Pair.makePair("九级", "502", "85"));
        values.add(Pair.makePair("十级", "503", "85"));
        // Parent "86" block: 189 + 15 × 21 = 504 is this 启蒙 row, and its 十级 is 518.
        values.add(Pair.makePair("启蒙 ", "504", "86"));
        values.add(Pair.makePair("初级", "505", "86"));
        values.add(Pair.makePair("中级", "506", "86"));
        values.add(Pair.makePair("高级", "507", "86"));
        values.add(Pair.makePair("表演级", "508", "86"));
        values.add(Pair.makePair("一级", "509", "86"));
        values.add(Pair.makePair("二级", "510", "86"));
        values.add(Pair.makePair("三级", "511", "86"));
        values.add(Pair.makePair("四级", "512", "86"));
        values.add(Pair.makePair("五级", "513", "86"));
        values.add(Pair.makePair("六级", "514", "86"));
        values.add(Pair.makePair("七级", "515", "86"));
        values.add(Pair.makePair("八级", "516", "86"));
        values.add(Pair.makePair("九级", "517", "86"));
        values.add(Pair.makePair("十级", "518", "86"));
        values.add(Pair.makePair("启蒙 ", "519", "87"));
        values.add(Pair.makePair("初级", "520", "87"));
        values.add(Pair.makePair("中级", "521", "87"));
        values.add(Pair.makePair("高级", "522", "87"));
        values.add(Pair.makePair("表演级", "523", "87"));
        values.add(Pair.makePair("一级", "524", "87"));
        values.add(Pair.makePair("二级", "525", "87"));
        values.add(Pair.makePair("三级", "526", "87"));
        values.add(Pair.makePair("四级", "527", "87"));
        values.add(Pair.makePair("五级", "528", "87"));
        values.add(Pair.makePair("六级", "529", "87"));
        values.add(Pair.makePair("七级", "530", "87"));
        values.add(Pair.makePair("八级", "531", "87"));
        values.add(Pair.makePair("九级", "532", "87"));
        values.add(Pair.makePair("十级", "533", "87"));
        values.add(Pair.makePair("启蒙 ", "534", "88"));
        values.add(Pair.makePair("初级", "535", "88"));
        values.add(Pair.makePair("中级", "536", "88"));
        values.add(Pair.makePair("高级", "537", "88"));
        values.add(Pair.makePair("表演级", "538", "88"));
        values.add(Pair.makePair("一级", "539", "88"));
        values.add(Pair.makePair("二级", "540", "88"));
        values.add(Pair.makePair("三级", "541", "88"));
        values.add(Pair.makePair("四级", "542", "88"));
        values.add(Pair.makePair("五级", "543", "88"));
        values.add(Pair.makePair("六级", "544", "88"));
        values.add(Pair.makePair("七级", "545", "88"));
        values.add(Pair.makePair("八级", "546", "88"));
        values.add(Pair.makePair("九级", "547", "88"));
        values.add(Pair.makePair("十级", "548", "88"));
        values.add(Pair.makePair("启蒙 ", "549", "89"));
        values.add(Pair.makePair("初级", "550", "89"));
        values.add(Pair.makePair("中级", "551", "89"));
        values.add(Pair.makePair("高级", "552", "89"));
        values.add(Pair.makePair("表演级", "553", "89"));
        values.add(Pair.makePair("一级", "554", "89"));
        values.add(Pair.makePair("二级", "555", "89"));
        values.add(Pair.makePair("三级", "556", "89"));
        values.add(Pair.makePair("四级", "557", "89"));
        values.add(Pair.makePair("五级", "558", "89"));
        values.add(Pair.makePair("六级", "559", "89"));
        values.add(Pair.makePair("七级", "560", "89"));
        values.add(Pair.makePair("八级", "561", "89"));
        values.add(Pair.makePair("九级", "562", "89"));
        values.add(Pair.makePair("十级", "563", "89"));
        values.add(Pair.makePair("启蒙 ", "564", "90"));
        values.add(Pair.makePair("初级", "565", "90"));
        values.add(Pair.makePair("中级", "566", "90"));
        values.add(Pair.makePair("高级", "567", "90"));
        values.add(Pair.makePair("表演级", "568", "90"));
        values.add(Pair.makePair("一级", "569", "90"));
        values.add(Pair.makePair("二级", "570", "90"));
        values.add(Pair.makePair("三级", "571", "90"));
        values.add(Pair.makePair("四级", "572", "90"));
        values.add(Pair.makePair("五级", "573", "90"));
        values.add(Pair.makePair("六级", "574", "90"));
        values.add(Pair.makePair("七级", "575", "90"));
        values.add(Pair.makePair("八级", "576", "90"));
        values.add(Pair.makePair("九级", "577", "90"));
        values.add(Pair.makePair("十级", "578", "90"));
        values.add(Pair.makePair("启蒙 ", "579", "91"));
        values.add(Pair.makePair("初级", "580", "91"));
        values.add(Pair.makePair("中级", "581", "91"));
        values.add(Pair.makePair("高级", "582", "91"));
        values.add(Pair.makePair("表演级", "583", "91"));
        values.add(Pair.makePair("一级", "584", "91"));
        values.add(Pair.makePair("二级", "585", "91"));
        values.add(Pair.makePair("三级", "586", "91"));
        values.add(Pair.makePair("四级", "587", "91"));
        values.add(Pair.makePair("五级", "588", "91"));
        values.add(Pair.makePair("六级", "589", "91"));
        values.add(Pair.makePair("七级", "590", "91"));
        values.add(Pair.makePair("八级", "591", "91"));
        values.add(Pair.makePair("九级", "592", "91"));
        values.add(Pair.makePair("十级", "593", "91"));
        values.add(Pair.makePair("启蒙 ", "594", "92"));
        values.add(Pair.makePair("初级", "595", "92"));
        values.add(Pair.makePair("中级", "596", "92"));
        values.add(Pair.makePair("高级", "597", "92"));
        values.add(Pair.makePair("表演级", "598", "92"));
        values.add(Pair.makePair("一级", "599", "92"));
        values.add(Pair.makePair("二级", "600", "92"));
        values.add(Pair.makePair("三级", "601", "92"));
        values.add(Pair.makePair("四级", "602", "92"));
        values.add(Pair.makePair("五级", "603", "92"));
        values.add(Pair.makePair("六级", "604", "92"));
        values.add(Pair.makePair("七级", "605", "92"));
        values.add(Pair.makePair("八级", "606", "92"));
        values.add(Pair.makePair("九级", "607", "92"));
        values.add(Pair.makePair("十级", "608", "92"));
        values.add(Pair.makePair("启蒙 ", "609", "93"));
        values.add(Pair.makePair("初级", "610", "93"));
        values.add(Pair.makePair("中级", "611", "93"));
        values.add(Pair.makePair("高级", "612", "93"));
        values.add(Pair.makePair("表演级", "613", "93"));
        values.add(Pair.makePair("一级", "614", "93"));
        values.add(Pair.makePair("二级", "615", "93"));
        values.add(Pair.makePair("三级", "616", "93"));
        values.add(Pair.makePair("四级", "617", "93"));
        values.add(Pair.makePair("五级", "618", "93"));
        values.add(Pair.makePair("六级", "619", "93"));
        values.add(Pair.makePair("七级", "620", "93"));
        values.add(Pair.makePair("八级", "621", "93"));
        values.add(Pair.makePair("九级", "622", "93"));
        values.add(Pair.makePair("十级", "623", "93"));
        values.add(Pair.makePair("启蒙 ", "624", "94"));
        values.add(Pair.makePair("初级", "625", "94"));
        values.add(Pair.makePair("中级", "626", "94"));
        values.add(Pair.makePair("高级", "627", "94"));
        values.add(Pair.makePair("表演级", "628", "94"));
        values.add(Pair.makePair("一级", "629", "94"));
        values.add(Pair.makePair("二级", "630", "94"));
        values.add(Pair.makePair("三级", "631", "94"));
        values.add(Pair.makePair("四级", "632", "94"));
        values.add(Pair.makePair("五级", "633", "94"));
        values.add(Pair.makePair("六级", "634", "94"));
        values.add(Pair.makePair("七级", "635", "94"));
        values.add(Pair.makePair("八级", "636", "94"));
        values.add(Pair.makePair("九级", "637", "94"));
        values.add(Pair.makePair("十级", "638", "94"));
        values.add(Pair.makePair("启蒙 ", "639", "95"));
        values.add(Pair.makePair("初级", "640", "95"));
        values.add(Pair.makePair("中级", "641", "95"));
        values.add(Pair.makePair("高级", "642", "95"));
        values.add(Pair.makePair("表演级", "643", "95"));
        values.add(Pair.makePair("一级", "644", "95"));
        values.add(Pair.makePair("二级", "645", "95"));
        values.add(Pair.makePair("三级", "646", "95"));
        values.add(Pair.makePair("四级", "647", "95"));
        values.add(Pair.makePair("五级", "648", "95"));
        values.add(Pair.makePair("六级", "649", "95"));
        values.add(Pair.makePair("七级", "650", "95"));
        values.add(Pair.makePair("八级", "651", "95"));
        values.add(Pair.makePair("九级", "652", "95"));
        values.add(Pair.makePair("十级", "653", "95"));
        // Parent "96" is the last of the first run. Its codes "654" to "668" end the formula that
        // starts at 189.
        values.add(Pair.makePair("启蒙 ", "654", "96"));
        values.add(Pair.makePair("初级", "655", "96"));
        values.add(Pair.makePair("中级", "656", "96"));
        values.add(Pair.makePair("高级", "657", "96"));
        values.add(Pair.makePair("表演级", "658", "96"));
        values.add(Pair.makePair("一级", "659", "96"));
        values.add(Pair.makePair("二级", "660", "96"));
        values.add(Pair.makePair("三级", "661", "96"));
        values.add(Pair.makePair("四级", "662", "96"));
        values.add(Pair.makePair("五级", "663", "96"));
        values.add(Pair.makePair("六级", "664", "96"));
        values.add(Pair.makePair("七级", "665", "96"));
        values.add(Pair.makePair("八级", "666", "96"));
        values.add(Pair.makePair("九级", "667", "96"));
        values.add(Pair.makePair("十级", "668", "96"));
        // Parents jump from "96" to "102" here, matching the level-two codes "97" to "101" that
        // have no levels. Codes carry on without a gap. From this point the first code is 669 + 15
        // × (parent − 102); for example, parent "110" starts at 669 + 120 = 789.
        values.add(Pair.makePair("启蒙 ", "669", "102"));
        values.add(Pair.makePair("初级", "670", "102"));
        values.add(Pair.makePair("中级", "671", "102"));
        values.add(Pair.makePair("高级", "672", "102"));
        values.add(Pair.makePair("表演级", "673", "102"));
        values.add(Pair.makePair("一级", "674", "102"));
        values.add(Pair.makePair("二级", "675", "102"));
        values.add(Pair.makePair("三级", "676", "102"));
        values.add(Pair.makePair("四级", "677", "102"));
        values.add(Pair.makePair("五级", "678", "102"));
        values.add(Pair.makePair("六级", "679", "102"));
        values.add(Pair.makePair("七级", "680", "102"));
        values.add(Pair.makePair("八级", "681", "102"));
        values.add(Pair.makePair("九级", "682", "102"));
        values.add(Pair.makePair("十级", "683", "102"));
        values.add(Pair.makePair("启蒙 ", "684", "103"));
        values.add(Pair.makePair("初级", "685", "103"));
        values.add(Pair.makePair("中级", "686", "103"));
        values.add(Pair.makePair("高级", "687", "103"));
        values.add(Pair.makePair("表演级", "688", "103"));
        values.add(Pair.makePair("一级", "689", "103"));
        values.add(Pair.makePair("二级", "690", "103"));
        values.add(Pair.makePair("三级", "691", "103"));
        values.add(Pair.makePair("四级", "692", "103"));
        values.add(Pair.makePair("五级", "693", "103"));
        values.add(Pair.makePair("六级", "694", "103"));
        values.add(Pair.makePair("七级", "695", "103"));
        values.add(Pair.makePair("八级", "696", "103"));
        values.add(Pair.makePair("九级", "697", "103"));
        values.add(Pair.makePair("十级", "698", "103"));
        values.add(Pair.makePair("启蒙 ", "699", "104"));
        values.add(Pair.makePair("初级", "700", "104"));
        values.add(Pair.makePair("中级", "701", "104"));
        values.add(Pair.makePair("高级", "702", "104"));
        values.add(Pair.makePair("表演级", "703", "104"));
        values.add(Pair.makePair("一级", "704", "104"));
        values.add(Pair.makePair("二级", "705", "104"));
        values.add(Pair.makePair("三级", "706", "104"));
        values.add(Pair.makePair("四级", "707", "104"));
        values.add(Pair.makePair("五级", "708", "104"));
        values.add(Pair.makePair("六级", "709", "104"));
        values.add(Pair.makePair("七级", "710", "104"));
        values.add(Pair.makePair("八级", "711", "104"));
        values.add(Pair.makePair("九级", "712", "104"));
        values.add(Pair.makePair("十级", "713", "104"));
        values.add(Pair.makePair("启蒙 ", "714", "105"));
        values.add(Pair.makePair("初级", "715", "105"));
        values.add(Pair.makePair("中级", "716", "105"));
        values.add(Pair.makePair("高级", "717", "105"));
        values.add(Pair.makePair("表演级", "718", "105"));
        values.add(Pair.makePair("一级", "719", "105"));
        values.add(Pair.makePair("二级", "720", "105"));
        values.add(Pair.makePair("三级", "721", "105"));
        values.add(Pair.makePair("四级", "722", "105"));
        values.add(Pair.makePair("五级", "723", "105"));
        values.add(Pair.makePair("六级", "724", "105"));
        values.add(Pair.makePair("七级", "725", "105"));
        values.add(Pair.makePair("八级", "726", "105"));
        values.add(Pair.makePair("九级", "727", "105"));
        values.add(Pair.makePair("十级", "728", "105"));
        values.add(Pair.makePair("启蒙 ", "729", "106"));
        values.add(Pair.makePair("初级", "730", "106"));
        values.add(Pair.makePair("中级", "731", "106"));
        values.add(Pair.makePair("高级", "732", "106"));
        values.add(Pair.makePair("表演级", "733", "106"));
        values.add(Pair.makePair("一级", "734", "106"));
        values.add(Pair.makePair("二级", "735", "106"));
        values.add(Pair.makePair("三级", "736", "106"));
        values.add(Pair.makePair("四级", "737", "106"));
        values.add(Pair.makePair("五级", "738", "106"));
        values.add(Pair.makePair("六级", "739", "106"));
        values.add(Pair.makePair("七级", "740", "106"));
        values.add(Pair.makePair("八级", "741", "106"));
        values.add(Pair.makePair("九级", "742", "106"));
        values.add(Pair.makePair("十级", "743", "106"));
        values.add(Pair.makePair("启蒙 ", "744", "107"));
        values.add(Pair.makePair("初级", "745", "107"));
        values.add(Pair.makePair("中级", "746", "107"));
        values.add(Pair.makePair("高级", "747", "107"));
        values.add(Pair.makePair("表演级", "748", "107"));
        values.add(Pair.makePair("一级", "749", "107"));
        values.add(Pair.makePair("二级", "750", "107"));
        values.add(Pair.makePair("三级", "751", "107"));
        values.add(Pair.makePair("四级", "752", "107"));
        values.add(Pair.makePair("五级", "753", "107"));
        values.add(Pair.makePair("六级", "754", "107"));
        values.add(Pair.makePair("七级", "755", "107"));
        values.add(Pair.makePair("八级", "756", "107"));
        values.add(Pair.makePair("九级", "757", "107"));
        values.add(Pair.makePair("十级", "758", "107"));
        values.add(Pair.makePair("启蒙 ", "759", "108"));
        values.add(Pair.makePair("初级", "760", "108"));
        values.add(Pair.makePair("中级", "761", "108"));
        values.add(Pair.makePair("高级", "762", "108"));
        values.add(Pair.makePair("表演级", "763", "108"));
        values.add(Pair.makePair("一级", "764", "108"));
        values.add(Pair.makePair("二级", "765", "108"));
        values.add(Pair.makePair("三级", "766", "108"));
        values.add(Pair.makePair("四级", "767", "108"));
        values.add(Pair.makePair("五级", "768", "108"));
        values.add(Pair.makePair("六级", "769", "108"));
        values.add(Pair.makePair("七级", "770", "108"));
        values.add(Pair.makePair("八级", "771", "108"));
        values.add(Pair.makePair("九级", "772", "108"));
        values.add(Pair.makePair("十级", "773", "108"));
        values.add(Pair.makePair("启蒙 ", "774", "109"));
        values.add(Pair.makePair("初级", "775", "109"));
        values.add(Pair.makePair("中级", "776", "109"));
        values.add(Pair.makePair("高级", "777", "109"));
        values.add(Pair.makePair("表演级", "778", "109"));
        values.add(Pair.makePair("一级", "779", "109"));
        values.add(Pair.makePair("二级", "780", "109"));
        values.add(Pair.makePair("三级", "781", "109"));
        values.add(Pair.makePair("四级", "782", "109"));
        values.add(Pair.makePair("五级", "783", "109"));
        values.add(Pair.makePair("六级", "784", "109"));
        values.add(Pair.makePair("七级", "785", "109"));
        values.add(Pair.makePair("八级", "786", "109"));
        values.add(Pair.makePair("九级", "787", "109"));
        values.add(Pair.makePair("十级", "788", "109"));
        values.add(Pair.makePair("启蒙 ", "789", "110"));
        values.add(Pair.makePair("初级", "790", "110"));
        values.add(Pair.makePair("中级", "791", "110"));
        values.add(Pair.makePair("高级", "792", "110"));
        values.add(Pair.makePair("表演级", "793", "110"));
        values.add(Pair.makePair("一级", "794", "110"));
        values.add(Pair.makePair("二级", "795", "110"));
        values.add(Pair.makePair("三级", "796", "110"));
        values.add(Pair.makePair("四级", "797", "110"));
        values.add(Pair.makePair("五级", "798", "110"));
        values.add(Pair.makePair("六级", "799", "110"));
        values.add(Pair.makePair("七级", "800", "110"));
        values.add(Pair.makePair("八级", "801", "110"));
        values.add(Pair.makePair("九级", "802", "110"));
        values.add(Pair.makePair("十级", "803", "110"));
        values.add(Pair.makePair("启蒙 ", "804", "111"));
        values.add(Pair.makePair("初级", "805", "111"));
        values.add(Pair.makePair("中级", "806", "111"));
        values.add(Pair.makePair("高级", "807", "111"));
        values.add(Pair.makePair("表演级", "808", "111"));
        values.add(Pair.makePair("一级", "809", "111"));
        values.add(Pair.makePair("二级", "810", "111"));
        values.add(Pair.makePair("三级", "811", "111"));
        values.add(Pair.makePair("四级", "812", "111"));
        values.add(Pair.makePair("五级", "813", "111"));
        values.add(Pair.makePair("六级", "814", "111"));
        values.add(Pair.makePair("七级", "815", "111"));
        values.add(Pair.makePair("八级", "816", "111"));
        values.add(Pair.makePair("九级", "817", "111"));
        values.add(Pair.makePair("十级", "818", "111"));
        values.add(Pair.makePair("启蒙 ", "819", "112"));
        values.add(Pair.makePair("初级", "820", "112"));
        values.add(Pair.makePair("中级", "821", "112"));
        values.add(Pair.makePair("高级", "822", "112"));
        values.add(Pair.makePair("表演级", "823", "112"));
        values.add(Pair.makePair("一级", "824", "112"));
        values.add(Pair.makePair("二级", "825", "112"));
        values.add(Pair.makePair("三级", "826", "112"));
        values.add(Pair.makePair("四级", "827", "112"));
        values.add(Pair.makePair("五级", "828", "112"));
        values.add(Pair.makePair("六级", "829", "112"));
        values.add(Pair.makePair("七级", "830", "112"));
        values.add(Pair.makePair("八级", "831", "112"));
        values.add(Pair.makePair("九级", "832", "112"));
        values.add(Pair.makePair("十级", "833", "112"));
        values.add(Pair.makePair("启蒙 ", "834", "113"));
        values.add(Pair.makePair("初级", "835", "113"));
        values.add(Pair.makePair("中级", "836", "113"));
        values.add(Pair.makePair("高级", "837", "113"));
        values.add(Pair.makePair("表演级", "838", "113"));
        values.add(Pair.makePair("一级", "839", "113"));
        values.add(Pair.makePair("二级", "840", "113"));
        values.add(Pair.makePair("三级", "841", "113"));
        values.add(Pair.makePair("四级", "842", "113"));
        values.add(Pair.makePair("五级", "843", "113"));
        values.add(Pair.makePair("六级", "844", "113"));
        values.add(Pair.makePair("七级", "845", "113"));
        values.add(Pair.makePair("八级", "846", "113"));
        values.add(Pair.makePair("九级", "847", "113"));
        values.add(Pair.makePair("十级", "848", "113"));
        values.add(Pair.makePair("启蒙 ", "849", "114"));
        values.add(Pair.makePair("初级", "850", "114"));
        values.add(Pair.makePair("中级", "851", "114"));
        values.add(Pair.makePair("高级", "852", "114"));
        values.add(Pair.makePair("表演级", "853", "114"));
        values.add(Pair.makePair("一级", "854", "114"));
        values.add(Pair.makePair("二级", "855", "114"));
        values.add(Pair.makePair("三级", "856", "114"));
        values.add(Pair.makePair("四级", "857", "114"));
        values.add(Pair.makePair("五级", "858", "114"));
        values.add(Pair.makePair("六级", "859", "114"));
        values.add(Pair.makePair("七级", "860", "114"));
        values.add(Pair.makePair("八级", "861", "114"));
        values.add(Pair.makePair("九级", "862", "114"));
        values.add(Pair.makePair("十级", "863", "114"));
        values.add(Pair.makePair("启蒙 ", "864", "115"));
        values.add(Pair.makePair("初级", "865", "115"));
        values.add(Pair.makePair("中级", "866", "115"));
        values.add(Pair.makePair("高级", "867", "115"));
        values.add(Pair.makePair("表演级", "868", "115"));
        values.add(Pair.makePair("一级", "869", "115"));
        values.add(Pair.makePair("二级", "870", "115"));
        values.add(Pair.makePair("三级", "871", "115"));
        values.add(Pair.makePair("四级", "872", "115"));
        values.add(Pair.makePair("五级", "873", "115"));
        values.add(Pair.makePair("六级", "874", "115"));
        values.add(Pair.makePair("七级", "875", "115"));
        values.add(Pair.makePair("八级", "876", "115"));
        values.add(Pair.makePair("九级", "877", "115"));
        values.add(Pair.makePair("十级", "878", "115"));
        values.add(Pair.makePair("启蒙 ", "879", "116"));
        values.add(Pair.makePair("初级", "880", "116"));
        values.add(Pair.makePair("中级", "881", "116"));
        values.add(Pair.makePair("高级", "882", "116"));
        values.add(Pair.makePair("表演级", "883", "116"));
        values.add(Pair.makePair("一级", "884", "116"));
        values.add(Pair.makePair("二级", "885", "116"));
        values.add(Pair.makePair("三级", "886", "116"));
        values.add(Pair.makePair("四级", "887", "116"));
        values.add(Pair.makePair("五级", "888", "116"));
        values.add(Pair.makePair("六级", "889", "116"));
        values.add(Pair.makePair("七级", "890", "116"));
        values.add(Pair.makePair("八级", "891", "116"));
        values.add(Pair.makePair("九级", "892", "116"));
        values.add(Pair.makePair("十级", "893", "116"));
        values.add(Pair.makePair("启蒙 ", "894", "117"));
        values.add(Pair.makePair("初级", "895", "117"));
        values.add(Pair.makePair("中级", "896", "117"));
        values.add(Pair.makePair("高级", "897", "117"));
        values.add(Pair.makePair("表演级", "898", "117"));
        values.add(Pair.makePair("一级", "899", "117"));
        values.add(Pair.makePair("二级", "900", "117"));
        values.add(Pair.makePair("三级", "901", "117"));
        values.add(Pair.makePair("四级", "902", "117"));
        values.add(Pair.makePair("五级", "903", "117"));
        values.add(Pair.makePair("六级", "904", "117"));
        values.add(Pair.makePair("七级", "905", "117"));
        values.add(Pair.makePair("八级", "906", "117"));
        values.add(Pair.makePair("九级", "907", "117"));
        values.add(Pair.makePair("十级", "908", "117"));
        values.add(Pair.makePair("启蒙 ", "909", "118"));
        values.add(Pair.makePair("初级", "910", "118"));
        values.add(Pair.makePair("中级", "911", "118"));
        values.add(Pair.makePair("高级", "912", "118"));
        values.add(Pair.makePair("表演级", "913", "118"));
        values.add(Pair.makePair("一级", "914", "118"));
        values.add(Pair.makePair("二级", "915", "118"));
        values.add(Pair.makePair("三级", "916", "118"));
        values.add(Pair.makePair("四级", "917", "118"));
        values.add(Pair.makePair("五级", "918", "118"));
        values.add(Pair.makePair("六级", "919", "118"));
        values.add(Pair.makePair("七级", "920", "118"));
        values.add(Pair.makePair("八级", "921", "118"));
        values.add(Pair.makePair("九级", "922", "118"));
        values.add(Pair.makePair("十级", "923", "118"));
        values.add(Pair.makePair("启蒙 ", "924", "119"));
        values.add(Pair.makePair("初级", "925", "119"));
        values.add(Pair.makePair("中级", "926", "119"));
        values.add(Pair.makePair("高级", "927", "119"));
        values.add(Pair.makePair("表演级", "928", "119"));
        values.add(Pair.makePair("一级", "929", "119"));
        values.add(Pair.makePair("二级", "930", "119"));
        values.add(Pair.makePair("三级", "931", "119"));
        values.add(Pair.makePair("四级", "932", "119"));
        values.add(Pair.makePair("五级", "933", "119"));
        values.add(Pair.makePair("六级", "934", "119"));
        values.add(Pair.makePair("七级", "935", "119"));
        values.add(Pair.makePair("八级", "936", "119"));
        values.add(Pair.makePair("九级", "937", "119"));
        values.add(Pair.makePair("十级", "938", "119"));
        values.add(Pair.makePair("启蒙 ", "939", "120"));
        values.add(Pair.makePair("初级", "940", "120"));
        values.add(Pair.makePair("中级", "941", "120"));
        values.add(Pair.makePair("高级", "942", "120"));
        values.add(Pair.makePair("表演级", "943", "120"));
        values.add(Pair.makePair("一级", "944", "120"));
        values.add(Pair.makePair("二级", "945", "120"));
        values.add(Pair.makePair("三级", "946", "120"));
        values.add(Pair.makePair("四级", "947", "120"));
        values.add(Pair.makePair("五级", "948", "120"));
        values.add(Pair.makePair("六级", "949", "120"));
        values.add(Pair.makePair("七级", "950", "120"));
        values.add(Pair.makePair("八级", "951", "120"));
        values.add(Pair.makePair("九级", "952", "120"));
        values.add(Pair.makePair("十级", "953", "120"));
        values.add(Pair.makePair("启蒙 ", "954", "121"));
        values.add(Pair.makePair("初级", "955", "121"));
        values.add(Pair.makePair("中级", "956", "121"));
        values.add(Pair.makePair("高级", "957", "121"));
        values.add(Pair.makePair("表演级", "958", "121"));
        values.add(Pair.makePair("一级", "959", "121"));
        values.add(Pair.makePair("二级", "960", "121"));
        values.add(Pair.makePair("三级", "961", "121"));
        values.add(Pair.makePair("四级", "962", "121"));
        values.add(Pair.makePair("五级", "963", "121"));
        values.add(Pair.makePair("六级", "964", "121"));
        values.add(Pair.makePair("七级", "965", "121"));
        values.add(Pair.makePair("八级", "966", "121"));
        values.add(Pair.makePair("九级", "967", "121"));
        values.add(Pair.makePair("十级", "968", "121"));
        // Last block, parent "122", codes "969" to "983". "983" is the highest art level-three
        // code, one below the lowest culture code "984" used under parent "235".
        values.add(Pair.makePair("启蒙 ", "969", "122"));
        values.add(Pair.makePair("初级", "970", "122"));
        values.add(Pair.makePair("中级", "971", "122"));
        values.add(Pair.makePair("高级", "972", "122"));
        values.add(Pair.makePair("表演级", "973", "122"));
        values.add(Pair.makePair("一级", "974", "122"));
        values.add(Pair.makePair("二级", "975", "122"));
        values.add(Pair.makePair("三级", "976", "122"));
        values.add(Pair.makePair("四级", "977", "122"));
        values.add(Pair.makePair("五级", "978", "122"));
        values.add(Pair.makePair("六级", "979", "122"));
        values.add(Pair.makePair("七级", "980", "122"));
        values.add(Pair.makePair("八级", "981", "122"));
        values.add(Pair.makePair("九级", "982", "122"));
        values.add(Pair.makePair("十级", "983", "122"));
        List<Pair> ret = Lists.newArrayList();
        // The loop reads all 795 rows even when the match is in the first block. Rows of one
        // parent are contiguous in the table, but the scan neither relies on that nor stops early.
        for (Pair p : values) {
            if (p.parent.equals(parent)) {
                ret.add(p);
            }
        }
        // For each parent that has rows, the result has sixteen entries: 全部 followed by the
        // fifteen levels in table order. For parents such as "97", "123" or "0", the result is an
        // empty list. For a non-numeric argument, parseInt throws NumberFormatException after the
        // full scan.
        if (Integer.parseInt(parent) > 0 && ret.size() > 0) {
            ret.add(0, Pair.makePair("全部", "0", "0"));
        }
        return ret;
    }

}
