/*
 * Shows a cart control that is either a plain AddWidget, for goods without specs, or a spec-select
 * button with a total badge, for goods with specs. setData picks the mode. A click on the spec
 * button opens SpecsSelectDialog, and that dialog's add and subtract calls are passed on to the
 * caller's listener before the badge is recounted by refreshNum.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.model.Goods;

public class SpecsAddWidget extends LinearLayout {
    private Context context;
    /**
     * Built on the first click after setData and reused, then dropped when setData receives a
     * different goods object.
     */
    private SpecsSelectDialog specsSelectDialog;
    private TextView txtNum;
    private RelativeLayout relativeSelect;
    private TextView txtSelect;
    AddWidget.OnAddClick onAddClick;
    private Goods goods;
    private AddWidget addWidget;

    public SpecsAddWidget(Context context) {
        super(context);
        initView(context);
    }

    public SpecsAddWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpecsAddWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout.
        View view = this.inflate(context, R.layout.specs_add_widget_layout, this);
        addWidget = (AddWidget) view.findViewById(R.id.add_widget);
        txtNum = (TextView) view.findViewById(R.id.txt_num);
        txtSelect = (TextView) view.findViewById(R.id.txt_select);
        relativeSelect = (RelativeLayout) view.findViewById(R.id.relative_select);
        // setData with spec goods must run before the first click. The dialog is built then with
        // that goods' specs; later clicks only refresh it until setData passes other goods.
        relativeSelect.setOnClickListener(v -> {
            if (specsSelectDialog == null) {
                specsSelectDialog = new SpecsSelectDialog(context, goods.specsGoods,new AddWidget.OnAddClick() {
                    @Override
                    public void onAddClick(View v, Goods goods) {
                        // Calls the onAddClick field as it stands at click time, which is the
                        // listener from the last setData call with spec goods.
                        onAddClick.onAddClick(v,goods);
                        refreshNum();
                    }

                    @Override
                    public void onSubClick(Goods goods) {
                        onAddClick.onSubClick(goods);
                        refreshNum();
                    }
                });
            } else {
                specsSelectDialog.refreshData();
            }
            specsSelectDialog.show();
        });
    }

    /**
     * For goods without specs, the listener and goods are handed straight to AddWidget, and
     * neither onAddClick nor goods is stored here.
     */
    public void setData(AddWidget.OnAddClick onAddClick, Goods goods) {
        if (goods.isSpecs()) {
            this.onAddClick = onAddClick;
            addWidget.setVisibility(GONE);
            relativeSelect.setVisibility(VISIBLE);
            // The badge shows the sum of the spec quantities as a double. For example, 2 and 1.5
            // show "3.5", and 2 and 1 show "3.0".
            double specsNum = 0;
            for (int i = 0; i < goods.specsGoods.size(); i++) {
                specsNum += goods.specsGoods.get(i).getQuantity();
            }
            if (specsNum > 0) {
                txtNum.setVisibility(VISIBLE);
                txtNum.setText(""+specsNum);
            } else {
                txtNum.setVisibility(GONE);
            }
            // This compares references, so passing the same goods object again keeps the existing
            // dialog.
            if (this.goods != goods) {
                specsSelectDialog = null;
            }
            this.goods = goods;
        } else {
            addWidget.setVisibility(VISIBLE);
            relativeSelect.setVisibility(GONE);
            addWidget.setData(onAddClick,goods);
        }
    }

    /**
     * Recounts the same sum as setData, reading the stored goods, so it needs setData to have run
     * with spec goods first.
     */
    final void refreshNum(){
        double specsNum = 0;
        for (int i = 0; i < goods.specsGoods.size(); i++) {
            specsNum += goods.specsGoods.get(i).getQuantity();
        }
        if (specsNum > 0) {
            txtNum.setVisibility(VISIBLE);
            txtNum.setText(""+specsNum);
        } else {
            txtNum.setVisibility(GONE);
        }
    }
}
