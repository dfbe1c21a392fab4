/*
 * Lets the user scan for nearby Bluetooth devices, connect to one through the
 * YardServiceConnection singleton, and watch the connection state. A search starts from onCreate
 * or from the search button. It checks location permissions on API 23 and above, registers a
 * broadcast receiver and restarts discovery. The receiver fills bluetoothList with devices
 * deduplicated by address and toggles the searching indicator. A 100 ms interval, observed on the
 * main thread, polls the connection status, hides the loading dialog when an attempt ends, saves
 * the connected device through SPUtil and redraws the status line. onDestroy unregisters the
 * receiver and disposes the poll.
 */
package com.quateto.mall.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.adapter.BluetoothDeviceAdapter;
import com.quateto.mall.model.BluetoothDeviceBean;
import com.quateto.mall.util.PermissionUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.yard.YardServiceConnection;
import com.quateto.mall.yard.YardUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BluetoothConnectActivity extends NormalHeadAcitivity {

    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.txt_disconnect)
    TextView txt_disconnect;
    @BindView(R.id.group_searching)
    Group group_searching;
    @BindView(R.id.recycler_bluetooth)
    RecyclerView recycler_bluetooth;


    /**
     * Rows shown in the device list. The receiver clears it when discovery starts and appends
     * unseen addresses as they are found, and each change is followed by notifyDataSetChanged.
     */
    private List<BluetoothDeviceBean> bluetoothList = new ArrayList<>();
    private BluetoothDeviceAdapter deviceAdapter;
    /**
     * Handle of the 100 ms status poll, captured in onSubscribe. While it is non-null,
     * startStatusDisposable will not start a second poll, and onDestroy disposes it.
     */
    private Disposable statusDisposable;
    /**
     * Set once the receiver has been registered, so onDestroy only unregisters when discovery was
     * started with an enabled adapter.
     */
    private boolean receiverRegistered;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,BluetoothConnectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClickImgBackListener(v->finish());
        setFrameContent(R.layout.activity_bluetooth_connect);
        setPageTitle("蓝牙连接");
        ButterKnife.bind(this);
        initView();
    }

    //初始化View
    private void initView(){
        // Broadcasts are delivered on the main thread only after onCreate returns. That means
        // deviceAdapter is assigned below before the receiver uses it, even though discovery
        // starts first.
        startSearchBluetooth();//开始搜索蓝牙
        startStatusDisposable();//监听连接状态
        recycler_bluetooth.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a device shows a loading dialog that stays up until the status poll sees either
        // the connected or the failed status.
        deviceAdapter = new BluetoothDeviceAdapter(this,bluetoothList, device -> {
            showLoading("正在连接");//Loading一下
            YardServiceConnection.getInstance().disConnectService();//断开之前的连接
            YardServiceConnection.getInstance().connectService(device);//连接新的蓝牙
        });
        recycler_bluetooth.setAdapter(deviceAdapter);//蓝牙列表
        txt_search.setOnClickListener(v -> startSearchBluetooth());//点击搜索蓝牙
        txt_disconnect.setOnClickListener(v -> {//点击断开连接
            YardServiceConnection.getInstance().disConnectService();//断开蓝牙
        });
    }

    //启动搜索蓝牙
    private void startSearchBluetooth(){
        //权限判断
        if (Build.VERSION.SDK_INT>=23) {
            // On API 23 and above, both location permissions must be granted before discovery.
            // Otherwise they are requested with code 11, and onRequestPermissionsResult retries
            // the search with the same code.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
                //请求权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},11);
                return;
            }
        }
        //搜索蓝牙
        BluetoothAdapter bluetoothAdapter = YardUtil.getBluetoothAdapter(this);
        if(bluetoothAdapter!=null&&bluetoothAdapter.isEnabled()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            registerReceiver(receiver, filter);// 注册广播
            receiverRegistered = true;
            // Restarting a running discovery makes a fresh ACTION_DISCOVERY_STARTED arrive, so the
            // list is cleared and refilled from scratch.
            if (bluetoothAdapter.isDiscovering()) {// 判断是否在搜索,如果在搜索，就取消搜索
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.startDiscovery();// 开始搜索
        }else{
            showShortToast("蓝牙未打开");
        }
    }
    //搜索蓝牙回调
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(BluetoothDevice.ACTION_FOUND.equals(action)) { //发现新设备
                BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//获取蓝牙设备
                BluetoothDeviceBean deviceBean = new BluetoothDeviceBean();
                deviceBean.setName(remoteDevice.getName());
                deviceBean.setAddress(remoteDevice.getAddress());
                // Devices are keyed by address. A second ACTION_FOUND for an address already
                // listed is dropped, so repeated reports of one device give one row.
                boolean isExit = false;
                for(BluetoothDeviceBean bean:bluetoothList){
                    if(bean.getAddress().equals(deviceBean.getAddress())){
                        isExit = true;
                        break;
                    }
                }
                if(!isExit) {
                    bluetoothList.add(deviceBean);
                    // Sorting uses BluetoothDeviceBean's own ordering and runs after every insert,
                    // so rows can shift position as new devices arrive.
                    Collections.sort(bluetoothList);
                    deviceAdapter.notifyDataSetChanged();
                }
            } else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {//结束搜索
                group_searching.setVisibility(View.GONE);
                txt_search.setVisibility(View.VISIBLE);
            }else if(BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)){//开始搜索
                bluetoothList.clear();
                deviceAdapter.notifyDataSetChanged();
                group_searching.setVisibility(View.VISIBLE);
                txt_search.setVisibility(View.GONE);
            }
        }
    };

    //开启刷新连接状态
    private void startStatusDisposable(){
        if(statusDisposable==null) {
            Observable.interval(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            statusDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            int status = YardServiceConnection.getInstance().getConnectStatus();
                            // Both the connected and the failed status end a connect attempt, so
                            // either one hides the loading dialog. Because this runs on every
                            // tick, hideLoading and the save repeat every 100 ms for as long as
                            // the status stays connected.
                            if(status==YardServiceConnection.YARD_CONNECTED||status==YardServiceConnection.YARD_CONNECTE_FAIL){//连接成功或者连接失败，关闭Loading
                                hideLoading();
                                if(status==YardServiceConnection.YARD_CONNECTED){//连接成功，保存蓝牙设备信息
                                    SPUtil.saveBluetoothDevice(YardServiceConnection.getInstance().getDevice());
                                }
                            }
                            // The status text is redrawn on every tick whatever the status, so a
                            // disconnect made from outside this screen shows up within about 100
                            // ms.
                            refreshStatus();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
    //刷新状态
    private void refreshStatus(){
        // Assumes getDevice returns a device whenever the status is YARD_CONNECTED.
        if(YardServiceConnection.getInstance().getConnectStatus()==YardServiceConnection.YARD_CONNECTED){//已连接
            BluetoothDeviceBean deviceBean = YardServiceConnection.getInstance().getDevice();
            txt_status.setText("连接状态：已连接-"+deviceBean.getName());
            txt_disconnect.setVisibility(View.VISIBLE);
        }else {
            txt_status.setText("连接状态：未连接");
            txt_disconnect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries after the permission dialog only when every requested permission was granted.
        if (requestCode == 11 && PermissionUtil.allGranted(grantResults)) {
            startSearchBluetooth();//重新扫描蓝牙
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, hence the flag check.
        if (receiverRegistered) {
            unregisterReceiver(receiver);//关闭广播
        }
        // Disposing stops the interval, so the poll no longer touches views of the destroyed
        // screen.
        if(statusDisposable!=null&&!statusDisposable.isDisposed()){
            statusDisposable.dispose();
        }
    }
}
