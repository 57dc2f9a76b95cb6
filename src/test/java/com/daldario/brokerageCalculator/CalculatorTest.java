/*
 * Robolectric tests of the calculator on MainActivity's first page. Each test types buy price,
 * sell price and quantity, may pick spinner positions or an exchange radio button, and then reads
 * the formatted results back from the result text views. Every helper that changes input idles the
 * main looper afterwards, so results are read only after any work those changes queued has run.
 */
package com.daldario.brokerageCalculator;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Rebuilt before each test by start(), so selections made in one test never carry into
     * another.
     */
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Robolectric's paused looper runs queued messages only when told to, so without this the
        // results could still hold their old values.
        shadowOf(activity.getMainLooper()).idle();
    }

    private void enter(String buy, String sell, String quantity) {
        ((EditText) activity.findViewById(R.id.edt_buy)).setText(buy);
        ((EditText) activity.findViewById(R.id.edt_sell)).setText(sell);
        ((EditText) activity.findViewById(R.id.edt_quantity)).setText(quantity);
        idle();
    }

    private void choose(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /**
     * Results are compared as displayed text, so the assertions check formatting too: most charges
     * carry two decimals, while STT and empty results show as a bare "0".
     */
    private String result(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pricesAndQuantityGiveEveryCharge() {
        // Turnover is buy×quantity plus sell×quantity: 100×10 + 110×10 = 2100.
        enter("100", "110", "10");
        assertEquals("2100.00", result(R.id.txt_turnover1));
        assertEquals("0.21", result(R.id.txt_brokerage1));
        assertEquals("0", result(R.id.txt_stt1));
        assertEquals("0.07", result(R.id.txt_exchange1));
        assertEquals("0.05", result(R.id.txt_gst1));
        assertEquals("0.10", result(R.id.txt_stamp1));
        // The total is the sum of the five charges: 0.21 + 0 + 0.07 + 0.05 + 0.10 = 0.43.
        // Breakeven 0.04 is 0.43 over 10 shares, and net profit is the gross gain (110−100)×10 =
        // 100 less 0.43.
        assertEquals("0.43", result(R.id.txt_total_tax1));
        assertEquals("0.04", result(R.id.txt_breakeven1));
        assertEquals("Net Profit:   99.57", result(R.id.txt_net_profit));
    }

    @Test
    public void missingOrUnparsableInputShowsZero() {
        enter("100", "110", "10");
        ((EditText) activity.findViewById(R.id.edt_quantity)).setText("");
        // Emptying only the quantity is enough to reset the results to an unformatted "0".
        idle();
        assertEquals("0", result(R.id.txt_turnover1));
        assertEquals("Net Profit:   0", result(R.id.txt_net_profit));

        // A lone "." does not parse as a number, so the results fall back to "0" instead of
        // failing.
        enter(".", "110", "10");
        assertEquals("0", result(R.id.txt_total_tax1));
    }

    @Test
    public void brokerageIsCappedAndDependsOnTheBroker() {
        // Turnover is 1000×500×2 = 1,000,000. At the rate seen in the first test (0.21 on 2100)
        // brokerage would be 100, so 40.00 is a cap.
        enter("1000", "1000", "500");
        assertEquals("40.00", result(R.id.txt_brokerage1));
        choose(R.id.spinner_trade_type, 1);
        assertEquals("0.00", result(R.id.txt_brokerage1));
        choose(R.id.spinner_brokers, 4);
        assertEquals("30.00", result(R.id.txt_brokerage1));
    }

    @Test
    public void sttAndExchangeChargeFollowTradeTypeAndExchange() {
        enter("100", "100", "1000");
        assertEquals("25", result(R.id.txt_stt1));
        assertEquals("6.50", result(R.id.txt_exchange1));
        // Clicking BSE changes the charge, so the default exchange is the other one (NSE).
        activity.findViewById(R.id.radio_bse).performClick();
        idle();
        assertEquals("6.00", result(R.id.txt_exchange1));

        choose(R.id.spinner_trade_type, 1);
        assertEquals("200", result(R.id.txt_stt1));
        choose(R.id.spinner_trade_type, 2);
        assertEquals("10", result(R.id.txt_stt1));
        // Trade type position 2 also removes the exchange charge for this 200,000 turnover.
        assertEquals("0.00", result(R.id.txt_exchange1));
        choose(R.id.spinner_trade_type, 3);
        assertEquals("50", result(R.id.txt_stt1));
    }

    @Test
    public void stampDutyIsCappedByState() {
        // Turnover 2,000,000 gives 50.00 at the default state and 60.00 at state position 3.
        enter("1000", "1000", "1000");
        assertEquals("50.00", result(R.id.txt_stamp1));
        choose(R.id.spinner_states, 3);
        assertEquals("60.00", result(R.id.txt_stamp1));
        // Turnover is 100000×300×2 = 60,000,000, large enough that state position 8 hits its
        // 1000.00 cap.
        enter("100000", "100000", "300");
        choose(R.id.spinner_states, 8);
        assertEquals("1000.00", result(R.id.txt_stamp1));
    }
}
