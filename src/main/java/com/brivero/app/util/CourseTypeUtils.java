/*
 * Maps a course type id to its Chinese display label. Only 1 and 2 have labels, and null or any
 * other id gives an empty string.
 */
package com.brivero.app.util;

/**
 * 课程类型工具
 */
public class CourseTypeUtils {
    /**
     * 根据课程类型ID，获取对应的课程类型的中文显示
     *
     * @param type 课程类型ID
     * @return
     */
    public static String getCourseType(Integer type) {
        String ret = "";
        if (type != null) {
            // Comparing with the int literal unboxes type, which is why the null check has to come
            // first.
            if (1 == type) {
                ret = "一对一";
            } else if (2 == type) {
                ret = "辅导班";
            }
        }
        return ret;
    }
}
