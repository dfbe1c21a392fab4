/*
 * Works on a boolean array parallel to allVals instead of the Vals flags, so taps in the grid
 * change nothing until confirm copies the array into each Vals. The back button reports isChild
 * false with no values.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.quateto.mall.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 筛选抽屉“查看更多”弹出的全部值：点选（多选）后按“确定”，把全部值（选中的排在前面，
 * 这样抽屉只显示前 8 个时也能看到）和选中值的文字交给 onMeanCallBack；“取消”不改变选择。
 */
public class RightSideslipChildLay extends LinearLayout {

    public interface onMeanCallBack {
        void isDisMess(boolean isChild, List<FilterBean.Filter.Vals> vals, String showStr);
    }

    private final List<FilterBean.Filter.Vals> allVals;
    private final boolean[] checked;
    private onMeanCallBack meanCallBack;

    /**
     * @param allVals   该组全部的值
     * @param shownVals 抽屉里当前显示的值，其中已选的也算选中
     */
    public RightSideslipChildLay(Context context, List<FilterBean.Filter.Vals> allVals, List<FilterBean.Filter.Vals> shownVals) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        inflate(context, R.layout.widget_sideslip_child, this);
        // A null list becomes an empty one, which gives a zero-length checked array and an empty
        // grid.
        this.allVals = allVals == null ? new ArrayList<>() : allVals;
        // A value counts as checked if its own flag is set or if a checked value with the same
        // text is among shownVals; matching is by text, not by object.
        Set<String> shownChecked = new HashSet<>();
        if (shownVals != null) {
            for (FilterBean.Filter.Vals v : shownVals) {
                if (v.isChick()) {
                    shownChecked.add(v.getVal());
                }
            }
        }
        checked = new boolean[this.allVals.size()];
        for (int i = 0; i < checked.length; i++) {
            FilterBean.Filter.Vals v = this.allVals.get(i);
            checked[i] = v.isChick() || shownChecked.contains(v.getVal());
        }

        GridView grid = findViewById(R.id.sideslip_child_grid);
        RightSideslipLayAdapter.ValsAdapter adapter = new RightSideslipLayAdapter.ValsAdapter(context, this.allVals, checked);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((p, v, index, id) -> {
            // Only the array flips; the grid adapter reads it by position, so the rebind shows the
            // new colours.
            checked[index] = !checked[index];
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.sideslip_child_back).setOnClickListener(v -> {
            if (meanCallBack != null) {
                meanCallBack.isDisMess(false, null, null);
            }
        });
        findViewById(R.id.sideslip_child_ok).setOnClickListener(v -> confirm());
    }

    public void setOnMeanCallBack(onMeanCallBack meanCallBack) {
        this.meanCallBack = meanCallBack;
    }

    private void confirm() {
        List<FilterBean.Filter.Vals> selected = new ArrayList<>();
        List<FilterBean.Filter.Vals> others = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            FilterBean.Filter.Vals v = allVals.get(i);
            // Writing the flags into the shared Vals objects makes the choice visible to any other
            // list that holds them.
            v.setChick(checked[i]);
            if (checked[i]) {
                selected.add(v);
                names.add(v.getVal());
            } else {
                others.add(v);
            }
        }
        // Checked values come first in their original order, then the rest. E.g. A,B,C,D with B
        // and D checked gives B,D,A,C and showStr "B,D"; with nothing checked, showStr is an empty
        // string.
        selected.addAll(others);
        if (meanCallBack != null) {
            meanCallBack.isDisMess(true, selected, TextUtils.join(",", names));
        }
    }
}
