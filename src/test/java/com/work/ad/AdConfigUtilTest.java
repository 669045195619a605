/*
 * Tests AdConfigUtil against the AdConfigServer that AppTestSupport runs for the class. It covers
 * the config handed out after init, the uploads of ad events and custom logs, the reporting timer,
 * and the app and cp ids that are sent. Each test first runs initAdConfigSdk and expects its
 * callback to have run by the time the call returns. Requests are checked through received and
 * waitForRequest, which match fields against every request the server recorded.
 */
package com.work.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import torsavan.work.com.admodel.AppTestSupport;

/** The ad config SDK against the server stand-in; the app's start has already run setContext. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigUtilTest extends AppTestSupport {

    @Before
    public void initSdk() {
        final boolean[] done = {false};
        AdConfigUtil.initAdConfigSdk(RuntimeEnvironment.getApplication(), () -> done[0] = true);
        // The callback has already run when initAdConfigSdk returns, so done is set without any
        // wait.
        assertTrue(done[0]);
    }

    @Test
    public void initGivesTheServersConfig() throws Exception {
        JSONObject chain = new JSONObject(AdConfigUtil.getChannel("103"));
        assertEquals("srv103splash", chain.getJSONArray("IDS").getJSONObject(0).getString("ID"));
        // Chain 103 comes from the server: its first ID is the server's, out of two.
        assertEquals(2, chain.getJSONArray("IDS").length());
        assertEquals("2", new JSONObject(AdConfigUtil.getConfig()).getString("LCP"));
        assertTrue(AdConfigUtil.getAdWhiteList().contains("star garden"));
        // The server's config yields six ad config entries.
        assertEquals(6, AdConfigUtil.getAdConfigJsonArray().length());
        // Channel 777 still yields a JSON object, with BW 1.
        assertEquals("1", new JSONObject(AdConfigUtil.getChannel("777")).getString("BW"));
    }

    @Test
    public void adEventsReachTheServerWithTheirCodes() throws Exception {
        AdConfigUtil.showad("e1", "pos", "0");
        AdConfigUtil.Clickad("e1", "pos", "0");
        AdConfigUtil.closead("e1", "pos", "0");
        AdConfigUtil.failad("e1", "pos", "0");
        AdConfigUtil.Getad("e1", "pos", "0");
        AdConfigUtil.AutoClosead("e1", "pos", "0");
        // Six calls, one per event kind, each become one adevent request; the uploads can land
        // after the calls return, so the test polls for up to 5 s.
        assertTrue(waitFor(() -> received("api", "adevent", "ak", "e1").size() == 6, 5000));
        Set<String> codes = new HashSet<>();
        Set<String> uuids = new HashSet<>();
        for (Map<String, String> event : received("ak", "e1")) {
            codes.add(event.get("et"));
            uuids.add(event.get("si"));
            assertEquals("2024", event.get("cp"));
            assertEquals("1042", event.get("ap"));
            assertEquals("1.0.3", event.get("ve"));
            assertEquals(Build.VERSION.RELEASE, event.get("os"));
            assertEquals("pos", event.get("so"));
            assertEquals(AdConfigUtil.returnOaid(), event.get("mi"));
        }
        // Each event kind sends its own code, 0 to 5, while all six share one session id: YYDS
        // followed by 32 hex digits.
        assertEquals(new HashSet<>(java.util.Arrays.asList("0", "1", "2", "3", "4", "5")), codes);
        assertEquals(1, uuids.size());
        assertTrue(uuids.iterator().next().matches("YYDS[0-9a-f]{32}"));
    }

    @Test
    public void customLogReachesTheServer() throws Exception {
        AdConfigUtil.uploadCustomizeLog("k1", "hello");
        assertTrue(waitForRequest("api", "logupc", "ck", "k1", "cv", "hello"));
    }

    @Test
    public void timerReportsAndPauses() throws Exception {
        // The timer that is already running reports without any call from this test.
        assertTrue(waitForRequest("ck", "new_point", "cv", "Timer_Log_Reporting"));
        AdConfigUtil.pauseTime();
        Thread.sleep(1500);
        // The count is read 1.5 s after pauseTime and must not change over the next 2 s.
        int held = AdConfigUtil.getTimerSecond();
        Thread.sleep(2000);
        assertEquals(held, AdConfigUtil.getTimerSecond());
        AdConfigUtil.resumeTime();
        assertTrue(waitFor(() -> AdConfigUtil.getTimerSecond() > held, 3000));
    }

    @Test
    public void idsOverriddenAndOaidFromTheDevice() throws Exception {
        final String[] deviceOaid = new String[1];
        MdidSdkHelper.InitSdk(RuntimeEnvironment.getApplication(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                deviceOaid[0] = supplier.getOAID();
            }
        });
        // returnOaid gives the same OAID that the identifier SDK hands to the listener.
        assertEquals(deviceOaid[0], AdConfigUtil.returnOaid());

        AdConfigUtil.setAppidCpId(RuntimeEnvironment.getApplication(), "7777", "8888");
        AdConfigUtil.showad("e2", "pos", "0");
        // The first argument is sent as ap and the second as cp.
        assertTrue(waitForRequest("ak", "e2", "cp", "8888", "ap", "7777"));
        // Puts back ap 1042 and cp 2024, the values the event test checks, because the values set
        // here outlast this test.
        AdConfigUtil.setAppidCpId(RuntimeEnvironment.getApplication(), "1042", "2024");
    }
}
