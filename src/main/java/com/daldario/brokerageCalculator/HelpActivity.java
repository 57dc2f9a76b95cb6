/*
 * Shows a help screen with a custom toolbar title and four buttons, each of which opens an
 * external profile page in another app. onCreate sets up the support action bar with an up arrow
 * and hides the menu button. It also attaches click listeners that pass through the open methods
 * into goToUrl. goToUrl hands the address to whichever activity handles ACTION_VIEW, and the
 * toolbar's home item finishes this activity.
 */
package com.daldario.brokerageCalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class HelpActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageButton mMenu;
    private TextView mToolbarTitle;
    private TextView mTitle;
    private TextView mDetail;
    private TextView mLink;
    private ImageButton mFacebook;
    private ImageButton mTwitter;
    private ImageButton mLinkedin;
    private ImageButton mYoutube;
    private int mHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // The guard only skips reading when the intent carries no extras at all, which leaves
        // mHelp at 0; with extras present but no Help key, the fallback 2 is stored.
        if (getIntent().getExtras() != null) {
            mHelp = getIntent().getIntExtra("Help", 2);

        }

        toolbar = findViewById(R.id.toolbar_help);
        mToolbarTitle = findViewById(R.id.txt_toolbar_title);

        setSupportActionBar(toolbar);
        // These calls rely on setSupportActionBar having run first; they show the up arrow, whose
        // taps arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mMenu = findViewById(R.id.btn_menu);
        mMenu.setVisibility(View.GONE);

        // The action bar's own title is blanked so that only the custom TextView title appears.
        getSupportActionBar().setTitle("");
        mToolbarTitle.setText("Help");

        mTitle = findViewById(R.id.txt_title);
        mDetail = findViewById(R.id.txt_detail);
        mLink = findViewById(R.id.txt_link);

        mFacebook = findViewById(R.id.btn_facebook);
        mLinkedin = findViewById(R.id.btn_linkedin);
        mYoutube = findViewById(R.id.btn_youtube);
        mTwitter = findViewById(R.id.btn_twitter);

        mTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTwitter(v);
            }
        });

        mFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFacebook(v);
            }
        });

        mYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openYoutube(v);
            }
        });

        mLinkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLinkedin(v);
            }
        });
    }

    public void openTwitter (View v)
    {
        String url = "https://twitter.com/ExampleCompany";
        goToUrl(url);
    }

    public void openFacebook (View v)
    {
        String url = "https://www.facebook.com/ExampleCompany/";
        goToUrl(url);
    }

    public void openYoutube (View v)
    {
        String url = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
        goToUrl(url);
    }

    public void openLinkedin (View v)
    {
        String url = "https://www.linkedin.com/company/example-company/";
        goToUrl(url);
    }

    /**
     * Builds a view intent for the parsed URI and leaves the choice of handling app to the system.
     */
    private void goToUrl (String url)
    {
        Uri uriUrl = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW,uriUrl));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen and returns to the activity beneath it; every item still
        // falls through to the default handling.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }
}
