/*
 * Holds one observable text value, set at construction and returned typed as LiveData so callers
 * see no setter.
 */
package com.daldario.brokerageCalculator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class EquityViewModel {

    private MutableLiveData<String> mText;

    public EquityViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
