/*
 * Attaches EditDialog's annotated fields to views in its window and routes both button clicks to
 * EditDialog.onClick; unbind reverses this. The findRequired calls throw when an id is missing
 * from the layout or has the wrong view type, so the dialog layout must contain all four ids.
 */
package com.quateto.mall.activity.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.NoEmojiEditText;

public class EditDialog_ViewBinding implements Unbinder {
    private EditDialog target;

    private View btnCancelView;
    private View btnOkView;

    @UiThread
    public EditDialog_ViewBinding(EditDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditDialog_ViewBinding(final EditDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
        btnCancelView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap cannot run onClick twice in one frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", NoEmojiEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDialog target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_cancel = null;
        target.btn_ok = null;
        target.et_quantity = null;
        target.et_remark = null;

        // Removing the listeners stops the buttons from holding a reference to the dialog.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
