/*
 * Shows one page of group-buy orders for a single status, with pull-to-refresh and paged
 * load-more. On first visibility, visibleToUser creates GroupApi and calls getData, which asks for
 * page 1. The response is parsed into GroupOrderBean, the total is recorded, and setData builds or
 * refreshes the adapter and decides whether more pages remain. Reaching the list end calls
 * getMoreData with a page number derived from the loaded count. totalQty is shared by setData and
 * getMoreData, and getData relies on groupApi having been set by visibleToUser.
 */
package com.quateto.mall.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.api.group.GroupApi;
import com.quateto.mall.fragment.BaseFragment;
import com.quateto.mall.model.GroupOrderBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.activity.shop.view.LoadMoreView;
import com.quateto.mall.widget.RefreshHeadView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class GroupOrderListFragment extends BaseFragment {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.tk_refresh)
  TwinklingRefreshLayout tkRefresh;
  Unbinder unbinder;
  private Adapter adapter;
  private String status;
  private GroupApi groupApi;
  /**
   * The server's total row count. It is only updated by a non-empty first page and is compared
   * with the loaded size to stop paging.
   */
  private int totalQty;
  /**
   * Rows per request. It is also the divisor used to derive the next page number.
   */
  private int pageSize = 20;

  /**
   * status is passed as a string and parsed with Integer.parseInt for every request, so a
   * non-numeric value throws NumberFormatException.
   */
  public static GroupOrderListFragment newInstance(String status) {
    Bundle args = new Bundle();
    args.putString("status", status);
    GroupOrderListFragment fragment = new GroupOrderListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_group_order_list, null);
    unbinder = ButterKnife.bind(this, view);
    status = getArguments().getString("status", "");
    // When the view is recreated, the existing adapter is reattached and no new fetch is made.
    // visibleToUser also skips the fetch once an adapter exists.
    if (adapter != null) {
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setAdapter(adapter);
    }
    //初始化刷新、加载更多
    tkRefresh.setEnableLoadmore(false);
    RefreshHeadView headView = new RefreshHeadView(getContext());
    tkRefresh.setHeaderView(headView);
    tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getData();
      }
    });

    return view;
  }

  @Override
  protected void visibleToUser() {
    super.visibleToUser();
    // A null adapter means no data has arrived yet, so only the first visible moment triggers a
    // request.
    if (adapter == null) {
      groupApi = new GroupApi(getActivity());
      getData();
    }
  }

  private void getData() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Always page 1: a refresh replaces the whole list rather than appending to it.
    groupApi.getOrderList(pageSize, 1, Integer.parseInt(status), new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The view may be destroyed and unbound before the response arrives. Returning here avoids
        // using the nulled refresh layout.
        if (tkRefresh == null) {
          return;
        }
        tkRefresh.finishRefreshing();
        // what == 0 carries JSON text in msg.obj. Any other code goes to opError.
        if (msg.what == 0) {
          GroupOrderBean groupOrderBean = JSON.parseObject(msg.obj.toString(), GroupOrderBean.class);
          if (groupOrderBean != null) {
            // An empty page leaves totalQty at its earlier value.
            if (Utils.listIsNotEmpty(groupOrderBean.getList())) {
              totalQty = groupOrderBean.getTotal();
            }
            setData(groupOrderBean.getList());
          }
        } else {
          groupApi.opError(msg);
        }
      }
    }, 0);
  }

  public void setData(List<GroupOrderBean.ListBean> dataList) {
    if (adapter == null) {
      adapter = new Adapter();

      //初始化加载更多功能
      adapter.setLoadMoreView(new LoadMoreView());
      adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          // Derives the next page from the loaded count: 20 rows gives 20 / 20 + 1 = page 2, and
          // 40 rows gives page 3.
          int currentPage = adapter.getData().size() / pageSize + 1;//当前页码
          getMoreData(currentPage);
        }
      }, recyclerView);
      //初始化列表
      if (Utils.listIsNotEmpty(dataList)) {
        adapter.setNewData(dataList);
      } else {
        // setNewData(null) clears the list, which lets the empty view show.
        adapter.setNewData(null);
      }
      //点击事件
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          GroupOrderBean.ListBean bean = (GroupOrderBean.ListBean) adapter.getData().get(position);

          Intent intent= new Intent(mContext, GroupOrderDetailActivity.class);
          intent.putExtra("orderNo", bean.getOrder_no());
          startActivity(intent);

        }
      });

      // Inflated with recyclerView as the parent but not attached, so its layout params resolve
      // against the list.
      View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, recyclerView, false);
      TextView tvNoDataFlag = noDataView.findViewById(R.id.tv_no_data_flag);
      tvNoDataFlag.setText("没有更多数据了");
      adapter.setEmptyView(noDataView);

      recyclerView.setAdapter(adapter);
    } else {
      if (Utils.listIsNotEmpty(dataList)) {
        adapter.setNewData(dataList);
      } else {
        adapter.setNewData(null);
      }
    }

    // A short or empty page marks the end. For example, 12 rows with pageSize 20 calls
    // loadMoreEnd.
    if (!Utils.listIsNotEmpty(dataList) || dataList.size() < pageSize) {
      adapter.loadMoreEnd();
    }

    // When every row is loaded, lists longer than 3 keep the end footer, while lists of 3 or fewer
    // call loadMoreEnd(true), which hides it.
    if (totalQty > 0 && adapter.getData().size() == totalQty) {
      if (adapter.getData().size() > 3) {
        adapter.loadMoreEnd();
      } else {
        adapter.loadMoreEnd(true);
      }
    }
  }

  private void getMoreData(int currentPage) {
    groupApi.getOrderList(pageSize, currentPage, Integer.parseInt(status), new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
          GroupOrderBean bean = JSON.parseObject(msg.obj.toString(), GroupOrderBean.class);
          if (bean != null) {
            if (Utils.listIsNotEmpty(bean.getList())) {
              adapter.addData(bean.getList());

              // With totalQty 45, page 2 brings the list to 40 rows and 40 < 45 keeps paging. Page
              // 3 adds 5 rows to reach 45 and ends paging.
              if (adapter.getData().size() < totalQty) {
                adapter.loadMoreComplete();
              } else {
                adapter.loadMoreEnd();
              }

            } else {
              adapter.loadMoreEnd();
            }
          } else {
            adapter.loadMoreEnd();
          }
        } else {
          groupApi.opError(msg);
          // A failed request ends load-more, so the footer does not stay stuck loading.
          adapter.loadMoreEnd();
        }
      }
    }, 0);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbinder is null if onCreateView never ran.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public class Adapter extends BaseQuickAdapter<GroupOrderBean.ListBean, BaseViewHolder> {

    public Adapter() {
      super(R.layout.item_group_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupOrderBean.ListBean item) {
      holder.setText(R.id.tv_shop_name, item.getShop_name());

      TextView tvOrderStatus = (TextView) holder.getView(R.id.tv_order_status);

      // Maps server status codes to labels. Codes not listed here leave the text unchanged.
      switch (item.getOrder_status()) {
        case 10:
          tvOrderStatus.setText("待付款");
          break;
        case 11:
          tvOrderStatus.setText("已付款待成团");
          break;
        case 20:
          tvOrderStatus.setText("已成团待发货");
          break;
        case 30:
          tvOrderStatus.setText("已发货");
          break;
        case 40:
          tvOrderStatus.setText("待结算");
          break;
        case 41:
          tvOrderStatus.setText("已加入账单");
          break;
        case 98:
          tvOrderStatus.setText("已取消");
          break;
        case 99:
          tvOrderStatus.setText("已完成");
          break;
      }

      ImageView ivPro = (ImageView) holder.getView(R.id.iv_pro);
      GlideUtil.load(getActivity(), item.getTuan_logo(), ivPro);

      holder.setText(R.id.tv_title, item.getOrder_title());
      holder.setText(R.id.tv_order_time, "下单时间：" + item.getCreate_time());
      String price = "订单金额：¥"+item.getOrder_amount();
      TextView tvPrice = (TextView) holder.getView(R.id.tv_order_money);
      // The range starts at index 5, the ¥ that follows the four-character label and colon, so it
      // covers the sign and the amount.
      UIUtil.setTextColor(price, 5, price.length(), R.color.red, tvPrice, getActivity());

      holder.setText(R.id.tv_order_no, "订单编号：" + item.getOrder_no());
    }
  }
}
