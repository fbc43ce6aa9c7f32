/*
 * Tests CalcUtil's rate lookup and repayment totals against hand-computed figures. For each of the
 * commercial and fund maps in a LoanRateInfo, getCurrentRate picks the rate of the smallest term
 * key that is at least the given number of years, and gives 0 when no key covers that many years.
 * getCalcResultBean is checked for both repayment patterns and all three purchase types, with a 6%
 * commercial and a 3% fund yearly rate. assertBean compares the money figures to within 0.001.
 */
package com.torneza.util;

import static org.junit.Assert.assertEquals;

import com.torneza.model.bean.CalcResultBean;
import com.torneza.model.bean.LoanRateBean;
import com.torneza.model.response.LoanRateInfo;
import com.torneza.ui.activity.CalcPurchaseActivity.PurchaseType;
import com.torneza.ui.activity.CalcPurchaseActivity.RepayPattern;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Expected figures are worked out from the mortgage formulas apart from the code.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcUtilTest {

    /**
     * Checks the pattern, the month count (years × 12) and the three money fields of a result.
     */
    private static void assertBean(CalcResultBean bean, RepayPattern pattern, int months, double total, double interest,
            double monthly) {
        assertEquals(pattern, bean.repayPattern);
        assertEquals(months, bean.loanMonths);
        assertEquals(total, bean.totalPayMent, 0.001);
        assertEquals(interest, bean.loanInterest, 0.001);
        assertEquals(monthly, bean.averageMonthlyRepayment, 0.001);
    }

    @Test
    public void rateIsTheSmallestTermCoveringTheYears() {
        LoanRateInfo info = new LoanRateInfo();
        HashMap<Integer, Double> commercial = new HashMap<Integer, Double>();
        commercial.put(30, 0.049);
        commercial.put(1, 0.0435);
        commercial.put(5, 0.0475);
        // A HashMap hands 17 out before 5, so only the sorted keys find 5 for three years.
        HashMap<Integer, Double> fund = new HashMap<Integer, Double>();
        fund.put(17, 0.0325);
        fund.put(5, 0.0275);
        info.commercial = commercial;
        info.fund = fund;

        // For three years, commercial keys 1, 5 and 30 give key 5 (4.75%), and fund keys 5 and 17
        // give key 5 (2.75%).
        LoanRateBean three = CalcUtil.getCurrentRate(info, 3);
        assertEquals(0.0475, three.businessYearRate, 0);
        assertEquals(0.0275, three.housingFundYearRate, 0);
        assertEquals(0.0435, CalcUtil.getCurrentRate(info, 1).businessYearRate, 0);
        assertEquals(0.0475, CalcUtil.getCurrentRate(info, 5).businessYearRate, 0);
        // Commercial key 30 covers twenty years, but the fund's largest key is 17, so the fund
        // rate is 0.
        LoanRateBean twenty = CalcUtil.getCurrentRate(info, 20);
        assertEquals(0.049, twenty.businessYearRate, 0);
        assertEquals(0, twenty.housingFundYearRate, 0);
        // 31 years is beyond every key, so the rate is 0.
        assertEquals(0, CalcUtil.getCurrentRate(info, 31).businessYearRate, 0);
    }

    @Test
    public void singleLoanPatterns() {
        // The arguments of getCalcResultBean run type, pattern, fund amount, commercial amount,
        // years and rates. The business cases pass 1 as the fund amount and the fund case passes 1
        // as the commercial amount, and that 1 does not show up in either result.
        LoanRateBean rates = new LoanRateBean(0.06, 0.03);
        // 100,000 over 12 months at 0.5% a month: 100000 × 0.005 × 1.005^12 / (1.005^12 − 1)
        assertBean(CalcUtil.getCalcResultBean(PurchaseType.business_loan, RepayPattern.calc_interest, 1, 100000, 1, rates),
                RepayPattern.calc_interest, 12, 103279.7156, 3279.7156, 8606.6430);
        // 120,000 over 120 months: 1000 principal + 600 interest first; interest 120000 × 0.005 × 121 / 2
        assertBean(CalcUtil.getCalcResultBean(PurchaseType.business_loan, RepayPattern.calc_capital, 1, 120000, 10, rates),
                RepayPattern.calc_capital, 120, 156300, 36300, 1600);
        // The housing fund takes the fund total and the fund rate.
        assertBean(CalcUtil.getCalcResultBean(PurchaseType.housing_fund, RepayPattern.calc_capital, 120000, 1, 10, rates),
                RepayPattern.calc_capital, 120, 138150, 18150, 1300);
    }

    @Test
    public void combinationAddsBothParts() {
        // Each combination result is the sum of a commercial part at 6% and a fund part at 3%,
        // each computed as in the single-loan cases.
        LoanRateBean rates = new LoanRateBean(0.06, 0.03);
        // With equal principal, 156300 + 138150 = 294450 total, 36300 + 18150 = 54450 interest and
        // 1600 + 1300 = 2900 in the first month. The fund part's first month is 1000 principal
        // plus 300 interest, and its interest is 120000 × 0.0025 × 121 / 2.
        assertBean(CalcUtil.getCalcResultBean(PurchaseType.combination_loan, RepayPattern.calc_capital, 120000, 120000, 10, rates),
                RepayPattern.calc_capital, 120, 294450, 54450, 2900);
        // 100,000 at 6% plus 100,000 at 3% (8469.3699 a month) over one year
        assertBean(CalcUtil.getCalcResultBean(PurchaseType.combination_loan, RepayPattern.calc_interest, 100000, 100000, 1, rates),
                RepayPattern.calc_interest, 12, 204912.1542, 4912.1542, 17076.0128);
    }
}
