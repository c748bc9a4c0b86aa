/*
 * Holds a response in which four status Strings (result, data, errorMessage, errorCode) sit beside
 * a list of products. Each product wraps a semester record that can nest another semester and
 * carries an agency record. Every type is a plain mutable holder: setters store the reference they
 * are given and getters return that same reference, with no checks, defaults or copying. The
 * nested types are non-static inner classes, so each instance keeps a hidden reference to its
 * enclosing object and needs one to be built, e.g. pin.new ProductEntity() and then product.new
 * SemesterEntity().
 */
package com.brivero.app.newui.bean;

import java.util.List;

public class CanPin {

    /**
     * The status fields are all Strings, and nothing here parses them or ties result to errorCode,
     * so callers decide what a given value means.
     */
    private String result;
    private String data;
    private String errorMessage;
    private String errorCode;
    /**
     * Kept by reference: adding to the list that getProduct returns changes this object's
     * contents. It stays null until setProduct is called.
     */
    private List<ProductEntity> product;

    public void setResult(String result) {
        this.result = result;
    }

    public void setProduct(List<ProductEntity> product) {
        this.product = product;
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

    public String getResult() {
        return result;
    }

    public List<ProductEntity> getProduct() {
        return product;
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
     * Non-static, so it can only be built from an existing CanPin, as pin.new ProductEntity(). It
     * holds a hidden reference to that CanPin, which stays reachable as long as the product is.
     */
    public class ProductEntity {

        private SemesterEntity semester;

        public void setSemester(SemesterEntity semester) {
            this.semester = semester;
        }

        public SemesterEntity getSemester() {
            return semester;
        }

        /**
         * Nested one level deeper, so creating one needs a ProductEntity instance: product.new
         * SemesterEntity().
         */
        public class SemesterEntity {

            private AgenciesEntity agencies;
            /**
             * agencyId is a String while AgenciesEntity.id is an int, so matching them needs a
             * conversion, e.g. String.valueOf(7).equals("7").
             */
            private String agencyId;
            private String nonAgencyId;
            private String remark;
            /**
             * Same type as the enclosing class, so semesters can chain:
             * s.getSemester().getSemester() walks two links. The chain ends at the first null. If
             * a semester is set as its own semester, a walk that follows the link until null never
             * stops.
             */
            private SemesterEntity semester;
            private String id;
            private String productName;
            /**
             * A primitive, so it reads 0 before setOaId is called, and an unset value cannot be
             * told apart from an explicit 0.
             */
            private int oaId;
            private String createDate;
            private String semesterId;

            public void setAgencies(AgenciesEntity agencies) {
                this.agencies = agencies;
            }

            public void setAgencyId(String agencyId) {
                this.agencyId = agencyId;
            }

            public void setNonAgencyId(String nonAgencyId) {
                this.nonAgencyId = nonAgencyId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSemester(SemesterEntity semester) {
                this.semester = semester;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setOaId(int oaId) {
                this.oaId = oaId;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setSemesterId(String semesterId) {
                this.semesterId = semesterId;
            }

            public AgenciesEntity getAgencies() {
                return agencies;
            }

            public String getAgencyId() {
                return agencyId;
            }

            public String getNonAgencyId() {
                return nonAgencyId;
            }

            public String getRemark() {
                return remark;
            }

            public SemesterEntity getSemester() {
                return semester;
            }

            public String getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public int getOaId() {
                return oaId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getSemesterId() {
                return semesterId;
            }

            /**
             * Built from a SemesterEntity, as semester.new AgenciesEntity(). getAgencies returns
             * null until one is set.
             */
            public class AgenciesEntity {

                private String code;
                private String usedOa;
                private String name;
                private String ctime;
                private int id;
                private String url;

                public void setCode(String code) {
                    this.code = code;
                }

                public void setUsedOa(String usedOa) {
                    this.usedOa = usedOa;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getCode() {
                    return code;
                }

                public String getUsedOa() {
                    return usedOa;
                }

                public String getName() {
                    return name;
                }

                public String getCtime() {
                    return ctime;
                }

                public int getId() {
                    return id;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
