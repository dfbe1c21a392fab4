/*
 * Keeps a Bluetooth serial link to a scale open and lets bound clients read its latest weight.
 * onBind takes the device address from the intent and starts connectToDevice, which opens an
 * RFCOMM socket on an RxJava io thread and reports back on the main thread. Once connected, a read
 * thread buffers the incoming text and parses a weight whenever more than 80 characters have built
 * up. connectStatus and weight are shared by the connect callbacks, the read thread and
 * YardBinder, and onUnbind cancels the attempt, stops the reader and closes the socket.
 */
package com.quateto.mall.yard;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.quateto.mall.util.UIUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 备注：电子秤获取重量
 */
public class YardService extends Service {

    /**
     * Intent extra key for the device address; YardServiceConnection puts the address under this
     * key and onBind reads it back.
     */
    public static String DEVICE_ADDRESS = "device_address";

    //连接状态：0没连接，1已连接，2连接中，3连接失败
    private int connectStatus = YardServiceConnection.YARD_UNCONNECTED;

    //设备地址
    private String deviceAddress;
    private BluetoothSocket socket;
    private InputStream inputStream;

    //重量数据
    private double weight = 0;
    //处理接收到的数据
    private Thread readThread;
    private Disposable connectDisposable;

    public YardService() {

    }

    /**
     * Handed to clients in the same process; its getters read the service fields directly, so each
     * call sees the current status and the last parsed weight.
     */
    public class YardBinder extends Binder {

        public int getConnectStatus() {
            return connectStatus;
        }

        public double getWeight() {
            return weight;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        // The address has to be stored before connectToDevice, because the subscription reads
        // deviceAddress when it runs on the io thread.
        deviceAddress = intent.getStringExtra(DEVICE_ADDRESS);
        connectToDevice();
        return new YardBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {

        Log.e("YardService", "onUnbind: ");
        if (connectDisposable != null) {

            connectDisposable.dispose();
            connectDisposable = null;
        }
        //断开连接后，中断接收数据
        if (readThread != null && !readThread.isInterrupted()) {

            //将状态修改为未连接
            connectStatus = YardServiceConnection.YARD_UNCONNECTED;
            // The status is changed first because both read loops test connectStatus and stop once
            // it is no longer CONNECTED.
            readThread.interrupt();
            readThread = null;
        }
        if (socket != null) {

            try {

                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.onUnbind(intent);
    }

    //连接蓝牙设备
    private void connectToDevice() {

        //连接中不再重复连接
        if (socket != null && socket.isConnected()
                && connectStatus == YardServiceConnection.YARD_CONNECTING) {

            return;
        }

        Log.e("YardService", "connectToDevice: ");
        // Emits no items: it completes only after connect succeeds and an input stream is
        // obtained, so onNext stays empty and success is handled in onComplete.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {

            BluetoothAdapter adapter = YardUtil.getBluetoothAdapter(YardService.this);
            //通过该地址取到BluetoothDevice对象
            BluetoothDevice device = adapter.getRemoteDevice(deviceAddress);
            //通过UUID建立BluetoothSocket对象
            socket = device.createRfcommSocketToServiceRecord(UUID.fromString(YardUtil.SerialPortServiceClass_UUID));
            //创建一个Socket连接,连接
            try {

                socket.connect();
            } catch (IOException ex) {

                // A connect failure that arrives after disposal is dropped, so it never reaches a
                // subscriber that has gone away; otherwise it goes to onError.
                if (e.isDisposed()) {
                    return;
                }
                throw ex;
            }
            // The subscription can be disposed while connect blocks; a socket that connects after
            // that is closed here instead of being handed to a reader.
            if (e.isDisposed()) {

                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                return;
            }
            inputStream = socket.getInputStream();

            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Runs before the io work is scheduled, so the status reads CONNECTING for
                        // the whole attempt and onUnbind can cancel it through this handle.
                        connectDisposable = d;
                        connectStatus = YardServiceConnection.YARD_CONNECTING;
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                        UIUtil.showShortToast(YardService.this, e.getMessage());
                        // FAIL lets clients polling getConnectStatus tell a failed attempt apart
                        // from one still in progress.
                        connectStatus = YardServiceConnection.YARD_CONNECTE_FAIL;
                        if (socket != null) {

                            try {

                                socket.close();
                                socket = null;
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                        // CONNECTED must be set before the thread starts, since both read loops
                        // exit at once on any other status.
                        connectStatus = YardServiceConnection.YARD_CONNECTED;
                        initThread();
                        readThread.start();
                    }
                });
    }

    //接收蓝牙设备数据
    private void initThread() {

        if (readThread != null)
            return;

        readThread = new Thread() {

            @Override
            public void run() {

                try {

                    byte[] b = new byte[1024];
                    byte[] mCharsTmp = new byte[1024];
                    StringBuffer sb = new StringBuffer();
                    int size;

                    // The inner loop stops when read returns 0 or -1; the outer loop then reads
                    // again for as long as the status stays CONNECTED.
                    while (connectStatus == YardServiceConnection.YARD_CONNECTED) {

                        while (connectStatus == YardServiceConnection.YARD_CONNECTED
                                && (size = inputStream.read(b)) > 0) {

                            //将\r\n合并为\n
                            int delindex = 0;
                            for (int i = 0; i < size; i++) {

                                // Example: the bytes '1', '2', CR, LF, '3' become '1', '2', LF,
                                // '3' with delindex 4. A CR that is the last byte of one read is
                                // copied unchanged, because its LF can only arrive in the next
                                // buffer.
                                if (b[i] == 13 && i + 1 < size && b[i + 1] == 10) {

                                    mCharsTmp[delindex] = 10;
                                    i++;
                                } else {

                                    mCharsTmp[delindex] = b[i];
                                }

                                delindex++;
                            }

                            sb.append(new String(mCharsTmp, 0, delindex));

                            //解析
                            if (sb.length() > 80) {

                                Log.v("readWeight", "readWeight: " + sb.toString());
                                try {

                                    // YardUtil.getWeight reverses the text, splits it on '=' and
                                    // returns 0 when there are fewer than four parts; text that
                                    // fails to parse throws and leaves the previous weight in
                                    // place. The buffer is cleared either way, so each parse sees
                                    // only text received since the last one.
                                    weight = YardUtil.getWeight(sb.toString());
                                } catch (NumberFormatException ex) {
                                    ex.printStackTrace();
                                }
                                sb.delete(0, sb.length());
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure ends both loops and marks the link failed; the finally block
                    // then closes the stream and the socket.
                    connectStatus = YardServiceConnection.YARD_CONNECTE_FAIL;
                } finally {

                    //退出线程，端口需要关闭
                    try {

                        inputStream.close();
                        inputStream = null;

                        if (socket != null) {

                            socket.close();
                            socket = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("YardService", "onDestroy: ");
        if (readThread != null
                && readThread.isAlive()) {

            readThread.interrupt();
        }
    }

}
