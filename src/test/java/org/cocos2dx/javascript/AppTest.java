/*
 * Robolectric tests that boot the app from its manifest, then drive startup, login, real-name
 * checks, the logout and cancel dialogs, the back key and ad-init retries through the callbacks
 * and counters the stub SDKs record. Those stubs hold their state in statics, so a test reads a
 * counter before acting and checks only the increase. Before the action that must set a callback
 * field, the test clears that field.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;

import com.syqd.sgcsj.vivo.R;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // Starts the manifest's launcher activity after its Application, as Android does.
    private static Activity start() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName throws if the launcher class is not on the classpath, and asSubclass
        // throws ClassCastException if it is not an Activity.
        var type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so onCreate and Platform.onInit have finished
        // when this returns.
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    @Test
    public void startsFromManifest() throws Exception {
        // Cleared so that assertNotNull below proves this start registered a callback, rather than
        // an earlier test.
        VivoUnionSDK.accountCallback = null;
        int logins = VivoUnionSDK.logins;
        assertTrue(start() instanceof AppActivity);
        // The Application that Robolectric builds from the manifest must be the one whose onCreate
        // stored itself.
        assertSame(RuntimeEnvironment.getApplication(), Mapplication.getInstance());
        assertTrue(UMConfigure.getInitStatus());
        assertNotNull(VivoUnionSDK.accountCallback);
        assertEquals(logins + 1, VivoUnionSDK.logins);
    }

    @Test
    public void loginRunsRealNameCheck() throws Exception {
        // The array index is the status code passed in. Index 6 lies past the listed codes and
        // expects no toast, so the latest toast text is null.
        String[] toasts = {"用户已实名制", "实名制成功", "实名制失败", "实名状态未知",
                "apk版本不支持，请去应用商店更新vivo服务安全插件", "非vivo手机不支持", null};
        // A fresh activity is started for each status, because statuses 2 to 5 finish it.
        for (int status = 0; status < toasts.length; status++) {
            Activity activity = start();
            // Reset so the latest toast comes from this status only; without it, status 6 would
            // see the previous toast.
            ShadowToast.reset();
            // Cleared so that the login callback must register a new real-name callback.
            VivoUnionSDK.fillRealNameCallback = null;
            VivoUnionSDK.accountCallback.onVivoAccountLogin("u", "o", "t");
            VivoUnionSDK.fillRealNameCallback.onRealNameStatus(status);
            assertEquals(toasts[status], ShadowToast.getTextOfLatestToast());
            // For example, status 1 expects "实名制成功" with the activity still running, and status 3
            // expects "实名状态未知" with it finishing.
            assertEquals(status >= 2 && status <= 5, activity.isFinishing());
        }
    }

    @Test
    public void logoutAndCancelShowLoginTips() throws Exception {
        Activity activity = start();
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(tips).getTitle());
        assertEquals(R.mipmap.ic_launcher, shadowOf(tips).getIconId());
        assertFalse(shadowOf(tips).isCancelable());
        int logins = VivoUnionSDK.logins;
        tips.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the login count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(logins + 1, VivoUnionSDK.logins);

        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        // The empty checkPermission keeps every other check, including removing this manager,
        // allowed. Only checkExit throws, which turns System.exit(0) into an exception the test
        // can catch instead of the JVM stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {}

            @Override
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Reached only if the negative button never called System.exit.
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so that the throwing checkExit does not outlive this test.
            System.setSecurityManager(null);
        }
        // Read after the exception, so finish must have been called before System.exit threw.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyShowsExitDialog() throws Exception {
        Activity activity = start();
        VivoUnionSDK.exitCallback = null;
        // Both DOWN and UP are sent because the framework delivers onBackPressed on the key-up of
        // a back press it tracked from key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        VivoUnionSDK.exitCallback.onExitCancel();
        // Cancel leaves the activity running, and only confirm finishes it.
        assertFalse(activity.isFinishing());
        VivoUnionSDK.exitCallback.onExitConfirm();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adStartRetriesUntilSuccess() {
        // No activity is started; the test relies on the Application's startup having already
        // handed the ad manager a callback.
        VivoAdManager ads = VivoAdManager.getInstance();
        // Captured so that assertSame can prove each retry passes the very same String instance.
        String mediaId = ads.mediaId;
        int inits = ads.inits;
        // Each failure must start exactly one more init with the application context. For example,
        // after the second failure inits is the starting value plus 2.
        for (int failure = 1; failure <= 2; failure++) {
            ads.callback.failed(new VivoAdError("no network"));
            assertEquals(inits + failure, ads.inits);
            assertSame(Mapplication.getInstance(), ads.context);
            assertSame(mediaId, ads.mediaId);
        }
        // Success must not start another init, so the count stays at the starting value plus 2.
        ads.callback.suceess();
        assertEquals(inits + 2, ads.inits);
        // Index 2 expects exactly two SDKInit entries to be logged ahead of the success message.
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(2).msg);
    }
}
