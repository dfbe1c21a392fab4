/*
 * Shows the about-us screen: onCreate sets the layout, binds the views, titles the top bar,
 * creates a BuyerApi and attaches an inner click handler to the myYhxy row.
 */
package com.quateto.mall.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.buyer.BuyerApi;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyOurActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    BuyerApi buyerApi;

    @BindView(R.id.header_image)
    ImageView headerImage;

    @BindView(R.id.my_yhxy)
    LinearLayout myYhxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_our);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "关于我们");
        buyerApi = new BuyerApi(this);
        ClickHandler clickHandler = new ClickHandler();

        // The listener is ClickHandler, so taps on this row reach ClickHandler.onClick and not the
        // activity's own onClick.
        myYhxy.setOnClickListener(clickHandler);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {


    }


    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only the myYhxy id has a case; clicks from other views do nothing. The toast text
            // ends with the view's numeric id.
            switch (view.getId()) {
                case R.id.my_yhxy:
                    BaseApplication.showToast("用户协议" + view.getId());
                    break;
            }
        }
    }

}
