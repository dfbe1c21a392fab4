/*
 * Dialog that shows a list of promotion notices over an optional background image loaded with
 * Glide. The adapter receives the dialog itself along with the list, and the close button
 * dismisses it. onStart fixes the window width each time the dialog is shown.
 */
package com.quateto.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quateto.mall.R;
import com.quateto.mall.adapter.index.PromotionNoticeDialogAdapter;
import com.quateto.mall.model.PromotionNoticeBean;

import java.util.List;

/**
 * 首页的优惠券通知：背景图 bgImg 上列出新到的优惠券，每张可点“去使用”，下方按钮关闭。
 */
public class PromotionNoticeDialog extends Dialog {

    public PromotionNoticeDialog(@NonNull Context context, String bgImg, List<PromotionNoticeBean> list) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.widget_promotion_notice_dialog);
        ImageView img_bg = findViewById(R.id.promotion_notice_bg);
        // Without a background image the plain colour of the layout shows.
        if (bgImg != null) {
            Glide.with(context).load(bgImg).into(img_bg);
        }
        RecyclerView recycler = findViewById(R.id.promotion_notice_list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The list goes to the adapter unchanged; nothing here checks it for null or empty.
        recycler.setAdapter(new PromotionNoticeDialogAdapter(this, list));
        findViewById(R.id.promotion_notice_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Width is five sixths of the screen width in integer pixels, e.g. 1080 * 5 / 6 = 900, and
        // the height wraps the content; setting it in onStart applies it after setContentView, on
        // every show.
        int width = getContext().getResources().getDisplayMetrics().widthPixels * 5 / 6;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
