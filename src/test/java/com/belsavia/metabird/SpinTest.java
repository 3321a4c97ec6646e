/*
 * Tests the prize wheel, where the wheel's final rotation picks a sector whose label is shown and
 * whose points are added to the account on the backend. stop skips the animation: it sets
 * targetRotation, calls the animation listener's end handler directly, and waits for the progress
 * dialog that covers the server update to close. The tests check the full spin path, the edges
 * between sectors, labels that contain other labels, and a payout of zero.
 */
package com.belsavia.metabird;

import static android.os.Looper.getMainLooper;
import static com.belsavia.metabird.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.belsavia.metabird.activity.SpinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.listener.SpinAnimationListener;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /** Stops the wheel at the given rotation, waits for SpinTask and returns the label. */
    static String stop(SpinActivity a, int rotation) throws InterruptedException {
        a.targetRotation = rotation;
        new SpinAnimationListener(a).onAnimationEnd(null);
        waitFor(() -> !a.progressDialog.isShowing());
        return a.resultTv.getText().toString();
    }

    @Test
    public void spinPaysTheSectorItStopsOn() throws Exception {
        signIn("spin@t", 100);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        a.spinBtn.performClick();
        a.targetRotation = 720 + 234; // instead of the random one: degrees 126, sector 12
        // Four seconds of looper time let the spin animation run out and call its end listener.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 100 + 5 = 105 once the server confirms the payout.
        waitFor(() -> a.pointsTv.getText().toString().equals("105"));
        assertEquals("5 pontos, Grande giro", a.resultTv.getText().toString());
        assertEquals(105, backend().points("spin@t"));
        assertEquals("Parabéns, você ganhou 5 pontos", ShadowToast.getTextOfLatestToast());
        // The spin button is visible again for the next spin.
        assertEquals(View.VISIBLE, a.spinBtn.getVisibility());
    }

    @Test
    public void sectorBoundaries() throws Exception {
        signIn("spin-edge@t", 0);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        String last = "zero, foi mal cara";
        // rotation -> degrees: 0 -> 360, 359 -> 1, 356 -> 4, 355 -> 5, 346 -> 14, 345 -> 15, 5 -> 355
        int[] rotations = {0, 359, 356, 4, 355, 346, 345, 5};
        // Degrees 356 through 360 and 1 through 4 give the zero sector across the wrap, 5 and 14
        // both give "2 pontos,", 15 starts "1 ponto,", and 355, just below the zero sector, gives
        // the "3 points" label.
        String[] labels = {last, last, last, last, "2 pontos,", "2 pontos,", "1 ponto,",
                "3 points, formidável"};
        for (int n = 0; n < rotations.length; n++) {
            // The rotation is part of the message, so a failing case names itself.
            assertEquals("rotation " + rotations[n], labels[n], stop(a, rotations[n]));
        }
    }

    @Test
    public void lastMatchingPayoutWins() throws Exception {
        signIn("spin12@t", 0);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // "12 pontos, foi legal" also contains "2 pontos,"
        assertEquals("12 pontos, foi legal", stop(a, 117));
        // The payout is 12, not 2, so the longer label wins over the shorter one it contains.
        assertEquals(12, a.spinPoints);
        assertEquals("Uau, 12 pontos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroPayoutAddsNothing() throws Exception {
        signIn("spin0@t", 50);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        a.spinPoints = 4; // the previous spin's payout
        // Rotation 224 lands on the 0-point sector: spinPoints drops from the earlier 4 to 0, and
        // the account keeps its 50 points.
        assertEquals("0 pontos, desculpe", stop(a, 224));
        assertEquals(0, a.spinPoints);
        assertEquals("50", a.pointsTv.getText().toString());
        assertEquals(50, backend().points("spin0@t"));
    }
}
