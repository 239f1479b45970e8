/*
 * Drives the old business screens end to end under Robolectric. Each test reaches a screen through
 * the home menu, a push intent or a directly built intent, and waits with idleUntil for data from
 * the test server to show. It then acts on views and checks the texts shown, the intent started
 * next, or the JSON the server holds under its "biz" state. Screens chain: the intent a click
 * starts is read with next and handed to start for the following screen. The helpers at the end
 * share that server state, and failedLoad removes one list from it and puts it back before
 * returning.
 */
package com.galvalio.bp.old.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.safari.activity.SafariActivity;
import com.galvalio.bp.Screen;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.browser.RefreshableBrowserFragment;
import com.galvalio.bp.old.xgpush.NOPActivity;
import com.galvalio.bp.old.xgpush.PushIntents;
import com.galvalio.bp.old.biz.marketing.MarketingDetailFragment;
import com.galvalio.bp.old.biz.marketing.MarketingHomeFragment;
import com.galvalio.bp.old.biz.marketing.MarketingSubsidyFragment;
import com.galvalio.bp.old.biz.marketing.MarketingSummaryFragment;
import com.galvalio.bp.old.biz.receiptflow.ReceiptsFragment;
import com.galvalio.bp.old.biz.salesmanagement.GoodsDetailFragment;
import com.galvalio.bp.old.biz.salesmanagement.GoodsRefuseDetailFragment;
import com.galvalio.bp.old.biz.salesmanagement.InstantGoodsListFragment;
import com.galvalio.bp.old.biz.salesmanagement.RegisterDetailActivity;
import com.galvalio.bp.old.biz.salesmanagement.RegisterListFragment;
import com.galvalio.bp.old.biz.transactionflowing.TransFlowTabActivity;
import com.galvalio.bp.old.biz.transactionflowing.detail.CouponListFragment;
import com.galvalio.bp.old.biz.transactionflowing.detail.OrderDetailFragment;
import com.galvalio.bp.old.biz.transactionflowing.detail.ResultFragment;
import com.galvalio.bp.old.biz.transactionflowing.detail.TransactionDetailFragment;
import com.galvalio.bp.widget.LoadMoreListener;
import com.galvalio.bp.widget.MonPicker;
import com.galvalio.bp.widget.list.ListScrollHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

/** Old business screens: goods, marketing, receipts, sales management, transaction flow. */
public class OldBizJobsTest extends AppTestCase {

    /**
     * Computed once, when the class loads, in ISO year-month-day form, which is how the query-date
     * labels below are expected to print it.
     */
    private static final String TODAY = LocalDate.now().toString();

    /**
     * Runs before every test, so each test starts signed in with the user session set up on the
     * running application.
     */
    @Before
    public void signIn() {
        login();
        UserSession.getInstance().init(app());
    }

    @Test
    public void goodsManagementCountsInstantBuysAndOpensTheirPages() {
        // The Goods menu entry's intent is hosted by the tab activity, not the topbar one.
        Activity tab = start(PlatformTabActivity.class, fromMenu("Goods"));
        assertTrue(Screen.texts(tab).contains(app().getString(R.string.commodity_brand)));
        // The counts arrive asynchronously, so the test waits only for the first one and reads the
        // other three directly once it has shown.
        assertTrue(idleUntil(() -> "2".equals(text(tab, R.id.instants_throughed_count))));
        assertEquals("1", text(tab, R.id.instants_tempsave_count));
        assertEquals("1", text(tab, R.id.instants_audit_count));
        assertEquals("1", text(tab, R.id.instants_rejected_count));

        // Each count container opens a web page whose url carries the status filter; the rejected
        // one uses status 3.
        tab.findViewById(R.id.instants_rejected_container).performClick();
        assertTrue(shadowOf(tab).getNextStartedActivity().getStringExtra("url").endsWith("/views/goods/instants?status=3"));
        // adding needs the storage permission: first the apply dialog, then the add page
        tab.findViewById(R.id.instants_add_container).performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Granting through the application's shadow makes the same click skip the dialog and start
        // the add page.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tab.findViewById(R.id.instants_add_container).performClick();
        assertTrue(shadowOf(tab).getNextStartedActivity().getStringExtra("url").endsWith("/views/goods/instants_add"));
    }

    @Test
    public void marketingCountsChargeOffsAndOpensSubsidySummaryAndDetail() {
        Intent menu = fromMenu("Marketing");
        // The menu names the fragment to host in the "to" extra, and PlatformTopbarActivity shows
        // that fragment.
        assertEquals(MarketingHomeFragment.class.getName(), menu.getStringExtra("to"));
        FragmentActivity home = (FragmentActivity) start(PlatformTopbarActivity.class, menu);
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 27")));
        assertTrue(Screen.texts(home).contains("12 charged off"));
        // The yesterday shortcut narrows the range, and the total drops from 27 to 1.
        home.findViewById(R.id.yesterday).performClick();
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 1")));

        // onDateSet takes a start and an end date with zero-based months, as the platform date
        // picker gives them; for May, getMonthValue() is 5 and 4 is passed. A range from yesterday
        // to today should then show 28, the sum of the 27 and the 1 seen before.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((MarketingHomeFragment) fragment(home)).onDateSet(null, yesterday.getYear(), yesterday.getMonthValue() - 1,
                yesterday.getDayOfMonth(), LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1,
                LocalDate.now().getDayOfMonth());
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 28")));
        assertTrue(Screen.texts(home).contains("Query dates: " + yesterday + " to " + TODAY));
        // The coupons container does not show the subsidy itself; it starts an intent naming
        // MarketingSubsidyFragment, which the test launches in turn.
        home.findViewById(R.id.coupons_container).performClick();
        Intent subsidyIntent = next(home);
        assertEquals(MarketingSubsidyFragment.class.getName(), subsidyIntent.getStringExtra("to"));
        Activity subsidy = start(PlatformTopbarActivity.class, subsidyIntent);
        assertTrue(idleUntil(() -> Screen.text(subsidy).contains("Coupon 20")));
        assertTrue(Screen.text(subsidy).contains("Vendor subsidy: 96.00"));

        // a coupon row opens its charge-offs, paged by the server's next key
        AdapterView<?> list = (AdapterView<?>) subsidy.findViewById(R.id.marketing_summary_list);
        // Child views are indexed from zero, so this clicks the second row view of the list.
        list.getChildAt(1).performClick();
        FragmentActivity detail = (FragmentActivity) start(PlatformTopbarActivity.class, next(subsidy));
        // Passing the screen text as the message makes a failed wait print what was shown. The
        // first page holds 10 rows.
        assertTrue(Screen.text(detail), idleUntil(() -> count(detail, R.id.list) == 10));
        assertTrue(Screen.text(detail).contains("Coupon code: C3-"));
        // The detail fragment is used both as the list-scroll listener, for failedLoad, and as the
        // widget LoadMoreListener, to ask for the next page once the data is back.
        failedLoad("chargeOffs", (ListScrollHelper.LoadMoreListener) fragment(detail));
        ((LoadMoreListener) fragment(detail)).onLoadMore();
        // The second page brings 2 rows, 12 in all. A page shorter than the first marks the list
        // as fully loaded.
        assertTrue(idleUntil(() -> count(detail, R.id.list) == 12));
        assertTrue(((MarketingDetailFragment) fragment(detail)).isAllLoaded());
    }

    @Test
    public void generalCouponSummaryPagesUntilAPageIsShort() {
        // Opens the marketing home directly, without the menu, through the topbar helper.
        FragmentActivity home = topbar(MarketingHomeFragment.class, null);
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 27")));
        home.findViewById(R.id.general_coupons_container).performClick();
        FragmentActivity summary = (FragmentActivity) start(PlatformTopbarActivity.class, next(home));
        assertTrue(Screen.text(summary), idleUntil(() -> count(summary, R.id.marketing_summary_list) == 10));
        MarketingSummaryFragment fragment = (MarketingSummaryFragment) fragment(summary);
        // A full first page of 10 leaves more to load.
        assertFalse(fragment.isAllLoaded());
        failedLoad("chargeOffs", fragment);
        fragment.onLoadMore();
        // The second page adds only 2 rows, 12 in all. That short page is what sets isAllLoaded.
        assertTrue(idleUntil(() -> count(summary, R.id.marketing_summary_list) == 12));
        assertTrue(fragment.isAllLoaded());
        assertTrue(Screen.text(summary).contains("Award money"));
    }

    @Test
    public void receiptFlowListsTheDaysReceiptsAndChecksACustomRange() {
        // The push intent for receipt PF1 starts NOPActivity, which only passes on to the receipts
        // screen read with next.
        Activity pushed = start(NOPActivity.class, PushIntents.createReceiptIntent("PF1"));
        Activity fromPush = start(PlatformTopbarActivity.class, next(pushed));
        assertTrue(idleUntil(() -> Screen.text(fromPush).contains("P0002")));
        // The same receipts list is then reached through the menu, to check its default query for
        // today.
        FragmentActivity screen = (FragmentActivity) start(PlatformTopbarActivity.class, fromMenu("Receipts"));
        assertTrue(idleUntil(() -> Screen.text(screen).contains("P0002")));
        assertTrue(Screen.texts(screen).contains("Query date: " + TODAY));
        // P0003 falls outside today's query, so it only appears in the wider ranges below.
        assertFalse(Screen.text(screen).contains("P0003"));
        ReceiptsFragment fragment = (ReceiptsFragment) fragment(screen);
        failedLoad("receipts", fragment);
        // After the failed page, the pull-to-refresh spinner must be stopped, not left running.
        assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.date_select_swipe)).isRefreshing());
        // this month: from its first day to today
        screen.findViewById(R.id.btn2).performClick();
        // The expected row count depends on the day of the month: on the 5th, 5 > 2 gives 3 rows,
        // while on the 1st or 2nd the test expects 2.
        assertTrue(idleUntil(() -> count(screen, R.id.receipts_list) == (LocalDate.now().getDayOfMonth() > 2 ? 3 : 2)));

        LocalDate from = LocalDate.now().minusDays(2);
        // A start two days back and an end of today, both with zero-based months, give three
        // receipts and a range label.
        fragment.onDateSet(null, from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth(),
                LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
        assertTrue(idleUntil(() -> count(screen, R.id.receipts_list) == 3));
        assertTrue(Screen.texts(screen).contains("Query dates: " + from + " to " + TODAY));
        // a start after today, or after the end, is refused with its message
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Tomorrow as both start and end is refused with date_error_1, shown as a toast.
        fragment.onDateSet(null, tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth(),
                tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        assertEquals(app().getString(R.string.date_error_1), ShadowToast.getTextOfLatestToast());
        // A start of today with an end two days earlier is refused with date_error_3.
        fragment.onDateSet(null, LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1,
                LocalDate.now().getDayOfMonth(), from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        assertEquals(app().getString(R.string.date_error_3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settlementSummaryListsTodayAndYesterday() {
        // Fully qualified because this ReceiptsFragment is a different class from the imported
        // receiptflow one with the same simple name.
        FragmentActivity screen = topbar(com.galvalio.bp.old.biz.receipts.ui.ReceiptsFragment.class, null);
        assertTrue(idleUntil(() -> Screen.text(screen).contains("S0001")));
        // The settlement list must survive a failed page before the range is switched.
        failedLoad("settlements", (ListScrollHelper.LoadMoreListener) fragment(screen));
        // btn2 switches the range: S0002 shows and S0001 is gone.
        screen.findViewById(R.id.btn2).performClick();
        assertTrue(idleUntil(() -> Screen.text(screen).contains("S0002")));
        assertFalse(Screen.text(screen).contains("S0001"));
    }

    @Test
    public void salesManagementListsPromotionsAndCommitsSelectedGoods() {
        Intent menu = fromMenu("Sales");
        // The Sales menu entry hosts RegisterListFragment, which offers "mine" and "all" event
        // lists.
        assertEquals(RegisterListFragment.class.getName(), menu.getStringExtra("to"));
        Activity entry = start(PlatformTopbarActivity.class, menu);
        entry.findViewById(R.id.register_mine).performClick();
        // Each list opens in the tab activity.
        Activity mine = start(PlatformTabActivity.class, next(entry));
        assertTrue(Screen.text(mine), idleUntil(() -> Screen.text(mine).contains("Winter flash")));
        // The user's own list leaves out New year, which only the plaza's full list shows.
        assertFalse(Screen.text(mine).contains("New year"));
        assertTrue(Screen.text(mine), Screen.texts(mine).contains("Closed"));
        // all the plaza's events: a row opens the event, whose "enrol" opens its enrolment
        entry.findViewById(R.id.register_all).performClick();
        Activity all = start(PlatformTabActivity.class, next(entry));
        assertTrue(idleUntil(() -> Screen.text(all).contains("New year")));
        ((RecyclerView) all.findViewById(R.id.list)).getChildAt(2).performClick();
        // The third row of the full list is New year. Its enrol button passes the event id E3 on.
        Activity event = start(PlatformTopbarActivity.class, next(all));
        assertTrue(Screen.texts(event).contains("New year"));
        event.findViewById(R.id.promotion_detail_enroll).performClick();
        assertEquals("E3", next(event).getStringExtra("id"));

        // Goes back to the user's own list; its first row opens the detail for event E1.
        RecyclerView events = (RecyclerView) mine.findViewById(R.id.list);
        events.getChildAt(0).performClick();
        Intent detailIntent = next(mine);
        assertEquals("E1", detailIntent.getStringExtra("id"));
        Activity detail = start(RegisterDetailActivity.class, detailIntent);
        assertTrue(idleUntil(() -> Screen.text(detail).contains("Green tea set")));
        // The badger on the tabs strip shows one item in the current tab.
        assertEquals("1", text(detail.findViewById(R.id.tabs), R.id.badger));

        ((CheckBox) detail.findViewById(R.id.allcheck)).setChecked(true);
        // Checking "all" then committing sends the selected goods to the server.
        detail.findViewById(R.id.btn_commit).performClick();
        // Gson objects are mutable and the wait re-reads the status on every poll, so this
        // reference shows the server's update once G101 reaches status 1. The committed item then
        // leaves the detail list.
        JsonObject enrolment = server().state.getAsJsonObject("biz").getAsJsonObject("enrolment").getAsJsonObject("E1");
        assertTrue(idleUntil(() -> enrolment.getAsJsonObject("G101").get("status").getAsInt() == 1));
        assertTrue(idleUntil(() -> !Screen.text(detail).contains("Green tea set")));
    }

    @Test
    public void addedGoodsAreCheckedForDiscountAndStockThenSubmitted() {
        // Opens the enrolment screen directly with the extras its intent needs: event id, title
        // and isCutOff.
        Activity enrolment = start(RegisterDetailActivity.class, new Intent(app(), RegisterDetailActivity.class)
                .putExtra("id", "E1").putExtra("title", "Spring sale").putExtra("isCutOff", false));
        enrolment.findViewById(R.id.btn_add_product).performClick();
        Intent goodsIntent = next(enrolment);
        assertEquals(InstantGoodsListFragment.class.getName(), goodsIntent.getStringExtra("to"));
        Activity goods = start(PlatformTopbarActivity.class, goodsIntent);
        assertTrue(idleUntil(() -> Screen.text(goods).contains("Moon cake")));
        // The goods list must keep working after a failed page before a row is picked.
        failedLoad("instants", (InstantGoodsListFragment) fragment((FragmentActivity) goods));
        ((RecyclerView) goods.findViewById(R.id.list)).getChildAt(4).performClick();
        // The fifth row, index 4, opens its editor as GoodsRefuseDetailFragment.
        Intent editIntent = next(goods);
        assertEquals(GoodsRefuseDetailFragment.class.getName(), editIntent.getStringExtra("to"));
        Activity edit = start(PlatformTopbarActivity.class, editIntent);
        assertTrue(idleUntil(() -> Screen.text(edit).contains("Moon cake box")));

        EditText discount = (EditText) edit.findViewById(R.id.refuse_discount_edit);
        // Input is cut to two decimals, not rounded: 5.678 becomes 5.67, where rounding would give
        // 5.68.
        discount.setText("5.678");
        assertEquals("5.67", discount.getText().toString());
        // 200 is refused with the vendor tip, and 8 is then accepted.
        discount.setText("200");
        assertTrue(Screen.texts(edit).contains(app().getString(R.string.instant_input_vendor_tips)));
        discount.setText("8");
        AdapterView<?> skus = (AdapterView<?>) edit.findViewById(R.id.refuse_goods_list);
        ((EditText) skus.getChildAt(0).findViewById(R.id.refuse_item_quantity)).setText("1");
        assertTrue(Screen.texts(edit).contains(app().getString(R.string.instant_goods_understock_tips)));
        edit.findViewById(R.id.refuse_btn_submit).performClick();
        assertFalse(edit.isFinishing());
        ((EditText) skus.getChildAt(0).findViewById(R.id.refuse_item_quantity)).setText("0");
        edit.findViewById(R.id.refuse_btn_submit).performClick();
        assertTrue(idleUntil(edit::isFinishing));
        assertEquals(AppConstants.RESULT_SUBMIT, shadowOf(edit).getResultIntent().getIntExtra(AppConstants.EXTRA_RESULT_TYPE, -1));
        // The server keeps the saved item with status 1, the discount as the string "8", and the
        // quantity 0 for SKU G105-1.
        JsonObject saved = server().state.getAsJsonObject("biz").getAsJsonObject("enrolment").getAsJsonObject("E1")
                .getAsJsonObject("G105");
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals("8", saved.get("discount").getAsString());
        assertEquals(0, saved.getAsJsonObject("quantities").get("G105-1").getAsInt());

        // an approved item's setting, read only, with its check history
        ((android.support.v4.view.ViewPager) enrolment.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(idleUntil(() -> Screen.texts(enrolment).contains("Tea cup")));
        // Screen.click finds the view showing that text under the decor view and clicks it.
        Screen.click(enrolment.getWindow().getDecorView(), "Tea cup");
        Intent setting = next(enrolment);
        assertEquals(GoodsDetailFragment.class.getName(), setting.getStringExtra("to"));
        Activity detail = start(PlatformTopbarActivity.class, setting);
        // The line is matched exactly, so the double spaces around "x0" must stay.
        assertTrue(idleUntil(() -> Screen.text(detail).contains("Tea cup white  x0  25.00")));
        assertTrue(Screen.texts(detail).contains("0.00"));
        detail.findViewById(R.id.goods_detail_history).performClick();
        Intent history = next(detail);
        assertEquals(RefreshableBrowserFragment.class.getName(), history.getStringExtra("to"));
        // Unlike the goods pages, where the url is a top-level extra, the history url sits inside
        // the "args" bundle handed to the browser fragment.
        assertTrue(history.getBundleExtra("args").getString("url").endsWith("check_history?eventId=E1&userId=10001"));

        // a refused item's setting opens read only: no save or submit, the discount locked
        ((android.support.v4.view.ViewPager) enrolment.findViewById(R.id.viewpager)).setCurrentItem(3);
        assertTrue(idleUntil(() -> Screen.texts(enrolment).contains("Honey")));
        Screen.click(enrolment.getWindow().getDecorView(), "Honey");
        Intent refusal = next(enrolment);
        assertEquals(GoodsRefuseDetailFragment.class.getName(), refusal.getStringExtra("to"));
        Activity refused = start(PlatformTopbarActivity.class, refusal);
        assertTrue(idleUntil(() -> Screen.text(refused).contains("Honey 300g")));
        assertFalse(Screen.texts(refused).contains(app().getString(R.string.biz_save)));
        assertFalse(Screen.texts(refused).contains(app().getString(R.string.biz_submit)));
        // The discount field is disabled, not merely hidden.
        assertFalse(refused.findViewById(R.id.refuse_discount_edit).isEnabled());
    }

    @Test
    public void transactionFlowShowsMonthCouponsGoodsTotalsOrdersAndResult() {
        // Reports opens the finance screen. Its button goes through TransFlowTabActivity, which
        // only starts the tab activity read with next.
        Activity finance = start(PlatformTopbarActivity.class, fromMenu("Reports"));
        finance.findViewById(R.id.trans_flow_open).performClick();
        Activity trampoline = start(TransFlowTabActivity.class, next(finance));
        Activity tabs = start(PlatformTabActivity.class, next(trampoline));
        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.platform_tab_pager)).setCurrentItem(1);
        assertTrue(idleUntil(() -> "13".equals(text(tabs, R.id.chargeoff_count))));
        assertEquals("195.00", text(tabs, R.id.award_money_count));
        assertEquals("Month on month: +165.00", text(tabs, R.id.link_relative));
        // YearMonth prints as year-month, matching the label's format.
        assertEquals("Query date: " + YearMonth.now().minusMonths(1), text(tabs, R.id.coupon_query_time));
        // the month's second page, then a pull to refresh: the first page alone again
        CouponListFragment coupons = null;
        // Scans every attached fragment and keeps the last CouponListFragment found. If there is
        // none, coupons stays null and the next call fails.
        for (Fragment f : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            coupons = f instanceof CouponListFragment ? (CouponListFragment) f : coupons;
        }
        coupons.onLoadMore();
        // Paging adds 3 rows to the 10, 13 in all. A refresh reloads the first page only, back to
        // 10.
        assertTrue(idleUntil(() -> count(tabs, R.id.load_coupon_list) == 13));
        coupons.onRefresh();
        assertTrue(idleUntil(() -> count(tabs, R.id.load_coupon_list) == 10));
        // "other": a month picked in the dialog, which does not open again once confirmed
        tabs.findViewById(R.id.coupon_other).performClick();
        // The other-month button shows the month picker as the latest dialog.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        YearMonth picked = YearMonth.now().minusMonths(2);
        ((MonPicker) picker.findViewById(R.id.month_picker)).updateDate(picked.getYear(), picked.getMonthValue() - 1, 1);
        Screen.click(picker.getWindow().getDecorView(), app().getString(R.string.date_self_define_confirm));
        assertTrue(idleUntil(() -> "2".equals(text(tabs, R.id.chargeoff_count))));
        assertEquals("Query date: " + picked, text(tabs, R.id.coupon_query_time));
        // Confirming closes the picker, and it does not open again on its own.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the flash-buy tab: today's refunds per goods item, an item's refunds, the day's result
        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.platform_tab_pager)).setCurrentItem(0);
        tabs.findViewById(R.id.flash_buy_refund).performClick();
        Intent refunds = next(tabs);
        assertEquals(TransactionDetailFragment.class.getName(), refunds.getStringExtra("to"));
        Activity totals = start(PlatformTopbarActivity.class, refunds);
        // Only items with refunds today appear, so Honey is absent.
        assertTrue(idleUntil(() -> Screen.text(totals).contains("Tea cup")));
        assertFalse(Screen.text(totals).contains("Honey"));
        ((RecyclerView) totals.findViewById(R.id.detail_list)).getChildAt(0).performClick();
        FragmentActivity orders = (FragmentActivity) start(PlatformTopbarActivity.class, next(totals));
        // Compares exact classes, so a subclass of OrderDetailFragment would fail here.
        assertEquals(OrderDetailFragment.class, fragment(orders).getClass());
        assertTrue(idleUntil(() -> Screen.text(orders).contains("O1002")));
        // Refund amounts are shown negative.
        assertTrue(Screen.texts(orders).contains("-20.00"));
        ((LoadMoreListener) fragment(orders)).onLoadMore();
        // With no further page, asking for more shows error_no_more_data as a toast.
        assertEquals(app().getString(R.string.error_no_more_data), ShadowToast.getTextOfLatestToast());

        tabs.findViewById(R.id.flash_buy_result).performClick();
        Intent resultIntent = next(tabs);
        assertEquals(ResultFragment.class.getName(), resultIntent.getStringExtra("to"));
        Activity result = start(PlatformTopbarActivity.class, resultIntent);
        assertTrue(idleUntil(() -> Screen.text(result).contains("3 orders")));
        // The result screen also shows a dialog. The null check guards the wait while no dialog
        // has been shown yet.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    // ---- helpers

    private static Application app() {
        // The Robolectric application for the running test.
        return RuntimeEnvironment.getApplication();
    }

    private static FragmentActivity topbar(Class<? extends Fragment> fragment, Bundle args) {
        // Builds the intent PlatformTopbarActivity reads: the fragment's class name under "to" and
        // its simple name as the title.
        Intent intent = new Intent(app(), PlatformTopbarActivity.class).putExtra("to", fragment.getName())
                .putExtra("title", fragment.getSimpleName());
        // When args is null the "args" extra is left out, not put as null.
        if (args != null) {
            intent.putExtra("args", args);
        }
        // setup() drives the activity through create, start and resume, so the fragment is
        // attached before this returns.
        return Robolectric.buildActivity(PlatformTopbarActivity.class, intent).setup().get();
    }

    /** The server fails while the list under key is gone: a page asked for then ends, and paging goes on. */
    private static void failedLoad(String key, ListScrollHelper.LoadMoreListener list) {
        // remove returns the removed list, which the finally block puts back under the same key.
        // Later steps and later tests see the data again even if the wait fails.
        JsonObject biz = server().state.getAsJsonObject("biz");
        JsonElement gone = biz.remove(key);
        try {
            list.onLoadMore();
            // The wait ends once the listener is no longer loading, meaning the failed page has
            // been closed off.
            assertTrue(idleUntil(() -> !list.isLoadingMore()));
        } finally {
            biz.add(key, gone);
        }
    }

    private static Fragment fragment(FragmentActivity activity) {
        // Topbar screens host their fragment in topbar_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.topbar_container);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View root, int id) {
        // Gives null when no view has that id. A view that is not a TextView fails the cast.
        TextView view = (TextView) root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Opens the home screen, taps the account's menu entry and returns the screen it opens. */
    private static Intent fromMenu(String name) {
        // Auth state is cleared before the home screen starts, which then waits until the entry's
        // label shows.
        AuthManager.getInstance().clear();
        Activity home = start(SafariActivity.class, null);
        assertTrue(idleUntil(() -> Screen.texts(home).contains(name)));
        // The click is searched only inside the home grid, and it must find the entry.
        assertTrue(Screen.click(home.findViewById(R.id.safari_home_grid_view), name));
        // The result is the intent the click started, not an activity.
        return next(home);
    }

    /** Rows of a list, its headers left out. */
    private static int count(Activity activity, int listId) {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(listId);
        // An adapter of 11 items with one header gives 10 rows, and a list with no adapter yet
        // counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
