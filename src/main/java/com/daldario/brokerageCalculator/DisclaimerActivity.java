package com.daldario.brokerageCalculator;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Disclaimer screen: the About Us screen with its own title and text.
 */
public class DisclaimerActivity extends AboutUsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText("Disclaimer");
        ((TextView) findViewById(R.id.txt_text)).setText(R.string.disclaimer_text);
    }
}
