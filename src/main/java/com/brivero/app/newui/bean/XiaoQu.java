/*
 * Holds one parsed response: a result string, a data string, an error message and code, and a list
 * of nested AgencySchoolsEntity records. Each entity carries an address, a description, a name, a
 * logo, latitude and longtitude as doubles, and several numeric and string ids. Both classes are
 * plain field holders with a getter and setter per field and no validation. Because
 * AgencySchoolsEntity is a non-static inner class, creating one in code needs an enclosing XiaoQu
 * instance.
 */
package com.brivero.app.newui.bean;

import java.util.List;

public class XiaoQu {
    private String result;
    private String data;
    /**
     * Null until setAgencySchools is called; the getter hands back this same list object, so
     * changes made through it show up here.
     */
    private List<AgencySchoolsEntity> agencySchools;
    private String errorMessage;
    /**
     * Kept as a String, like result, so any comparison against expected codes must be done as
     * text.
     */
    private String errorCode;

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setAgencySchools(List<AgencySchoolsEntity> agencySchools) {
        this.agencySchools = agencySchools;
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

    public List<AgencySchoolsEntity> getAgencySchools() {
        return agencySchools;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Not static, so every instance keeps a reference to the XiaoQu that created it.
     */
    public class AgencySchoolsEntity {
        private String address;
        /**
         * A String, while agencyId is an int, so the two ids cannot be compared directly.
         */
        private String nonAgencyId;
        /**
         * Defaults to 0.0 when never set, which cannot be told apart from a real zero coordinate.
         */
        private double latitude;
        private String description;
        private int agencyId;
        private String sysAreaId;
        private String name;
        private String logo;
        private String sysTownId;
        /**
         * The int fields id, agencyId, oaId and status default to 0 when the source never sets
         * them.
         */
        private int id;
        private int oaId;
        private int status;
        /**
         * Spelled longtitude in both the field and its accessors, so any name-based mapping must
         * use that spelling.
         */
        private double longtitude;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setNonAgencyId(String nonAgencyId) {
            this.nonAgencyId = nonAgencyId;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAgencyId(int agencyId) {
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

        public void setId(int id) {
            this.id = id;
        }

        public void setOaId(int oaId) {
            this.oaId = oaId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLongtitude(double longtitude) {
            this.longtitude = longtitude;
        }

        public String getAddress() {
            return address;
        }

        public String getNonAgencyId() {
            return nonAgencyId;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getDescription() {
            return description;
        }

        public int getAgencyId() {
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

        public int getId() {
            return id;
        }

        public int getOaId() {
            return oaId;
        }

        public int getStatus() {
            return status;
        }

        public double getLongtitude() {
            return longtitude;
        }
    }
}
