/*
 * Feeds a paged list of notices into a RecyclerView, with one extra load-more footer row after the
 * items. loadData asks MallApi for the next page and appends the returned "list" array to
 * dataList, while the page counter and hasMoreData inherited from BaseRecyclerViewAdapter track
 * paging. reloadData empties the list and restarts from page 1. Tapping a row fetches that notice
 * by id through showNotice, showing a loading dialog, and on success opens NoticeDetailActivity
 * with the fetched object. Results arrive through Handler callbacks, so list and flag updates
 * happen in handleMessage.
 */
package com.quateto.mall.adapter.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.notice.NoticeDetailActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.mall.MallApi;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MyNoticeListAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    MallApi mallApi;
    /**
     * Holds every notice loaded so far, in page order; SubViewHolder reads rows from it by adapter
     * position.
     */
    JSONArray dataList = new JSONArray();
    /**
     * Parsed with Integer.parseInt on each load, so it must hold a numeric string or loadData
     * throws NumberFormatException.
     */
    String noticeStatus;

    public MyNoticeListAdapter(Context context, String noticeStatus) {
        this.context = context;
        this.noticeStatus = noticeStatus;
        mallApi = new MallApi(context);
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        // The list is emptied and redrawn before the request, so old rows vanish at once rather
        // than when page 1 returns.
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // page++ sends the current page and then advances it, so after the first load page is 2
        // and names the next page to fetch.
        mallApi.noticeList(Integer.parseInt(noticeStatus), rows, page++, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    // On failure the counter is stepped back so the same page is asked for again
                    // on the next load.
                    page--;
                    BaseApplication.showToast(String.valueOf(msg.obj));
                    return;
                }
                int maxPage = msg.arg2;
                // Because page was already advanced, loading page 3 of maxPage 3 leaves page at 4,
                // and 4 <= 3 is false, so paging stops.
                hasMoreData = (page <= maxPage);
                JSONObject result = (JSONObject) msg.obj;
                JSONArray data = result.getJSONArray("list");
                dataList.addAll(data);

                notifyDataSetChanged();
            }
        }, 0);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are layout ids (see getItemViewType), so the type itself is inflated
        // directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_my_notice_list_item) {
            return new SubViewHolder(view);
        }
        if (viewType == R.layout.default_load_more) {
            return new BaseRecyclerViewAdapter.LoadMoreHolder(view);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof SubViewHolder) {
            ((SubViewHolder) viewHolder).onBindViewHolder(position);
            return;
        }

        if (viewHolder instanceof BaseRecyclerViewAdapter.LoadMoreHolder) {
            ((BaseRecyclerViewAdapter.LoadMoreHolder) viewHolder).onBindViewHolder();
            return;
        }
    }

    @Override
    public int getItemCount() {
        // With dataList empty this is still 1, so the footer row shows even before any data has
        // arrived.
        return dataList != null ? dataList.size() + 1 /*底部加载更多*/ : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position dataList.size(), one past the last notice; every earlier
        // position is a notice row.
        if (position == dataList.size())
            return R.layout.default_load_more;
        return R.layout.activity_my_notice_list_item;
    }

    /**
     * Set while one notice fetch is pending so repeated taps start no second request or dialog.
     */
    boolean isLoading = false;

    private synchronized void showNotice(int id) {
        if (isLoading)
            return;

        final QMUITipDialog tipDialog;
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        tipDialog.show();
        // The flag is set only after the dialog is shown; the handler below clears it on success
        // and failure alike.
        isLoading = true;

        mallApi.getNotice(id, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Reset before the result check so a failed fetch does not block later taps.
                isLoading = false;
                tipDialog.dismiss();

                if (msg.what != 0) {
                    mallApi.opError(msg);
                    return;
                }

                JSONObject object = (JSONObject) msg.obj;
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                // The whole fetched notice object travels under the "notice" extra key.
                intent.putExtra("notice", object);
                context.startActivity(intent);

            }
        }, 0);
    }


    /**
     * Inner class so it can read the adapter's dataList and call showNotice.
     */
    class SubViewHolder extends RecyclerView.ViewHolder {
        /**
         * Overwritten on every bind; the click listener reads it when tapped, so a recycled holder
         * opens the notice it currently shows.
         */
        JSONObject bean;

        @BindView(R.id.notice_tv)
        LinearLayout noticeTv;
        @BindView(R.id.notice_id)
        TextView noticeId;
        @BindView(R.id.title)
        TextView title;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindViewHolder(int position) {
            // Throws if position is outside dataList; footer positions never reach here because
            // they get a LoadMoreHolder.
            bean = dataList.getJSONObject(position);
            title.setText(bean.getString("title"));
            noticeId.setText(bean.getInteger("id").toString());
            // The listener is installed once per holder and not again on later binds, since it
            // reads bean at click time rather than capturing it.
            if (!noticeTv.hasOnClickListeners()) {
                noticeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNotice(bean.getInteger("id"));

                    }
                });
            }

        }

    }

}
