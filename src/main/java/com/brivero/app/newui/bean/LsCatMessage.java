/*
 * Models a nested response in three levels: the outer message holds status strings and a list of
 * CartItemsEntity groups, each group holds a name and a list of ListEntity entries, and each entry
 * points to at most one CourseWithOtherInfoEntity with course details. Every nested type is a
 * non-static inner class, so building the tree by hand goes from the outside in, as group =
 * msg.new CartItemsEntity(), entry = group.new ListEntity(), course = entry.new
 * CourseWithOtherInfoEntity(). Nothing is computed or checked: each getter returns its field and
 * each setter overwrites it, leaving Strings null, numbers zero and both isSelect flags false
 * until set.
 */
package com.brivero.app.newui.bean;

import java.util.List;

public class LsCatMessage {

	/**
	 * These four status strings are kept exactly as set; no value of result or errorCode is
	 * checked or tied to the cart data here, so callers decide what counts as success.
	 */
	private String result;
	private String data;
	private String errorMessage;
	private String errorCode;

	/**
	 * Null until setCartItems runs; the getter returns this same list reference, so adding or
	 * removing groups through it changes this message, and an empty list and null are different
	 * cases for callers.
	 */
	private List<CartItemsEntity> cartItems;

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

	public void setCartItems(List<CartItemsEntity> cartItems) {
		this.cartItems = cartItems;
	}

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

	public List<CartItemsEntity> getCartItems() {
		return cartItems;
	}
    
   /**
    * Inner class: each group keeps a hidden reference to the LsCatMessage it was created from, so
    * code that builds one with new needs an outer instance first.
    */
   public class CartItemsEntity {
    	
        /**
         * Shares its name with the course-level name field; inside CourseWithOtherInfoEntity the
         * bare name means the course's own field, and the group's is reached as
         * CartItemsEntity.this.name.
         */
        private String name;
       
        private List<ListEntity> list;

       /**
        * Public flag with no accessor, read and written directly and starting false; it is a
        * separate field from each entry's isSelect, and nothing here keeps the group flag and its
        * entries' flags in step.
        */
       public boolean isSelect = false;

        public void setName(String name) {
            this.name = name;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Inner class of CartItemsEntity, so an entry can only be made from an existing group, and
         * through it the group and the outer message stay reachable as long as the entry is.
         */
        public class ListEntity {

            private int studentId;
            /**
             * Plain int with no bounds check; zero or negative values are stored as given, and
             * nothing multiplies it with price to form a total.
             */
            private int quantity;
        /**
         * Null unless setCourseWithOtherInfo was called, so callers reading course fields must
         * check it first.
         */
        private CourseWithOtherInfoEntity courseWithOtherInfo;
            /**
             * Kept as unparsed text; any date ordering or formatting is left to callers.
             */
            private String createTime;
            /**
             * Entry-level price, separate from the course's coursePrice and actualPrice; none of
             * the three is derived from another here, and an unset price reads as 0.0.
             */
            private double price;

            private String studentName;
            private int userProfileId;
            /**
             * Entry id; the nested course has its own int id and courseId here is a long, and
             * nothing in this code ties any of the three together.
             */
            private int id;
            private long courseId;
            

            /**
             * Entry-level selection flag, public and starting false, separate from the group flag
             * on CartItemsEntity.
             */
            public boolean isSelect = false;

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            /**
             * Replaces any previous course object and accepts null to clear it; a course's hidden
             * outer reference is fixed when it is created, so storing one made from another entry
             * leaves it pointing at that entry.
             */
            public void setCourseWithOtherInfo(CourseWithOtherInfoEntity courseWithOtherInfo) {
                this.courseWithOtherInfo = courseWithOtherInfo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public void setUserProfileId(int userProfileId) {
                this.userProfileId = userProfileId;
            }

            /**
             * Writes the entry's own id; it does not touch the id of the nested
             * CourseWithOtherInfoEntity.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setCourseId(long courseId) {
                this.courseId = courseId;
            }

            public int getStudentId() {
                return studentId;
            }

            public int getQuantity() {
                return quantity;
            }

            public CourseWithOtherInfoEntity getCourseWithOtherInfo() {
                return courseWithOtherInfo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getPrice() {
                return price;
            }

            public String getStudentName() {
                return studentName;
            }

            public int getUserProfileId() {
                return userProfileId;
            }

            public int getId() {
                return id;
            }

            public long getCourseId() {
                return courseId;
            }

            /**
             * Innermost inner class: creating one needs a ListEntity, so each course object keeps
             * the whole chain up to its LsCatMessage reachable.
             */
            public class CourseWithOtherInfoEntity {

           
                /**
                 * Held as a String while agencyId is an int; the two are stored independently and
                 * neither is checked against the other.
                 */
                private String nonAgencyId;
              
                private int agencyId;
             
                private int schoolId;
                /**
                 * discount and unitPrice are Strings while coursePrice and actualPrice are
                 * doubles; no conversion or discount arithmetic happens in this class, so any
                 * price math must parse the strings first.
                 */
                private String discount;
                private String briveroRecommend;
                /**
                 * Numeric type and its text typeName are set separately; nothing keeps them
                 * consistent.
                 */
                private int type;
                private String name;
                private String configure;
                private String teacherid;
                private String teacher;
                private String typeName;
                /**
                 * students, popularity, viewTimes and shareNum hold counts as text, so a numeric
                 * sort or sum needs parsing and a null check by the caller.
                 */
                private String students;
                private String popularity;
                private String viewTimes;
                private String shareNum;
                private int subjectId;

                private String gradeName;
                private String subjectName;

                private String objective;
                private String arrangement;

                private String courseTimeLength;
                private String teachingResults;
                private double coursePrice;
                
                /**
                 * Plain int with no allowed range checked here; an unset status reads 0.
                 */
                private int status;
                private String unitPrice;
                private String degree;
                private String enrolling;
                private String overseer;
                private String thumbnail;
                private String courseCode;
                /**
                 * latitude, longtitude and distance are all Strings and unrelated here: distance
                 * is whatever was set, not computed from the two coordinates.
                 */
                private String latitude;
                private String longtitude;
                private String description;
                /**
                 * Kept as text, so ordered as a string "10" sorts before "9"; compare as numbers
                 * only after parsing.
                 */
                private String ord;
                private String createDate;

                private String distance;
                private String classId;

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

                public void setShareNum(String shareNum) {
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

                public void setCourseTimeLength(String courseTimeLength) {
                    this.courseTimeLength = courseTimeLength;
                }

                public void setTeacherid(String teacherid) {
                    this.teacherid = teacherid;
                }

                public void setTeachingResults(String teachingResults) {
                    this.teachingResults = teachingResults;
                }

                /**
                 * this.id is the course's own id field declared further down, which shadows
                 * ListEntity's id; the entry's id would be reached here as ListEntity.this.id.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public void setUnitPrice(String unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public void setDegree(String degree) {
                    this.degree = degree;
                }

                public void setEnrolling(String enrolling) {
                    this.enrolling = enrolling;
                }

                /**
                 * Assigns a field declared at the end of the class body; Java lets methods use
                 * fields declared after them, so the accessor order here says nothing about field
                 * order.
                 */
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

                public void setRecommendStatus(String recommendStatus) {
                    this.recommendStatus = recommendStatus;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setBriveroRecommend(String briveroRecommend) {
                    this.briveroRecommend = briveroRecommend;
                }

                public void setFavriteNum(String favriteNum) {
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

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public void setLongtitude(String longtitude) {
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

                public void setPopularity(String popularity) {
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

                /**
                 * Stores gradeId as an int, whereas NianJi.GradeEntity keeps its gradeId as a
                 * String, so matching the two needs a conversion.
                 */
                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public void setGiveTime(String giveTime) {
                    this.giveTime = giveTime;
                }

                public void setTeachingMethod(String teachingMethod) {
                    this.teachingMethod = teachingMethod;
                }

                public void setConfigure(String configure) {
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

                public String getShareNum() {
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

                public String getCourseTimeLength() {
                    return courseTimeLength;
                }

                public String getTeacherid() {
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

                public String getDegree() {
                    return degree;
                }

                public String getEnrolling() {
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

                public String getRecommendStatus() {
                    return recommendStatus;
                }

                public int getStatus() {
                    return status;
                }

                public String getBriveroRecommend() {
                    return briveroRecommend;
                }

                public String getFavriteNum() {
                    return favriteNum;
                }

                public String getDistance() {
                    return distance;
                }

                public String getOverseer() {
                    return overseer;
                }

                /**
                 * Returns 0.0 when never set, which looks the same as a real zero price.
                 */
                public double getActualPrice() {
                    return actualPrice;
                }

                public String getCourseCode() {
                    return courseCode;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongtitude() {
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

                public String getPopularity() {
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

                public String getConfigure() {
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
                 * Fields from here down belong to the course object just as those at its top do;
                 * this id is separate from ListEntity's id.
                 */
                private int id;

                private String favriteNum;
              
                private String recommendStatus;
                
        /**
         * startDate, beginDate, expireDate and giveTime are independent strings; no order between
         * them is checked.
         */
        private String startDate;
              
                private String expireDate;
             
                private String schoolName;
              
                private int gradeId;
            
                private String giveTime;
             
                private String teachingMethod;
                
                private String agencyName;
                
                private String beginDate;
              
                /**
                 * Text, not a boolean, and not linked to expireDate in any way here.
                 */
                private String longTermEffective;
                /**
                 * Stays 0.0 until setActualPrice runs; it is not computed from coursePrice or
                 * discount.
                 */
                private double actualPrice;
                private String schoolAdress;
              
            }
        
        }
    }
}
