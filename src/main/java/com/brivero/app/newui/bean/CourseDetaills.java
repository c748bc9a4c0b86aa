/*
 * Carries a course-detail response: the same four status Strings as CanPin, a school image String
 * with a separate int count, and one course record. That course in turn holds an overseer with an
 * IntroduceEntity profile, plus a configuration record. Each class only stores and returns values:
 * setters keep the reference passed in and getters return it unchanged, with no validation,
 * defaults or derived fields. Nested types are non-static inner classes, so a graph is built
 * outward in: details.new CourseEntity(), then course.new OverseerEntity(), then overseer.new
 * IntroduceEntity(). Only the outer class and CourseEntity implement Serializable.
 */
package com.brivero.app.newui.bean;

import java.io.Serializable;

//课程详情
public class CourseDetaills implements Serializable {

    /**
     * These are the same four status fields as CanPin, but the two classes share no supertype, so
     * code that reads them has to handle each bean separately.
     */
    private String result;
    private String data;
    private String errorMessage;
    private String errorCode;
    /**
     * Null until setCourse is called. getCourse hands back the same object, so edits made through
     * it show up in this response.
     */
    private CourseEntity course;
    /**
     * An int count stored apart from the single schoolImage String. Nothing here derives one from
     * the other or splits the String, so a count of 3 with a null schoolImage is kept as is.
     */
    private int schoolImageCount;
    private String schoolImage;

    public void setResult(String result) {
        this.result = result;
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

    public void setCourse(CourseEntity course) {
        this.course = course;
    }

    public void setSchoolImageCount(int schoolImageCount) {
        this.schoolImageCount = schoolImageCount;
    }

    public void setSchoolImage(String schoolImage) {
        this.schoolImage = schoolImage;
    }

    /**
     * Returns the raw String. Nothing here compares it to a success value, so each caller applies
     * its own test.
     */
    public String getResult() {
        return result;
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

    public CourseEntity getCourse() {
        return course;
    }

    public int getSchoolImageCount() {
        return schoolImageCount;
    }

    public String getSchoolImage() {
        return schoolImage;
    }

    /**
     * Serializable like its outer class, and as a non-static inner class it also carries a hidden
     * reference to that CourseDetaills. Java serialization of the whole graph succeeds only while
     * overseer and configure are null, because OverseerEntity and ConfigureEntity do not implement
     * Serializable. A non-null one makes writeObject throw NotSerializableException.
     */
    public class CourseEntity implements Serializable {

        /**
         * Kept as a String, separate from the latitude and longtitude doubles. Nothing here
         * computes it from the coordinates.
         */
        private String distance;
        private String nonAgencyId;
        /**
         * viewTimes is a String while shareNum is an int, so an unset viewTimes reads null but an
         * unset shareNum reads 0.
         */
        private String viewTimes;
        private String discount;
        /**
         * schoolId and agencyId are ints here, while OverseerEntity.schoolId and
         * IntroduceEntity.agencyId are Strings. Comparing agency 12 to a profile's "12" needs a
         * conversion such as String.valueOf(getAgencyId()).equals(profileAgencyId).
         */
        private int schoolId;
        private int agencyId;
        private String startDate;
        /**
         * type and typeName have separate setters. Changing type leaves typeName as it was.
         */
        private int type;
        private int shareNum;
        private int subjectId;
        /**
         * Null until set. getOverseer returns this same reference, so callers check for null
         * before reading its fields.
         */
        private OverseerEntity overseer;
        /**
         * Stored as a String, so sorting by it compares text: "10" sorts before "9" unless both
         * are parsed to numbers first.
         */
        private String ord;
        private int id;
        private String giveTime;
        private ConfigureEntity configure;
        /**
         * Stored apart from agencyId. Nothing here looks one up from the other.
         */
        private String agencyName;
        private String beginDate;
        /**
         * Any int is accepted and stored unchanged. The field reads 0 until setLongTermEffective
         * runs.
         */
        private int longTermEffective;
        private String name;
        /**
         * coursePrice and actualPrice are independent doubles. Nothing here computes either from
         * the other, from discount or from unitPrice, which are Strings. Both read 0.0 until set,
         * so an unset price looks the same as an explicit 0.0.
         */
        private double coursePrice;
        private double actualPrice;
        private String thumbnail;


        private String schoolName;
        /**
         * The spelling schoolAdress carries into getSchoolAdress and setSchoolAdress, so any
         * name-based mapping must use it as written.
         */
        private String schoolAdress;
        private String unitPrice;//会员价
        private int enrolling;//报名人数
        private int popularity;//人气

        private int status;
        private String briveroRecommend;
        /**
         * No range is enforced: any int the caller supplies is stored.
         */
        private int degree;//难度
        private String objective;//课程目标
        private String teachingResults;//教学成果

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public void setTeachingResults(String teachingResults) {
            this.teachingResults = teachingResults;
        }

        public String getObjective() {
            return objective;
        }

        public String getTeachingResults() {
            return teachingResults;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getDegree() {
            return degree;
        }

        /**
         * An int flag, unlike briveroRecommend, which is a String. The two are independent and
         * nothing here keeps them in step.
         */
        private int recommendStatus;//是否是推荐课程
        /**
         * teacherid is an int and teacher is a String. They are set separately, and nothing keeps
         * them matching.
         */
        private int teacherid;//老师id
        /**
         * latitude and longtitude both default to 0.0, so a course whose coordinates were never
         * set reports the point (0.0, 0.0).
         */
        private double latitude;//纬度
        /**
         * The spelling longtitude carries into getLongtitude and setLongtitude, so any name-based
         * mapping must use it as written.
         */
        private double longtitude;//经度
        private String classId;//班级
        private String teacher;//教师

        private String arrangement;//上课安排
        /**
         * The spelling favriteNum carries into getFavriteNum and setFavriteNum, so a name-based
         * mapper must use it as written.
         */
        private int favriteNum;//收藏数
        private String students;//招收对象
        /**
         * The dates in this class (startDate, beginDate, giveTime, createDate, expireDate) are
         * plain Strings. No format is parsed or checked, so comparing them as text matches time
         * order only if their format makes it so.
         */
        private String expireDate;
        private String description;//课程描述
        /**
         * An int here but a String in OverseerEntity, so comparing the two needs a conversion
         * first.
         */
        private int gradeId;
        private String createDate;
        private String gradeName;
        private String teachingMethod;

        /**
         * A String code stored next to the int id. Neither is derived from the other.
         */
        private String courseCode;
        private String typeName;

        /**
         * Stored apart from subjectId, and nothing here keeps the two in step. Filling only
         * subjectId leaves this null.
         */
        private String subjectName;
        /**
         * Any int is stored, and nothing here states or checks a unit.
         */
        private int courseTimeLength;

        public void setCourseTimeLength(int courseTimeLength) {
            this.courseTimeLength = courseTimeLength;
        }

        public int getCourseTimeLength() {
            return courseTimeLength;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }


        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCourseCode() {
            return courseCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setFavriteNum(int favriteNum) {
            this.favriteNum = favriteNum;
        }

        public void setStudents(String students) {
            this.students = students;
        }

        public void setArrangement(String arrangement) {
            this.arrangement = arrangement;
        }

        public void setClassId(String classId) {
            this.classId = classId;

        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public void setRecommendStatus(int recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        /**
         * Latitude and longtitude have separate setters. Setting one leaves the other at its prior
         * value (0.0 if never set), so a half-updated pair such as (31.2, 0.0) is possible.
         */
        public void setLongtitude(double longtitude) {
            this.longtitude = longtitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getArrangement() {
            return arrangement;
        }

        public int getFavriteNum() {
            return favriteNum;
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

        public double getLongtitude() {
            return longtitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public int getRecommendStatus() {
            return recommendStatus;
        }

        public int getTeacherid() {
            return teacherid;
        }


        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setNonAgencyId(String nonAgencyId) {
            this.nonAgencyId = nonAgencyId;
        }

        public void setViewTimes(String viewTimes) {
            this.viewTimes = viewTimes;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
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

        public void setOverseer(OverseerEntity overseer) {
            this.overseer = overseer;
        }

        public void setOrd(String ord) {
            this.ord = ord;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGiveTime(String giveTime) {
            this.giveTime = giveTime;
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

        public void setLongTermEffective(int longTermEffective) {
            this.longTermEffective = longTermEffective;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCoursePrice(double coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setSchoolAdress(String schoolAdress) {
            this.schoolAdress = schoolAdress;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setEnrolling(int enrolling) {
            this.enrolling = enrolling;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public void setBriveroRecommend(String briveroRecommend) {
            this.briveroRecommend = briveroRecommend;
        }


        public void setDescription(String description) {
            this.description = description;
        }


        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }


        public String getDistance() {
            return distance;
        }

        public String getNonAgencyId() {
            return nonAgencyId;
        }

        public String getViewTimes() {
            return viewTimes;
        }

        public String getDiscount() {
            return discount;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getAgencyId() {
            return agencyId;
        }

        public String getStartDate() {
            return startDate;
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

        public OverseerEntity getOverseer() {
            return overseer;
        }

        public String getOrd() {
            return ord;
        }

        public int getId() {
            return id;
        }

        public String getGiveTime() {
            return giveTime;
        }

        /**
         * Returns the stored reference or null. No default ConfigureEntity is created.
         */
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

        public String getName() {
            return name;
        }

        /**
         * Returns the stored double without rounding. Formatting, e.g. showing 19.9 to two
         * decimals, is left to callers, and a double cannot hold most decimal fractions exactly.
         */
        public double getCoursePrice() {
            return coursePrice;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolAdress() {
            return schoolAdress;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public int getEnrolling() {
            return enrolling;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getStatus() {
            return status;
        }


        public String getBriveroRecommend() {
            return briveroRecommend;
        }

        public String getDescription() {
            return description;
        }


        public int getGradeId() {
            return gradeId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        /**
         * Non-static and not Serializable. It is created from a course as course.new
         * OverseerEntity(), which ties it to that CourseEntity through a hidden outer reference.
         */
        public class OverseerEntity {

            private String birthday;
            private String gradeId;
            private String address;
            private String gender;
            private String photoPath;
            private String nickName;
            /**
             * Holds a whole IntroduceEntity, whereas IntroduceEntity.introduce is a plain String.
             * So getIntroduce returns a different type on each class:
             * overseer.getIntroduce().getIntroduce() yields the String.
             */
            private IntroduceEntity introduce;
            private String mobilePhone;
            /**
             * Its own id is an int, while schoolId and gradeId in this class are Strings, unlike
             * the int schoolId and gradeId in CourseEntity.
             */
            private int id;
            private String name;
            /**
             * birthday and regdate are Strings, stored as given with no date parsing.
             */
            private String regdate;
            private String schoolId;
            private String source;
            private String xuedouId;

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

            public void setIntroduce(IntroduceEntity introduce) {
                this.introduce = introduce;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setXuedouId(String xuedouId) {
                this.xuedouId = xuedouId;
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

            public IntroduceEntity getIntroduce() {
                return introduce;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRegdate() {
                return regdate;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public String getSource() {
                return source;
            }

            public String getXuedouId() {
                return xuedouId;
            }

            /**
             * Created from an overseer as overseer.new IntroduceEntity(). Like OverseerEntity, it
             * does not implement Serializable.
             */
            public class IntroduceEntity {

                /**
                 * attentionNum and fansNum are Strings while checkCourseNum is an int, so
                 * arithmetic on the first two needs parsing. Integer.parseInt("15") gives 15 but
                 * throws NumberFormatException on null or non-numeric text.
                 */
                private String attentionNum;
                private String achievement;
                private String city;
                private String agencyId;
                private int checkCourseNum;
                private String certificateTime;
                private String experience;
                /**
                 * A String here but an int in CourseEntity. The two are unrelated fields of
                 * different types.
                 */
                private String status;
                private int id;
                /**
                 * Stored as a String, not a boolean. Nothing here interprets its value.
                 */
                private String isTalent;
                private String area;
                private String fansNum;
                private String submitCertificateTime;
                private String certificaterId;
                private String introduce;
                private String coverPhoto;
                private String usertype;
                private String checkLive;
                private String workTime;
                private String checkDescribe;
                /**
                 * Each submit-prefixed field (submitUsertype, submitCheckTime,
                 * submitCertificateTime) is a separate String from its unprefixed partner. Setting
                 * one leaves the other as it was.
                 */
                private String submitUsertype;
                private String checkTime;
                private String certificateDescribe;
                private String checkerId;
                /**
                 * An int, unlike the String checkerId and certificaterId, so it reads 0 until set.
                 */
                private int userProfileId;
                private String fullname;
                private String submitCheckTime;

                public void setAttentionNum(String attentionNum) {
                    this.attentionNum = attentionNum;
                }

                public void setAchievement(String achievement) {
                    this.achievement = achievement;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setAgencyId(String agencyId) {
                    this.agencyId = agencyId;
                }

                public void setCheckCourseNum(int checkCourseNum) {
                    this.checkCourseNum = checkCourseNum;
                }

                public void setCertificateTime(String certificateTime) {
                    this.certificateTime = certificateTime;
                }

                public void setExperience(String experience) {
                    this.experience = experience;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsTalent(String isTalent) {
                    this.isTalent = isTalent;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public void setFansNum(String fansNum) {
                    this.fansNum = fansNum;
                }

                public void setSubmitCertificateTime(String submitCertificateTime) {
                    this.submitCertificateTime = submitCertificateTime;
                }

                public void setCertificaterId(String certificaterId) {
                    this.certificaterId = certificaterId;
                }

                /**
                 * Takes a String, unlike OverseerEntity.setIntroduce, which takes an
                 * IntroduceEntity.
                 */
                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public void setCoverPhoto(String coverPhoto) {
                    this.coverPhoto = coverPhoto;
                }

                public void setUsertype(String usertype) {
                    this.usertype = usertype;
                }

                public void setCheckLive(String checkLive) {
                    this.checkLive = checkLive;
                }

                public void setWorkTime(String workTime) {
                    this.workTime = workTime;
                }

                public void setCheckDescribe(String checkDescribe) {
                    this.checkDescribe = checkDescribe;
                }

                public void setSubmitUsertype(String submitUsertype) {
                    this.submitUsertype = submitUsertype;
                }

                public void setCheckTime(String checkTime) {
                    this.checkTime = checkTime;
                }

                public void setCertificateDescribe(String certificateDescribe) {
                    this.certificateDescribe = certificateDescribe;
                }

                public void setCheckerId(String checkerId) {
                    this.checkerId = checkerId;
                }

                public void setUserProfileId(int userProfileId) {
                    this.userProfileId = userProfileId;
                }

                public void setFullname(String fullname) {
                    this.fullname = fullname;
                }

                public void setSubmitCheckTime(String submitCheckTime) {
                    this.submitCheckTime = submitCheckTime;
                }

                public String getAttentionNum() {
                    return attentionNum;
                }

                public String getAchievement() {
                    return achievement;
                }

                public String getCity() {
                    return city;
                }

                public String getAgencyId() {
                    return agencyId;
                }

                public int getCheckCourseNum() {
                    return checkCourseNum;
                }

                public String getCertificateTime() {
                    return certificateTime;
                }

                public String getExperience() {
                    return experience;
                }

                public String getStatus() {
                    return status;
                }

                public int getId() {
                    return id;
                }

                public String getIsTalent() {
                    return isTalent;
                }

                public String getArea() {
                    return area;
                }

                public String getFansNum() {
                    return fansNum;
                }

                public String getSubmitCertificateTime() {
                    return submitCertificateTime;
                }

                public String getCertificaterId() {
                    return certificaterId;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getCoverPhoto() {
                    return coverPhoto;
                }

                public String getUsertype() {
                    return usertype;
                }

                public String getCheckLive() {
                    return checkLive;
                }

                public String getWorkTime() {
                    return workTime;
                }

                public String getCheckDescribe() {
                    return checkDescribe;
                }

                public String getSubmitUsertype() {
                    return submitUsertype;
                }

                public String getCheckTime() {
                    return checkTime;
                }

                public String getCertificateDescribe() {
                    return certificateDescribe;
                }

                public String getCheckerId() {
                    return checkerId;
                }

                public int getUserProfileId() {
                    return userProfileId;
                }

                public String getFullname() {
                    return fullname;
                }

                public String getSubmitCheckTime() {
                    return submitCheckTime;
                }
            }
        }

        /**
         * Not Serializable. It is created as course.new ConfigureEntity(). Its allow-prefixed
         * fields are Strings, so their values are stored as text and nothing here maps them to
         * booleans.
         */
        public class ConfigureEntity {

            private String allowSeat;
            /**
             * Kept apart from CourseEntity.teacherid. Nothing here compares the two.
             */
            private int auditTeacherid;
            /**
             * Stored independently of the enclosing CourseEntity's id, and nothing checks that
             * they match. An unset courseId reads 0.
             */
            private int courseId;
            private String allowSyllabus;
            private int id;
            private String allowWrong;
            private String allowHeavy;
            private String remark;
            private String allowCheckWork;
            /**
             * A String like the other dates in this file, and no format is checked.
             */
            private String auditDate;
            private String allowMessageBox;

            public void setAllowSeat(String allowSeat) {
                this.allowSeat = allowSeat;
            }

            public void setAuditTeacherid(int auditTeacherid) {
                this.auditTeacherid = auditTeacherid;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setAllowSyllabus(String allowSyllabus) {
                this.allowSyllabus = allowSyllabus;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setAllowWrong(String allowWrong) {
                this.allowWrong = allowWrong;
            }

            public void setAllowHeavy(String allowHeavy) {
                this.allowHeavy = allowHeavy;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setAllowCheckWork(String allowCheckWork) {
                this.allowCheckWork = allowCheckWork;
            }

            public void setAuditDate(String auditDate) {
                this.auditDate = auditDate;
            }

            public void setAllowMessageBox(String allowMessageBox) {
                this.allowMessageBox = allowMessageBox;
            }

            public String getAllowSeat() {
                return allowSeat;
            }

            public int getAuditTeacherid() {
                return auditTeacherid;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getAllowSyllabus() {
                return allowSyllabus;
            }

            /**
             * This record's own id, distinct from courseId.
             */
            public int getId() {
                return id;
            }

            public String getAllowWrong() {
                return allowWrong;
            }

            public String getAllowHeavy() {
                return allowHeavy;
            }

            public String getRemark() {
                return remark;
            }

            public String getAllowCheckWork() {
                return allowCheckWork;
            }

            public String getAuditDate() {
                return auditDate;
            }

            /**
             * Returns the stored String or null. There is no parsed form, so a caller testing it
             * must choose its own comparison.
             */
            public String getAllowMessageBox() {
                return allowMessageBox;
            }
        }
    }
}
