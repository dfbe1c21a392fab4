// Stand-in for skateboard zxinglib's scanner (not served; a camera device, not rebuilt). A scan result would
// come back under KEY_DATA; this stand-in has no camera, so it closes at once with no result.
package com.skateboard.zxinglib;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String KEY_DATA = "key_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
