/*
 * Checks the screens built on H5Activity: help pages reached from the cashier screens, back
 * navigation inside a page, and the debug screen's link that switches hosts. These run against the
 * stub server and, for host switching, a second StubServer. A host switch writes the API and page
 * hosts into BpPreferences and changes where ServerConfig and H5Urls point. The @After method
 * therefore writes the usual server back and stops the second one. Page HTML is fetched over plain
 * URL connections, and links pulled from it with a regex are handed to the WebView client as if
 * tapped.
 */
package com.galvalio.bp.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.galvalio.bp.AppTestCase;
import com.galvalio.bp.R;
import com.galvalio.bp.Screen;
import com.galvalio.bp.api.ApiManager;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.base.config.DefaultEnvironmentSelector;
import com.galvalio.bp.base.config.EnvironmentType;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.account.activity.LoginActivity;
import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.activity.CashierBecomeActivity;
import com.galvalio.bp.business.cashier.activity.CashierVerifyIdentityInfoActivity;
import com.galvalio.bp.business.debug.DebugActivity;
import com.galvalio.bp.business.refund.activity.ScanReceiveActivity;
import com.galvalio.bp.common.data.BpPreferences;
import com.galvalio.bp.network.ApiCallback;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Web pages and the debug screen, against the stub server. */
public class H5JobsTest extends AppTestCase {

    private StubServer other;

    @After
    public void backToTheStubServer() {
        // The hosts live in statics (ServiceFactory's Retrofit, BpPreferences' preferences) that
        // outlive a test: later tests must find the usual server again.
        BpPreferences.setEnvironmentBaseApiUrl(server().url());
        BpPreferences.setEnvironmentBaseH5Url(server().url());
        BpPreferences.setEnvironmentType(EnvironmentType.Dynamic.ordinal());
        AppConfig.getSelector().setEnvironmentIndex(EnvironmentType.Dynamic.ordinal());
        // ServerConfig and ApiManager are re-initialised after the preferences and the environment
        // index are written back.
        ServerConfig.init();
        ApiManager.getInstance().init(server().url());
        if (other != null) {
            other.stop();
        }
    }

    @Test
    public void helpPagesOpenFromTheirButtonsAndShowThePageTitle() throws Exception {
        login();
        // The scan screen shows the buttons of the account's scan menu.
        final boolean[] menus = {false};
        // The callback sets a one-element array, since the anonymous class can only capture a
        // final reference. The test waits on it before starting the scan screen.
        AuthManager.getInstance().loadAuthModel(new ApiCallback<AuthModel>() {
            @Override
            public void onSuccess(AuthModel result) {
                menus[0] = true;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        assertTrue(idleUntil(() -> menus[0]));
        // Each help button's url is this prefix plus its own route: scan_help, join_rule or
        // ic_demo.
        String pages = server().url() + "/H5App/index.html#/views/cashier/";

        Activity scan = start(ScanReceiveActivity.class, null);
        scan.findViewById(R.id.title_default_right).performClick();
        Intent help = shadowOf(scan).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), help.getComponent().getClassName());
        assertEquals(pages + "scan_help", help.getStringExtra("url"));

        Activity become = start(CashierBecomeActivity.class, null);
        become.findViewById(R.id.title_default_right).performClick();
        assertEquals(pages + "join_rule", shadowOf(become).getNextStartedActivity().getStringExtra("url"));

        Activity verify = start(CashierVerifyIdentityInfoActivity.class, null);
        // The example link is found by its visible text, using the helper below.
        textView(verify, verify.getString(R.string.cashier_verify_identity_example)).performClick();
        assertEquals(pages + "ic_demo", shadowOf(verify).getNextStartedActivity().getStringExtra("url"));

        // The page is the server's; its title (set by the page for its route) becomes the screen title.
        Activity page = start(H5Activity.class, help);
        WebView web = page.findViewById(R.id.web_h5_fragment);
        assertEquals(pages + "scan_help", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().startsWith("MallApp;1.7.3;Android;"));
        // The served index page is fetched to confirm it declares "Scan help" for this route. The
        // title is then delivered by calling onReceivedTitle directly, and the screen must show
        // it.
        String html = fetch(server().url() + "/H5App/index.html");
        assertTrue(html.contains("id=\"views/cashier/scan_help\" data-title=\"Scan help\""));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Scan help");
        assertTrue(Screen.texts(page).contains("Scan help"));
    }

    @Test
    public void backGoesBackInThePageThenLeaves() {
        String first = server().url() + "/H5App/index.html#/views/cashier/join_rule";
        Activity page = start(H5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("url", first));
        WebView web = page.findViewById(R.id.web_h5_fragment);
        // The person follows a link of the page to a second page.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(server().url() + "/H5App/index.html#/views/cashier/ic_demo");
        assertTrue(web.canGoBack());

        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void debugScreenSwitchesTheHostsAndAsksForLoginAgain() throws Exception {
        login();
        Activity debug = start(DebugActivity.class, null);
        debug.findViewById(R.id.debug_http_set_tv).performClick();
        Intent config = shadowOf(debug).getNextStartedActivity();
        assertEquals(H5Urls.Debug_Dynamic_Url.getUrl(), config.getStringExtra("url"));
        Activity page = start(H5Activity.class, config);
        WebView web = page.findViewById(R.id.web_h5_fragment);
        assertEquals(H5Urls.Debug_Dynamic_Url.getUrl(), shadowOf(web).getLastLoadedUrl());

        // The link of the configuration page (served by another server) is tapped.
        other = new StubServer().start(0);
        // The first href of the configuration page is used, with "&amp;" already turned back into
        // "&" by links.
        String link = links(fetch(other.url() + "/mapp/config")).get(0);
        assertTrue(link.startsWith("wandampp://config/host?"));
        // Returning true means the client handled the link itself instead of loading it in the
        // page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));

        assertEquals(other.url(), BpPreferences.getEnvironmentBaseApiUrl());
        assertEquals(other.url(), BpPreferences.getEnvironmentBaseH5Url());
        assertEquals(EnvironmentType.Dynamic, AppConfig.getEnvironment());
        assertEquals(other.url() + "/mapp/v1/", ServerConfig.getUrls().getMappApiUrl());
        assertEquals(other.url() + "/H5App/index.html#/views/cashier/scan_help", H5Urls.Cashier_Scan_Help.getUrl());
        // Switching hosts logs out and starts LoginActivity from the application context, read
        // here from the application's shadow.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logging in again reaches the new host.
        login();
        // Exactly one login request must reach the new host, showing the next login went there.
        assertEquals(1, other.received("/xadmin/login").size());
    }

    @Test
    public void hostLinksAreCheckedBeforeTheyAreKept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("url", H5Urls.Debug_Dynamic_Url.getUrl());
        WebView web = start(H5Activity.class, intent).findViewById(R.id.web_h5_fragment);
        String api = server().url();

        // Ordinary pages load in the page; unknown app links and links without both hosts change nothing.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, api + "/H5App/index.html"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wandampp://config/other?api=x"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wandampp://config/host?api=" + api));
        assertEquals(EnvironmentType.Dynamic.ordinal(), BpPreferences.getEnvironmentType());

        // A negative index is kept as Dynamic, so the next start still finds its environment.
        BpPreferences.setEnvironmentType(EnvironmentType.Sit.ordinal());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wandampp://config/host?api=" + api + "&sop=" + api + "&index=-2");
        assertEquals(EnvironmentType.Dynamic.ordinal(), BpPreferences.getEnvironmentType());
        assertEquals(EnvironmentType.Dynamic, new DefaultEnvironmentSelector().getEnvironment());
        // An index from the configuration page selects that environment.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "wandampp://config/host?api=" + api + "&sop=" + api + "&index=1");
        assertEquals(EnvironmentType.Sit, AppConfig.getEnvironment());
    }

    private static View textView(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // found is built as an ArrayList, so the cast findViewsWithText needs holds. The assertion
        // fails with the searched text as its message when nothing matches.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }

    private static String fetch(String url) throws Exception {
        // The whole body is read and decoded as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> links(String html) {
        List<String> links = new ArrayList<>();
        // Collects every href value in page order; "&amp;" is decoded so query strings split on
        // "&" as expected.
        Matcher matcher = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
        while (matcher.find()) {
            links.add(matcher.group(1).replace("&amp;", "&"));
        }
        return links;
    }
}
