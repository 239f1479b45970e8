/*
 * Runs the verify form that ends either in the forget-password screen or in a device change
 * request, depending on the mode passed to bind. bind stores the context and mode, fills the field
 * titles and the locked phone number, and attaches CashierVerifyClickListener and
 * CaptchaClickListener. Those listeners call back into sendSmsCode, collectCashierInfo and
 * verifyCaptcha. The network callbacks then read context, captchaButton and isForgetPassword, so
 * bind must run before any tap.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.api.ChangeDeviceApi;
import com.galvalio.bp.business.cashier.api.CashierApplyApi;
import com.galvalio.bp.business.cashier.api.SmsCodeApi;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.utils.CountDownButton;
import com.galvalio.bp.business.cashier.view.CashierVerifyView;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ServiceFactory;
import com.dorrorix.JMEncryptBox;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

public class CashierVerifyPresenter extends ItemController<CashierVerifyView, Integer> {

    /**
     * Taken from the view in bind. The callbacks start screens from it and finish it when it is an
     * Activity.
     */
    Context context;

    /**
     * 0 selects forget-password mode through isForgetPassword; any other value leads to the device
     * change after verification.
     */
    private int mode;

    /**
     * The view's captcha button, kept so SmsCodeCallback can start its countdown after a
     * successful send.
     */
    CountDownButton captchaButton;

    /**
     * 收集信息
     * */
    CashierBecomeModel.CashierInfo collectCashierInfo(CashierVerifyView view) {
        // Validates the name, then the ID number, then the SMS code, toasting the first problem
        // and returning null. Example: a 16-character ID number fails, because only lengths 15 and
        // 18 pass.
        CashierBecomeModel.CashierInfo info = new CashierBecomeModel.CashierInfo();
        info.name = view.getName().getInfo().getText().toString();
        // A one-character name is rejected; two or more characters pass.
        if (TextUtils.isEmpty(info.name) || info.name.length() < 2) {
            ToastUtils.show(R.string.cashier_verify_error_name);
            return null;
        }
        String idNumber = view.getIdNumber().getInfo().getText().toString();
        if (TextUtils.isEmpty(idNumber) || !(idNumber.length() == 15 || idNumber.length() == 18)) {
            ToastUtils.show(R.string.cashier_verify_error_card_id);
            return null;
        }
        // If encryption throws, the stack trace is printed and idNo is not assigned, but the rest
        // of info is still filled in and returned.
        try {
            info.idNo = JMEncryptBox.encryptToBase64(idNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.verifyId = view.getVerifyCode().getInfo().getText().toString();
        if (TextUtils.isEmpty(info.verifyId)) {
            ToastUtils.show(R.string.cashier_verify_error_sms);
            return null;
        }
        // The mobile number comes from AccountManager, the same value bind places in the disabled
        // phone field.
        info.mobile = AccountManager.getInstance().getLoginPhone();
        return info;
    }

    /**
     * 发送验证码
     * */
    void sendSmsCode(String type) {
        // An offline request is refused with a toast. Otherwise the login phone and the type go to
        // SmsCodeApi, and SmsCodeCallback handles the reply asynchronously.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
        } else {
            ServiceFactory.create(SmsCodeApi.class)
                    .requestSmsCode("cashier", "sms", AccountManager
                            .getInstance().getLoginPhone(), type)
                    .enqueue(new SmsCodeCallback(this));
        }
    }

    /**
     * 验证验证码
     * */
    void verifyCaptcha(String cashierInfo, CashierVerifyView view) {
        // The loading tip is shown only once a request is actually sent, and VerifyCaptchaCallback
        // dismisses it on every outcome.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
        } else {
            Tips.show(view, TipsType.Loading_Default);
            ServiceFactory.create(CashierApplyApi.class)
                    .verify(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getStoreId(),
                            AccountManager.getInstance().getMerchantId(), cashierInfo)
                    .enqueue(new VerifyCaptchaCallback(this, view));
        }
    }

    /**
     * Read by CaptchaClickListener to pick the SMS type and by VerifyCaptchaCallback to pick the
     * step after verification.
     */
    final boolean isForgetPassword() {
        return mode == 0;
    }

    /**
     * Called by VerifyCaptchaCallback after a successful verification outside forget-password
     * mode. It does not check the network or show a loading tip, and EquipmentChangeCallback
     * handles the reply.
     */
    final void changeEquipment() {
        ServiceFactory.create(ChangeDeviceApi.class)
                .changeDevice(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getStoreId(),
                        AccountManager.getInstance().getMerchantId())
                .enqueue(new EquipmentChangeCallback(this));
    }

    /**
     * mode must be non-null whenever view is non-null, because it is unboxed into the int field.
     */
    @Override
    public void bind(CashierVerifyView view, Integer mode) {
        if (view != null) {
            context = view.getContext();
            this.mode = mode;
            /* 姓名 */
            view.getName().getTitleName().setText(R.string.cashier_change_equipment_title_name);
            /* 证件号码 */
            view.getIdNumber().getTitleName().setText(R.string.cashier_change_equipment_id_number);
            /* 手机号码 */
            view.getPhoneNumber().getTitleName().setText(R.string.cashier_change_equipment_phone_number);
            // The phone field shows the login phone greyed and disabled, because
            // collectCashierInfo sends the account phone rather than anything typed here.
            view.getPhoneNumber().getInfo().setText(AccountManager.getInstance().getLoginPhone());
            view.getPhoneNumber().getInfo().setTextColor(Color.GRAY);
            view.getPhoneNumber().getInfo().setEnabled(false);
            view.getPhoneNumber().getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
            /* 短信验证码 */
            view.getVerifyCode().getInfo().setInputType(InputType.TYPE_CLASS_PHONE);

            view.getVerify().setOnClickListener(new CashierVerifyClickListener(this, view));
            // captchaButton has to be set here before any SMS reply arrives, since SmsCodeCallback
            // calls startCountDown on it.
            captchaButton = view.getCaptcha().getBtn();
            captchaButton.setOnClickListener(new CaptchaClickListener(this));
        }
    }

}
