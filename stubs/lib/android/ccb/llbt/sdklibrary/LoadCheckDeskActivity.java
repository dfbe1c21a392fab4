// Stand-in for the CCB pay SDK's checkout screen (not served; a billing service, not rebuilt). It is started
// with the pay order number (Py_Ordr_No) and checkout url; no payment is made: it says so and closes, unpaid.
package android.ccb.llbt.sdklibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class LoadCheckDeskActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "建行支付不可用，订单未支付", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
