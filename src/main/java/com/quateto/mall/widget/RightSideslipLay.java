/*
 * Side filter panel: at construction it reads a JSON array of filter groups from CallBack, turns
 * it into a FilterBean shown through a ListView adapter, and trims the first group to eight values
 * plus a "more" entry. Tapping "more" opens a full-screen PopupWindow with the full first-group
 * list, whose callback writes the chosen values back and closes it. Reset clears every check, OK
 * joins checked values into CallBack's tag, and close empties the tag. OK and close both call
 * CloseMenuCallBack, so setCloseMenuCallBack must run before those buttons are used.
 */
package com.quateto.mall.widget;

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
import com.quateto.mall.adapter.search.FilterBean;
import com.quateto.mall.adapter.search.OnClickListenerWrapper;
import com.quateto.mall.adapter.search.RightSideslipChildLay;
import com.quateto.mall.adapter.search.RightSideslipLayAdapter;
import com.quateto.mall.listener.CallBack;
import com.quateto.mall.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RightSideslipLay extends RelativeLayout {


    private ListView selectList;
    private RelativeLayout mRelateLay;
    private ImageView closeDrawer;
    private Button btnReset, btnOK;

    private CloseMenuCallBack menuCallBack;

    private Context mCtx;
    private FilterBean attr;
    private PopupWindow mMenuPop;
    /**
     * Untrimmed value list of the first filter group, kept so the popup can offer every value
     * while the panel shows at most nine entries.
     */
    private List<FilterBean.Filter.Vals> ValsData;
    private RightSideslipLayAdapter slidLayFrameAdapter;
    /**
     * Popup content built in initPopuptWindow; null until "more" is first tapped.
     */
    public RightSideslipChildLay mDownMenu;

    /**
     * Source of the filter JSON and receiver of the selection tag and changed flag.
     */
    CallBack callBack;

    public RightSideslipLay(Context context, CallBack callBack) {
        super(context);
        mCtx = context;
        // Assigned before inflateView, which reads the filters from it through setUpList.
        this.callBack = callBack;
        inflateView();
    }

    private void inflateView() {
        inflate(getContext(), R.layout.include_right_sideslip_layout, this);
        selectList = (ListView) findViewById(R.id.selsectFrameLV);
        closeDrawer = (ImageView) this.findViewById(R.id.im_close);
        btnReset = (Button) this.findViewById(R.id.btn_reset);
        mRelateLay = (RelativeLayout) this.findViewById(R.id.select_frame_lay);
        btnOK = (Button) this.findViewById(R.id.fram_ok_but);
        btnReset.setOnClickListener(mOnClickListener);
        btnOK.setOnClickListener(mOnClickListener);
        closeDrawer.setOnClickListener(mOnClickListener);
        mRelateLay.setOnClickListener(mOnClickListener);
        setUpList();
    }

    private List<FilterBean.Filter> setUpBrandList(List<FilterBean.Filter> filters) {
        // Only the first group is trimmed, and its full list is saved in ValsData before setVals
        // replaces it; with 12 values ValsData keeps 12 while the group shows 8 plus one "more"
        // entry.
        if (filters != null && filters.get(0) != null) {
            ValsData = filters.get(0).getVals();
            filters.get(0).setVals(getValsDatas(filters.get(0).getVals()));
        }
        return filters;
    }

    private void setUpList() {
        buildData(callBack.getFilters());
        if (slidLayFrameAdapter == null) {
            // The first build gives the adapter the trimmed groups; a later build passes the
            // groups to replaceAll without trimming.
            slidLayFrameAdapter = new RightSideslipLayAdapter(mCtx, setUpBrandList(attr.getFilters()));
            selectList.setAdapter(slidLayFrameAdapter);
        } else
            slidLayFrameAdapter.replaceAll(attr.getFilters());
        slidLayFrameAdapter.setAttrCallBack(new RightSideslipLayAdapter.SelechDataCallBack() {
            @Override
            public void setupAttr(List<String> allAttr, String key) {

            }
        });
        slidLayFrameAdapter.setMoreCallBack(new RightSideslipLayAdapter.SelechMoreCallBack() {
            @Override
            public void setupMore(List<FilterBean.Filter.Vals> vals) {
                // getPopupWindow toggles: an open popup is only closed, otherwise mDownMenu is
                // created and shown, and the selection callback is then attached to mDownMenu.
                getPopupWindow(vals);
                mDownMenu.setOnMeanCallBack(meanCallBack);
            }
        });
    }

    private RightSideslipChildLay.onMeanCallBack meanCallBack = new RightSideslipChildLay.onMeanCallBack() {
        @Override
        public void isDisMess(boolean isChild, List<FilterBean.Filter.Vals> vals, String showStr) {
            // With null vals the filters stay as they are and only the popup closes; otherwise the
            // returned list is trimmed again to at most nine entries before it replaces the first
            // group's values, with showStr set alongside.
            if (vals != null) {
                if (attr.getFilters().size() > 0) {
                    attr.getFilters().get(0).setVals(getValsDatas(vals));
                    attr.getFilters().get(0).setShowStr(showStr);
                }
                slidLayFrameAdapter.replaceAll(attr.getFilters());
            }
            dismissMenuPop();
        }
    };

    private void getData() {
        StringBuffer buffer = new StringBuffer("");
        List<FilterBean.Filter> filterList = attr.getFilters();
        // With no filters the CallBack is not notified at all.
        if (filterList != null && filterList.size() > 0) {
            for (FilterBean.Filter filter : filterList) {
                if (filter.getVals() == null) continue;
                for (FilterBean.Filter.Vals vals : filter.getVals()) {
                    if (vals.isChick()) {
                        buffer.append(vals.getVal() + ",");
                    }
                }
            }
            // Drops the trailing comma: checked "A" and "B" build "A,B," and send "A,B"; with
            // nothing checked the tag is "".
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            callBack.setSelectTag(buffer.toString());
            callBack.setChanged(true);
        }
    }

    private OnClickListenerWrapper mOnClickListener = new OnClickListenerWrapper() {
        @Override
        protected void onSingleClick(View v) {
            // The mRelateLay click also reaches this switch but matches no case, so it does
            // nothing.
            switch (v.getId()) {
                case R.id.im_close:
                    // Close discards the selection: the tag is emptied and marked unchanged before
                    // the panel closes.
                    callBack.setChanged(false);
                    callBack.setSelectTag("");
                    menuCallBack.setupCloseMean();
                    break;
                case R.id.btn_reset:
                    // Reset marks changed and empties the tag but leaves the panel open.
                    callBack.setChanged(true);
                    resetData();
                    callBack.setSelectTag("");
                    break;
                case R.id.fram_ok_but:
                    getData();
                    menuCallBack.setupCloseMean();
                    break;
            }
        }
    };

    /**
     * Each object's "title" becomes the group key and each string in "values" an unchecked Vals; a
     * group with missing or empty "values" gets no setVals call. A null or empty array leaves attr
     * as a fresh FilterBean with no filters set.
     */
    private void buildData(JSONArray array) {
        attr = new FilterBean();
        if (array != null && array.size() > 0) {
            List<FilterBean.Filter> filterList = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                FilterBean.Filter filters = new FilterBean.Filter();
                filters.setKey(object.getString("title"));
                JSONArray jsonArray = object.getJSONArray("values");
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<FilterBean.Filter.Vals> mValsList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.size(); j++) {
                        FilterBean.Filter.Vals vals = new FilterBean.Filter.Vals();
                        vals.setVal(jsonArray.getString(j));
                        vals.setChick(false);
                        mValsList.add(vals);
                    }
                    filters.setVals(mValsList);
                }
                filterList.add(filters);
            }
            attr.setFilters(filterList);
        }
    }

    /**
     * 超过8个时只保留前8个,第9个显示为查看更多
     */
    private List<FilterBean.Filter.Vals> getValsDatas(List<FilterBean.Filter.Vals> vals) {
        List<FilterBean.Filter.Vals> list = new ArrayList<>();
        if (vals != null && vals.size() > 0) {
            for (int i = 0; i < vals.size(); i++) {
                // Once eight real values are in, each further value adds a new "more" entry
                // instead, and the subList keeps only the first: 12 values give 8 plus 4 "more"
                // entries, cut to 8 plus 1. Exactly 8 values give 8 with no "more"; null or empty
                // input returns null.
                if (list.size() >= 8) {
                    FilterBean.Filter.Vals mVals = new FilterBean.Filter.Vals();
                    mVals.setVal("查看更多 >");
                    list.add(mVals);
                } else {
                    list.add(vals.get(i));
                }
            }
            if (list.size() >= 9)
                list = list.subList(0, 9);
            return list;
        }
        return null;
    }

    private void resetData() {
        List<FilterBean.Filter> filterList = attr.getFilters();
        if (filterList != null && filterList.size() > 0) {
            for (FilterBean.Filter filter : filterList) {
                if (filter.getVals() != null)
                for (FilterBean.Filter.Vals vals : filter.getVals()) {
                    if (vals.isChick()) {
                        vals.setChick(false);
                    }
                }
                // showStr is cleared for every group, including ones without values, and the
                // adapter then redraws from the same objects.
                filter.setShowStr("");
            }
            slidLayFrameAdapter.notifyDataSetChanged();
        }
    }

    private void dismissMenuPop() {
        // Nulling the field lets getPopupWindow create a new popup next time; the null check makes
        // repeat calls, such as the one from the dismiss listener, do nothing.
        if (mMenuPop != null) {
            mMenuPop.dismiss();
            mMenuPop = null;
        }
    }

    private void getPopupWindow(List<FilterBean.Filter.Vals> vals) {
        if (null != mMenuPop) {
            dismissMenuPop();
            return;
        } else {
            initPopuptWindow(vals);
        }
    }

    protected void initPopuptWindow(List<FilterBean.Filter.Vals> vals) {
        // The child view receives both the full ValsData list and the list handed over by the
        // adapter.
        mDownMenu = new RightSideslipChildLay(getContext(), ValsData, vals);
        if (mMenuPop == null) {
            mMenuPop = new PopupWindow(mDownMenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mMenuPop.setBackgroundDrawable(new BitmapDrawable());
        mMenuPop.setAnimationStyle(R.style.popupWindowAnimRight);
        mMenuPop.setFocusable(true);
        // Placed with Gravity.TOP, x offset 100 and a y offset equal to the status bar height.
        mMenuPop.showAtLocation(this, Gravity.TOP, 100, ScreenUtil.getStatusBarHeight(mCtx));
        // Dismissal by any route passes through dismissMenuPop, so mMenuPop is reset to null.
        mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissMenuPop();
            }
        });
    }

    public interface CloseMenuCallBack {
        void setupCloseMean();
    }

    public void setCloseMenuCallBack(CloseMenuCallBack menuCallBack) {
        this.menuCallBack = menuCallBack;
    }
}
