/*
 * Lookups a subclass calls after setContentView. Sizes of the system status and navigation bars
 * come from the platform's dimension resources by name. The translucent-bar checks read flags on
 * the current window, and the pager and bottom navigation are found by id in the content view.
 */
package com.daldario.brokerageCalculator;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

/**
 * Gives MainActivity the system bar sizes, whether the window draws under those bars, and the
 * pager and bottom navigation of its layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    public int getNavigationBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    private int getSystemDimension(String name) {
        // getIdentifier returns 0 when the platform defines no dimension with that name, so the
        // size falls back to 0 instead of throwing.
        int resourceId = getResources().getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public boolean hasTranslucentStatusBar() {
        // Reads the flag from the window's current layout params, so it reflects flags set on the
        // window up to the moment of the call.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public boolean hasTranslucentNavigation() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
    }

    public ViewPager getViewPager() {
        // findViewById gives null until setContentView has installed a layout that holds this id.
        return findViewById(R.id.ViewPager01);
    }

    public BottomNavigation getBottomNavigation() {
        return findViewById(R.id.BottomNavigation);
    }
}
