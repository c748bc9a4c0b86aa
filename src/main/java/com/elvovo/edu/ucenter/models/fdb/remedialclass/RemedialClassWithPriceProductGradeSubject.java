/*
 * Remedial class record extended with a nested price view and a plain school name string; both
 * fields start null and the accessors just store and return the references given.
 */
package com.elvovo.edu.ucenter.models.fdb.remedialclass;

import com.elvovo.edu.ucenter.models.base.FdbRemedialClassWithBLOBs;
import com.elvovo.edu.ucenter.models.fdb.price.PriceWithProductGradeSubject;

/**
 * 关联款项、产品、学科、年级
 * @ClassName: RemedialClassWithPriceProductGradeSubject 
 */
public class RemedialClassWithPriceProductGradeSubject extends FdbRemedialClassWithBLOBs {
	
	/**
	 * Holds the whole price view object rather than an id, so callers reach its product, grade and
	 * subject data through it.
	 */
	private PriceWithProductGradeSubject priceWith;

	private String schoolName;

	public PriceWithProductGradeSubject getPriceWith() {
		return priceWith;
	}

	public void setPriceWith(PriceWithProductGradeSubject priceWith) {
		this.priceWith = priceWith;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	
	
}
