/*
 * Collects a new delivery address and saves it through AddressApi. The name and phone are typed
 * in. The picked place, detailed address, region names, city and area codes and coordinate are all
 * filled from the result of MapActivity in onActivityResult. Saving checks the fields in order and
 * posts a BuyerAddressVO; on success it may hand the address back to the launching screen before
 * closing. A separate popup of four linked wheels loads a region tree from CommonApi: moving a
 * higher wheel rebuilds every lower wheel and resets it to its first entry, and the chosen names
 * and ids are kept in fields.
 */
package com.quateto.mall.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.buyer.BuyerAddressVO;
import com.quateto.comm.DicDTO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.address.AreaAdapter;
import com.quateto.mall.adapter.address.CitysAdapter;
import com.quateto.mall.adapter.address.CountyAdapter;
import com.quateto.mall.adapter.address.ProvinceAdapter;
import com.quateto.mall.api.base.CommonApi;
import com.quateto.mall.api.buyer.AddressApi;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.address.OnWheelChangedListener;
import com.quateto.mall.widget.address.WheelView;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.contacts)
    EditText contacts;
    @BindView(R.id.contacts_phone)
    EditText contactsPhone;
    /**
     * Created in onCreate with this activity; the save request in addAddress goes through it.
     */
    AddressApi addressApi;
    @BindView(R.id.adress)
    EditText adress;
    /**
     * Created in onCreate; only the region dictionary request in initDate uses it.
     */
    CommonApi commonApi;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.xyCoord)
    ImageView xyCoord;
    @BindView(R.id.province)
    TextView provinces;
    @BindView(R.id.city)
    TextView citys;
    @BindView(R.id.district)
    TextView districts;
    @BindView(R.id.street)
    TextView streets;
    @BindView(R.id.city_code)
    TextView cityCode;
    @BindView(R.id.ad_code)
    TextView adCode;
    @BindView(R.id.brn_save)
    TextView brnSave;
    @BindView(R.id.coordinate)
    TextView coordinate;

    private WheelView provinceView;
    private WheelView cityView;
    private WheelView districtView;
    private WheelView countyView;

    // 省级信息
    private List<DicDTO> provinceDatas = new ArrayList<DicDTO>();
    // 市级信息
    private List<DicDTO> cityDatas = new ArrayList<DicDTO>();
    // 地区级信息
    private List<DicDTO> districtDatas = new ArrayList<DicDTO>();
    // 县级信息
    private List<DicDTO> countyDatas = new ArrayList<DicDTO>();
    private PopupWindow mPopupWindow;
    private TextView btn_myinfo_cancel;
    private TextView btn_myinfo_sure;

    private ProvinceAdapter provinceAdapter;
    private CitysAdapter citysAdapter;
    private AreaAdapter areaAdapter;
    private CountyAdapter countyAdapter;

    /**
     * Request code passed to startActivityForResult for MapActivity and matched again in
     * onActivityResult.
     */
    private int key = 2;//地图请求码标识
    /**
     * Name and id of the entry chosen on the province, city, district and county wheels. The
     * update methods and onChanged keep them in step, and they are reset to an empty name and a
     * null id when a level has no entries.
     */
    private String nameProvince;
    private String nameCity;
    private String nameDistrict;
    private String nameCounty;
    private Integer numberPr;
    private Integer numberCi;
    private Integer numberDi;
    private Integer numberCo;
    /**
     * Text size given to each of the four wheel adapters.
     */
    private final int TEXTSIZE = 17;
    /**
     * Time of the last sent save request, in milliseconds. Because it is static, every instance of
     * this screen in the process shares it, so a screen reopened within the delay still waits.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 5000;//点击时间间隔
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the bindings look up views in the window's content.
        ButterKnife.bind(this);
        initTopBar(mTopBar, "新增收货地址");
        view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);


        adress.setOnClickListener(this);
        // Only the map icon and the save button have cases in onClick.
        xyCoord.setOnClickListener(this);
        brnSave.setOnClickListener(this);

        commonApi = new CommonApi(this);
        addressApi = new AddressApi(this);

    }


    // 编写自定义PopupWindow
    public void initPopupWindow() {
        // 获取自定义布局文件的视图
        View view = LayoutInflater.from(this).inflate(R.layout.popup_locationchoose,
                null);
        // Being focusable and outside-touchable lets the popup take key input and be closed by a
        // tap outside it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        provinceView = (WheelView) view.findViewById(R.id.provinceView);
        cityView = (WheelView) view.findViewById(R.id.cityView);
        districtView = (WheelView) view.findViewById(R.id.districtView);
        countyView = (WheelView) view.findViewById(R.id.countyView);
        btn_myinfo_sure = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_cancel = (TextView) view.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(this);
        btn_myinfo_sure.setOnClickListener(this);
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);
        countyView.setVisibleItems(7);

        // Every wheel reports to onChanged, which drives the cascade to the lower levels.
        provinceView.addChangingListener(this);
        cityView.addChangingListener(this);
        districtView.addChangingListener(this);
        countyView.addChangingListener(this);

        // The wheels stay empty until the dictionary reply arrives, since initpopData only runs
        // from its handler.
        initDate();
    }

    private void initDate() {
        commonApi.getDic(1, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what of 0 carries the province list, where each entry holds its cities as
                // children, and so on down the levels. Any other value carries text that is shown
                // as a toast.
                if (msg.what == 0) {
                    provinceDatas = (List<DicDTO>) msg.obj;
                    initpopData();
                } else {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                }
            }
        }, 0);
    }

    /**
     * Fills the wheels from the freshly loaded tree, starting from the first province. The order
     * matters: each update reads the current item of the wheel above it, so cities must be set
     * before districts and districts before counties.
     */
    private void initpopData() {
        if (provinceDatas != null && provinceDatas.size() > 0) {
            nameProvince = provinceDatas.get(0).getName();
            numberPr = provinceDatas.get(0).getId();
            cityDatas = provinceDatas.get(0).getChildren();
        }
        if (cityDatas != null && cityDatas.size() > 0) {
            districtDatas = cityDatas.get(0).getChildren();
        }
        if (districtDatas != null && districtDatas.size() > 0) {
            countyDatas = districtDatas.get(0).getChildren();
        }

        //省级地址
        provinceAdapter = new ProvinceAdapter(this, provinceDatas);
        provinceAdapter.setTextSize(TEXTSIZE);
        provinceView.setViewAdapter(provinceAdapter);
        //市级地址
        updateCitys();
        //地区级地址
        updateAreas();
        //县级地址
        updateCounty();
    }

    // 重新获取市级信息
    private void updateCitys() {
        // The wheel position is used directly as a list index, so it must lie within
        // provinceDatas.
        int pCurrent = provinceView.getCurrentItem();
        if (provinceDatas != null && provinceDatas.size() > 0) {
            cityDatas = provinceDatas.get(pCurrent).getChildren();
        } else {
            // A null list still gets an adapter, so the wheel shows nothing and the checks below
            // take the empty branch.
            cityDatas = null;
        }
        citysAdapter = new CitysAdapter(this, cityDatas);
        citysAdapter.setTextSize(TEXTSIZE);
        cityView.setViewAdapter(citysAdapter);
        if (cityDatas != null && cityDatas.size() > 0) {
            // Each change of province jumps the city wheel back to its first row. For example,
            // picking the third province selects its first city, and then, through updateAreas and
            // updateCounty, that city's first district and county.
            cityView.setCurrentItem(0);
            nameCity = cityDatas.get(0).getName();
            numberCi = cityDatas.get(0).getId();
        } else {
            nameCity = "";
            numberCi = null;
        }
        updateAreas();
        updateCounty();
    }

    // 重新获取地区级信息
    private void updateAreas() {
        int cCurrent = cityView.getCurrentItem();
        if (cityDatas != null && cityDatas.size() > 0) {
            districtDatas = cityDatas.get(cCurrent).getChildren();
        } else {
            districtDatas = null;
        }
        areaAdapter = new AreaAdapter(this, districtDatas);
        areaAdapter.setTextSize(TEXTSIZE);
        districtView.setViewAdapter(areaAdapter);
        if (districtDatas != null && districtDatas.size() > 0) {
            nameDistrict = districtDatas.get(0).getName();
            numberDi = districtDatas.get(0).getId();
            districtView.setCurrentItem(0);
        } else {
            nameDistrict = "";
            numberDi = null;
        }
        updateCounty();
    }

    // 重新获取县级信息
    private void updateCounty() {
        // Same pattern one level down; the county level is the last, so nothing further is
        // rebuilt.
        int dCurrent = districtView.getCurrentItem();
        if (districtDatas != null && districtDatas.size() > 0) {
            countyDatas = districtDatas.get(dCurrent).getChildren();
        } else {
            countyDatas = null;
        }
        countyAdapter = new CountyAdapter(this, countyDatas);
        countyAdapter.setTextSize(TEXTSIZE);
        countyView.setViewAdapter(countyAdapter);
        if (countyDatas != null && countyDatas.size() > 0) {
            nameCounty = countyDatas.get(0).getName();
            numberCo = countyDatas.get(0).getId();
            countyView.setCurrentItem(0);
        } else {
            nameCounty = "";
            numberCo = null;
        }

    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists; each check guards the call after it.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xyCoord:
                // The map result comes back in onActivityResult under request code key.
                Intent expressIntent = new Intent(this, MapActivity.class);
                startActivityForResult(expressIntent, key);
                break;

            case R.id.brn_save:
                // The timestamp is stored only when a request is sent, so a form that fails a
                // check can be saved again at once.
                long currentTime = System.currentTimeMillis();
                // With MIN_CLICK_DELAY_TIME of 5000, a request sent at 0 ms blocks a tap at 3000
                // ms, and a tap at 5000 ms sends again. A failed request resets the time to 0, so
                // a retry goes through at once.
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    addAddress();
                }
                break;

        }
    }

    /**
     * newValue is the new row index of the wheel that moved and indexes the list behind that
     * wheel. A move on a higher wheel also rebuilds all lower wheels.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceView) {
            nameProvince = provinceDatas.get(newValue).getName();
            numberPr = provinceDatas.get(newValue).getId();
            updateCitys();
        }
        if (wheel == cityView) {
            numberCi = cityDatas.get(newValue).getId();
            nameCity = cityDatas.get(newValue).getName();
            updateAreas();
        }
        if (wheel == districtView) {
            numberDi = districtDatas.get(newValue).getId();
            nameDistrict = districtDatas.get(newValue).getName();
            updateCounty();
        }
        // The county wheel is the lowest level, so only its own name and id change.
        if (wheel == countyView) {
            numberCo = countyDatas.get(newValue).getId();
            nameCounty = countyDatas.get(newValue).getName();
        }

    }

    /**
     * 新增收货地址
     */
    private void addAddress() {
        // Checks run in order: name, phone present, phone format, picked place, detailed address.
        // The first failure shows a message and returns before lastClickTime is set.
        String contactsText = contacts.getText().toString();
        if (StringUtils.isEmpty(contactsText)) {
            BaseApplication.showToast(R.string.buyer_name);
            return;
        }

        String phoneText = contactsPhone.getText().toString();
        if (StringUtils.isEmpty(phoneText)) {
            BaseApplication.showToast(R.string.mobile_empty);
            return;
        }
        // isPhone shows its own toast on failure, so no message is needed here.
        boolean ispho = isPhone(phoneText);
        if (!ispho) {
            return;
        }
        // The region names, street, codes and coordinate are read as displayed, with no checks;
        // onActivityResult is what fills them.
        String provinces = this.provinces.getText().toString();

        String adrText = adress.getText().toString();
        if (StringUtils.isEmpty(adrText)) {
            BaseApplication.showToast("请选择收货地址");
            return;
        }

        String addressText = address.getText().toString();
        if (StringUtils.isEmpty(addressText)) {
            BaseApplication.showToast(R.string.buyer_address);
            return;
        }

        String city = citys.getText().toString();
        String district = districts.getText().toString();
        String street = streets.getText().toString();
        String cityCode = AddAddressActivity.this.cityCode.getText().toString();
        String adCode = AddAddressActivity.this.adCode.getText().toString();

        // Final because the reply handler below passes it to backAddress.
        final BuyerAddressVO vo = new BuyerAddressVO();
        vo.setContacts(contactsText);
        vo.setContactsPhone(phoneText);
        vo.setProvince(provinces);
        vo.setCity(city);
        vo.setDistrict(district);
        vo.setCityCode(cityCode);
        vo.setAdCode(adCode);
        vo.setCoordinate(coordinate.getText().toString());
        vo.setAdress(addressText);
        vo.setToken(SPUtil.getToken());
        vo.setStreet(street);
        // Set before the request, so taps during the request and for a while after it are ignored.
        lastClickTime = System.currentTimeMillis();
        addressApi.save(vo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast(R.string.save);
                    // The result is set before onBackPressed, so the launching screen receives it
                    // when this one closes.
                    backAddress(vo);
                    AddAddressActivity.this.onBackPressed();
                } else {
                    // Clearing the time lets the user save again at once after a server error.
                    lastClickTime = 0;
                    addressApi.opError(msg);
                }

            }
        }, 0);

    }

    /**
     * Acts only when the launching intent carries a non-empty "order" extra. It copies contact,
     * phone, province, city, district, street and detailed address into a fastjson JSONObject with
     * snake_case keys, stores it as the serializable "address" extra on that same intent and sets
     * RESULT_OK. Codes and the coordinate are not included.
     */
    private void backAddress(BuyerAddressVO addressVO) {
        Intent intent = this.getIntent();
        String from = intent.getStringExtra("order");
        if (StringUtils.isNotEmpty(from)) {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("contacts", addressVO.getContacts());
            jsonObject.put("contacts_phone", addressVO.getContactsPhone());
            jsonObject.put("province", addressVO.getProvince());
            jsonObject.put("city", addressVO.getCity());
            jsonObject.put("district", addressVO.getDistrict());
            jsonObject.put("street", addressVO.getStreet());
            jsonObject.put("address", addressVO.getAdress());
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", jsonObject);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; any reply with data for the map request fills the form.
        if (requestCode == key && data != null) {
            // A missing lat or lng defaults to 0, giving "0.0,0.0"; lat 30.5 and lng 120.1 give
            // "30.5,120.1".
            Double lat = data.getDoubleExtra("lat", 0);
            Double lng = data.getDoubleExtra("lng", 0);
            String des = data.getStringExtra("des");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            String cityCode = data.getStringExtra("city_code");
            String adCode = data.getStringExtra("ad_code");
            String address = data.getStringExtra("address");
            String street = data.getStringExtra("street");
            // des fills the picked-place field that addAddress requires, while address fills the
            // detailed address field.
            adress.setText(des);
            coordinate.setText(lat.toString() + "," + lng.toString());
            this.address.setText(address);
            provinces.setText(province);
            citys.setText(city);
            districts.setText(district);
            streets.setText(street);
            this.cityCode.setText(cityCode);
            this.adCode.setText(adCode);
        }
    }

    /**
     * Checks the length before the pattern, so each failure gets its own toast. The pattern
     * accepts an 11-digit number whose first three digits match one of the listed prefixes:
     * "13812345678" matches through 13[0-9], while "16612345678" fails because no 16x prefix is
     * listed.
     */
    public boolean isPhone(String str) {
        if (str.length() == 11) {
            String qq = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
            Pattern p = Pattern.compile(qq);
            Matcher m = p.matcher(str);
            boolean b = m.matches();
            if (!b) {
                Toast.makeText(this, "请填入正确的手机号", Toast.LENGTH_SHORT).show();
            }
            return b;
        } else {
            Toast.makeText(this, "手机号应为11位数", Toast.LENGTH_SHORT).show();
            return false;
        }

    }
}
