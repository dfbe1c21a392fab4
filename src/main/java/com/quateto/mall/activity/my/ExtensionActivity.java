/*
 * Shows the user's promotion QR code and invitation counts. onCreate binds views, sets up the back
 * button and title, then starts one recommender-info request whose subscription is kept in
 * disposable and disposed in onDestroy. The response is parsed with Gson, the QR image loads
 * through Glide, and the counts render either as a fixed prompt or as a sentence with both numbers
 * enlarged and colored.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.model.RecommenderInfoBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.SPUtil;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExtensionActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.txt_num)
    TextView txt_num;

    /**
     * Holds the single in-flight request; disposing it on destroy stops the callback from touching
     * views of a finished activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(v -> finish());

        txt_title.setText("推广码");
    }

    /**
     * Requests recommender info with the stored token on an io thread and updates views on the
     * main thread; errors only show a toast.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        disposable = HttpRequest.getHttpService()
                .recommenderInfo(SPUtil.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> {
                    RecommenderInfoBean recommenderInfoBean = new Gson().fromJson(s, RecommenderInfoBean.class);
                    Glide.with(this).load(recommenderInfoBean.getQrcode()).into(img_code);
                    // The prompt shows only when both counts are zero; a nonzero value in either
                    // gives the styled counts line.
                    if (recommenderInfoBean.getTotal() == 0 && recommenderInfoBean.getCertificated() == 0){
                        txt_num.setText("您还没有邀请好友加入，快去邀请吧");
                    }else {
                        // Each span object is applied to one range only, so each number gets its
                        // own size and color span; sizes are 18sp converted to pixels.
                        AbsoluteSizeSpan spanSize1 = new AbsoluteSizeSpan(QMUIDisplayHelper.sp2px(this, 18), false);
                        AbsoluteSizeSpan spanSize2 = new AbsoluteSizeSpan(QMUIDisplayHelper.sp2px(this, 18), false);
                        ForegroundColorSpan spanColor1 =new ForegroundColorSpan(this.getResources().getColor(R.color.colorPrimary));
                        ForegroundColorSpan spanColor2 =new ForegroundColorSpan(this.getResources().getColor(R.color.colorPrimary));
                        String value1 = ""+recommenderInfoBean.getTotal();
                        String value2 = ""+recommenderInfoBean.getCertificated();
                        // The span offsets follow the fixed text: the 3-character prefix puts
                        // value1 at index 3, and the 5 characters after it put value2 at 8 plus
                        // value1's length. For total 12 and certificated 5, value1 spans [3,5) and
                        // value2 spans [10,11).
                        SpannableString spanString = new SpannableString("已推广"+value1+"人，已认证"+value2+"人");
                        spanString.setSpan(spanSize1, 3, 3+value1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.setSpan(spanColor1, 3, 3+value1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.setSpan(spanSize2, 8+value1.length(), 8+value1.length()+value2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.setSpan(spanColor2, 8+value1.length(), 8+value1.length()+value2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        txt_num.setText(spanString);
                    }
                }, throwable -> BaseApplication.showToast(throwable.getMessage()));
    }
}
