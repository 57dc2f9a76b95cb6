/*
 * Callback reporting which view was clicked and its position.
 */
package com.daldario.brokerageCalculator;

import android.view.View;

public interface ItemClickListener {
    void onItemClickListener(View view, int position);
}
