/*
 * Each test builds a fresh calculator activity, types into its fields, clicks buttons or picks
 * dialog rows, and then reads the result texts. Helpers look up views by id. The amount helper
 * strips the " yuan" suffix and parses with the default-locale number format, so grouped figures
 * compare as doubles within 0.01. Loan fields are in units of 10,000 yuan: a 210 loan is a
 * principal of 2,100,000.
 */
package com.torneza.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.calplugin.R;
import com.torneza.ui.view.SimpleDialog;

import java.text.NumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each calculator job through the real screen. Expected figures come from the mortgage formulas
 * (equal instalment M = P·r·(1+r)^n / ((1+r)^n − 1), equal principal first month P/n + P·r),
 * worked out apart from the code, for the bundled base rate entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CalcPurchaseActivityTest {

    private CalcPurchaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CalcPurchaseActivity.class).setup().get();
    }

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private void type(int id, String value) {
        view(id).setText(value);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private double amount(int id) throws Exception {
        // Parsing uses the default locale, so grouping separators in the shown figure are
        // accepted.
        return NumberFormat.getNumberInstance().parse(text(id).replace(" yuan", "")).doubleValue();
    }

    private void assertResults(double total, double interest, double monthly) throws Exception {
        assertEquals(total, amount(R.id.calc_result_total_payment), 0.01);
        assertEquals(interest, amount(R.id.calc_result_loan_interest), 0.01);
        assertEquals(monthly, amount(R.id.calc_result_average_monthly_repayment), 0.01);
        // Every caller uses the default 20-year term, so the month count is always 240 here.
        assertEquals("240 months", text(R.id.calc_result_loan_months));
    }

    /** Opens the dialog behind the row, checks its rows, clicks one and returns the closed dialog. */
    private void pick(int rowId, int count, int position) {
        click(rowId);
        SimpleDialog dialog = (SimpleDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.lv_item_list;
        assertEquals(count, list.getAdapter().getCount());
        // performItemClick needs a row view, so a fresh one is built from the adapter, and the
        // position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensWithDefaults() {
        // The down payment is shown in tenths, so 3 means 30%.
        assertEquals("3", text(R.id.tv_down_payment_rate_type));
        assertEquals("20", text(R.id.tv_loan_year_type));
        assertEquals("Base rate(4.9%)", text(R.id.tv_loan_rate_type));
        assertEquals("0.0 yuan", text(R.id.calc_result_total_payment));
        assertEquals("0 months", text(R.id.calc_result_loan_months));
        assertEquals("0.0 yuan", text(R.id.calc_result_average_monthly_repayment));
    }

    @Test
    public void housePriceFillsLoanTotalAndParts() {
        type(R.id.et_house_total_price, "300");
        // A house price of 300 with 3 tenths down leaves 300 × 0.7 = 210 as the loan. All of it
        // starts in the fund part, with business at 0.
        assertEquals("210", text(R.id.et_loan_total_price));
        assertEquals("210", text(R.id.et_housing_fund_loan));
        assertEquals("0", text(R.id.et_business_loan));
        type(R.id.et_housing_fund_loan, "150");
        // Editing one part fills the other with the remainder of 210: 210 − 150 = 60, then 210 −
        // 100 = 110.
        assertEquals("60", text(R.id.et_business_loan));
        type(R.id.et_business_loan, "100");
        assertEquals("110", text(R.id.et_housing_fund_loan));
    }

    @Test
    public void businessLoanEqualInstalments() throws Exception {
        type(R.id.et_house_total_price, "300");
        click(R.id.btn_calc);
        // 2,100,000 at 4.9% over 240 months
        assertResults(3298398.01, 1198398.01, 13743.33);
        // Interest is total minus principal: 3,298,398.01 − 2,100,000 = 1,198,398.01.
        assertEquals("Monthly payment", text(R.id.calc_result_pattern_title));
    }

    @Test
    public void equalPrincipalShowsFirstMonth() throws Exception {
        click(R.id.btn_aver_capital);
        type(R.id.et_house_total_price, "300");
        click(R.id.btn_calc);
        // first month 8750 + 2,100,000 × 0.049 / 12; interest P·r·(n + 1) / 2
        assertResults(3133287.50, 1033287.50, 17325.00);
        assertEquals("First month's payment", text(R.id.calc_result_pattern_title));
    }

    @Test
    public void housingFundUsesFundRate() throws Exception {
        type(R.id.et_house_total_price, "300");
        click(R.id.btn_calc);
        // Switching loan type resets the shown result to 0.0 yuan, disables the rate button and
        // hides its arrow.
        click(R.id.btn_housing_fund_loan);
        assertEquals("Base rate(3.25%)", text(R.id.tv_loan_rate_type));
        assertFalse(activity.findViewById(R.id.btn_loan_rate).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_loan_rate_arrow).getVisibility());
        assertEquals("0.0 yuan", text(R.id.calc_result_total_payment));
        click(R.id.btn_calc);
        // 2,100,000 at 3.25% over 240 months, so interest is 2,858,666.64 − 2,100,000 =
        // 758,666.64.
        assertResults(2858666.64, 758666.64, 11911.11);
    }

    @Test
    public void combinationAddsBothParts() throws Exception {
        click(R.id.btn_combination_loan);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_combination_loan).getVisibility());
        type(R.id.et_house_total_price, "300");
        // In combination mode, 150 typed into the fund part leaves 210 − 150 = 60 for business.
        type(R.id.et_housing_fund_loan, "150");
        click(R.id.btn_calc);
        // 1,500,000 at 3.25% plus 600,000 at 4.9%
        assertResults(2984304.17, 884304.17, 12434.60);
    }

    @Test
    public void combinationPartsStayJoinedAfterOverTotal() throws Exception {
        click(R.id.btn_combination_loan);
        type(R.id.et_house_total_price, "300");
        type(R.id.et_loan_total_price, "100");
        // Typing a business part above the 100 loan total raises this toast.
        type(R.id.et_business_loan, "150");
        assertEquals("The loan cannot exceed the house price less the down payment", ShadowToast.getTextOfLatestToast());
        type(R.id.et_housing_fund_loan, "40");
        type(R.id.et_housing_fund_loan, "30");
        // After the over-total entry, fund edits still fill business with the remainder: 100 − 30
        // = 70.
        assertEquals("70", text(R.id.et_business_loan));
        click(R.id.btn_calc);
        // The principal, total payment minus interest, equals the loan total: 100 × 10,000 =
        // 1,000,000.
        assertEquals(1000000, amount(R.id.calc_result_total_payment) - amount(R.id.calc_result_loan_interest), 0.01);
    }

    @Test
    public void downPaymentDialogChangesTenths() {
        type(R.id.et_house_total_price, "200");
        // Dialog rows 0–8 stand for 1–9 tenths down. Row 4 sets 5 tenths, so 200 × 0.5 = 100 is
        // lent; row 1 sets 2 tenths, leaving 200 × 0.8 = 160.
        pick(R.id.btn_down_payment_rate, 9, 4);
        assertEquals("5", text(R.id.tv_down_payment_rate_type));
        assertEquals("100", text(R.id.et_loan_total_price));
        pick(R.id.btn_down_payment_rate, 9, 1);
        assertEquals("160", text(R.id.et_loan_total_price));
    }

    @Test
    public void loanYearDialogChangesTermAndRate() {
        // Row 4 of 30 gives a 5-year term, the row index plus one, and the base-rate label
        // switches to its 5-year figure of 4.75%. 5 × 12 = 60 months.
        pick(R.id.btn_loan_year, 30, 4);
        assertEquals("5", text(R.id.tv_loan_year_type));
        assertEquals("Base rate(4.75%)", text(R.id.tv_loan_rate_type));
        type(R.id.et_house_total_price, "300");
        click(R.id.btn_calc);
        assertEquals("60 months", text(R.id.calc_result_loan_months));

        // In housing fund, the term takes the fund rate of the first entry, whichever entry was picked.
        activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("loanRateData",
                "[{\"desc\":\"Base rate\",\"commercial\":{\"30\":0.049},\"fund\":{\"30\":0.0325}},"
                        + "{\"desc\":\"At 110% of base rate\",\"commercial\":{\"30\":0.0539},\"fund\":{\"30\":0.0357}}]").commit();
        // The rebuilt activity reads the two-entry rate list stored under loanRateData in the
        // config preferences.
        activity = Robolectric.buildActivity(CalcPurchaseActivity.class).setup().get();
        // Picks the second entry, switches to the fund, then picks row 9, a 10-year term.
        pick(R.id.btn_loan_rate, 2, 1);
        click(R.id.btn_housing_fund_loan);
        pick(R.id.btn_loan_year, 30, 9);
        assertEquals("Base rate(3.25%)", text(R.id.tv_loan_rate_type));
    }

    @Test
    public void rateDialogPicksEntry() {
        pick(R.id.btn_loan_rate, 3, 2);
        // Row 2 of the 3 bundled entries is the 110% entry, shown with its rate of 5.39%.
        assertEquals("110% of base rate(5.39%)", text(R.id.tv_loan_rate_type));
    }

    @Test
    public void inputChecksToast() {
        click(R.id.btn_calc);
        assertEquals("Enter the house price", ShadowToast.getTextOfLatestToast());
        type(R.id.et_house_total_price, "300");
        type(R.id.et_loan_total_price, "");
        click(R.id.btn_calc);
        assertEquals("Enter the loan total", ShadowToast.getTextOfLatestToast());
        type(R.id.et_loan_total_price, "250");
        // Clears earlier toasts, so the next check can only pass on a toast raised by this click.
        ShadowToast.reset();
        click(R.id.btn_calc);
        assertEquals("The loan cannot exceed the house price less the down payment", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_combination_loan);
        // Back in combination mode with the loan total at 210, the business part is still empty,
        // and that is what the next click flags.
        type(R.id.et_loan_total_price, "210");
        click(R.id.btn_calc);
        assertEquals("Enter the business loan part", ShadowToast.getTextOfLatestToast());
        // Failed input checks leave the result at its initial 0.0 yuan.
        assertEquals("0.0 yuan", text(R.id.calc_result_total_payment));
    }

    @Test
    public void backFinishes() {
        // The back button finishes the activity.
        click(R.id.btn_back);
        assertTrue(activity.isFinishing());
    }
}
