/*
 * Serializable coupon with an id, a code string and an embedded CouponType object. Jackson builds
 * the nested object from a JSON sub-object under the couponType key, and both levels skip keys
 * they do not know.
 */
package com.elvovo.edu.ucenter.models.coupons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponsWithOther implements Serializable {
    private Long id;
    private String code;
    /**
     * Null when the JSON has no couponType object; callers must check before reading name or
     * value.
     */
    private CouponType couponType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(CouponType couponType) {
        this.couponType = couponType;
    }

    /**
     * Declared static so Jackson can create it without an enclosing CouponsWithOther instance; a
     * non-static inner class could not be deserialized.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CouponType implements Serializable {
        private String name;
        /**
         * Boxed Integer; null if the sub-object omits value.
         */
        private Integer value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }
}
