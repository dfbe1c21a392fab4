/*
 * Builds the right-hand filter drawer for search results: on creation it turns the activity's JSON
 * filter array into filter groups, caps the first group at nine shown values, and lists them
 * through an adapter. Tapping "more" opens a full-screen popup with the complete first-group
 * values, and its callback writes the picked values back and closes it. OK joins all checked
 * values into a comma-separated tag for the activity callback, reset unchecks everything, and
 * close clears the tag; OK and close both ask the drawer owner to shut.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RightSideslipLay 搜索结果区右侧弹窗内容
 */
public class RightSideslipLay extends RelativeLayout{

    /**
     * Filter groups built by buildData; the adapter and the OK, reset and popup paths all read and
     * edit this one object.
     */
    private FilterBean attr;

    private ListView selectList;

    private RelativeLayout mRelateLay;

    public RightSideslipChildLay mDownMenu;

    private Button btnReset;

    private Button btnOK;

    private ImageView closeDrawer;

    private PopupWindow mMenuPop;

    private Context mCtx;

    /**
     * Supplied through setCloseMenuCallBack; OK and close call it directly, so it must be set
     * before those buttons are tapped.
     */
    private CloseMenuCallBack menuCallBack;

    /**
     * Full, untruncated values of the first filter group, kept by setUpBrandList so the popup can
     * offer every value after the list has been cut to nine.
     */
    private List<FilterBean.Filter.Vals> ValsData;

    private RightSideslipLayAdapter slidLayFrameAdapter;

    SearchResultActivity.CallBack callBack;

    /**
     * 关闭Drawer
     */
    public interface CloseMenuCallBack {
        void setupCloseMean();
    }

    /**
     * popwindow点击后 关闭  并返回选择的list数据
     */
    private RightSideslipChildLay.onMeanCallBack meanCallBack = new RightSideslipChildLay.onMeanCallBack() {
        // mData is the popup's chosen list; when it is null only the popup closes. Otherwise the
        // first group gets the capped list and its display string, and the adapter is refreshed
        // before closing.
        @Override
        public void isDisMess(boolean isDis, List<FilterBean.Filter.Vals> mData, String selectVal) {
            if(mData!=null){
                if (attr.getFilters().size()>0){
                    attr.getFilters().get(0).setVals(getValsDatas(mData));
                    attr.getFilters().get(0).setShowStr(selectVal);
                }

                slidLayFrameAdapter.replaceAll(attr.getFilters());
            }

            dismissMenuPop();
        }
    };

    private OnClickListenerWrapper mOnClickListener = new OnClickListenerWrapper() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                // Marks the filters changed with an empty tag, so the activity sees a cleared
                // selection while the drawer stays open.
                case R.id.btn_reset:                                    //重置
                    callBack.setChanged(true);
                    resetData();
                    callBack.setSelectTag("");
                    break;
                case R.id.fram_ok_but:                                  //筛选
                    getData();
                        menuCallBack.setupCloseMean();
                    break;
                case R.id.im_close:                                     //关闭Drawer菜单
                    // Closing reports no change and clears the tag without reading the checked
                    // values.
                    callBack.setChanged(false);
                    callBack.setSelectTag("");
                    menuCallBack.setupCloseMean();
                    break;
                default:
                    break;
            }
        }
    };

    public RightSideslipLay(Context context, SearchResultActivity.CallBack callBack) {
        super(context);
        this.mCtx = context;
        this.callBack=callBack;
        inflateView();
    }

    private void inflateView() {
        View.inflate(getContext(), R.layout.include_right_sideslip_layout, this);
        selectList = findViewById(R.id.selsectFrameLV);
        closeDrawer = findViewById(R.id.im_close);
        btnReset = findViewById(R.id.btn_reset);
        mRelateLay = findViewById(R.id.select_frame_lay);
        btnOK = findViewById(R.id.fram_ok_but);


        btnReset.setOnClickListener(mOnClickListener);
        btnOK.setOnClickListener(mOnClickListener);
        closeDrawer.setOnClickListener(mOnClickListener);
        // The background layout also uses this listener; its id reaches the default branch, so its
        // clicks do nothing.
        mRelateLay.setOnClickListener(mOnClickListener);


        setUpList();
    }

    //设置品牌list 索引为0
    private List<FilterBean.Filter> setUpBrandList(List<FilterBean.Filter> mData) {
        // Saves the full first-group list before replacing it with the capped copy, since the cap
        // drops values the popup still needs.
        if (mData!=null && mData.get(0)!=null) {
            ValsData=mData.get(0).getVals();
            mData.get(0).setVals(getValsDatas(mData.get(0).getVals()));
        }
        return mData;
    }

    // 多选 父类内容 初始化
    private void setUpList() {
        // Always rebuilds attr from the activity's filters; the adapter is created on the first
        // call and reused with replaceAll afterwards.
        buildData(callBack.getFilters());
        if (null == slidLayFrameAdapter) {
            slidLayFrameAdapter = new RightSideslipLayAdapter(mCtx, setUpBrandList(attr.getFilters()));
            selectList.setAdapter(slidLayFrameAdapter);

        } else {
            slidLayFrameAdapter.replaceAll(attr.getFilters());
        }

        slidLayFrameAdapter.setAttrCallBack(new RightSideslipLayAdapter.SelechDataCallBack() {
            @Override
            public void setupAttr(List<String> list, String key) {

            }
        });

        slidLayFrameAdapter.setMoreCallBack(new RightSideslipLayAdapter.SelechMoreCallBack() {
            @Override
            public void setupMore(List<FilterBean.Filter.Vals> vals) {
                // getPopupWindow toggles, so a second tap while the popup is open closes it; the
                // listener is then attached to whichever child layout mDownMenu holds.
                getPopupWindow(vals);
                mDownMenu.setOnMeanCallBack(meanCallBack);

            }
        });


    }

    private void getData() {
        // Collects every checked value across all groups; e.g. checked "A" and "B" give "A,B," and
        // the trailing comma is then removed to leave "A,B".
        StringBuffer tag = new StringBuffer("");
        List<FilterBean.Filter> mData = attr.getFilters();
        if (mData != null && mData.size()>0) {

            for (FilterBean.Filter filter : mData) {
                List<FilterBean.Filter.Vals> vals = filter.getVals();
                if (vals == null) continue;

                for (FilterBean.Filter.Vals vals2 : vals) {
                    if (vals2.isChick()){
                        tag.append(vals2.getVal()+",");
                    }
                }
            }

            if (tag.length()>0){
                tag.deleteCharAt(tag.length()-1);
            }
            callBack.setSelectTag(tag.toString());
            callBack.setChanged(true);
        }
    }

    private void buildData(JSONArray data) {
        attr = new FilterBean();
        // Each JSON item needs a "title" and a "values" string array; every value starts
        // unchecked, and a group with no values keeps null vals, which getData and resetData skip.
        if (null != data && data.size() > 0) {
            List<FilterBean.Filter> categoryList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                JSONObject item = data.getJSONObject(i);
                FilterBean.Filter category = new FilterBean.Filter();
                category.setKey(item.getString("title"));
                JSONArray sub = item.getJSONArray("values");
                if (null != sub && sub.size() > 0) {
                    List<FilterBean.Filter.Vals> subCategoryList = new ArrayList<>();
                    for (int j = 0; j < sub.size(); j++) {
                        FilterBean.Filter.Vals subCategory = new FilterBean.Filter.Vals();
                        subCategory.setVal(sub.getString(j));
                        subCategory.setChick(false);
                        subCategoryList.add(subCategory);
                    }
                    category.setVals(subCategoryList);
                }
                categoryList.add(category);
            }
            attr.setFilters(categoryList);
        }
    }

    /**
     *  确保 数据项 只有9条
     * @param mData
     * @return
     */
    private List<FilterBean.Filter.Vals> getValsDatas(List<FilterBean.Filter.Vals> mData) {
        // Keeps the first eight values, then adds a "查看更多 >" entry for each later one and cuts to
        // nine; e.g. 12 values give 8 real ones plus one "more" entry, 9 values also end with
        // "more" in place of the ninth, and 5 values return unchanged. Null or empty input returns
        // null.
        List<FilterBean.Filter.Vals> mTem = new ArrayList<>();
        if (mData!=null && mData.size()>0){
            for (int j = 0; j <mData.size(); j++) {

                if (mTem.size()>=8){
                    FilterBean.Filter.Vals vals=new FilterBean.Filter.Vals();
                    vals.setVal("查看更多 >");
                    mTem.add(vals);
                } else {
                    mTem.add(mData.get(j));
                }
            }
            return mTem.size()>=9?mTem.subList(0,9):mTem;
        }
        return null;
    }

    //重置 所有的数据
    private void resetData(){
        // Unchecks every value and clears each group's display string, then redraws the list; the
        // activity is told separately by the reset branch.
        List<FilterBean.Filter> mDatas = attr.getFilters();;
        if (mDatas != null && mDatas.size()>0){
            for (FilterBean.Filter filter : mDatas) {
                List<FilterBean.Filter.Vals> vals = filter.getVals();
                if (vals != null)
                for (FilterBean.Filter.Vals vals2 : vals) {
                    if (vals2.isChick()) {
                        vals2.setChick(false);
                    }
                }
                filter.setShowStr("");
            }

            slidLayFrameAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 关闭提示窗口
     */
    private void dismissMenuPop() {
        // Nulling the reference matters: getPopupWindow treats a non-null popup as open.
        if (mMenuPop != null) {
            mMenuPop.dismiss();
            mMenuPop = null;
        }
    }

    /**
     * 获取PopupWindow实例
     */

    private void getPopupWindow(List<FilterBean.Filter.Vals> vals) {
        if (mMenuPop != null) {
            dismissMenuPop();
            return;
        } else {
            initPopuptWindow(vals);
        }
    }

    /**
     * 创建PopupWindow
     */
    protected void initPopuptWindow(List<FilterBean.Filter.Vals> vals) {
        mDownMenu = new RightSideslipChildLay(getContext(), ValsData, vals);

        if (mMenuPop == null) {
            mMenuPop = new PopupWindow(mDownMenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mMenuPop.setBackgroundDrawable(new BitmapDrawable()); //点击空白处时，隐藏掉pop窗口
        mMenuPop.setAnimationStyle(R.style.popupWindowAnimRight);
        mMenuPop.setFocusable(true);
        mMenuPop.showAtLocation(this, Gravity.TOP, 100, ScreenUtil.getStatusBarHeight(mCtx));


        // Dismissal by touching outside or pressing back also goes through here, so the reference
        // is cleared however the popup closes.
        mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissMenuPop();
            }
        });


    }

    public void setCloseMenuCallBack(CloseMenuCallBack callBack) {
        this.menuCallBack = callBack;
    }
}
