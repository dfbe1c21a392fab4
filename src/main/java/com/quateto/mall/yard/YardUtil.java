package com.quateto.mall.yard;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.quateto.mall.util.UIUtil;

public class YardUtil {

    //SerialPortServiceClass_UUID = 00001101-0000-1000-8000-00805F9B34FB
    // 0x1101 RFCOMM With RFCOMM you can emulate serial communication over Bluetooth,
    // and the protocol that is used to access rfcomm devices is the Bluetooth SPP (serial port profile).
    public static String SerialPortServiceClass_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    /**
     * 获取BluetoothAdapter，未开启时尝试开启
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // 得到BluetoothAdapter
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {

            UIUtil.showShortToast(context, "设备不支持蓝牙");
            return null;
        } else {

            if (!mBluetoothAdapter.isEnabled()) {

                // Asks the adapter to turn on without waiting, so it may still be off when
                // returned.
                mBluetoothAdapter.enable();
            }

            return mBluetoothAdapter;
        }
    }

    /**
     * 获取称数量：
     * 数据获取规则：（数据源获取的数据全部反置字符串，根据“=”号分隔，取反置字符串的倒数第二"(length-2)"组数字。）
     */
    public static double getWeight(String message) {

        // Null or empty text gives 0.
        if (TextUtils.isEmpty(message)) {

            return 0;
        }

        // The whole text is reversed before it is split on "=".
        String newMessage = new StringBuilder(message).reverse().toString();
        String strColumns[] = newMessage.split("=");
        //取倒数第二组
        if (strColumns.length < 4) {

            // Fewer than four groups gives 0. With exactly four groups, index 2 is taken.
            return 0;
        }
        String weight = strColumns[strColumns.length - 2];
        // A group that is not a number throws NumberFormatException.
        return Double.parseDouble(weight);
    }
}
