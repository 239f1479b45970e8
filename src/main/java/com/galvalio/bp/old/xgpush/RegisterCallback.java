/*
 * Receives the result of an account registration with the XG push service. It only logs the error
 * code and message, or the device token, under the "TPush" tag.
 */
package com.galvalio.bp.old.xgpush;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class RegisterCallback implements XGIOperateCallback {

    final XGPushRegistrar registrar;

    RegisterCallback(XGPushRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);

    }

    @Override
    public void onSuccess(Object token, int flag) {
        Log.d("TPush", "注册成功，设备token为：" + token);

    }
}
