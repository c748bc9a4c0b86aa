/*
 * Holds the outcome of a course-list query as a mutable bean. The top level has the result,
 * allSize, data, errorMessage and errorCode fields and a list of CourseListEntity rows; each row
 * may carry an OverseerEntity, which may hold an IntroduceEntity, and a ConfigureEntity. Every
 * class here has only the implicit no-argument constructor, so instances start with null
 * references and zero numbers, and the shown code assigns fields only through setters. Nothing
 * validates, converts or cross-checks the values, and getters hand back the stored references
 * unchanged. No class declares equals, hashCode or toString, so two instances compare equal only
 * when they are the same object.
 */
package com.elvovo.edu.ucenter.common.messages.course;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 根据筛选条件，得到全部的课程列表.
 *
 */
public class ListCourseMessage implements Serializable {
    /**
     * Nothing in this class ties result to errorCode or errorMessage; each keeps whatever its
     * setter last received, or null if it was never set. No serialVersionUID is declared, so Java
     * serialization derives one from the class shape, and adding or removing a field changes it.
     */
    private String result;
    /**
     * Defaults to 0 and is set independently of courseList. For example, setAllSize(120) followed
     * by setCourseList with 10 entities leaves getAllSize() at 120 and the list at 10, since
     * neither setter reads the other field.
     */
    private int allSize;
    /**
     * A plain string kept alongside courseList; the class neither parses it into entities nor
     * builds it from them.
     */
    private String data;
    private String errorMessage;
    private String errorCode;
    /**
     * The List interface does not extend Serializable, so for this message to pass Java
     * serialization the runtime list object must itself be Serializable, and so must every element
     * in it.
     */
    private List<CourseListEntity> courseList;

    public void setResult(String result) {
        this.result = result;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Stores the caller's list reference, not a copy, so adding to that list after this call also
     * adds to the message. Passing null makes getCourseList return null.
     */
    public void setCourseList(List<CourseListEntity> courseList) {
        this.courseList = courseList;
    }

    public String getResult() {
        return result;
    }

    public int getAllSize() {
        return allSize;
    }

    public String getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * May return null when setCourseList was never called or was given null; no empty-list default
     * is substituted, so callers iterating it should check first.
     */
    public List<CourseListEntity> getCourseList() {
        return courseList;
    }

    /**
     * Java serialization of an entity succeeds only while overseer and configure are null, because
     * their classes do not implement Serializable and would raise NotSerializableException.
     */
    public static class CourseListEntity implements Serializable {
        /**
         * Like every int field in this class, defaults to 0 when never set, so getNonAgencyId
         * cannot tell a missing value from a stored 0. Each entity starts in that state because
         * only the implicit no-argument constructor exists.
         */
        private int nonAgencyId;
        /**
         * Kept as text; any string, numeric or not, is stored unchecked, and no arithmetic is done
         * on it here.
         */
        private String discount;
        /**
         * A String, unlike the int nonAgencyId, schoolId and subjectId, so null and empty text are
         * both possible and remain distinct values.
         */
        private String agencyId;
        private int type;
        private int shareNum;
        private int subjectId;
        private String objective;
        private String arrangement;
        private int courseTimeLength;
        private int teacherid;
        private String teachingResults;
        /**
         * The only long among this entity's fields; the other ids here are int.
         * ConfigureEntity.courseId is an int, so an id above 2,147,483,647 fits here but not
         * there.
         */
        private long id;
        /**
         * A String, while actualPrice and coursePrice are int; the class keeps the three
         * independent and computes none of them from another.
         */
        private String unitPrice;
        private String thumbnail;
        private int degree;
        private int enrolling;
        private String schoolAdress;
        private String name;
        private String viewTimes;
        private String startDate;
        /**
         * Any int is accepted, as for status and type; the class defines no constants or range
         * checks for these values.
         */
        private int recommendStatus;
        private int status;
        private String briveroRecommend;
        /**
         * A plain int with no lower-bound check, like shareNum, popularity and enrolling; a
         * negative value passed to the setter is stored as is.
         */
        private int favriteNum;
        /**
         * Text, not a number; it is not computed from latitude and longtitude anywhere in this
         * class.
         */
        private String distance;
        /**
         * Null by default; getOverseer returns null rather than an empty OverseerEntity when none
         * was set, so a chained call such as getOverseer().getName() needs a null check first.
         */
        private OverseerEntity overseer;
        private int actualPrice;
        private String courseCode;
        /**
         * BigDecimal instances are immutable, so keeping the caller's reference cannot let later
         * changes alter this field; null means it was never set.
         */
        private BigDecimal latitude;
        /**
         * Set and read separately from latitude; nothing requires both to be present, so one may
         * be null while the other holds a value.
         */
        private BigDecimal longtitude;
        private String typeName;
        private String description;
        private String students;
        private String classId;
        private String teacher;
        private int coursePrice;
        private int schoolId;
        private int popularity;
        /**
         * Like startDate, beginDate and createDate, this date is a String with no parsing or
         * format check, so ordering or comparing dates needs a conversion by the caller.
         */
        private String expireDate;
        private String schoolName;
        private String createDate;
        private String subjectName;
        private String ord;
        private String gradeName;
        /**
         * An int here, while OverseerEntity.gradeId is a String, so matching the two needs an
         * explicit conversion in one direction.
         */
        private int gradeId;
        private String giveTime;
        private String teachingMethod;
        private ConfigureEntity configure;
        private String agencyName;
        private String beginDate;
        /**
         * No range is enforced; any int, negative included, is kept, and an unset value reads as
         * 0.
         */
        private int longTermEffective;

        public void setNonAgencyId(int nonAgencyId) {
            this.nonAgencyId = nonAgencyId;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setAgencyId(String agencyId) {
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

        public void setCourseTimeLength(int courseTimeLength) {
            this.courseTimeLength = courseTimeLength;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public void setTeachingResults(String teachingResults) {
            this.teachingResults = teachingResults;
        }


        /**
         * Takes a long, so an int argument widens implicitly; no check rejects 0 or negative ids.
         */
        public void setId(long id) {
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

        /**
         * Stores the given object by reference, so setters called later on that same
         * OverseerEntity change what this course entity reports.
         */
        public void setOverseer(OverseerEntity overseer) {
            this.overseer = overseer;
        }

        public void setActualPrice(int actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        /**
         * Accepts null, which clears a previously stored latitude; no bounds on the value are
         * checked.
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

        public void setCoursePrice(int coursePrice) {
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

        /**
         * Stores the reference as given, null included, and getConfigure returns exactly that
         * reference.
         */
        public void setConfigure(ConfigureEntity configure) {
            this.configure = configure;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setLongTermEffective(int longTermEffective) {
            this.longTermEffective = longTermEffective;
        }

        public int getNonAgencyId() {
            return nonAgencyId;
        }

        public String getDiscount() {
            return discount;
        }

        public String getAgencyId() {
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

        public long getId() {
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

        public OverseerEntity getOverseer() {
            return overseer;
        }

        public int getActualPrice() {
            return actualPrice;
        }

        public String getCourseCode() {
            return courseCode;
        }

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

        public int getCoursePrice() {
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

        public int getLongTermEffective() {
            return longTermEffective;
        }

        /**
         * It does not implement Serializable.
         */
        public static class OverseerEntity {
            /**
             * As a static nested class, an OverseerEntity can be built without any
             * ListCourseMessage or CourseListEntity instance. All its fields except id and
             * introduce are Strings kept unchecked, birthday and regdate included.
             */
            private String birthday;
            private String gradeId;
            private String address;
            private String gender;
            private String photoPath;
            private String nickName;
            /**
             * Holds an IntroduceEntity, while IntroduceEntity has its own field also named
             * introduce that is a String, so getIntroduce returns a different type at each of the
             * two levels.
             */
            private IntroduceEntity introduce;
            private String xuedouId;
            private String source;
            private String mobilePhone;
            /**
             * A String here, whereas CourseListEntity.schoolId is an int, so comparing an
             * overseer's school with a course's school requires converting one side.
             */
            private String schoolId;
            /**
             * Defaults to 0, so an OverseerEntity whose setId was never called reports id 0.
             */
            private int id;
            private String name;
            private String regdate;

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

            /**
             * Keeps the caller's reference; passing null detaches any IntroduceEntity set before.
             */
            public void setIntroduce(IntroduceEntity introduce) {
                this.introduce = introduce;
            }

            public void setXuedouId(String xuedouId) {
                this.xuedouId = xuedouId;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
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

            public void setId(int id) {
                this.id = id;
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

            /**
             * Returns null until setIntroduce has been given a non-null entity.
             */
            public IntroduceEntity getIntroduce() {
                return introduce;
            }

            public String getXuedouId() {
                return xuedouId;
            }

            public String getSource() {
                return source;
            }

            public String getMobilePhone() {
                return mobilePhone;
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

            public int getId() {
                return id;
            }

            /**
             * It does not implement Serializable.
             */
            public static class IntroduceEntity {
                /**
                 * Static nested two levels deep, so outside this file it is named
                 * ListCourseMessage.CourseListEntity.OverseerEntity.IntroduceEntity or imported.
                 * Only id, userProfileId and checkCourseNum are int; the other fields,
                 * attentionNum, fansNum and the time fields among them, are Strings.
                 */
                private String usertype;
                private String city;
                private String checkerId;
                private String area;
                private String attentionNum;
                private int id;
                private String achievement;
                /**
                 * A String, the same type as CourseListEntity.agencyId, so the two can be compared
                 * with equals directly, with null handled by the caller.
                 */
                private String agencyId;
                private String checkStatus;
                private String isTalent;
                private String coverPhoto;
                private String workTime;
                private String certificateTime;
                private String certificaterId;
                private String submitCertificateTime;
                private String checkDescribe;
                private String checkTime;
                private String fullname;
                /**
                 * A String, unlike the OverseerEntity field of the same name, which holds this
                 * whole class.
                 */
                private String introduce;
                private String certificateDescribe;
                /**
                 * An int defaulting to 0; no link to OverseerEntity.id or any other id is enforced
                 * by this class.
                 */
                private int userProfileId;
                private String fansNum;
                /**
                 * The one count-named field here stored as an int; attentionNum and fansNum are
                 * Strings, so summing them needs parsing.
                 */
                private int checkCourseNum;
                private String status;
                private String checkLive;
                private String submitUsertype;
                private String submitCheckTime;
                private String experience;

                public void setUsertype(String usertype) {
                    this.usertype = usertype;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setCheckerId(String checkerId) {
                    this.checkerId = checkerId;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public void setAttentionNum(String attentionNum) {
                    this.attentionNum = attentionNum;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setAchievement(String achievement) {
                    this.achievement = achievement;
                }

                public void setAgencyId(String agencyId) {
                    this.agencyId = agencyId;
                }

                public void setCheckStatus(String checkStatus) {
                    this.checkStatus = checkStatus;
                }

                public void setIsTalent(String isTalent) {
                    this.isTalent = isTalent;
                }

                public void setCoverPhoto(String coverPhoto) {
                    this.coverPhoto = coverPhoto;
                }

                public void setWorkTime(String workTime) {
                    this.workTime = workTime;
                }

                public void setCertificateTime(String certificateTime) {
                    this.certificateTime = certificateTime;
                }

                public void setCertificaterId(String certificaterId) {
                    this.certificaterId = certificaterId;
                }

                public void setSubmitCertificateTime(String submitCertificateTime) {
                    this.submitCertificateTime = submitCertificateTime;
                }

                public void setCheckDescribe(String checkDescribe) {
                    this.checkDescribe = checkDescribe;
                }

                public void setCheckTime(String checkTime) {
                    this.checkTime = checkTime;
                }

                public void setFullname(String fullname) {
                    this.fullname = fullname;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public void setCertificateDescribe(String certificateDescribe) {
                    this.certificateDescribe = certificateDescribe;
                }

                public void setUserProfileId(int userProfileId) {
                    this.userProfileId = userProfileId;
                }

                public void setFansNum(String fansNum) {
                    this.fansNum = fansNum;
                }

                public void setCheckCourseNum(int checkCourseNum) {
                    this.checkCourseNum = checkCourseNum;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setCheckLive(String checkLive) {
                    this.checkLive = checkLive;
                }

                public void setSubmitUsertype(String submitUsertype) {
                    this.submitUsertype = submitUsertype;
                }

                public void setSubmitCheckTime(String submitCheckTime) {
                    this.submitCheckTime = submitCheckTime;
                }

                public void setExperience(String experience) {
                    this.experience = experience;
                }

                public String getUsertype() {
                    return usertype;
                }

                public String getCity() {
                    return city;
                }

                public String getCheckerId() {
                    return checkerId;
                }

                public String getArea() {
                    return area;
                }

                public String getAttentionNum() {
                    return attentionNum;
                }

                public int getId() {
                    return id;
                }

                public String getAchievement() {
                    return achievement;
                }

                public String getAgencyId() {
                    return agencyId;
                }

                public String getCheckStatus() {
                    return checkStatus;
                }

                public String getIsTalent() {
                    return isTalent;
                }

                public String getCoverPhoto() {
                    return coverPhoto;
                }

                public String getWorkTime() {
                    return workTime;
                }

                public String getCertificateTime() {
                    return certificateTime;
                }

                public String getCertificaterId() {
                    return certificaterId;
                }

                public String getSubmitCertificateTime() {
                    return submitCertificateTime;
                }

                public String getCheckDescribe() {
                    return checkDescribe;
                }

                public String getCheckTime() {
                    return checkTime;
                }

                public String getFullname() {
                    return fullname;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getCertificateDescribe() {
                    return certificateDescribe;
                }

                public int getUserProfileId() {
                    return userProfileId;
                }

                public String getFansNum() {
                    return fansNum;
                }

                public int getCheckCourseNum() {
                    return checkCourseNum;
                }

                public String getStatus() {
                    return status;
                }

                public String getCheckLive() {
                    return checkLive;
                }

                public String getSubmitUsertype() {
                    return submitUsertype;
                }

                public String getSubmitCheckTime() {
                    return submitCheckTime;
                }

                public String getExperience() {
                    return experience;
                }
            }
        }

        /**
         * Not Serializable. A course entity holding a non-null configure cannot be written with
         * Java serialization.
         */
        public static class ConfigureEntity {
            /**
             * All six allow fields are Strings rather than booleans, so no true/false parsing
             * happens here, and null, empty or any other text can be stored.
             */
            private String allowWrong;
            private String allowHeavy;
            private String allowSeat;
            private String allowCheckWork;
            private String allowSyllabus;
            private String allowMessageBox;
            /**
             * An int defaulting to 0, like id and courseId; an unset value cannot be told apart
             * from a stored 0.
             */
            private int auditTeacherid;
            private String remark;
            private int id;
            /**
             * Holds only values up to 2,147,483,647, unlike the long id of CourseListEntity;
             * nothing checks that it matches the id of the entity that holds this configure.
             */
            private int courseId;
            /**
             * Text with no date parsing; its format is whatever the setter received.
             */
            private String auditDate;

            public void setAllowWrong(String allowWrong) {
                this.allowWrong = allowWrong;
            }

            public void setAllowHeavy(String allowHeavy) {
                this.allowHeavy = allowHeavy;
            }

            public void setAllowSeat(String allowSeat) {
                this.allowSeat = allowSeat;
            }

            public void setAllowCheckWork(String allowCheckWork) {
                this.allowCheckWork = allowCheckWork;
            }

            public void setAllowSyllabus(String allowSyllabus) {
                this.allowSyllabus = allowSyllabus;
            }

            public void setAllowMessageBox(String allowMessageBox) {
                this.allowMessageBox = allowMessageBox;
            }

            public void setAuditTeacherid(int auditTeacherid) {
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

            public String getAllowWrong() {
                return allowWrong;
            }

            public String getAllowHeavy() {
                return allowHeavy;
            }

            public String getAllowSeat() {
                return allowSeat;
            }

            public String getAllowCheckWork() {
                return allowCheckWork;
            }

            public String getAllowSyllabus() {
                return allowSyllabus;
            }

            public String getAllowMessageBox() {
                return allowMessageBox;
            }

            public int getAuditTeacherid() {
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
}
