/*
 * Holds a list of favorite entries as a tree of plain mutable objects, alongside result, data and
 * error strings kept on the outer object. Each FavoriteListEntity can link to nested objects for a
 * course, a course with extra info (which itself holds a ConfigureEntity), a school and a user
 * profile. Every nested class is a non-static inner class, so an instance can only be made through
 * an instance of its enclosing class, and it keeps a reference to that instance. No method
 * computes, validates or copies anything. Each setter stores its argument as given and each getter
 * returns the stored value, so unset object and String fields read as null and unset numeric
 * fields read as zero.
 */
package com.brivero.app.newui.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The root of the tree. Nothing here links result, errorCode, errorMessage and data to each other,
 * so any mix of them can be stored at once, and callers have to check whichever combination they
 * rely on.
 */
public class FavoriteListMessageLS {
    /**
     * A raw String kept apart from favoriteList. Neither is ever derived from the other here, so
     * setting one leaves the other unchanged.
     */
    private String data;
    /**
     * Stays null until setFavoriteList is called. An empty list and a missing list are therefore
     * different states that readers must tell apart.
     */
    private List<FavoriteListEntity> favoriteList;
    private String errorMessage;
    private String errorCode;
    /**
     * Unset, this reads as null, so calling result.equals(...) on it throws NullPointerException;
     * comparing with the constant on the left, as in "x".equals(getResult()), avoids that.
     */
    private String result;

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show
     * through getFavoriteList. Nothing checks for null or duplicate elements, so the same entry
     * object may appear twice.
     */
    public void setFavoriteList(List<FavoriteListEntity> favoriteList) {
        this.favoriteList = favoriteList;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    /**
     * Returns the stored reference, which may be null. Looping over it without a null check throws
     * NullPointerException when no list was ever set.
     */
    public List<FavoriteListEntity> getFavoriteList() {
        return favoriteList;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The code is a String, so values with leading zeros or letters, such as "007", are returned
     * exactly as set and are not normalised to a number.
     */
    public String getErrorCode() {
        return errorCode;
    }
    /**
     * A non-static inner class, so it must be built from a message, as in msg.new
     * FavoriteListEntity(), and it keeps that message reachable for as long as the entry lives.
     * equals and hashCode are not overridden, so two entries with the same ids still compare
     * unequal and both survive in a HashSet.
     */
    public class FavoriteListEntity {
        /**
         * itemId and id are separate ints that default to 0. Nothing here ties itemId to the id of
         * any nested course, school or profile, so keeping them consistent is up to whoever fills
         * the object.
         */
        private int itemId;
        /**
         * Each of the four nested object fields starts as null and is set on its own, so an entry
         * may carry any subset of them. A chained read such as getCourses().getName() throws
         * NullPointerException when that part was never set.
         */
        private CoursesEntity courses;
        private CourseWithOtherInfoEntity courseWithOtherInfo;
        private AgencySchoolsEntity agencySchools;
        /**
         * Unlike the course and school fields beside them, activities and activityWithAgency are
         * plain Strings rather than nested objects, so any structure inside them is left for the
         * caller to interpret.
         */
        private String activities;
        private String activityWithAgency;
        /**
         * Stored as an int, while UserProfileWithOtherEntity keeps its id as a String, so matching
         * the two needs a conversion: String.valueOf(12) gives "12" to compare with the profile
         * id.
         */
        private int userProfileId;
        private int id;
        private UserProfileWithOtherEntity userProfileWithOther;
        /**
         * A plain int with no range check. An entry whose type was never set reads as 0, which
         * cannot be told apart from an explicit 0.
         */
        private int type;
        /**
         * Dates in this tree are stored as unparsed Strings, so no format is enforced. Any
         * ordering or range check must parse them first, because text order and time order only
         * agree when every value uses the same zero-padded layout.
         */
        private String createDate;

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setCourses(CoursesEntity courses) {
            this.courses = courses;
        }

        public void setCourseWithOtherInfo(CourseWithOtherInfoEntity courseWithOtherInfo) {
            this.courseWithOtherInfo = courseWithOtherInfo;
        }

        public void setAgencySchools(AgencySchoolsEntity agencySchools) {
            this.agencySchools = agencySchools;
        }

        public void setActivities(String activities) {
            this.activities = activities;
        }

        public void setActivityWithAgency(String activityWithAgency) {
            this.activityWithAgency = activityWithAgency;
        }

        public void setUserProfileId(int userProfileId) {
            this.userProfileId = userProfileId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserProfileWithOther(UserProfileWithOtherEntity userProfileWithOther) {
            this.userProfileWithOther = userProfileWithOther;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getItemId() {
            return itemId;
        }

        /**
         * Returns the live nested object, not a copy, so setting fields on the returned course
         * changes this entry as well.
         */
        public CoursesEntity getCourses() {
            return courses;
        }

        public CourseWithOtherInfoEntity getCourseWithOtherInfo() {
            return courseWithOtherInfo;
        }

        public AgencySchoolsEntity getAgencySchools() {
            return agencySchools;
        }

        public String getActivities() {
            return activities;
        }

        public String getActivityWithAgency() {
            return activityWithAgency;
        }

        public int getUserProfileId() {
            return userProfileId;
        }

        public int getId() {
            return id;
        }

        public UserProfileWithOtherEntity getUserProfileWithOther() {
            return userProfileWithOther;
        }

        public int getType() {
            return type;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * An inner class of FavoriteListEntity, so it needs an entry first, as in entry.new
         * CoursesEntity(). It is a flatter course record than CourseWithOtherInfoEntity, and
         * several fields with the same name use a different type in each class.
         */
        public class CoursesEntity {
            private String nonAgencyId;
            /**
             * Prices are binary doubles, so exact decimal sums are not kept: 0.1 + 0.2 evaluates
             * to 0.30000000000000004. Totals built from these fields may need rounding before they
             * are displayed or tested for equality.
             */
            private double actualPrice;
            private String courseCode;
            /**
             * discount is a String while actualPrice and coursePrice are doubles. No code here
             * computes actualPrice from coursePrice and discount, so the three can disagree.
             */
            private String discount;
            private String description;
            /**
             * agencyId is an int here but a String in AgencySchoolsEntity, so matching a course to
             * a school needs a conversion on one side. Integer.parseInt("7") gives 7, but it
             * throws NumberFormatException on empty or non-numeric text.
             */
            private int agencyId;
            private int type;
            private int subjectId;
            private String objective;
            private String arrangement;
            private String teacher;
            /**
             * courseTimeLength, teacherid, degree and enrolling are Strings here but ints in
             * CourseWithOtherInfoEntity. Copying a value from this class to that one needs
             * Integer.parseInt, which fails on empty or non-numeric text.
             */
            private String courseTimeLength;
            private String teacherid;
            private double coursePrice;
            private int schoolId;
            private String teachingResults;
            private String expireDate;
            /**
             * The course id is a long here but an int in CourseWithOtherInfoEntity. Moving it
             * across needs a cast that drops the high bits: (int) 2147483648L becomes -2147483648.
             */
            private long id;
            private String createDate;
            /**
             * unitPrice and viewTimes are Strings even though they sit beside numeric fields, so
             * sorting them as stored is lexical, and "10" orders before "9".
             */
            private String unitPrice;
            private String ord;
            private int gradeId;
            private String thumbnail;
            private String degree;
            private String teachingMethod;
            private String enrolling;
            private String beginDate;
            private String name;
            private String longTermEffective;
            private String viewTimes;
            /**
             * Defaults to 0 when never set. No constants or checks limit which ints it may hold.
             */
            private int status;
            private String briveroRecommend;

            public void setNonAgencyId(String nonAgencyId) {
                this.nonAgencyId = nonAgencyId;
            }

            public void setActualPrice(double actualPrice) {
                this.actualPrice = actualPrice;
            }

            public void setCourseCode(String courseCode) {
                this.courseCode = courseCode;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setAgencyId(int agencyId) {
                this.agencyId = agencyId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public void setObjective(String objective) {
                this.objective = objective;
            }

            public void setArrangement(String arrangement) {
                this.arrangement = arrangement;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public void setCourseTimeLength(String courseTimeLength) {
                this.courseTimeLength = courseTimeLength;
            }

            public void setTeacherid(String teacherid) {
                this.teacherid = teacherid;
            }

            public void setCoursePrice(double coursePrice) {
                this.coursePrice = coursePrice;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public void setTeachingResults(String teachingResults) {
                this.teachingResults = teachingResults;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            /**
             * Accepts any long, including 0 and negative values. Nothing here rejects an unset or
             * invalid id.
             */
            public void setId(long id) {
                this.id = id;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setOrd(String ord) {
                this.ord = ord;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public void setTeachingMethod(String teachingMethod) {
                this.teachingMethod = teachingMethod;
            }

            public void setEnrolling(String enrolling) {
                this.enrolling = enrolling;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLongTermEffective(String longTermEffective) {
                this.longTermEffective = longTermEffective;
            }

            public void setViewTimes(String viewTimes) {
                this.viewTimes = viewTimes;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setBriveroRecommend(String briveroRecommend) {
                this.briveroRecommend = briveroRecommend;
            }

            public String getNonAgencyId() {
                return nonAgencyId;
            }

            /**
             * Returns 0.0 when no price was ever set, which looks the same as an explicit price of
             * 0.0.
             */
            public double getActualPrice() {
                return actualPrice;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public String getDiscount() {
                return discount;
            }

            public String getDescription() {
                return description;
            }

            public int getAgencyId() {
                return agencyId;
            }

            public int getType() {
                return type;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getObjective() {
                return objective;
            }

            public String getArrangement() {
                return arrangement;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getCourseTimeLength() {
                return courseTimeLength;
            }

            public String getTeacherid() {
                return teacherid;
            }

            public double getCoursePrice() {
                return coursePrice;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public String getTeachingResults() {
                return teachingResults;
            }

            public String getExpireDate() {
                return expireDate;
            }

            /**
             * Returns a long, so code that reads ids from both course classes into one variable
             * must widen the int id of CourseWithOtherInfoEntity to long, not narrow this one.
             */
            public long getId() {
                return id;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getOrd() {
                return ord;
            }

            public int getGradeId() {
                return gradeId;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getDegree() {
                return degree;
            }

            public String getTeachingMethod() {
                return teachingMethod;
            }

            public String getEnrolling() {
                return enrolling;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getName() {
                return name;
            }

            public String getLongTermEffective() {
                return longTermEffective;
            }

            public String getViewTimes() {
                return viewTimes;
            }

            public int getStatus() {
                return status;
            }

            public String getBriveroRecommend() {
                return briveroRecommend;
            }
        }

        /**
         * A richer course record that adds location, names, counters and a ConfigureEntity. It is
         * built as entry.new CourseWithOtherInfoEntity(), and its settings object then needs
         * info.new ConfigureEntity(), so a full chain from the message down takes three qualified
         * new expressions after msg.
         */
        public class CourseWithOtherInfoEntity {
            private String nonAgencyId;
            private String discount;
            private int agencyId;
            private int type;
            /**
             * shareNum, favriteNum and popularity are plain int counters. They start at 0, and
             * nothing here increments, bounds or checks them against overflow.
             */
            private int shareNum;
            private int subjectId;
            private String objective;
            private String arrangement;
            private int courseTimeLength;
            private int teacherid;
            private String teachingResults;
            /**
             * An int here against a long in CoursesEntity. The two course records for one entry
             * are never compared or kept in sync by this code.
             */
            private int id;
            private String unitPrice;
            private String thumbnail;
            private int degree;
            private int enrolling;
            /**
             * schoolAdress and schoolName overlap with what an AgencySchoolsEntity on the same
             * entry can hold, but nothing copies between them, so the two places can carry
             * different values.
             */
            private String schoolAdress;
            private String name;
            private String viewTimes;
            private String startDate;
            /**
             * recommendStatus is an int while the recommendation field further down is a String.
             * The two are set independently, and neither is derived from the other.
             */
            private int recommendStatus;
            private int status;
            private String briveroRecommend;
            private int favriteNum;
            /**
             * distance is a String and is not computed from latitude and longtitude anywhere in
             * this class, so it reflects only what was last set.
             */
            private String distance;
            private String overseer;
            private double actualPrice;
            private String courseCode;
            /**
             * Coordinates use BigDecimal, which keeps the exact decimal digits given, unlike the
             * double prices. Compare them with compareTo, because equals also checks scale and
             * treats 1.50 and 1.5 as different.
             */
            private BigDecimal latitude;
            private BigDecimal longtitude;
            private String typeName;
            private String description;
            /**
             * students and classId are Strings with no parsing, so any count or list they describe
             * has to be decoded by the caller.
             */
            private String students;
            private String classId;
            private String teacher;
            private double coursePrice;
            private int schoolId;
            private int popularity;
            private String expireDate;
            private String schoolName;
            private String createDate;
            private String subjectName;
            private String ord;
            private String gradeName;
            private int gradeId;
            private String giveTime;
            private String teachingMethod;
            /**
             * Null until setConfigure is called. Reading getConfigure().getAllowSeat() on an entry
             * that never received one throws NullPointerException.
             */
            private ConfigureEntity configure;
            private String agencyName;
            private String beginDate;
            private String longTermEffective;

            public void setNonAgencyId(String nonAgencyId) {
                this.nonAgencyId = nonAgencyId;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setAgencyId(int agencyId) {
                this.agencyId = agencyId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public void setObjective(String objective) {
                this.objective = objective;
            }

            public void setArrangement(String arrangement) {
                this.arrangement = arrangement;
            }

            /**
             * Takes an int here, while CoursesEntity.setCourseTimeLength takes a String, so the
             * same length of 45 has to be passed as "45" there.
             */
            public void setCourseTimeLength(int courseTimeLength) {
                this.courseTimeLength = courseTimeLength;
            }

            public void setTeacherid(int teacherid) {
                this.teacherid = teacherid;
            }

            public void setTeachingResults(String teachingResults) {
                this.teachingResults = teachingResults;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setDegree(int degree) {
                this.degree = degree;
            }

            public void setEnrolling(int enrolling) {
                this.enrolling = enrolling;
            }

            public void setSchoolAdress(String schoolAdress) {
                this.schoolAdress = schoolAdress;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setViewTimes(String viewTimes) {
                this.viewTimes = viewTimes;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setRecommendStatus(int recommendStatus) {
                this.recommendStatus = recommendStatus;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setBriveroRecommend(String briveroRecommend) {
                this.briveroRecommend = briveroRecommend;
            }

            public void setFavriteNum(int favriteNum) {
                this.favriteNum = favriteNum;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setOverseer(String overseer) {
                this.overseer = overseer;
            }

            public void setActualPrice(double actualPrice) {
                this.actualPrice = actualPrice;
            }

            public void setCourseCode(String courseCode) {
                this.courseCode = courseCode;
            }

            /**
             * Keeps the caller's reference. BigDecimal is immutable, so sharing it cannot change
             * the stored coordinate later.
             */
            public void setLatitude(BigDecimal latitude) {
                this.latitude = latitude;
            }

            public void setLongtitude(BigDecimal longtitude) {
                this.longtitude = longtitude;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setStudents(String students) {
                this.students = students;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public void setCoursePrice(double coursePrice) {
                this.coursePrice = coursePrice;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public void setExpireDate(String expireDate) {
                this.expireDate = expireDate;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setOrd(String ord) {
                this.ord = ord;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public void setGiveTime(String giveTime) {
                this.giveTime = giveTime;
            }

            public void setTeachingMethod(String teachingMethod) {
                this.teachingMethod = teachingMethod;
            }

            public void setConfigure(ConfigureEntity configure) {
                this.configure = configure;
            }

            public void setAgencyName(String agencyName) {
                this.agencyName = agencyName;
            }

            public void setBeginDate(String beginDate) {
                this.beginDate = beginDate;
            }

            public void setLongTermEffective(String longTermEffective) {
                this.longTermEffective = longTermEffective;
            }

            public String getNonAgencyId() {
                return nonAgencyId;
            }

            public String getDiscount() {
                return discount;
            }

            public int getAgencyId() {
                return agencyId;
            }

            public int getType() {
                return type;
            }

            public int getShareNum() {
                return shareNum;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getObjective() {
                return objective;
            }

            public String getArrangement() {
                return arrangement;
            }

            public int getCourseTimeLength() {
                return courseTimeLength;
            }

            public int getTeacherid() {
                return teacherid;
            }

            public String getTeachingResults() {
                return teachingResults;
            }

            public int getId() {
                return id;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public int getDegree() {
                return degree;
            }

            public int getEnrolling() {
                return enrolling;
            }

            public String getSchoolAdress() {
                return schoolAdress;
            }

            public String getName() {
                return name;
            }

            public String getViewTimes() {
                return viewTimes;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getRecommendStatus() {
                return recommendStatus;
            }

            public int getStatus() {
                return status;
            }

            public String getBriveroRecommend() {
                return briveroRecommend;
            }

            public int getFavriteNum() {
                return favriteNum;
            }

            public String getDistance() {
                return distance;
            }

            public String getOverseer() {
                return overseer;
            }

            public double getActualPrice() {
                return actualPrice;
            }

            public String getCourseCode() {
                return courseCode;
            }

            /**
             * May return null when unset, so arithmetic such as getLatitude().subtract(other)
             * needs a null check first.
             */
            public BigDecimal getLatitude() {
                return latitude;
            }

            public BigDecimal getLongtitude() {
                return longtitude;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getDescription() {
                return description;
            }

            public String getStudents() {
                return students;
            }

            public String getClassId() {
                return classId;
            }

            public String getTeacher() {
                return teacher;
            }

            public double getCoursePrice() {
                return coursePrice;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public int getPopularity() {
                return popularity;
            }

            public String getExpireDate() {
                return expireDate;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getOrd() {
                return ord;
            }

            public String getGradeName() {
                return gradeName;
            }

            public int getGradeId() {
                return gradeId;
            }

            public String getGiveTime() {
                return giveTime;
            }

            public String getTeachingMethod() {
                return teachingMethod;
            }

            public ConfigureEntity getConfigure() {
                return configure;
            }

            public String getAgencyName() {
                return agencyName;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getLongTermEffective() {
                return longTermEffective;
            }

            /**
             * An inner class of CourseWithOtherInfoEntity, so every instance keeps its enclosing
             * course info reachable. The allow fields are ints rather than booleans; unset ones
             * read as 0, and nothing here limits them to 0 or 1.
             */
            public class ConfigureEntity {
                private int allowWrong;
                private int allowHeavy;
                private int allowSeat;
                private int allowCheckWork;
                private int allowSyllabus;
                private int allowMessageBox;
                /**
                 * auditTeacherid is a String while teacherid in the enclosing course info is an
                 * int, so comparing them needs a conversion: String.valueOf(5) gives "5".
                 */
                private String auditTeacherid;
                private String remark;
                private int id;
                /**
                 * courseId is an int that nothing here compares with the id of the enclosing
                 * CourseWithOtherInfoEntity, so the two can disagree. auditDate below is stored as
                 * unparsed text like the other dates.
                 */
                private int courseId;
                private String auditDate;

                public void setAllowWrong(int allowWrong) {
                    this.allowWrong = allowWrong;
                }

                public void setAllowHeavy(int allowHeavy) {
                    this.allowHeavy = allowHeavy;
                }

                public void setAllowSeat(int allowSeat) {
                    this.allowSeat = allowSeat;
                }

                public void setAllowCheckWork(int allowCheckWork) {
                    this.allowCheckWork = allowCheckWork;
                }

                public void setAllowSyllabus(int allowSyllabus) {
                    this.allowSyllabus = allowSyllabus;
                }

                public void setAllowMessageBox(int allowMessageBox) {
                    this.allowMessageBox = allowMessageBox;
                }

                public void setAuditTeacherid(String auditTeacherid) {
                    this.auditTeacherid = auditTeacherid;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public void setAuditDate(String auditDate) {
                    this.auditDate = auditDate;
                }

                public int getAllowWrong() {
                    return allowWrong;
                }

                public int getAllowHeavy() {
                    return allowHeavy;
                }

                public int getAllowSeat() {
                    return allowSeat;
                }

                public int getAllowCheckWork() {
                    return allowCheckWork;
                }

                public int getAllowSyllabus() {
                    return allowSyllabus;
                }

                public int getAllowMessageBox() {
                    return allowMessageBox;
                }

                public String getAuditTeacherid() {
                    return auditTeacherid;
                }

                public String getRemark() {
                    return remark;
                }

                public int getId() {
                    return id;
                }

                public int getCourseId() {
                    return courseId;
                }

                public String getAuditDate() {
                    return auditDate;
                }
            }
        }

        /**
         * An inner class of FavoriteListEntity, built as entry.new AgencySchoolsEntity(). Every id
         * here is a String, including its own id, agencyId and the area and town ids, unlike the
         * int and long ids in the course classes.
         */
        public class AgencySchoolsEntity {
            private String nonAgencyId;
            /**
             * Like the course info coordinates, these are BigDecimal and can be null when unset.
             * They are not checked against any valid latitude or longitude range.
             */
            private BigDecimal latitude;
            private BigDecimal longtitude;
            private String description;
            private String agencyId;
            private String sysAreaId;
            private String address;
            private String name;
            private String logo;
            private String sysTownId;
            private String id;
            private String oaId;
            /**
             * The only numeric field in this class; it reads as 0 when never set.
             */
            private int status;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setNonAgencyId(String nonAgencyId) {
                this.nonAgencyId = nonAgencyId;
            }

            public void setLatitude(BigDecimal latitude) {
                this.latitude = latitude;
            }

            public void setLongtitude(BigDecimal longtitude) {
                this.longtitude = longtitude;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setAgencyId(String agencyId) {
                this.agencyId = agencyId;
            }

            public void setSysAreaId(String sysAreaId) {
                this.sysAreaId = sysAreaId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSysTownId(String sysTownId) {
                this.sysTownId = sysTownId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOaId(String oaId) {
                this.oaId = oaId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAddress() {
                return address;
            }

            public String getNonAgencyId() {
                return nonAgencyId;
            }

            public BigDecimal getLatitude() {
                return latitude;
            }

            public BigDecimal getLongtitude() {
                return longtitude;
            }

            public String getDescription() {
                return description;
            }

            public String getAgencyId() {
                return agencyId;
            }

            public String getSysAreaId() {
                return sysAreaId;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getSysTownId() {
                return sysTownId;
            }

            /**
             * Returns a String, so ordering schools by this id is lexical unless the caller parses
             * it.
             */
            public String getId() {
                return id;
            }

            public String getOaId() {
                return oaId;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Every field of this inner class is a String, including ids, dates and phone numbers, so
         * nothing is parsed or checked when it is set. For example, a gradeId of "3" has to be
         * parsed before it can be compared with the int gradeId of a course.
         */
        public class UserProfileWithOtherEntity {
            private String birthday;
            /**
             * Stored as a String, whereas CoursesEntity and CourseWithOtherInfoEntity keep gradeId
             * as an int, so Integer.parseInt("3") == 3 is the kind of conversion a join between
             * them needs.
             */
            private String gradeId;
            private String address;
            private String gender;
            private String photoPath;
            private String nickName;
            private String xuedouId;
            private String source;
            /**
             * Phone numbers stay Strings, which keeps leading zeros and a leading "+" that a
             * numeric type would lose.
             */
            private String parentPhone;
            /**
             * birthday and birthdayFormat are stored separately. Neither is derived from the other
             * here, so updating one leaves the other as it was.
             */
            private String birthdayFormat;
            private String isAuthent;
            private String sysStudentGrade;
            private String mobilePhone;
            /**
             * sysSchoolWithOther and sysStudentGrade are plain Strings, not nested objects, so any
             * structure they carry is left to the caller to decode.
             */
            private String sysSchoolWithOther;
            private String schoolId;
            private String name;
            private String regdate;
            private String id;
            private String labelName;

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setXuedouId(String xuedouId) {
                this.xuedouId = xuedouId;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setParentPhone(String parentPhone) {
                this.parentPhone = parentPhone;
            }

            public void setBirthdayFormat(String birthdayFormat) {
                this.birthdayFormat = birthdayFormat;
            }

            /**
             * Takes a String, so the flag is stored as text, and any true or false reading of it
             * is left to the caller.
             */
            public void setIsAuthent(String isAuthent) {
                this.isAuthent = isAuthent;
            }

            public void setSysStudentGrade(String sysStudentGrade) {
                this.sysStudentGrade = sysStudentGrade;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public void setSysSchoolWithOther(String sysSchoolWithOther) {
                this.sysSchoolWithOther = sysSchoolWithOther;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getGradeId() {
                return gradeId;
            }

            public String getAddress() {
                return address;
            }

            public String getGender() {
                return gender;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public String getNickName() {
                return nickName;
            }

            public String getXuedouId() {
                return xuedouId;
            }

            public String getSource() {
                return source;
            }

            public String getParentPhone() {
                return parentPhone;
            }

            public String getBirthdayFormat() {
                return birthdayFormat;
            }

            public String getIsAuthent() {
                return isAuthent;
            }

            public String getSysStudentGrade() {
                return sysStudentGrade;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getSysSchoolWithOther() {
                return sysSchoolWithOther;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getName() {
                return name;
            }

            public String getRegdate() {
                return regdate;
            }

            /**
             * Returns a String id, unlike FavoriteListEntity.getUserProfileId, which returns an
             * int, so code that matches a profile to its entry has to convert one side.
             */
            public String getId() {
                return id;
            }

            public String getLabelName() {
                return labelName;
            }
        }
    }
}
