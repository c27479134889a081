package com.ironsource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.ironsource.environment.auction.AuctionDataProvider;
import com.ironsource.environment.events.EventsDataProvider;
import com.ironsource.environment.init.InitDataProvider;
import com.ironsource.environment.mediation.MediationDataAdapter;
import com.ironsource.environment.thread.AdPlayerThreads;
import com.ironsource.environment.thread.BackgroundExecutor;
import com.ironsource.environment.token.TokenDataProvider;
import com.ironsource.mediationsdk.GlobalDataReader;
import com.ironsource.mediationsdk.check.NullChecks;
import com.ironsource.sdk.tracking.omid.OmidInfo;
import com.ironsource.sdk.utils.SDKUtils;
import com.ironsource.versioninfo.SdkVersionInfo;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IronSourcePartsTest {
    private static Set<String> keys(JSONObject o) {
        Set<String> keys = new HashSet<>();
        o.keys().forEachRemaining(keys::add);
        return keys;
    }

    @Test
    @SuppressWarnings("deprecation")
    public void providersGiveTheirKeysWithMediationData() throws Exception {
        JSONObject md = new JSONObject().put("read", 1), applied = new JSONObject().put("applied", 1);
        GlobalDataReader.set("asid", "a-1");
        GlobalDataReader.set("lat", true);
        GlobalDataReader.set("md", md);
        MediationDataAdapter.setMediationData(null);
        assertEquals(Set.of("asid", "lat"), keys(new InitDataProvider().getInitData()));
        assertEquals(Set.of("asid"), keys(new EventsDataProvider().getEventsData()));
        assertSame(md, new TokenDataProvider().getTokenData().get("md"));
        assertSame(md, new AuctionDataProvider().getAuctionData().get("md"));
        MediationDataAdapter.setMediationData(applied);
        JSONObject token = new TokenDataProvider().getTokenData(), auction = new AuctionDataProvider().getAuctionData();
        assertEquals(Set.of("asid", "lat", "md"), keys(token));
        assertSame(applied, token.get("md"));
        assertSame(applied, auction.get("md"));
    }

    @Test
    public void versionsAndNullCheck() {
        assertEquals(SDKUtils.getSDKVersion(), SdkVersionInfo.getSdkVersion());
        assertEquals(OmidInfo.OMID_LIB_VERSION, SdkVersionInfo.getOmidVersion());
        assertTrue(NullChecks.checkNotNullOrLog("x", "n"));
        assertFalse(NullChecks.checkNotNullOrLog(null, "m"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IronSource-API");
        assertEquals(1, logs.size());
        assertEquals("m", logs.get(0).msg);
    }

    @Test
    public void threadsRunPostedWork() throws Exception {
        BlockingQueue<String> ran = new LinkedBlockingQueue<>();
        Runnable task = () -> ran.add(Thread.currentThread().getName());
        BackgroundExecutor.INSTANCE.postBackground(task);
        assertEquals("background", ran.poll(5, TimeUnit.SECONDS));
        AdPlayerThreads.INSTANCE.postToBackground(task);
        assertEquals("isadplayer-background", ran.poll(5, TimeUnit.SECONDS));
        AdPlayerThreads.INSTANCE.postToCallbacks(task);
        assertEquals("isadplayer-publisher-callbacks", ran.poll(5, TimeUnit.SECONDS));
        BackgroundExecutor.INSTANCE.postToMain(task);
        AdPlayerThreads.INSTANCE.postToMain(task);
        shadowOf(Looper.getMainLooper()).idle();
        String main = Thread.currentThread().getName();
        assertEquals(List.of(main, main), new ArrayList<>(ran));
    }
}
