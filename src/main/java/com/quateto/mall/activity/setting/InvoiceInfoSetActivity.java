/*
 * Edits or creates one invoice header. When the intent carries a "data" map, the form is filled
 * from it and the record's id is reused on save. Two image toggles set key to 1 or 2, and key 2
 * also shows and requires the address, phone, bank and account fields. On save, the entries are
 * validated in order, packed into an InvoiceInfoVO and sent through InvoiceApi. Success returns
 * result 100 to the caller.
 */
package com.quateto.mall.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.invoice.InvoiceInfoVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.buyer.InvoiceApi;
import com.quateto.mall.util.SPUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.HashMap;

public class InvoiceInfoSetActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.normal_vat)
    ImageView normalVat;
    @BindView(R.id.incoice_vat)
    ImageView incoiceVat;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.vat)
    EditText vat;
    @BindView(R.id.incoce)
    LinearLayout incoce;
    @BindView(R.id.my_address)
    EditText myAddress;
    @BindView(R.id.my_phone)
    EditText myPhone;
    @BindView(R.id.my_bank)
    EditText myBank;
    @BindView(R.id.my_account)
    EditText myAccount;
    @BindView(R.id.btn)
    Button mBtn;

    InvoiceApi invoiceApi;
    /**
     * Set to 1 by the normal_vat toggle and to 2 by incoice_vat, then sent as the invoice type.
     * The initial 1 matches the hidden extra section.
     */
    private int key=1;

    /**
     * Holds the existing record passed as "data". It is null when a new header is being created.
     */
    HashMap<String,Object> bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info_set);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "开票信息");
        invoiceApi=new InvoiceApi(this);
        normalVat.setOnClickListener(this);
        incoiceVat.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        // The extra fields start hidden to match key 1.
        hideView(incoce);

        Intent intent=getIntent();
        bean=(HashMap<String, Object>) intent.getSerializableExtra("data");
        if(bean!=null){
            // company_name and tax_id are read directly and so must be present in the map. The
            // optional bank fields go through beanValue instead.
            companyName.setText(bean.get("company_name").toString());
            vat.setText(bean.get("tax_id").toString());
            Object type=bean.get("invoice_type");
            if(type!=null&&"2".equals(type.toString())){
                // Calling onClick reuses the toggle logic, so the images, the visible section and
                // key all switch to type 2 together.
                onClick(incoiceVat);
                myAddress.setText(beanValue("registered_address"));
                myPhone.setText(beanValue("phone"));
                myBank.setText(beanValue("bank_name"));
                myAccount.setText(beanValue("bank_account"));
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.normal_vat:
                normalVat.setImageResource(R.drawable.check_on);
                incoiceVat.setImageResource(R.drawable.check_off);
                hideView(incoce);
                key=1;
                break;
            case R.id.incoice_vat:
                normalVat.setImageResource(R.drawable.check_off);
                incoiceVat.setImageResource(R.drawable.check_on);
                showView(incoce);
                key=2;
                break;
            case R.id.btn:
                save();
                break;
        }
    }

    /**
     * 保存开票信息
     */
    private void save() {

        InvoiceInfoVO vo=new InvoiceInfoVO();
        vo.setUserType(1);
        if(bean!=null){
            // Passing the stored id makes the request refer to the existing record. The value must
            // parse as an integer.
            vo.setId(Integer.parseInt(bean.get("id").toString()));
        }
        final String company_name=companyName.getText().toString();
        // Checks stop at the first empty field, show a toast naming it and send nothing.
        if(company_name==null||company_name.equals("")){
            BaseApplication.showToast("请输入发票抬头");
            return;
        }
        final String tax=vat.getText().toString();
        if(tax==null||tax.equals("")){
            BaseApplication.showToast("请输入税务登记证号");
            return;
        }
        vo.setCompanyName(company_name);
        vo.setTaxId(tax);

        // The four extra fields are checked and sent only for type 2. For type 1, any leftover
        // text in them is ignored.
        if(key==2){
            final String m_address=myAddress.getText().toString();
            if(m_address==null||m_address.equals("")){
                BaseApplication.showToast("请输入注册地址");
                return;
            }
            final String m_phone=myPhone.getText().toString();
            if(m_phone==null||m_phone.equals("")){
                BaseApplication.showToast("请输入注册电话");
                return;
            }
            final String m_bank=myBank.getText().toString();
            if(m_bank==null||m_bank.equals("")){
                BaseApplication.showToast("请输入开户银行");
                return;
            }
            final String m_account=myAccount.getText().toString();
            if(m_account==null||m_account.equals("")){
                BaseApplication.showToast("请输入开户账号");
                return;
            }
            vo.setBankName(m_bank);
            vo.setBankAccount(m_account);
            vo.setPhone(m_phone);
            vo.setRegisteredAddress(m_address);
        }
        vo.setInvoiceType(key);
        vo.setToken(SPUtil.getToken());

        // A message with what == 0 counts as success. Any other value is handed to opError.
        invoiceApi.setInvoiceInfo(vo, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==0){
                    BaseApplication.showToast(R.string.save);
                    toResult();
                }else {
                    invoiceApi.opError(msg);
                }
            }
        },0);

    }

    private String beanValue(String name) {
        Object value=bean.get(name);
        // A missing key yields an empty string, so setText never gets null.
        return value==null?"":value.toString();
    }

    private void toResult() {

        // 100 is the result code InvoiceInfoActivity checks before it reloads its list.
        setResult(100,new Intent());
        BaseApplication.finish(this);

    }
}
