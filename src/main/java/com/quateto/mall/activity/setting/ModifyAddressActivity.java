/*
 * Edits an existing delivery address. onCreate fills the form from a SerializableMap passed in the
 * intent extra "map". The map screen, opened from the coordinate icon, returns region, codes,
 * detailed address and coordinates through onActivityResult. modityAddress checks the form and
 * sends a BuyerAddressVO to AddressApi.update. A four-wheel region picker (initPopupWindow,
 * initDate, initpopData and the three update methods) loads a nested DicDTO tree through
 * CommonApi. It keeps each level's list and the selected name and id in fields that onChanged and
 * the update methods share. The saved region and codes come from the province, city, district,
 * street and code text views; adress only has to be non-empty.
 */
package com.quateto.mall.activity.setting;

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
import com.quateto.mall.model.SerializableMap;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.address.OnWheelChangedListener;
import com.quateto.mall.widget.address.WheelView;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnWheelChangedListener so that each picker wheel reports selection changes to
 * onChanged.
 */
public class ModifyAddressActivity extends BaseActivity  implements View.OnClickListener, OnWheelChangedListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.contacts)
    EditText contacts;
    @BindView(R.id.contacts_phone)
    EditText contactsPhone;
    /**
     * Shows province, city, district and street joined with no separators. Saving only checks that
     * it is non-empty; the stored parts are read from the separate text views.
     */
    @BindView(R.id.adress)
    EditText adress;
    /**
     * Detailed address line, sent as the VO's adress value.
     */
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.xyCoord)
    ImageView xyCoord;
    /**
     * Holds "lat,lng" as written by onActivityResult, or the incoming coordinate, or empty; it is
     * saved as it stands.
     */
    @BindView(R.id.coordinate)
    TextView coordinate;
    @BindView(R.id.province)
    TextView provinces;
    @BindView(R.id.city)
    TextView citys;
    @BindView(R.id.district)
    TextView districts;
    @BindView(R.id.street)
    TextView streets;
    /**
     * cityCode and adCode come from the incoming map or from the map screen's result, and are sent
     * unchanged as the VO's codes.
     */
    @BindView(R.id.city_code)
    TextView cityCode;
    @BindView(R.id.ad_code)
    TextView adCode;
    @BindView(R.id.brn_save)
    TextView brnSave;

    CommonApi commonApi;
    AddressApi addressApi;

    private WheelView provinceView, cityView, districtView,countyView;
    private PopupWindow mPopupWindow;
    private TextView btn_myinfo_cancel, btn_myinfo_sure;
    /**
     * Levels of the region tree. provinceDatas comes from CommonApi, and each lower list is the
     * children of the item selected one level up. A lower list is replaced, possibly with null,
     * whenever a higher wheel changes.
     */
    private List<DicDTO> provinceDatas = new ArrayList<>();
    private List<DicDTO> cityDatas = new ArrayList<>();
    private List<DicDTO> districtDatas = new ArrayList<>();
    private List<DicDTO> countyDatas = new ArrayList<>();
    private ProvinceAdapter provinceAdapter;
    private CitysAdapter citysAdapter;
    private AreaAdapter areaAdapter;
    private CountyAdapter countyAdapter;
    /**
     * Name and id of the current selection on each wheel; they are an empty string and null when
     * that level has no items.
     */
    private String nameProvince, nameCity, nameDistrict, nameCounty;
    private Integer numberPr, numberCi, numberDi, numberCo;
    private View view;
    /**
     * Address values handed in by the caller; modityAddress reads address_id from it again at save
     * time.
     */
    private Map<String,Object> map = new HashMap<>();
    /**
     * Request code for the map screen; onActivityResult acts only on results that carry this code.
     */
    private int key = 3;

    //地点选择字体大小
    private final int TEXTSIZE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "修改收货地址");
        view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        adress.setOnClickListener(this);
        xyCoord.setOnClickListener(this);
        brnSave.setOnClickListener(this);
        commonApi = new CommonApi(this);
        addressApi = new AddressApi(this);

        Intent intent = getIntent();
        // The cast needs the caller to have put a SerializableMap under "map"; if it is absent,
        // sMap is null and getMap throws.
        SerializableMap sMap = (SerializableMap) intent.getSerializableExtra("map");     //获取intent对象中map值
        map = sMap.getMap();    //map得到传递过来的值

        // Every key read below except "coordinate" must be present with a non-null value, because
        // toString is called on it directly.
        contacts.setText(map.get("contacts").toString());
        contactsPhone.setText(map.get("contacts_phone").toString());

        // Example: province A, city B, district C and street D show as "ABCD".
        adress.setText(map.get("province").toString() + map.get("city").toString()
                + map.get("district").toString() + map.get("street").toString());
        address.setText(map.get("address").toString());
        // Coordinate is the one optional key here; a missing or null value shows as empty text.
        coordinate.setText(map.get("coordinate")==null?"":map.get("coordinate").toString());
        provinces.setText(map.get("province").toString());
        citys.setText(map.get("city").toString());
        districts.setText(map.get("district").toString());
        streets.setText(map.get("street").toString());
        cityCode.setText(map.get("city_code").toString());
        adCode.setText(map.get("ad_code").toString());

    }

    /**
     * 初始化地区选择弹窗
     */
    public  void initPopupWindow() {
        // Builds a full-width popup that takes focus and is dismissed by outside touches. Its four
        // wheels show seven rows each and report changes to this activity, and its two buttons
        // click back into this activity.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_locationchoose, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        provinceView = view.findViewById(R.id.provinceView);
        cityView = view.findViewById(R.id.cityView);
        districtView = view.findViewById(R.id.districtView);
        countyView = view.findViewById(R.id.countyView);
        btn_myinfo_sure = view.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_cancel = view.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(this);
        btn_myinfo_sure.setOnClickListener(this);
        // 设置可见条目数量
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);
        countyView.setVisibleItems(7);
        provinceView.addChangingListener(this);
        cityView.addChangingListener(this);
        districtView.addChangingListener(this);
        countyView.addChangingListener(this);
        // Runs last so that the wheels already exist when the asynchronous load's callback fills
        // them through initpopData.
        initDate();
    }



    /**
     * 获取地区联动数据
     */
    private void initDate() {
        // Requests dictionary type 1. When msg.what is 0, msg.obj holds the province list with
        // nested children; any other code carries error text, which is shown as a toast. A
        // no-argument Handler runs on the looper of the thread that creates it.
        commonApi.getDic(1, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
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
     * 获取数组中第一个数据设置到各个滚动条里显示
     */
    private void initpopData() {
        // Seeds each lower list from the first item of the level above, so every level has data
        // before any wheel moves. A null or empty level leaves the lists below it as they were;
        // the update calls then recompute them from the wheels' current positions.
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
        provinceAdapter = new ProvinceAdapter(this, provinceDatas);
        provinceAdapter.setTextSize(TEXTSIZE);
        provinceView.setViewAdapter(provinceAdapter);
        // updateCitys itself cascades to updateAreas and updateCounty, so the next two calls
        // recompute the same lower levels from the same wheel positions.
        updateCitys();
        updateAreas();
        updateCounty();
    }

    /**
     * 更新市的信息，依据省更新
     */
    private void updateCitys() {
        // Uses the province wheel's current index to pick that province's children and rebuilds
        // the city adapter. It records the first city and cascades down. With no provinces,
        // cityDatas becomes null, nameCity becomes empty and numberCi becomes null.
        int pCurrent = provinceView.getCurrentItem();
        if (provinceDatas != null && provinceDatas.size() > 0) {
            cityDatas = provinceDatas.get(pCurrent).getChildren();
        } else {
            cityDatas = null;
        }
        citysAdapter = new CitysAdapter(this, cityDatas);
        citysAdapter.setTextSize(TEXTSIZE);
        cityView.setViewAdapter(citysAdapter);
        if (cityDatas != null && cityDatas.size() > 0) {
            // Resetting to 0 keeps the city index valid for the new list, which may be shorter
            // than the previous province's list.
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

    /**
     * 获取区信息
     */
    private void updateAreas() {
        // Same pattern one level down: the current city index selects the districts. The first
        // district is recorded, the district wheel goes back to 0, and then the street level is
        // rebuilt.
        int pCurrent = cityView.getCurrentItem();
        if (cityDatas != null && cityDatas.size() > 0) {
            districtDatas = cityDatas.get(pCurrent).getChildren();
        } else {
            districtDatas = null;
        }
        areaAdapter = new AreaAdapter(this,districtDatas);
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

    /**
     * 获取街道
     */
    private void updateCounty() {
        // Bottom level: picks the street list of the current district and resets the street wheel
        // to its first entry. Nothing cascades further from here.
        int pCurrent = districtView.getCurrentItem();
        if (districtDatas != null && districtDatas.size() > 0) {
            countyDatas = districtDatas.get(pCurrent).getChildren();
        } else {
            countyDatas = null;
        }
        countyAdapter = new CountyAdapter(this,countyDatas);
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



    /**
     * 收起键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and some focused view has a
        // window token. HIDE_NOT_ALWAYS keeps it up if it was shown with SHOW_FORCED.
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
                Intent intent = new Intent(ModifyAddressActivity.this, MapActivity.class);
                // Opens the map screen with request code key; its picks come back in
                // onActivityResult.
                startActivityForResult(intent, key);
                break;
            case R.id.brn_save:
                modityAddress();
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Takes the moved wheel's name and id from its list at newValue, then rebuilds every level
        // below it, because a new parent changes the child lists. Example: moving the province
        // wheel to 2 reads provinceDatas entry 2, and updateCitys puts the city, district and
        // street selections on their first entries.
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
        if (wheel == countyView) {
            numberCo = countyDatas.get(newValue).getId();
            nameCounty = countyDatas.get(newValue).getName();
        }
    }


    /**
     * Checks contact name, phone, region text and detailed address in that order and stops at the
     * first failure with a toast. Only after all checks pass does it build and send the VO.
     */
    private void modityAddress() {
        // 检验联系人是否为空
        String contactsStr = contacts.getText().toString();
        if (StringUtils.isEmpty(contactsStr)) {
            BaseApplication.showToast(R.string.buyer_name);
            return;
        }

        // 检验手机号是否合法
        String contactsPhoneStr = contactsPhone.getText().toString();
        if (StringUtils.isEmpty(contactsPhoneStr)) {
            BaseApplication.showToast(R.string.mobile_empty);
            return;
        }
        // isPhone shows its own toast for either kind of failure, so this branch just returns.
        if (!isPhone(contactsPhoneStr)) {
            return;
        }

        // 验证是否选择了地址
       if(StringUtils.isEmpty(adress.getText().toString())){
            BaseApplication.showToast("请选择收货地址");
            return;
        }

        // 验证详细地址是否为空
        String addressStr = address.getText().toString();
        if (StringUtils.isEmpty(addressStr)) {
            BaseApplication.showToast(R.string.buyer_address);
            return;
        }


        String provincesStr = provinces.getText().toString();
        String citysStr = citys.getText().toString();
        String districtsStr = districts.getText().toString();
        String streetsStr = streets.getText().toString();
        String cityCodeStr = cityCode.getText().toString();
        String adCodeStr = adCode.getText().toString();

        BuyerAddressVO vo = new BuyerAddressVO();
        vo.setContacts(contactsStr);
        vo.setContactsPhone(contactsPhoneStr);
        vo.setProvince(provincesStr);
        vo.setCity(citysStr);
        vo.setDistrict(districtsStr);
        vo.setCityCode(cityCodeStr);
        vo.setAdCode(adCodeStr);
        // The incoming map must hold an address_id whose text parses as an int; otherwise parseInt
        // throws NumberFormatException, and a missing key throws on toString.
        vo.setAddressId(Integer.parseInt(map.get("address_id").toString()));
        vo.setCoordinate(coordinate.getText().toString());
        vo.setAdress(addressStr);
        // The token stored by SPUtil is sent with the update.
        vo.setToken(SPUtil.getToken());
        vo.setStreet(streetsStr);

        // A what of 0 means success; any other code is passed to addressApi.opError.
        addressApi.update(vo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast("修改成功");
                    // Finishes this screen before relaunching the address list with CLEAR_TOP.
                    onBackPressed();
                    Intent intent = new Intent(ModifyAddressActivity.this,MyAddressActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清空MyAddressActivity之上的Activity，按返回键不回到修改页
                    startActivity(intent);

                } else {
                    addressApi.opError(msg);
                }
            }
        }, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that carries data for request code key replaces the region texts, codes,
        // detailed address and coordinate; resultCode is not consulted. Missing lat or lng extras
        // default to 0. Example: lat 31.2 and lng 121.5 display as "31.2,121.5".
        if (requestCode == key && data != null) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String des = data.getStringExtra("des");
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            String cityCode = data.getStringExtra("city_code");
            String adCode = data.getStringExtra("ad_code");

            String address = data.getStringExtra("address");
            String street = data.getStringExtra("street");

            // adress gets the map screen's des text, not a joined province, city, district and
            // street string as in onCreate.
            this.adress.setText(des);
            this.coordinate.setText(String.valueOf(lat) + "," + String.valueOf(lng));
            this.address.setText(address);
            this.provinces.setText(province);
            this.citys.setText(city);
            this.districts.setText(district);
            this.streets.setText(street);
            this.cityCode.setText(cityCode);
            this.adCode.setText(adCode);
        }

    }

    /**
     * 验证手机格式
     */
    public boolean isPhone(String mobiles) {
        // Checks the length first, then the pattern: a leading 1, a second and third digit from
        // the listed prefixes, then exactly eight digits. Example: 13912345678 passes via 13[0-9],
        // while 14012345678 fails because 14 may only be followed by 5, 7 or 9. Each failure shows
        // its own toast.
        if (mobiles.length() != 11) {
            Toast.makeText(this, "手机号应为11位数", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$");
            Matcher matcher = p.matcher(mobiles);
            boolean isMatch = matcher.matches();
            if (!isMatch) {
                Toast.makeText(this, "请填入正确的手机号", Toast.LENGTH_SHORT).show();
            }
            return isMatch;
        }
    }
}
