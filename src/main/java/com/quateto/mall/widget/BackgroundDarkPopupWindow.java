/*
 * The two show overrides first open the dark layer, then the popup itself, so the layer window is
 * added underneath it. dismiss closes both. darkPopup holds the one current layer, and
 * darkBelowView decides where that layer starts.
 */
package com.quateto.mall.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出时把背后的窗口调暗的 PopupWindow：暗色层是另一个不接收触摸的窗口，铺满整个窗口，
 * 或者（darkBelow 之后）只铺在给定 View 的下方；本弹窗关闭时暗色层一起去掉。
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private int darkStyle = -1;
    /**
     * The alpha byte 0x80 makes the default a half-transparent black.
     */
    private int darkColor = 0x80000000;
    private View darkBelowView;
    private PopupWindow darkPopup;

    public BackgroundDarkPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * 暗色层的窗口动画，-1 为默认动画
     */
    public void setDarkStyle(int darkStyle) {
        this.darkStyle = darkStyle;
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    /**
     * 暗色层回到铺满整个窗口
     */
    public void resetDarkPosition() {
        darkBelowView = null;
    }

    /**
     * 只调暗 view 下边缘以下的部分（位置在每次弹出时读取）
     */
    public void darkBelow(View view) {
        darkBelowView = view;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The layer is shown first so that it sits below the popup window.
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (darkPopup != null) {
            darkPopup.dismiss();
            darkPopup = null;
        }
    }

    private void showDark(View anchor) {
        // Showing again replaces the earlier layer instead of stacking a second one.
        if (darkPopup != null) {
            darkPopup.dismiss();
        }
        View root = anchor.getRootView();
        int top = 0;
        if (darkBelowView != null) {
            int[] location = new int[2];
            darkBelowView.getLocationInWindow(location);
            // For example, a view at window y 200 with height 96 starts the layer at 296.
            top = location[1] + darkBelowView.getHeight();
        }
        View dark = new View(anchor.getContext());
        dark.setBackgroundColor(darkColor);
        // The height is clamped so that a view below the root's bottom gives 0, not a negative
        // size.
        darkPopup = new PopupWindow(dark, root.getWidth(), Math.max(0, root.getHeight() - top), false);
        // Not touchable, so the layer itself takes no touch events.
        darkPopup.setTouchable(false);
        darkPopup.setAnimationStyle(darkStyle);
        darkPopup.showAtLocation(root, Gravity.TOP | Gravity.START, 0, top);
    }
}
