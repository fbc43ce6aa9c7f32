/*
 * Plain holder for one loan calculation result together with the repayment pattern it was computed
 * for.
 */
package com.torneza.model.bean;

import com.torneza.ui.activity.CalcPurchaseActivity;

public class CalcResultBean {

	public CalcPurchaseActivity.RepayPattern repayPattern;
	public double averageMonthlyRepayment; // 月均还款

	public double loanInterest; // 贷款利息 

	public int loanMonths; //还款总月数 

	public double totalPayMent;	//还款共计付出 
}
