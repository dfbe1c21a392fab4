/*
 * Lists voucher notices inside a dialog. Each row shows the amount, the minimum-order text, the
 * title and the date range from a PromotionNoticeBean. Tapping the use label requests the
 * voucher's scope on an IO thread and handles the reply on the main thread. The handler either
 * just dismisses the dialog or, when scope_type is non-zero, navigates through JumpUtil with the
 * dialog's context and then dismisses.
 */
package com.quateto.mall.adapter.index;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.model.PromotionNoticeBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.MathUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PromotionNoticeDialogAdapter extends RecyclerView.Adapter<PromotionNoticeDialogAdapter.PromotionNoticeViewHolder> {
    private Dialog dialog;
    private List<PromotionNoticeBean> dataList;

    public PromotionNoticeDialogAdapter(Dialog dialog, List<PromotionNoticeBean> dataList) {
        this.dialog = dialog;
        this.dataList = dataList;
    }

    @Override
    public PromotionNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_notice_view_holder, parent, false);
        return new PromotionNoticeViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(PromotionNoticeViewHolder holder, int position) {
        PromotionNoticeBean bean = dataList.get(position);
        holder.txt_denomination.setText(MathUtil.getIntegral(bean.getDenomination()));
        // The minimum-order text is built around the order amount formatted by
        // MathUtil.getIntegral, the same formatting used for the denomination.
        holder.txt_desc.setText("满" + MathUtil.getIntegral(bean.getOrder_amount()) + "元可使用");
        holder.txt_name.setText(bean.getTitle());
        // The begin and end dates are joined with a fixed separator character, as stored in the
        // bean.
        holder.txt_time.setText(bean.getBegin_date() + "至" + bean.getEnd_date());
        // Each tap starts a new request. The returned Disposable is not kept, which is why
        // CheckResult is suppressed on this method.
        holder.txt_use.setOnClickListener(v -> {
            HttpRequest.getHttpService()
                    .voucherScope(bean.getVoucher_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(
                            json -> {
                                JSONObject object = JSON.parseObject(json);
                                if (object.getIntValue("scope_type") == 0) {
                                    dialog.dismiss();
                                } else {
                                    // The voucher number and the parsed scope object are passed
                                    // on. The dialog's context is used before dismiss, while the
                                    // dialog is still showing.
                                    JumpUtil.voucherJump(dialog.getContext(), bean.getVoucher_no(), object);
                                    dialog.dismiss();
                                }
                            }, e -> BaseApplication.showToast(e.getMessage())
                    );
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class PromotionNoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_denomination)
        TextView txt_denomination;
        @BindView(R.id.txt_desc)
        TextView txt_desc;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_use)
        TextView txt_use;

        public PromotionNoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
