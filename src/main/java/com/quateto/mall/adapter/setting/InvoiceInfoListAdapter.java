/*
 * Lists saved invoice titles as rows, plus one trailing load-more row, loading them through
 * InvoiceApi. Replies arrive as Handler messages: what 0 means success with a payload in obj, and
 * any other what carries text for a toast. reloadData empties the list, resets page to 1 and loads
 * again, and each successful load appends every returned row and sets hasMoreData false. Tapping a
 * row opens a menu to edit it in InvoiceInfoSetActivity or to delete it after a confirm dialog.
 */
package com.quateto.mall.adapter.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.setting.InvoiceInfoActivity;
import com.quateto.mall.activity.setting.InvoiceInfoSetActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.InvoiceApi;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvoiceInfoListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Rows in load order; row n is dataList entry n, and the load-more row sits at index
     * dataList.size().
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    private InvoiceInfoActivity activity;
    /**
     * Built from the activity; its calls report results on the Handlers passed to them.
     */
    InvoiceApi invoiceApi;

    public InvoiceInfoListAdapter(InvoiceInfoActivity activity) {
        this.activity = activity;
        invoiceApi = new InvoiceApi(activity);
    }

    /**
     * Only nulls activity, which onCreateViewHolder and the row menus still use.
     */
    public void destory() {
        activity = null;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    /**
     * Clearing and notifying first removes the old rows at once rather than when the reply
     * arrives.
     */
    @Override
    public void reloadData() {
        dataList.clear();
        notifyDataSetChanged();
        page = 1;
        loadData();
    }

    @Override
    public void loadData() {
        // The no-argument Handler binds to the calling thread's looper, so handleMessage runs on
        // that thread.
        invoiceApi.listInvoiceInfo(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // Every success sets hasMoreData false, so one reply is treated as the full
                    // list.
                    hasMoreData = false;
                    // Unchecked cast: on what 0, obj must be a List of maps, and SubViewHolder
                    // later casts each row to JSONObject, so each element must be one.
                    List<Map<String, Object>> list = (List<Map<String, Object>>) msg.obj;
                    dataList.addAll(list);
                    notifyDataSetChanged();
                }else{
                    BaseApplication.showToast(String.valueOf(msg.obj));
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so it is inflated directly, with the activity
        // supplying the inflater.
        View view = LayoutInflater.from(activity).inflate(viewType, parent, false);
        if (viewType == R.layout.activity_invoice_info_list_item) {
            return new SubViewHolder(view);
        } else
        if (viewType == R.layout.default_load_more) {
            return new LoadMoreHolder(view);
        }
        // Any other view type gives null; getItemViewType returns only the two ids above.
        return null;
    }

    class SubViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row data captured on bind; the edit action sends this object as the "data" extra.
         */
        JSONObject bean;
        @BindView(R.id.invoice_type)
        TextView mInvoiceType;

        @BindView(R.id.invoice_title)
        TextView mInvoiceTitle;

        @BindView(R.id.tax_id)
        TextView mTaxId;

        @BindView(R.id.item)
        View mItem;

        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void onBindViewHolder(final int position) {
            bean = (JSONObject) dataList.get(position);
            // The toString calls and the int cast need id, company_name and tax_id present and
            // invoice_type stored as an Integer; a missing key or another number type throws.
            String id = bean.get("id").toString();
            int invoice_type = (int) bean.get("invoice_type");
            // invoice_type 1 shows the VAT ordinary invoice label, and any other value, 0
            // included, shows the VAT special invoice label.
            mInvoiceType.setText(invoice_type == 1 ? "增值税普通发票" : "增值税专用发票");
            mInvoiceTitle.setText(bean.get("company_name").toString());
            mTaxId.setText(bean.get("tax_id").toString());
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 is edit and index 1 is delete; the handler treats every index other
                    // than 0 as delete.
                    String[] items = {"修改", "删除"};
                    new QMUIDialog.MenuDialogBuilder(activity).addItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                //修改
                                Intent intent = new Intent(activity, InvoiceInfoSetActivity.class);
                                intent.putExtra("data", bean);
                                activity.startActivityForResult(intent,0);
                            } else {
                                //删除
                                new QMUIDialog.MessageDialogBuilder(activity)
                                        .setTitle("")
                                        .setMessage("确定要删除开票抬头吗？")
                                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // On a what 0 response, removes the row at the position
                                                // captured when it was bound and redraws the whole
                                                // list; any other what shows obj as toast text.
                                                invoiceApi.delInvoiceInfo(id, new Handler() {
                                                    @Override
                                                    public void handleMessage(@NonNull Message msg) {
                                                        if (msg.what == 0) {
                                                            dataList.remove(position);
                                                            notifyDataSetChanged();
                                                            BaseApplication.showToast("发票抬头删除成功");
                                                        } else {
                                                            BaseApplication.showToast(String.valueOf(msg.obj));
                                                        }
                                                        // super.handleMessage runs after the branch here,
                                                        // while loadData calls it first; Handler's own
                                                        // handleMessage does nothing, so the order has no
                                                        // effect.
                                                        super.handleMessage(msg);
                                                    }
                                                });
                                                // The confirm dialog closes at once, before the
                                                // delete reply arrives.
                                                dialog.dismiss();
                                            }
                                        })
                                        .create(R.style.QMUI_Dialog).show();

                            }
                            // The menu closes after either choice, as the edit screen or the
                            // confirm dialog opens.
                            dialog.dismiss();
                        }
                    }).create(R.style.QMUI_Dialog).show();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; the load-more holder binds with no position.
        if (holder instanceof SubViewHolder) {
            ((SubViewHolder) holder).onBindViewHolder(position);
        } else
        if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the load-more row, so an empty list still gives a count of 1.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to dataList.size() is the extra last slot: with 3 rows, positions 0 to
        // 2 are invoice rows and 3 is load-more.
        if (position == dataList.size()) {
            return R.layout.default_load_more;
        }
        return R.layout.activity_invoice_info_list_item;
    }


}
