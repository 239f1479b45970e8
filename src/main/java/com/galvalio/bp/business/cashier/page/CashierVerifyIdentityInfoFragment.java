/*
 * Shows and submits a cashier identity verification form. On lazy load it fetches the current
 * application through AuthenticationApi, and CashierInfoLoadCallback passes the reply to
 * applyModel. The reply's status chooses an input, pending or rejected layout, or closes the
 * activity. The captcha button calls requestCaptcha, and the verify button calls submit, which
 * validates the fields in buildCashierInfo and sends them as JSON through CashierApplyApi;
 * SubmitResultCallback finishes the activity on success. The cashierInfo field is shared state:
 * applyModel replaces it, and the state methods read it to fill the status view and the form.
 */
package com.galvalio.bp.business.cashier.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.activity.CashierVerifyIdentityInfoActivity;
import com.galvalio.bp.business.cashier.api.AuthenticationApi;
import com.galvalio.bp.business.cashier.api.CashierApplyApi;
import com.galvalio.bp.business.cashier.api.SmsCodeApi;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel.CashierInfo;
import com.galvalio.bp.business.cashier.view.CashierChangeEquipmentItemView;
import com.galvalio.bp.business.cashier.view.CashierVerifyGetCaptchaCodeView;
import com.galvalio.bp.business.cashier.view.CashierVerifyIdentityPictureView;
import com.galvalio.bp.business.cashier.view.CashierVerifyIdentityStatusView;
import com.galvalio.bp.business.cashier.view.CashierVerifyIdentityView;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.dorrorix.JMEncryptBox;
import com.mirero.base.util.JsonParser;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

public class CashierVerifyIdentityInfoFragment extends LazyLoadFragment {

    private CashierVerifyIdentityStatusView statusView;
    private CashierChangeEquipmentItemView nameItem, idNumberItem, phoneItem;
    /**
     * Package-private so that CaptchaSendCallback can start this button's countdown after a
     * successful SMS request.
     */
    CashierVerifyGetCaptchaCodeView captchaItem;
    private CashierVerifyIdentityPictureView pictureView;

    private TextView btnVerify;
    private LinearLayout captchaLineView;

    /**
     * Starts as an empty CashierInfo so the state methods have an object to read. applyModel
     * replaces it only when the reply carries user info.
     */
    private CashierInfo cashierInfo = new CashierInfo();

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Binds the views from rootView and wires the three click listeners. The state methods and
     * submit use the fields bound here, so this must run before they do.
     */
    private void setupViews() {
        statusView = (CashierVerifyIdentityStatusView) rootView.findViewById(R.id.cashier_verify_status);
        nameItem = (CashierChangeEquipmentItemView) rootView.findViewById(R.id.name);
        idNumberItem = (CashierChangeEquipmentItemView) rootView.findViewById(R.id.id_number);
        phoneItem = (CashierChangeEquipmentItemView) rootView.findViewById(R.id.phone_number);
        captchaItem = (CashierVerifyGetCaptchaCodeView) rootView.findViewById(R.id.captcha);
        CashierVerifyIdentityView verifyIdentityView = (CashierVerifyIdentityView) rootView
                .findViewById(R.id.verify_identity);
        pictureView = (CashierVerifyIdentityPictureView) rootView.findViewById(R.id.verify_identity_picture);

        captchaLineView = (LinearLayout) rootView.findViewById(R.id.captcha_show_line_view);
        btnVerify = (TextView) rootView.findViewById(R.id.btn_verify);

        nameItem.getTitleName().setText(R.string.cashier_change_equipment_title_name);
        nameItem.getInfo().setHint(R.string.cashier_change_equipment_title_name_hint);
        nameItem.getInfo().setInputType(InputType.TYPE_CLASS_TEXT);

        idNumberItem.getTitleName().setText(R.string.cashier_change_equipment_id_number);
        idNumberItem.getInfo().setHint(R.string.cashier_change_equipment_id_number_hint);
        idNumberItem.getInfo().setInputType(InputType.TYPE_CLASS_TEXT);
        captchaItem.getInfo().setInputType(InputType.TYPE_CLASS_PHONE);
        phoneItem.getTitleName().setText(R.string.cashier_change_equipment_phone_number);
        // The phone field shows the logged-in phone and cannot be edited. buildCashierInfo reads
        // the phone from AccountManager as well, not from this field.
        phoneItem.getInfo().setText(AccountManager.getInstance().getLoginPhone());
        phoneItem.getInfo().setEnabled(false);
        phoneItem.getInfo().setTextColor(Color.GRAY);

        verifyIdentityView.getVerifyIdentityTitleInfo().setText(R.string.cashier_verify_identity_text);
        verifyIdentityView.getVerifyIdentityNameInfo().setText(R.string.cashier_verify_identity_example);
        verifyIdentityView.getVerifyIdentityNameInfo().setOnClickListener(new IdExampleClickListener(this));

        btnVerify.setOnClickListener(new SubmitClickListener(this));

        captchaItem.getBtn().setOnClickListener(new CaptchaClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cashier_verify_identity_info_view;
    }

    /**
     * Puts the picture view in state 2 with the given URL and path, the same state the rejected
     * layout uses.
     */
    public void showPicture(String url, String majorPath) {
        pictureView.setState(2, url, majorPath);
    }

    /**
     * Turns editing of the name, ID and captcha fields on or off, and shows or hides the verify
     * button, the captcha row and its line view with it. The phone field stays disabled either
     * way.
     */
    public void setFormEnabled(boolean enabled) {
        nameItem.getInfo().setEnabled(enabled);
        idNumberItem.getInfo().setEnabled(enabled);
        captchaItem.getInfo().setEnabled(enabled);
        btnVerify.setVisibility(enabled ? View.VISIBLE : View.GONE);
        captchaItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
        captchaLineView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void lazyLoad() {
        loadCashierInfo();
    }

    /**
     * Checks connectivity first, then validates the form. Each failure shows its own toast and
     * returns before the loading tip appears, so the tip shows only when a request is really sent.
     */
    final void submit() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
            return;
        }

        // This local hides the cashierInfo field, so the request body is built only from what the
        // form holds now, not from the loaded application.
        CashierInfo cashierInfo = buildCashierInfo();
        if (cashierInfo == null) {
            return;
        }
        Tips.show(rootView, TipsType.Loading_Default);

        // The validated object is sent as JSON, along with the user, store and merchant IDs from
        // AccountManager.
        String json = JsonParser.getInstance().toJson(cashierInfo);
        ServiceFactory.create(CashierApplyApi.class)
                .apply(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getStoreId(),
                        AccountManager.getInstance().getMerchantId(), json)
                .enqueue(new SubmitResultCallback(this));
    }

    /**
     * Reads the form into a new CashierInfo and checks the fields in order: name, ID, captcha. At
     * the first invalid field it shows a toast and returns null, so only one error shows at a
     * time.
     */
    private CashierInfo buildCashierInfo() {
        CashierInfo cashierInfo = new CashierInfo();
        cashierInfo.name = nameItem.getInfo().getText().toString();
        // A one-character name such as "A" is rejected; two characters or more pass.
        if (TextUtils.isEmpty(cashierInfo.name) || cashierInfo.name.length() < 2) {
            ToastUtils.show(R.string.cashier_verify_error_name);
            return null;
        }
        String idNumber = idNumberItem.getInfo().getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show(R.string.cashier_verify_error_card_id);
            return null;
        }
        // Only lengths 15 and 18 are accepted. For example, a 16-character entry shows the card ID
        // error and returns null. The characters themselves are not checked.
        if (idNumber.length() == 15 || idNumber.length() == 18) {
            try {
                // idNo holds the output of JMEncryptBox.encryptToBase64, not the typed text.
                cashierInfo.idNo = JMEncryptBox.encryptToBase64(idNumber);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            ToastUtils.show(R.string.cashier_verify_error_card_id);
            return null;
        }
        cashierInfo.verifyId = captchaItem.getInfo().getText().toString();
        if (TextUtils.isEmpty(cashierInfo.verifyId)) {
            ToastUtils.show(R.string.cashier_verify_error_sms);
            return null;
        }
        // The picture is optional: an empty URL is stored as null, not as an empty string.
        cashierInfo.img = pictureView.getUrl();
        if (TextUtils.isEmpty(cashierInfo.img)) {
            cashierInfo.img = null;
        }
        // The mobile number comes from the logged-in account, the same value the disabled phone
        // field shows.
        cashierInfo.mobile = AccountManager.getInstance().getLoginPhone();
        return cashierInfo;
    }

    /**
     * Input layout for status 1: it hides the status view, enables the form and sets the picture
     * view to state 1 with no image.
     */
    private void showInputState() {
        setStatusVisible(false);
        setFormEnabled(true);
        pictureView.setState(1, null, null);
    }

    /**
     * Used for status 2 and for unknown statuses. It resets the activity views, shows the status
     * text and fills in the saved name and ID. The form is then locked, and the verify button is
     * hidden.
     */
    private void showPendingState() {
        clearActivityState();
        setStatusVisible(true);
        setFormEnabled(false);
        fillCashierInfo();
        pictureView.setState(3, cashierInfo.img, null);
    }

    // 校验拒绝状态修改
    private void showRejectedState() {
        // Unlike the pending layout, the form stays editable, so the user can correct the
        // filled-in data and submit again. The picture uses state 2 with the saved image.
        clearActivityState();
        setStatusVisible(true);
        setFormEnabled(true);
        fillCashierInfo();
        pictureView.setState(2, cashierInfo.img, null);
    }

    /**
     * Calls initViews on the host activity only when it is a CashierVerifyIdentityInfoActivity;
     * any other host is left alone.
     */
    private void clearActivityState() {
        if (getActivity() instanceof CashierVerifyIdentityInfoActivity) {
            ((CashierVerifyIdentityInfoActivity) (getActivity())).initViews();
        }
    }

    /**
     * Only name and ID are filled. Callers set the picture through pictureView.setState. If
     * JMEncryptBox.decryptFromBase64 throws, the ID field keeps its previous text.
     */
    private void fillCashierInfo() {
        nameItem.getInfo().setText(cashierInfo.name);
        try {
            // The saved ID is decrypted back to plain text for display, the reverse of
            // encryptToBase64 in buildCashierInfo.
            idNumberItem.getInfo().setText(JMEncryptBox.decryptFromBase64(cashierInfo.idNo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCashierInfo() {
        // Shows the loading tip that CashierInfoLoadCallback dismisses. The fixed string arguments
        // are passed as they stand.
        Tips.show(rootView, TipsType.Loading_Default);
        ServiceFactory.create(AuthenticationApi.class)
                .authenticate("1" ,
                        AccountManager.getInstance().getMerchantId(), AccountManager.getInstance().getStoreId(),
                        "1")
                .enqueue(new CashierInfoLoadCallback(this));
    }

    void applyModel(CashierBecomeModel model) {
        if (model.getUserInfo() != null) {
            // A reply without user info keeps the previous cashierInfo, so the status view and
            // form show the older or empty values.
            cashierInfo = model.getUserInfo();
        }
        handleStatus(model.getStatus());
    }

    // 0: no cashier function, 1: nothing submitted, 2: under review, 3: rejected
    private void handleStatus(int status) {
        // Any status outside 0 to 3 falls through to the pending layout.
        switch (status) {
            case 1:
                showInputState();
                break;
            case 2:
                showPendingState();
                break;
            case 3:
                showRejectedState();
                break;
            case 0:
                ToastUtils.show(getString(R.string.cashier_activity_set_no_scan_message));
                // getActivity is non-null here because CashierInfoLoadCallback calls applyModel
                // only while the fragment is added.
                getActivity().finish();
                break;
            default:
                showPendingState();
        }
    }

    /**
     * Hiding only changes visibility. Showing also fills the status name and detail text from
     * cashierInfo, so this must run after cashierInfo has been updated.
     */
    private void setStatusVisible(boolean visible) {
        if (!visible) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.getStatusName().setText(cashierInfo.displayStatus);
            statusView.getStatusInfo().setText(cashierInfo.result);
        }
    }

    /**
     * Requests an SMS code for the logged-in phone. Unlike submit, it shows no loading tip;
     * CaptchaSendCallback reports the outcome.
     */
    public void requestCaptcha() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
            return;
        }

        ServiceFactory.create(SmsCodeApi.class)
                .requestSmsCode("cashier" ,
                        "sms",
                        AccountManager.getInstance().getLoginPhone(),
                        "0")
                .enqueue(new CaptchaSendCallback(this));
    }
}
