/*
 * Checks purchase and interstitial-ad behaviour through static state: granted purchases held in
 * BillingClient, and load and show counters in InterstitialAd. setUp zeroes the counters, and
 * tearDown closes the harness and clears the granted purchases, so each test starts from nothing.
 */
package com.zenbedor.rushsjguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BillingAndAdsTest {

    @Before
    public void setUp() {
        InterstitialAd.loads = 0;
        InterstitialAd.shows = 0;
    }

    @After
    public void tearDown() {
        Harness.close();
        BillingClient.grantedPurchases.clear();
    }

    @Test
    public void upgradeAnsweredUnpaidClearsWaitAndLeavesUserNotPremium() throws Exception {
        final SampleGame game = Harness.launch();
        Harness.tap(game, GameScreen.PREMIUM);
        // Spins in real time until the render thread has posted the premium tap's work to the main
        // looper.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
        }
        // Running only that first task shows the in-app flag set before the rest of the purchase
        // flow is handled.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(game.isInApp());
        // Draining the rest finishes the flow with no purchase granted, which clears the flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isInApp());
        assertFalse(game.ismIsPremium());
    }

    @Test
    public void grantedPurchaseIsAcknowledgedThankedForAndMakesUserPremium() throws Exception {
        final SampleGame game = Harness.launch();
        Purchase purchase = new Purchase("premiumupgrade");
        // Added before the tap, so the billing flow finds the purchase granted.
        BillingClient.grantedPurchases.add(purchase);
        Harness.tap(game, GameScreen.PREMIUM);
        Harness.waitFor(() -> game.ismIsPremium());
        assertTrue(purchase.isAcknowledged());
        assertFalse(game.isInApp());
        assertEquals(game.getString(R.string.thank_you_support),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void userWhoIsNotPremiumGetsAnInterstitialAtStartAndAfterThreeMinutes() throws Exception {
        Harness.launch();
        // Launch alone loads and shows one interstitial.
        assertEquals(1, InterstitialAd.loads);
        assertEquals(1, InterstitialAd.shows);
        // Three more minutes add exactly one more load and one more show.
        Harness.advance(Duration.ofMinutes(3));
        assertEquals(2, InterstitialAd.loads);
        assertEquals(2, InterstitialAd.shows);
    }

    @Test
    public void premiumUserGetsNoInterstitial() throws Exception {
        // Granted before launch, so the check at startup already finds it.
        BillingClient.grantedPurchases.add(new Purchase("premiumupgrade"));
        SampleGame game = Harness.launch();
        assertTrue(game.ismIsPremium());
        Harness.advance(Duration.ofMinutes(3));
        assertEquals(0, InterstitialAd.loads);
        assertEquals(0, InterstitialAd.shows);
    }
}
