/*
 * Shows a paged list of money detail records grouped by month, with a filter for trade type and
 * month. onCreate binds the views, sets up the list and starts the first load. loadDescList
 * fetches a page using rows, currentPage, timeStr and tradeType, then either replaces or extends
 * allBeanList, putting one summary row from the response's bill list before the first record of
 * each new month. Scrolling to the last item requests the next page. FilterPop collects the filter
 * values and triggers a refresh, and its month picker SelectTimePop writes the chosen month back
 * into FilterPop as yyyy-MM.
 */
package com.quateto.mall.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.adapter.my.GoodsMoneyDetailAdapter;
import com.quateto.mall.model.GoodsMoneyDetailBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoodsMoneyDetailActivity extends NormalHeadAcitivity {

    /**
     * Holds summary rows (type 0) and record rows (type 1) in display order; it is only cleared
     * and appended to, never reassigned.
     */
    private List<GoodsMoneyDetailBean.ListBean> allBeanList = new ArrayList<>();
    /**
     * This set persists across pages, so a month that already got a summary row on an earlier page
     * gets no second one; only a refresh clears it.
     */
    private List<String> yearMonthList = new ArrayList<>();//不重复的“年月”列表
    /**
     * Total page count, read from a refresh response; while it is zero the scroll listener never
     * loads more.
     */
    private int allPages = 0;
    private int currentPage = 1;
    private int rows = 15;
    /**
     * Subscription of the latest request. It is checked to skip overlapping next-page loads, and
     * it is disposed on refresh and in onDestroy.
     */
    private Disposable loadDisposable;
    private GoodsMoneyDetailAdapter detailAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_filter)
    LinearLayout linear_filter;

    /**
     * Created on the first tap of the filter bar and then reused, so checkbox and month choices
     * persist between openings.
     */
    private FilterPop filterPop;

    private int tradeType = 0;//交易类型：0全部；1获得；2消耗
    private String timeStr = "";//需要发送到服务器的时间字段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("菜金明细");
        setClickImgBackListener(v -> finish());
        // The content layout must be set before ButterKnife.bind, or the required views are not
        // found and binding throws.
        setFrameContent(R.layout.activity_goods_money_detail);
        ButterKnife.bind(this);
        initView();
        // The first load runs as a refresh, so page 1 is requested and allPages gets set.
        loadDescList(true);
    }

    @Override
    protected void onDestroy() {
        // Disposing here keeps a pending response from touching the list and adapter after the
        // activity is gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        // Shows the filter popup below the filter bar; the popups and their listeners are created
        // only on the first tap.
        linear_filter.setOnClickListener(v -> {
            if (filterPop == null) {
                filterPop = new FilterPop(this);
                // Confirm copies the popup's trade type and month into the request fields, then
                // reloads from page 1 with them.
                filterPop.setClickSureListener(v1 -> {
                    tradeType = filterPop.getTradeType();
                    timeStr = filterPop.getMonthTime();
                    loadDescList(true);
                    filterPop.dismiss();
                });
                filterPop.setClickSelectMonthListener(v1 -> {
                    if (selectTimePop == null) {
                        selectTimePop = new SelectTimePop(this);
                        selectTimePop.setClickSureListener(v2 -> {
                            // The picker returns text such as 2019年3月. Parsing it with yyyy年MM月
                            // and formatting it with yyyy-MM gives 2019-03, the form that is shown
                            // in the filter and later sent as timeStr.
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                            try {
                                String format = format2.format(format1.parse(selectTimePop.getTimeStr()));
                                filterPop.setTimeText(format);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            selectTimePop.dismiss();
                        });
                    }
                    // Anchored on the list view and shown from the bottom of the screen; the same
                    // instance is reused on every tap.
                    selectTimePop.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
                });
            }
            filterPop.showAsDropDown(linear_filter);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new GoodsMoneyDetailAdapter(this);
        detailAdapter.setDataList(allBeanList);
        recyclerView.setAdapter(detailAdapter);
        // When the scroll state changes with the last item visible, this loads more only while
        // pages remain. For example, with allPages 3 and currentPage 1 it requests page 2.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    if (currentPage < allPages) {
                        loadDescList(false);
                    }
                }
            }
        });
    }

    /**
     * 请求接口
     *
     * @param isRefresh 是否重新加载。true：重新加载；false：加载下一页
     */
    @SuppressLint("CheckResult")
    private void loadDescList(boolean isRefresh) {
        // A refresh cancels any request in flight, so an older response cannot append to the reset
        // list.
        if (isRefresh) {
            if (loadDisposable != null) {
                loadDisposable.dispose();
            }
            currentPage = 1;
        } else {
            // A next-page load is skipped while the previous subscription is still active, so
            // repeated scroll events do not request the same page twice.
            if (loadDisposable != null && !loadDisposable.isDisposed()) {
                return;
            }
            // The page number is advanced before the request, and the error handler steps it back
            // so that a failed page can be retried.
            ++currentPage;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the list and adapter are only touched there. ResponseFunction yields the string that is
        // parsed below.
        loadDisposable = HttpRequest.getHttpService().memberList(rows, currentPage, 101, timeStr, tradeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(json -> {
                    GoodsMoneyDetailBean bean = JSON.parseObject(json, GoodsMoneyDetailBean.class);
                    // Only a refresh clears the rows and the month set and reads the page count;
                    // later pages just append.
                    if (isRefresh) {
                        allBeanList.clear();
                        yearMonthList.clear();
                        allPages = bean.getPages();
                    }
                    // A page whose records fall in month A and then month B yields summary A, A's
                    // records, summary B, then B's records, provided bill has an entry for each
                    // month. A month with no matching bill entry gets no summary row.
                    for (GoodsMoneyDetailBean.ListBean listBean : bean.getList()) {
                        /*
                        按年月来区分，不同年月时，添加总年月数据
                         */
                        listBean.setType(1);
                        String yearMonth = getYearMonth(listBean);
                        if (!yearMonthList.contains(yearMonth)) {
                            yearMonthList.add(yearMonth);
                            //代表这个列表里包含总数据
                            for (GoodsMoneyDetailBean.ListBean bean2 : bean.getBill()) {
                                String year_month = getYearMonth(bean2);
                                if (year_month.equals(yearMonth)) {
                                    // Type 0 marks the row as a month summary; record rows were
                                    // set to 1 above.
                                    bean2.setType(0);
                                    allBeanList.add(bean2);
                                    // Only the first bill entry matching the month is inserted.
                                    break;
                                }
                            }
                        }
                        allBeanList.add(listBean);
                    }
                    detailAdapter.notifyDataSetChanged();
                }, e -> {
                    // Only next-page loads roll back the page counter; a failed refresh keeps page
                    // 1 along with the old rows and page count.
                    if (!isRefresh) {
                        --currentPage;
                    }
                    showLongToast(e.getMessage());
                });
    }


    /**
     * 通过接口反馈实体类查询对应的年月(yyyy-MM)
     */
    private String getYearMonth(GoodsMoneyDetailBean.ListBean bean) {
        //注意：明细数据里面可能有create_time，也可能有bill_month
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        // Stays null if the chosen field does not parse.
        String yearMonth = null;
        // Records without bill_month are keyed by create_time, while summary entries are keyed by
        // bill_month. A create_time in March 2019 and a bill_month of 2019年03月 both map to
        // 2019-03, which is how a summary is matched to its records.
        if (TextUtils.isEmpty(bean.getBill_month())) {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                yearMonth = format2.format(format1.parse(bean.getCreate_time()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            try {
                yearMonth = format2.format(format1.parse(bean.getBill_month()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return yearMonth;
    }

    /**
     * Full-screen filter popup whose two checkbox states are mirrored into flags. The activity
     * installs the confirm and month-select listeners and reads the result through getTradeType
     * and getMonthTime.
     */
    class FilterPop extends PopupWindow {
        @BindView(R.id.check_get)
        CheckBox check_get;
        @BindView(R.id.check_spend)
        CheckBox check_spend;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_select_month)
        TextView txt_select_month;
        @BindView(R.id.txt_reset)
        TextView txt_reset;
        @BindView(R.id.txt_sure)
        TextView txt_sure;
        @BindView(R.id.view_blank)
        View view_blank;

        /**
         * Kept in step with the checkboxes by their change listeners, including the unchecking
         * done by reset.
         */
        private boolean getChecked = false;
        private boolean spendChecked = false;

        FilterPop(Context context) {
            super(context);
            setContentView(LayoutInflater.from(context).inflate(R.layout.money_detail_filter_pop, null));
            // Binding must run after setContentView and before initView, because initView uses the
            // bound fields.
            ButterKnife.bind(this, getContentView());
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x66000000));
            setOutsideTouchable(true);
            initView();
        }

        private void initView() {
            check_get.setOnCheckedChangeListener((buttonView, isChecked) -> getChecked = isChecked);
            check_spend.setOnCheckedChangeListener((buttonView, isChecked) -> spendChecked = isChecked);
            txt_reset.setOnClickListener(v -> {
                check_spend.setChecked(false);
                check_get.setChecked(false);
                // Reset also clears the month text, so getMonthTime then returns an empty string.
                // The list is not reloaded until confirm is pressed.
                txt_time.setText("");
            });
            view_blank.setOnClickListener(v -> dismiss());
        }

        void setClickSureListener(View.OnClickListener listener) {
            txt_sure.setOnClickListener(listener);
        }

        void setClickSelectMonthListener(View.OnClickListener listener) {
            txt_select_month.setOnClickListener(listener);
        }

        void setTimeText(String time) {
            txt_time.setText(time);
        }

        String getMonthTime() {
            // Returns an empty string rather than null when no month is set, because the value is
            // sent to the server as timeStr.
            if (TextUtils.isEmpty(txt_time.getText())) {
                return "";
            } else {
                return txt_time.getText().toString();
            }
        }

        int getTradeType() {
            // Both boxes checked and no box checked both map to 0, so only a single checked box
            // narrows the trade type.
            if (getChecked && spendChecked) {
                return 0;
            } else if (getChecked) {
                return 1;
            } else if (spendChecked) {
                return 2;
            }
            return 0;
        }
    }

    private GoodsMoneyDetailActivity.SelectTimePop selectTimePop;

    /**
     * Year and month wheel picker; the month wheel's adapter is swapped whenever the selected year
     * changes.
     */
    class SelectTimePop extends PopupWindow {
        @BindView(R.id.txt_cancel)
        TextView txt_cancel;
        @BindView(R.id.txt_sure)
        TextView txt_sure;
        @BindView(R.id.wheel_year)
        WheelView wheel_year;
        @BindView(R.id.wheel_month)
        WheelView wheel_month;
        @BindView(R.id.view_blank)
        View view_blank;

        SelectTimePop(Context context) {
            super(context);
            setContentView(LayoutInflater.from(context).inflate(R.layout.goods_money_detail_select_time_pop, null));
            ButterKnife.bind(this, getContentView());
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x66000000));
            setOutsideTouchable(true);
            initView();
        }

        private void initView() {
            txt_cancel.setOnClickListener(v -> dismiss());
            wheel_year.setCyclic(false);
            wheel_month.setCyclic(false);
            view_blank.setOnClickListener(v -> dismiss());
            initWheelView();
        }

        void initWheelView() {
            List<String> yearList = new ArrayList<>();
            List<List<String>> monthLists = new ArrayList<>();
            //开始日期，也就是最老时间
            Calendar date = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            // Parsed with yyyy-MM, this makes January 2019 the first selectable month.
            String oldDate = "2019-1";
            //结束日期，也就是可以选择的最新时间
            Calendar end = Calendar.getInstance(Locale.CHINA);
            List<String> monthList = null;
            try {
                Date date1 = format.parse(oldDate);
                date.setTime(date1);
                // Each pass adds one month and then advances. The current month is included
                // because its first instant is before now, so when now is in month M of the latest
                // year, that year's list holds 1月 to M月.
                while (date.before(end)) {
                    String year = date.get(Calendar.YEAR) + "年";
                    if (!yearList.contains(year)) {
                        yearList.add(year);
                        // A new month list starts whenever the year label changes; the first pass
                        // always creates one before any month is added.
                        monthList = new ArrayList<>();
                        monthLists.add(monthList);
                    }
                    monthList.add((date.get(Calendar.MONTH) + 1) + "月");
                    date.add(Calendar.MONTH, 1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            List<ArrayWheelAdapter> adapters = new ArrayList<>();
            for (List<String> list : monthLists) {
                adapters.add(new ArrayWheelAdapter(list));
            }

            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(yearList);
            wheel_year.setAdapter(arrayWheelAdapter);
            // The picker starts on the latest year and, below, on that year's latest month, so the
            // default choice is the current month.
            wheel_year.setCurrentItem(wheel_year.getItemsCount() - 1);
            // Years and month adapters share indexes because both were built in the same loop
            // order.
            wheel_year.setOnItemSelectedListener(index -> wheel_month.setAdapter(adapters.get(index)));
            wheel_month.setAdapter(adapters.get(adapters.size() - 1));
            wheel_month.setCurrentItem(wheel_month.getItemsCount() - 1);
        }

        void setClickSureListener(View.OnClickListener listener) {
            txt_sure.setOnClickListener(listener);
        }

        String getTimeStr() {
            // The two labels are concatenated: 2019年 and 3月 give 2019年3月, the form the activity's
            // confirm handler parses.
            String year = (String) wheel_year.getAdapter().getItem(wheel_year.getCurrentItem());
            String month = (String) wheel_month.getAdapter().getItem(wheel_month.getCurrentItem());
            return (year + month);
        }
    }
}
