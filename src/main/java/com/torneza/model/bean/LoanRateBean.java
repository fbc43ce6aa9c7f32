/*
 * Serializable pair of annual loan rates: the business rate and the housing fund rate.
 */
package com.torneza.model.bean;

import java.io.Serializable;

public class LoanRateBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public double businessYearRate;
	public double housingFundYearRate;
	
	/**
	 * The business rate comes first, then the housing fund rate.
	 */
	public LoanRateBean(double businessYearRate,double housingFundYearRate){
		this.businessYearRate = businessYearRate;
		this.housingFundYearRate = housingFundYearRate;
	}
}
