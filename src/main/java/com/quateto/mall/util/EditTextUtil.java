package com.quateto.mall.util;

import android.widget.EditText;

public class EditTextUtil {

    /**
     * Called while the text changes: keeps at most two decimals and at most maxIntegerLength digits
     * before the point, and turns a leading "." into "0.". The text is only rewritten when it changes,
     * so a TextWatcher calling this does not loop.
     */
    public static void keepTwoDecimals(EditText editText, int maxIntegerLength) {
        String text = editText.getText().toString();
        String result = text;
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        int point = result.indexOf('.');
        String integer = point < 0 ? result : result.substring(0, point);
        String decimal = point < 0 ? "" : result.substring(point);
        if (integer.length() > maxIntegerLength) {
            integer = integer.substring(0, maxIntegerLength);
        }
        if (decimal.length() > 3) {
            decimal = decimal.substring(0, 3);
        }
        result = integer + decimal;
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
