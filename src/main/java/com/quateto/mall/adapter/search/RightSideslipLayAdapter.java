/*
 * Binds one row per filter group, and each row's grid gets a fresh ValsAdapter that takes its
 * colours from the Vals flags. A tap toggles that value's flag, rebuilds the group's showStr from
 * all its values, reports them through SelechDataCallBack and rebinds the whole list. A tap on the
 * value whose text is MORE instead hands the group's values to SelechMoreCallBack without toggling
 * anything.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quateto.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选抽屉（两个 RightSideslipLay）的列表：每组筛选一行，标题、已选的值和可点选的值（多选）；
 * 点“查看更多 >”交给 SelechMoreCallBack 打开全部值的弹窗。
 */
public class RightSideslipLayAdapter extends BaseAdapter {

    /** 选中的值有变化：该组已选的值和该组标题 */
    public interface SelechDataCallBack {
        void setupAttr(List<String> allAttr, String key);
    }

    /** 点了“查看更多”：该组当前显示的值 */
    public interface SelechMoreCallBack {
        void setupMore(List<FilterBean.Filter.Vals> vals);
    }

    /**
     * Compared with value text in onValClick, so any value with exactly this text opens the popup
     * instead of being selected.
     */
    static final String MORE = "查看更多 >";

    private Context context;
    private List<FilterBean.Filter> filters;
    private SelechDataCallBack attrCallBack;
    private SelechMoreCallBack moreCallBack;

    public RightSideslipLayAdapter(Context context, List<FilterBean.Filter> filters) {
        this.context = context;
        this.filters = filters;
    }

    public void replaceAll(List<FilterBean.Filter> filters) {
        // The new list is kept by reference, not copied, and every row is rebound.
        this.filters = filters;
        notifyDataSetChanged();
    }

    public void setAttrCallBack(SelechDataCallBack attrCallBack) {
        this.attrCallBack = attrCallBack;
    }

    public void setMoreCallBack(SelechMoreCallBack moreCallBack) {
        this.moreCallBack = moreCallBack;
    }

    @Override
    public int getCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public FilterBean.Filter getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused; everything below is set again on each bind, so
        // nothing carries over from an earlier group.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_sideslip_filter_item, parent, false);
        }
        FilterBean.Filter filter = filters.get(position);
        ((TextView) convertView.findViewById(R.id.sideslip_item_key)).setText(filter.getKey());
        ((TextView) convertView.findViewById(R.id.sideslip_item_show)).setText(filter.getShowStr());
        GridView grid = convertView.findViewById(R.id.sideslip_item_grid);
        // A group with no values gets an empty grid, so a click never reaches onValClick for a
        // group whose value list is null.
        List<FilterBean.Filter.Vals> vals = filter.getVals() == null ? new ArrayList<>() : filter.getVals();
        grid.setAdapter(new ValsAdapter(context, vals, null));
        // The lambda captures this row's filter and vals, and each bind replaces the listener, so
        // a reused row never acts on its previous group.
        grid.setOnItemClickListener((p, v, index, id) -> onValClick(filter, vals.get(index)));
        return convertView;
    }

    private void onValClick(FilterBean.Filter filter, FilterBean.Filter.Vals val) {
        if (MORE.equals(val.getVal())) {
            if (moreCallBack != null) {
                moreCallBack.setupMore(filter.getVals());
            }
            return;
        }
        val.setChick(!val.isChick());
        // Collected over every value of the group in list order, not only the tapped one. E.g.
        // turning C on while A is already on gives ["A","C"] and showStr "A,C".
        List<String> checked = new ArrayList<>();
        for (FilterBean.Filter.Vals v : filter.getVals()) {
            if (v.isChick()) {
                checked.add(v.getVal());
            }
        }
        filter.setShowStr(TextUtils.join(",", checked));
        if (attrCallBack != null) {
            attrCallBack.setupAttr(checked, filter.getKey());
        }
        // Rebinds all rows so that showStr and the cell colours match the flags just changed.
        notifyDataSetChanged();
    }

    /**
     * 值的格子：选中为绿底白字，否则灰底；checked 为 null 时按各值的 chick 显示
     */
    static class ValsAdapter extends BaseAdapter {
        private final Context context;
        private final List<FilterBean.Filter.Vals> vals;
        private final boolean[] checked;

        /**
         * checked, when given, is read by position and must be as long as vals;
         * RightSideslipChildLay passes its own array, so its taps show before any Vals flag
         * changes.
         */
        ValsAdapter(Context context, List<FilterBean.Filter.Vals> vals, boolean[] checked) {
            this.context = context;
            this.vals = vals;
            this.checked = checked;
        }

        @Override
        public int getCount() {
            // vals must be non-null; both callers shown pass an empty list in place of null.
            return vals.size();
        }

        @Override
        public Object getItem(int position) {
            return vals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell keeps its size and padding and only gets new text and colours.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
                tv.setPadding(padding, padding, padding, padding);
            }
            FilterBean.Filter.Vals val = vals.get(position);
            boolean on = checked == null ? val.isChick() : checked[position];
            tv.setText(val.getVal());
            tv.setTextColor(on ? 0xFFFFFFFF : 0xFF333333);
            tv.setBackgroundColor(on ? 0xFF31C27C : 0xFFF2F2F2);
            return tv;
        }
    }
}
