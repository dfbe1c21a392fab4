/*
 * Shows a paged list of shops with sort tabs, a filter drawer and a banner header. initData
 * requests page 1 using the current sort_type, filters and voucher_no. Its reply goes to setData,
 * which builds or refills the Adapter and sets the load-more state from totalQty. On the first
 * non-empty result, setData also fetches banner entries for addHeadView, and the reply's filters
 * array builds the drawer. Scrolling to the end calls getMoreData for the next page, whose reply
 * is dropped if listGeneration moved on meanwhile. Picking another sort tab, or closing the drawer
 * with changed filters, reloads from page 1 through initData.
 */
package com.quateto.mall.activity.shop.list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.listener.CallBack;
import com.quateto.mall.model.CommonJumpBean;
import com.quateto.mall.model.ShopListBean;
import com.quateto.mall.util.BannerImgLoader;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.ScreenUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.widget.BackgroundDarkPopupWindow;
import com.quateto.mall.activity.shop.view.LoadMoreView;
import com.quateto.mall.widget.RightSideslipLay;
import com.quateto.util.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity implements View.OnClickListener {

    // 顶部
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    LinearLayout navigationView;

    private ShopApi shopApi;
    private MallApi mallApi;
    private Adapter adapter;
    /**
     * Used both as the page size sent to the server and as the divisor that turns the loaded row
     * count into the next page number.
     */
    private int pageSize = 20;
    /**
     * Counts list reloads, so a next-page reply sent before the latest reload is dropped.
     */
    private int listGeneration;

    /**
     * Total row count from the last non-empty page-1 reply; load-more stops once the adapter holds
     * this many rows.
     */
    private int totalQty;
    /**
     * Parsed with Integer.parseInt on every request, so it must stay a numeric string; onClick
     * sets it and changeChooseTitle highlights the tab that matches it.
     */
    private String sort_type = "20"; // 排序
    /**
     * Cleared after the first non-empty list so the banner header is requested and added only
     * once.
     */
    private boolean isAddHead = true;

    /**
     * Null until addHeadView runs, so changeChooseTitle depends on the header being in place.
     */
    private TextView tvDefault, tvSaleQty, tvDistance;
    private ImageView ivDefault, ivSaleQty, ivDistance;// 箭头
    private BackgroundDarkPopupWindow chooseTypePuop; // 筛选
    private LinearLayout llChooseTitle;
    /**
     * Shared with the drawer view: it holds the filter array from the first reply, a changed flag
     * and the selected tag.
     */
    private CallBack callBack = new CallBack();
    /**
     * Empty string means no filter; otherwise the drawer's selected tag is sent as is.
     */
    private String filters = "";
    private String voucher_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, so voucher_no can be null from
        // here on.
        voucher_no = getIntent().getStringExtra("voucher_no");
        shopApi = new ShopApi(this);
        mallApi = new MallApi(this);
        initHeadView();
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initHeadView() {
        ivBack.setImageResource(R.drawable.back_black);
        ivBack.setOnClickListener(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        tvTitle.setText("店铺中心");
    }

    private void initData() {
        // Bumping the generation makes any next-page reply still in flight from the old list be
        // ignored in getMoreData.
        listGeneration++;
        shopApi.listAllShop(pageSize, 1, Integer.parseInt(sort_type), filters, voucher_no, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what value of 0 marks success; any other value is passed to opError.
                if (msg.what == 0) {
                    ShopListBean bean = JSON.parseObject(msg.obj.toString(), ShopListBean.class);
                    if (bean != null) {
                        if (Utils.listIsNotEmpty(bean.getList())) {
                            totalQty = bean.getTotal();
                            // The drawer is built only on the first non-empty reply; later reloads
                            // keep the existing drawer and its state.
                            if (callBack.getFilters() == null) {
                                // msg.obj is read twice: as text for the bean and cast to
                                // JSONObject for the raw filters array.
                                JSONArray jsonArray = ((JSONObject) msg.obj).getJSONArray("filters");
                                callBack.setFilters(jsonArray);
                                initDrawerView();
                            }
                        }
                        // Called even when the list is empty, so old rows are cleared and the
                        // no-data footer appears.
                        setData(bean.getList());
                    }
                } else {
                    shopApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * Creates the adapter and its load-more hook on first use, then replaces its rows; an empty or
     * null list clears them.
     */
    public void setData(List<ShopListBean.ListBean> list) {
        if (adapter == null) {
            adapter = new Adapter();
            adapter.setLoadMoreView(new LoadMoreView());
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Next page follows from rows already loaded, e.g. 40 rows / 20 + 1 = page 3;
                    // 45 rows also gives page 3 through integer division.
                    int page = (adapter.getData().size() / pageSize) + 1;
                    getMoreData(page);
                }
            }, recyclerView);
            if (Utils.listIsNotEmpty(list)) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
            }
            recyclerView.setAdapter(adapter);
        } else {
            if (Utils.listIsNotEmpty(list)) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
            }
        }
        // Example: total 15 and 15 rows loaded ends load-more; with 3 or fewer rows,
        // loadMoreEnd(true) hides the end view entirely.
        if (totalQty > 0) {
            if (adapter.getData().size() == totalQty) {
                if (adapter.getData().size() > 3) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }

        // The header waits for a non-empty list; an empty first result leaves isAddHead set so a
        // later reload can still add it.
        if (Utils.listIsNotEmpty(list) && isAddHead) {
            isAddHead = false;
            //查询轮播的导航信息
            mallApi.listNavigation(7, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        List<CommonJumpBean> list = JSON.parseArray(msg.obj.toString(), CommonJumpBean.class);
                        addHeadView(list);
                    } else {
                        mallApi.opError(msg);
                    }
                }
            }, 0);
        }
        // 无数据时显示底部提示
        adapter.removeAllFooterView();
        // The footer is removed first so repeated reloads never stack more than one no-data
        // footer.
        if (!Utils.listIsNotEmpty(list)) {
            addBottomView();
        }
    }

    /**
     * Inflates the empty-state view and attaches it as the adapter's footer; setData removes it
     * again on the next reload.
     */
    private void addBottomView() {
        View view = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_no_data_flag);
        tv.setText("没有相关店铺信息");
        adapter.addFooterView(view);
    }

    /**
     * Adds the banner and sort-tab header to the adapter and stores its tab views in fields for
     * changeChooseTitle and onClick.
     */
    private void addHeadView(final List<CommonJumpBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_list_head_view, null);
        adapter.addHeaderView(view);
        Banner banner = (Banner) view.findViewById(R.id.banner);
        if (Utils.listIsNotEmpty(list)) {
            banner.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList<>();
            // Images are added in list order, so a banner click position indexes straight back
            // into list for its link.
            for (CommonJumpBean bean : list) {
                imgList.add(bean.getImg());
            }
            // Banner slides advance every 5000 ms.
            banner.setDelayTime(5000);
            banner.setImageLoader(new BannerImgLoader()).setImages(imgList).start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    LinkUtil.opLink(ShopListActivity.this, list.get(position).getLink());
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }

        view.findViewById(R.id.ll_default).setOnClickListener(this);
        view.findViewById(R.id.ll_sale_qty).setOnClickListener(this);
        view.findViewById(R.id.ll_distance).setOnClickListener(this);
        view.findViewById(R.id.ll_choose).setOnClickListener(this);
        tvDefault = (TextView) view.findViewById(R.id.tv_default);
        ivDefault = (ImageView) view.findViewById(R.id.iv_default);
        tvSaleQty = (TextView) view.findViewById(R.id.tv_sale_qty);
        ivSaleQty = (ImageView) view.findViewById(R.id.iv_sale_qty);
        tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        ivDistance = (ImageView) view.findViewById(R.id.iv_distance);
        llChooseTitle = (LinearLayout) view.findViewById(R.id.ll_choose_title);
        // Scrolls to the top so the newly added header is visible.
        recyclerView.scrollToPosition(0);
    }

    /**
     * The generation is captured at request time; a reload in between makes this reply stale, and
     * it is dropped.
     */
    private void getMoreData(int page) {
        final int generation = listGeneration;
        shopApi.listAllShop(pageSize, page, Integer.parseInt(sort_type), filters, voucher_no, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (generation != listGeneration) {
                    return;
                }
                if (msg.what == 0) {
                    ShopListBean bean = JSON.parseObject(msg.obj.toString(), ShopListBean.class);
                    if (bean != null) {
                        if (Utils.listIsNotEmpty(bean.getList())) {
                            adapter.addData(bean.getList());
                            // Example: total 50, 40 rows plus 10 new gives 50, which is not below
                            // 50, so loading ends; at 30 it would only complete this page.
                            if (adapter.getData().size() < totalQty) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // An empty page, an unparsed reply or an error all end load-more so
                            // the adapter stops requesting further pages.
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    shopApi.opError(msg);
                    adapter.loadMoreEnd();
                }
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(ShopListActivity.this, SearchActivity.class));
                break;
            case R.id.ll_default:
                // Tapping the already active tab returns early, skipping the header restyle and
                // the reload.
                if (sort_type.equals("20")) {
                    return;
                }
                sort_type = "20";
                changeChooseTitle();
                break;
            case R.id.ll_sale_qty:
                if (sort_type.equals("21")) {
                    return;
                }
                sort_type = "21";
                changeChooseTitle();
                break;
            case R.id.ll_distance:
                if (sort_type.equals("23")) {
                    return;
                }
                sort_type = "23";
                changeChooseTitle();
                break;
            case R.id.ll_choose:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Adds the filter drawer content into the navigation container; closing it reloads page 1 only
     * when the selection changed.
     */
    private void initDrawerView() {
        RightSideslipLay view = new RightSideslipLay(this,
                callBack);
        navigationView.addView(view);
        view.setCloseMenuCallBack(new RightSideslipLay.CloseMenuCallBack() {
            @Override
            public void setupCloseMean() {
                drawerLayout.closeDrawer(Gravity.END);
                if (callBack.isChanged()) {
                    String selectTag = callBack.getSelectTag();
                    // An empty selected tag clears the filter rather than keeping the previous
                    // one.
                    if (StringUtils.isNotEmpty(selectTag)) {
                        filters = selectTag;
                    } else {
                        filters = "";
                    }
                    initData();
                }
            }
        });
    }

    /**
     * The popup is created on the first call and reused; each call shows it under llChooseTitle,
     * so that view must already exist.
     */
    private void initPuopWindow() {
        if (chooseTypePuop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_shop_list_head_choose, null, false);
            chooseTypePuop = new BackgroundDarkPopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ((double) ScreenUtil.getScreenHeight(this) * 0.3),
                    true);
            chooseTypePuop.setBackgroundDrawable(new BitmapDrawable());
            chooseTypePuop.setOutsideTouchable(true);
            chooseTypePuop.setAnimationStyle(android.R.style.Animation_Dialog);
            chooseTypePuop.setDarkStyle(-1);
            chooseTypePuop.setDarkColor(Color.parseColor("#a0000000"));
            chooseTypePuop.resetDarkPosition();
            chooseTypePuop.darkBelow(llChooseTitle);

        }
        chooseTypePuop.showAsDropDown(llChooseTitle, 0, 1);
    }

    /**
     * Colours the active tab and shows its arrow, with any value other than "20" or "21"
     * highlighting the distance tab, then reloads page 1 with the new sort.
     */
    private void changeChooseTitle() {
        if (sort_type.equals("20")) {
            tvDefault.setTextColor(Color.parseColor("#009944"));
            ivDefault.setVisibility(View.VISIBLE);
            tvSaleQty.setTextColor(Color.parseColor("#000000"));
            ivSaleQty.setVisibility(View.GONE);
            tvDistance.setTextColor(Color.parseColor("#000000"));
            ivDistance.setVisibility(View.GONE);
        } else if (sort_type.equals("21")) {
            tvSaleQty.setTextColor(Color.parseColor("#009944"));
            ivSaleQty.setVisibility(View.VISIBLE);
            tvDefault.setTextColor(Color.parseColor("#000000"));
            ivDefault.setVisibility(View.GONE);
            tvDistance.setTextColor(Color.parseColor("#000000"));
            ivDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setTextColor(Color.parseColor("#009944"));
            ivDistance.setVisibility(View.VISIBLE);
            tvSaleQty.setTextColor(Color.parseColor("#000000"));
            ivSaleQty.setVisibility(View.GONE);
            tvDefault.setTextColor(Color.parseColor("#000000"));
            ivDefault.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * Binds each shop row: logo, name, rating, promotion badge, sales, main products, price line,
     * distance and a tap that opens the shop.
     */
    public class Adapter extends BaseQuickAdapter<ShopListBean.ListBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_shop_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShopListBean.ListBean bean) {
            //头像
            ImageView iv = (ImageView) helper.getView(R.id.iv_shop_logo);
            GlideUtil.load(ShopListActivity.this, bean.getShop_logo(), iv);
            helper.setText(R.id.tv_shop_name, bean.getShop_name());
            AppCompatRatingBar ratingBar = (AppCompatRatingBar) helper.getView(R.id.score);
            ratingBar.setRating(bean.getEvaluate_score());
            helper.setVisible(R.id.txt_promotion, bean.getPromotion() == 1);
            helper.setText(R.id.tv_score, bean.getEvaluate_score() + "分");
            helper.setText(R.id.tv_month_sales, "月销" + bean.getMonthly_sales() + "单");
            helper.setText(R.id.tv_shop_sale_category, "主营：" + bean.getMain_products());
            SpannableStringBuilder spannableStringBuilder;
            // The amount's text length sets where the red span ends below.
            String str = bean.getMinimum_order_amount() + "";
            spannableStringBuilder = new SpannableStringBuilder("起购价 ¥" + str + " / ");
            if (bean.getOrder_prepay_ratio() == 0) {
                spannableStringBuilder.append("支持货到付款");
                spannableStringBuilder.append(" / ");
            }
            spannableStringBuilder.append(bean.getDelivery_type_text());
            // The span starts at index 4, the ¥ after the four leading characters, and ends after
            // the amount, e.g. str "50" gives 4..7 covering ¥50.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.icon_red)),
                    4, str.length() + 5,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_shop_pay_type, spannableStringBuilder);
            // Distance is shown with two decimals, e.g. 1.234 becomes 1.23.
            helper.setText(R.id.txt_distance, "距离：" + String.format("%.2f", bean.getShop_distance()) + "公里");

            helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop number is cast to int before the jump.
                    LinkUtil.jump2Shop(ShopListActivity.this, (int) bean.getShop_no());
                }
            });
        }
    }
}
