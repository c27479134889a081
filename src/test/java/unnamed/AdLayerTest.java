package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import analyticsserver.AnalyticsServer;
import com.meldevo.guitartuni.R;
import com.meldevo.guitartuni.ui.activities.AdTriggerActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    // Only the splash placement: every other position has no ad.
    public static class OnlyStart implements AdConfig {
        @Override
        public ArrayList<AdUnit> getPlacements() {
            ArrayList<AdUnit> units = new ArrayList<>();
            units.add(new AdUnit(AdUnit.AdType.APP_OPEN, "op_start", "u1"));
            return units;
        }
    }

    private static AdTriggerActivity openTrigger() {
        return Robolectric.buildActivity(AdTriggerActivity.class).setup().get();
    }

    @Test
    public void triggerShowsInTriggerOnEachNetworkAndCloses() throws Exception {
        AnalyticsServer server = new AnalyticsServer(0);
        AppSettings.INSTANCE.setAnalyticsBaseUrl(server.url());
        List<String> expected = new ArrayList<>();
        for (String network : new String[] {"admob", "ironsource"}) {
            AppSettings.INSTANCE.setAdNetwork(network);
            AdShowListener.instance.init(AdPlacements.class);
            AnalyticsTracker.INSTANCE.setRequestSent(false);
            AnalyticsTracker.INSTANCE.setImpressionSent(false);
            assertTrue(openTrigger().isFinishing());
            for (String kind : new String[] {"request", "impression"})
                expected.add("/api/ads/" + kind + " interstitial " + network + " in_trigger YOUR_AD_UNIT_ID");
            await(() -> server.events().size() >= expected.size());
        }
        List<String> seen = new ArrayList<>();
        for (Map<String, String> e : server.events())
            seen.add(e.get("path") + " " + e.get("type") + " " + e.get("network") + " " + e.get("ad_position") + " " + e.get("unit_id"));
        server.stop();
        assertEquals(expected, seen);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void positionWithoutPlacementFails() {
        AdShowListener.instance.init(OnlyStart.class);
        AdTriggerActivity activity = openTrigger();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.trigger_no_gifts), ShadowToast.getTextOfLatestToast());
        List<AdResult.Failure> failures = new ArrayList<>();
        AdShowListener.AdListener listener = new AdShowListener.AdListener() {
            @Override
            public void onFailed(AdResult.Failure failure) {
                failures.add(failure);
            }
        };
        AdShowListener.instance.load(activity, "ad_none", listener);
        AdShowListener.instance.registerListener(activity, "ad_none", listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AdResult.noAdForPosition(), AdResult.noAdForPosition()), failures);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        AnalyticsTrackerTest.await(done);
    }
}
