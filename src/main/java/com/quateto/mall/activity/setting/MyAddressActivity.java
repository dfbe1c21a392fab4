/*
 * Lists the user's delivery addresses, opens AddAddressActivity to add one and asks for
 * confirmation before deleting one. onCreate only builds the top bar; the layout manager, adapter
 * and scroll listener are rebuilt in onResume on each return to the screen, and del forwards a
 * confirmed id to the current adapter.
 */
package com.quateto.mall.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.MyAddressListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 地址管理
 */
public class MyAddressActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mAddressList;
    /**
     * Replaced on every onResume; del and the scroll listeners read this field, so they act on the
     * newest adapter.
     */
    MyAddressListAdapter adapter = null;
    /**
     * Same object as this; used as the dialog context in del.
     */
    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_list_page);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "收货地址管理");
        initTopBar(this);

    }

    private void initTopBar(Activity activity) {
        // Each tap opens AddAddressActivity; the list is rebuilt on return because onResume calls
        // initDate.
        mTopBar.addRightTextButton("新增", R.id.topbar_right_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyAddressActivity.this, AddAddressActivity.class));
            }
        });
    }

    private void initDate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 recyclerview 布局方式为竖直布局
        mAddressList.setLayoutManager(layoutManager);
        adapter = new MyAddressListAdapter(this, this);
        mAddressList.setAdapter(adapter);

        // View.setOnScrollChangeListener exists only from API 23, so newer devices use
        // BaseRecyclerViewScrollListener with onLoadMore calling loadData, while older ones call
        // loadData at once and watch for the list end themselves.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            mAddressList.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    adapter.loadData();    //这里多次请求加载数据
                }
            });
        } else {
            adapter.loadData();
            // Drops listeners left by an earlier onResume, so one scroll does not trigger several
            // loads.
            mAddressList.clearOnScrollListeners();
            mAddressList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //判断是否滑动到底部
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    // With 10 items, a last visible position of 9 gives 9 + 1 == 10, so a load is
                    // requested if isHasMoreData reports more.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (adapter.isHasMoreData()) {    //由于多次滚动屏幕，所以这里判断一下是否已经下载完了所有数据
                            adapter.loadData();    //这里多次请求加载数据
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDate();
    }


    public void del(Integer id) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("")
                .setMessage("确认删除该收货地址？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Runs only after the user confirms; the cancel action just closes the
                        // dialog and leaves the list unchanged.
                        adapter.delete(id);
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


}
