package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import analyticsserver.AnalyticsServer;
import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    private final AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
    private AnalyticsServer server;
    private SkuDetails details;

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new AnalyticsServer(0);
        AppSettings.INSTANCE.setAnalyticsBaseUrl(server.url());
        details = new SkuDetails("{\"productId\":\"remove_ads\",\"type\":\"inapp\"}");
        tracker.setInstallSent(false);
        tracker.setPurchaseSent(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> posted() {
        List<String> seen = new ArrayList<>();
        for (Map<String, String> e : server.events()) seen.add(e.get("path") + " " + e.getOrDefault("sku", e.get("referer")));
        return seen;
    }

    @Test
    public void installPostsOnceWhenNotOrganicAndPurchaseCarriesSku() throws Exception {
        tracker.trackInstall("utm_medium=organic", true);
        tracker.trackInstall("utm_source=ad", false);
        await(InstallEventPrefs.INSTANCE::isInstallTracked);
        tracker.trackInstall("utm_source=ad", false);
        tracker.trackPurchase(PurchaseResult.SUCCESS, null);
        tracker.trackPurchase(PurchaseResult.SUCCESS, details);
        await(() -> server.events().size() >= 2);
        assertEquals(List.of("/api/install utm_source=ad", "/api/purchase/success remove_ads"), posted());
    }

    @Test
    public void serverErrorLeavesInstallToBeTriedAgain() throws Exception {
        AppSettings.INSTANCE.setAnalyticsBaseUrl(server.url() + "/down");
        tracker.trackInstall("utm_source=ad", false);
        AppSettings.INSTANCE.setAnalyticsBaseUrl(server.url());
        // Posts again only once the failed post has answered and left the install unremembered.
        await(() -> { tracker.trackInstall("utm_source=ad", false); return InstallEventPrefs.INSTANCE.isInstallTracked(); });
        assertEquals(List.of("/api/install utm_source=ad"), posted());
    }

    @Test
    public void nothingPostedWithoutServer() throws Exception {
        AppSettings.INSTANCE.setAnalyticsBaseUrl("");
        tracker.trackInstall("utm_source=ad", false);
        tracker.trackPurchase(PurchaseResult.CANCEL, details);
        AppSettings.INSTANCE.setAnalyticsBaseUrl(server.url());
        tracker.trackPurchase(PurchaseResult.ERROR, details);
        await(() -> !server.events().isEmpty());
        assertEquals(List.of("/api/purchase/error remove_ads"), posted());
        assertFalse(InstallEventPrefs.INSTANCE.isInstallTracked());
    }
}
