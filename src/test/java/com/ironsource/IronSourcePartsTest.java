/*
 * Checks two groups of shared helpers under Robolectric: data providers that build JSON from
 * values stored in GlobalDataReader, and thread helpers that run posted work on named threads. The
 * first test stores three keys and then compares each provider's JSON string. Init data carries
 * asid and lat, events data only asid, and token and auction data all three keys, with md taken
 * from mediation data once that is set. It also checks that NullChecks answers true for a value
 * and false for null, logging the given message. The second test posts one task five ways and
 * compares the sorted names of the threads that ran it.
 */
package com.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IronSourcePartsTest {
    @Test
    @SuppressWarnings("deprecation")
    public void dataProvidersAndNullCheckAnswer() throws Exception {
        GlobalDataReader.set("asid", "a");
        GlobalDataReader.set("lat", 1);
        GlobalDataReader.set("md", new JSONObject("{m:1}"));
        // With null mediation data, token and auction data keep the md stored above, as the next
        // two assertions show.
        MediationDataAdapter.setMediationData(null);
        assertEquals("{\"asid\":\"a\",\"lat\":1}", new InitDataProvider().getInitData().toString());
        assertEquals("{\"asid\":\"a\"}", new EventsDataProvider().getEventsData().toString());
        String read = "{\"asid\":\"a\",\"lat\":1,\"md\":{\"m\":1}}";
        assertEquals(read, new TokenDataProvider().getTokenData().toString());
        assertEquals(read, new AuctionDataProvider().getAuctionData().toString());
        // Once mediation data is set, it takes the place of md in token and auction data; init and
        // events data are not checked again.
        MediationDataAdapter.setMediationData(new JSONObject("{a:2}"));
        // Only the md value changes in the expected string: {"m":1} becomes {"a":2}, and keys and
        // order stay the same.
        String applied = read.replace("{\"m\":1}", "{\"a\":2}");
        assertEquals(applied, new TokenDataProvider().getTokenData().toString());
        assertEquals(applied, new AuctionDataProvider().getAuctionData().toString());
        assertTrue(NullChecks.checkNotNullOrLog("x", "n"));
        assertFalse(NullChecks.checkNotNullOrLog(null, "m"));
        // The false case logs its second argument under this tag; the test reads the first entry,
        // so any earlier log under the tag would break it.
        assertEquals("m", ShadowLog.getLogsForTag("IronSource-API").get(0).msg);
    }

    @Test
    public void threadsRunPostedWork() throws Exception {
        // A blocking queue, because the background tasks add names from other threads while the
        // test thread waits on poll.
        BlockingQueue<String> ran = new LinkedBlockingQueue<>();
        Runnable task = () -> ran.add(Thread.currentThread().getName());
        BackgroundExecutor.INSTANCE.postBackground(task);
        AdPlayerThreads.INSTANCE.postToBackground(task);
        AdPlayerThreads.INSTANCE.postToCallbacks(task);
        BackgroundExecutor.INSTANCE.postToMain(task);
        AdPlayerThreads.INSTANCE.postToMain(task);
        // The two main-thread posts run only once the main looper is idled; the background posts
        // do not need this.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // Each poll waits up to 5 s; a task that never runs leaves a null, which makes the later
        // sort throw and the test fail.
        for (int i = 0; i < 5; i++) names.add(ran.poll(5, TimeUnit.SECONDS));
        String main = Thread.currentThread().getName();
        // Under Robolectric the main thread's name is the test thread's own, so it is mapped to
        // "main" before comparing.
        names.replaceAll(name -> main.equals(name) ? "main" : name);
        // Sorting removes any dependence on which thread ran first.
        Collections.sort(names);
        assertEquals(List.of("background", "isadplayer-background", "isadplayer-publisher-callbacks", "main", "main"), names);
    }
}
