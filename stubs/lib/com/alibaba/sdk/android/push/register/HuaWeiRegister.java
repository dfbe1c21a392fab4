// Stand-in for Alibaba cloud push's Huawei channel (not served; a push service, not rebuilt): registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
