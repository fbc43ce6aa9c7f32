/*
 * Loan rate table with a description and two maps from term to annual rate.
 */
package com.torneza.model.response;

import java.util.Map;

public class LoanRateInfo {

    public String desc;
    public Map<Integer, Double> commercial;
    public Map<Integer, Double> fund;
}
