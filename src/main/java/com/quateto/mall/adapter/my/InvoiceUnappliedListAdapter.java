/*
 * Shows a paged list of orders that have no invoice request yet, lets the user tick the
 * invoiceable ones, and submits an invoice request for them. loadData appends each page to
 * dataList, and one extra position at the end holds the load-more footer. Row holders keep
 * selectedBeans (keyed by order number) and a per-row "checked" entry in step with their
 * checkboxes. cbList holds the checkboxes of selectable rows so switchCBState can set them all at
 * once. preApply groups the selection by shop, fetches invoice titles, and takes the user through
 * two dialogs before sending the request.
 */
package com.quateto.mall.adapter.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.invoice.InvoiceShopOrderVO;
import com.quateto.invoice.InvoiceVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.my.InvoiceActivity;
import com.quateto.mall.activity.setting.InvoiceInfoSetActivity;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.api.buyer.InvoiceApi;
import com.quateto.mall.util.SPUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvoiceUnappliedListAdapter extends BaseRecyclerViewAdapter {

    /**
     * One map per order as the server returned it; a row also gains a "checked" entry when its box
     * is toggled.
     */
    List<Map<String, Object>> dataList = new ArrayList<>();
    /**
     * Selected orders keyed by the order number string; a key can appear only once, so ticking the
     * same order again keeps a single entry.
     */
    Map<String, Map<String, Object>> selectedBeans = new HashMap<>();
    /**
     * Checkboxes currently bound to selectable rows, kept so the select-all switch can reach them.
     */
    List<CheckBox> cbList = new ArrayList<>();
    private InvoiceActivity activity;
    InvoiceApi invoiceApi;
    public InvoiceUnappliedListAdapter(InvoiceActivity activity) {
        this.activity = activity;
        invoiceApi = new InvoiceApi(activity);
    }

    public void destory(){
        this.activity = null;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
       // The list is cleared and notified before the new request so old rows stop showing, and
       // page is reset to 1 so loadData asks for the first page again.
       dataList.clear();
       notifyDataSetChanged();
       selectedBeans.clear();
       cbList.clear();
       this.page = 1;
       this.loadData();
    }

    public void preApply() {
        // With nothing selected the method only shows a toast and sends no request.
        if(selectedBeans.isEmpty()){
            BaseApplication.showToast("请选择需要开票的订单");
            return;
        }
        // Groups the selected order numbers by shop number. shopNos records each shop once, in the
        // order this iteration first meets it, and the VO array follows that order. For example, A
        // (shop 5), B (shop 7), C (shop 5) gives shop 5 → [A, C] and shop 7 → [B].
        Iterator<Map<String,Object>> iterator = selectedBeans.values().iterator();
        Map shopOrderMap = new HashMap<>();
        List shopNos = new ArrayList();
        while (iterator.hasNext()) {
            Map<String,Object> bean = iterator.next();
            String orderNo = bean.get("order_no").toString();
            Integer shopNo = (Integer) bean.get("shop_no");
            List orderNoList = (List <Long>) shopOrderMap.get(shopNo);
            if(orderNoList == null){
                shopNos.add(shopNo);
                orderNoList = new ArrayList <Long>();
               shopOrderMap.put(shopNo, orderNoList);
            }
            // order_no must be a numeric string; Long.parseLong throws otherwise and the request
            // is never built.
            orderNoList.add(Long.parseLong(orderNo));
        }

        List <InvoiceShopOrderVO> shopOrderList = new ArrayList <InvoiceShopOrderVO>();
        Iterator<Integer> iterator2 = shopNos.iterator();
        while (iterator2.hasNext()) {
            Integer shopNo = iterator2.next();
            InvoiceShopOrderVO shopOrderVO = new InvoiceShopOrderVO();
            shopOrderVO.setShopNo(shopNo);
            List <Long> orderNoList = (List <Long>) shopOrderMap.get(shopNo);
            shopOrderVO.setOrderNos(orderNoList.toArray(new Long[orderNoList.size()]));
            shopOrderList.add(shopOrderVO);
        }
        InvoiceShopOrderVO[] shopOrders = shopOrderList.toArray(new InvoiceShopOrderVO[shopOrderList.size()]);
        InvoiceVO invoice = new InvoiceVO();
        invoice.setShopOrders(shopOrders);
        // The dialog callbacks below capture this same invoice object; they set the chosen title
        // id on it later, and applyInvoice sends it.
        invoice.setToken(SPUtil.getToken());
        invoiceApi.listInvoiceInfo(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 means the title list arrived; any other value goes to opError and the
                // flow stops.
                if(msg.what != 0){
                    invoiceApi.opError(msg);
                    return;
                }
                List<Map<String,Object>> invoiceInfos = (List<Map<String,Object>>)msg.obj;
                // With no invoice titles on file, the user is sent to the title setup screen
                // instead of the picker.
                if(invoiceInfos.size() == 0){
                    BaseApplication.showToast("请先设置开票抬头");
                    Intent intent = new Intent(activity, InvoiceInfoSetActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                String[] invoiceInfosStr = new String[invoiceInfos.size()];
                int index = 0;
                // Labels keep the order of invoiceInfos, so the picker's index can fetch the
                // chosen entry directly. invoice_type 1 gets one prefix and every other type gets
                // the other.
                for(Map<String,Object> item : invoiceInfos){
                    int type = (Integer)item.get("invoice_type");
                    invoiceInfosStr [index++] = (type == 1 ? "(增普)" : "(增专)") + item.get("company_name").toString();
                }
                new QMUIDialog.CheckableDialogBuilder(activity)
                        .setCheckedIndex(0)
                        .addItems(invoiceInfosStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the tapped row; setting the id here
                                // overwrites any earlier choice on the shared invoice object.
                                Map<String,Object> invoiceInfo = invoiceInfos.get(which);
                                int type = (Integer)invoiceInfo.get("invoice_type");
                                invoice.setInvoiceInfoId(Integer.parseInt(invoiceInfo.get("id").toString()));
                                String typeAndName = (type == 1 ? "(增普)" : "(增专)") + invoiceInfo.get("company_name").toString();
                                new QMUIDialog.MessageDialogBuilder(activity)
                                        .setTitle("")
                                        .setMessage("\n"+"已选发票抬头：\n"+typeAndName+"\n\n确定要申请开票吗？")
                                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                // The request is sent only after the user confirms,
                                                // and the dialog is dismissed right away without
                                                // waiting for the reply.
                                                invoiceApi.applyInvoice(invoice,new Handler(){
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        super.handleMessage(msg);
                                                        // On success the activity reloads, so the submitted
                                                        // orders leave this list. When arg1 is 700102, the
                                                        // title setup screen opens before the usual error
                                                        // handling runs.
                                                        if(msg.what == 0){
                                                            BaseApplication.showToast("开票申请已提交");
                                                            activity.reloadData();
                                                        }else{
                                                            if(msg.arg1 == 700102){
                                                                Intent intent2 =new Intent(activity, InvoiceInfoSetActivity.class);
                                                                activity.startActivity(intent2);
                                                            }
                                                            invoiceApi.opError(msg);
                                                        }
                                                    }
                                                },0);
                                                dialog.dismiss();
                                            }
                                        })
                                        .create(R.style.QMUI_Dialog)
                                        .show();
                                // The picker closes once the confirmation dialog has been shown.
                                dialog.dismiss();
                            }
                        })
                        .create(R.style.QMUI_Dialog)
                        .show();
            }
        });
    }

    @Override
    public void loadData() {
        // page++ sends the current page and advances the counter at once; a failed reply undoes
        // the increment, so the same page is requested next time.
        invoiceApi.listUnapplied(rows, page++,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what != 0){
                    page--;
                    BaseApplication.showToast( msg.obj+"");
                }else{
                    JSONObject data = (JSONObject)msg.obj;
                    //总页数
                    int pages = data.getInteger("pages");
                    // page already points at the next page here. With pages = 3, the reply for
                    // page 2 leaves page = 3 and hasMoreData true, and the reply for page 3 makes
                    // it false.
                    hasMoreData = page <= pages;
                    List list = (List) data.get("list");
                    // Rows are appended, so earlier pages stay in place.
                    dataList.addAll(list);
                    notifyDataSetChanged();
                }
            }
        },0);
    }

    /**
     * Setting each box fires its checked-change listener, which adds that row to selectedBeans or
     * removes it.
     */
    public void switchCBState(boolean check) {
        for(CheckBox cb : cbList){
            cb.setChecked(check);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, so it is inflated as it is; any
        // other id yields null.
        View view = LayoutInflater.from(activity).inflate(viewType, parent, false);
        if(viewType == R.layout.activity_invoice_unapplied_list_item){
            return new SubViewHolder(view);
        }else if(viewType == R.layout.default_load_more){
            return new BaseRecyclerViewAdapter.LoadMoreHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SubViewHolder){
            ((SubViewHolder) holder).onBindViewHolder(position);
        }else if(holder instanceof BaseRecyclerViewAdapter.LoadMoreHolder){
            ((LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size, because the last position is the load-more footer.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the row count is the footer slot.
        if (position == this.dataList.size()) {
            return R.layout.default_load_more;
        } else {
            return R.layout.activity_invoice_unapplied_list_item;
        }
    }


    class SubViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb) CheckBox mCB;
        @BindView(R.id.order_no) TextView mOrderNo;
        @BindView(R.id.order_amount) TextView mOrderAmount;
        @BindView(R.id.invoiceable_amount) TextView mInvoiceableAmount;
        @BindView(R.id.reason) TextView mReason;
        @BindView(R.id.order_time) TextView mOrderTime;
        @BindView(R.id.shop_name) TextView mShopName;

        /**
         * The row this holder currently shows; it is replaced on each bind because holders are
         * reused.
         */
        Map<String,Object> bean;
        public SubViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        public void onBindViewHolder(int position) {
            bean = dataList.get(position);
            // The old listener still refers to the previous row's bean, so it is removed before
            // setChecked; otherwise restoring the box state would add or remove the wrong order in
            // selectedBeans.
            mCB.setOnCheckedChangeListener(null);
            mCB.setChecked(selectedBeans.containsKey(bean.get("order_no").toString()));
            mOrderNo.setText(bean.get("order_no").toString());
            mOrderAmount.setText("￥"+bean.get("order_amount").toString());
            // A missing paid_amount shows as 0.00.
            mInvoiceableAmount.setText("￥"+(bean.get("paid_amount")!=null ? bean.get("paid_amount").toString()
                    : "0.00"));
            // A row whose invoiceable value is 0 gets no checkbox and shows its reason row, and
            // its box leaves cbList so select-all skips it. Other rows show the box, hide the
            // reason row, and add the box to cbList once.
            boolean isInvoiceable = (Integer)bean.get("invoiceable") == 0;
            if(isInvoiceable){
                hideView(mCB);
                cbList.remove(mCB);
                showView((View)mReason.getParent());
                mReason.setText("不可开票原因："+bean.get("reason").toString());
            }else{
                showView(mCB);
                View reasonRowCon = (View)mReason.getParent();
                hideView(reasonRowCon);
                if(!cbList.contains(mCB)){
                    cbList.add(mCB);
                }
            }
            mOrderTime.setText(bean.get("order_time").toString());
            mShopName.setText(bean.get("shop_name").toString());
            // onClick runs after the box has toggled, so opState sees the new state.
            mCB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    opState();
                }
            });

            mCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // The order number is read from bean when the event fires, which is the row
                    // bound at that moment.
                    String key = bean.get("order_no").toString();
                    bean.put("checked", checked);
                    if(checked){
                            selectedBeans.put(key, bean);
                    }else{
                      selectedBeans.remove(key);
                    }
                }
            });
        }

        /**
         * Copies the box state into the row map, then checks every row whose invoiceable is not 0;
         * if any lacks a true "checked" entry, the result is false. For example, rows with
         * invoiceable 1, 1, 0 and checked true, true, absent give true. With no selectable rows
         * the result stays true. The result is passed to the activity's switchCBState.
         */
        private void opState() {
            if (mCB.isChecked()) {
                bean.put("checked",true);
            } else {
                bean.put("checked",false);
            }
            boolean checkedAll = true;
            for (Map<String,Object> item : dataList) {
                if((Integer)item.get("invoiceable") == 0){
                    continue;
                }
                boolean checked = item.get("checked") != null ? (Boolean)item.get("checked") : false;
                if(!checked){
                    checkedAll = checked;
                    break;
                }
            }
            activity.switchCBState(checkedAll);
        }

    }
}
