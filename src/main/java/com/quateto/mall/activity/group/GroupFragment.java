/*
 * Shows a paged list of group-buy products for one category id, topped by a banner header when
 * navigation entries arrive. newInstance stores the id, onCreateView reads it back, and the first
 * time the fragment becomes visible the list adapter is built and the banner and the first page
 * are requested. The page counter and the adapter are shared by the load-more listener, the
 * request handler and reloadList. Returning from a product's detail screen, or any row's countdown
 * reaching its end, clears the list and loads it again from page 1.
 */
package com.quateto.mall.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.api.group.GroupApi;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.fragment.BaseFragment;
import com.quateto.mall.model.CommonJumpBean;
import com.quateto.mall.model.GroupProductDataBean;
import com.quateto.mall.util.BannerImgLoader;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.activity.shop.view.LoadMoreView;
import com.quateto.mall.widget.CustomCountDownView;
import com.quateto.mall.widget.CustomProgressBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment
{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_group, null);
        unbinder = ButterKnife.bind(this, view);
        // Fragments created through newInstance always carry this argument; a missing id falls
        // back to an empty string, which is then sent as the category with every page request.
        categoryId = getArguments().getString("id", "");
        return view;
    }

    public static GroupFragment newInstance(String id )
    {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // A null adapter means the list has never been set up, so views and data are initialized
        // once. If the adapter exists but the bound RecyclerView has none, as with a freshly
        // inflated view, the existing adapter and its loaded rows are reattached without
        // requesting anything again.
        if(adapter == null){
            initView();
            initData();
        }else if(recyclerView.getAdapter() == null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }
    private String categoryId;
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GroupApi groupApi;
    private MallApi mallApi;

    private void initView()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        adapter.setLoadMoreView(new LoadMoreView());
        // Load-more calls the same request as the first load; because each request advances page,
        // this fetches the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getTuanActivityData();
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only logged-in users may open a product; others are sent to login and the tap is
                // otherwise dropped.
                if(SPUtil.isLogin()){
                    Intent intent = new Intent(mContext,GroupShoppingDetailActivity.class);
                    intent.putExtra("groupNo",((GroupProductDataBean.ListBean)adapter.getData().get(position)).getTuan_no());
                    // onActivityResult reloads on any return, whatever the request or result code.
                    startActivityForResult(intent,1);
                }else{
                    SPUtil.login(getContext());
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reloadList();
        Log.e("data-load","123");
    }

    /** Empties the list and loads it again from page 1. */
    private void reloadList() {
        page = 1;
        // Clearing before the fetch matters because the handler appends, so page 1 would otherwise
        // be added after the old rows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getTuanActivityData();
    }

    private Adapter adapter;

    private void initData(){
        groupApi = new GroupApi(getActivity());
        mallApi = new MallApi(getActivity());
        // The banner request and the first page request run independently; the header is added
        // only when the navigation reply succeeds and parses to a non-empty list, and a failed
        // reply only reaches opError.
        mallApi.listNavigation(8, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0){
                    List<CommonJumpBean> list = JSON.parseArray(msg.obj.toString(),CommonJumpBean.class);
                    if(Utils.listIsNotEmpty(list)){
                        addHeadView(list);

                    }
                }else{
                    mallApi.opError(msg);
                }
            }
        },0);
        getTuanActivityData();
    }
    /**
     * Image URLs are collected in the same order as list, so the clicked banner position indexes
     * straight back into list for its link.
     */
    private void addHeadView(final List<CommonJumpBean> list){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.group_shopping_head,null);
        adapter.addHeaderView(view);
        Banner banner = view.findViewById(R.id.banner);
        if(Utils.listIsNotEmpty(list)){
            List<String> images = new ArrayList<>();
            for(CommonJumpBean bean:list){
                images.add(bean.getImg());
            }
            banner.setDelayTime(5000);
            banner.setImageLoader(new BannerImgLoader())
                    .setImages(images)
                    .start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    LinkUtil.opLink(getActivity(),list.get(position).getLink());

                }
            });
        }
        // Scrolls to the top so the newly added header is in view.
        recyclerView.scrollToPosition(0);

    }
    /**
     * Number of the next page to request; starts at 1 and is reset to 1 by reloadList.
     */
    int page = 1;
    private void getTuanActivityData(){
        // page++ sends the current number and advances it immediately, before the reply arrives.
        groupApi.getGroupList(AppConfig.PAGE_SIZE,page++,categoryId,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0){
                    GroupProductDataBean groupProductDataBean = JSON.parseObject(msg.obj.toString(),GroupProductDataBean.class);
                    if(groupProductDataBean!=null){
                        adapter.addData(groupProductDataBean.getList());
                        int pages = groupProductDataBean.getPages();
                        // page already points past the page just loaded. With pages = 3, loading
                        // page 3 leaves page at 4, which is greater than 3, so load-more ends;
                        // loading page 2 leaves page at 3, so more may still be requested.
                        if(page > pages){
                            adapter.loadMoreEnd();
                        }else{
                            adapter.loadMoreComplete();
                        }
                    }else{
                        // An unparseable success reply ends load-more instead of retrying.
                        adapter.loadMoreEnd();
                    }
                }else{
                    groupApi.opError(msg);
                    // A failed request steps page back, so retrying through load-more asks for
                    // the same page again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        },0);
    }

    /**
     * Binds one row per product: image, texts, animated sales progress, a status label and a
     * countdown whose end reloads the whole list.
     */
    public class Adapter extends BaseQuickAdapter<GroupProductDataBean.ListBean, BaseViewHolder>
    {

        public Adapter()
        {
            super(R.layout.item_group_shopping_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupProductDataBean.ListBean item)
        {
            ImageView ivPro = helper.getView(R.id.iv_pro);
            GlideUtil.load(getActivity(), item.getTuan_logo(), ivPro);
            helper.setText(R.id.tv_pro_name, item.getTuan_title());
            helper.setText(R.id.tv_pro_desc, item.getTuan_desc());
            CustomProgressBar customProgressBar = helper.getView(R.id.progres_bar);
            customProgressBar.setCurProgress(item.getSales_progress(), 1500);
            helper.setText(R.id.tv_shopping_progres, item.getSales_progress() + "%");
            helper.setText(R.id.tv_pro_price, "¥" + item.getTuan_price());
            helper.setText(R.id.tv_pro_weight, "/" + item.getGoods_unit());
            int tuan_status = item.getTuan_status();
            TextView tvToJoin = helper.getView(R.id.tv_to_join);
            TextView tvEndTimeTips = helper.getView(R.id.tv_end_time_tips);
            // Only these three statuses set the button and tip texts; any other status leaves
            // whatever text the recycled row showed for its previous item.
            if (tuan_status == 11) {
                tvToJoin.setText("未开始");
                tvEndTimeTips.setText("距开始:");
            } else if (tuan_status == 20) {
                tvToJoin.setText("参与团");
                tvEndTimeTips.setText("距结束:");
            } else if (tuan_status == 99) {
                tvToJoin.setText("拼团成功");
                tvEndTimeTips.setText("距结束:");
            }
            CustomCountDownView countDownView = helper.getView(R.id.item_count_down_view);
            // Remaining time is multiplied by 1000 before starting, so 90 becomes 90000; a value
            // of zero or below hides both the countdown and its tip.
            if (item.getRemaining_time() > 0) {
                countDownView.setVisibility(View.VISIBLE);
                tvEndTimeTips.setVisibility(View.VISIBLE);
                countDownView.start(item.getRemaining_time() * 1000);
            } else {
                countDownView.setVisibility(View.GONE);
                tvEndTimeTips.setVisibility(View.GONE);
            }
            // The end listener is set on every bind and replaces the one from the row's previous
            // item. When the count ends, the list is loaded again from page 1.
            countDownView.setCountDownEndListener(new CustomCountDownView.CountDownEndListener() {
                @Override
                public void end() {
                    reloadList();
                }
            });
            helper.getView(R.id.tv_to_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed drops the bound views; visibleToUser reattaches the
        // kept adapter to the next view.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
