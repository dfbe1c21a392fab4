/*
 * Holds one process-wide binding to YardService for the chosen scale and relays its status and
 * weight. create builds the instance with the first context it is given, and later calls return
 * that same instance; getInstance returns null until create has run. connectService drops any
 * earlier binding and then binds with the device address. The binder and the connected flag are
 * set only when the system calls back, so until then getConnectStatus and getWeight report
 * unconnected and 0.
 */
package com.quateto.mall.yard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quateto.mall.model.BluetoothDeviceBean;

public class YardServiceConnection {

    //设备状态：0没连接，1已连接，2连接中，3连接失败
    public static int YARD_UNCONNECTED = 0;
    public static int YARD_CONNECTED = 1;
    public static int YARD_CONNECTING = 2;
    public static int YARD_CONNECTE_FAIL = 3;


    private static YardServiceConnection connection;
    private Context context;

    private YardService.YardBinder yardBinder;
    private ServiceConnection yardConnection;
    private boolean yardServiceConnected = false;
    //保存连接的设备
    private BluetoothDeviceBean device;

    private YardServiceConnection(Context context) {

        this.context = context;
    }

    public static YardServiceConnection create(Context context) {

        if (connection == null) {

            connection = new YardServiceConnection(context);
        }

        return connection;
    }

    public static YardServiceConnection getInstance() {

        return connection;
    }

    public boolean isYardServiceConnected() {

        return yardServiceConnected;
    }

    public BluetoothDeviceBean getDevice() {
        return device;
    }

    //连接服务
    public void connectService(BluetoothDeviceBean device) {

        //断开之前的连接
        if (yardServiceConnected) {

            disConnectService();
        }

        this.device = device;
        Intent yardIntent = new Intent(context, YardService.class);
        yardIntent.putExtra(YardService.DEVICE_ADDRESS, device.getAddress());
        // One ServiceConnection is created and then reused for every device, so unbindService in
        // disConnectService receives the same object that was bound.
        if (yardConnection == null) {

            yardConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    yardBinder = (YardService.YardBinder) service;
                    yardServiceConnected = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    yardServiceConnected = false;
                }
            };
        }

        context.bindService(yardIntent, yardConnection, Context.BIND_AUTO_CREATE);
    }

    //断开服务
    public void disConnectService() {

        // unbindService is skipped while no callback has arrived yet, since the flag becomes true
        // only in onServiceConnected.
        if (yardServiceConnected) {

            context.unbindService(yardConnection);
        }

        yardServiceConnected = false;
        yardBinder = null;
    }

    public int getConnectStatus() {

        // A null binder means not bound yet or already disconnected; it maps to YARD_UNCONNECTED,
        // the same value a service with no socket reports.
        if (yardBinder == null) {

            return YardServiceConnection.YARD_UNCONNECTED;
        } else {

            return yardBinder.getConnectStatus();
        }
    }

    public double getWeight() {

        if (yardBinder == null) {

            return 0;
        } else {

            return yardBinder.getWeight();
        }
    }
}
