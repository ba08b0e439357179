/*
 * Opens the red envelope screen for member 1 and waits for the seed's five envelopes. It then
 * checks that the total and count text contain the expected figures, and that the withdraw button
 * starts MineAccountActivity.
 */
package com.mivatro.zhenghaoapp.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeActivityTest {

    @Test
    public void showsTotalAndEnvelopesThenOpensWithdrawal() {
        Backend.server();
        Backend.signIn(1, "13800000001");
        EnvelopeActivity activity = Robolectric.buildActivity(EnvelopeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.original_display_rv);
        // the seed's five envelopes of member 1
        Backend.idleUntil(() -> Backend.rows(list) == 5);
        String amount = ((TextView) activity.findViewById(R.id.envelope_amount)).getText().toString();
        // Only containment is checked, so any label or currency text around the total is left
        // free.
        assertTrue(amount, amount.contains("300.00"));
        String count = ((TextView) activity.findViewById(R.id.envelope_account)).getText().toString();
        assertTrue(count, count.contains("5"));

        // The withdraw button is clicked directly, and the start is read at once from the shadow's
        // queue.
        activity.findViewById(R.id.envelope_withdraw).performClick();
        assertEquals(MineAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
