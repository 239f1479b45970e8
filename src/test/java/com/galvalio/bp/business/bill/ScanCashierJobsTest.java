/*
 * Drives the scan-cashier screens through Robolectric against the stub server, using the server's
 * live JSON state both to set up cases and to check what the app sent. Each test starts a screen
 * with start(...), triggers a click or input, and reads the intent that screen launched with
 * next(...), so a flow is followed one screen at a time. Network answers arrive asynchronously, so
 * the tests wait with idleUntil on a condition rather than a fixed delay. Tests that change shared
 * server values, such as the cashier status or the polling count, put them back in a finally block
 * so later tests see the usual values.
 */
package com.galvalio.bp.business.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.bill.activity.BillDetailActivity;
import com.galvalio.bp.business.bill.activity.BillGatherActivity;
import com.galvalio.bp.business.bill.activity.BillGatherResultActivity;
import com.galvalio.bp.business.bill.activity.BillGatherScanActivity;
import com.galvalio.bp.business.bill.activity.BillInterceptorActivity;
import com.galvalio.bp.business.bill.activity.BillRecordActivity;
import com.galvalio.bp.business.bill.view.BillGatherMoneyInputView;
import com.galvalio.bp.business.cashier.activity.CashierBecomeActivity;
import com.galvalio.bp.business.cashier.activity.CashierPwdActivity;
import com.galvalio.bp.business.refund.activity.RefundAffirmActivity;
import com.galvalio.bp.business.refund.activity.RefundApplyActivity;
import com.galvalio.bp.business.refund.activity.RefundDetailActivity;
import com.galvalio.bp.business.refund.activity.RefundHomeActivity;
import com.galvalio.bp.business.refund.activity.ScanReceiveActivity;
import com.galvalio.bp.common.title.DefaultTitle;
import com.galvalio.bp.network.ApiCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.RefreshableListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Scan cashier: collect money, receipt records, refunds, against the stub server.
 * A tall screen, so that a list's rows (the refund check's apply row, a page of records) are laid out.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class ScanCashierJobsTest extends AppTestCase {

    /**
     * Scanned code fed to the scanner and to the result screen; the stub accepts it as a pay code,
     * and the result screen names WeChat Pay as the pay type.
     */
    private static final String WECHAT_CODE = "134567890123456789";

    /**
     * Logs in only when no session exists, so a session that is still active is reused instead of
     * repeated.
     */
    @Before
    public void signIn() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            login();
        }
    }

    @Test
    public void cashierGateFollowsTheCashierStatus() {
        // This is the live object inside the server's state, so every addProperty below changes
        // what the next status request returns.
        JsonObject cashier = server().state.getAsJsonObject("cashier");
        // The original value is kept so the finally block can put it back even when an assertion
        // fails.
        JsonElement status = cashier.get("status");
        try {
            // not a cashier yet: the title and the way to become one
            cashier.addProperty("status", 1);
            Activity gate = start(BillInterceptorActivity.class, null);
            View verify = gate.findViewById(R.id.bill_interceptor_fragment_verify);
            // The verify button appears only after the status request has answered, so the test
            // waits for it before clicking.
            assertTrue(idleUntil(verify::isShown));
            verify.performClick();
            assertEquals(CashierBecomeActivity.class.getName(), next(gate).getComponent().getClassName());
            // password set on another phone: only the status texts, no way on from here
            cashier.addProperty("status", 5);
            Activity other = start(BillInterceptorActivity.class, null);
            // Status 5 leaves the gate open with its texts only; it neither finishes nor offers
            // the verify button.
            assertTrue(idleUntil(() -> Screen.texts(other).contains("This phone is not your cashier device")));
            assertFalse(other.findViewById(R.id.bill_interceptor_fragment_verify).isShown());
            assertFalse(other.isFinishing());
            // a ready cashier goes on to the scan-cashier home, with a password check first at status 7
            cashier.addProperty("status", 6);
            Activity ready = start(BillInterceptorActivity.class, null);
            // At statuses 6 and 7 the gate starts the next screen and finishes itself, so the test
            // waits for isFinishing before reading the started intent.
            assertTrue(idleUntil(ready::isFinishing));
            assertEquals(ScanReceiveActivity.class.getName(), next(ready).getComponent().getClassName());
            cashier.addProperty("status", 7);
            Activity checked = start(BillInterceptorActivity.class, null);
            assertTrue(idleUntil(checked::isFinishing));
            assertEquals(CashierPwdActivity.class.getName(), next(checked).getComponent().getClassName());
        } finally {
            cashier.add("status", status);
        }
    }

    @Test
    public void scanHomeShowsTheButtonsOfTheScanCashierMenu() {
        // A one-element array, because the anonymous callback cannot assign to a local variable.
        final boolean[] loaded = {false};
        AuthManager.getInstance().loadAuthModel(new ApiCallback<AuthModel>() {
            @Override
            public void onSuccess(AuthModel result) {
                loaded[0] = true;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        // The home screen is started only after AuthManager has loaded the auth model.
        assertTrue(idleUntil(() -> loaded[0]));
        Activity home = start(ScanReceiveActivity.class, null);
        List<String> texts = Screen.texts(home);
        // The collected texts are the failure message, so a missing button shows what the screen
        // did hold.
        assertTrue(texts.toString(), texts.contains("Collect money") && texts.contains("Refund"));
        home.findViewById(R.id.receive_btn_layout).performClick();
        assertEquals(BillGatherActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.refund_btn_layout).performClick();
        assertEquals(RefundHomeActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void collectMoneyScansThePayCodeAndPollsUntilPaid() throws Exception {
        // Granted before the confirm click; without it the gather screen opens a dialog instead of
        // the scanner, as the amount test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity gather = start(BillGatherActivity.class, null);
        ((EditText) gather.findViewById(R.id.bill_gather_input)).setText("12.34");
        gather.findViewById(R.id.bill_gather_confirm).performClick();
        Intent scanIntent = next(gather);
        // The amount entered as "12.34" travels as a double extra, so it is compared within a
        // tolerance of 0.001.
        assertEquals(12.34, scanIntent.getDoubleExtra("key_price", 0), 0.001);

        FragmentActivity scan = (FragmentActivity) start(BillGatherScanActivity.class, scanIntent);
        // the camera previews in the screen; a frame without a code leaves it scanning
        Camera camera = scan(scan, null);
        // A frame with no code keeps the preview running and the scanner open.
        assertTrue(shadowOf(camera).isPreviewing());
        assertFalse(scan.isFinishing());
        // A readable code makes the scanner start the result screen and finish.
        scan(scan, WECHAT_CODE);
        Intent resultIntent = next(scan);
        assertTrue(scan.isFinishing());
        // the finishing scanner takes no more frames: one result screen, one payment
        scan(scan, WECHAT_CODE);
        // Once the scanner is finishing, another frame with the same code starts nothing, so only
        // one result screen and one payment follow.
        assertNull(shadowOf(scan).getNextStartedActivity());
        // Counted before the result screen starts, so the +1 below proves that this screen created
        // exactly one order.
        int orders = server().state.getAsJsonObject("bill").getAsJsonArray("orders").size();

        Activity result = start(BillGatherResultActivity.class, resultIntent);
        // The result screen makes the payment and polls until the server reports it paid.
        assertTrue(Screen.text(result), idleUntil(() -> Screen.texts(result).contains("Paid")));
        assertEquals(orders + 1, server().state.getAsJsonObject("bill").getAsJsonArray("orders").size());
        String merNo = newestOrder().get("merNo").getAsString();
        // The newest order is the one just made; the stub marks it 1002 once the screen shows
        // Paid.
        assertEquals("1002", newestOrder().get("payStatus").getAsString());
        assertEquals("12.34", newestOrder().get("orderAmt").getAsString());
        List<String> texts = Screen.texts(result);
        assertTrue(texts.toString(), texts.contains("¥12.34") && texts.contains("Merchant order no.: " + merNo)
                && texts.contains("Pay type: WeChat Pay"));
    }

    @Test
    public void amountInputKeepsSixDigitsAndTwoDecimalsAndRefusesABadAmount() {
        Activity gather = start(BillGatherActivity.class, null);
        BillGatherMoneyInputView input = (BillGatherMoneyInputView) gather.findViewById(R.id.bill_gather_input);
        // The field keeps at most six digits before the point, so a seventh digit is dropped.
        input.setText("123456");
        input.append("7");
        assertEquals("123456", input.getText().toString());
        // Leading zeros are stripped and the decimals cut to two: "0012.345" becomes "12.34".
        input.setText("0012.345");
        assertEquals("12.34", input.getText().toString());
        // A lone point passes the input filter but is refused on confirm with a toast, and no
        // screen starts.
        input.setText(".");
        gather.findViewById(R.id.bill_gather_confirm).performClick();
        assertEquals("Please enter a valid amount", Screen.toast());
        assertNull(shadowOf(gather).getNextStartedActivity());
        // without the camera permission the scan does not start: the dialog sends the user to the settings
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        input.setText("5");
        gather.findViewById(R.id.bill_gather_confirm).performClick();
        assertNull(shadowOf(gather).getNextStartedActivity());
        assertTrue(dialogShows(gather.getString(R.string.apply_camera)));
    }

    @Test
    public void aPaymentEndsFailedRefusedOrUnknown() throws Exception {
        // the scanner hidden before a code was read lets the camera go
        ActivityController<BillGatherScanActivity> scan = Robolectric.buildActivity(BillGatherScanActivity.class,
                new Intent().putExtra("key_price", 1.0)).setup();
        Camera camera = scan(scan.get(), null);
        // Pausing before a code is read releases the camera.
        scan.pause();
        assertTrue(shadowOf(camera).isReleased());

        // the server refuses what is not a pay code: its message, and no polling
        Activity notACode = start(BillGatherResultActivity.class, payIntent("hello", 5));
        assertTrue(idleUntil(() -> Screen.texts(notACode).contains("Not a pay code")));

        // above the customer's limit the payment fails when the customer confirms
        Activity refused = start(BillGatherResultActivity.class, payIntent(WECHAT_CODE, 6000));
        assertTrue(idleUntil(() -> Screen.texts(refused).contains("Over the customer's payment limit")));
        assertEquals("1003", newestOrder().get("payStatus").getAsString());

        // polls run out before the customer confirms: the result is unknown, and OK closes the screen
        JsonObject bill = server().state.getAsJsonObject("bill");
        // A polling count of "0" makes the polls run out before the customer confirms; the finally
        // block sets it back to "10".
        bill.getAsJsonObject("polling").addProperty("times", "0");
        try {
            Activity unknown = start(BillGatherResultActivity.class, payIntent(WECHAT_CODE, 3));
            assertTrue(idleUntil(() -> dialogShows("The payment result is not known yet. Please check it in the records.")));
            // Clicks the dialog button whose text is the common confirm string inside the dialog's
            // own view tree.
            Screen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.common_confirm));
            assertTrue(idleUntil(unknown::isFinishing));
            // The order stays at 1001 because the payment never completed.
            assertEquals("1001", newestOrder().get("payStatus").getAsString());
        } finally {
            bill.getAsJsonObject("polling").addProperty("times", "10");
        }
    }

    @Test
    public void receiptRecordsListTheDayPageByPageAndOpenTheDetail() {
        // Counting today's orders from server state keeps the expectations independent of how many
        // orders earlier tests created; pages hold five records.
        int today = todaysOrders();
        Activity gather = start(BillGatherActivity.class, null);
        titleRight(gather).performClick();
        Activity records = start(BillRecordActivity.class, next(gather));
        // With 7 orders today, the first page lists min(5, 7) = 5, the pull-up drag lists min(10,
        // 7) = 7, and the pull-down drag reloads the first page of 5.
        assertTrue(Screen.text(records), idleUntil(() -> listed(records) == Math.min(5, today)));
        // rows counts only laid-out rows, which the tall screen qualifier allows for a full page.
        assertEquals(Math.min(5, today), rows(records).size());
        // A drag from y 1200 up to 20 loads the next page; the reverse drag below refreshes from
        // the first page.
        drag(records.findViewById(R.id.common_fragment_listview), 1200, 20);
        assertTrue(idleUntil(() -> listed(records) == Math.min(10, today)));
        drag(records.findViewById(R.id.common_fragment_listview), 20, 1200);
        assertTrue(idleUntil(() -> listed(records) == Math.min(5, today)));

        rows(records).get(0).performClick();
        Intent detail = next(records);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());

        EditText search = (EditText) records.findViewById(R.id.et_record_search_no);
        // The surrounding spaces are trimmed, and the search action opens the detail directly with
        // mer_no M100002.
        search.setText(" M100002 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = next(records);
        assertEquals("M100002", found.getStringExtra("mer_no"));
        Activity shown = start(BillDetailActivity.class, found);
        assertTrue(idleUntil(() -> Screen.texts(shown).contains("Merchant order no.: M100002")));

        // another day: at most 180 days back, and yesterday had no receipts
        assertEquals("Only the last 180 days can be queried", pickDay(records, -181));
        assertEquals(Math.min(5, today), listed(records));
        // Yesterday has no receipts in the stub, so the empty text shows and no rows remain.
        pickDay(records, -1);
        assertTrue(idleUntil(() -> Screen.texts(records).contains("No records")));
        assertTrue(rows(records).isEmpty());
    }

    @Test
    public void aPaidOrderIsRefundedOnceWithAReason() {
        Activity home = start(RefundHomeActivity.class, null);
        // Confirming with no order number only shows a toast.
        home.findViewById(R.id.refund_ok_btn).performClick();
        assertEquals("Please enter an order number", Screen.toast());
        // For an unknown order the check screen shows a toast and finishes itself.
        Activity unknown = start(RefundAffirmActivity.class, new Intent().putExtra("intent_key_refund_no", "M999999"));
        assertTrue(idleUntil(unknown::isFinishing));
        assertEquals("The order does not exist", Screen.toast());

        ((EditText) home.findViewById(R.id.et_input_no)).setText("M100003");
        home.findViewById(R.id.refund_ok_btn).performClick();
        Activity check = start(RefundAffirmActivity.class, next(home));
        assertTrue(Screen.text(check), idleUntil(() -> Screen.texts(check).contains("Apply for refund")));
        assertTrue(Screen.texts(check).contains("Order amount"));
        check.findViewById(R.id.apply_refund_btn).performClick();
        Intent applyIntent = next(check);
        // The refundable total reaches the apply screen as the string "8.00", not a number.
        assertEquals("8.00", applyIntent.getStringExtra("intent_key_refund_total"));

        Activity apply = start(RefundApplyActivity.class, applyIntent);
        EditText reason = (EditText) apply.findViewById(R.id.et_input_refund_reason);
        // Untrimmed, "  ab " has 5 characters and would pass, so the refusal shows the app counts
        // the trimmed "ab" of 2 against the 3 to 50 rule.
        reason.setText("  ab ");
        apply.findViewById(R.id.btn_apply_refund).performClick();
        assertEquals("The reason must be 3 to 50 characters", Screen.toast());
        // A string of 51 'x' characters, built by replacing the nul characters of a 51-char array.
        reason.setText(new String(new char[51]).replace('\0', 'x'));
        assertEquals(50, reason.length()); // the box takes 50 at most
        reason.setText("Wrong goods");
        apply.findViewById(R.id.btn_apply_refund).performClick();
        assertTrue(idleUntil(() -> dialogShows("Refund application submitted")));
        // The server records the refund on the order itself, in its refundList.
        JsonObject refund = order("M100003").getAsJsonArray("refundList").get(0).getAsJsonObject();
        assertEquals("8.00", refund.get("refundAmt").getAsString());
        assertEquals("Wrong goods", refund.get("refundReason").getAsString());
        // Confirming the success dialog returns to the refund home.
        Screen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.common_confirm));
        Intent back = next(apply);
        assertEquals(RefundHomeActivity.class.getName(), back.getComponent().getClassName());

        // refunded once: the check no longer offers it, the records and the detail show the refund
        Activity again = start(RefundAffirmActivity.class, new Intent().putExtra("intent_key_refund_no", "M100003"));
        assertTrue(idleUntil(() -> Screen.texts(again).contains("Wrong goods")));
        assertFalse(Screen.texts(again).contains("Apply for refund"));
        Activity refundHome = start(RefundHomeActivity.class, back);
        titleRight(refundHome).performClick();
        Activity refunds = start(BillRecordActivity.class, next(refundHome));
        // The refund records list the order just refunded, and its first row opens the refund
        // detail.
        assertTrue(idleUntil(() -> Screen.texts(refunds).contains("M100003")));
        rows(refunds).get(0).performClick();
        assertEquals(RefundDetailActivity.class.getName(), next(refunds).getComponent().getClassName());
    }

    /** Picks the day {@code days} from today in the records' date picker; returns the toast it gave. */
    private static String pickDay(Activity records, int days) {
        // Opens the picker, then calls its date-set listener directly instead of turning its
        // wheels.
        records.findViewById(R.id.title_date_select).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // The offset is added to today in the JVM's calendar, so -1 is yesterday, across a month
        // or year boundary too.
        day.add(Calendar.DAY_OF_YEAR, days);
        // Calendar.MONTH is zero-based, the same base onDateSet expects.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        return Screen.toast();
    }

    private static View titleRight(Activity screen) {
        // The right-hand text of the title bar, which opens the records on both the gather and the
        // refund home screens.
        return ((DefaultTitle) screen.findViewById(R.id.base_title_bar)).getRightText();
    }

    private static Intent payIntent(String code, double price) {
        // The extras the result screen reads: the scanned code and the price as a double.
        return new Intent().putExtra("intent_key_scan", code).putExtra("intent_key_price", price);
    }


    private static JsonObject newestOrder() {
        com.google.gson.JsonArray orders = server().state.getAsJsonObject("bill").getAsJsonArray("orders");
        // Orders are appended, so the last element is the order created most recently.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static JsonObject order(String merNo) {
        // Linear search by merchant order number; returns null when no order matches.
        for (JsonElement e : server().state.getAsJsonObject("bill").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("merNo").getAsString().equals(merNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int todaysOrders() {
        // Orders count as today's when createTime starts with today's date in yyyy-MM-dd form,
        // taken in the JVM's default time zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        int count = 0;
        for (JsonElement e : server().state.getAsJsonObject("bill").getAsJsonArray("orders")) {
            count += e.getAsJsonObject().get("createTime").getAsString().startsWith(today) ? 1 : 0;
        }
        return count;
    }

    /** How many records the list holds. */
    private static int listed(Activity records) {
        ListView list = ((RefreshableListView) records.findViewById(R.id.common_fragment_listview)).getRefreshableView();
        // The pull-to-refresh list adds header and footer views, which are subtracted so only
        // records are counted.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The record rows the list shows. */
    private static List<View> rows(Activity records) {
        List<View> rows = new ArrayList<>();
        // Finds every view whose text contains "M1"; the raw cast makes the List fit the ArrayList
        // parameter.
        records.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) rows, "M1", View.FIND_VIEWS_WITH_TEXT);
        List<View> shown = new ArrayList<>();
        for (View row : rows) {
            // Only the order-number view of a row that is shown counts, and its parent is taken as
            // the row, so rows outside the screen are left out.
            if (row.getId() == R.id.detail_no && row.isShown()) {
                shown.add((View) row.getParent());
            }
        }
        return shown;
    }

    /** Whether the latest dialog is showing with this text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog was ever shown, when the latest one is closed, or when the text is
        // not in it.
        return dialog != null && dialog.isShowing() && Screen.find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** A finger drags the list from y to y (a pull down or up). */
    private static void drag(View list, float fromY, float toY) {
        // The down event is sent at y fromY, ten moves follow 10 ms apart, and the up event comes
        // at 120 ms, all at x 50.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move covers a tenth of the distance; from 1200 to 20 the first move lands at
            // 1200 + (-1180) * 1 / 10 = 1082.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
