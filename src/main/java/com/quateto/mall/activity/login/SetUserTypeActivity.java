/*
 * Collects a display name and a user type for the current buyer and submits them as a profile
 * update. onCreate calls initData, which fetches a dictionary list into userTypeDatas without
 * blocking. Tapping the type row shows the names from that list in a bottom sheet, and the chosen
 * name is written into mBuyerTypeName. On submit the shown name is looked up in userTypeDatas to
 * find its value, which is parsed as an int and sent with the user name through BuyerApi.
 */
package com.quateto.mall.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.buyer.BuyerVO;
import com.quateto.comm.DicDTO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.base.CommonApi;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.util.Utils;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.List;

/**
 * 用户类型
 */
public class SetUserTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Refers to this activity so the anonymous and inner code can pass it as the Context for the
     * bottom sheet builder.
     */
    Activity activity = this;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.et_input_user_name)
    EditText etInputUserName;

    @BindView(R.id.buyer_type)
    LinearLayout buyerType;

    @BindView(R.id.tv_user_type_name)
    TextView mBuyerTypeName;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Stays null until the getDic reply succeeds, and is replaced as a whole by that reply.
     */
    List<DicDTO> userTypeDatas;
    CommonApi commonApi;
    BuyerApi buyerApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_type);
        ButterKnife.bind(this);

        initTopBar(mTopBar, "资料完善");

        commonApi = new CommonApi(this);
        buyerApi = new BuyerApi(this);

        // The dictionary request only starts here; its reply can arrive after the listeners below
        // are attached, so an early tap finds no data.
        initData();
        buyerType.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void setUserTypeData() {

        // A tap does nothing unless Utils.listIsNotEmpty accepts the fetched list, so the sheet
        // only opens when it has items to show.
        if (!Utils.listIsNotEmpty(userTypeDatas)) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder bottomListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(activity);

        // Only the names are shown, in list order; submit later maps the selected name back to its
        // value by matching this same text.
        for (DicDTO dicDTO : userTypeDatas) {
            bottomListSheetBuilder.addItem(dicDTO.getName());
        }
        // Any exception while building or showing the sheet is logged, and the tap then has no
        // visible effect.
        try {
            bottomListSheetBuilder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    mBuyerTypeName.setText(tag);
                }
            }).build().show();
        } catch (Exception e) {
            Log.e("Sheet", e.toString());
        }
    }

    private void initData() {
        commonApi.getDic(2, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On failure msg.obj is shown as toast text and any earlier userTypeDatas is left
                // as it was.
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                // On success msg.obj carries the dictionary list; the cast is unchecked.
                userTypeDatas = (List<DicDTO>) msg.obj;

            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyer_type:
                setUserTypeData();
                break;
            case R.id.btn_submit:
                if (StringUtils.isEmpty(etInputUserName.getText().toString())) {
                    BaseApplication.showToast(R.string.input_user_name);
                    return;
                }
                // An empty label means no type has been picked yet; in this class only the sheet's
                // click callback writes this view.
                if (mBuyerTypeName.getText().toString().equals("")) {
                    BaseApplication.showToast(R.string.select_user_type);
                    return;
                }
                BuyerVO buyerVO = new BuyerVO();
                buyerVO.setBuyerName(etInputUserName.getText().toString());

                String name = mBuyerTypeName.getText().toString();
                String value = null;
                // Reverse lookup by display name, where the first match wins. For example, entries
                // A→"1" and B→"2" with the label B give value "2", which becomes 2 below.
                for (DicDTO dicDTO : userTypeDatas) {
                    if (dicDTO.getName().equals(name)) {
                        value = dicDTO.getValue();
                        break;
                    }
                }
                buyerVO.setBuyerType(Integer.parseInt(value));
                buyerApi.updateBasicInfo(buyerVO, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what != 0) {
                            buyerApi.opError(msg);
                            return;
                        }
                        // The screen closes only when the update succeeded. Errors are
                        // reported through opError and the screen stays open.
                        finish();
                    }
                }, 0);
                break;
        }
    }
}
