/*
 * Shows a shop's comments in a paged list, with a header holding the shop's evaluation score and
 * comment count. newInstance stores a ShopInfoBean in the arguments, and onCreateViewLazy reads it
 * back, creates the Handler, requests page 1 through ShopApi.listEvaluate, then builds the adapter
 * and header. Replies arrive at the Handler, which appends comments to cList and updates total.
 * onLoadMoreRequested uses total to decide whether to fetch the next page, so page, rows and total
 * are shared by these paths.
 */
package com.quateto.mall.activity.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.view.LoadMoreView;
import com.quateto.mall.adapter.shop.CommentAdapter;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.model.CommentBean;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.util.StringUtils;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

//评论
public class SecondFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private Context mContext;

    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView13)
    TextView textView13;

    private RecyclerView recycler;

    private CommentAdapter cAdapter;

    private List<CommentBean> cList = new ArrayList<>();

    private Handler handler;

    private ShopInfoBean shop;

    ShopApi shopApi;

    public static SecondFragment newInstance(ShopInfoBean shop) {
        Bundle args = new Bundle();
        args.putSerializable("shop_info", shop);
        SecondFragment fragment = new SecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_second);
        mContext = getActivity();
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        shopApi = new ShopApi(getContext());
        // shop must be present in the arguments, so the fragment should be created through
        // newInstance; its shop number is used for every page request.
        shop = (ShopInfoBean) getArguments().getSerializable("shop_info");
        initHandler();
        initData(shop.getShop_no(), page);
        initView();
    }

    public void initView() {
        cAdapter = new CommentAdapter(cList);

        View headerLayout = View.inflate(mContext, R.layout.item_comment_header, null);
        // The header's two TextViews are bound onto the inflated header layout, not the fragment's
        // content view. Each is set only when the shop's value is non-empty and otherwise keeps
        // the layout's text.
        ButterKnife.bind(this, headerLayout);
        if (StringUtils.isNotEmpty(shop.getEvaluate_score())) {
            textView9.setText(shop.getEvaluate_score() + "");
        }
        if (StringUtils.isNotEmpty(shop.getEvaluate_numbers())) {
            textView13.setText(shop.getEvaluate_numbers() + "");
        }

        cAdapter.addHeaderView(headerLayout);
        cAdapter.setLoadMoreView(new LoadMoreView());
        // Passing recycler lets the adapter call onLoadMoreRequested when the list scrolls to its
        // end.
        cAdapter.setOnLoadMoreListener(this, recycler);

        recycler.setAdapter(cAdapter);

    }

    /**
     * page starts at 1 and grows, stepping back when a request fails; each request asks for rows =
     * 10 comments, and total comes from the reply.
     */
    int page = 1;
    int rows = 10;   //每页行数
    int total = 0;

    @Override
    public void onLoadMoreRequested() {

        // After a one-second delay, the adapter's item count, which includes the header, is
        // compared with total. With total 25 and ten comments per page, page 3 is fetched when 20
        // comments are shown, and load-more ends once all 25 are there. loadMoreComplete is
        // signalled as soon as the request is sent, before its reply arrives.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cAdapter.getItemCount() > total) {
                    cAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData(shop.getShop_no(), page);
                    cAdapter.loadMoreComplete();
                }
            }
        }, 1000L);
    }


    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 marks a successful reply, matching the value initData passes to
                // listEvaluate. total is overwritten from each reply, and the comments in its list
                // field are appended, so cList grows page by page.
                if (msg.what == 0) {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    jsonObject.toJSONString();

                    total = jsonObject.getInteger("total");

                    JSONArray jsonArray = (JSONArray) jsonObject.get("list");

                    // A reply without a list adds nothing and skips the redraw.
                    if (jsonArray != null) {

                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);

                            CommentBean cBean = new CommentBean();
                            cBean.setName(object.getString("buyer_name"));
                            cBean.setAvatar(object.getString("avatar"));
                            cBean.setCreateTime(object.getString("evaluate_time"));
                            cBean.setEvaluateScore(object.getFloat("evaluate_score"));
                            cBean.setRemark(object.getString("remark"));
                            cBean.setReply(object.getString("reply"));
                            cBean.setPics(object.getJSONArray("pics"));

                            cList.add(cBean);

                        }
                        cAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other message is a failure: page is stepped back so the next load-more
                    // asks for the same page again, and msg.obj is shown as a toast.
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                }
            }
        };
    }

    /**
     * 获取评论
     */
    public void initData(int shopNo, int pageNo) {
        shopApi.listEvaluate(shopNo, rows, pageNo, handler, 0);
    }
}
