/*
 * Shows one applied invoice: header fields come from a map passed in the "invoice" intent extra,
 * and the line items are fetched by invoice number through InvoiceApi and shown in a RecyclerView.
 * onCreate must parse invoiceNo before loadInvoiceData runs, as both the header and the request
 * use it. Bank, account, address and phone rows are filled only for invoice type 2 and hidden
 * otherwise.
 */
package com.quateto.mall.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.InvoiceDetailSubListAdapter;
import com.quateto.mall.api.buyer.InvoiceApi;
import com.quateto.mall.util.BizStatusUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.List;
import java.util.Map;

public class InvoiceDetailActivity extends BaseActivity {
    /**
     * Kept so the anonymous Handler in loadDetails can pass the activity, since this inside it
     * refers to the Handler.
     */
    Activity activity = this;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.invoice_no)
    TextView mInvoiceNo;
    @BindView(R.id.invoice_amount)
    TextView mInvoiceAmount;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.shop_name)
    TextView mShopName;
    @BindView(R.id.invoice_status)
    TextView mInvoiceStatus;
    @BindView(R.id.invoice_type)
    TextView mInvoiceType;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.tax_id)
    TextView mTaxID;
    @BindView(R.id.bank_name)
    TextView mBankName;
    @BindView(R.id.bank_account)
    TextView mBankAccount;
    @BindView(R.id.registered_address)
    TextView mRegisteredAddress;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.sub_list)
    RecyclerView mSubList;

    Map invoice;

    InvoiceApi invoiceApi;

    Long invoiceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "发票详情");
        invoiceApi = new InvoiceApi(this);
        invoice = (Map) getIntent().getSerializableExtra("invoice");
        // The number is parsed from the value's string form, so a String "1024" or a Long 1024
        // both give 1024L; a non-numeric value throws NumberFormatException.
        invoiceNo = Long.parseLong(invoice.get("invoice_no").toString());
        loadInvoiceData();
    }

    private void loadInvoiceData(){
        if(invoice == null) return;
        mInvoiceNo.setText(invoiceNo.toString());
        // The amount is shown after the ￥ sign, so a stored 12.50 displays as ￥12.50.
        mInvoiceAmount.setText("￥" + invoice.get("invoice_amount").toString());
        mCreateTime.setText(invoice.get("create_time").toString());
        mShopName.setText(invoice.get("shop_name").toString());
        // The cast unboxes, so the map must hold an Integer here; the same value picks the type
        // label and whether the bank rows are shown.
        int type = (int) invoice.get("invoice_type");
        mInvoiceType.setText(BizStatusUtil.getInvoiceType(type));
        mCompanyName.setText(invoice.get("company_name").toString());
        mTaxID.setText(invoice.get("tax_id").toString());
        if(type == 2){
            mBankName.setText(invoice.get("bank_name").toString());
            mBankAccount.setText(invoice.get("bank_account").toString());
            mRegisteredAddress.setText(invoice.get("registered_address").toString());
            mPhone.setText(invoice.get("phone").toString());
        }
        else {
            // Hides the view enclosing each field rather than the text alone, so the whole row
            // goes, not only the value.
            hideView((View) mBankName.getParent());
            hideView((View) mBankAccount.getParent());
            hideView((View) mRegisteredAddress.getParent());
            hideView((View) mPhone.getParent());
        }
        loadDetails();
    }

    private void loadDetails(){
        // The Handler is built without a Looper and so uses the calling thread's, here the main
        // thread from onCreate, letting handleMessage touch views; what 0 means success with the
        // list in obj, anything else goes to opError.
        invoiceApi.getAppliedInvoice(invoiceNo, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0){
                    List subList = (List) msg.obj;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mSubList.setLayoutManager(layoutManager);
                    InvoiceDetailSubListAdapter adapter = new InvoiceDetailSubListAdapter(activity, subList);
                    mSubList.setAdapter(adapter);
                }
                else{
                    invoiceApi.opError(msg);
                }
            }
        }, 0);
    }
}
