/*
 * Shows one splash ad image for three seconds, then opens IndexActivity. The ad list arrives as
 * the "ad" intent extra; initData picks an image other than the one shown last time, which is kept
 * in a disk cache, records the choice and loads it with Glide. A tap on an ad with a link, the
 * skip button, or the timer starts IndexActivity and finishes this screen, and isStart keeps the
 * timer from starting it a second time after a tap or skip.
 */
package com.quateto.mall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartADActivity extends AppCompatActivity {

    @BindView(R.id.banner_guide_background) BGABanner mBackgroundBanner;
    @BindView(R.id.tv_guide_skip) TextView skipBtn;
    /**
     * Set by the tap and skip handlers so the delayed runnable knows navigation already happened.
     */
    private boolean isStart = false;
    /**
     * Position in adArray of the image shown; the tap handler reads the link from that entry.
     */
    private int adIndex = 0;
    /**
     * Main-thread handler holding the three-second timer; onDestroy removes its callbacks.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initListener();
        initData();
        initHandler();
    }

    private void initListener() {
        // adArray and adIndex are read at tap time, so registering before initData fills them
        // works; a tap on an ad with no link does nothing and the timer carries on.
        mBackgroundBanner.setDelegate((banner, itemView, model, position) -> {
            Map<String, Object> adMap = adArray.get(adIndex);
            if (StringUtils.isNotEmpty(adMap.get("link"))){
                Bundle bundle = new Bundle();
                bundle.putString("link", "" + adMap.get("link"));
                BaseApplication.startActivity(StartADActivity.this, IndexActivity.class, bundle);
                BaseApplication.finish(StartADActivity.this);
                isStart = true;
            }

        });

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.startActivity(StartADActivity.this, IndexActivity.class, new Bundle());
                BaseApplication.finish(StartADActivity.this);
                isStart = true;
            }
        });

    }

    private void initData() {
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);

        // Each map is read for "img" and, on tap, for "link".
        adArray = (ArrayList<Map<String, Object>>)getIntent().getSerializableExtra("ad");

        String lastAdImg = "";
        String img = "";
        lastAdImg = (String)DiskLruCacheUtil.readObject(CacheName.start_ad_last);
        // With a cached last image, the first entry that differs is shown, e.g. last "a.jpg" and
        // list [a.jpg, b.jpg, c.jpg] gives b.jpg at index 1; if none differs img stays empty and
        // adIndex stays 0, and a single-entry list always shows entry 0.
        if (StringUtils.isNotEmpty(lastAdImg)){
            if (adArray.size()>1){
                for (int i=0; i<adArray.size(); i++){
                    if (!lastAdImg.equals(""+adArray.get(i).get("img"))) {
                        img = ""+adArray.get(i).get("img");
                        adIndex = i;
                        break;
                    }
                }
            } else
                img = ""+adArray.get(0).get("img");
        } else
            img = ""+adArray.get(0).get("img");

        List<String> list = new ArrayList<>();
        list.add(img);

        // Saved before display so the next launch moves on to a different image.
        DiskLruCacheUtil.saveObject(img, CacheName.start_ad_last);

        mBackgroundBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideUtil.load(StartADActivity.this, model, itemView);
            }
        });
        mBackgroundBanner.setData(list, null);
    }

    private void initHandler(){
        Activity activity = this;
        // After 3000 ms IndexActivity starts only if no tap or skip has done so.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("isStart", ""+isStart);
                if(!isStart){
                    BaseApplication.startActivity(activity, IndexActivity.class, new Bundle());
                    activity.finish();
                }
            }
        }, 3000);
    }

    private ArrayList<Map<String, Object>> adArray;

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the banner's background to white on every resume.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
