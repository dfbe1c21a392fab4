/*
 * Limits a buyer name field to 20 characters made of CJK ideographs or Latin letters by turning
 * any rejected insertion into an empty string.
 */
package com.quateto.mall.util.inputfilter;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class BuyerNameFilter extends DigitsKeyListener {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.toString().length() >= 20) // source是要输入的字符，最多20个字符
            return "";
        int oldLength = 20 - dest.toString().length();//剩余可输入长度
        int newLength = source.toString().length();//输入字符串长度
        if (newLength > oldLength) //和以前的长度相加，大于总长度限制就不能再输入
            return "";
        // Each chunk must be one script: "ab" or "张三" passes, but a pasted "a张" fails both
        // patterns.
        if (!(source.toString().matches("[\\u4E00-\\u9FA5]+")) && !(source.toString().matches("[a-zA-Z]+"))) {
            return "";
        }
        return source;
    }

}
