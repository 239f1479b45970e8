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
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.browser.BrowserFragment2;
import com.galvalio.bp.old.biz.b.BrandFragment;
import com.galvalio.bp.old.biz.b.InstantsBuyFragment;
import com.galvalio.bp.old.biz.marketing.MarketingDetailFragment;
import com.galvalio.bp.old.biz.marketing.MarketingHomeFragment;
import com.galvalio.bp.old.biz.marketing.MarketingSubsidyFragment;
import com.galvalio.bp.old.biz.marketing.MarketingSummaryFragment;
import com.galvalio.bp.old.biz.receipts2.ReceiptsFragment;
import com.galvalio.bp.old.biz.salesmanagement.GoodsDetailFragment;
import com.galvalio.bp.old.biz.salesmanagement.GoodsRefuseDetailFragment;
import com.galvalio.bp.old.biz.salesmanagement.InstantGoodsListFragment;
import com.galvalio.bp.old.biz.salesmanagement.RegisterDetailActivity;
import com.galvalio.bp.old.biz.salesmanagement.RegisterListFragment;
import com.galvalio.bp.old.biz.transactionflowing.TransFlowTabActivity;
import com.galvalio.bp.old.biz.transactionflowing.detail.OrderDetailFragment;
import com.galvalio.bp.old.biz.transactionflowing.detail.ResultFragment;
import com.galvalio.bp.old.biz.transactionflowing.detail.TransactionDetailFragment;
import com.galvalio.bp.widget.LoadMoreListener;
import com.galvalio.bp.widget.MonPicker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

/** Old business screens (issue 8): goods, marketing, receipts, sales management, transaction flow. */
public class OldBizJobsTest extends AppTestCase {

    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void signIn() {
        login();
        UserSession.getInstance().init(app());
    }

    @Test
    public void goodsManagementCountsInstantBuysAndOpensTheirPages() {
        Bundle tabs = new PlatformTabActivity.TabArgsBuilder().addTab(InstantsBuyFragment.class.getName(), "Instant buy")
                .addTab(BrandFragment.class.getName(), "Brand").build();
        Activity tab = Robolectric.buildActivity(PlatformTabActivity.class,
                PlatformTabActivity.createIntent(app(), "Goods", tabs)).setup().get();
        assertTrue(idleUntil(() -> "2".equals(text(tab, R.id.instants_throughed_count))));
        assertEquals("1", text(tab, R.id.instants_tempsave_count));
        assertEquals("1", text(tab, R.id.instants_audit_count));
        assertEquals("1", text(tab, R.id.instants_rejected_count));

        tab.findViewById(R.id.instants_rejected_container).performClick();
        assertTrue(shadowOf(tab).getNextStartedActivity().getStringExtra("url").endsWith("/views/goods/instants?status=3"));
        // adding needs the storage permission: first the apply dialog, then the add page
        tab.findViewById(R.id.instants_add_container).performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tab.findViewById(R.id.instants_add_container).performClick();
        assertTrue(shadowOf(tab).getNextStartedActivity().getStringExtra("url").endsWith("/views/goods/instants_add"));
    }

    @Test
    public void marketingCountsChargeOffsAndOpensSubsidySummaryAndDetail() {
        FragmentActivity home = topbar(MarketingHomeFragment.class, null);
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 27")));
        assertTrue(Screen.texts(home).contains("12 charged off"));
        home.findViewById(R.id.yesterday).performClick();
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 1")));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((MarketingHomeFragment) fragment(home)).onDateSet(null, yesterday.getYear(), yesterday.getMonthValue() - 1,
                yesterday.getDayOfMonth(), LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1,
                LocalDate.now().getDayOfMonth());
        assertTrue(idleUntil(() -> Screen.text(home).contains("Charge-offs in total: 28")));
        assertTrue(Screen.texts(home).contains("Query dates: " + yesterday + " to " + TODAY));
        home.findViewById(R.id.coupons_container).performClick();
        Intent subsidyIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(MarketingSubsidyFragment.class.getName(), subsidyIntent.getStringExtra("to"));
        FragmentActivity subsidy = Robolectric.buildActivity(PlatformTopbarActivity.class, subsidyIntent).setup().get();
        assertTrue(idleUntil(() -> Screen.text(subsidy).contains("Coupon 20")));
        assertTrue(Screen.text(subsidy).contains("Vendor subsidy: 96.00"));

        // a coupon row opens its charge-offs, paged by the server's next key
        AdapterView<?> list = (AdapterView<?>) subsidy.findViewById(R.id.marketing_summary_list);
        list.getChildAt(1).performClick();
        FragmentActivity detail = Robolectric.buildActivity(PlatformTopbarActivity.class,
                shadowOf(subsidy).getNextStartedActivity()).setup().get();
        assertTrue(Screen.text(detail), idleUntil(() -> count(detail, R.id.list) == 10));
        assertTrue(Screen.text(detail).contains("Coupon code: C3-"));
        ((LoadMoreListener) fragment(detail)).onLoadMore();
        assertTrue(idleUntil(() -> count(detail, R.id.list) == 12));
        assertTrue(((MarketingDetailFragment) fragment(detail)).isAllLoaded());
    }

    @Test
    public void generalCouponSummaryPagesUntilAPageIsShort() {
        Bundle args = new Bundle();
        args.putString("startTime", TODAY);
        args.putString("endTime", TODAY);
        args.putString("type", "common");
        FragmentActivity summary = topbar(MarketingSummaryFragment.class, args);
        assertTrue(Screen.text(summary), idleUntil(() -> count(summary, R.id.marketing_summary_list) == 10));
        MarketingSummaryFragment fragment = (MarketingSummaryFragment) fragment(summary);
        assertFalse(fragment.isAllLoaded());
        fragment.onLoadMore();
        assertTrue(idleUntil(() -> count(summary, R.id.marketing_summary_list) == 12));
        assertTrue(fragment.isAllLoaded());
        assertTrue(Screen.text(summary).contains("Award money"));
    }

    @Test
    public void receiptFlowListsTheDaysReceiptsAndChecksACustomRange() {
        FragmentActivity screen = topbar(ReceiptsFragment.class, null);
        assertTrue(idleUntil(() -> Screen.text(screen).contains("P0002")));
        assertTrue(Screen.texts(screen).contains("Query date: " + TODAY));
        assertFalse(Screen.text(screen).contains("P0003"));

        ReceiptsFragment fragment = (ReceiptsFragment) fragment(screen);
        LocalDate from = LocalDate.now().minusDays(2);
        fragment.onDateSet(null, from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth(),
                LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
        assertTrue(idleUntil(() -> count(screen, R.id.receipts_list) == 3));
        assertTrue(Screen.texts(screen).contains("Query dates: " + from + " to " + TODAY));
        // a start after today, or after the end, is refused with its message
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        fragment.onDateSet(null, tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth(),
                tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        assertEquals(app().getString(R.string.date_error_1), ShadowToast.getTextOfLatestToast());
        fragment.onDateSet(null, LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1,
                LocalDate.now().getDayOfMonth(), from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        assertEquals(app().getString(R.string.date_error_3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settlementSummaryListsTodayAndYesterday() {
        FragmentActivity screen = topbar(com.galvalio.bp.old.biz.receipts.ui.ReceiptsFragment.class, null);
        assertTrue(idleUntil(() -> Screen.text(screen).contains("S0001")));
        screen.findViewById(R.id.btn2).performClick();
        assertTrue(idleUntil(() -> Screen.text(screen).contains("S0002")));
        assertFalse(Screen.text(screen).contains("S0001"));
    }

    @Test
    public void salesManagementListsPromotionsAndCommitsSelectedGoods() {
        FragmentActivity entry = topbar(RegisterListFragment.class, null);
        entry.findViewById(R.id.register_mine).performClick();
        Activity mine = Robolectric.buildActivity(PlatformTabActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertTrue(Screen.text(mine), idleUntil(() -> Screen.text(mine).contains("Winter flash")));
        assertFalse(Screen.text(mine).contains("New year"));
        assertTrue(Screen.text(mine), Screen.texts(mine).contains("Closed"));

        RecyclerView events = (RecyclerView) mine.findViewById(R.id.list);
        events.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals("E1", detailIntent.getStringExtra("id"));
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class, detailIntent).setup().get();
        assertTrue(idleUntil(() -> Screen.text(detail).contains("Green tea set")));
        assertEquals("1", text(detail.findViewById(R.id.tabs), R.id.badger));

        ((CheckBox) detail.findViewById(R.id.allcheck)).setChecked(true);
        detail.findViewById(R.id.btn_commit).performClick();
        JsonObject enrolment = server().state.getAsJsonObject("biz").getAsJsonObject("enrolment").getAsJsonObject("E1");
        assertTrue(idleUntil(() -> enrolment.getAsJsonObject("G101").get("status").getAsInt() == 1));
        assertTrue(idleUntil(() -> !Screen.text(detail).contains("Green tea set")));
    }

    @Test
    public void addedGoodsAreCheckedForDiscountAndStockThenSubmitted() {
        Bundle args = new Bundle();
        args.putString("partake_event_id", "E1");
        FragmentActivity goods = topbar(InstantGoodsListFragment.class, args);
        assertTrue(idleUntil(() -> Screen.text(goods).contains("Moon cake")));
        ((RecyclerView) goods.findViewById(R.id.list)).getChildAt(4).performClick();
        Intent editIntent = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsRefuseDetailFragment.class.getName(), editIntent.getStringExtra("to"));
        FragmentActivity edit = Robolectric.buildActivity(PlatformTopbarActivity.class, editIntent).setup().get();
        assertTrue(idleUntil(() -> Screen.text(edit).contains("Moon cake box")));

        EditText discount = (EditText) edit.findViewById(R.id.refuse_discount_edit);
        discount.setText("5.678");
        assertEquals("5.67", discount.getText().toString());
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
        JsonObject saved = server().state.getAsJsonObject("biz").getAsJsonObject("enrolment").getAsJsonObject("E1")
                .getAsJsonObject("G105");
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals("8", saved.get("discount").getAsString());
        assertEquals(0, saved.getAsJsonObject("quantities").get("G105-1").getAsInt());

        // an enrolled item's setting, read only, with its check history
        args.putString("partake_goods_code", "G101");
        FragmentActivity detail = topbar(GoodsDetailFragment.class, args);
        assertTrue(idleUntil(() -> Screen.text(detail).contains("Green tea 250g  x3  54.00")));
        assertTrue(Screen.texts(detail).contains("5.00"));
        detail.findViewById(R.id.goods_detail_history).performClick();
        Intent history = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserFragment2.class.getName(), history.getStringExtra("to"));
        assertTrue(history.getBundleExtra("args").getString("url").endsWith("check_history?eventId=E1&userId=10001"));
    }

    @Test
    public void transactionFlowShowsMonthCouponsGoodsTotalsOrdersAndResult() {
        Activity trampoline = Robolectric.buildActivity(TransFlowTabActivity.class).setup().get();
        Activity tabs = Robolectric.buildActivity(PlatformTabActivity.class, shadowOf(trampoline).getNextStartedActivity())
                .setup().get();
        ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.platform_tab_pager)).setCurrentItem(1);
        assertTrue(idleUntil(() -> "13".equals(text(tabs, R.id.chargeoff_count))));
        assertEquals("195.00", text(tabs, R.id.award_money_count));
        assertEquals("Month on month: +165.00", text(tabs, R.id.link_relative));
        assertEquals("Query date: " + YearMonth.now().minusMonths(1), text(tabs, R.id.coupon_query_time));
        // "other": a month picked in the dialog, which does not open again once confirmed
        tabs.findViewById(R.id.coupon_other).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        YearMonth picked = YearMonth.now().minusMonths(2);
        ((MonPicker) picker.findViewById(R.id.month_picker)).updateDate(picked.getYear(), picked.getMonthValue() - 1, 1);
        click(picker.getWindow().getDecorView(), app().getString(R.string.date_self_define_confirm));
        assertTrue(idleUntil(() -> "2".equals(text(tabs, R.id.chargeoff_count))));
        assertEquals("Query date: " + picked, text(tabs, R.id.coupon_query_time));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Bundle args = new Bundle();
        args.putString("startDate", TODAY);
        args.putString("endDate", TODAY);
        args.putString("onlyRefund", "1");
        FragmentActivity totals = topbar(TransactionDetailFragment.class, args);
        assertTrue(idleUntil(() -> Screen.text(totals).contains("Tea cup")));
        assertFalse(Screen.text(totals).contains("Honey"));
        ((RecyclerView) totals.findViewById(R.id.detail_list)).getChildAt(0).performClick();
        FragmentActivity orders = Robolectric.buildActivity(PlatformTopbarActivity.class,
                shadowOf(totals).getNextStartedActivity()).setup().get();
        assertEquals(OrderDetailFragment.class, fragment(orders).getClass());
        assertTrue(idleUntil(() -> Screen.text(orders).contains("O1002")));
        assertTrue(Screen.texts(orders).contains("-20.00"));
        ((LoadMoreListener) fragment(orders)).onLoadMore();
        assertEquals(app().getString(R.string.error_no_more_data), ShadowToast.getTextOfLatestToast());

        args.remove("onlyRefund");
        FragmentActivity result = topbar(ResultFragment.class, args);
        assertTrue(idleUntil(() -> Screen.text(result).contains("3 orders")));
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static FragmentActivity topbar(Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(app(), PlatformTopbarActivity.class).putExtra("to", fragment.getName())
                .putExtra("title", fragment.getSimpleName());
        if (args != null) {
            intent.putExtra("args", args);
        }
        return Robolectric.buildActivity(PlatformTopbarActivity.class, intent).setup().get();
    }

    private static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.topbar_container);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static boolean click(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Rows of a list, its headers left out. */
    private static int count(Activity activity, int listId) {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
