/*
 * Converts amounts given in cents into yuan strings, converts yuan text back into cents, and trims
 * trailing zeros from decimal text.
 */
package com.norvatro.smartcampus.utils;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtil {

	/**
	 * 将价格由分转化为元,保留2位小数
	 * 
	 */
	public static String formatMoney(double price){
		DecimalFormat formatter = new DecimalFormat();
		formatter.setMaximumFractionDigits(2);
		formatter.setGroupingSize(0);
		// UP rounds away from zero. At most two fraction digits are kept and none are padded, so
		// 1200 gives "12" and 12345.6 gives "123.46". A grouping size of 0 leaves out thousands
		// separators.
		formatter.setRoundingMode(RoundingMode.UP);
		return formatter.format((double)price/100);
	}
	/**
	 *
	 * @param price 单位分，转为元，保留2位小数，向上取整
	 */
	public static String formatDoublePointTwo(double price){
		DecimalFormat decimalFormat = new DecimalFormat("0.00");  //构造方法的字符格式这里如果小数不足2位,会以0补足.
		decimalFormat.setRoundingMode(RoundingMode.UP);//保留2位小数，向上取整
		// Always prints two fraction digits, unlike formatMoney: 1200 gives "12.00".
		return decimalFormat.format((double)price/100);
	}

	/**
	 * 1200.0->1200; 12.2->12.2
	 */
	public static String formatTailZero(double price) {
		String s = String.valueOf(price);
		// The dot check protects whole numbers: without it, "1200" would lose its trailing zeros.
		if (s.indexOf(".") > 0) {
			//正则表达
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}

	/**
	 * 1200.0f->1200; 12.2f->12.2
	 */
	public static String formatTailZero(float price) {
		String s = String.valueOf(price);
		if (s.indexOf(".") > 0) {
			//正则表达
			s = s.replaceAll("0+?$", "");//去掉多余的0
			s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return s;
	}

	/**
	 * 12.0->12; 12.2->12.2
	 */
	public static String formatTailZero(String price) {
		if (price.indexOf(".") > 0) {
			//正则表达
			price = price.replaceAll("0+?$", "");//去掉多余的0
			price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
		}
		return price;
	}

	/**
	 * 0.01 元 变成 1 分， 向下取整
	 */
	public static String formatRequestMoney(String price) {
		String money = null;
		if (TextUtils.isEmpty(price)) {
			return null;
		}

		double value;
		try {
			// 用十进制相乘，避免 0.29 * 100 得到 28.999...
			value = BigDecimal.valueOf(Double.parseDouble(price)).multiply(BigDecimal.valueOf(100)).doubleValue();
		} catch (NumberFormatException e) {
			Log.d("StringUtil--", "formatRequestMoney: " + e.getLocalizedMessage());
			value = 0;
		}
		// The cast truncates toward zero: "1.999" gives "199" and "-0.015" gives "-1". Text that
		// cannot be parsed gives "0".
		money = String.valueOf((long) value);
		return money;
	}
}
