/*
 * Extends OrderItems, keeping its id, course id and course hour, and adds a status code, price,
 * chosen site number and three embedded objects: a Sites room site, a Student and a
 * CourseWithOtherInfo course.
 */
package com.elvovo.edu.ucenter.models.order;

import com.brivero.app.model.Student;
import com.elvovo.edu.ucenter.common.messages.Sites;
import com.elvovo.edu.ucenter.models.base.OrderItems;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;

public class AgencyOrderItemDetail extends OrderItems {
    /**
     * Line-level status, separate from the status field in Orders.
     */
    private Integer status;
    /**
     * Boxed Float, null when unset; unboxing it then throws.
     */
    private Float price;
    /**
     * The number and roomSite are stored independently; nothing here checks that they agree.
     */
    private Integer chooseSiteNo;
    private Sites roomSite;
    private Student student;
    /**
     * Embeds the full course view, alongside the plain courseId inherited from OrderItems; nothing
     * ties the two together.
     */
    private CourseWithOtherInfo course;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getChooseSiteNo() {
        return chooseSiteNo;
    }

    public void setChooseSiteNo(Integer chooseSiteNo) {
        this.chooseSiteNo = chooseSiteNo;
    }

    public Sites getRoomSite() {
        return roomSite;
    }

    public void setRoomSite(Sites roomSite) {
        this.roomSite = roomSite;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public CourseWithOtherInfo getCourse() {
        return course;
    }

    public void setCourse(CourseWithOtherInfo course) {
        this.course = course;
    }
}
