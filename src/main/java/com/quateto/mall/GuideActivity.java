/*
 * A launch screen that shows a guide image while two independent requests run. The first stores
 * any token passed in the intent and checks login. On an invalid token the stored token is
 * removed; on success the basic account info is fetched and saved. The second asks MallApi for the
 * navigation list. A non-empty list leads to StartADActivity after 500 ms; anything else leads to
 * IndexActivity after 1000 ms. Both navigations are posted on mHandler, whose callbacks are
 * removed in onDestroy so a destroyed activity never opens the next screen.
 */
package com.quateto.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.api.base.LoginApi;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.util.SPUtil;
import com.quateto.util.StringUtils;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.guide_img)
    ImageView guideImage;

    private MallApi mallApi;
    /**
     * Holds the delayed navigation runnables; onDestroy empties it.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MyMessageReceiver", "GuideActivity onCreate: " );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        String PackageName=this.getPackageName();
        // These two package names get the guide_xyzc image; every other package keeps the image
        // set by the layout.
        if(PackageName.equals("com.quateto.mall.xyzc") || PackageName.equals("com.quateto.mall.xyzc.sit")){
            guideImage.setImageResource(R.drawable.guide_xyzc);
        }
        Log.i("CXS_INIT",PackageName);
        // The login check starts before mallApi exists, and its result does not affect which
        // screen init opens.
        opLaunchParameters();
        mallApi = new MallApi(this);
        init();
    }

    /**
     * 处理启动参数
     */
    private void opLaunchParameters() {
        // checkLogin runs exactly once on every path; a non-empty token extra is saved before it
        // runs.
        Intent it = getIntent();
        String token = null;
        if (it != null) {
            token = it.getStringExtra("token");
            if(!StringUtils.isEmpty(token)){
                SPUtil.saveToken(token);
                checkLogin();
            }else{
                checkLogin();
            }
        }else{
            checkLogin();
        }
    }

    /**
     * 检查是否已经登录
     */
    private void checkLogin(){
        LoginApi api = new LoginApi(this);
        api.checkLogin(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 equal to TOKEN_INVALID (900) removes the token, and arg1 0 fetches basic
                // info; any other value is ignored.
                if(msg.arg1 == AppConfig.TOKEN_INVALID){
                    SPUtil.removeToken();
                }else if(msg.arg1 == 0){
                    new BuyerApi(GuideActivity.this.getApplicationContext()).getBasicInfo(new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Only what == 0 saves msg.obj, as a JSONObject, into the stored
                            // account; other results leave it untouched.
                            if(msg.what == 0){
                                SPUtil.saveAccount((JSONObject) msg.obj);
                            }
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void init(){
        mallApi.listNavigation(6,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try{
                    // Only what == 1 with a non-null, non-empty JSONArray goes to the ad screen.
                    // An empty or null list, any other what, or an exception such as a failed cast
                    // all go to the index screen.
                    if(msg.what==1){
                        JSONArray list=(JSONArray) msg.obj;
                        if(list==null || list.size()<=0){
                            toIndex();
                        }else{
                            toAD(list);
                        }
                    }else{
                        toIndex();
                    }
                }catch (Exception e){
                    toIndex();
                }
            }
        },1);
    }

    /**
     * 去首页
     */
    private void toIndex(){
        // After 1000 ms this starts IndexActivity with an empty Bundle, so the fade animation
        // applies. It then finishes this activity so Back does not return here.
        Activity activity = this;
        mHandler.postDelayed(()->{
            BaseApplication.startActivity(activity,IndexActivity.class,new Bundle());
            activity.finish();
        }, 1000);
    }

    private void toAD(JSONArray result){
        Activity activity = this;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle b = new Bundle();
                // The navigation JSONArray is passed as a Serializable extra under the key "ad".
                b.putSerializable("ad",result);
                BaseApplication.startActivity(GuideActivity.this,StartADActivity.class,b);
                activity.finish();
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        // Clears every pending callback first, so a delayed navigation cannot run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
