/*
 * Exercises the older shared screens against the stub server: launch analytics, the code scanner,
 * the generic PlatformTopbarActivity and PlatformTabActivity hosts, feedback, the help centre, the
 * web browsers, the store picker, push notifications and the old message centre. Most tests start
 * a screen, act on it, read the intent it started, and often start that intent to check the screen
 * it leads to. Network loss is simulated by clearing the active NetworkInfo on the connectivity
 * shadow and then restoring it. Account and core stub data is edited in place, and lists a test
 * grows are trimmed back to three entries in finally blocks.
 */
package com.galvalio.bp.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.launch.LaunchActivity;
import com.galvalio.bp.business.order.activity.OrderStatusDescriptionActivity;
import com.galvalio.bp.old.browser.BrowserActivity;
import com.galvalio.bp.old.browser.RefreshableBrowserFragment;
import com.galvalio.bp.old.biz.receiptflow.ReceiptsFragment;
import com.galvalio.bp.old.browser.BrowserTabActivity;
import com.galvalio.bp.old.fragment.query.QueryResultFragment;
import com.galvalio.bp.old.message.MessageFragment;
import com.galvalio.bp.old.module.ErrorFragment;
import com.galvalio.bp.old.settings.feedback.FeedbackFragment;
import com.galvalio.bp.old.settings.helpcenter.HelpCenterFragment;
import com.galvalio.bp.old.xgpush.NOPActivity;
import com.galvalio.bp.widget.StorePopupWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Browser, scanner, generic hosts, feedback, help centre, push and the old message centre. */
public class CoreJobsTest extends AppTestCase {

    @Test
    public void appStartSendsTheAnalyticsEventAndTheCrashReport() {
        // The count is taken before the start so events already recorded by earlier starts can't
        // satisfy the check. The wait then needs both a crash report and a higher count.
        int opened = events("USER_OPEN_APP");
        start(LaunchActivity.class, null);
        assertTrue(idleUntil(() -> !server().received("/crash/active").isEmpty() && events("USER_OPEN_APP") > opened));
    }

    @Test
    public void scannedCodeOpensItsQueryResult() throws Exception {
        CodeScannerActivity scanner = (CodeScannerActivity) start(CodeScannerActivity.class, null);
        // offline the scanner shows the offline text and stays; the next frame, online, opens the query
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scan(scanner, "1234567890");
        // Offline, the scanner shows the offline toast and stays open, so the next frame can still
        // be scanned.
        assertEquals(string(R.string.error_message_text_offline), ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Ten digits online give a query that isn't a coupon, and the scanner finishes after
        // starting it.
        scan(scanner, "1234567890");
        Intent query = next(scanner);
        assertEquals(QueryResultFragment.class.getName(), query.getStringExtra("to"));
        Bundle args = query.getBundleExtra("args");
        assertEquals("1234567890", args.getString("code"));
        assertFalse(args.getBoolean("isCouponCode"));
        assertTrue(scanner.isFinishing());
        Activity result = start(PlatformTopbarActivity.class, query);
        assertTrue(idleUntil(() -> Screen.texts(result).contains("SMS code valid: 1 x Demo set menu")));

        // a code that the server doesn't know shows the server's answer, not the offline text
        CodeScannerActivity unknown = (CodeScannerActivity) start(CodeScannerActivity.class, null);
        // An unknown code still reaches the server, and the result screen shows the server's
        // answer.
        scan(unknown, "9999999999");
        Activity unknownResult = start(PlatformTopbarActivity.class, next(unknown));
        assertTrue(Screen.text(unknownResult), idleUntil(() -> Screen.texts(unknownResult).contains("No such code")));
    }

    @Test
    public void codeLengthAndKindChooseCouponQueryErrorScreenOrTargetPage() throws Exception {
        CodeScannerActivity second = (CodeScannerActivity) start(CodeScannerActivity.class, null);
        // Twelve letters and digits are treated as a coupon code, and the stub answers with the
        // coupon's text.
        scan(second, "ABCDEFGHJK12");
        Intent coupon = next(second);
        assertTrue(coupon.getBundleExtra("args").getBoolean("isCouponCode"));
        Activity couponResult = start(PlatformTopbarActivity.class, coupon);
        assertTrue(idleUntil(() -> Screen.texts(couponResult).contains("Coupon valid: free drink")));

        CodeScannerActivity third = (CodeScannerActivity) start(CodeScannerActivity.class, null);
        // Five digits are too short and lead to ErrorFragment with the minimum-length text, while
        // "ABC" leads to the incorrect-code text.
        scan(third, "12345");
        Intent error = next(third);
        assertEquals(ErrorFragment.class.getName(), error.getStringExtra("to"));
        Activity errorScreen = start(PlatformTopbarActivity.class, error);
        assertTrue(Screen.texts(errorScreen).contains(string(R.string.error_message_text_sms_code_length_min)));
        CodeScannerActivity fourth = (CodeScannerActivity) start(CodeScannerActivity.class, null);
        scan(fourth, "ABC");
        assertTrue(Screen.texts(start(PlatformTopbarActivity.class, next(fourth)))
                .contains(string(R.string.error_message_text_code_incorrect)));

        // The "inter_URL" extra holds a "%s" that the scanned text fills. Scanning "2" gives
        // "/mapp/help?id=2", opened in BrowserActivity instead of a query.
        Intent withTarget = new Intent().putExtra("inter_URL", server().url() + "/mapp/help?id=%s");
        CodeScannerActivity fifth = (CodeScannerActivity) start(CodeScannerActivity.class, withTarget);
        scan(fifth, "2");
        Intent browser = next(fifth);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server().url() + "/mapp/help?id=2", browser.getStringExtra("url"));
    }

    @Test
    public void genericHostsShowTheNamedFragmentAndTheBuiltTabsAndUnwindChains() {
        // The builder keys each tab's args by the fragment class name. Two tabs are built, and the
        // second's title "Second" must show at index 1.
        Bundle tabs = new PlatformTabActivity.TabArgsBuilder()
                .addTab(RefreshableBrowserFragment.class.getName(), "Overview")
                .putArg(RefreshableBrowserFragment.class.getName(), "url", server().url() + "/mapp/help?id=1")
                .addTab(ErrorFragment.class.getName(), "Second")
                .putArg(ErrorFragment.class.getName(), "error_message", "second page").build();
        Activity tabScreen = start(PlatformTabActivity.class,
                PlatformTabActivity.createIntent(RuntimeEnvironment.getApplication(), "Store analysis", tabs));
        TabLayout tabLayout = tabScreen.findViewById(R.id.platform_tab_layout);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Second", tabLayout.getTabAt(1).getText().toString());
        assertTrue(Screen.texts(tabScreen).contains("Store analysis"));

        Bundle args = new Bundle();
        args.putString("error_message", "shown");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlatformTopbarActivity.class)
                .putExtra("to", ErrorFragment.class.getName()).putExtra("title", "Host").putExtra("args", args);
        PlatformTopbarActivity host = (PlatformTopbarActivity) start(PlatformTopbarActivity.class, intent);
        assertTrue(Screen.texts(host).containsAll(java.util.Arrays.asList("Host", "shown")));
        // A result from the browser leaves the host open. A result from a nested topbar host
        // finishes the host and passes the same code and data on, so k arrives as 1.
        BrowserActivity.startForResult(host, server().url() + "/mapp/help?id=1");
        shadowOf(host).receiveResult(next(host), Activity.RESULT_OK, new Intent().putExtra("k", 1));
        assertFalse(host.isFinishing());
        PlatformTopbarActivity.startForResult(host, ErrorFragment.class.getName(), "Nested");
        Intent nested = next(host);
        shadowOf(host).receiveResult(nested, Activity.RESULT_OK, new Intent().putExtra("k", 1));
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals(1, shadowOf(host).getResultIntent().getIntExtra("k", 0));
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        login();
        PlatformTopbarActivity feedback = (PlatformTopbarActivity) start(PlatformTopbarActivity.class, topbar(FeedbackFragment.class));
        EditText input = feedback.findViewById(R.id.feedback_content);
        View submit = feedback.findViewById(R.id.feedback_submit);
        // An empty submit gives the empty-feedback toast.
        submit.performClick();
        assertEquals(string(R.string.error_message_feed_back_length_empty), ShadowToast.getTextOfLatestToast());
        // A char array of FEEDBACK_MAX_LENGTH zero chars, with '\0' replaced by 'a', gives a
        // string exactly at the limit.
        String full = new String(new char[AppConstants.FEEDBACK_MAX_LENGTH]).replace('\0', 'a');
        input.setText(full);
        input.setSelection(full.length());
        // One more character is refused: the text stays at the limit and the length toast shows.
        input.getText().append("b");
        assertEquals(full, input.getText().toString());
        assertEquals(string(R.string.error_message_feed_back_length), ShadowToast.getTextOfLatestToast());
        // text on the clipboard: still only the character past the limit goes
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText("copied text");
        // With text on the clipboard, typing one character past the limit is still refused and the
        // text stays unchanged.
        input.getText().append("b");
        assertEquals(full, input.getText().toString());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit.performClick();
        assertEquals(string(R.string.error_message_text_offline), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The stored feedback count is taken before sending, so exactly one new entry can be
        // checked.
        int sentBefore = core().getAsJsonArray("feedback").size();
        input.setText("Please add a dark theme");
        // The counter is formatted with 300 minus the 23 characters of "Please add a dark theme",
        // that is 277.
        assertTrue(Screen.texts(feedback).contains(RuntimeEnvironment.getApplication().getString(R.string.feed_back_input_strings, 300 - 23)));
        submit.performClick();
        // Sending finishes the screen. The last stored entry carries the description and the
        // account's uid.
        assertTrue(idleUntil(feedback::isFinishing));
        assertEquals(sentBefore + 1, core().getAsJsonArray("feedback").size());
        JsonObject sent = core().getAsJsonArray("feedback").get(core().getAsJsonArray("feedback").size() - 1).getAsJsonObject();
        assertEquals("Please add a dark theme", sent.get("description").getAsString());
        assertEquals(account().get("uid").getAsString(), sent.get("uid").getAsString());
    }

    @Test
    public void helpCentrePagesItsTopicsAndATopicOpensItsPage() {
        // The topic list starts with three. Ids 4 to 16 add 13 copies of the first, making 16: the
        // first page shows 15, one load adds the 16th, and a further load gives the no-more-data
        // toast.
        JsonArray topics = core().getAsJsonArray("helpTopics");
        for (int i = 4; i <= 16; i++) {
            JsonObject topic = topics.get(0).getAsJsonObject().deepCopy();
            topic.addProperty("id", String.valueOf(i));
            topics.add(topic);
        }
        try {
            PlatformTopbarActivity help = (PlatformTopbarActivity) start(PlatformTopbarActivity.class, topbar(HelpCenterFragment.class));
            assertTrue(idleUntil(() -> Screen.texts(help).contains("How to refund")));
            ListView list = help.findViewById(R.id.rotate_header_list_view);
            assertEquals(15, list.getAdapter().getCount());
            HelpCenterFragment fragment = (HelpCenterFragment) help.getSupportFragmentManager().findFragmentById(R.id.topbar_container);
            fragment.onLoadMore();
            assertTrue(idleUntil(() -> list.getAdapter().getCount() == 16));
            fragment.onLoadMore();
            assertEquals(string(R.string.error_no_more_data), ShadowToast.getTextOfLatestToast());

            // Position 1 is the second topic, id 2, so its page url ends in "id=2".
            list.performItemClick(list.getChildAt(1), 1, 1);
            Intent page = next(help);
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server().url() + "/mapp/help?id=2", page.getStringExtra("url"));
        } finally {
            // Trimming back to three entries undoes the added topics even when an assertion fails.
            while (topics.size() > 3) {
                topics.remove(topics.size() - 1);
            }
        }
    }

    @Test
    public void browsersLoadTheirPagesAndAnExpiredLoginLogsOut() {
        login();
        String url = server().url() + "/mapp/help?id=1";
        BrowserActivity browser = (BrowserActivity) start(BrowserActivity.class,
                new Intent().putExtra("url", url));
        WebView web = browser.findViewById(R.id.browser_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A second dialog is requested while the first is up. The latest dialog clicked is the
        // confirm one, and confirming logs out and starts LaunchActivity.
        browser.showConfirmDialog("expired", web, url);
        browser.showRetryDialog("second dialog is not shown", web, url);
        Screen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.common_confirm));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LaunchActivity.class.getName(), next(browser).getComponent().getClassName());

        login();
        String base = server().url() + "/mapp/help?status=";
        // The tab browser loads the base url with the first status appended, "1" here.
        Intent tabsIntent = new Intent().putExtra("url", base).putExtra("title", "History")
                .putExtra("titles", new String[]{"One", "Two"}).putExtra("status", new String[]{"1", "2"});
        BrowserTabActivity tabs = (BrowserTabActivity) start(BrowserTabActivity.class, tabsIntent);
        TabLayout tabLayout = tabs.findViewById(R.id.browser_tab_layout);
        assertEquals(2, tabLayout.getTabCount());
        assertTrue(Screen.texts(tabs).contains("History"));
        WebView page = tabs.findViewById(R.id.browser_web_view);
        assertEquals(base + "1", shadowOf(page).getLastLoadedUrl());
        // The page title becomes the toolbar title. The help menu item opens
        // OrderStatusDescriptionActivity, which shows the same help text.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, string(R.string.index_order_text));
        android.support.v7.widget.Toolbar toolbar = ((BrowserTabActivity) tabs).getToolbar();
        assertEquals(string(R.string.index_order_text), toolbar.getTitle().toString());
        android.view.MenuItem help = toolbar.getMenu().findItem(R.id.menu_order_help);
        assertEquals(string(R.string.order_menu_start_text), help.getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_order_help, 0);
        Intent description = next(tabs);
        assertEquals(OrderStatusDescriptionActivity.class.getName(), description.getComponent().getClassName());
        assertTrue(Screen.texts(start(OrderStatusDescriptionActivity.class, description)).contains(string(R.string.order_menu_start_text)));

        // An expired login on a tab page: exit logs out and restarts at the splash.
        tabs.showConfirmDialog("expired", page, base + "1");
        Screen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.common_confirm));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LaunchActivity.class.getName(), next(tabs).getComponent().getClassName());
    }

    @Test
    public void merchantPicksAnotherStoreAndThePageReloadsForIt() {
        // The account type and store list are saved and put back in finally, with a logout, so
        // later logins use the account as it was.
        JsonObject account = account();
        String type = account.get("authRangeType").getAsString();
        String stores = account.get("storeId").getAsString();
        try {
            account.addProperty("authRangeType", "merchant");
            account.addProperty("storeId", "20001,20002");
            login();
            String url = server().url() + "/mapp/help?id=1";
            BrowserActivity browser = (BrowserActivity) start(BrowserActivity.class, new Intent().putExtra("url", url));
            WebView web = browser.findViewById(R.id.browser_web_view);
            // As a merchant, the first store of the comma list is appended to the page url as
            // "&storeId=20001".
            assertEquals(url + "&storeId=20001", shadowOf(web).getLastLoadedUrl());
            // The report page (known by its title) shows the store picker's button.
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, string(R.string.index_report_text));
            assertEquals(View.VISIBLE, browser.findViewById(R.id.fab).getVisibility());
            browser.findViewById(R.id.fab).performClick();
            StorePopupWindow picker = (StorePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Picking item 1 selects 20002. The wait lets the page reload, and the WebView is
            // looked up again before its last url is read.
            picker.onItemClick(null, 1);
            idleUntil(() -> false, 300);
            assertEquals(url + "&storeId=20002", shadowOf((WebView) browser.findViewById(R.id.browser_web_view)).getLastLoadedUrl());
        } finally {
            account.addProperty("authRangeType", type);
            account.addProperty("storeId", stores);
            AccountManager.getInstance().logout();
        }
    }

    @Test
    public void pushRegistersAfterLoginAndOnlyPaymentMessagesNotify() {
        start(LaunchActivity.class, null);
        login();
        // After login the push account registered is the account's uid.
        assertEquals(account().get("uid").getAsString(), XGPushManager.getRegisteredAccount());
        start(PlatformTopbarActivity.class, topbar(ErrorFragment.class));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification count and the receive-event count are taken first so the three messages
        // below can be measured against them.
        int before = shadowOf(notifications).size();
        int counted = events("FB_PUSHMES_RECEIVE");
        // A type "2" message and a type "1" message with an empty payflowid post nothing. A type
        // "1" message with payflowid P1 posts one notification even with an empty title. All three
        // are counted as received events.
        XGPushManager.notify("Shop", "Order paid", "{\"type\":\"2\",\"payflowid\":\"P1\"}");
        XGPushManager.notify("Shop", "Order paid", "{\"type\":\"1\",\"payflowid\":\"\"}");
        assertEquals(before, shadowOf(notifications).size());
        XGPushManager.notify("", "Order paid", "{\"type\":\"1\",\"payflowid\":\"P1\"}");
        assertEquals(before + 1, shadowOf(notifications).size());
        assertTrue(idleUntil(() -> events("FB_PUSHMES_RECEIVE") == counted + 3));
        // The new notification sits at index before. Its content intent opens NOPActivity with
        // payFlowId P1, and NOPActivity forwards it to ReceiptsFragment.
        android.app.Notification notification = shadowOf(notifications).getAllNotifications().get(before);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NOPActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P1", open.getStringExtra("payFlowId"));
        Activity nop = start(NOPActivity.class, open);
        Intent receipts = next(nop);
        assertEquals(ReceiptsFragment.class.getName(), receipts.getStringExtra("to"));
        assertEquals("P1", receipts.getBundleExtra("args").getString("payFlowId"));
        assertTrue(Screen.texts(start(PlatformTopbarActivity.class, receipts)).contains(string(R.string.receipts_title)));
    }

    @Test
    public void messageCentreShowsTabsAndDotsMarksReadAndPages() {
        login();
        // Messages 501 and 503 are made unread so each tab shows one unread dot.
        message("501").addProperty("mailStatus", 0);
        message("503").addProperty("mailStatus", 0);
        JsonArray messages = account().getAsJsonArray("messages");
        // Nine copies of 502 get ids 601 to 609, making 12 messages. They split as 11 in the
        // system list, paged 10 then 11, and 1 in the notice list.
        for (int i = 1; i <= 9; i++) {
            JsonObject older = message("502").deepCopy();
            older.addProperty("mailInboxId", "60" + i);
            older.addProperty("createTime", "2026-11-0" + i + " 08:00:00");
            messages.add(older);
        }
        try {
            PlatformTopbarActivity host = (PlatformTopbarActivity) start(PlatformTopbarActivity.class, topbar(MessageFragment.class));
            assertTrue(idleUntil(() -> Screen.texts(host).contains("Your store is open for scan payments")));
            assertTrue(idleUntil(() -> "1".equals(((TextView) host.findViewById(R.id.tv_dot_system)).getText().toString())));
            assertEquals("1", ((TextView) host.findViewById(R.id.tv_dot_notice)).getText().toString());
            ListView list = host.findViewById(R.id.rotate_header_list_view);
            assertEquals(10, list.getAdapter().getCount());
            MessageFragment fragment = (MessageFragment) host.getSupportFragmentManager().findFragmentById(R.id.topbar_container);
            fragment.onLoadMore();
            assertTrue(idleUntil(() -> list.getAdapter().getCount() == 11));
            fragment.onLoadMore();
            assertEquals(string(R.string.error_no_more_data), ShadowToast.getTextOfLatestToast());

            // Row 1 of the system list is the unread 501. Tapping it marks 501 read on the server
            // and opens its page in BrowserActivity.
            int unread = 1;
            assertEquals("Your store is open for scan payments",
                    ((TextView) list.getChildAt(unread).findViewById(R.id.tv_message_snippet)).getText().toString());
            list.performItemClick(list.getChildAt(unread), unread, unread);
            assertTrue(idleUntil(() -> message("501").get("mailStatus").getAsInt() == 1));
            assertEquals(BrowserActivity.class.getName(), next(host).getComponent().getClassName());

            // The notice tab replaces the list with its single message.
            host.findViewById(R.id.rel_mess_notice).performClick();
            assertTrue(idleUntil(() -> Screen.texts(host).contains("Holiday hours")));
            assertEquals(1, list.getAdapter().getCount());

            // Tabs tapped before the first reply came: only the shown tab's list is kept.
            host.findViewById(R.id.rel_mess_system).performClick();
            // The two tab taps come back to back; after the full wait of 1000 the list still holds
            // only the notice tab's single entry.
            host.findViewById(R.id.rel_mess_notice).performClick();
            idleUntil(() -> false, 1000);
            assertEquals(1, list.getAdapter().getCount());
        } finally {
            // The added messages are trimmed so the list is back to three entries for later tests.
            while (messages.size() > 3) {
                messages.remove(messages.size() - 1);
            }
        }
    }

    /** Analytics events of this name that reached the stub server. */
    private static int events(String name) {
        int count = 0;
        // Every recorded path ending in "mxlog" is scanned, and each request whose "event"
        // parameter equals the name is counted.
        for (String path : server().received.keySet()) {
            if (path.endsWith("mxlog")) {
                for (StubServer.Request request : server().received(path)) {
                    if (name.equals(request.param("event"))) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static Intent topbar(Class<? extends Fragment> fragment) {
        // The intent names only the fragment in "to", with no title or args.
        return new Intent(RuntimeEnvironment.getApplication(), PlatformTopbarActivity.class).putExtra("to", fragment.getName());
    }

    private static JsonObject core() {
        // The core section of the stub server's state is returned itself, so tests that change it
        // change what the server answers.
        return server().state.getAsJsonObject("core");
    }
}
