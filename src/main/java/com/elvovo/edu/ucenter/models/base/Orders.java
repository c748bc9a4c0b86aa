/*
 * Serializable order header with id, integer status code, total price and creation time;
 * OrderWithLineitems extends it with a serial string and a list of lines.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Unknown JSON keys are dropped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Orders implements Serializable {
    private Long id;
    private Integer status;
    /**
     * Boxed Float, so it is null when absent and must be checked before unboxing.
     */
    private Float totalPrice;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
