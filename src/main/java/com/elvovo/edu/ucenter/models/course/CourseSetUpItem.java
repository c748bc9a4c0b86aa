/*
 * Serializable wrapper whose only content is a nested Setup object carrying an integer status,
 * read by Jackson from a setup sub-object.
 */
package com.elvovo.edu.ucenter.models.course;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseSetUpItem implements Serializable {
    /**
     * Null when the JSON has no setup key.
     */
    private Setup setup;

    public Setup getSetup() {
        return setup;
    }

    public void setSetup(Setup setup) {
        this.setup = setup;
    }

    /**
     * Static nested class, so Jackson can instantiate it without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Setup implements Serializable {
        private Integer status;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
