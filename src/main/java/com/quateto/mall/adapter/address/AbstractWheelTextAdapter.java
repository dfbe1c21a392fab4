/*
 * Turns the text that subclasses give for each index into wheel rows. getItem and getEmptyItem
 * both go through getTextView, which reuses a TextView passed in or builds a new one: centred,
 * grey, at the current text size, on one ellipsised line, with 8 dp padding.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器的基类：子类给出条目数和每项文字，这里把它们做成居中的一行 TextView。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** 默认字号（sp） */
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int TEXT_COLOR = 0xFF585858;

    protected Context context;
    private int textSize = DEFAULT_TEXT_SIZE;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * 条目文字
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * 字号（sp）
     */
    public void setTextSize(int textSize) {
        // Only TextViews built after this call use the new size; a reused convertView keeps the
        // size it was created with.
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range, which is every index when the count is zero, gives null instead
        // of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = getTextView(convertView);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        // A convertView of any other type is ignored and a fresh TextView is built.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        // 8 dp converted for the screen density, e.g. 24 px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
