/*
 * Shows the user's lottery records as a paged list grouped by month. Each page is fetched from the
 * server and flattened into one list in which a header row precedes the first record of each new
 * month. Paging is driven by a scroll listener that requests the next page until the loaded count
 * reaches the server's total. An optional link jumps back to the lottery screen.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.adapter.my.LotteryRecordAdapter;
import com.quateto.mall.model.LotteryRecordBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 抽奖记录
 */

public class LotteryRecordActivity extends NormalHeadAcitivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.txt_go_lottery)
    TextView txt_go_lottery;

    /**
     * Holds header rows of type 1 and record rows of type 0 in display order; the adapter shares
     * this list.
     */
    private List<LotteryRecordBean.ListBean> recordList = new ArrayList<>();

    /**
     * Months that already have a header across all loaded pages, so a month split over two pages
     * gets only one header.
     */
    private List<String> yearMonthList = new ArrayList<>();

    private LotteryRecordAdapter recordAdapter;

    /**
     * When showGoLottery is true, the link to the lottery screen is shown; the extra defaults to
     * false.
     */
    public static void startActivity(Context context, boolean showGoLottery) {
        Intent intent = new Intent(context, LotteryRecordActivity.class);
        intent.putExtra("showGoLottery", showGoLottery);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContent(R.layout.activity_lottery_record);
        ButterKnife.bind(this);
        setPageTitle("抽奖记录");
        setClickImgBackListener(view -> finish());
        showGoLottery = getIntent().getBooleanExtra("showGoLottery", false);
        initView();
        loadRecordData();
    }

    private boolean showGoLottery = false;
    /**
     * Starts at 0 so the first loadRecordData requests page 1.
     */
    private int page = 0;
    private int total = 0;

    private void initView() {
        // GONE removes the link from the layout entirely when the screen was not opened with
        // showGoLottery.
        txt_go_lottery.setVisibility(showGoLottery ? View.VISIBLE : View.GONE);
        txt_go_lottery.setOnClickListener(view -> {
            LotteryMainActivity.startActivity(LotteryRecordActivity.this);
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new LotteryRecordAdapter(this, recordList);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Loads when the last visible position equals recordList.size() and fewer than
                // total rows are loaded. For example, with 20 rows, total 35 and last position 20,
                // the next page is requested.
                if (!(lastItem != recordList.size() || recordList.size() >= total)) {
                    loadRecordData();
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadRecordData() {
        // The page number advances before the request and steps back if it fails, so a failed
        // page is requested again.
        page++;
        HttpRequest.getHttpService().getLotteryRecord(AppConfig.PAGE_SIZE, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    LotteryRecordBean recordBean = JSON.parseObject(data, LotteryRecordBean.class);
                    // total is refreshed from every page, so the scroll check uses the latest
                    // server count.
                    total = recordBean.getTotal();
                    addRecordData(recordBean.getList());
                    recordAdapter.notifyDataSetChanged();
                }, throwable -> {
                    page--;
                    showLongToast(throwable.getMessage());
                });
    }

    /**
     * For each record, a header row is inserted if its month has no header yet, and then the
     * record follows. Records from two months in one page therefore become header, records,
     * header, records.
     */
    private void addRecordData(List<LotteryRecordBean.ListBean> list) {
        for (LotteryRecordBean.ListBean listBean : list) {
            String yearMonth = getYearMonth(listBean.getLottery_time());
            if (!yearMonthList.contains(yearMonth)) {
                yearMonthList.add(yearMonth);
                LotteryRecordBean.ListBean customYearMondayBean = new LotteryRecordBean.ListBean();
                customYearMondayBean.setType(1);
                customYearMondayBean.setTimeStr(yearMonth);
                recordList.add(customYearMondayBean);
            }
            listBean.setType(0);
            recordList.add(listBean);
        }
    }

    /**
     * Parses the date-time pattern and reformats it as year and month. On a ParseException it
     * prints the trace and returns null, and addRecordData then uses null as one more month key.
     */
    private String getYearMonth(String input) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        String timeStr = null;
        try {
            timeStr = sdf.format(sdf1.parse(input));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }
}
