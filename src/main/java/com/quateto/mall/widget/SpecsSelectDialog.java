/*
 * Shows a dialog for choosing among the goods entries given to the constructor and changing the
 * chosen entry's count through an AddWidget. initView builds one price/unit tag per entry and
 * selects the first. A tag click stores the index in currentPos, and fillData shows that entry's
 * name, price and add widget. refreshData redraws the tags and rebinds the widget after outside
 * count changes, without touching the title or price.
 */
package com.quateto.mall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.model.Goods;
import com.quateto.mall.util.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecsSelectDialog extends Dialog {
    private List<Goods> data;
    private AddWidget.OnAddClick onAddClick;
    private final LayoutInflater layoutInflater;

    private TextView txt_title, txt_price;
    private TagFlowLayout flow_layout;
    private AddWidget add_widget;
    private TagAdapter<String> tagAdapter;

    private Context context;

    private int currentPos = 0;

    public SpecsSelectDialog(@NonNull Context context, List<Goods> data,
                             AddWidget.OnAddClick onAddClick) {
        super(context, R.style.CustomDialog);
        // The content view is set before initView, whose findViewById calls need the inflated
        // layout.
        setContentView(R.layout.specs_select_dialog_layout);
        this.context = context;
        // The list is stored before initView, which reads it to build the tags and fill the first
        // entry.
        this.data = data;
        this.onAddClick = onAddClick;

        // The layout inflater is taken before initView, because the tag adapter's getView inflates
        // each tag with it.
        this.layoutInflater = getLayoutInflater();
        initView();

        // The context must be an Activity, since it is cast to one to read the screen width.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 5 / 6;    //宽度为屏幕宽度的5/6
        getWindow().setAttributes(p);     //设置生效
        getWindow().setBackgroundDrawableResource(R.drawable.custom_dialog_bg); //设置对话框背景
    }


    private void initView() {
        txt_title = (TextView) findViewById(R.id.txt_title);
        flow_layout = (TagFlowLayout) findViewById(R.id.flow_layout);
        txt_price = (TextView) findViewById(R.id.txt_price);
        add_widget = (AddWidget) findViewById(R.id.add_widget);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // The plain strings only size the adapter; getView sets the styled text built again
            // from the same Goods.
            list.add(getPriceStr(data.get(i)).toString());
        }
        tagAdapter = new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.specs_flow_text,
                        parent, false);
                tv.setText(getPriceStr(data.get(position)));
                return tv;
            }
        };

        flow_layout.setAdapter(tagAdapter);
        flow_layout.setOnTagClickListener((view, position, parent) -> {
            this.currentPos = position;
            fillData();
            return true;
        });
        // Shows the first entry, since currentPos starts at 0; this requires a non-empty list.
        fillData();
    }

    public void fillData() {
        Goods goods = data.get(currentPos);
        txt_title.setText(goods.getGoodsName());
        txt_price.setText(goods.getStrPrice(context) + "/" + goods.getGoodsUnit());
        tagAdapter.setSelectedList(currentPos);
        add_widget.setData(onAddClick, goods);
        // Calls refreshData on the widget after binding the new goods, which the dialog's own
        // refreshData does not do.
        add_widget.refreshData();
    }

    public void refreshData() {
        // notifyDataChanged rebuilds the tags, so the selection is set again afterwards to keep
        // the current tag highlighted.
        tagAdapter.notifyDataChanged();
        tagAdapter.setSelectedList(currentPos);
        Goods goods = data.get(currentPos);
        add_widget.setData(onAddClick, goods);
    }


    /**
     * Builds the price text from getStrPrice followed by "/unit" or "/unit(remark)", with the unit
     * part drawn at 11sp.
     */
    private SpannableStringBuilder getPriceStr(Goods item) {
        String strUnit;
        if (TextUtils.isEmpty(item.getGoods_unit_remark())) {
            strUnit = item.getGoodsUnit();
        } else {
            strUnit = item.getGoodsUnit() + "(" + item.getGoods_unit_remark() + ")";
        }
        SpannableStringBuilder str = new SpannableStringBuilder(item.getStrPrice(context));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                ViewUtils.sp2px(context, 11));
        SpannableString sp2 = new SpannableString("/" + strUnit);
        sp2.setSpan(sizeSpan, 0, sp2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.append(sp2);

        return str;
    }
}
