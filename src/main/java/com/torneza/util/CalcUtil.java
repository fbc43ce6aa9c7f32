/*
 * Computes mortgage repayment figures for a business loan, a housing-fund loan or both combined.
 * Two repayment methods are supported: equal installments (calc_interest) and equal principal
 * (calc_capital). getCalcResultBean picks the principal and annual rate by PurchaseType and calls
 * one of two private formulas; for a combination it runs the formula once per part and adds the
 * results. getCurrentRate builds a LoanRateBean from a LoanRateInfo's term-to-rate maps. For each
 * map it takes the rate of the smallest term key that is at least the requested year. All methods
 * are static and share no state.
 */
package com.torneza.util;

import com.torneza.model.bean.CalcResultBean;
import com.torneza.model.bean.LoanRateBean;
import com.torneza.model.response.LoanRateInfo;
import com.torneza.ui.activity.CalcPurchaseActivity.PurchaseType;
import com.torneza.ui.activity.CalcPurchaseActivity.RepayPattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CalcUtil {

    // 基金基准利率五年以上
    private static final double RATE_UPPER_5 = 0.04;
    // 商贷基准利率五年以上
    private static final double RATE_BANK_UPPER_5 = 0.059;
    // 商贷基准利率1年
    private static final double RATE_BANK_ONE_YEAR = 0.0535;
    // 商贷基准利率五年以内
    private static final double RATE_BANK_UNDER_5 = 0.0575;
    // 基金基准利率5年内
    private static final double RATE_UNDER_5 = 0.035;

    /**
     * Rates come only from loanRateBean. business_loan reads only bussinessTotal, housing_fund
     * reads only housingFundTotal, and combination_loan reads both. Returns null for any other
     * type, and for a single-loan type with a pattern other than calc_interest or calc_capital.
     */
    public static CalcResultBean getCalcResultBean(PurchaseType type,
                                                   RepayPattern pattern, double housingFundTotal,
                                                   double bussinessTotal, int years, LoanRateBean loanRateBean) {

        double businessYearRate = loanRateBean.businessYearRate;
        double housingFundYearRate = loanRateBean.housingFundYearRate;
        // The starting value 1 never reaches a result: both single-loan branches replace it, and
        // the combination branch reads the two rates directly.
        double yearRate = 1;
        if (type == PurchaseType.business_loan) {
            yearRate = businessYearRate;

        } else if (type == PurchaseType.housing_fund) {
            yearRate = housingFundYearRate;

        }

        if (type == PurchaseType.business_loan || type == PurchaseType.housing_fund) {
            double total;
            if (type == PurchaseType.business_loan) {
                total = bussinessTotal;

            } else {
                total = housingFundTotal;
            }

            if (pattern == RepayPattern.calc_interest) {
                return getCalcInterestResultBean(total, years, yearRate);
            } else if (pattern == RepayPattern.calc_capital) {
                return getCalcCapitalResultBean(total, years, yearRate);
            } else {
                return null;
            }

        } else if (type == PurchaseType.combination_loan) {
            CalcResultBean result = new CalcResultBean();
            CalcResultBean businessResult = null;
            CalcResultBean housingFundResult = null;
            if (pattern == RepayPattern.calc_interest) {
                businessResult = getCalcInterestResultBean(bussinessTotal, years,
                        businessYearRate);
                housingFundResult = getCalcInterestResultBean(housingFundTotal,
                        years, housingFundYearRate);
            } else if (pattern == RepayPattern.calc_capital) {
                businessResult = getCalcCapitalResultBean(bussinessTotal, years,
                        businessYearRate);
                housingFundResult = getCalcCapitalResultBean(housingFundTotal,
                        years, housingFundYearRate);
            }

            // Figures are added part by part. For calc_capital this adds the two first-month
            // payments; for example, 120000 and 60000 over 1 year at 0.06 give 10600 + 5300 =
            // 15900.
            result.averageMonthlyRepayment = businessResult.averageMonthlyRepayment
                    + housingFundResult.averageMonthlyRepayment;
            result.loanInterest = businessResult.loanInterest + housingFundResult.loanInterest;
            // Each part already uses years × 12 months, so the combined term is the same.
            result.loanMonths = years * 12;
            result.totalPayMent = businessResult.totalPayMent + housingFundResult.totalPayMent;
            result.repayPattern = pattern;
            return result;
        }

        return null;

    }

    /**
     * 等额本金
     *
     * @param total
     * @param years
     * @param rate
     * @return
     */
    private static CalcResultBean getCalcCapitalResultBean(double total, int years, double rate) {
        CalcResultBean calcResultBean = new CalcResultBean();

        // years must be at least 1: with 0 the array is empty and reading monthRepay[0] below
        // fails.
        int totalMonthes = years * 12;
        double[] monthRepay = new double[totalMonthes];
        double repayedTotal = 0.00;

        double monthPay = total / totalMonthes;
        for (int i = 0; i < totalMonthes; i++) {
            // Each month repays the same slice of principal plus one month's interest on the
            // balance still owed. Example: 120000 over 1 year at 0.06 gives monthPay 10000. Month
            // 0 pays 10000 + 120000 × 0.005 = 10600, and month 11 pays 10000 + 10000 × 0.005 =
            // 10050.
            double currentMonthRepay = monthPay + (total - i * monthPay) * (rate / 12);
            monthRepay[i] = currentMonthRepay;
            repayedTotal += currentMonthRepay;
        }

        calcResultBean.loanMonths = totalMonthes;
        // Interest is total paid minus principal; in the example it is 0.005 × 10000 × (12 + 11 +
        // … + 1) = 3900.
        calcResultBean.loanInterest = repayedTotal - total;
        calcResultBean.totalPayMent = repayedTotal;
        // The first month has the largest payment, since the balance only falls, and that payment
        // is reported as the monthly figure.
        calcResultBean.averageMonthlyRepayment = monthRepay[0];
        calcResultBean.repayPattern = RepayPattern.calc_capital;
        return calcResultBean;
    }

    /**
     * 等额本息
     *
     * @param total
     * @param years
     * @param rate
     * @return
     */
    private static CalcResultBean getCalcInterestResultBean(double total, int years, double rate) {
        CalcResultBean calcResultBean = new CalcResultBean();
        int totalMonthes = years * 12;
        double monthRate = rate / 12;
        // Annuity formula P·r·(1+r)^n / ((1+r)^n − 1). Example: 120000 at 0.06 over 1 year gives r
        // = 0.005, (1.005)^12 ≈ 1.06168 and a fixed payment of about 10327.97. A rate of 0 makes
        // this 0/0, so the result is NaN.
        double monthRatePower = Math.pow(1 + monthRate, totalMonthes);

        double averageMonthlyRepayment = total * monthRate * monthRatePower
                / (monthRatePower - 1);

        calcResultBean.loanMonths = totalMonthes;
        // Every month pays the same amount, so the total is n times the payment; in the example,
        // interest ≈ 123935.64 − 120000 = 3935.64.
        calcResultBean.loanInterest = totalMonthes * averageMonthlyRepayment - total;
        calcResultBean.totalPayMent = totalMonthes * averageMonthlyRepayment;
        calcResultBean.averageMonthlyRepayment = averageMonthlyRepayment;
        calcResultBean.repayPattern = RepayPattern.calc_interest;
        return calcResultBean;
    }

    public static LoanRateBean getCurrentRate(LoanRateInfo loanRateInfo, int year) {
        LoanRateBean loanRateBean = new LoanRateBean(0, 0);
        // Both maps are cast to HashMap, so both must be HashMap instances at run time. The 0
        // values from the constructor are replaced by the two lookups.
        loanRateBean.businessYearRate = getCurrentRate((HashMap<Integer, Double>) loanRateInfo.commercial,
                year);
        loanRateBean.housingFundYearRate = getCurrentRate((HashMap<Integer, Double>) loanRateInfo.fund, year);
        return loanRateBean;
    }

    /**
     * 通过查找系统提供的利率设置，计算当前的利率
     */
    private static double getCurrentRate(HashMap<Integer, Double> rateMap, int year) {
        // Stays 0 when the map is empty or year is greater than every key.
        double currentRate = 0;
        List<Integer> yearList = iteratorMap(rateMap);
        // Keys are sorted ascending, so the first key not below year is the shortest term that
        // covers it. Example: with keys 1, 5 and 30, year 3 gets the rate under 5, year 30 the
        // rate under 30, and year 31 gets 0.
        for (int mYear : yearList) {
            if (year <= mYear) {
                currentRate = rateMap.get(mYear).doubleValue();
                LogUtil.e("mYear=========", mYear + "======" + year + "====" + currentRate);
                break;
            }

        }

        return currentRate;
    }

    /**
     * @param m
     * @description遍历Map,获取key, 实现了升序输出
     */
    private static List<Integer> iteratorMap(final Map<Integer, Double> m) {
        // Keys are copied into a list and sorted, because a map's key iteration order may differ
        // from numeric order; each key is also logged.
        List<Integer> keyList = new ArrayList<Integer>();
        for (Iterator<Integer> i = m.keySet().iterator(); i.hasNext(); ) {
            int key = i.next();
            LogUtil.e("key=-----", key + "====");
            keyList.add(key);
        }

        Collections.sort(keyList);
        return keyList;

    }

}
