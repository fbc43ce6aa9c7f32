package com.torneza.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class DecimalUtil {

	/**
	 * 四舍五入
	 * 
	 * @param value
	 *            需要四舍五入的数
	 * @param decimal
	 *            保留几位小数
	 * @return
	 */
	public static double round(double value, int decimal) {
		// Half-up rounding works on the double's shortest decimal form; for example, round(1.25,
		// 1) gives 1.3 and round(1.005, 2) gives 1.01.
		BigDecimal bd = BigDecimal.valueOf(value);
		return bd.setScale(decimal, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 判断是否有有效的小数点位
	 * 
	 * @param number
	 *            要判断的数字
	 * @return 返回真正有效的数字
	 */
	public static String getValid(double number) {
		// The int cast drops the fraction, so 3.0 yields "3" and 3.5 yields "3.5".
		double t = number - (int) number;
		return 0 == t ? String.valueOf((int) number) : String.valueOf(number);
	}

	/**
	 * stringtoDouble
	 * @param s
	 * @return
	 */
	public static double stringToDouble(String s) {
		BigDecimal big=null;
		// Null or unparsable input yields 0.
		try {
			big=new BigDecimal(s);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		try {
			return big.doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * 小数转换成返回百分数
	 * @param number
	 * @param fraction
	 * @return
	 */
	public static String decimalToPercent(double number, int fraction) {
		// The percent format multiplies by 100, so 0.1234 with fraction 1 gives 12.3%.
		NumberFormat perFormat = NumberFormat.getPercentInstance();//百分数
		perFormat.setMaximumIntegerDigits(3);//最大整数
		perFormat.setMaximumFractionDigits(fraction);//保留小数
		return perFormat.format(number);
	}
}
