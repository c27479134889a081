/*
 * Robolectric tests of the ad flow and analytics posting, using AnalyticsServer as a local HTTP
 * endpoint that stores each form POST as an event. Before each test a new server starts on a free
 * port and AppSettings' analytics base URL points at it; after each test it stops. The tests check
 * that AdTriggerActivity shows its interstitial on both admob and ironsource, posting a request
 * and an impression per network, and then finishes. They also cover a position without a placement
 * failing with a toast, install and purchase posts happening only in the cases listed, and a
 * server error leaving the install to be tried again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import analyticsserver.AnalyticsServer;

import com.android.billingclient.api.SkuDetails;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.activities.AdTriggerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdAnalyticsTest {
    /**
     * A shared singleton, so state set in one test can carry into the next; the trigger test
     * resets its sent flags itself.
     */
    private final AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
    private AnalyticsServer server;

    // Only the splash placement: every other position has no ad.
    public static class OnlyStart implements AdConfig {
        @Override
        public ArrayList<AdUnit> getPlacements() {
            // One APP_OPEN unit at "op_start", copied into an ArrayList because getPlacements
            // returns that type.
            return new ArrayList<>(List.of(new AdUnit(AdUnit.AdType.APP_OPEN, "op_start", "u1")));
        }
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, which is about
     * five seconds before "timed out". Server events arrive on other threads, so a single idle is
     * not enough.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void url(String url) {
        AppSettings.INSTANCE.setAnalyticsBaseUrl(url);
    }

    // Each stored event: its path and posted values but the package name.
    private List<String> posted() {
        // Values come in the order the server stored them, path first. A stored install therefore
        // reads "/api/install utm_source=ad" once the package name is removed.
        return server.events().stream().map(event -> String.join(" ", event.values()).replace(" com.meldevo.guitartuni", ""))
                .collect(Collectors.toList());
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port.
        server = new AnalyticsServer(0);
        url(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void triggerShowsItsAdOnEachNetworkAndCloses() throws Exception {
        List<String> expected = new ArrayList<>();
        for (String network : List.of("admob", "ironsource")) {
            AppSettings.INSTANCE.setAdNetwork(network);
            // Reinitialising with AdPlacements and clearing both sent flags makes each network
            // post its own request and impression.
            AdShowListener.instance.init(AdPlacements.class);
            tracker.setRequestSent(false);
            tracker.setImpressionSent(false);
            assertTrue(Robolectric.buildActivity(AdTriggerActivity.class).setup().get().isFinishing());
            for (String kind : List.of("request", "impression"))
                expected.add("/api/ads/" + kind + " interstitial " + network + " in_trigger YOUR_AD_UNIT_ID");
            // Waiting until this network's two events are stored before switching networks keeps
            // the posted order equal to the expected list.
            await(() -> server.events().size() >= expected.size());
        }
        assertEquals(expected, posted());
        // No toast appears, unlike when the position has no placement.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void positionWithoutPlacementFails() throws Exception {
        // OnlyStart gives the trigger's position no placement, so the activity finishes with the
        // trigger_no_gifts toast.
        AdShowListener.instance.init(OnlyStart.class);
        AdTriggerActivity activity = Robolectric.buildActivity(AdTriggerActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.trigger_no_gifts), ShadowToast.getTextOfLatestToast());
        List<AdResult.Failure> failures = new ArrayList<>();
        AdShowListener.AdListener listener = new AdShowListener.AdListener() {
            @Override
            public void onFailed(AdResult.Failure failure) {
                failures.add(failure);
            }
        };
        // Registering for "ad_none", which has no placement, yields exactly one noAdForPosition
        // failure; it arrives asynchronously, hence the await.
        AdShowListener.instance.registerListener(activity, "ad_none", listener);
        await(() -> failures.size() == 1);
        assertEquals(List.of(AdResult.noAdForPosition()), failures);
    }

    @Test
    public void installPostsOnceWhenNotOrganicPurchasePostsSkuNothingWithoutServer() throws Exception {
        // Traced call by call: the organic call, the call with an empty URL, the repeat after the
        // install is tracked, SUCCESS with a null sku and CANCEL with an empty URL post nothing.
        // Only the third install call and the final SUCCESS with a sku post, so exactly two events
        // are expected.
        tracker.trackInstall("utm_medium=organic", true);
        url("");
        tracker.trackInstall("utm_source=ad", false);
        url(server.url());
        tracker.trackInstall("utm_source=ad", false);
        await(InstallEventPrefs.INSTANCE::isInstallTracked);
        tracker.trackInstall("utm_source=ad", false);
        tracker.trackPurchase(PurchaseResult.SUCCESS, null);
        SkuDetails sku = new SkuDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\"}");
        url("");
        tracker.trackPurchase(PurchaseResult.CANCEL, sku);
        url(server.url());
        tracker.trackPurchase(PurchaseResult.SUCCESS, sku);
        await(() -> server.events().size() >= 2);
        assertEquals(List.of("/api/install utm_source=ad", "/api/purchase/success remove_ads"), posted());
    }

    @Test
    public void serverErrorLeavesInstallToBeTriedAgain() throws Exception {
        // The "/down" prefix sends the post to an unknown path, so the server answers 404, stores
        // nothing and the install stays untracked.
        url(server.url() + "/down");
        tracker.trackInstall("utm_source=ad", false);
        url(server.url());
        // Posts again only once the failed post has answered and left the install unremembered.
        await(() -> { tracker.trackInstall("utm_source=ad", false); return InstallEventPrefs.INSTANCE.isInstallTracked(); });
        assertEquals(List.of("/api/install utm_source=ad"), posted());
    }
}
