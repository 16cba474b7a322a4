/*
 * Robolectric test of GoPremiumActivity, where billing answers unpaid: tapping the purchase button
 * after the one-second tap guard leaves the button text other than "Purchased" and the screen
 * open, and the back control finishes it.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoPremiumActivityTest {

    @Test
    public void purchaseGrantsNothingWhileBillingAnswersUnpaid() {
        GoPremiumActivity screen = Robolectric.buildActivity(GoPremiumActivity.class).setup().get();
        Button premiumNow = (Button) screen.findViewById(R.id.premium_now);
        // The wait before the click gets past the guard against repeated taps; the wait after lets
        // any reply queued on the main looper run.
        Data.waitASecond();
        premiumNow.performClick();
        Data.waitASecond();
        assertNotEquals("Purchased", premiumNow.getText().toString());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.proback).performClick();
        assertTrue(screen.isFinishing());
    }
}
