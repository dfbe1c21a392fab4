/*
 * Shows one notice passed in the "notice" extra. onCreate binds the views, turns the extra back
 * into a JSONObject by wrapping the received Map, and writes title and create_time as plain text.
 * It writes content through Html.fromHtml, so markup in the content is rendered.
 */
package com.quateto.mall.activity.notice;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.Map;

/**
 * 公告详情。调用方先用 MallApi.getNotice 取到公告，再把整个 JSONObject 作为 "notice" 传进来
 * （title、create_time、content，content 可以是 HTML）。
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // The title, time and content fields are null until this bind runs.
        ButterKnife.bind(this);
        initTopBar(mTopBar, "公告详情");
        // 调用方放进来的 JSONObject 跨进程后是一个 Map
        JSONObject notice = new JSONObject((Map<String, Object>) getIntent().getSerializableExtra("notice"));
        // getString returns null for a missing key, and setText(null) shows an empty TextView
        // instead of throwing.
        mTitle.setText(notice.getString("title"));
        mTime.setText(notice.getString("create_time"));
        String content = notice.getString("content");
        // Null content becomes an empty string rather than being passed to Html.fromHtml; non-null
        // content is rendered as HTML, so tags show as formatting.
        mContent.setText(content == null ? "" : Html.fromHtml(content));
    }
}
