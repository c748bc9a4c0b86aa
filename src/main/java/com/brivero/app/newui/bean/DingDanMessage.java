/*
 * Holds an order message as plain mutable beans. An outer envelope carries a result string, error
 * fields and a generic data slot, and wraps one order. That order owns a list of line items, and
 * each item carries a course record and a student record. Data moves only through getters and
 * setters, none of which validates, copies or derives anything, so whatever a caller stores comes
 * back unchanged. Primitive fields read 0 or 0.0 until set, while String, Float, Object and List
 * fields read null, and there is no static state or required call order.
 */
package com.brivero.app.newui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. Unlike each nested bean, it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException. Its order bean can still be
 * serialized alone, because a static nested class holds no reference to an enclosing instance.
 */
public class DingDanMessage {

    /**
     * Stored as given with no content check and null until setResult is called, so call equals on
     * a known string rather than on this value to avoid a NullPointerException.
     */
    private String result;
    /**
     * Typed Object, so any runtime type is accepted. A caller must test with instanceof before
     * casting, since a wrong cast throws ClassCastException at the point of use, not when the
     * value is stored.
     */
    private Object errorCode;
    /**
     * Same Object typing as errorCode. String.valueOf yields the text "null" for an unset value
     * instead of throwing, whereas calling toString() on it throws NullPointerException.
     */
    private Object errorMessage;
    /**
     * Independent of orderWithLineitems, since no method sets one from the other. Either, both or
     * neither may be set, so a reader must null-check each on its own.
     */
    private Object data;
    /**
     * Holds a reference to one order bean, not a copy, so changes made through the bean returned
     * by the getter show up in this message too.
     */
    private OrderWithLineitemsBean orderWithLineitems;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public OrderWithLineitemsBean getOrderWithLineitems() {
        return orderWithLineitems;
    }

    public void setOrderWithLineitems(OrderWithLineitemsBean orderWithLineitems) {
        this.orderWithLineitems = orderWithLineitems;
    }

    /**
     * Order header plus its line items. It and its nested beans implement Serializable, and it
     * holds the items list directly.
     */
    public static class OrderWithLineitemsBean implements Serializable{
        /**
         * A long, unlike the int ids of the line items and course below. It reads 0 when never
         * set, which can't be told apart from an id of 0.
         */
        private long id;
        private String orderSn; // 订单编号
        /**
         * A primitive int, so an absent value reads 0 rather than null.
         */
        private int userProfileId; // 用户id
        /**
         * The only boxed numeric field on the order. It is null until set, and unboxing it, as in
         * float f = getTotalPrice(), then throws NullPointerException. As a float it keeps about 7
         * significant digits, so 123456.78f is stored as 123456.78125.
         */
        private Float totalPrice; // 应付款
        /**
         * Typed Object while totalPrice is Float, so comparing the two needs an instanceof check
         * and a numeric conversion first.
         */
        private Object payPrice;// 实付款
        private Object rollPrice;
        /**
         * A raw int with no named constants in this class. Since 0 is also its value before any
         * set, a status of 0 and an unset status look the same.
         */
        private int status;
        /**
         * Stored as a bare long with no unit or conversion in this class. It reads 0 until set, as
         * does payTime below.
         */
        private long createTime;
        /**
         * Order-level and typed Object, separate from the StudentBean held on each item. No method
         * copies one into the other, so they can differ.
         */
        private Object studentId;
        private Object oaId;
        private Object agencyId;
        private long payTime;
        private Object nonAgencyId;
        /**
         * Null until setItems is called, so iterate only after a null check. An empty list and
         * null are distinct states here.
         */
        private List<ItemsBean> items;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public int getUserProfileId() {
            return userProfileId;
        }

        public void setUserProfileId(int userProfileId) {
            this.userProfileId = userProfileId;
        }

        public Float getTotalPrice() {
            return totalPrice;
        }

        /**
         * Accepts null, after which unboxing the getter's result throws. A plain float argument is
         * boxed automatically.
         */
        public void setTotalPrice(Float totalPrice) {
            this.totalPrice = totalPrice;
        }

        public Object getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(Object payPrice) {
            this.payPrice = payPrice;
        }

        public Object getRollPrice() {
            return rollPrice;
        }

        public void setRollPrice(Object rollPrice) {
            this.rollPrice = rollPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getStudentId() {
            return studentId;
        }

        public void setStudentId(Object studentId) {
            this.studentId = studentId;
        }

        public Object getOaId() {
            return oaId;
        }

        public void setOaId(Object oaId) {
            this.oaId = oaId;
        }

        public Object getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(Object agencyId) {
            this.agencyId = agencyId;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public Object getNonAgencyId() {
            return nonAgencyId;
        }

        public void setNonAgencyId(Object nonAgencyId) {
            this.nonAgencyId = nonAgencyId;
        }

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * order's items.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list are visible here. Passing null clears the items.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One line item of the order. Its status is an Object while the order's is an int, and its
         * id and orderId are int while the order id is long. In a mixed comparison the int is
         * widened to long, and an int field can't hold a value above 2147483647.
         */
        public static class ItemsBean implements Serializable {

            private int id;
            private int orderId;
            private long courseId;
            /**
             * A primitive double, so sums are inexact in binary: adding 0.1 and 0.2 gives
             * 0.30000000000000004. Round or use BigDecimal before showing or comparing totals
             * built from these values.
             */
            private double price;
            /**
             * An int with no constants defined in this class, reading 0 until set.
             */
            private int changed;
            private long createTime;
            private Object courseHour;
            private Object oaId;
            private Object discount;
            /**
             * Unlike couponsprice, scholarshipprice, specialprice and rollamount, which are Object
             * and read null when absent, this is a double that reads 0.0. Here, absent and zero
             * look the same.
             */
            private double reduceprice;
            private Object couponsprice;
            private Object scholarshipprice;
            private Object specialprice;
            private Object rollamount;
            /**
             * siteId, classroomSiteId, couponsId and chooseSiteNo are all typed Object, unlike the
             * int id and orderId above. Compare them with equals, since == on Object references
             * tests identity only.
             */
            private Object siteId;
            private Object classroomSiteId;
            private Object couponsId;
            private Object chooseSiteNo;
            private Object status;
            /**
             * Nested course record, null until set, so dereferencing getCourse() without a check
             * throws NullPointerException.
             */
            private CourseBean course;
            private Object roomSite;
            /**
             * Nested student record, held by reference and null until set.
             */
            private StudentBean student;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public long getCourseId() {
                return courseId;
            }

            public void setCourseId(long courseId) {
                this.courseId = courseId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getChanged() {
                return changed;
            }

            public void setChanged(int changed) {
                this.changed = changed;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getCourseHour() {
                return courseHour;
            }

            public void setCourseHour(Object courseHour) {
                this.courseHour = courseHour;
            }

            public Object getOaId() {
                return oaId;
            }

            public void setOaId(Object oaId) {
                this.oaId = oaId;
            }

            public Object getDiscount() {
                return discount;
            }

            public void setDiscount(Object discount) {
                this.discount = discount;
            }

            /**
             * Arithmetic with this value and getPrice() is in double: for example, 10.0 minus 9.9
             * gives 0.09999999999999964, so round before display.
             */
            public double getReduceprice() {
                return reduceprice;
            }

            public void setReduceprice(double reduceprice) {
                this.reduceprice = reduceprice;
            }

            public Object getCouponsprice() {
                return couponsprice;
            }

            public void setCouponsprice(Object couponsprice) {
                this.couponsprice = couponsprice;
            }

            public Object getScholarshipprice() {
                return scholarshipprice;
            }

            public void setScholarshipprice(Object scholarshipprice) {
                this.scholarshipprice = scholarshipprice;
            }

            public Object getSpecialprice() {
                return specialprice;
            }

            public void setSpecialprice(Object specialprice) {
                this.specialprice = specialprice;
            }

            public Object getRollamount() {
                return rollamount;
            }

            public void setRollamount(Object rollamount) {
                this.rollamount = rollamount;
            }

            public Object getSiteId() {
                return siteId;
            }

            public void setSiteId(Object siteId) {
                this.siteId = siteId;
            }

            public Object getClassroomSiteId() {
                return classroomSiteId;
            }

            public void setClassroomSiteId(Object classroomSiteId) {
                this.classroomSiteId = classroomSiteId;
            }

            public Object getCouponsId() {
                return couponsId;
            }

            public void setCouponsId(Object couponsId) {
                this.couponsId = couponsId;
            }

            public Object getChooseSiteNo() {
                return chooseSiteNo;
            }

            public void setChooseSiteNo(Object chooseSiteNo) {
                this.chooseSiteNo = chooseSiteNo;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public Object getRoomSite() {
                return roomSite;
            }

            public void setRoomSite(Object roomSite) {
                this.roomSite = roomSite;
            }

            public StudentBean getStudent() {
                return student;
            }

            public void setStudent(StudentBean student) {
                this.student = student;
            }

            /**
             * Course record attached to a line item. Its id, subjectId, agencyId, schoolId and
             * gradeId are primitive ints that read 0 when absent, whereas StudentBean's gradeId
             * and schoolId are Object and read null.
             */
            public static class CourseBean implements Serializable {

                private int id;
                /**
                 * name and courseCode are Strings stored as given, with no trimming or format
                 * check, and null when unset.
                 */
                private String name;
                private String courseCode;
                private int subjectId;
                private int agencyId;
                private int schoolId;
                private int gradeId;
                private Object thumbnail;
                /**
                 * Two independent doubles, both reading 0.0 when never set. No method derives
                 * actualPrice from coursePrice.
                 */
                private double coursePrice;
                private double actualPrice;
                private int type;
                /**
                 * A long with no unit defined in this class. It reads 0 when unset, as does
                 * beginDate below.
                 */
                private long createDate;
                private int status;
                /**
                 * A String, while teacherid below is typed Object. The two are set separately and
                 * can disagree.
                 */
                private String teacher;
                private Object teachingResults;
                private Object briveroRecommend;
                private long beginDate;
                private Object unitPrice;
                private Object courseTimeLength;
                private Object discount;
                private Object expireDate;
                private Object longTermEffective;
                /**
                 * An int code with no constants defined in this class, reading 0 when unset.
                 */
                private int teachingMethod;
                private Object ord;
                private Object nonAgencyId;
                private Object viewTimes;
                private Object teacherid;
                private Object degree;
                private Object enrolling;
                /**
                 * description, objective and arrangement are free Strings stored as given, null
                 * when unset, with no length or content check.
                 */
                private String description;
                private String objective;
                private String arrangement;
                private String gradeName;
                private String schoolName;
                private String subjectName;
                private String agencyName;
                /**
                 * Paired with latitude as doubles that default to 0.0. An unset position therefore
                 * reads 0.0, 0.0 and can't be told from a real point at those coordinates.
                 */
                private double longtitude;
                private double latitude;
                private String schoolAdress;
                /**
                 * Every field from startDate to configure is typed Object, so check each one's
                 * runtime type before casting. Serializing this bean also needs each stored value
                 * to be Serializable, or writing it throws NotSerializableException.
                 */
                private Object startDate;
                private Object giveTime;
                private Object typeName;
                private Object classId;
                private Object distance;
                private Object shareNum;
                private Object popularity;
                private Object favriteNum;
                private Object recommendStatus;
                private Object overseer;
                private Object students;
                private Object configure;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCourseCode() {
                    return courseCode;
                }

                public void setCourseCode(String courseCode) {
                    this.courseCode = courseCode;
                }

                public int getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(int subjectId) {
                    this.subjectId = subjectId;
                }

                public int getAgencyId() {
                    return agencyId;
                }

                public void setAgencyId(int agencyId) {
                    this.agencyId = agencyId;
                }

                public int getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(int schoolId) {
                    this.schoolId = schoolId;
                }

                public int getGradeId() {
                    return gradeId;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public Object getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(Object thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public double getCoursePrice() {
                    return coursePrice;
                }

                public void setCoursePrice(double coursePrice) {
                    this.coursePrice = coursePrice;
                }

                public double getActualPrice() {
                    return actualPrice;
                }

                public void setActualPrice(double actualPrice) {
                    this.actualPrice = actualPrice;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getTeacher() {
                    return teacher;
                }

                public void setTeacher(String teacher) {
                    this.teacher = teacher;
                }

                public Object getTeachingResults() {
                    return teachingResults;
                }

                public void setTeachingResults(Object teachingResults) {
                    this.teachingResults = teachingResults;
                }

                public Object getBriveroRecommend() {
                    return briveroRecommend;
                }

                public void setBriveroRecommend(Object briveroRecommend) {
                    this.briveroRecommend = briveroRecommend;
                }

                public long getBeginDate() {
                    return beginDate;
                }

                public void setBeginDate(long beginDate) {
                    this.beginDate = beginDate;
                }

                public Object getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(Object unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public Object getCourseTimeLength() {
                    return courseTimeLength;
                }

                public void setCourseTimeLength(Object courseTimeLength) {
                    this.courseTimeLength = courseTimeLength;
                }

                public Object getDiscount() {
                    return discount;
                }

                public void setDiscount(Object discount) {
                    this.discount = discount;
                }

                public Object getExpireDate() {
                    return expireDate;
                }

                public void setExpireDate(Object expireDate) {
                    this.expireDate = expireDate;
                }

                public Object getLongTermEffective() {
                    return longTermEffective;
                }

                public void setLongTermEffective(Object longTermEffective) {
                    this.longTermEffective = longTermEffective;
                }

                public int getTeachingMethod() {
                    return teachingMethod;
                }

                public void setTeachingMethod(int teachingMethod) {
                    this.teachingMethod = teachingMethod;
                }

                public Object getOrd() {
                    return ord;
                }

                public void setOrd(Object ord) {
                    this.ord = ord;
                }

                public Object getNonAgencyId() {
                    return nonAgencyId;
                }

                public void setNonAgencyId(Object nonAgencyId) {
                    this.nonAgencyId = nonAgencyId;
                }

                public Object getViewTimes() {
                    return viewTimes;
                }

                public void setViewTimes(Object viewTimes) {
                    this.viewTimes = viewTimes;
                }

                public Object getTeacherid() {
                    return teacherid;
                }

                public void setTeacherid(Object teacherid) {
                    this.teacherid = teacherid;
                }

                public Object getDegree() {
                    return degree;
                }

                public void setDegree(Object degree) {
                    this.degree = degree;
                }

                public Object getEnrolling() {
                    return enrolling;
                }

                public void setEnrolling(Object enrolling) {
                    this.enrolling = enrolling;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getObjective() {
                    return objective;
                }

                public void setObjective(String objective) {
                    this.objective = objective;
                }

                public String getArrangement() {
                    return arrangement;
                }

                public void setArrangement(String arrangement) {
                    this.arrangement = arrangement;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public String getSchoolName() {
                    return schoolName;
                }

                public void setSchoolName(String schoolName) {
                    this.schoolName = schoolName;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public String getAgencyName() {
                    return agencyName;
                }

                public void setAgencyName(String agencyName) {
                    this.agencyName = agencyName;
                }

                public double getLongtitude() {
                    return longtitude;
                }

                public void setLongtitude(double longtitude) {
                    this.longtitude = longtitude;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public String getSchoolAdress() {
                    return schoolAdress;
                }

                public void setSchoolAdress(String schoolAdress) {
                    this.schoolAdress = schoolAdress;
                }

                public Object getStartDate() {
                    return startDate;
                }

                public void setStartDate(Object startDate) {
                    this.startDate = startDate;
                }

                public Object getGiveTime() {
                    return giveTime;
                }

                public void setGiveTime(Object giveTime) {
                    this.giveTime = giveTime;
                }

                public Object getTypeName() {
                    return typeName;
                }

                public void setTypeName(Object typeName) {
                    this.typeName = typeName;
                }

                public Object getClassId() {
                    return classId;
                }

                public void setClassId(Object classId) {
                    this.classId = classId;
                }

                public Object getDistance() {
                    return distance;
                }

                public void setDistance(Object distance) {
                    this.distance = distance;
                }

                public Object getShareNum() {
                    return shareNum;
                }

                public void setShareNum(Object shareNum) {
                    this.shareNum = shareNum;
                }

                public Object getPopularity() {
                    return popularity;
                }

                public void setPopularity(Object popularity) {
                    this.popularity = popularity;
                }

                public Object getFavriteNum() {
                    return favriteNum;
                }

                public void setFavriteNum(Object favriteNum) {
                    this.favriteNum = favriteNum;
                }

                public Object getRecommendStatus() {
                    return recommendStatus;
                }

                public void setRecommendStatus(Object recommendStatus) {
                    this.recommendStatus = recommendStatus;
                }

                public Object getOverseer() {
                    return overseer;
                }

                public void setOverseer(Object overseer) {
                    this.overseer = overseer;
                }

                public Object getStudents() {
                    return students;
                }

                public void setStudents(Object students) {
                    this.students = students;
                }

                public Object getConfigure() {
                    return configure;
                }

                public void setConfigure(Object configure) {
                    this.configure = configure;
                }
            }

            /**
             * Student record attached to a line item. Only id and gender are primitive ints. name,
             * xuedouId and nickName are Strings and the rest are Object, so those read null when
             * absent.
             */
            public static class StudentBean implements Serializable {

                private int id;
                /**
                 * name and nickName are separate Strings, and neither is filled from the other, so
                 * either may be null while the other is set.
                 */
                private String name;
                /**
                 * A String id, unlike the int id above, so leading zeros and non-digit characters
                 * are kept exactly as stored.
                 */
                private String xuedouId;
                private String nickName;
                private Object address;
                private Object photoPath;
                /**
                 * Typed Object, so a number or a string can be stored here alike. String.valueOf
                 * turns it into text, giving "null" for an unset value.
                 */
                private Object mobilePhone;
                private Object birthday;
                /**
                 * Reads 0 when never set, and no constants in this class map its values.
                 */
                private int gender;
                private Object source;
                private Object gradeId;
                private Object schoolId;
                /**
                 * Typed Object, so any date form may be stored. Check its runtime type before use.
                 */
                private Object regdate;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getXuedouId() {
                    return xuedouId;
                }

                public void setXuedouId(String xuedouId) {
                    this.xuedouId = xuedouId;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public Object getAddress() {
                    return address;
                }

                public void setAddress(Object address) {
                    this.address = address;
                }

                public Object getPhotoPath() {
                    return photoPath;
                }

                public void setPhotoPath(Object photoPath) {
                    this.photoPath = photoPath;
                }

                public Object getMobilePhone() {
                    return mobilePhone;
                }

                public void setMobilePhone(Object mobilePhone) {
                    this.mobilePhone = mobilePhone;
                }

                public Object getBirthday() {
                    return birthday;
                }

                public void setBirthday(Object birthday) {
                    this.birthday = birthday;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public Object getSource() {
                    return source;
                }

                public void setSource(Object source) {
                    this.source = source;
                }

                public Object getGradeId() {
                    return gradeId;
                }

                public void setGradeId(Object gradeId) {
                    this.gradeId = gradeId;
                }

                public Object getSchoolId() {
                    return schoolId;
                }

                public void setSchoolId(Object schoolId) {
                    this.schoolId = schoolId;
                }

                public Object getRegdate() {
                    return regdate;
                }

                /**
                 * Like every setter in these beans, it assigns the value as given, accepting null.
                 */
                public void setRegdate(Object regdate) {
                    this.regdate = regdate;
                }
            }
        }
    }
}
