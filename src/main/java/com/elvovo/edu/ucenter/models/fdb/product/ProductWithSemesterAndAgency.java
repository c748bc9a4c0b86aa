/*
 * Product record of a semester extended with two related objects, its agency and its semester;
 * each accessor only stores or returns the reference, and both start null until set.
 */
package com.elvovo.edu.ucenter.models.fdb.product;

import com.elvovo.edu.ucenter.models.base.Agencies;
import com.elvovo.edu.ucenter.models.base.FdbSemester;
import com.elvovo.edu.ucenter.models.base.FdbSemesterProduct;

public class ProductWithSemesterAndAgency extends FdbSemesterProduct{
    /**
     * 所属机构
     */
    private Agencies agencies;
    
    /**
     * 批次
     */
    private FdbSemester semester;

	public Agencies getAgencies() {
		return agencies;
	}

	public void setAgencies(Agencies agencies) {
		this.agencies = agencies;
	}

	public FdbSemester getSemester() {
		return semester;
	}

	public void setSemester(FdbSemester semester) {
		this.semester = semester;
	}
}
