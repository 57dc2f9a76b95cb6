/*
 * Calculates trade charges live from a form of buy price, sell price and quantity fields, three
 * spinners and an exchange radio group. Every listener stores its new value in a field and calls
 * setResult, which recomputes everything from those fields, so inputs can arrive in any order and
 * the latest edit wins. Until buy, sell and quantity all parse, setResult shows zeros. Once they
 * do, it derives turnover, then brokerage by broker and trade type, then the per-trade-type
 * charges, then stamp duty by state. Last come the total, break-even per unit and net profit. The
 * charge fields are shared scratch state that each pass overwrites.
 */
package com.daldario.brokerageCalculator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * Suppresses the lint warning for text built by concatenation, as in the net-profit label that
 * setResult writes.
 */
@SuppressLint("SetTextI18n")
public class MainActivityFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Parsed inputs: null means the field is empty or did not parse, and any null keeps setResult
     * in its reset state.
     */
    private Float mBuyAmt, mSellAmt;
    private Integer mQuantity;
    /**
     * Spinner positions last reported by the listeners. setResult reads these fields rather than
     * the widgets, but re-reads the checked radio id from the group itself.
     */
    private int mTradeTypePosition, mBrokerPosition, mStatePosition, mCheckedId;
    /**
     * Intermediate results of setResult, overwritten on each recalculation. brokerage and
     * stampDuty hold uncapped amounts, while brokerage1 and stampDuty1 hold the values that are
     * shown and summed.
     */
    private float gst, stampDuty, stampDuty1, totalTax, brokerage, breakeven, brokerage1, sebi, exchange, turnover, netProfit, clearing;
    /**
     * sttTotal is an int, so that charge is truncated toward zero before it is displayed or
     * summed.
     */
    private int states, broker, sttTotal;
    private EditText edtBuy, edtSell, edtQuantity;
    private Spinner spinTrade, spinBrokers, spinStates;
    private RadioGroup radioGroup;
    private RadioButton radioNse, radioBse;
    private TextView txtBrokerage, txtTurnover, txtStamp, txtStt, txtExchange, txtGst, txtSebi, txtClearing;
    private TextView txtTotalTax, txtBreakeven, txtNetProfit;
    private EquityViewModel homeViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        //Input Edit texts
        edtBuy = root.findViewById(R.id.edt_buy);
        edtSell = root.findViewById(R.id.edt_sell);
        edtQuantity = root.findViewById(R.id.edt_quantity);

        //Spinners & Radio Group
        spinTrade = root.findViewById(R.id.spinner_trade_type);
        spinBrokers = root.findViewById(R.id.spinner_brokers);
        spinStates = root.findViewById(R.id.spinner_states);
        radioGroup = root.findViewById(R.id.radio_group);
        radioNse = root.findViewById(R.id.radio_nse);
        radioBse = root.findViewById(R.id.radio_bse);

        //Output/Result Text Views
        txtTurnover = root.findViewById(R.id.txt_turnover1);
        txtBrokerage = root.findViewById(R.id.txt_brokerage1);
        txtStamp = root.findViewById(R.id.txt_stamp1);
        txtStt = root.findViewById(R.id.txt_stt1);
        txtExchange = root.findViewById(R.id.txt_exchange1);
        txtGst = root.findViewById(R.id.txt_gst1);
        txtSebi = root.findViewById(R.id.txt_sebi1);
        txtClearing = root.findViewById(R.id.txt_cleaning1);
        txtTotalTax = root.findViewById(R.id.txt_total_tax1);
        txtBreakeven = root.findViewById(R.id.txt_breakeven1);
        txtNetProfit = root.findViewById(R.id.txt_net_profit);

        //ArrayAdapter for spinTrade
        ArrayAdapter<CharSequence> spinTradeAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.trade_type_equity, android.R.layout.simple_spinner_item);
        spinTradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinTrade.setAdapter(spinTradeAdapter);
        // Each spinner listener records the new position and recalculates. A spinner reports its
        // initial selection once laid out, so setResult also runs at start while the inputs are
        // still null, which clears the outputs.
        spinTrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mTradeTypePosition = i;
                setResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //ArrayAdapter for spinBrokers
        ArrayAdapter<CharSequence> spinBrokersAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.brokers, android.R.layout.simple_spinner_item);
        spinBrokersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinBrokers.setAdapter(spinBrokersAdapter);
        spinBrokers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mBrokerPosition = i;
                setResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //ArrayAdapter for spinStates
        ArrayAdapter<CharSequence> spinStatesAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.States, android.R.layout.simple_spinner_item);
        spinStatesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinStates.setAdapter(spinStatesAdapter);
        spinStates.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mStatePosition = i;
                setResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Radio Group
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                mCheckedId = i;
                setResult();

            }
        });

        //EditText for Buy Price
        edtBuy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field and text parseFloat rejects, such as a lone "." or "-", both
                // become null. The catch turns the NumberFormatException into the reset state.
                if (editable.length() > 0)
                    try {
                        mBuyAmt = Float.parseFloat(editable.toString());
                    } catch (Exception ex) {
                        mBuyAmt = null;
                    }
                else
                    mBuyAmt = null;
                setResult();
            }
        });

        //EditText for Sell Amount
        edtSell.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Same parsing rule as the buy field. mSellAmt also feeds the sell-side sttTotal
                // of trade types 0, 2 and 3.
                if (editable.length() > 0)
                    try {
                        mSellAmt = Float.parseFloat(editable.toString());
                    } catch (Exception ex) {
                        mSellAmt = null;
                    }
                else
                    mSellAmt = null;
                setResult();
            }
        });

        //EditText for Quantity
        edtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0)
                    try {
                        // parseInt rejects decimals such as "2.5" and values beyond
                        // Integer.MAX_VALUE, leaving mQuantity null and the results reset.
                        mQuantity = Integer.parseInt(editable.toString());
                    } catch (Exception ex) {
                        mQuantity = null;
                    }
                else
                    mQuantity = null;
                setResult();
            }
        });

        return root;
    }

    /**
     * Recomputes every output from the stored fields. Each listener calls it after any single
     * change, so it has to tolerate any mix of missing values.
     */
    private void setResult() {

        // A single missing input sets every result view to "0" and the net-profit label to its
        // zero text, then stops.
        if (isNullFloat(mBuyAmt, mSellAmt) || mQuantity == null){
            resetResult(txtTurnover, txtBrokerage, txtStt, txtExchange, txtClearing, txtGst, txtSebi, txtStamp, txtTotalTax, txtBreakeven);
            resetNetProfit(txtNetProfit);
            return;
        }
        // Turnover counts both legs: buy 100, sell 110 and quantity 10 give 1000 + 1100 = 2100.
        turnover = (mBuyAmt * mQuantity) + (mSellAmt*mQuantity);

        //Checking Checked Radio Button
        mCheckedId = radioGroup.getCheckedRadioButtonId();
        View radioButton = radioGroup.findViewById(mCheckedId);
        // radioIndex is the checked button's position in the group. Only 0 selects the first
        // exchange rate below; any other index takes the second.
        int radioIndex = radioGroup.indexOfChild(radioButton);

        //Brokerage is calculated by accessing to mQuantity, mBuyAmt, mSellAmt
        switch (mBrokerPosition) {
            // Brokers 0 and 2 share one rule. Trade types 0 and 2 pay turnover × 0.0001 capped at
            // 40, type 1 pays nothing, and any other type pays a flat 40. With turnover 2100 the
            // rate gives 0.21, below the cap; the cap applies from turnover 400000.
            case 0:
                if (mTradeTypePosition == 0) {
                    brokerage = (float) (turnover * 0.0001);
                    if (brokerage < 40)
                        brokerage1 = brokerage;
                    else brokerage1 = 40;
                } else if (mTradeTypePosition == 1) {
                    brokerage1 = 0;
                } else if (mTradeTypePosition == 2) {
                    brokerage = (float) (turnover * 0.0001);
                    if (brokerage < 40)
                        brokerage1 = brokerage;
                    else brokerage1 = 40;
                } else brokerage1 = 40;


                break;
            // Broker 1 charges a flat 40 whatever the trade type.
            case 1:
                brokerage1 = 40;
                break;
            case 2:

                if (mTradeTypePosition == 0) {
                    brokerage = (float) (turnover * 0.0001);
                    if (brokerage < 40)
                        brokerage1 = brokerage;
                    else brokerage1 = 40;
                } else if (mTradeTypePosition == 1) {
                    brokerage1 = 0;
                } else if (mTradeTypePosition == 2) {
                    brokerage = (float) (turnover * 0.0001);
                    if (brokerage < 40)
                        brokerage1 = brokerage;
                    else brokerage1 = 40;
                } else brokerage1 = 40;


                break;

            // Broker 3 uses flat amounts: 40 for types 0 and 2, zero for type 1, and 20 otherwise.
            case 3:
                if (mTradeTypePosition == 0)
                    brokerage1 = 40;
                else if (mTradeTypePosition == 1)
                    brokerage1 = 0;
                else if (mTradeTypePosition == 2)
                    brokerage1 = 40;
                else brokerage1 = 20;

                break;

            // Broker 4 charges a flat 30, and any broker position beyond 4 falls to zero
            // brokerage.
            case 4:
                brokerage1 = 30;
                break;

            default:
                brokerage1 = 0.0f;
        }

        //Charges for each trade type:
        switch (mTradeTypePosition) {
            // Each trade type sets sttTotal, exchange, clearing, gst and sebi. gst is 0.18 of
            // brokerage1 plus exchange, so brokerage has to be settled first. Types 0, 2 and 3
            // take sttTotal from the sell leg only: with sell 110 × 10 in type 0, 1100 × 0.00025 =
            // 0.275, which the int cast truncates to 0. Type 1 uses the whole turnover.
            case 0:
                sttTotal = (int) (mSellAmt * mQuantity * 0.00025);
                // radioIndex 0 takes the 0.0000325 rate, which on turnover 2100 gives about 0.068
                // and is shown as 0.07.
                if (radioIndex == 0)
                    exchange = (float) (turnover * 0.0000325);
                else
                    exchange = (float) (turnover * 0.00003);
                clearing = 0;
                gst = (brokerage1 + exchange) * 0.18f;
                // sebi is 10 per 10000000 of turnover: 2100 gives 0.0021, which is shown as 0.00.
                sebi = turnover / 10000000f * 10;

                break;
            case 1:
                sttTotal = (int) (turnover * .001);
                if (radioIndex == 0)
                    exchange = (float) (turnover * 0.0000325);
                else
                    exchange = (float) (turnover * 0.00003);
                clearing = 0;
                gst = (brokerage1 + exchange) * 0.18f;
                sebi = turnover / 10000000f * 10;

                break;
            case 2:
                sttTotal = (int) (mSellAmt * mQuantity * 0.0001);
                // In types 2 and 3, any radioIndex other than 0 sets exchange to zero.
                if (radioIndex == 0)
                    exchange = (float) (turnover * 0.000019);
                else
                    exchange = 0;
                clearing = 0;
                gst = (brokerage1 + exchange) * 0.18f;
                sebi = turnover / 10000000f * 10;

                break;
            case 3:
                sttTotal = (int) (mSellAmt * mQuantity * 0.0005);
                if (radioIndex == 0)
                    exchange = (float) (turnover * 0.0005);
                else
                    exchange = 0;
                clearing = 0;
                gst = (brokerage1 + exchange) * 0.18f;
                sebi = turnover / 10000000f * 10;

        }

        //Stamp Duty For each States:
        switch (mStatePosition) {
            // Stamp duty depends on the state position and, for several states, also on the trade
            // type. State 0 caps turnover × 0.00005 at 50, which is reached from turnover 1000000.
            case 0:
                stampDuty = (float) (turnover * 0.00005);
                if (stampDuty < 50)
                    stampDuty1 = stampDuty;
                else stampDuty1 = 50;
                break;

            // States 1, 2, 4, 5 and 9 apply 0.0001 to trade type 1 and 0.00002 to every other
            // type.
            case 1:
                if (mTradeTypePosition == 1)
                    stampDuty1 = (float) (turnover * 0.0001);
                else
                    stampDuty1 = (float) (turnover * 0.00002);

                break;

            case 2:

                if (mTradeTypePosition == 1)

                    stampDuty1 = (float) (turnover * 0.0001);
                else
                    stampDuty1 = (float) (turnover * 0.00002);
                break;

            case 3:
                stampDuty1 = (float) (turnover * 0.00003);
                break;

            case 4:
                if (mTradeTypePosition == 1)

                    stampDuty1 = (float) (turnover * 0.0001);
                else
                    stampDuty1 = (float) (turnover * 0.00002);
                break;

            case 5:
                if (mTradeTypePosition == 1)

                    stampDuty1 = (float) (turnover * 0.0001);
                else
                    stampDuty1 = (float) (turnover * 0.00002);
                break;

            // State 6 has its own rate for each trade type 0 to 2, with a fourth rate for any
            // other type.
            case 6:
                if (mTradeTypePosition == 0)
                    stampDuty1 = (float) (turnover * 0.00003);
                else if (mTradeTypePosition == 1)
                    stampDuty1 = (float) (turnover * 0.00012);
                else if (mTradeTypePosition == 2)
                    stampDuty1 = (float) (turnover * 1.1999999999999999e-05);
                else
                    stampDuty1 = (float) (turnover * 2.3999999999999997e-05);
                break;

            case 7:
                stampDuty1 = (float) (turnover * 0.00006);
                break;

            case 8:

                // State 8 caps turnover × 0.00002 at 1000, which is reached from turnover
                // 50000000.
                stampDuty = (float) (turnover * 0.00002);
                if (stampDuty < 1000)
                    stampDuty1 = stampDuty;
                else stampDuty1 = 1000;
                break;

            case 9:
                if (mTradeTypePosition == 1)
                    stampDuty1 = (float) (turnover * 0.0001);
                else
                    stampDuty1 = (float) (turnover * 0.00002);
                break;

            // State positions past 9 get no stamp duty.
            default:
                stampDuty1 = 0;
        }


        //Set brokerage calculation to thier Views

        txtTurnover.setText(String.format("%.2f", turnover));
        // The shown values use the default locale. The total below formats again with Locale.US
        // because parseFloat only accepts "." as the decimal separator.
        txtBrokerage.setText(String.format("%.2f", brokerage1));
        txtStt.setText(String.valueOf(sttTotal));
        txtExchange.setText(String.format("%.2f", exchange));
        txtClearing.setText(String.format("%.2f", clearing));
        txtGst.setText(String.format("%.2f", gst));
        txtSebi.setText(String.format("%.2f", sebi));
        txtStamp.setText(String.format("%.2f", stampDuty1));

        // Each charge is rounded to two decimals before summing
        totalTax = Float.parseFloat(String.format(Locale.US, "%.2f",brokerage1)) + sttTotal + Float.parseFloat(String.format(Locale.US, "%.2f",exchange)) + Float.parseFloat(String.format(Locale.US, "%.2f",clearing)) + Float.parseFloat(String.format(Locale.US, "%.2f",gst)) + Float.parseFloat(String.format(Locale.US, "%.2f",sebi)) + Float.parseFloat(String.format(Locale.US, "%.2f",stampDuty1));
        // Rounding each part first keeps the total equal to the sum of the shown figures. For
        // turnover 2100, broker 0, type 0, radioIndex 0 and state 3, the parts are 0.21, 0, 0.07,
        // 0.00, 0.05, 0.00 and 0.06, giving 0.39.
        txtTotalTax.setText(String.format("%.2f", totalTax));

        // Break-even is the charge per unit: 0.39 over quantity 10 gives 0.039, shown as 0.04. A
        // quantity of 0 gives Infinity or NaN from float division rather than an exception.
        breakeven = (totalTax / mQuantity);
        txtBreakeven.setText(String.format("%.2f", breakeven));

        // Each leg is rounded to a whole amount before taking the difference: 1100 minus 1000
        // minus 0.39 gives 99.61.
        netProfit = ((Math.round(mSellAmt * mQuantity)) - (Math.round(mBuyAmt * mQuantity)) - totalTax);
        txtNetProfit.setText("Net Profit:   "+String.format("%.2f", netProfit));
    }

    /**
     * Sets each given view to "0" and skips null entries.
     */
    private void resetResult(TextView... txtResult){
        for (TextView textView : txtResult){
            if (textView!=null){
                textView.setText("0");
            }
        }
    }

    /**
     * Writes the zero form of the label that setResult otherwise fills with the computed net
     * profit.
     */
    private void resetNetProfit(TextView... txtResult){
        for (TextView textView : txtResult){
            if (textView!=null){
                textView.setText("Net Profit:   0");
            }
        }
    }
    /**
     * Returns true as soon as any argument is null. With no arguments it returns false.
     */
    private boolean isNullFloat(Float... fNums) {
        for (Float fNum : fNums) {
            if (fNum == null)
                return true;
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
