// Stand-in for Android-PickerView (not served): a picker at the bottom of the screen with one wheel, or two
// linked wheels (the second lists the items of the first's choice). Each item shows as String.valueOf(item).
// The submit button reports the chosen indexes to the builder's listener; cancel or a tap outside closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        final Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        // Each call builds a new Dialog, whereas the library by default adds its picker view to
        // the activity's decor view and uses a dialog only when the builder asks for one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final WheelView wheel1 = new WheelView(context);
        wheel1.setCyclic(false);
        wheel1.setDividerColor(options.dividerColor);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(options.option1);
        final WheelView wheel2 = options2Items == null ? null : new WheelView(context);
        if (wheel2 != null) {
            wheel2.setCyclic(false);
            wheel2.setDividerColor(options.dividerColor);
            wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(wheel1.getCurrentItem())));
            wheel2.setCurrentItem(options.option2);
            wheel1.setOnItemSelectedListener(index -> {
                wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
                wheel2.setCurrentItem(0);
            });
        }

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button(context, options.cancelText, options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = button(context, options.submitText, options.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2 == null ? 0 : wheel2.getCurrentItem(), 0, v);
            }
        });
        bar.addView(cancel);
        LinearLayout.LayoutParams gap = new LinearLayout.LayoutParams(0, 1, 1);
        bar.addView(new FrameLayout(context), gap);
        bar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColor);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (wheel2 != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        panel.addView(wheels);
        panel.setClickable(true);

        FrameLayout outside = new FrameLayout(context);
        outside.setBackgroundColor(options.outSideColor);
        outside.setOnClickListener(v -> dialog.dismiss());
        outside.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog.setContentView(outside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0f);
        dialog.show();
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
