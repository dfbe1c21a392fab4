/*
 * Overlays a goods item with two actions, find-the-same and collection, inflated from a layout and
 * forwarded to a listener. A click on either view calls the matching listener method, and clicks
 * are ignored while no listener is set.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quateto.mall.R;

public class ItemMaskLayout extends LinearLayout {
    public interface ItemMaskClickListener {
        void findTheSame();

        void collection();
    }

    /**
     * This field is public and is also set through setMaskItemClickListener; it may be null.
     */
    public ItemMaskClickListener mItemMaskClickListener;

    public ItemMaskLayout(Context context) {
        this(context, null);
    }

    public ItemMaskLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMaskLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_goods_item_mask, this, true);
        findViewById(R.id.tv_find_same).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after construction still takes
                // effect.
                if (mItemMaskClickListener != null) {
                    mItemMaskClickListener.findTheSame();
                }
            }
        });
        findViewById(R.id.tv_collection).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemMaskClickListener != null) {
                    mItemMaskClickListener.collection();
                }
            }
        });
    }

    public void setMaskItemClickListener(ItemMaskClickListener listener) {
        mItemMaskClickListener = listener;
    }
}
