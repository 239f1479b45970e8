/*
 * Runs the cashier password screen for creating, changing, resetting and verifying a password.
 * initViews reads the mode tag and an optional pending intent from the arguments. It binds a
 * CashierPasswordCreatePresenter with a title chosen from the tag and registers
 * PasswordDispatchListener, which calls submitPassword, submitNewPassword or verifyPassword. Each
 * of those shows a loading tip, RSA-encrypts the passwords, fetches an app key, sends that key
 * encrypted with the public key, and hands the plain key to its callback. On success the callbacks
 * call saveSession with that key and then finish the host.
 */
package com.galvalio.bp.business.cashier.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.bill.crypto.BillCrypto;
import com.galvalio.bp.business.cashier.presenter.CashierPasswordCreatePresenter;
import com.galvalio.bp.business.cashier.api.PasswordApi;
import com.galvalio.bp.business.cashier.model.CashierPwdModel;
import com.galvalio.bp.business.cashier.model.CashierPwdTitleModel;
import com.galvalio.bp.business.cashier.type.CashierTag;
import com.galvalio.bp.business.cashier.view.CashierPasswordCreateView;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.common.utils.RsaUtils;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 收款码密码设置和修改以及输入密码 页面
 */
public class PasswordFragment extends BaseFragment {

    /**
     * Null when the fragment has no arguments; titleFor then picks the verify title, and the
     * listener sends a reset with change type 1.
     */
    CashierTag tag;

    /**
     * Read from the arguments under intent_key_pending; when it is null, a verified password only
     * finishes the host.
     */
    Intent pendingIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_password_activity_view;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        Bundle args = getArguments();

        if (args != null) {
            tag = (CashierTag) args.get("pwd_act_tag");
            pendingIntent = args.getParcelable("intent_key_pending");
        }

        //初始化
        CashierPasswordCreatePresenter presenter = new CashierPasswordCreatePresenter();
        // The root view is cast, so the layout root must be a CashierPasswordCreateView.
        presenter.bind((CashierPasswordCreateView) rootView, titleFor(tag));

        presenter.setListener(new PasswordDispatchListener(this));
    }

    /**
     * FORGET_PASSWORD shares the create title, while VERIFY_SCAN_PASSWORD, any other tag and null
     * all get the verify title.
     */
    private CashierPwdTitleModel titleFor(CashierTag tag) {
        if (tag == CashierTag.MODIFY_PASSWORD) {
            return CashierTag.MODIFY_PASSWORD.getTitleModel();
        } else if (tag == CashierTag.CREATE_PASSWORD || tag == CashierTag.FORGET_PASSWORD) {
            return CashierTag.CREATE_PASSWORD.getTitleModel();
        } else {
            return CashierTag.VERIFY_PASSWORD.getTitleModel();
        }
    }

    /**
     * Does nothing when the host from getContext() is not an Activity.
     */
    final void finishHost() {
        Context fragmentHost = getContext();
        if (fragmentHost instanceof Activity) {
            ((Activity)fragmentHost).finish();
        }
    }

    /**
     * Passes the server's secret and the app key sent with the request to BillCrypto; a null model
     * or an empty secret is skipped.
     */
    void saveSession(CashierPwdModel model, String appKey) {
        if (model != null && !TextUtils.isEmpty(model.getSecret())) {
            BillCrypto.processPayload(model.getSecret(), appKey);
        }
    }

    void submitPassword(String password) {
        Tips.show(rootView, TipsType.Loading_Default);

        PasswordApi api = ServiceFactory.create(PasswordApi.class);

        final String encryptedPwd = RsaUtils.encryptParam(password);
        // The plain key stays local for the callback, and only its public-key encrypted form is
        // sent.
        final String passwordKey = BillCrypto.getAppKey();
        final String encryptedKey = BillCrypto.encryptWithPublicKey(passwordKey);

        api.createPassword(AccountManager.getInstance().getUserId(),
                           AccountManager.getInstance().getStoreId(),
                           AccountManager.getInstance().getMerchantId(),
                           encryptedPwd, encryptedKey)
                .enqueue(new PasswordCreateCallback(this, passwordKey));
    }

    void submitNewPassword(String oldPwd, String newPwd, int changeType) {
        Tips.show(rootView, TipsType.Loading_Default);

        // An empty or null old password is sent as null rather than encrypted.
        final String encryptedOldPwd = TextUtils.isEmpty(oldPwd) ? null : RsaUtils.encryptParam(oldPwd);
        final String encryptedNewPwd = RsaUtils.encryptParam(newPwd);
        final String passwordKey = BillCrypto.getAppKey();
        final String encryptedKey = BillCrypto.encryptWithPublicKey(passwordKey);

        ServiceFactory.create(PasswordApi.class)
                .resetPassword(AccountManager.getInstance().getUserId(),
                           AccountManager.getInstance().getStoreId(),
                           AccountManager.getInstance().getMerchantId(),
                           encryptedOldPwd, encryptedNewPwd, changeType, encryptedKey)
                .enqueue(new PasswordChangeCallback(this, passwordKey));
    }

    void verifyPassword(String password, final Intent pending) {

        // Offline, only a toast is shown: no loading tip appears and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
            return;
        }

        Tips.show(rootView, TipsType.Loading_Default);

        PasswordApi api = ServiceFactory.create(PasswordApi.class);

        final String passwordKey = BillCrypto.getAppKey();
        final String encryptedKey = BillCrypto.encryptWithPublicKey(passwordKey);

        api.verifyPassword(AccountManager.getInstance().getUserId(),
                           AccountManager.getInstance().getStoreId(),
                           AccountManager.getInstance().getMerchantId(),
                           RsaUtils.encryptParam(password), encryptedKey)
                .enqueue(new PasswordVerifyCallback(this, passwordKey, pending));
    }
}
