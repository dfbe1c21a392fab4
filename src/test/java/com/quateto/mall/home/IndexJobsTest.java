/*
 * Drives IndexActivity, the main shell, through Robolectric: tab switching and the cart badge, the
 * update dialog and its package check, and rebinding the Bluetooth device saved from the previous
 * session. Each test seeds its state before the activity starts: a cart line through CarCacheUtil,
 * a version published on the test server, or a device saved in SPUtil. The shell reads that state
 * while it starts. A page counts as shown only when its fragment is found by its class name as tag
 * and is visible. The update test swaps the static AppConfig.DOWNLOAD_HOST and restores it in a
 * finally block.
 */
package com.quateto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quateto.mall.AppConfig;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.fragment.CategoryFragment;
import com.quateto.mall.fragment.ShopCarFragment;
import com.quateto.mall.fragment.index.sub.HomeFragment;
import com.quateto.mall.model.BluetoothDeviceBean;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.MsgTwoBtnDialog;
import com.quateto.mall.yard.YardService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The main shell: tabs, the update check and the Bluetooth scale of the last session. */
public class IndexJobsTest extends HomeTestCase {

    /**
     * A fragment that was never added, or that is added but hidden, counts as not shown, so the
     * same check tells the old tab from the new one after a switch.
     */
    private static boolean shows(IndexActivity index, Class<? extends Fragment> page) {
        Fragment f = index.getSupportFragmentManager().findFragmentByTag(page.getName());
        return f != null && f.isVisible();
    }

    /** The bottom bar switches pages, the cart tab counts the device's cart, and "position" picks a tab. */
    @Test
    public void tabsSwitchPagesAndCountTheCart() throws Exception {
        // The cart line is stored before the activity is built, so its count of 3 is already there
        // when the shell sets up and appears in the bar's text as "3\n购物车".
        CarCacheBean.CarCacheShop.CarCacheGoods line = new CarCacheBean.CarCacheShop.CarCacheGoods();
        line.setShop_no(101);
        line.setSku_no(3003);
        line.setGoods_name("大白菜");
        line.setShelf_status(1);
        line.setCount(3);
        CarCacheUtil.addToCar(line);
        // setup() runs create, start and resume; the controller is kept so newIntent can later
        // deliver a second intent to this same instance.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent(IndexActivity.class)).setup();
        IndexActivity index = controller.get();
        idle();
        View bar = index.findViewById(R.id.bottom_navigation_bar);
        assertTrue(texts(bar).contains("3\n购物车"));
        assertTrue(shows(index, HomeFragment.class));

        // tap climbs from the label's TextView to the nearest view with a click listener, so the
        // tab item itself gets the click.
        tap(find(bar, "分类"));
        idle();
        assertTrue(shows(index, CategoryFragment.class));
        assertFalse(shows(index, HomeFragment.class));

        // newIntent reaches the running activity rather than a new one; position 3 must bring up
        // the cart page, which is checked through its fragment.
        controller.newIntent(intent(IndexActivity.class).putExtra("position", 3)); // as the cart buttons of the shop pages start it
        idle();
        assertTrue(shows(index, ShopCarFragment.class));
    }

    /** A newer version on the server is offered in a dialog; installing needs the storage permission. */
    @Test
    public void aNewerVersionIsOffered() throws Exception {
        server.publishVersion("com.quateto.mall", 60, "6.0.0", "新版首页");
        openHome();
        // The dialog appears only after the version request answers, so the test waits for the
        // latest dialog to be a MsgTwoBtnDialog instead of asserting at once.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MsgTwoBtnDialog);
        MsgTwoBtnDialog dialog = (MsgTwoBtnDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新", ((android.widget.TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertNotNull(find(dialog.getWindow().getDecorView(), "有新版本可以更新\n版本号：6.0.0\n描述：新版首页"));
        // Storage permission is not granted here, so confirming closes the dialog and only shows
        // the permission toast.
        dialog.getSureBtn().performClick();
        assertFalse(dialog.isShowing());
        assertEquals("请打开存储权限", lastToast());
    }

    /** A downloaded package that isn't signed like the installed app is refused and deleted, not installed. */
    @Test
    public void anUpdateNotSignedLikeTheAppIsRefused() throws Exception {
        server.publishVersion("com.quateto.mall", 60, "6.0.0", "新版首页");
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the previous test, the download can go ahead: storage is granted, external
        // storage is mounted and registered with 1000 blocks free.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // DOWNLOAD_HOST is a static field seen by every later test, hence the saved copy and the
        // restore in finally.
        String host = AppConfig.DOWNLOAD_HOST;
        AppConfig.DOWNLOAD_HOST = "http://127.0.0.1:" + server.port() + "/img/"; // the download host: any file that isn't this app
        try {
            IndexActivity index = openHome();
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MsgTwoBtnDialog);
            ((MsgTwoBtnDialog) ShadowDialog.getLatestDialog()).getSureBtn().performClick();
            // The toast marks the end of the package check; afterwards the downloaded file must be
            // gone and no activity started.
            waitFor("the check of the package", () -> "安装包校验失败".equals(lastToast()));
            assertFalse(new java.io.File(Environment.getExternalStorageDirectory(), "apk/com_quateto_sort.apk").exists());
            assertEquals(null, shadowOf(index).getNextStartedActivity());
        } finally {
            AppConfig.DOWNLOAD_HOST = host;
        }
    }

    /** The scale of the last session is bound again with its address, and let go when the shell closes. */
    @Test
    public void theLastScaleIsReconnected() throws Exception {
        BluetoothDeviceBean scale = new BluetoothDeviceBean();
        scale.setName("YARD-01");
        scale.setAddress("00:11:22:33:44:55");
        SPUtil.saveBluetoothDevice(scale);
        Application app = RuntimeEnvironment.getApplication();
        // Registering a YardBinder for YardService lets the shell's bindService call connect and
        // receive that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, YardService.class), new YardService().new YardBinder());
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent(IndexActivity.class)).setup();
        idle();
        // peekNextStartedService reads the bind intent without removing it; its extra must carry
        // the saved address.
        Intent bound = shadowOf(app).peekNextStartedService();
        assertEquals(YardService.class.getName(), bound.getComponent().getClassName());
        assertEquals("00:11:22:33:44:55", bound.getStringExtra(YardService.DEVICE_ADDRESS));
        // The connections are copied before destroy, so that the single connection unbound on
        // destroy can be matched against those bound earlier.
        List<ServiceConnection> connections = new java.util.ArrayList<>(shadowOf(app).getBoundServiceConnections());
        controller.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(connections.contains(shadowOf(app).getUnboundServiceConnections().get(0)));
    }
}
