/*
 * A mortgage calculator screen. The user enters a house price, picks a down-payment share, a loan
 * term, a rate entry and a loan type. Text watchers then fill in the loan total and keep the two
 * parts of a combination loan adding up to it. Pressing calculate validates the fields, reads the
 * amounts and hands them with the current rate bean to CalcUtil, then shows the result. The rate
 * list is first loaded from local storage through DataUtil, and a LoanRateTask later replaces and
 * re-saves it when the fetch returns a non-empty list. Most methods share the index fields,
 * mDefaultTotalPrice and mLoanRateBean, so changing one of them affects the caps, labels and rate
 * used elsewhere.
 */
package com.torneza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torneza.io.net.LoanRateTask;
import com.torneza.model.bean.BaseDialogBean;
import com.torneza.model.bean.CalcResultBean;
import com.torneza.model.bean.LoanRateBean;
import com.torneza.model.response.LoanRateInfo;
import com.torneza.model.response.LoanRateInfoList;
import com.torneza.model.response.LoanRateResult;
import com.torneza.ui.itf.OnItemClickListener;
import com.torneza.ui.itf.OnPostResultListener;
import com.torneza.ui.view.MyButton;
import com.torneza.ui.view.MyEditText;
import com.torneza.ui.view.MyTextView;
import com.torneza.ui.view.SimpleDialog;
import com.torneza.util.CalcUtil;
import com.torneza.util.DataUtil;
import com.torneza.util.DecimalUtil;
import com.torneza.util.UIUtils;
import com.torneza.util.UriUtil;
import com.cydetec.calplugin.R;
import com.cydetec.i.a.LoaderFragmentActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance listens to both radio groups and to every clickable row, and onClick and
 * onCheckedChanged route on view ids.
 */
public class CalcPurchaseActivity extends LoaderFragmentActivity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {

	// UI
	private LinearLayout btn_back;
	/**
	 * Both groups share the onCheckedChanged handler, which tells them apart by the checked button
	 * id.
	 */
	private RadioGroup btn_loanType;
	private RadioGroup btn_repaymentType;

	private RelativeLayout btn_downPayRate;
	private MyTextView tv_downPayRate;
	private RelativeLayout btn_loanYear;
	private MyTextView tv_loanYear;
	private RelativeLayout btn_loanRate;
	private MyTextView tv_loanRate;
	private ImageView iv_loanRateArrow;
	private LinearLayout ll_combinationLoan;
	private MyButton btn_calcutor;
	private MyEditText et_houseTotal;
	private MyEditText et_loanTotal;
	private MyEditText et_fundLoan;
	private MyEditText et_businessLoan;

	private MyTextView tv_totalPay;
	private MyTextView tv_loanMonths;
	private MyTextView tv_loanInterest;
	private MyTextView tv_averPay;
	private MyTextView tv_averPayTitle;
	// 选项index
	private int mDownPayIndex = 2;
	/**
	 * Indexes are zero-based positions in the dialog lists, and the labels show index + 1. The
	 * default 19 therefore shows 20 and is passed as 20 years to updateRateData and CalcUtil.
	 */
	private int mLoanYearIndex = 19;
	/**
	 * Position in mLoanRateList; housing-fund loans ignore it and use entry 0 instead.
	 */
	private int mRateIndex = 0;

	/**
	 * Used for the calculation until a button in the repayment group changes it; changing it does
	 * not clear shown results.
	 */
	private RepayPattern mCurrentRepayPattern = RepayPattern.calc_interest;
	private PurchaseType mCurrentPurchaseType = PurchaseType.business_loan;

	// dialog类别
	private static final int DIALOG_TYPE_PAYMENT_SCALE = 1001;
	/**
	 * Tells initDialog whether list items are LoanRateInfo or String, and tells
	 * setDialogClickListener which index field a pick updates.
	 */
	private static final int DIALOG_TYPE_LOAN_PERIOD = 1002;
	private static final int DIALOG_TYPE_LOAN_RATE = 1003;

	// loan rate
	private List<LoanRateInfo> mLoanRateList;
	/**
	 * Recomputed by updateRateData whenever the rate index, term or loan type changes, and passed
	 * unchanged into CalcUtil.
	 */
	private LoanRateBean mLoanRateBean;

	// 房屋总价
	private int mDefaultTotalPrice = 0;
	/**
	 * Set only by getInputParams just before a calculation. The field not needed for the current
	 * type keeps whatever value it last had.
	 */
	private double mHousingFundTotalV; // 公积金总价， 单位万元
	private double mBusinessLoanTotalV; // 商业贷款总价， 单位万元
	/**
	 * The fund and business watchers remove each other during an edit, so each programmatic
	 * setText does not bounce back into the other field.
	 */
	private TextWatcher mHouseTotalWatcher;
	private TextWatcher mLoanTotalWatcher;
	private TextWatcher mFundLoanWatcher;
	private TextWatcher mBusinessLoanWatcher;

	public enum RepayPattern {
		calc_interest, calc_capital
	};

	public enum PurchaseType {
		housing_fund, business_loan, combination_loan
	};

	/**
	 * Supplies the cached rate list at start-up and stores the list fetched by
	 * loanRateResultListener.
	 */
	DataUtil mDataUtil = new DataUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc_purchase);
		// Runs first because it wires the watchers and resets the result labels before any rate
		// data exists.
		initView();

		mLoanRateList = mDataUtil.getLoanRateData(this);
		// Runs asynchronously. The bean computed on the next line still comes from the cached list
		// until a later updateRateData call.
		new LoanRateTask(getApplicationContext(), loanRateResultListener).execute(UriUtil.getUriLoanRateInfo());

		// With the defaults this is updateRateData(0, 20).
		updateRateData(mRateIndex, mLoanYearIndex + 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		btn_back = (LinearLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		btn_loanType = (RadioGroup) findViewById(R.id.rg_loan_type);
		btn_loanType.setOnCheckedChangeListener(this);

		btn_repaymentType = (RadioGroup) findViewById(R.id.rg_repayment_type);
		btn_repaymentType.setOnCheckedChangeListener(this);

		btn_downPayRate = (RelativeLayout) findViewById(R.id.btn_down_payment_rate);
		btn_downPayRate.setOnClickListener(this);
		tv_downPayRate = (MyTextView) findViewById(R.id.tv_down_payment_rate_type);
		// Shows index + 1; with the default index 2 the label reads 3, which the loan cap turns
		// into 70 percent of the price.
		tv_downPayRate.setText(String.valueOf(mDownPayIndex + 1));

		btn_loanYear = (RelativeLayout) findViewById(R.id.btn_loan_year);
		btn_loanYear.setOnClickListener(this);
		tv_loanYear = (MyTextView) findViewById(R.id.tv_loan_year_type);
		tv_loanYear.setText(String.valueOf(mLoanYearIndex + 1));

		btn_loanRate = (RelativeLayout) findViewById(R.id.btn_loan_rate);
		btn_loanRate.setOnClickListener(this);
		tv_loanRate = (MyTextView) findViewById(R.id.tv_loan_rate_type);
		iv_loanRateArrow = (ImageView) findViewById(R.id.iv_loan_rate_arrow);

		ll_combinationLoan = (LinearLayout) findViewById(R.id.ll_combination_loan);

		btn_calcutor = (MyButton) findViewById(R.id.btn_calc);
		btn_calcutor.setOnClickListener(this);

		et_houseTotal = (MyEditText) findViewById(R.id.et_house_total_price);
		et_loanTotal = (MyEditText) findViewById(R.id.et_loan_total_price);
		et_fundLoan = (MyEditText) findViewById(R.id.et_housing_fund_loan);
		et_businessLoan = (MyEditText) findViewById(R.id.et_business_loan);

		// 底部数值
		tv_totalPay = (MyTextView) findViewById(R.id.calc_result_total_payment);
		tv_loanMonths = (MyTextView) findViewById(R.id.calc_result_loan_months);
		tv_loanInterest = (MyTextView) findViewById(R.id.calc_result_loan_interest);
		tv_averPay = (MyTextView) findViewById(R.id.calc_result_average_monthly_repayment);
		tv_averPayTitle = (MyTextView) findViewById(R.id.calc_result_pattern_title);
		// Puts zero values into the result labels before any calculation.
		initCalcResult();

		// 整个编辑框点击获得焦点
		findViewById(R.id.rl_loan_total_price).setOnClickListener(this);
		findViewById(R.id.rl_house_total_price).setOnClickListener(this);
		findViewById(R.id.rl_housing_fund_loan).setOnClickListener(this);
		findViewById(R.id.rl_business_loan).setOnClickListener(this);

		// The watchers must exist before they are registered. initTextWatcher itself registers the
		// fund and business watchers, while the two below are added here.
		initTextWatcher();
		et_houseTotal.addTextChangedListener(mHouseTotalWatcher);
		et_loanTotal.addTextChangedListener(mLoanTotalWatcher);
	}

	@Override
	public void onClick(View v) {
		// Row clicks focus their field and put the cursor at the end. Selector rows open a dialog
		// preselected at the current index, and btn_calc runs the calculation.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.rl_house_total_price:
			setEditTextFocus(et_houseTotal);
			// Skipped for an empty field, so setSelection is only asked for a position past
			// existing text.
			if (et_houseTotal.length() > 0) {
				et_houseTotal.setSelection(et_houseTotal.length());
			}
			break;
		case R.id.btn_down_payment_rate:
			int dialogTitle = R.string.calc_down_payment_scale;
			List<String> downPayList = Arrays.asList(UIUtils.getStringArray(this, R.array.down_payment_rate));
			// Passing mDownPayIndex lets the dialog highlight the current choice.
			initDialog(dialogTitle, mDownPayIndex, downPayList, DIALOG_TYPE_PAYMENT_SCALE);
			break;
		case R.id.rl_loan_total_price:
			setEditTextFocus(et_loanTotal);
			if (et_loanTotal.length() > 0) {
				et_loanTotal.setSelection(et_loanTotal.length());
			}
			break;
		case R.id.rl_housing_fund_loan:
			setEditTextFocus(et_fundLoan);
			if (et_fundLoan.length() > 0) {
				et_fundLoan.setSelection(et_fundLoan.length());
			}
			break;
		case R.id.rl_business_loan:
			setEditTextFocus(et_businessLoan);
			if (et_businessLoan.length() > 0) {
				et_businessLoan.setSelection(et_businessLoan.length());
			}
			break;
		case R.id.btn_loan_year:
			int dialogTitleYear = R.string.calc_loan_period;
			List<String> yearList = Arrays.asList(UIUtils.getStringArray(this, R.array.loan_years));
			initDialog(dialogTitleYear, mLoanYearIndex, yearList, DIALOG_TYPE_LOAN_PERIOD);
			break;
		case R.id.btn_loan_rate:
			int dialogTitleRate = R.string.calc_loan_rate;
			// The rate list holds LoanRateInfo objects, which initDialog turns into names through
			// their desc field.
			initDialog(dialogTitleRate, mRateIndex, mLoanRateList, DIALOG_TYPE_LOAN_RATE);
			break;
		case R.id.btn_calc:
			// getInputParams runs only after validation, so the Double.valueOf calls in it see
			// positive numeric text.
			if (checkInputParams()) {
				getInputParams();
				// Amounts are entered in units of ten thousand and are multiplied here, so 70
				// becomes 700000. The term is parsed back from tv_loanYear, which holds index + 1.
				CalcResultBean bean = CalcUtil.getCalcResultBean(mCurrentPurchaseType, mCurrentRepayPattern, mHousingFundTotalV * 10000,
						mBusinessLoanTotalV * 10000, Integer.valueOf(tv_loanYear.getText().toString()), mLoanRateBean);
				showResult(bean);

			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置EditText获得焦点，弹出键盘
	 * 
	 * @param editText
	 */
	private void setEditTextFocus(EditText editText) {
		// Focus is requested before the soft keyboard is asked for, because showSoftInput targets
		// the focused view.
		editText.requestFocus();
		InputMethodManager imManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imManager.showSoftInput(editText, 0);
	}

	/**
	 * Converts any source list into BaseDialogBean names. The listener is attached right after
	 * show(), so a pick only takes effect through setDialogClickListener.
	 */
	private void initDialog(int dialogTitle, int index, List<?> list, int dialogType) {
		ArrayList<BaseDialogBean> listData = new ArrayList<BaseDialogBean>(list.size());
		for (int i = 0; i < list.size(); i++) {
			BaseDialogBean bean = new BaseDialogBean();
			if (dialogType == DIALOG_TYPE_LOAN_RATE) {
				LoanRateInfo loanRateInfo = (LoanRateInfo) list.get(i);
				bean.name = loanRateInfo.desc;
			} else {
				bean.name = (String) list.get(i);
			}
			listData.add(bean);
		}
		final SimpleDialog dialog = new SimpleDialog(this, dialogTitle, listData, index);
		dialog.show();
		setDialogClickListener(dialog, dialogType);
	}

	/**
	 * Each listener stores the picked position in its index field and refreshes the matching label
	 * and dependent values.
	 */
	private void setDialogClickListener(final SimpleDialog dialog, int dialogType) {
		switch (dialogType) {
		case DIALOG_TYPE_PAYMENT_SCALE:
			dialog.setDialogItemClickListener(new OnItemClickListener<BaseDialogBean>() {
				@Override
				public void onItemClick(int position, BaseDialogBean item, View v) {
					mDownPayIndex = position;
					tv_downPayRate.setText(String.valueOf(mDownPayIndex + 1));
					// Re-runs the house price watcher so the loan total follows the new share. For
					// example, price 95 and index 3 give 95 * 6 / 10 = 57 in integer arithmetic.
					mHouseTotalWatcher.afterTextChanged(et_houseTotal.getEditableText());
				}
			});
			break;
		case DIALOG_TYPE_LOAN_PERIOD:
			dialog.setDialogItemClickListener(new OnItemClickListener<BaseDialogBean>() {
				@Override
				public void onItemClick(int position, BaseDialogBean item, View v) {
					mLoanYearIndex = position;
					tv_loanYear.setText(String.valueOf(mLoanYearIndex + 1));
					// Housing-fund loans always take rate entry 0, matching what onCheckedChanged
					// shows for that type.
					updateRateData(PurchaseType.housing_fund == mCurrentPurchaseType ? 0 : mRateIndex, mLoanYearIndex + 1);
				}
			});
			break;
		case DIALOG_TYPE_LOAN_RATE:
			dialog.setDialogItemClickListener(new OnItemClickListener<BaseDialogBean>() {
				@Override
				public void onItemClick(int position, BaseDialogBean item, View v) {
					// The label set here is overwritten at once by updateRateData with the percent
					// appended.
					mRateIndex = position;
					tv_loanRate.setText(item.name);
					updateRateData(mRateIndex, mLoanYearIndex + 1);
				}
			});
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Loan-type buttons reset the rate row and clear results. Repayment-pattern buttons only
		// switch the pattern.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.btn_housing_fund_loan:
			mCurrentPurchaseType = PurchaseType.housing_fund;
			iv_loanRateArrow.setVisibility(View.INVISIBLE);
			ll_combinationLoan.setVisibility(View.GONE);
			// The rate row stops taking clicks, so mRateIndex keeps its old value and is reused
			// when switching back to the other types.
			btn_loanRate.setEnabled(false);

			tv_loanRate.setText(mLoanRateList.get(0).desc);
			updateRateData(0, mLoanYearIndex + 1);

			// Clears old results, because they belong to a different loan type.
			initCalcResult();
			break;
		case R.id.btn_business_loan:
			mCurrentPurchaseType = PurchaseType.business_loan;
			iv_loanRateArrow.setVisibility(View.VISIBLE);
			ll_combinationLoan.setVisibility(View.GONE);
			btn_loanRate.setEnabled(true);

			updateRateData(mRateIndex, mLoanYearIndex + 1);
			initCalcResult();
			break;
		case R.id.btn_combination_loan:
			mCurrentPurchaseType = PurchaseType.combination_loan;
			iv_loanRateArrow.setVisibility(View.VISIBLE);
			ll_combinationLoan.setVisibility(View.VISIBLE);
			btn_loanRate.setEnabled(true);

			updateRateData(mRateIndex, mLoanYearIndex + 1);
			initCalcResult();
			break;
		case R.id.btn_plus_interest:
			mCurrentRepayPattern = RepayPattern.calc_interest;
			break;
		case R.id.btn_aver_capital:
			mCurrentRepayPattern = RepayPattern.calc_capital;
			break;
		}

	}

	/**
	 * Builds the rate bean from the chosen entry and the term through CalcUtil.getCurrentRate. The
	 * label shows the entry's description and the relevant yearly rate as a percent with two
	 * decimals.
	 */
	private void updateRateData(int rateIndex, int year) {

		mLoanRateBean = CalcUtil.getCurrentRate(mLoanRateList.get(rateIndex), year);
		if (PurchaseType.housing_fund == mCurrentPurchaseType) {
			tv_loanRate.setText(mLoanRateList.get(0).desc + "(" + DecimalUtil.decimalToPercent(mLoanRateBean.housingFundYearRate, 2) + ")");
		} else {
			// For entries after the first, the label drops the first three characters of the
			// description; entry 0 is shown whole.
			tv_loanRate.setText((rateIndex > 0 ? mLoanRateList.get(rateIndex).desc.substring(3, mLoanRateList.get(rateIndex).desc.length())
					: mLoanRateList.get(rateIndex).desc) + "(" + DecimalUtil.decimalToPercent(mLoanRateBean.businessYearRate, 2) + ")");
		}
	}

	/**
	 * Single-type loans read the loan total field. Combination loans read the two split fields
	 * instead.
	 */
	private void getInputParams() {
		if (mCurrentPurchaseType == PurchaseType.housing_fund) { // 公积金输入框
			mHousingFundTotalV = Double.valueOf(et_loanTotal.getEditableText().toString());
		} else if (mCurrentPurchaseType == PurchaseType.business_loan) { // 商业贷款输入框
			mBusinessLoanTotalV = Double.valueOf(et_loanTotal.getEditableText().toString());
		} else if (mCurrentPurchaseType == PurchaseType.combination_loan) { // 组合贷款输入框
			mHousingFundTotalV = Double.valueOf(et_fundLoan.getEditableText().toString());
			mBusinessLoanTotalV = Double.valueOf(et_businessLoan.getEditableText().toString());
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its own toast. The cap is
	 * mDefaultTotalPrice * (10 - (mDownPayIndex + 1)) / 10 in integer arithmetic; for example,
	 * price 150 with index 2 gives 105.
	 */
	private boolean checkInputParams() {
		boolean isNumValid = false;
		if (!isNumValid(et_houseTotal.getEditableText().toString())) {
			Toast.makeText(this, R.string.calc_total_house_alert_empty, Toast.LENGTH_LONG).show();
		} else if (!isNumValid(et_loanTotal.getEditableText().toString())) {
			Toast.makeText(this, R.string.calc_total_loan_alert_empty, Toast.LENGTH_LONG).show();
		} else if (Integer.valueOf(et_loanTotal.getEditableText().toString()) > mDefaultTotalPrice * (10 - (mDownPayIndex + 1)) / 10) {
			Toast.makeText(this, R.string.calc_beyond_total_loan, Toast.LENGTH_LONG).show();
		} else {
			isNumValid = true;
			// For a combination loan each part is checked against the same cap on its own, not
			// their sum.
			if (mCurrentPurchaseType == PurchaseType.combination_loan) {
				if (!isNumValid(et_fundLoan.getEditableText().toString())) {
					isNumValid = false;
					Toast.makeText(this, R.string.calc_housing_fund_alert_empty, Toast.LENGTH_LONG).show();
				} else if (!isNumValid(et_businessLoan.getEditableText().toString())) {
					isNumValid = false;
					Toast.makeText(this, R.string.calc_bussiness_loan_alert_empty, Toast.LENGTH_LONG).show();
				} else if (Integer.valueOf(et_fundLoan.getEditableText().toString()) > mDefaultTotalPrice * (10 - (mDownPayIndex + 1)) / 10
						|| Integer.valueOf(et_businessLoan.getEditableText().toString()) > mDefaultTotalPrice * (10 - (mDownPayIndex + 1)) / 10) {
					isNumValid = false;
					Toast.makeText(this, R.string.calc_beyond_total_loan, Toast.LENGTH_LONG).show();
				}
			}
		}
		return isNumValid;
	}

	/**
	 * Builds the four watchers. Typing a price sets the loan total, which copies into the fund
	 * field, which in turn sets the business field to the loan total minus the fund share.
	 */
	private void initTextWatcher() {
		// 房屋总价
		mHouseTotalWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A valid price becomes mDefaultTotalPrice and the loan total is set to the capped
				// amount. Price 100 with the default index 2 gives 70.
				if (isNumValid(s.toString())) {
					mDefaultTotalPrice = Integer.valueOf(s.toString());
					et_loanTotal.setText(String.valueOf(mDefaultTotalPrice * (10 - (mDownPayIndex + 1)) / 10));
				} else {
					// An empty, zero or non-numeric price resets the loan total to "0". The loan
					// total watcher ignores that value because it is not positive.
					et_loanTotal.setText("0");
				}
			}
		};
		mLoanTotalWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isNumValid(s.toString())) {
					// The cap is only enforced once a price is known. Within it, the whole loan
					// goes into the fund field, so the business field then becomes 0.
					if (mDefaultTotalPrice > 0 && Double.valueOf(s.toString()) > mDefaultTotalPrice * (10 - (mDownPayIndex + 1)) / 10) {
						Toast.makeText(CalcPurchaseActivity.this, R.string.calc_beyond_total_loan, Toast.LENGTH_LONG).show();
					} else {
						et_fundLoan.setText(s.toString());
					}
				}
			}
		};
		mFundLoanWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				et_businessLoan.removeTextChangedListener(mBusinessLoanWatcher);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int totalPrice = 0;
				int businessLoan = 0;
				int fundLoan = 0;

				if (isNumValid(et_loanTotal.getEditableText().toString())) {
					totalPrice = Integer.valueOf(et_loanTotal.getEditableText().toString());
				}
				if (isNumValid(et_businessLoan.getEditableText().toString())) {
					businessLoan = Integer.valueOf(et_businessLoan.getEditableText().toString());
				}
				if (isNumValid(s.toString())) {
					fundLoan = Integer.valueOf(s.toString());
				}
				// Needs a positive loan total. The business part is set to the remainder, so loan
				// 60 with fund 20 gives business 40.
				if (totalPrice > 0 && fundLoan >= 0) {
					if (fundLoan > totalPrice) {
						// 输入总额不能超过商贷总价
						Toast.makeText(CalcPurchaseActivity.this, R.string.calc_beyond_total_loan, Toast.LENGTH_LONG).show();
					} else {
						et_businessLoan.setText(String.valueOf(totalPrice - fundLoan));
					}
				}
				et_businessLoan.addTextChangedListener(mBusinessLoanWatcher);

			}
		};
		mBusinessLoanWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				et_fundLoan.removeTextChangedListener(mFundLoanWatcher);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int totalPrice = 0;
				int businessLoan = 0;
				int fundLoan = 0;

				if (isNumValid(et_loanTotal.getEditableText().toString())) {
					totalPrice = Integer.valueOf(et_loanTotal.getEditableText().toString());
				}
				if (isNumValid(et_fundLoan.getEditableText().toString())) {
					fundLoan = Integer.valueOf(et_fundLoan.getEditableText().toString());
				}
				if (isNumValid(s.toString())) {
					businessLoan = Integer.valueOf(s.toString());
				}
				// The loan total in the loan field limits the business part. Loan 60 with business
				// 45 sets fund to 15, while business 70 only shows a toast.
				if (totalPrice > 0 && businessLoan >= 0) {
					if (businessLoan > totalPrice) {
						// 输入总额不能超过商贷总价
						Toast.makeText(CalcPurchaseActivity.this, R.string.calc_beyond_total_loan, Toast.LENGTH_LONG).show();
					} else {
						et_fundLoan.setText(String.valueOf(totalPrice - businessLoan));
					}
				}
				et_fundLoan.addTextChangedListener(mFundLoanWatcher);

			}
		};
		et_fundLoan.addTextChangedListener(mFundLoanWatcher);
		et_businessLoan.addTextChangedListener(mBusinessLoanWatcher);
	}

	/**
	 * Returns true only for text that parses as a number greater than zero. Empty text, "0",
	 * negative values and text such as "abc" (via the caught NumberFormatException) all return
	 * false.
	 */
	private boolean isNumValid(String num) {
		boolean ret = false;
		try {
			if (TextUtils.isEmpty(num) || Double.valueOf(num) <= 0) {
				ret = false;
			} else {
				ret = true;
			}
		} catch (NumberFormatException e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Amounts are formatted with the default locale's grouping and at most two fraction digits. A
	 * null bean clears the labels instead.
	 */
	public void showResult(CalcResultBean bean) {
		if (bean != null) {
			NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(2);
			tv_totalPay.setText(this.getResources().getString(R.string.calc_default_loan_repayment, nf.format(bean.totalPayMent)));
			tv_loanMonths.setText(this.getResources().getString(R.string.calc_default_loan_months, bean.loanMonths));
			tv_loanInterest.setText(this.getResources().getString(R.string.calc_default_loan_repayment, nf.format(bean.loanInterest)));
			tv_averPay.setText(this.getResources().getString(R.string.calc_default_loan_repayment,
					nf.format(bean.averageMonthlyRepayment)));
			// With the capital pattern the monthly figure is labelled as the first month's
			// payment, otherwise as the average.
			if (RepayPattern.calc_capital == bean.repayPattern) {
				tv_averPayTitle.setText(UIUtils.getString(this, R.string.calc_first_monthly_repayment));
			} else {
				tv_averPayTitle.setText(UIUtils.getString(this, R.string.calc_average_monthly_repayment));
			}
		} else {
			initCalcResult();
		}
	}

	/**
	 * Only the four value labels are reset; the monthly title keeps its last text.
	 */
	private void initCalcResult() {
		tv_totalPay.setText(this.getResources().getString(R.string.calc_default_loan_repayment, 0.00));
		tv_loanMonths.setText(this.getResources().getString(R.string.calc_default_loan_months, 0));
		tv_loanInterest.setText(this.getResources().getString(R.string.calc_default_loan_repayment, 0.00));
		tv_averPay.setText(this.getResources().getString(R.string.calc_default_loan_repayment, 0.00));
	}

	/**
	 * The list is replaced and saved only when the response carries a non-empty list.
	 * mLoanRateBean and the rate label are not recomputed here, so they change on the next
	 * selection or type change.
	 */
	private OnPostResultListener<LoanRateResult> loanRateResultListener = new OnPostResultListener<LoanRateResult>() {

		@Override
		public void onPostResult(LoanRateResult result) {
			if (result != null && result.data != null && result.data.list != null && result.data.list.size() > 0) {
				mLoanRateList = result.data.list;
				mDataUtil.setLoanRateData(CalcPurchaseActivity.this, mLoanRateList);
			}

		}
	};
}
