/*
 * Tests e-mail accounts and the settings screen by driving the app's real activities by view-ID
 * name through AppHost, against the API server whose record is read through ApiState. Each test
 * gets a fresh host and server in setUp. Request checks count server.requests() just before an
 * action and then read the entries from that index on, so earlier traffic never shifts them.
 * openSettings, register and signIn chain the taps along the route, and settleAnswered waits for a
 * given number of requests before an assertion. Tests also write the shared AppHawaSettings
 * singleton directly to plant states, such as a stale token or a paid account.
 */
package com.seldatec.supervpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiState;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.util.HawaTimeDateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** E-mail registration, sign-in and sign-out, and the settings screen's pages, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The app's own settings singleton; tests read it to check what the app stored and write it to
     * plant states the app will then act on.
     */
    private static final AppHawaSettings SETTINGS = AppHawaSettings.INSTANCE;
    private AppHost host;
    private ApiState server;

    @Before
    public void setUp() throws Exception {
        // A new host per test, so the server's accounts and request list start empty each time;
        // the server state is taken once and reused.
        host = new AppHost();
        server = host.server.state();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed or not, so each test's host is stopped before the next one
        // starts.
        host.stop();
    }

    /** From the launcher to the settings screen, as a returning user. */
    private void openSettings() {
        SETTINGS.setFirstLaunch(true);
        Activity start = host.launch();
        // Waits for the launch activity to finish, then settle(0) runs pending work so top() shows
        // the screen that followed it.
        host.settleUntil(start::isFinishing);
        host.settle(0);
        // The permission guide may or may not appear; going back from it makes both paths end on
        // the home screen.
        if (host.top() instanceof HawaPermissionGuideActivity) {
            host.back();
        }
        host.top(HomeConHawaVpnActivity.class);
        host.tap("swift_home_setting_img");
        host.top(ActivitySwiftVPNSetting.class);
    }

    /** Settings → sign in (the register screen) → register with these fields. */
    private void register(String email, String password, String confirm) {
        // Types all three fields and taps without waiting, so each caller picks its own wait: a
        // screen via settleUntil or a request count via settleAnswered.
        host.tap("swift_setting_sign_in");
        host.top(RegisterHawaEmailActivity.class);
        host.type("swift_register_ed_email", email);
        host.type("swift_register_email_pw", password);
        host.type("swift_register_confirm_pw", confirm);
        host.tap("swift_register_btn");
    }

    /** Settings → sign in → the register screen's sign-in link → sign in with these fields. */
    private void signIn(String email, String password) {
        // The sign-in form is reached only through the register screen's link, so this always
        // passes through that screen.
        host.tap("swift_setting_sign_in");
        host.tap("swift_register_login_btn");
        host.top(SignHawaEmailActivity.class);
        host.type("swift_login_ed_email", email);
        host.type("swift_login_email_pw", password);
        host.tap("swift_login_btn");
    }

    private void settleAnswered(int requests) {
        // Waits until at least this many requests are recorded, then 300 ms more so the app can
        // act on the answer with a toast, dialog or new screen. For example, with 5 requests
        // before, one expected call means settleAnswered(6).
        host.settleUntil(() -> server.requests().size() >= requests);
        host.settle(300);
    }

    private String userOfToken() {
        return server.userIdOfToken(SETTINGS.getAccessToken());
    }

    private void assertSignedOutLayout() {
        // Signed out means the sign-in row shows while the logout row and the e-mail row are gone.
        assertEquals(View.VISIBLE, host.view("swift_setting_sign_in").getVisibility());
        assertEquals(View.GONE, host.view("swift_setting_logout").getVisibility());
        assertEquals(View.GONE, host.view("swift_setting_login_user_email").getVisibility());
    }

    @Test
    public void registerSignOutAndSignInAgain() {
        openSettings();
        assertSignedOutLayout();

        // Counted just before registering, so get(before) is the first request registering caused.
        int before = server.requests().size();
        register("bob@example.com", "secret1", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        assertEquals("api/xgn/TAk", server.requests().get(before));
        // The server's id for the new e-mail must match both the user behind the app's token and
        // the id the app stored.
        String bob = server.userIdOfEmail("bob@example.com");
        assertEquals(bob, userOfToken());
        assertEquals(bob, SETTINGS.getUserid());
        assertEquals(View.VISIBLE, host.view("swift_setting_logout").getVisibility());
        assertEquals("bob@example.com", host.text("swift_setting_login_user_email"));

        host.tap("swift_setting_logout");
        assertEquals(host.app.getString(R.string.hawa_novipuser_logout_tip), host.text("tv_dialog_context"));
        before = server.requests().size();
        host.tap("btn_logout");
        // Sign-out sends two requests, checked in order at before and before + 1.
        settleAnswered(before + 2);
        List<String> requests = server.requests();
        assertEquals("api/F_YR/Z38", requests.get(before));
        assertEquals("api/PbTk/Fap", requests.get(before + 1));
        assertTrue(SETTINGS.getEmail().isEmpty());
        assertSignedOutLayout();
        assertNotEquals(bob, userOfToken()); // a new anonymous user's token
        // The new token must belong to the device's user, found by the stored adid.
        assertEquals(server.userIdOfDevice(SETTINGS.getAdid()), userOfToken());

        // Signing in again with the same password must bring back bob's id and e-mail.
        signIn("bob@example.com", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        assertEquals(bob, userOfToken());
        assertEquals("bob@example.com", host.text("swift_setting_login_user_email"));
    }

    @Test
    public void signInErrorsShowTheirMessages() {
        openSettings();
        register("bob@example.com", "secret1", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        host.tap("swift_setting_logout");
        host.tap("btn_logout");

        int before = server.requests().size();
        // A wrong password makes one request, shows the error toast and leaves the sign-in screen
        // on top.
        signIn("bob@example.com", "wrong12");
        settleAnswered(before + 1);
        assertEquals("api/eBwR/DW3kw", server.requests().get(before));
        assertEquals(host.app.getString(R.string.hawa_sign_emailpw_error), ShadowToast.getTextOfLatestToast());
        host.top(SignHawaEmailActivity.class);

        // Only the e-mail changes; the password field still holds "wrong12", and the second
        // refusal is request before + 2.
        host.type("swift_login_ed_email", "nobody@example.com");
        host.tap("swift_login_btn");
        settleAnswered(before + 2);
        assertEquals(host.app.getString(R.string.hawa_login_user_email_noexist), ShadowToast.getTextOfLatestToast());
        host.top(SignHawaEmailActivity.class);
        assertTrue(SETTINGS.getEmail().isEmpty());
    }

    @Test
    public void staleTokenIsRenewedAndSignInGoesOn() {
        openSettings();
        register("bob@example.com", "secret1", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        host.tap("swift_setting_logout");
        host.tap("btn_logout");
        host.settle(500);
        // Planted after sign-out, so the next sign-in's first call is refused. The test then needs
        // the app to fetch a token and send the sign-in again as its last request.
        SETTINGS.setAccessToken("stale");

        int before = server.requests().size();
        signIn("bob@example.com", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        // A view of only the requests sent since the count, so get(0) is the first one the sign-in
        // caused.
        List<String> after = server.requests().subList(before, server.requests().size());
        assertEquals("api/eBwR/DW3kw", after.get(0)); // refused with 400113
        assertTrue(after.indexOf("api/PbTk/Fap") > 0); // a new token
        assertEquals("api/eBwR/DW3kw", after.get(after.size() - 1));
        assertEquals(server.userIdOfEmail("bob@example.com"), userOfToken());
    }

    @Test
    public void aStaleTokenThatCantBeRenewedLeavesBothFormsUsable() {
        openSettings();
        SETTINGS.setAccessToken("stale");
        // With the token refused and renewal failing, register makes two requests; the app must
        // close its dialog and show the try-again toast instead of hanging.
        server.tokensDown();
        int before = server.requests().size();
        register("bob@example.com", "secret1", "secret1");
        settleAnswered(before + 2); // refused with 400113, then no new token
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(host.app.getString(R.string.hawa_try_again_btn), ShadowToast.getTextOfLatestToast());

        // Cleared so the next toast assertion can't pass on the earlier toast.
        ShadowToast.reset();
        SETTINGS.setAccessToken("stale"); // the refusal cleared it
        host.tap("swift_register_login_btn");
        host.type("swift_login_ed_email", "bob@example.com");
        host.type("swift_login_email_pw", "secret1");
        host.tap("swift_login_btn");
        // Two more requests, the sign-in's refusal and the failed renewal, bring the count to
        // before + 4.
        settleAnswered(before + 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(host.app.getString(R.string.hawa_try_again_btn), ShadowToast.getTextOfLatestToast());
        host.top(SignHawaEmailActivity.class);
    }

    @Test
    public void takenEmailIsNotRegisteredAgain() {
        openSettings();
        register("bob@example.com", "secret1", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        host.tap("swift_setting_logout");
        host.tap("btn_logout");
        // Taken before the second attempt, so the server's id for the e-mail can be shown
        // unchanged afterwards.
        String bob = server.userIdOfEmail("bob@example.com");

        int before = server.requests().size();
        // The same e-mail with another password is refused after one request, and nothing is
        // stored on the app's side.
        register("bob@example.com", "secret2", "secret2");
        settleAnswered(before + 1);
        assertEquals(host.app.getString(R.string.hawa_register_email_exists), ShadowToast.getTextOfLatestToast());
        host.top(RegisterHawaEmailActivity.class);
        assertEquals(bob, server.userIdOfEmail("bob@example.com"));
        assertTrue(SETTINGS.getEmail().isEmpty());
    }

    @Test
    public void fieldsAreCheckedBeforeAsking() {
        openSettings();
        int before = server.requests().size();
        // Empty fields fail on the e-mail check first; the final assertion shows that none of
        // these refusals sent a request.
        register("", "", "");
        assertEquals(host.app.getString(R.string.hawa_login_email_isempty), host.text("tv_error_tip"));
        host.type("swift_register_ed_email", "not-an-email");
        host.tap("swift_register_btn");
        assertEquals(host.app.getString(R.string.hawa_login_email_isempty), host.text("tv_error_tip"));
        long typing = System.nanoTime(); // word characters with no at-sign are refused at once
        host.type("swift_register_ed_email", "abcdefghijabcdefghijabcdefghij");
        host.tap("swift_register_btn");
        assertEquals(host.app.getString(R.string.hawa_login_email_isempty), host.text("tv_error_tip"));
        // The whole type, tap and check on a 30-character input must take under 5 s (5_000_000_000
        // ns) of wall time.
        assertTrue(System.nanoTime() - typing < 5_000_000_000L);
        host.type("swift_register_ed_email", "bob@example.com");
        // With a valid e-mail, a 5-character password gets the six-character tip; once that
        // passes, different passwords get the mismatch tip, so the checks run e-mail, length, then
        // match.
        host.type("swift_register_email_pw", "12345");
        host.type("swift_register_confirm_pw", "12345");
        host.tap("swift_register_btn");
        assertEquals(host.app.getString(R.string.hawa_login_pw_six), host.text("tv_error_tip"));
        host.type("swift_register_email_pw", "secret1");
        host.type("swift_register_confirm_pw", "secret2");
        host.tap("swift_register_btn");
        assertEquals(host.app.getString(R.string.hawa_password_different), host.text("tv_error_tip"));

        host.tap("swift_register_login_btn");
        host.type("swift_login_ed_email", "bob@example.com");
        host.type("swift_login_email_pw", "12345");
        host.tap("swift_login_btn");
        assertEquals(host.app.getString(R.string.hawa_login_pw_six), host.text("tv_error_tip"));
        // With no active network the app shows the no-network toast for valid fields instead of
        // sending the sign-in.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        host.type("swift_login_email_pw", "secret1");
        host.tap("swift_login_btn");
        assertEquals(host.app.getString(R.string.hawa_user_no_network_tip), ShadowToast.getTextOfLatestToast());
        // The count never moved, so no refused form reached the server.
        assertEquals(before, server.requests().size());
    }

    @Test
    public void signOutWithADeadTokenStillSignsOut() {
        openSettings();
        register("bob@example.com", "secret1", "secret1");
        host.settleUntil(() -> host.top() instanceof ActivitySwiftVPNSetting);
        SETTINGS.setAccessToken("no-such-token"); // the server answers 400113

        int before = server.requests().size();
        host.tap("swift_setting_logout");
        host.tap("btn_logout");
        // With the token dead, sign-out still makes its two requests and ends signed out, holding
        // the device user's token.
        settleAnswered(before + 2);
        assertTrue(SETTINGS.getEmail().isEmpty());
        assertSignedOutLayout();
        assertEquals(server.userIdOfDevice(SETTINGS.getAdid()), userOfToken());
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        openSettings();
        host.tap("hawa_setting_setting");
        host.top(HawaAutoProtocolActivity.class);
        host.back();

        host.tap("swift_setting_vipbg");
        host.top(BugVipHawaProductActivity.class);
        // The product screen is told it was opened from settings by the "referrer" extra.
        assertEquals("setting", host.top().getIntent().getStringExtra("referrer"));
        host.back();

        host.tap("swift_setting_share");
        // host.otherApp holds the intent sent out of the app; sharing wraps an ACTION_SEND intent
        // in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, host.otherApp.getAction());
        Intent send = host.otherApp.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        host.tap("swift_setting_rateus");
        // Rating opens the market link for the app's own package name.
        assertEquals("market://details?id=" + host.app.getPackageName(), host.otherApp.getDataString());

        assertTrue(host.text("swift_setting_version").startsWith(host.app.getString(R.string.hawa_setting_version) + " "));
        // Six clicks on the version row set the hidden flag to TRUE.
        for (int i = 0; i < 6; i++) {
            host.view("swift_setting_version").performClick();
        }
        assertEquals(Boolean.TRUE, SETTINGS.getEasterswiftegg());
    }

    @Test
    public void vipCardShowsValidUntilAndSellsNothing() {
        // 30 × 86_400_000 ms puts the end 2_592_000_000 ms, 30 days, ahead.
        long until = System.currentTimeMillis() + 30L * 86_400_000L;
        openSettings();
        // Leaves settings before planting the VIP state, and reopens it so the screen is built
        // with that state already set.
        host.back();
        SETTINGS.setVipState(1); // as a paid account's last answer from the server stores it
        SETTINGS.setVipTime(until);
        host.tap("swift_home_setting_img");
        assertEquals(host.app.getString(R.string.hawa_setting_vip_member), host.text("swift_setting_bugvip_btn"));
        assertEquals(host.app.getString(R.string.hawa_vipuser_valid_until)
                + HawaTimeDateUtils.getDateToString(until), host.text("swift_setting_vip_time"));
        // For a paid user the buy row is hidden, and tapping the VIP card opens no product screen,
        // unlike the signed-out case in settingsRowsOpenTheirPages.
        assertEquals(View.GONE, host.view("swift_setting_bugvip").getVisibility());
        host.tap("swift_setting_vipbg");
        host.top(ActivitySwiftVPNSetting.class);
    }

    @Test
    public void helpTermsAndPrivacyOpenTitledPages() {
        openSettings();
        // Each row lists the view to tap, the string-resource name of the page title and the end
        // of the page address.
        String[][] rows = {{"swift_setting_help", "hawa_setting_help", "/help.html"},
                {"swift_setting_terms_service", "hawa_setting_terms_service", "/terms.html"},
                {"swift_setting_privacy_policy", "hawa_setting_string_privacy_policy", "/policy.html"}};
        for (String[] row : rows) {
            host.tap(row[0]);
            assertPage(row[1], row[2]);
        }

        host.tap("swift_setting_sign_in");
        host.tap("swift_register_login_btn");
        // The two spans are invoked directly with the link's view: the first must open the terms
        // page and the second the privacy page.
        policyLinks()[0].onClick(host.view("wevpn_sign_policy_link"));
        host.settle(300);
        assertPage("hawa_setting_terms_service", "/terms.html");
        policyLinks()[1].onClick(host.view("wevpn_sign_policy_link"));
        host.settle(300);
        assertPage("hawa_setting_string_privacy_policy", "/policy.html");
    }

    private ClickableSpan[] policyLinks() {
        Spanned text = (Spanned) ((TextView) host.view("wevpn_sign_policy_link")).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two spans are required, so indexes 0 and 1 are always valid for the caller.
        assertEquals(2, links.length);
        return links;
    }

    private void assertPage(String titleName, String address) {
        HawaWebviewActivity page = host.top(HawaWebviewActivity.class);
        // The title is looked up by resource name, so the table above can hold plain names instead
        // of R constants.
        int title = host.app.getResources().getIdentifier(titleName, "string", host.app.getPackageName());
        assertEquals(host.app.getString(title), host.text("web_view_title"));
        // Only the address's end is checked, so the page's host part can vary.
        assertTrue(shadowOf((WebView) host.view("web_view")).getLastLoadedUrl().endsWith(address));
        host.back();
        // Going back must close the page, so a different activity ends up on top.
        assertNotEquals(page, host.top());
    }
}
