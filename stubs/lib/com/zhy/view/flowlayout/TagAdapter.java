// Stand-in for zhy flowlayout (not served): the data of a TagFlowLayout, one view per item, and which
// positions are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }

    /** The list has changed: the layout builds its tags again. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.buildTags();
        }
    }

    /** Selects exactly these positions (before or after the adapter is set on a layout). */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) {
            selected.add(p);
        }
        if (layout != null) {
            layout.showSelection();
        }
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }
}
