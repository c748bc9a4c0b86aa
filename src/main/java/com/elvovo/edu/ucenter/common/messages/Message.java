/*
 * Common response envelope that Jackson fills from the server's JSON. It carries a result, an
 * error code and message, and an untyped data payload. Subclasses add typed payload fields, and
 * JSON properties without a matching field are ignored.
 */
package com.elvovo.edu.ucenter.common.messages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements Serializable {
    private String result;
    private String errorCode;
    private String errorMessage;
    /**
     * Jackson reads an Object-typed value into plain maps, lists, strings or numbers, not into
     * model classes.
     */
    private Object data;

    /**
     * The no-argument constructor is what Jackson uses to build instances.
     */
    public Message() {
    }

    public Message(String result) {
        this.result = result;
    }

    public Message(String result, String errorMessage) {
        this.result = result;
        this.errorMessage = errorMessage;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
