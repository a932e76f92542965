/*
 * Connects the game's Android shell to the vivo union SDK, the vivo ad SDK and Umeng analytics.
 * The static init_game_core, init_game_ad and init_um set up those SDKs against the Application
 * from Mapplication.getInstance(). onInit works on the shared instance: it runs the union SDK init
 * again, registers the account callback, then starts login. A successful login leads to a
 * real-name check that can close the activity. A logout or a cancelled login shows a dialog that
 * either retries login or ends the process. onExit goes through the SDK's exit confirmation.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syqd.sgcsj.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Platform {

    /**
     * Created on the first getInstance call and reused afterwards; it holds no fields of its own.
     */
    private static Platform instance;

    /**
     * Initialises the union SDK with a VivoConfigInfo; init_vivo repeats the init without that
     * config object.
     */
    public static void init_game_core(){
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        vivoConfigInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false, vivoConfigInfo);
    }

    public static void init_game_ad(){
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_AD_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
            }
            @Override
            public void failed(@NonNull VivoAdError error) {
                //初始化失败时再次调用初始化
                VOpenLog.e("SDKInit", "failed: " + error.toString());
                // A failure calls init_game_ad again right away, so each failure starts a new
                // attempt with a new callback until one reports success.
                init_game_ad();
            }
        });

        // Turns on ad SDK logging only after the init call has been issued.
        VOpenLog.setEnableLog(true);
    }

    public static void init_um(){
        // Umeng is pre-initialised first, then the granted policy result is submitted, and only
        // then is full init run with the same key and channel.
        UMConfigure.preInit(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo");

        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    /**
     * Init runs before the callback is registered, and setLoginListener only calls login after
     * registering, so the login result always reaches the callback.
     */
    public static void onInit(Activity activity){
        Platform.getInstance().init_vivo(activity);
        Platform.getInstance().setLoginListener(activity);
    }

    public static void onExit(Activity activity){
        Platform.getInstance().close_yindao(activity);
    }

    public static Platform getInstance(){
        if (instance==null){
            instance = new Platform();
        }
        return instance;
    }

    private void init_vivo(Activity activity) {
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false);
    }


    private void setLoginListener(Activity mainActivity) {
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                // Every successful login triggers a real-name check on the same activity.
                fillRealName(mainActivity);
                Log.d("test","onVivoAccountLogin: "+userName+openId);
            }

            @Override
            public void onVivoAccountLogout(int i) {
                Log.d("test","onVivoAccountLogout: "+i);
                // Logout and a cancelled login both lead to the same blocking prompt, so the game
                // cannot go on without an account.
                showLoginTips(mainActivity);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                showLoginTips(mainActivity);
            }
        });
        VivoUnionSDK.login(mainActivity);
    }

    /**
     * setCancelable(false) stops Back or an outside tap from closing the dialog. The positive
     * button starts login again. The negative button finishes the activity and ends the process
     * with System.exit(0).
     */
    private void showLoginTips(Activity mainActivity) {
        new AlertDialog.Builder(mainActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VivoUnionSDK.login(mainActivity);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mainActivity.finish();
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public void fillRealName(Activity acti) {
        VivoUnionSDK.fillRealNameInfo(acti, new FillRealNameCallback(){
            @Override
            public void onRealNameStatus(int status) {
                // Statuses 0 and 1 only show a toast. Statuses 2 to 5 show a toast and then finish
                // the activity. Any other value matches no case and does nothing.
                switch (status) {
                    case 0:
                        Toast.makeText(acti,"用户已实名制",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(acti,"实名制成功",Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(acti,"实名制失败",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        break;
                    case 3:
                        Toast.makeText(acti,"实名状态未知",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        break;
                    case 4:
                        Toast.makeText(acti,"apk版本不支持，请去应用商店更新vivo服务安全插件",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        break;
                    case 5:
                        Toast.makeText(acti,"非vivo手机不支持",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        break;
                }
            }
        });
    }


    public  void close_yindao(Activity acti){
        VivoUnionSDK.exit(acti, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // Only a confirmed exit finishes the activity. The game keeps running after a
                // cancel, because onExitCancel is empty.
                acti.finish();
            }

            @Override
            public void onExitCancel() {

            }
        });
    }

    public static void moreGame(Activity activity){
    }
}
