package com.quateto.mall.util.inputfilter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.math.BigDecimal;

/**
 * Restricts input to an unsigned decimal with at most `digits` fraction digits and, if set, no
 * value above maxValue.
 */
public class MoneyValueFilter extends DigitsKeyListener{

	private static final String TAG = "MoneyValueFilter";

	private int digits = 2;

	BigDecimal maxValue = null;

	public MoneyValueFilter() {
		// No sign and a decimal point allowed, so "-" never reaches the checks below.
		super(false, true);
	}

	public MoneyValueFilter setDigits(int d) {
		digits = d;
		return this;
	}

	public MoneyValueFilter setMaxValue(BigDecimal value){
		maxValue = value;
		return this;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

		// The base filter returns null when it keeps the source unchanged. Otherwise its result
		// becomes the text checked below, with indices rebased to 0.
		CharSequence out = super.filter(source, start, end, dest, dstart, dend);

		if (out != null) {
			source = out;
			start = 0;
			end = out.length();
		}

		int len = end - start;
		// if deleting, source is empty
		// and deleting can't break anything
		if (len == 0) {
			return source;
		}

		// A leading dot becomes "0.", so typing "." into an empty field gives "0.".
		if(source.toString().equals(".") && dstart == 0)
		{
			return "0.";
		}
		//当前值为0时只能输入小数点
		if(!source.toString().equals(".")&&dest.toString().equals("0"))
		{
			return "";
		}
		int dlen = dest.length();

		// Find the position of the decimal point
		for (int i = 0; i < dstart; i++) {
			if (dest.charAt(i) == '.') {
				// being here means, that a number has
				// been inserted after the dot
				// check if the amount of digits is right
				return (dlen-(i+1) - (dend-dstart) + len > digits) ?
						"" :
						isBiggerThanMaxValue(getNewValue(source,new SpannableStringBuilder(dest).delete(dstart, dend),dstart))?
								"":
								new SpannableStringBuilder(source, start, end);

			}
		}

		for (int i = start; i < end; ++i) {
			if (source.charAt(i) == '.') {
				// being here means, dot has been inserted
				// check if the amount of digits is right
				if ((dlen-dend) + (end-(i+1)) > digits)
					return "";
				else
					break;
			}
		}

		// if the maximum precision is not reached,
		// then everything is fine unless the maximum value is exceeded
		return isBiggerThanMaxValue(getNewValue(source,new SpannableStringBuilder(dest).delete(dstart, dend),dstart))?
				"":
				new SpannableStringBuilder(source, start, end);

	}

	private boolean isBiggerThanMaxValue(String value){
		if(maxValue==null){
			return false;
		}
		BigDecimal b = new BigDecimal(value);
		// The comparison is numeric, so "5.00" is not bigger than a max of 5.
		if(b.compareTo(maxValue)>0){
			return true;
		}
		return false;
	}

	/**
	 * Builds the prospective text by inserting source at dstart. The range up to dend is not
	 * removed.
	 */
	private String getNewValue(CharSequence source,Spanned dest, int dstart){
		String value;
		String destStr = dest.toString();
		if(dstart==0){
			value = source.toString() + destStr;
		}else if(dstart == dest.length()){
			value = destStr + source.toString();
		}else{
			value = destStr.substring(0,dstart) + source.toString() + destStr.substring(dstart);
		}
		return value;
	}
}
