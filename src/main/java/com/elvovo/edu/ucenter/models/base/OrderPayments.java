/*
 * Serializable payment record with an id, an amount and two code strings, mapped to and from JSON
 * by Jackson through its getters and setters.
 */
package com.elvovo.edu.ucenter.models.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra keys in the JSON are ignored, so only these four properties are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPayments implements Serializable {
    private Long id;
    /**
     * Boxed Float: stays null when the JSON omits it, and unboxing a null throws
     * NullPointerException.
     */
    private Float payAmount;
    private String payCode;
    private String transactionCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Float payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }
}
