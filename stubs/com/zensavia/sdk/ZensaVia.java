// Stand-in for the channel SDK (a sign-in and billing service, not rebuilt): it answers its listeners
// at once. Login answers with the account that signIn gave (the user at the login screen) and cancels
// where none is; pay answers unpaid unless a test's own call has set it paid.
package com.zensavia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.InitListener;
import com.zensavia.sdk.core.listener.LoginListener;
import com.zensavia.sdk.core.listener.LogoutListener;
import com.zensavia.sdk.core.listener.PayListener;
import com.zensavia.sdk.core.listener.SwitchAccountListener;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.ui.helper.LoginHelper;

public class ZensaVia {

    public static final String TAG = "ZensaVia";
    public static final int ERROR_UNPAID = 2;

    private static final ZensaVia instance = new ZensaVia();

    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private PayListener payListener;
    private ExitGameListener exitGameListener;

    private UserInfo signedIn;
    private boolean paid = false;
    private boolean payCancelled = false;
    private RoleInfoParams lastRoleInfo;
    private PayParams lastPayParams;

    public static ZensaVia getInstance() {
        return instance;
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void setSwitchAccountListener(SwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void setExitGameListener(ExitGameListener listener) {
        exitGameListener = listener;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity);
        initListener.onSuccess();
    }

    public void login() {
        if (signedIn == null) {
            loginListener.onCancel();
            return;
        }
        LoginHelper.setUserId(signedIn.userId);
        loginListener.onSuccess(signedIn);
    }

    public void logout() {
        LoginHelper.setUserId(null);
        logoutListener.onSuccess();
    }

    public void switchAccount() {
        LoginHelper.setUserId(null);
        switchAccountListener.onSuccess();
    }

    public void submitRoleInfo(RoleInfoParams params) {
        Log.i(TAG, "submitRoleInfo " + params);
        lastRoleInfo = params;
    }

    public void exitGame(boolean showDialog) {
        exitGameListener.onExit();
    }

    public void pay(PayParams params) {
        Log.i(TAG, "pay " + params);
        lastPayParams = params;
        if (payCancelled) {
            payListener.onCancel();
        } else if (paid) {
            payListener.onSuccess();
        } else {
            payListener.onFailed(ERROR_UNPAID, "unpaid");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    // The user's and the tests' part.

    /** The user signs in at the login screen; null leaves it, so login cancels. */
    public void signIn(UserInfo account) {
        signedIn = account;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPayCancelled(boolean payCancelled) {
        this.payCancelled = payCancelled;
    }

    public RoleInfoParams getLastRoleInfo() {
        return lastRoleInfo;
    }

    public PayParams getLastPayParams() {
        return lastPayParams;
    }
}
