/*
 * Drives the login, home, messages and settings screens under Robolectric against the stub server,
 * and checks toasts, dialogs, started intents and the server's JSON state. Each test first logs
 * out or logs in. It then starts an activity with start and follows where it leads by reading the
 * intent that activity launched with next. Version numbers and message read flags are edited in
 * place on the account object; the version edits are written back in finally blocks so later tests
 * find fixed values. Waits on asynchronous replies go through idleUntil, and its result is
 * asserted wherever the condition must really have happened.
 */
package com.galvalio.bp.business.safari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.account.activity.LoginActivity;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.activity.CashierBecomeActivity;
import com.galvalio.bp.business.launch.LaunchActivity;
import com.galvalio.bp.business.safari.activity.SafariActivity;
import com.galvalio.bp.business.safari.settings.SafariMessageFragment;
import com.galvalio.bp.business.safari.settings.SettingsFragment;
import com.galvalio.bp.old.CodeScannerActivity;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.browser.BrowserActivity;
import com.galvalio.bp.old.browser.BrowserTabActivity;
import com.galvalio.bp.old.fragment.query.QueryResultFragment;
import com.galvalio.bp.old.password.ForgetPasswordFragment;
import com.galvalio.bp.old.password.ResetPasswordFragment;
import com.galvalio.bp.old.settings.feedback.FeedbackFragment;
import com.galvalio.bp.old.settings.helpcenter.HelpCenterFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.RefreshableListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Login, home screen, home grid, messages and settings, against the stub server. */
public class AccountSafariJobsTest extends AppTestCase {

    @Test
    public void loginFromTheStartChecksTheFormThenKeepsTheAccountAndOpensThePendingHome() {
        // Starting logged out, the launch screen must finish on its own. The intent it started is
        // then reused to open LoginActivity, so any extras it carries reach the login screen.
        AccountManager.getInstance().logout();
        Activity launch = start(LaunchActivity.class, null);
        assertTrue(idleUntil(launch::isFinishing));
        Activity login = start(LoginActivity.class, next(launch));
        EditText phone = login.findViewById(R.id.login_account);
        EditText password = login.findViewById(R.id.login_password);
        View go = login.findViewById(R.id.login_go);

        // An empty form is rejected first, with the empty-login toast, before the phone format is
        // looked at.
        go.performClick();
        assertToast(string(R.string.error_message_text_login_empty));
        // "1380000" has only seven digits, so the phone check fails even with a password filled
        // in.
        phone.setText("1380000");
        password.setText("123456");
        go.performClick();
        assertToast(string(R.string.error_message_text_phone_number_illegal));
        phone.setText(account().get("phone").getAsString());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current NetworkInfo is kept so it can be put back once the offline case is checked;
        // leaving it null would make every later click in this test stop at the offline toast.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        go.performClick();
        assertToast(string(R.string.error_message_text_offline));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // With a valid phone and a network, a wrong password reaches the stub server. The server's
        // reply text is shown as the toast, and the account stays logged out.
        password.setText("wrong-password");
        go.performClick();
        assertToast("Wrong password");
        assertFalse(AccountManager.getInstance().isLoggedIn());

        password.setText(account().get("password").getAsString());
        // The right password finishes the login screen and starts SafariActivity, and the store id
        // kept by AccountManager matches the stub account's.
        go.performClick();
        assertTrue(idleUntil(() -> login.isFinishing()));
        assertEquals(SafariActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(account().get("storeId").getAsString(), AccountManager.getInstance().getStoreId());

        // The finished login activity's views still answer clicks, so the forgotten-password link
        // is checked here: it names ForgetPasswordFragment in the "to" extra.
        login.findViewById(R.id.login_forget_password).performClick();
        assertEquals(ForgetPasswordFragment.class.getName(), next(login).getStringExtra("to"));
    }

    @Test
    public void homeFromTheStartHasThreeTabsAndOffersTheNormalOrTheForcedUpdate() {
        login();
        // The version object is changed in place, so the finally block writes latest 20 and
        // minimum 0 back even when an assertion fails.
        JsonObject version = account().getAsJsonObject("version");
        try {
            // With latest raised to 21 and minimum still 0, the home screen shows the normal
            // update dialog, which can be dismissed.
            version.addProperty("latest", 21);
            Activity launch = start(LaunchActivity.class, null);
            assertTrue(idleUntil(launch::isFinishing));
            Intent toHome = next(launch);
            assertEquals(SafariActivity.class.getName(), toHome.getComponent().getClassName());
            Activity home = start(SafariActivity.class, toHome);
            // The tab strip's first child holds one view per tab, and three are expected.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_strip_safari)).getChildAt(0);
            assertEquals(3, tabs.getChildCount());
            assertTrue(Screen.texts(home).containsAll(Arrays.asList("Home", "Messages", "Settings")));
            Dialog normal = dialog();
            assertTrue(Screen.texts(normal).contains(string(R.string.version_update_normal)));
            // Choosing "later" closes the dialog and leaves home open.
            Screen.click(normal.getWindow().getDecorView(), string(R.string.btn_version_update_later));
            assertFalse(normal.isShowing());
            assertFalse(home.isFinishing());

            // Raising minimum to 21 as well turns the next dialog into the forced one: back is
            // ignored, and cancel finishes the activity that showed it.
            version.addProperty("minimum", 21);
            Activity forced = start(SafariActivity.class, null);
            Dialog force = dialog();
            assertTrue(Screen.texts(force).contains(string(R.string.version_update_force)));
            force.onBackPressed();
            assertTrue(force.isShowing());
            Screen.click(force.getWindow().getDecorView(), string(R.string.common_cancel));
            assertTrue(forced.isFinishing());
        } finally {
            version.addProperty("latest", 20);
            version.addProperty("minimum", 0);
        }
    }

    @Test
    public void homeGridShowsTheStoreAndTheMenusAndEachMenuOpensItsArea() {
        login();
        // AuthManager is cleared before the home screen starts; the assertion then waits until the
        // store name and the first menu names are on screen.
        AuthManager.getInstance().clear();
        FragmentActivity home = (FragmentActivity) start(SafariActivity.class, null);
        assertTrue(Screen.text(home), idleUntil(() -> Screen.texts(home).containsAll(
                Arrays.asList("Demo Store", "Scan cashier", "Finance", "Receipts", "Store notice"))));

        GridView grid = home.findViewById(R.id.safari_home_grid_view);
        List<String> opened = new ArrayList<>();
        List<Intent> joined = new ArrayList<>();
        List<Intent> tabbed = new ArrayList<>();
        // Each item's view is built from the adapter and clicked, and the intent it started is
        // summarised as "menu name -> activity simple name", plus the fragment's simple name when
        // a "to" extra is present. For example, the Receipts item reads "Receipts ->
        // PlatformTopbarActivity ReceiptsFragment".
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
            Intent intent = next(home);
            String to = intent.getStringExtra("to");
            // The regex ".*\\." is greedy, so it strips everything up to the last dot and leaves
            // the simple class name.
            opened.add(((AuthModel.Menu) grid.getAdapter().getItem(i)).getDisplayName() + " -> "
                    + intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + (to == null ? "" : " " + to.replaceAll(".*\\.", "")));
            // Intents whose args bundle has a "from" key are kept to be opened below, and intents
            // to BrowserTabActivity are kept in a separate list.
            if (intent.getBundleExtra("args") != null && intent.getBundleExtra("args").containsKey("from")) {
                joined.add(intent);
            }
            if (BrowserTabActivity.class.getName().equals(intent.getComponent().getClassName())) {
                tabbed.add(intent);
            }
        }
        // The expected list follows adapter positions, twelve menus in all, so a reordered or
        // missing menu fails here.
        assertEquals(Arrays.asList("Scan cashier -> BillInterceptorActivity", "Finance -> CheckManageActivity",
                "Receipts -> PlatformTopbarActivity ReceiptsFragment", "Store notice -> BrowserActivity",
                "Marketing -> PlatformTopbarActivity MarketingHomeFragment",
                "Sales -> PlatformTopbarActivity RegisterListFragment",
                "Reports -> PlatformTopbarActivity TransFlowFragment", "Store analysis -> PlatformTabActivity",
                "Goods -> PlatformTabActivity", "Staff -> BrowserTabActivity", "Orders -> BrowserTabActivity",
                "Returns -> BrowserTabActivity"), opened);
        // the promotion, sales and finance branches open the screens their bundles name
        assertEquals(3, joined.size());
        for (Intent intent : joined) {
            // Each kept intent is started in a PlatformTopbarActivity, and its first fragment must
            // be the class named in "to".
            FragmentActivity screen = (FragmentActivity) start(PlatformTopbarActivity.class, intent);
            assertEquals(intent.getStringExtra("to"), screen.getSupportFragmentManager().getFragments().get(0).getClass().getName());
        }
        // staff, orders and returns open their tabs, the first page of each loaded with its status
        for (Intent intent : tabbed) {
            // The tab count must equal the length of the "titles" extra. The first page loaded is
            // the "url" extra with the first status appended, for example base url + status[0].
            Activity tabs = start(BrowserTabActivity.class, intent);
            WebView page = tabs.findViewById(R.id.browser_web_view);
            String[] status = intent.getStringArrayExtra("status");
            assertEquals(intent.getStringArrayExtra("titles").length, ((TabLayout) tabs.findViewById(R.id.browser_tab_layout)).getTabCount());
            assertEquals(intent.getStringExtra("url") + status[0], shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void codeSearchScanAndHistoryOpenTheirScreens() {
        login();
        AuthManager.getInstance().clear();
        Activity home = start(SafariActivity.class, null);
        GridView grid = home.findViewById(R.id.safari_home_grid_view);
        // The grid is waited on so the home screen's load has replied before the search field is
        // used.
        assertTrue(idleUntil(() -> grid.getAdapter().getCount() > 0));

        EditText search = home.findViewById(R.id.safari_home_et_search);
        // The field inserts a space after every four digits (see "1234 5678 901" below), so
        // "12345" reads "1234 5". Deleting 5 to 6 drops the 5, and deleting 3 to 4 then drops the
        // 4, leaving "123".
        search.setText("12345");
        search.getText().delete(5, 6);
        search.getText().delete(3, 4);
        assertEquals("123", search.getText().toString());
        search.setText("12345");
        // Five digits are too short, so searching gives the minimum-length toast instead of a
        // query.
        home.findViewById(R.id.safari_home_iv_search).performClick();
        assertToast(string(R.string.error_message_text_sms_code_length_min));
        // Eleven digits are shown grouped 4, 4, 3. The search sends them without spaces and marks
        // them as a coupon code.
        search.setText("12345678901");
        assertEquals("1234 5678 901", search.getText().toString());
        home.findViewById(R.id.safari_home_iv_search).performClick();
        Intent query = next(home);
        assertEquals(QueryResultFragment.class.getName(), query.getStringExtra("to"));
        assertEquals("12345678901", query.getBundleExtra("args").getString("code"));
        assertTrue(query.getBundleExtra("args").getBoolean("isCouponCode"));

        // Without camera permission, scanning first asks; confirming sends the user to the
        // app-details settings. Once the permission is granted, the same button opens
        // CodeScannerActivity.
        home.findViewById(R.id.safari_home_scan).performClick();
        Dialog ask = dialog();
        assertTrue(Screen.texts(ask).contains(string(R.string.apply_camera)));
        Screen.click(ask.getWindow().getDecorView(), string(R.string.common_confirm));
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next(home).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.safari_home_scan).performClick();
        assertEquals(CodeScannerActivity.class.getName(), next(home).getComponent().getClassName());

        // History opens the tab browser on a stub-server url ending in "&status=", the form the
        // tab browser extends with each tab's status.
        home.findViewById(R.id.safari_home_history).performClick();
        Intent history = next(home);
        assertEquals(BrowserTabActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getStringExtra("url").startsWith(server().url()));
        assertTrue(history.getStringExtra("url").endsWith("&status="));
    }

    @Test
    public void messagesShowUnreadCountsAndATapMarksTheMessageRead() {
        login();
        // Only message 502 is marked read and the others unread, so the Messages tab badge is
        // expected to reach "2".
        for (JsonElement m : account().getAsJsonArray("messages")) {
            String id = m.getAsJsonObject().get("mailInboxId").getAsString();
            m.getAsJsonObject().addProperty("mailStatus", "502".equals(id) ? 1 : 0);
        }
        FragmentActivity home = (FragmentActivity) start(SafariActivity.class, null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_strip_safari)).getChildAt(0);
        // The badge sits in the second tab's view, index 1 of the strip.
        TextView badge = tabs.getChildAt(1).findViewById(R.id.tv_tab_msg_safari);
        assertTrue(idleUntil(() -> "2".equals(badge.getText().toString())));
        ((ViewPager) home.findViewById(R.id.pager_safari)).setCurrentItem(1);
        SafariMessageFragment messages = fragment(home, SafariMessageFragment.class);
        View root = messages.getView();
        TextView systemDot = root.findViewById(R.id.tv_dot_system);
        // The two unread messages are split one per dot: one system and one notice.
        assertTrue(idleUntil(() -> Screen.texts(root).contains("Your store is open for scan payments") && "1".equals(systemDot.getText().toString())));
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_dot_notice)).getText().toString());

        // newest first: 502 (read), then 501 (unread)
        ListView list = ((RefreshableListView) root.findViewById(R.id.safari_message_list_view)).getRefreshableView();
        // Header count + 1 is the second data row, 501 under the order noted above. Tapping it
        // opens its page, lowers the badge to "1" and marks 501 read on the server.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Intent page = next(home);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("id=501"));
        assertTrue(idleUntil(() -> "1".equals(badge.getText().toString())));
        assertEquals(1, message("501").get("mailStatus").getAsInt());

        // The notice tab lists the notice message instead.
        root.findViewById(R.id.rel_mess_notice).performClick();
        assertTrue(idleUntil(() -> Screen.texts(root).contains("Holiday hours")));
    }

    @Test
    public void settingsOpenTheirPagesCheckTheVersionClearTheCacheAndLogOut() throws Exception {
        login();
        // 2048 zero bytes are written to the cache dir. 2048 / 1024 = 2, shown with two decimals
        // as "2.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[2048]);
        FragmentActivity home = (FragmentActivity) start(SafariActivity.class, null);
        ((ViewPager) home.findViewById(R.id.pager_safari)).setCurrentItem(2);
        // A condition that never holds lets the pager run for the full bound of 300 before the
        // settings fragment is looked up; the result is ignored.
        idleUntil(() -> false, 300);
        View root = fragment(home, SettingsFragment.class).getView();

        root.findViewById(R.id.settings_help_center).performClick();
        assertEquals(HelpCenterFragment.class.getName(), next(home).getStringExtra("to"));
        root.findViewById(R.id.settings_change_password).performClick();
        assertEquals(ResetPasswordFragment.class.getName(), next(home).getStringExtra("to"));
        root.findViewById(R.id.settings_advice_feedback).performClick();
        assertEquals(FeedbackFragment.class.getName(), next(home).getStringExtra("to"));
        root.findViewById(R.id.settings_phone).performClick();
        assertEquals(Intent.ACTION_DIAL, next(home).getAction());
        root.findViewById(R.id.safari_setting_cashier).performClick();
        assertEquals(CashierBecomeActivity.class.getName(), next(home).getComponent().getClassName());

        // With the version as stored, checking shows the no-update toast. With latest at 21, a
        // dialog appears whose new-version button opens the version's url with ACTION_VIEW.
        root.findViewById(R.id.settings_check_upgrade).performClick();
        assertToast(string(R.string.settings_check_update_none));
        JsonObject version = account().getAsJsonObject("version");
        try {
            version.addProperty("latest", 21);
            root.findViewById(R.id.settings_check_upgrade).performClick();
            Dialog update = dialog();
            Screen.click(update.getWindow().getDecorView(), string(R.string.btn_version_update_new));
            Intent open = next(home);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(version.get("url").getAsString(), open.getDataString());
        } finally {
            version.addProperty("latest", 20);
        }

        TextView cacheSize = root.findViewById(R.id.settings_cache_size);
        assertEquals("2.00KB", cacheSize.getText().toString());
        root.findViewById(R.id.settings_clear_cache).performClick();
        // The latest dialog is cast to AlertDialog to reach its positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the clear also logs the account out, which is asserted alongside the emptied
        // size, the deleted file and the finished toast.
        assertTrue(idleUntil(() -> !AccountManager.getInstance().isLoggedIn()));
        assertEquals("0.00KB", cacheSize.getText().toString());
        assertFalse(cached.exists());
        assertToast(string(R.string.settings_clear_cache_finished_text));

        // Login is needed again because clearing the cache logged out. Exit then finishes home,
        // ends the server session and starts LoginActivity.
        login();
        root.findViewById(R.id.settings_exit).performClick();
        assertTrue(idleUntil(() -> home.isFinishing()));
        assertFalse(account().get("session").getAsBoolean());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
    }

    private static void assertToast(String text) {
        // The comparison is text.equals(latest), so a null latest toast keeps the wait going
        // instead of throwing.
        assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Returns the first fragment of the given type from the support manager's list. It throws
     * AssertionError naming the type when none is there, for example when the pager hasn't created
     * that page yet.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The dialog the screen shows once the server's reply is in. */
    private static Dialog dialog() {
        // Requiring the dialog to be showing keeps an earlier dialog of the same test, such as the
        // dismissed normal update, from being returned while the forced one is awaited.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }
}
