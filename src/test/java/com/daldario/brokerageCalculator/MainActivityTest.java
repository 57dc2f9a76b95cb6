/*
 * Robolectric tests of MainActivity's navigation: bottom tabs driving the view pager and toolbar
 * title, the menu button and left drawer, and the drawer items that start other screens or
 * external intents. Started activities are not run. The tests read the intents Robolectric
 * records, one per getNextStartedActivity call. Drawer slides are animated, so the tests step time
 * and call computeScroll themselves until the drawer has settled.
 */
package com.daldario.brokerageCalculator;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These fields are looked up once in start() and reused for the whole test.
     */
    private MainActivity activity;
    private ViewPager pager;
    private ViewGroup tabs;
    private TextView title;
    private DrawerLayout drawer;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        pager = activity.findViewById(R.id.ViewPager01);
        // Its direct children are the tabs in menu order, so getChildAt(n) is tab n.
        tabs = activity.findViewById(R.id.BottomNavigation);
        title = activity.findViewById(R.id.txt_toolbar_title);
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private void tapTab(int position) {
        // performClick runs the tab's listener at once; the idle then runs anything it queued on
        // the main thread.
        tabs.getChildAt(position).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Runs the drawer's slide, which a drawn frame would run on a device. */
    private void settleDrawer() {
        // 50 frames of 20 ms give the slide one simulated second. computeScroll advances the
        // drawer's drag helper one step each time, as a drawing pass would on a device.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // A last idle runs callbacks posted when the slide ends, such as drawer state changes.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void tabsDriveThePagerAndTheTitle() {
        assertEquals("Equity Calculator", title.getText().toString());
        // Three tabs and three pages: tab index n must match pager page n.
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, pager.getAdapter().getCount());

        tapTab(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Stock Brokers", title.getText().toString());

        tapTab(2);
        assertEquals(2, pager.getCurrentItem());
        // The third page hides the action bar, and going back to the first shows it again.
        assertFalse(activity.getSupportActionBar().isShowing());

        tapTab(0);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals("Equity Calculator", title.getText().toString());

        // A swipe moves the selected tab, and the title with it.
        pager.setCurrentItem(1);
        // setCurrentItem reaches the pager's page-change listeners, not the tab's click listener,
        // so this checks the path from pager to tabs.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, activity.getBottomNavigation().getSelectedIndex());
        assertEquals("Stock Brokers", title.getText().toString());

        // The toolbar's menu button opens the drawer from the left edge.
        activity.findViewById(R.id.btn_menu).performClick();
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void detailsButtonOpensTheAngelBrokingPage() {
        tapTab(2);
        activity.findViewById(R.id.btn_open_account).performClick();
        // Pops the oldest recorded intent, so each intent is seen once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("Details"));
    }

    private Intent selectDrawerItem(int id) {
        // The drawer is opened first so that the item is chosen as from an open drawer, as a user
        // would.
        drawer.openDrawer(Gravity.LEFT);
        settleDrawer();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Flags 0 make the menu run the NavigationView's item-selected listener as a tap would.
        navigation.getMenu().performIdentifierAction(id, 0);
        settleDrawer();
        // Each drawer item's handler must also close the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        assertEquals(AboutUsActivity.class.getName(), selectDrawerItem(R.id.nav_about).getComponent().getClassName());
        assertEquals(DisclaimerActivity.class.getName(), selectDrawerItem(R.id.nav_disclaimer).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), selectDrawerItem(R.id.nav_help).getComponent().getClassName());

        Intent rate = selectDrawerItem(R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.daldario.brokerageCalculator", rate.getDataString());
        assertEquals("market://details?id=com.dailyraven.daldario", selectDrawerItem(R.id.download).getDataString());

        // Share wraps the real intent in a chooser, so the link is checked in the wrapped intent's
        // EXTRA_TEXT.
        Intent share = selectDrawerItem(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.daldario.brokerageCalculator"));

        // The demat item starts the same WebActivity intent as DetailsFragment's button.
        Intent demat = selectDrawerItem(R.id.nav_demat);
        assertEquals(WebActivity.class.getName(), demat.getComponent().getClassName());
        assertTrue(demat.hasExtra("Details"));
    }

    @Test
    public void marketLinkWithoutAStoreShowsTheToast() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent no
        // installed activity resolves, as on a device without a store. The market link fails, and
        // MainActivity must catch it and show this toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        selectDrawerItem(R.id.nav_rate);
        assertEquals(" Unable to find Calculator app", ShadowToast.getTextOfLatestToast());
    }
}
