/*
 * Serializable holder pairing an agency's school images with the agency name, filled by Jackson
 * from JSON; properties in the input that match no field are skipped instead of failing the read,
 * so extra server fields are harmless.
 */
package com.elvovo.edu.ucenter.models.user;

import com.elvovo.edu.ucenter.models.base.AgencySchoolImages;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAgencyImagesWithOrther implements Serializable {
    private AgencySchoolImages agencyImages;
    private String agencyName;//机构名

    public AgencySchoolImages getAgencyImages() {
        return agencyImages;
    }

    public void setAgencyImages(AgencySchoolImages agencyImages) {
        this.agencyImages = agencyImages;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }
}
