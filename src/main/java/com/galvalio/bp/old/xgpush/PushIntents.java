/*
 * Builds the intents a push notification opens and reads fields from the notification's JSON
 * custom content. Each receipt intent targets NOPActivity and passes the ReceiptsFragment class
 * name as "to", the receipts title string and the payFlowId. createRestartIntents places that
 * intent on top of a fresh LaunchActivity task. Its array is shaped for
 * NotificationHelper.showIntentsNotification.
 */
package com.galvalio.bp.old.xgpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.business.launch.LaunchActivity;
import com.galvalio.bp.old.biz.receiptflow.ReceiptsFragment;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntents {

    public static Intent createReceiptIntent(String payFlowId) {

        Intent intent = new Intent(AppContext.getContext(), NOPActivity.class);
        intent.putExtra("to", ReceiptsFragment.class.getName());
        intent.putExtra("title", AppContext.getContext().getString(R.string.receipts_title));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("payFlowId", payFlowId);

        return intent;
    }

    /**
     * Returns the "payflowid" string, or "" when the content is empty, is not valid JSON, or lacks
     * the key. Parse errors are printed, not thrown.
     */
    public static String getPayFlowId(String customContent, Context context) {
        String payFlowId = "";
        if (TextUtils.isEmpty(customContent) || TextUtils.isEmpty(customContent)) { return payFlowId; }
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(customContent);
            // isNull is true both for a missing key and for an explicit JSON null, so neither
            // reaches getString.
            if (!jsonObject.isNull("payflowid")) {
                payFlowId = jsonObject.getString("payflowid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payFlowId;

    }

    /**
     * Same lookup as getPayFlowId but for the "type" key, with "" as the fallback in every failing
     * case.
     */
    public static String getMessageType(String customContent, Context context) {
        String type = "";
        if (TextUtils.isEmpty(customContent) || TextUtils.isEmpty(customContent)) { return type; }
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(customContent);
            if (!jsonObject.isNull("type")) {
                type = jsonObject.getString("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return type;

    }

    public static Intent[] createRestartIntents(String payFlowId) {
        // makeRestartActivityTask clears the existing task and makes LaunchActivity its root. The
        // second intent then opens the receipts screen above it, so going back lands on the launch
        // screen.
        Intent[] intents = { Intent.makeRestartActivityTask(new ComponentName(AppContext.getContext(), LaunchActivity.class)), new Intent(AppContext.getContext(), NOPActivity.class) };
        intents[1].putExtra("to", ReceiptsFragment.class.getName());
        intents[1].putExtra("title", AppContext.getContext().getString(R.string.receipts_title));
        intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intents[1].putExtra("payFlowId", payFlowId);
        return intents;
    }
}
