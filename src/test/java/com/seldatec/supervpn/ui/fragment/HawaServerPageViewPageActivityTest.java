/*
 * Robolectric tests that drive the app from launch into the server picker and check its two pages
 * against what the server answers and stores. openPicker takes each test from the launcher through
 * home to the picker and waits for the list to load. After that, page, list and row find views
 * inside the picker's fragments by fragment class, scrolling a row into place before reading it.
 * favourites reads what the server kept for the signed-in user, so the favourite tests check both
 * the screen and the server. Every test shares the AppHawaSettings singleton and gets a new
 * AppHost from setUp, which tearDown stops.
 */
package com.seldatec.supervpn.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.supervpn.R;
import com.seldatec.supervpn.host.AppHost;
import com.seldatec.supervpn.ui.BugVipHawaProductActivity;
import com.seldatec.supervpn.ui.HawaPermissionGuideActivity;
import com.seldatec.supervpn.ui.HomeConHawaVpnActivity;
import com.seldatec.supervpn.ui.SignHawaEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

/** The server picker, opened from home's server button, with the stand-in's server list. */
@RunWith(RobolectricTestRunner.class)
public class HawaServerPageViewPageActivityTest {
    /**
     * The app's settings singleton: tests write it directly (first launch, email) and read it back
     * (chosen server id, access token).
     */
    private static final AppHawaSettings SETTINGS = AppHawaSettings.INSTANCE;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host per test, stopped again in tearDown.
        host = new AppHost();
        SETTINGS.setFirstLaunch(true); // the guides were seen: the launcher opens home
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Home, once it has chosen a server, then its server button; answers the picker with its list. */
    private HawaServerPageViewPageActivity openPicker() {
        host.launch();
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity
                || host.top() instanceof HawaPermissionGuideActivity);
        // The permission guide can come up on top of home, and backing out of it leaves home in
        // front.
        if (host.top() instanceof HawaPermissionGuideActivity) {
            host.back();
        }
        // Waits until home shows a chosen server's country, which the first test relies on when it
        // checks that the quick row is marked as chosen.
        host.settleUntil(() -> !host.text("swift_server_country_name").isEmpty());
        host.tap("swift_home_server_btn");
        // host.top(Class) is also called without using its result, as the check that an activity
        // of that class is in front; here it checks that the tap opened the picker.
        HawaServerPageViewPageActivity picker = host.top(HawaServerPageViewPageActivity.class);
        // getLatestDialog would give null if no dialog had ever shown, so this wait presumes the
        // picker shows its loading dialog before the list arrives.
        host.settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading note: the server answered
        // Five rows: row 0 is Smart Location in the quick group, then the all group starts with
        // United States at row 1, Germany at row 2 and Japan at row 3.
        assertEquals(5, list(AllServerHawaFragment.class).getAdapter().getItemCount());
        return picker;
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        return (RecyclerView) page(page).findViewById(R.id.recycler_view);
    }

    private View page(Class<? extends Fragment> page) {
        // Takes the first fragment of the given class from the picker's fragment manager; if none
        // is there, the AssertionError names the class.
        for (Fragment f : host.top(HawaServerPageViewPageActivity.class).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private View row(Class<? extends Fragment> page, int position) {
        RecyclerView list = list(page);
        // A RecyclerView only has holders for positions it has laid out, and
        // findViewHolderForAdapterPosition gives null for any other, so the row is scrolled in and
        // settled before the lookup.
        list.scrollToPosition(position);
        host.settle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    private void tap(View view) {
        // performClick runs the click listener at once; the settle afterwards gives the work the
        // click starts time to finish before the test looks.
        view.performClick();
        host.settle(300);
    }

    private Set<Integer> favourites() {
        // Favourites are read from the server's state under the user id that the current access
        // token maps to, so the checks see what the server kept and not just what the screen
        // shows.
        String user = host.server.state().userIdOfToken(SETTINGS.getAccessToken());
        return host.server.state().favourites(user);
    }

    @Test
    public void listsTheServersUnderTheirHeadersWithTheChosenOneMarked() throws Exception {
        openPicker();
        View quick = row(AllServerHawaFragment.class, 0);
        View all = row(AllServerHawaFragment.class, 1);
        assertEquals("Smart Location", title(quick));
        assertEquals("United States", title(all));
        assertEquals("Japan", title(row(AllServerHawaFragment.class, 3)));
        TextView quickHeader = quick.findViewById(R.id.tv_server_type);
        TextView allHeader = all.findViewById(R.id.tv_server_type);
        assertEquals(View.VISIBLE, quickHeader.getVisibility());
        assertEquals(host.app.getString(R.string.hawa_server_list_groupname_quick), quickHeader.getText().toString());
        assertEquals(host.app.getString(R.string.hawa_server_list_groupname_all), allHeader.getText().toString());
        // A header shows only on a group's first row: row 2 continues the all group, so its header
        // is GONE.
        assertEquals(View.GONE, row(AllServerHawaFragment.class, 2).findViewById(R.id.tv_server_type).getVisibility());
        // home chose the first server; the picker marks it
        assertEquals(R.drawable.swift_app_server_node_selectbg,
                shadowOf(quick.findViewById(R.id.item_swift_server).getBackground()).getCreatedFromResId());
        // Only the chosen server's row gets the selected background, checked through the drawable
        // resource id Robolectric records for it.
        assertEquals(R.drawable.swift_app_server_node_unselectbg,
                shadowOf(all.findViewById(R.id.item_swift_server).getBackground()).getCreatedFromResId());

        // pull to refresh asks the server again and stops the spinner
        SwipeRefreshLayout refresh = page(AllServerHawaFragment.class).findViewById(R.id.layout_refresh);
        // Counted before the refresh, so the check below proves exactly one new list request
        // whatever openPicker already sent.
        int asked = Collections.frequency(host.server.state().requests(), "api/TW/ssDE/AS");
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire its refresh listener, so the test turns the
        // spinner on itself and calls the listener read from the private mListener field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        host.settleUntil(() -> !refresh.isRefreshing());
        assertEquals(asked + 1, Collections.frequency(host.server.state().requests(), "api/TW/ssDE/AS"));
        // Still five rows after the reload, so the answer replaced the list rather than adding to
        // it, which would have given ten.
        assertEquals(5, list(AllServerHawaFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void anAnswerAfterTheListPageIsGoneIsDropped() throws Exception {
        HawaServerPageViewPageActivity picker = openPicker();
        Fragment all = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllServerHawaFragment).findFirst().get();
        SwipeRefreshLayout refresh = page(AllServerHawaFragment.class).findViewById(R.id.layout_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int asked = Collections.frequency(host.server.state().requests(), "api/TW/ssDE/AS");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // commitNow removes the page at once, so it is gone before the test waits for the refresh
        // request below to reach the server.
        picker.getSupportFragmentManager().beginTransaction().remove(all).commitNow();
        host.settleUntil(() -> Collections.frequency(host.server.state().requests(), "api/TW/ssDE/AS") > asked);
        // The extra settle gives the answer time to come back after the server has counted the
        // request.
        host.settle(300);
        // Passing means the picker is still in front and nothing threw when the answer came back
        // without its page.
        host.top(HawaServerPageViewPageActivity.class);
    }

    @Test
    public void favouriteShowsOnTheFavouritesTabAndUnfavouriteClearsBoth() {
        // With an email set the favourite toggle goes to the server; without one it opens sign-in,
        // as the toggle test shows.
        SETTINGS.setEmail("ann@example.com");
        openPicker();
        // Row 2 is Germany, server id 3, so the server's favourites should become exactly {3}.
        View germany = row(AllServerHawaFragment.class, 2);
        tap(germany.findViewById(R.id.iv_selected));
        host.settleUntil(() -> favourites().equals(Collections.singleton(3)));
        tap(host.view("two")); // the favourites tab
        // Page index 1 of the pager is the favourites page.
        assertEquals(1, ((ViewPager) host.view("wallpaper_vp")).getCurrentItem());
        assertEquals(View.GONE, page(HawaFavoritesNodeFragment.class).findViewById(R.id.lin_collection_empty).getVisibility());
        assertEquals(1, list(HawaFavoritesNodeFragment.class).getAdapter().getItemCount());
        View favourite = row(HawaFavoritesNodeFragment.class, 0);
        assertEquals("Germany", title(favourite));

        // unfavourite on the favourites tab: the server forgets it, the tab empties, the all tab unticks
        tap(favourite.findViewById(R.id.iv_selected));
        host.settleUntil(() -> favourites().isEmpty());
        assertEquals(View.VISIBLE, page(HawaFavoritesNodeFragment.class).findViewById(R.id.lin_collection_empty).getVisibility());
        // Unticking on the favourites page also clears Germany's box on the all page, so both
        // pages follow the server.
        assertFalse(((CheckBox) row(AllServerHawaFragment.class, 2).findViewById(R.id.iv_selected)).isChecked());
    }

    @Test
    public void theToggleNeedsAnEmailAndANetwork() {
        openPicker();
        CheckBox box = row(AllServerHawaFragment.class, 1).findViewById(R.id.iv_selected);
        tap(box);
        // Without an email the toggle opens sign-in with "server_list" as the referrer, and after
        // backing out the box stays unticked.
        SignHawaEmailActivity signIn = host.top(SignHawaEmailActivity.class);
        assertEquals("server_list", signIn.getIntent().getStringExtra("referrer"));
        host.back();
        assertFalse(box.isChecked());

        SETTINGS.setEmail("ann@example.com");
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection: the toggle then shows the no-network toast,
        // stays unticked and sends no favourite request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(box);
        assertEquals(host.app.getString(R.string.hawa_user_no_network_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(box.isChecked());
        assertFalse(host.server.state().requests().contains("api/MKI/Zki"));
    }

    @Test
    public void pickingARowReturnsItToHome() {
        openPicker();
        tap(row(AllServerHawaFragment.class, 2).findViewById(R.id.item_swift_server));
        host.settleUntil(() -> host.top() instanceof HomeConHawaVpnActivity);
        assertEquals("Germany", host.text("swift_server_country_name"));
        // Choosing Germany stores its server id, 3, in the settings as well as showing its name on
        // home.
        assertEquals(Integer.valueOf(3), SETTINGS.getSelectserverid());

        // opened again, the picker moves the chosen server up to the quick group and marks it
        host.tap("swift_home_server_btn");
        host.settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Once Germany is chosen it moves to row 1 in the quick group, right after Smart Location
        // and without a header of its own, and United States moves down to row 2.
        View chosen = row(AllServerHawaFragment.class, 1);
        assertEquals("Germany", title(chosen));
        assertEquals(View.GONE, chosen.findViewById(R.id.tv_server_type).getVisibility()); // under "quick"
        assertEquals("United States", title(row(AllServerHawaFragment.class, 2)));
        assertEquals(R.drawable.swift_app_server_node_selectbg,
                shadowOf(chosen.findViewById(R.id.item_swift_server).getBackground()).getCreatedFromResId());
    }

    @Test
    public void vipBannerOpensTheProductPageForAFreeUser() {
        openPicker();
        // No email is set in this test, so the user is not signed in when the banner is tapped.
        host.tap("re_bugvip");
        Activity products = host.top(BugVipHawaProductActivity.class);
        assertEquals("server_list", products.getIntent().getStringExtra("referrer"));
    }
}
