/*
 * Robolectric tests of the brokers tab, with the database read from a JSON file. Each test writes
 * the file, points the firebase.database.file system property at it and launches MainActivity. It
 * then taps the second tab and inspects the list. DatabaseReference posts its answer to the main
 * looper, so the idle after the tap delivers onDataChange or onCancelled before the assertions.
 */
package com.daldario.brokerageCalculator;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StockBrokerTest {

    /**
     * TemporaryFolder deletes the database file after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @After
    public void clearDatabase() {
        // The property is global to the JVM, so it is cleared to stop a later test in the same run
        // from reading this test's file.
        System.clearProperty("firebase.database.file");
    }

    private RecyclerView openBrokersTab(String databaseJson) throws Exception {
        // newFile throws if the name already exists, so a test may call openBrokersTab only once.
        File database = folder.newFile("database.json");
        Files.write(database.toPath(), databaseJson.getBytes("UTF-8"));
        // Set before launch, because DatabaseReference reads the file when a listener is added.
        System.setProperty("firebase.database.file", database.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        activity.getBottomNavigation().getChildAt(1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return activity.findViewById(R.id.myRecycler);
    }

    @Test
    public void brokersAreListedAndARowOpensItsSite() throws Exception {
        // Brokers are the children of "prop3". Each child object maps onto Broker's name and url
        // fields, and the second child is expected at position 1.
        RecyclerView list = openBrokersTab("{\"prop3\": {"
                + "\"a\": {\"name\": \"First Broker\", \"url\": \"https://first.example/\"},"
                + "\"b\": {\"name\": \"Second Broker\", \"url\": \"https://second.example/\"}}}");
        assertEquals(2, list.getAdapter().getItemCount());
        // The row view is itself the TextView. findViewHolderForAdapterPosition is non-null only
        // for rows already laid out, as both are after the idle.
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Second Broker", second.getText().toString());

        second.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Second Broker", started.getStringExtra("Name"));
        assertEquals("https://second.example/", started.getStringExtra("URL"));
    }

    @Test
    public void unreadableDatabaseShowsTheToast() throws Exception {
        // "not json" makes the JSON parse throw, so the listener gets onCancelled: the tab shows a
        // toast and never sets an adapter.
        RecyclerView list = openBrokersTab("not json");
        assertEquals("Something wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void aReadThatArrivesAfterTheListIsClosedIsDropped() throws Exception {
        openBrokersTab("not json");
        // The failed read during setup has already shown its toast, so only toasts after this
        // count matter.
        int toasts = ShadowToast.shownToastCount();
        StockBrokerFragment brokers = new StockBrokerFragment();
        // The fragment is added and removed before the looper runs, so its read's callback is
        // still queued. The test expects removal to detach the listener, which drops that
        // callback, so no further toast appears.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, brokers).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(brokers).commitNow();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
