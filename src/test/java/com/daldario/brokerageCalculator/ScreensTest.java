/*
 * Robolectric tests of the screens that MainActivity starts: HelpActivity's four social buttons,
 * WebActivity in both of its modes, and the About Us and Disclaimer text screens. Each screen is
 * built on its own with setup(). Its toolbar title and content are checked, and where asserted,
 * the toolbar up arrow must finish it.
 */
package com.daldario.brokerageCalculator;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static WebActivity startWeb(Intent intent) {
        // Gives the bare intent WebActivity as its component; buildActivity then launches with it,
        // so its extras are what onCreate reads.
        intent.setClass(RuntimeEnvironment.getApplication(), WebActivity.class);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The toolbar's up arrow closes the screen. */
    private static void assertUpCloses(Activity activity) {
        // clickMenuItem sends android.R.id.home to onOptionsItemSelected as the up arrow does;
        // isFinishing then shows that finish() was called.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpButtonsOpenTheFourPages() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("Help", text(help, R.id.txt_toolbar_title));
        // Parallel arrays: buttons[i] must start an ACTION_VIEW intent whose host is hosts[i].
        // Only the host is compared, so paths may change freely.
        int[] buttons = {R.id.btn_twitter, R.id.btn_facebook, R.id.btn_youtube, R.id.btn_linkedin};
        String[] hosts = {"twitter.com", "www.facebook.com", "www.youtube.com", "www.linkedin.com"};
        for (int i = 0; i < buttons.length; i++) {
            help.findViewById(buttons[i]).performClick();
            // Each click records one intent, and this pops it before the next click.
            Intent started = shadowOf(help).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(hosts[i], started.getData().getHost());
        }
        assertUpCloses(help);
    }

    @Test
    public void webPageShowsTheGivenSiteOrTheAngelBrokingPage() {
        // With "Name" and "URL", the title is the broker's name and the WebView is told to load
        // that URL. The shadow WebView only records the URL, so no page is fetched.
        WebActivity web = startWeb(new Intent().putExtra("Name", "First Broker").putExtra("URL", "https://first.example/"));
        assertEquals("First Broker", text(web, R.id.txt_toolbar_title));
        assertEquals("https://first.example/", shadowOf((WebView) web.findViewById(R.id.webv)).getLastLoadedUrl());

        // With only "Details", WebActivity shows a fixed title and a fixed page.
        WebActivity details = startWeb(new Intent().putExtra("Details", "Details"));
        assertEquals("Angel Broking", text(details, R.id.txt_toolbar_title));
        assertEquals("https://tinyurl.com/rvlwvu2/", shadowOf((WebView) details.findViewById(R.id.webv)).getLastLoadedUrl());
        assertUpCloses(details);
    }

    @Test
    public void aboutUsAndDisclaimerShowTheirTitleAndText() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("About Us", text(about, R.id.txt_toolbar_title));
        // Compared against the string resource, so editing the text in resources does not break
        // the test.
        assertEquals(about.getString(R.string.about_us_text), text(about, R.id.txt_text));
        assertUpCloses(about);

        // DisclaimerActivity runs AboutUsActivity's onCreate and then overwrites both texts, so
        // this checks that its values win and that it keeps the inherited up arrow.
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertEquals("Disclaimer", text(disclaimer, R.id.txt_toolbar_title));
        assertEquals(disclaimer.getString(R.string.disclaimer_text), text(disclaimer, R.id.txt_text));
        assertUpCloses(disclaimer);
    }
}
