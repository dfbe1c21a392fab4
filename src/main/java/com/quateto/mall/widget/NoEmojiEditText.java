/*
 * The constructor appends one EmojiFilter to the view's existing input filters. The filter walks
 * each inserted text by code point and returns the text without the matching characters. It
 * returns null when nothing matched, which keeps the insertion unchanged.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不能输入表情符号的输入框：输入或粘贴的文字中的 emoji 被去掉，其余文字保留。
 */
public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole array, so filters set earlier, such as a maxLength from
        // the layout, are copied in first.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            for (int i = start; i < end; ) {
                // Works on code points, so an emoji above 0xFFFF is tested whole; its two chars
                // give len 2.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    removed = true;
                } else {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            // null keeps the input as typed
            return removed ? kept.toString() : null;
        }

        private static boolean isEmoji(int cp) {
            // For example, "hi😀" contains U+1F600, which falls in the first range, so "hi" is
            // kept.
            return cp >= 0x1F000 && cp <= 0x1FAFF      // emoticons, pictographs, transport, flags
                    || cp >= 0x2600 && cp <= 0x27BF    // misc symbols, dingbats
                    || cp >= 0x2B00 && cp <= 0x2BFF    // arrows and stars
                    || cp >= 0xFE00 && cp <= 0xFE0F    // variation selectors
                    || cp == 0x200D || cp == 0x20E3;   // joiner, keycap
        }
    }
}
