/*
 * Shows and edits a buyer's profile. On creation it loads two dictionaries: code 2 fills
 * bigBuyerTypeDatas and code 90 fills dailyScaleDatas. After each one arrives it fetches the saved
 * profile, fills the form and maps the stored numeric codes back to display names. The user picks
 * a type from a bottom sheet, a scale from a wheel popup, an address and coordinate from
 * MapActivity, and an avatar through gallery or camera, crop and OSS upload; those results come
 * back through onActivityResult and the click and wheel listeners. Saving checks the fields in
 * order, turns the shown type name back into a number through the loaded dictionary and sends a
 * BuyerVO. Successful saves and avatar changes post BuyerInfoUpdateEvent, and the dictionaries,
 * the selection fields and the one mPopupWindow are shared by all these callbacks.
 */
package com.quateto.mall.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.buyer.BuyerVO;
import com.quateto.comm.DicDTO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.address.BigTypeAdapter;
import com.quateto.mall.adapter.address.DailyScaleAdapter;
import com.quateto.mall.adapter.address.SmallTypeAdapter;
import com.quateto.mall.api.base.CommonApi;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.event.BuyerInfoUpdateEvent;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.OSSUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.Utils;
import com.quateto.mall.widget.address.OnWheelChangedListener;
import com.quateto.mall.widget.address.WheelView;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the form rows and popup buttons and as the change listener for
 * every wheel, so onClick and onChanged tell their sources apart by view id or by comparing the
 * wheel reference.
 */
public class SetHeaderActivity extends BaseActivity implements View.OnClickListener,OnWheelChangedListener {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.my_header_image)
    ImageView myHeaderImage;
    @BindView(R.id.buyer_name)
    EditText buyerName;
    @BindView(R.id.address)
    EditText adress;
    @BindView(R.id.xyCoord)
    ImageView xyCoord;
    @BindView(R.id.coordinate)
    TextView coordinate;
    @BindView(R.id.buyer_type_integer)
    TextView buyerTypeInteger;
    @BindView(R.id.issue)
    EditText issue;
    @BindView(R.id.issueline)
    LinearLayout issueline;
    @BindView(R.id.buyer_type_string)
    TextView buyerTypeString;
    @BindView(R.id.call_telphone)
    EditText callTelphone;
    @BindView(R.id.buyer_main_people)
    EditText buyerMainPeople;
    @BindView(R.id.main_people_mobile)
    EditText mainPeopleMobile;
    @BindView(R.id.daily_scale)
    LinearLayout dailyScale;
    @BindView(R.id.qyrz)
    ImageView qyrz;
    @BindView(R.id.qyrzString)
    TextView qyrzString;
    @BindView(R.id.buyer_type)
    LinearLayout buyerType;
    @BindView(R.id.daily_scale_integer)
    TextView dailyScaleInteger;
    @BindView(R.id.daily_scale_string)
    TextView dailyScaleString;
    @BindView(R.id.my_on_click)
    TextView myOnClick;
    /**
     * Snapshots of each field's text taken just before an edit; the matching afterTextChanged
     * compares the new text against them.
     */
    String buyerName2;
    String adress2;
    String dailyScaleString2;
    String buyerMainPeople2;
    String mainPeopleMobile2;
    String coordinate2;
    String buyerTypeString2;
    String callTelphone2;
    private WheelView bigBuyerTypeView; //大分类
    private WheelView smallBuyerTypeView; //小分类
    private WheelView dailyScaleView; //日采购规模
    private BigTypeAdapter bigTypeAdapter; //大adapter
    private SmallTypeAdapter smallTypeAdapter; //小adapter
    private DailyScaleAdapter dailyScaleAdapter;
    private TextView btn_myinfo_sure; //确定
    private TextView btn_myinfo_sure1;
    private TextView btn_myinfo_cancel; //取消
    private TextView btn_myinfo_cancel1; //取消
    private List<DicDTO> bigBuyerTypeDatas = new ArrayList<>(); //大分类list
    private List<DicDTO> smallBuyerTypeDatas = new ArrayList<>(); //小分类集合
    private List<DicDTO> dailyScaleDatas = new ArrayList<>(); //日采购规模集合
    private String nameBig; //大分类employ_type
    private String nameSmall;//小分类
    private String nameScale;//日采购规模
    private final int TEXTSIZE = 17; //wheelview字体选中的样式
    /**
     * Shared by both popups: each open of either popup replaces this instance, and every confirm
     * or cancel button dismisses whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    /**
     * initDate and initScaleDate compare their argument with TAG: TAG means the load made on
     * entry, which goes on to fill the form, and any other value, such as Tag, means a load
     * started from a click.
     */
    String TAG = "ChuShiHua";
    String Tag = "OnClick";
    /**
     * Starts as the cached status from SPUtil and is then replaced by the server value in
     * initData; onClick reads it to decide whether the buyer type can still be changed.
     */
    private Integer certificated;
    /**
     * Shared by all eight watchers, so it only reflects the field that changed last: 1 if that
     * edit changed its text, 0 if the text ended up the same.
     */
    Integer tag = 0;
    private View view;
    /**
     * Ids of the entries currently selected on the wheels, kept in step with nameBig, nameSmall
     * and nameScale; the confirm buttons copy the pairs into the visible labels.
     */
    private Integer numBig;
    private Integer numSmall;
    private Integer numScale;
    BuyerApi buyerApi;
    CommonApi commonApi;
    public final int LOAD_QYRZ = 200;
    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_header);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "资料完善");
        initTopBar(this);
        buyerApi = new BuyerApi(this);
        commonApi = new CommonApi(this);
        // EventBus accepts the registration only because the class declares a @Subscribe method,
        // onBuyerInfoUpdateEvent.
        EventBus.getDefault().register(this);
        // Each of these loads calls initData when it succeeds, so the profile can be requested
        // twice; each request resolves names only against the dictionaries already loaded at that
        // moment.
        initDate(TAG);
        initScaleDate(TAG);
        // This inflated copy is never set as the content view and is never attached to a window.
        view = LayoutInflater.from(SetHeaderActivity.this).inflate(R.layout.activity_my_header,null);
        myHeaderImage.setOnClickListener(this);
        myOnClick.setOnClickListener(this);
        dailyScale.setOnClickListener(this);
        xyCoord.setOnClickListener(this);
        buyerType.setOnClickListener(this);
        qyrz.setOnClickListener(this);
        // Applies the cached status at once so the name field is locked before the server replies;
        // initData later applies the fresh status.
        certificated = SPUtil.getCertificated();
        if (certificated == 0 || certificated == 3){
            //未提交  待审核
        }else if (certificated == 1) {
            //审核已拒绝
            buyerName.setEnabled(false);
        }else if (certificated == 2){
            //审核已通过
            buyerName.setEnabled(false);
        }

        //监听第一个输入框的状态是否改变
        buyerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs for user typing and for setText alike, so filling the form from the server
                // in initData also updates the snapshot and tag.
                buyerName2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change that ends with the same text, such as typing a letter and deleting it,
                // is measured per edit, so tag compares only against the text just before this
                // edit.
                if (!s.toString().equals(buyerName2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        //监听第二个输入框的状态是否改变
        adress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                adress2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(adress2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        // coordinate is a TextView, so its changes come only from setText, in initData and after
        // the map picker returns.
        coordinate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                coordinate2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(coordinate2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        callTelphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                callTelphone2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(callTelphone2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        // Changes here come from the bottom sheet, the wheel confirm button or the profile load.
        buyerTypeString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                buyerTypeString2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(buyerTypeString2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        // Changed by the scale popup's confirm button or by the profile load.
        dailyScaleString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                dailyScaleString2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(dailyScaleString2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        buyerMainPeople.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                buyerMainPeople2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(buyerMainPeople2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

        mainPeopleMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mainPeopleMobile2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(mainPeopleMobile2)){
                    tag = 1;
                }else {
                    tag = 0;
                }

            }
        });

    }


    /**
     * Leaves the screen after a successful save by taking the normal back path.
     */
    public void saveClick() {
        onBackPressed();
    }

    /**
     * Adds a right-hand save button that runs saveBuyerMessage and a back button that leaves
     * without saving; the act argument is not read.
     */
    private void initTopBar(Activity act) {
        mTopBar.addRightTextButton("保存", R.id.topbar_right_add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBuyerMessage();
            }
        });
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the QMUI back item id leads to leaving, so another view reaching this
                // listener does nothing.
                if (view.getId() == R.id.qmui_topbar_item_left_back) {
                    onBackPressed();
                }
            }
        });
    }

    private void initData() {
        // Loads the saved profile; msg.what 0 carries a JSONObject in msg.obj, and any other value
        // is passed to opError.
        buyerApi.getBasicInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0){
                    JSONObject jsonObject = (JSONObject)msg.obj;
                    // Missing text fields become empty strings so setText never receives null;
                    // avatar is kept nullable and checked before loading.
                    String address = jsonObject.getString("address") == null ? "":jsonObject.getString("address");
                    String avatar = jsonObject.getString("avatar");
                    String buyerNameText = jsonObject.getString("buyer_name") == null ? "":jsonObject.getString("buyer_name");
                    String contacts = jsonObject.getString("contacts") == null ? "":jsonObject.getString("contacts");
                    String contactsPhone = jsonObject.getString("contacts_phone") == null ? "":jsonObject.getString("contacts_phone");
                    String phone = jsonObject.getString("phone") == null ? "":jsonObject.getString("phone");
                    String coordinateText = jsonObject.getString("coordinate") == null ? "":jsonObject.getString("coordinate");
                    String issueText = jsonObject.getString("issue") == null ? "":jsonObject.getString("issue");
                    // Status 3 re-enables the name even when the cached value had locked it, and
                    // status 2 locks it; any other value leaves the name field as onCreate set it.
                    certificated = jsonObject.getInteger("certificated");
                    if (certificated.equals(3) || certificated == 3){
                        //待审核
                        buyerName.setEnabled(true);
                        issue.setText(issueText);
                    }else if (certificated.equals(2) || certificated == 2){
                        //审核已通过
                        buyerName.setEnabled(false);
                    }

                    Integer buyerType = jsonObject.getInteger("buyer_type");
                    Integer dailyScale = jsonObject.getInteger("daily_procurement_scale");
                    // Each setText below fires the field watchers, so tag and the snapshots
                    // reflect this fill.
                    buyerName.setText(buyerNameText);
                    adress.setText(address);
                    callTelphone.setText(phone);
                    coordinate.setText(coordinateText);
                    // Matches a top-level entry by its parsed value and otherwise searches its
                    // children by id. For example, buyer_type 12 with a child whose id is 12 shows
                    // that child's name and writes "12" into buyerTypeInteger; a top-level match
                    // sets only the name. The loop does not stop, so the last match wins.
                    if (buyerType != null){
                        for (int i = 0; i < bigBuyerTypeDatas.size(); i++) {
                            if (Integer.parseInt(bigBuyerTypeDatas.get(i).getValue()) == buyerType){
                                buyerTypeString.setText(bigBuyerTypeDatas.get(i).getName());
                            }else {
                                if (bigBuyerTypeDatas.get(i).getChildren() != null){
                                    for (int j = 0; j < bigBuyerTypeDatas.get(i).getChildren().size(); j++) {
                                        if (bigBuyerTypeDatas.get(i).getChildren().get(j).getId().equals(buyerType)){
                                            buyerTypeString.setText(bigBuyerTypeDatas.get(i).getChildren().get(j).getName());
                                            buyerTypeInteger.setText(bigBuyerTypeDatas.get(i).getChildren().get(j).getId()+"");
                                        }

                                    }
                                }
                            }

                        }
                    }

                    // Matches the stored scale id against dailyScaleDatas and sets both the name
                    // and the id label; saveBuyerMessage later reads the id label.
                    if (dailyScale != null){
                        for (int i = 0; i < dailyScaleDatas.size(); i++) {
                            if (dailyScaleDatas.get(i).getId().equals(dailyScale)){
                                dailyScaleString.setText(dailyScaleDatas.get(i).getName());
                                dailyScaleInteger.setText(dailyScaleDatas.get(i).getId()+"");
                            }

                        }
                    }

                    buyerMainPeople.setText(contacts);
                    mainPeopleMobile.setText(contactsPhone);

                    // A null avatar leaves the image view as the layout defines it.
                    if (avatar != null){
                        GlideUtil.loadCircle(activity, avatar, myHeaderImage);
                    }

                }else{
                    buyerApi.opError(msg);
                }
            }
        },0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the MapActivity picker started from the xyCoord click. The result code is
        // not checked, so any returned intent is applied, and missing lat or lng default to 0.0.
        // For example, lat 31.2 and lng 121.5 produce "31.2,121.5".
        if (requestCode == 0) {
            if (data != null) {
                Double lat = data.getDoubleExtra("lat",0.0);
                Double lng = data.getDoubleExtra("lng",0.0);
                String des = data.getStringExtra("des");
                adress.setText(des);
                coordinate.setText(lat.toString()+","+lng.toString());
                // Re-enables the address only when the picker returned a non-empty description.
                if (!adress.getText().toString().equals("")){
                    adress.setEnabled(true);
                }
            }
        }

        // Gallery and camera results both go through crop, whose result comes back here as
        // PHOTO_REQUEST_CUT; the camera branch checks that the temp file exists because no intent
        // data is used for it.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            //从图库获取图片
            if (data != null)
                crop(data.getData());
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            //用相机返回的照片去调用剪切
            if (tempCameraFile.exists()) {
                crop(Uri.fromFile(tempCameraFile));
            }
        } else if (requestCode == PHOTO_REQUEST_CUT) {
            if (tempCropFile.exists()) {
                // Uploads the cropped file to the userimg bucket; temp files are cleared on
                // success, on failure and when no cropped file exists.
                OSSUtil.uploadPic(this, DFSUtil.OSSBucket.userimg, tempCropFile, new OSSUtil.OSSCallBack() {
                    @Override
                    public void uploadSuccess(OSSBean result) {
                        showUploadImages(result);
                        clearTempFile();
                    }

                    @Override
                    public void uploadFail(Throwable throwable) {
                        UIUtil.showShortToast(SetHeaderActivity.this, throwable.getMessage());
                        clearTempFile();
                    }
                });
            } else {
                clearTempFile();
            }
        }
    }

    private void showUploadImages(OSSBean result) {
        // Shows the uploaded image at once from its URL, then stores the object key on the buyer
        // record; the avatar shows even if that update fails.
        GlideUtil.loadCircle(this, result.getUrl(), myHeaderImage);
        buyerApi.updateAvatar(result.getKey(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // Tells other screens that hold buyer info to refresh; this screen's own
                    // subscriber receives it too but does nothing.
                    EventBus.getDefault().post(new BuyerInfoUpdateEvent());
                } else {
                    buyerApi.opError(msg);
                }
            }
        }, 0);
    }

    //4设置popupWindow
    public void initPopupWindow() {
        // Builds a two-wheel popup from popup_buyertype: the first wheel lists top-level types and
        // the second lists the children of the first wheel's current entry. Because Tag is not
        // TAG, the initDate call at the end leads to setUserTypeData, not to initpopData.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_buyertype, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //5.初始化popupWindow的控件
        bigBuyerTypeView = (WheelView) contentView.findViewById(R.id.bigType);
        smallBuyerTypeView = (WheelView) contentView.findViewById(R.id.smallType);
        btn_myinfo_sure = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_cancel = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(this);
        btn_myinfo_sure.setOnClickListener(this);
        //控制显示个数
        bigBuyerTypeView.setVisibleItems(7);
        smallBuyerTypeView.setVisibleItems(7);
        //6.设置监听事件
        bigBuyerTypeView.addChangingListener(this);
        smallBuyerTypeView.addChangingListener(this);
        // The dictionary is fetched again on every call, replacing bigBuyerTypeDatas.
        initDate(Tag);
    }

    public void initDailyScale() {
        // Creates a new one-wheel popup for the daily scale on every call. The popup is shown by
        // onClick before the dictionary arrives, so the wheel gets its adapter only when
        // initScaleDate returns.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_dailyscale, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //5.初始化popupWindow的控件
        dailyScaleView = (WheelView) contentView.findViewById(R.id.scaleType);
        btn_myinfo_sure1 = (TextView) contentView.findViewById(R.id.btn_myinfo_sure1);
        btn_myinfo_cancel1 = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel1);
        btn_myinfo_cancel1.setOnClickListener(this);
        btn_myinfo_sure1.setOnClickListener(this);
        //控制显示个数
        dailyScaleView.setVisibleItems(5);
        //6.设置监听事件
        dailyScaleView.addChangingListener(this);
        // On success with Tag this leads to initDailyScaleData, which fills the wheel.
        initScaleDate(Tag);
    }


    /**
     * 异步初始化大分类数据
     *
     * @param tag 判断是点击的更新，还是初始化进来
     */
    private void initDate(final String tag) {
        // On failure only a toast is shown, so the entry path then never calls initData from this
        // load.
        commonApi.getDic(2,new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                } else {
                    // Replaces the list rather than merging, so the profile lookup and the save
                    // mapping always use the latest response.
                    bigBuyerTypeDatas = (List<DicDTO>) msg.obj;
                    if (tag.equals(TAG)) {
                        initData();
                    } else {
                        setUserTypeData();
                    }
                }
            }
        },0);
    }

    /**
     * 异步初始化日采购规模数据
     *
     * @param tag 判断是点击的更新，还是初始化进来
     */
    private void initScaleDate(final String tag) {
        // Same flow as initDate for dictionary 90; the entry path also calls initData on success.
        commonApi.getDic(90,new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 0) {
                    BaseApplication.showToast(String.valueOf(msg.obj));
                } else {
                    dailyScaleDatas = (List<DicDTO>) msg.obj;
                    if (tag.equals(TAG)) {
                        initData();
                    } else {
                        initDailyScaleData();
                    }
                }
            }
        },0);
    }



    /**
     * Preselects the first entry so confirming without scrolling picks it. With an empty list,
     * nameScale and numScale keep their earlier values, possibly null, which the confirm button
     * checks.
     */
    private void initDailyScaleData(){
        if (dailyScaleDatas != null && dailyScaleDatas.size() > 0) {
            nameScale = dailyScaleDatas.get(0).getName();
            numScale = dailyScaleDatas.get(0).getId();
        }
        dailyScaleAdapter = new DailyScaleAdapter(this, dailyScaleDatas);
        dailyScaleAdapter.setTextSize(TEXTSIZE);
        dailyScaleView.setViewAdapter(dailyScaleAdapter);
    }


    /**
     * Returns without showing anything when Utils.listIsNotEmpty reports the list empty. Only
     * top-level names are offered, in list order.
     */
    private void setUserTypeData() {
        if (!Utils.listIsNotEmpty(bigBuyerTypeDatas)) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        for (DicDTO courier : bigBuyerTypeDatas) {
            builder.addItem(courier.getName());
        }
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                // Writes only the display text; the type number is derived from this text at save
                // time, and buyerTypeInteger is left unchanged.
                buyerTypeString.setText(tag);
            }
        })
                .build()
                .show();
    }


    //7.初始化两个分类的数据信息
    private void initpopData() {
        // Defaults the selection to the first top-level entry before attaching the adapter, then
        // updateBig rebuilds the second wheel for the current first-wheel item.
        if (bigBuyerTypeDatas != null && bigBuyerTypeDatas.size() > 0) {
            nameBig = bigBuyerTypeDatas.get(0).getName();
            numBig = bigBuyerTypeDatas.get(0).getId();
            smallBuyerTypeDatas = bigBuyerTypeDatas.get(0).getChildren();
        }
        bigTypeAdapter = new BigTypeAdapter(this, bigBuyerTypeDatas);
        //设置样式
        bigTypeAdapter.setTextSize(TEXTSIZE);
        bigBuyerTypeView.setViewAdapter(bigTypeAdapter);
        updateBig(); //更新一级，二级分类数据
    }

    /**
     * Rebuilds the child wheel for the top-level entry at the first wheel's current position and
     * resets the child selection to its first entry. With index 2 selected, for example, the
     * children of bigBuyerTypeDatas.get(2) are shown.
     */
    private void updateBig() {
        int pCurrent = bigBuyerTypeView.getCurrentItem();

        if (bigBuyerTypeDatas != null && bigBuyerTypeDatas.size() > 0) {
            smallBuyerTypeDatas = bigBuyerTypeDatas.get(pCurrent).getChildren();
        }else{
            smallBuyerTypeDatas = null;
        }

        smallTypeAdapter = new SmallTypeAdapter(this, smallBuyerTypeDatas);
        smallTypeAdapter.setTextSize(TEXTSIZE);
        smallBuyerTypeView.setViewAdapter(smallTypeAdapter);
        //取最新的一级一个值
        if (smallBuyerTypeDatas != null && smallBuyerTypeDatas.size() > 0) {
            nameSmall = smallBuyerTypeDatas.get(0).getName();
            numSmall = smallBuyerTypeDatas.get(0).getId();
            smallBuyerTypeView.setCurrentItem(0);
        } else {
            // An empty name makes the confirm button fall back to the top-level choice.
            nameSmall = "";
            numSmall = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_header_image:
                showPhotoSelectSheetList();
                break;
            case R.id.my_on_click:
                showPhotoSelectSheetList();
                break;
            // Statuses 2 and 1 block the type picker. A null status would fail when unboxed here,
            // since it comes from SPUtil or the server.
            case R.id.buyer_type:
                //已认证或被拒绝时不可修改客户类型
                if (certificated != 2 && certificated != 1){
                    setUserTypeData();
                }
                break;
            case R.id.daily_scale:
                //选择日采购规模
                initDailyScale();
                // Anchored at the bottom of the scale row.
                mPopupWindow.showAtLocation(dailyScale, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_myinfo_sure:
                // Prefers the child selection; without one, nameBig and numBig must already be
                // set, or toString fails.
                if (nameSmall != null && !nameSmall.equals("")){
                    buyerTypeString.setText(nameSmall.toString());
                    buyerTypeInteger.setText(numSmall.toString());
                }else{
                    buyerTypeString.setText(nameBig.toString());
                    buyerTypeInteger.setText(numBig.toString());
                }

                mPopupWindow.dismiss();
                break;
            // Without a selected scale the labels stay as they were and the popup still closes.
            case R.id.btn_myinfo_sure1:
                //设置文本的内容
                if (nameScale != null && numScale != null) {
                    dailyScaleString.setText(nameScale.toString());
                    dailyScaleInteger.setText(numScale.toString());
                }
                mPopupWindow.dismiss();
                break;
            case R.id.btn_myinfo_cancel:
                //隐藏的popupwindow
                mPopupWindow.dismiss();
                break;
            case R.id.btn_myinfo_cancel1:
                //隐藏的popupwindow
                mPopupWindow.dismiss();
                break;
            case R.id.qyrz:
                // Opens the certification screen; a status change there is read again from the
                // cache or the server only when this screen loads again.
                IdentificationActivity.startActivity(this);
                break;
            case R.id.xyCoord:
                // Request code 0 must match the check in onActivityResult.
                Intent intent = new Intent(this,MapActivity.class);
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        //wheelview数据发生变化的时候会走这个方法
        //判断是哪个wheelview
        if (wheel == bigBuyerTypeView) {
            // Updates the top-level selection and then rebuilds the children, which also resets
            // nameSmall and numSmall to the first child.
            nameBig = bigBuyerTypeDatas.get(newValue).getName();
            numBig = bigBuyerTypeDatas.get(newValue).getId();
            updateBig();
        }

        if (wheel == smallBuyerTypeView) {
            // newValue indexes the child list that updateBig last set for the current top-level
            // entry.
            numSmall = smallBuyerTypeDatas.get(newValue).getId();
            nameSmall = smallBuyerTypeDatas.get(newValue).getName();
        }
        if (wheel == dailyScaleView) {
            // Indexes dailyScaleDatas, the list that initDailyScaleData gave the wheel.
            nameScale = dailyScaleDatas.get(newValue).getName();
            numScale = dailyScaleDatas.get(newValue).getId();
        }

    }


    //保存完后更新
    private void saveBuyerMessage() {
        //判断文本是否为空,为空则需要输入
        String buyer_name = buyerName.getText().toString();
        // Checks stop at the first empty required field with its own toast, in the order the
        // fields appear here.
        if (StringUtils.isEmpty(buyer_name)) {
            BaseApplication.showToast(R.string.name_empty);
            return;
        }
        String address = adress.getText().toString();
        if (StringUtils.isEmpty(address)) {
            BaseApplication.showToast(R.string.buyer_address);
            return;
        }
        // The phone number is sent as entered, with no required or format check.
        String phone = callTelphone.getText().toString();
        String buyer_type = buyerTypeString.getText().toString();
        if (StringUtils.isEmpty(buyer_type)) {
            BaseApplication.showToast("请选择客户类型");
            return;
        }
        // Reads the id label, not the name, so a scale shown without its id label still counts as
        // missing.
        String daily_procurement_scale = dailyScaleInteger.getText().toString();
        if (StringUtils.isEmpty(daily_procurement_scale)) {
            BaseApplication.showToast("请选日采购规模");
            return;
        }
        String contacts = buyerMainPeople.getText().toString();
        if (StringUtils.isEmpty(contacts)) {
            BaseApplication.showToast(R.string.buyer_name);
            return;
        }
        String contacts_phone = mainPeopleMobile.getText().toString();
        if (StringUtils.isEmpty(contacts_phone)) {
            BaseApplication.showToast(R.string.mobile_empty);
            return;
        }
        // Only the contact mobile goes through isPhone, which shows its own toast when the number
        // is rejected.
        if(!isPhone(contacts_phone)){
            return;
        }

        String coordinate1 = coordinate.getText().toString();
        BuyerVO buyer = new BuyerVO();
        buyer.setBuyerName(buyer_name);
        buyer.setAddress(address);
        buyer.setCoordinate(coordinate1);
        // Top-level entries are searched first by display name, then second-level entries, whose
        // id is used. The shown type name must match one of them, or parseInt below throws.
        String value = null;
        String btype = buyerTypeString.getText().toString();
        for (DicDTO d : bigBuyerTypeDatas) {
            if (d.getName().equals(btype)){
                value = d.getValue();
                break;
            }
        }
        if (value == null) {
            for (DicDTO d : bigBuyerTypeDatas) {
                if (d.getChildren() != null) {
                    for (DicDTO c : d.getChildren()) {
                        if (value == null && c.getName().equals(btype)) {
                            value = String.valueOf(c.getId());
                        }
                    }
                }
            }
        }
        // For example, a shown name matching a top-level entry whose value is "5" sends 5, while a
        // name found only among the children, with id 12, sends 12.
        buyer.setBuyerType(Integer.parseInt(value));
        // The id label always holds a number written by initData or the scale popup.
        buyer.setDailyProcurementScale(Integer.parseInt(daily_procurement_scale));
        buyer.setContacts(contacts);
        buyer.setContactsPhone(contacts_phone);
        buyer.setPhone(phone);
        // The session token travels inside the value object along with the profile fields.
        buyer.setToken(SPUtil.getToken());
        buyerApi.updateBasicInfo(buyer, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // Notifies listeners before leaving so they can reload the buyer's details.
                    EventBus.getDefault().post(new BuyerInfoUpdateEvent());

                    saveClick();
                } else {
                    buyerApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * First requires exactly 11 characters, then the pattern: a leading 1, an allowed second and
     * third digit (13x, 145/147/149, 150–153 or 155–159, 170/171/173/175–178, 18x, 198/199), then
     * eight digits. For example, "13812345678" passes and "16612345678" fails.
     */
    public boolean isPhone(String inputText){
        // 正则表达式验证手机号
        String str0 = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";

        // The length check runs first so a wrong-length number gets its own message.
        if(inputText.length()!=11){
            Toast.makeText(this,"手机号应为11位数", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            //正则表达式判断手机号是否正确
            Pattern p = Pattern.compile(str0);
            // 开始匹配
            Matcher matcher = p.matcher(inputText);
            // 匹配是否有符合要求的字符串
            boolean isMatch = matcher.matches();
            // The pattern is anchored at both ends, so extra characters around a valid number
            // still fail.
            if(!isMatch){
                Toast.makeText(this,"请填入正确的手机号", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to onBackPressed, the same path as the toolbar back
        // button; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needed for EventBus registration in onCreate; it also receives the events this screen posts
     * itself and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyerInfoUpdateEvent(BuyerInfoUpdateEvent event) {
    }

}
