/*
 * Binds the search field and address label and sends taps to the address chooser or the search
 * screen. The constructor registers with the default EventBus and shows the stored address at
 * once. A located event rereads the stored address. A selected event saves the new address, shows
 * it, and posts RefreshIndexDataEvent.
 */
package com.quateto.mall.tangram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.activity.setting.ChooseAddressActivity;
import com.quateto.mall.event.LocationSelectedEvent;
import com.quateto.mall.event.LocationSuccessEvent;
import com.quateto.mall.event.RefreshIndexDataEvent;
import com.quateto.mall.model.Location;
import com.quateto.mall.util.SPUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tangram cell for the home search bar and current address. It receives EventBus location events
 * from construction onward until its activity is destroyed.
 */
public class IndexSearchView extends FrameLayout implements ITangramViewLifeCycle{

    @BindView(R.id.location)
    TextView mLocation;

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.icon_map)
    TextView icon_map;
    @BindView(R.id.search_bar)
    EditText searchBar;

    private Typeface iconFont;
    private Context context;

    public IndexSearchView(@NonNull Context context) {
        super(context);
        // Kept for initView and for the destroyed-activity check in onDetachedFromWindow.
        this.context = context;
        init();
        // init must run first: initView styles views that ButterKnife.bind assigns.
        initView();
    }

    private void init() {
        View.inflate(getContext(), R.layout.tangram_index_search,this);
        ButterKnife.bind(this,this);
        // showLocation runs before any cell is bound, so the address appears as soon as the view
        // exists.
        EventBus.getDefault().register(this);
        showLocation();

    }
    private void initView(){
        iconFont = AppConfig.getIconfont(context);
        tv_search.setTypeface(iconFont);
        icon_map.setTypeface(iconFont);
    }

    @Override
    public void cellInited(BaseCell cell) {
        final Context context = getContext();
        // Each bind replaces both listeners, so a recycled view does not stack handlers.
        mLocation.setOnClickListener((v) -> {
            //定位按钮，打开切换地址页面
            Intent intent = new Intent(context, ChooseAddressActivity.class);
            Bundle bundle = new Bundle();
            // from=index is the only extra passed to the address chooser.
            bundle.putString("from","index");
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        searchBar.setOnClickListener((v) -> {
            Intent intent = new Intent(context, SearchActivity.class);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cell scrolled out of the list is detached too; only its activity's end releases it.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 有定位结果，则更新地址栏
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LocationSuccessEvent event) {
        Log.i("location", ">接收到定位成功通知");
        // Rereads from SPUtil instead of using the event, so a user-selected address still takes
        // priority over the new fix.
        showLocation();
    }

    /**
     * 更新地址栏
     */
    private void showLocation(){
        // A selected address wins over the current location; with neither stored, the label keeps
        // its previous text.
        Location location = SPUtil.getSelectedLocation();
        if (location == null) {
            //没有选择切换地址，则使用当前定位
            location = SPUtil.getCurrentLocation();
        }
        if (location != null) {
            String poiName = location.getPoiName();
            // Names longer than 6 characters keep only their first 6, so a 9-character place name
            // shows 6 characters.
            if (poiName.length() > 6) {
                poiName = poiName.substring(0,6);
            }
            mLocation.setText(poiName);
        }

    }

    /**
     * 地址切换，保存切换后的地址，并通知刷新首页数据
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LocationSelectedEvent event) {
        // Order matters: the address is saved before showLocation reads it back, and the refresh
        // event is posted last so listeners find the new address already stored.
        Log.i("location", ">接收到地址切换通知");
        //用户切换地址
        SPUtil.saveSelectedLocation(event.getLocation());
        //地址栏显示
        showLocation();
        // 通知刷新首页
        EventBus.getDefault().post(new RefreshIndexDataEvent());

    }


}
