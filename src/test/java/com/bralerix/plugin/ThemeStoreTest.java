/*
 * Robolectric tests of the theme store against a MockWebServer bound to theme_api_base_url. Each
 * test puts the JSON bodies it needs into responses, which the dispatcher matches by path and
 * query; any other path gets a 404. Recommendations are preset for every test. The class also acts
 * as the presenter's View, recording what showThemes receives. Its static await and list helpers
 * are shared with ThemeStoreStart. Replies arrive on OkHttp threads, but callbacks are posted to
 * the main looper, which await runs by hand.
 */
package com.bralerix.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.bralerix.plugin.contract.ThemeStoreContract;
import com.bralerix.plugin.presenter.ThemeStorePresenter;
import com.bralerix.plugin.repository.ThemeRepository;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.themestore.activity.LauncherThemeStoreActivity;
import com.bralerix.plugin.themestore.activity.TabThemeActivity;
import com.bralerix.plugin.themestore.animation.EnabledTipsAnimator;
import com.bralerix.plugin.themestore.fragment.ThemeCategoryFragment;
import com.bralerix.plugin.themestore.launcher.LauncherTrackingUrls;
import com.bralerix.plugin.themestore.launcher.ThemeStoreNavigator;
import com.ikeyboard.theme.crystal.heart.drop.R;
import com.kikatech.theme.ThemeStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.net.InetAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest implements ThemeStoreContract.View {

    /**
     * Four themes with keys a to d; as page 0 they become five rows once the active preview is
     * added.
     */
    private static final String THEMES = "[{\"key\":\"a\"},{\"key\":\"b\"},{\"key\":\"c\"},{\"key\":\"d\"}]";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> responses = new HashMap<>();
    /**
     * Replaced by showThemes with the presenter's own list, so its size follows later pages too.
     */
    private List<Item> shown = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The first package is the app's own, which counts as installed, so only y is expected in
        // the list.
        responses.put("/recommend", "{\"data\":{\"resource_list\":[{\"pkg_name\":\"" + app.getPackageName() + "\"},{\"pkg_name\":\"y\"}]}}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = responses.get(request.getPath());
                // A 404 makes ResultCallback skip onSuccess and call only onComplete.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        HttpUrl url = HttpUrl.get(app.getString(R.string.theme_api_base_url));
        // Binding to the configured host and port lets the app's Retrofit client reach this server
        // unchanged.
        server.start(InetAddress.getByName(url.host()), url.port());
        ThemeRepository.INSTANCE.init(app);
    }

    @After
    public void stopServer() throws Exception {
        // Freed after each test so the next one can bind the same port.
        server.shutdown();
    }

    @Test
    public void tabThemeActivityShowsThemesThenRecommendationsOnTab1() throws Exception {
        responses.put("/themes?page=0", THEMES);
        TabThemeActivity activity = Robolectric.setupActivity(TabThemeActivity.class);
        RecyclerView grid = list(activity, 0), recommendations = list(activity, 1);
        // Four themes plus the preview.
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 5));
        // The preview row is expected third, as an ImageView with a loaded drawable.
        assertNotNull(((ImageView) grid.getChildAt(2)).getDrawable());
        assertFalse(ThemeStoreNavigator.isFirstTabActivity(activity));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Switching to tab 1 is expected to show the recommendations without the installed app.
        assertTrue(await(() -> recommendations.getAdapter().getItemCount() == 1));
        assertTrue(ThemeStoreNavigator.isFirstTabActivity(activity));
    }

    @Test
    public void themeGridAppendsTheNextPageWhenScrolledToTheEnd() throws Exception {
        // Page 0 gets nine items, the last five empty objects with null fields, so ten rows with
        // the preview; page 1 then adds four, for 14.
        responses.put("/themes?page=0", THEMES.replace("]", ",{},{},{},{},{}]"));
        responses.put("/themes?page=1", THEMES);
        RecyclerView grid = list(Robolectric.setupActivity(TabThemeActivity.class), 0);
        await(() -> grid.getAdapter().getItemCount() == 10);
        // Reaching the last row is expected to make the grid ask the presenter for the next page.
        grid.smoothScrollToPosition(9);
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 14));
    }

    @Test
    public void themePagesRetryAFailedStartThenLoadOneAtATimeUntilAnEmptyPage() throws Exception {
        ThemeStorePresenter presenter = new ThemeStorePresenter(this);
        // Page 0 has no response yet, so this start gets a 404 and leaves nextPage at 0.
        presenter.start();
        await(() -> server.getRequestCount() == 1);
        responses.put("/themes?page=0", THEMES);
        responses.put("/themes?page=1", "[]");
        // nextPage is still 0, so resume retries page 0; the loadMore after it does nothing until
        // that page succeeds.
        presenter.resume();
        presenter.loadMore();
        await(() -> shown.size() == 5);
        // Now nextPage is 1: resume does nothing, the first loadMore requests page 1, and the
        // second is dropped because loading is set.
        presenter.resume();
        presenter.loadMore();
        presenter.loadMore();
        await(() -> server.getRequestCount() == 3);
        // Page 1 was empty, so lastPageLoaded blocks this call and no fourth request follows.
        presenter.loadMore();
        assertFalse(await(() -> server.getRequestCount() > 3));
    }

    @Test
    public void recommendationsLeaveOutInstalledPackages() throws Exception {
        // The activity's single fragment is expected to load recommendations at once and leave out
        // installed packages.
        RecyclerView list = Robolectric.setupActivity(LauncherThemeStoreActivity.class).findViewById(R.id.rv_content_themes);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("y", ((TextView) list.getChildAt(0)).getText());
    }

    @Test
    public void recommendationsLoadAtOnceOrWhenVisibleOneAtATimeAndAgainAfterADetachedResponse() throws Exception {
        FragmentManager fragments = Robolectric.setupActivity(LauncherThemeStoreActivity.class).getSupportFragmentManager();
        ThemeCategoryFragment type1 = ThemeCategoryFragment.newInstance(1);
        fragments.beginTransaction().add(ThemeCategoryFragment.newInstance(3), null).add(type1, null).commitNow();
        // Type 4 and type 3 are expected to request at once, and type 1 only when made visible;
        // two visible calls give one request.
        type1.setUserVisibleHint(true);
        type1.setUserVisibleHint(true);
        // Removed while its request is out, so the reply reaches a detached fragment; showing it
        // again must send a fourth request.
        fragments.beginTransaction().remove(type1).commitNow();
        await(() -> server.getRequestCount() == 3);
        type1.setUserVisibleHint(true);
        assertTrue(await(() -> server.getRequestCount() == 4));
    }

    @Test
    public void launchStoreForTypeStartsTheLauncherStoreForType4Only() {
        TabThemeActivity activity = Robolectric.setupActivity(TabThemeActivity.class);
        // Only type 4 is expected to start an activity; type 3 returns false and starts nothing.
        assertFalse(ThemeStoreNavigator.launchStoreForType(new ThemeStore(3), activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ThemeStoreNavigator.launchStoreForType(new ThemeStore(4), activity));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LauncherThemeStoreActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(30, started.intent.getIntExtra("use_type", 0));
        assertEquals(102, started.requestCode);
    }

    @Test
    public void activePreviewGoesThirdInALongListLastInAShortOne() {
        List<Item> given = Arrays.asList(new Item(), new Item(), new Item(), new Item(), new Item());
        // With five items the expected order begins with items 3 and 4, then the new preview, then
        // item 0.
        List<Item> items = ThemeStoreNavigator.addActivePreview(new ArrayList<>(given)).first;
        assertEquals(Arrays.asList(given.get(3), given.get(4), items.get(2), given.get(0)), items.subList(0, 4));
        // With two items the preview is expected at index 2, the end of the list.
        assertEquals(2, (int) ThemeStoreNavigator.addActivePreview(new ArrayList<>(given.subList(0, 2))).second);
        assertEquals(items.get(2).image, ThemeStoreNavigator.createActivePreviewList().get(0).image);
    }

    @Test
    public void trackingUrlsForSources1To4Only() {
        // Sources 1 and 4 are expected to map to their named URLs, and 5 to none.
        assertEquals(LauncherTrackingUrls.getTabLauncherUrl(), LauncherTrackingUrls.getUrlForSource(1));
        assertEquals(LauncherTrackingUrls.getNokikaBackUrl(), LauncherTrackingUrls.getUrlForSource(4));
        assertNull(LauncherTrackingUrls.getUrlForSource(5));
    }

    @Test
    public void enabledTipsShowTheAppNameAndSlideToTheirOriginPosition() {
        View tips = Robolectric.setupActivity(TabThemeActivity.class).findViewById(R.id.enabled_tips);
        EnabledTipsAnimator.showEnabledTips(tips);
        assertEquals("Theme Store enabled!", ((TextView) tips.findViewById(R.id.tv_tips_title)).getText().toString());
        // Three seconds of main-looper time let the slide finish, after which the top margin must
        // equal the origin dimension.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals((int) app.getResources().getDimension(R.dimen.theme_enabled_tips_view_origin_pos),
                ((LinearLayout.LayoutParams) tips.getLayoutParams()).topMargin);
    }

    // Runs the main looper until done, five seconds at most, and once more for late replies.
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds, each giving OkHttp's threads time and
        // then running whatever Retrofit posted to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra 200 ms and 100 ms of looper time let callbacks posted right after the check,
        // such as onComplete clearing loading, run before the caller continues.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returns the final state rather than throwing, so callers can also assert that something
        // did not happen.
        return done.getAsBoolean();
    }

    static RecyclerView list(TabThemeActivity activity, int tab) {
        // Index tab relies on the ViewPager having added page 0's fragment before page 1's, both
        // of which exist from setup.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_content_themes);
    }

    /**
     * Tests drive the presenter directly, so its registration is not kept.
     */
    @Override
    public void setPresenter(ThemeStoreContract.Presenter presenter) {
    }

    @Override
    public void showThemes(List<Item> items) {
        shown = items;
    }
}
