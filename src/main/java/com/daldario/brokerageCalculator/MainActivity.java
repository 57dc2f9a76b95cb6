/*
 * Hosts the main screen, made of a bottom navigation bar, a swipeable ViewPager of pages and a
 * side drawer of extra actions. onCreate finds the views, sets the custom toolbar title and
 * adjusts margins for translucent system bars. It then registers this activity as the listener for
 * both bottom-menu and drawer selections. The pager adapter is created only once the bottom
 * navigation reports its menu, so the page count matches the menu item count. Taps on the bar move
 * the pager in onMenuItemSelect, while swipes move the bar back through the page-change listener,
 * keeping both on the same index.
 */
package com.daldario.brokerageCalculator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;
import it.sephiroth.android.library.bottomnavigation.MiscUtils;

public class MainActivity extends BaseActivity implements
        BottomNavigation.OnMenuItemSelectionListener, NavigationView.OnNavigationItemSelectedListener {

    public static final int MENU_TYPE_4_ITEMS = 2;

    private BottomNavigation bottomNavigationView;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ImageButton mMenu;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);

        // Turns off the bottom navigation library's debug logging.
        BottomNavigation.Companion.setDEBUG(false);

        // This container's top margin is adjusted below when the status bar is translucent.
        final ViewGroup coordinatorLayout = findViewById(R.id.CoordinatorLayout01);

        bottomNavigationView = findViewById(R.id.BottomNavigation);
        bottomNavigationView.setMenuItemSelectionListener(this);

        navigationView = findViewById(R.id.nav_view);

        drawerLayout = findViewById(R.id.drawer_layout);

        toolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.txt_toolbar_title);
        setSupportActionBar(toolbar);

        mMenu = findViewById(R.id.btn_menu);
        getSupportActionBar().setTitle("");
        mTitle.setText("Equity Calculator");

        final int statusBarHeight = getStatusBarHeight();
        final boolean translucentStatus = hasTranslucentStatusBar();
        final boolean translucentNavigation = hasTranslucentNavigation();

        MiscUtils.INSTANCE.log(2, "translucentStatus: %b", translucentStatus);

        // When the status bar is translucent, the container's top margin ends up as the status bar
        // height, so content starts below the bar.
        if (translucentStatus) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams();
            params.topMargin = -statusBarHeight;

            params.topMargin = statusBarHeight;
        }

        // With a translucent navigation bar, a negative bottom margin equal to that bar's height
        // pulls the pager down under it; a null pager skips this step.
        if (translucentNavigation) {
            final ViewPager pager = getViewPager();
            if (null != pager) {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
                params.bottomMargin = -getNavigationBarHeight();
            }
        }

        mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DrawerLayout.openDrawer throws if no drawer view is attached with the left
                // gravity, so the layout's drawer must sit on that edge.
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        navigationView.setNavigationItemSelectedListener(this);
        initializeBottomNavigation(savedInstanceState);
        initializeUI(savedInstanceState);

    }

    protected void initializeBottomNavigation(Bundle savedInstanceState) {
        // Only on a fresh start is the first tab forced; after recreation the saved state is left
        // to decide the selection.
        if (null == savedInstanceState) {
            getBottomNavigation().setDefaultSelectedIndex(0);
        }
    }

    protected void initializeUI(Bundle savedInstanceState) {
        final ViewPager viewPager = getViewPager();

        if (null != viewPager) {
            // The adapter is built inside this callback because the page count comes from the
            // menu's item count, which this callback reports.
            getBottomNavigation().setMenuChangedListener(
                    new BottomNavigation.OnMenuChangedListener() {
                        @Override
                        public void onMenuChanged(BottomNavigation view) {
                            // Keeps up to three pages alive on each side of the current one, so
                            // with four or fewer pages none is destroyed while moving between
                            // them.
                            viewPager.setOffscreenPageLimit(3);
                            viewPager.setAdapter(new ViewPagerAdapter(MainActivity.this, view.getMenuItemCount()));
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // keep the bottom navigation in sync with swipes
                                    if (getBottomNavigation().getSelectedIndex() != position) {
                                        // Passing false selects without animation; the index check
                                        // above stops a tap-driven page change from echoing back
                                        // into the bar.
                                        getBottomNavigation().setSelectedIndex(position, false);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onMenuItemReselect(int itemId, int position, boolean fromUser) {
        if (fromUser) {
            // A user reselecting a tab clears any badge on that item; programmatic reselects leave
            // the badge in place.
            getBottomNavigation().getBadgeProvider().remove(itemId);
        }
    }

    @Override
    public void onMenuItemSelect(int itemId, int position, boolean fromUser) {

        // Positions 0 and 1 show the toolbar with their own title, position 2 hides the action
        // bar, and any other position leaves the toolbar as it was.
        switch (position) {

            case  0:
                getSupportActionBar().show();
                mTitle.setText("Equity Calculator");
                break;

            case  1:
                getSupportActionBar().show();
                mTitle.setText("Stock Brokers");
                break;

            case  2:
                getSupportActionBar().hide();
                break;
        }

        // The pager follows every selection; when the selection came from a swipe, onPageSelected
        // has already moved it, so this targets the page already shown.
        getViewPager().setCurrentItem(position);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Marks the tapped entry as checked before acting; entries matched by no case are still
        // checked and still close the drawer.
        item.setChecked(true);
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_about:
                intent = new Intent( MainActivity.this,AboutUsActivity.class);
                // Each screen gets an integer extra under a key naming it: 1 about, 2 help, 3
                // disclaimer, 4 demat account; HelpActivity uses the same 2 as its fallback.
                intent.putExtra("About Us", 1);
                startActivity(intent);
                break;

            case R.id.nav_rate:
                // market URIs open the store listing for the package; with no app to handle the
                // scheme, startActivity throws ActivityNotFoundException, which is caught here to
                // show a toast.
                Uri rateUri = Uri.parse("market://details?id=com.daldario.brokerageCalculator");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, rateUri);
                try {
                    startActivity(rateIntent);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " Unable to find Calculator app", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.download:
                // Same pattern as the rate entry, but pointing at a different package's listing.
                Uri downloadUri = Uri.parse("market://details?id=com.dailyraven.daldario");
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW, downloadUri);
                try {
                    startActivity(downloadIntent);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " Unable to find Calculator app", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.nav_disclaimer:
                intent = new Intent( MainActivity.this, DisclaimerActivity.class);
                intent.putExtra("Disclaimer", 3);
                startActivity(intent);
                break;

            case R.id.nav_help:
                intent = new Intent( MainActivity.this, HelpActivity.class);
                intent.putExtra("Help", 2);
                startActivity(intent);
                break;

            case R.id.nav_share:
                intent= new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=com.daldario.brokerageCalculator");
                // The chooser asks the user which app should share the plain-text store link, even
                // when a default exists.
                startActivity(Intent.createChooser(intent,"Share Via:"));
                break;

            case R.id.nav_demat:
                intent = new Intent( MainActivity.this, WebActivity.class);
                intent.putExtra("Demat Account", 4);
                // WebActivity receives two extras: the integer page key and a string under
                // Details.
                intent.putExtra("Details", "Details");
                startActivity(intent);
                break;

        }

        // Returning true marks the item as handled, so the navigation view shows it as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.LEFT);

        return true;
    }

    /**
     * Being static, the adapter keeps no reference to the activity; it uses the activity only to
     * obtain the fragment manager.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final int mCount;

        private MainActivityFragment mMainActivityFragment;
        private DetailsFragment mDetailsFragment;
        private StockBrokerFragment mStockBrokerFragment;

        public ViewPagerAdapter(AppCompatActivity context, int count) {
            // With this behavior only the visible page reaches the resumed state, while offscreen
            // pages stay merely started.
            super(context.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            this.mCount = count;
        }

        /**
         * FragmentPagerAdapter calls getItem only when no fragment is already attached for a
         * position; every position beyond 1, such as 2 or 3, yields a DetailsFragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return mMainActivityFragment = new MainActivityFragment();
                case 1:
                    return mStockBrokerFragment = new StockBrokerFragment();
                default:
                    return mDetailsFragment = new DetailsFragment();
            }
        }

        @Override
        public int getCount() {
            // The count is the menu item count passed in at construction, so pages and tabs line
            // up one to one.
            return mCount;
        }
    }
}
