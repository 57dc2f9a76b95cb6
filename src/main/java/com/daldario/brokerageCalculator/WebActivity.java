/*
 * Displays a web page in a WebView under a custom toolbar that has an up arrow. The launching
 * intent chooses the page. If a "Details" extra is present, a fixed address and title are used;
 * otherwise the "Name" extra becomes the title and the "URL" extra is loaded. Pressing the up
 * arrow finishes the activity.
 */
package com.daldario.brokerageCalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class WebActivity extends AppCompatActivity {

    private WebView wb;
    private Toolbar mToolbarWeb;
    private ImageButton mMenu;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        mToolbarWeb = findViewById(R.id.toolbar_web);
        mTitle = findViewById(R.id.txt_toolbar_title);
        mMenu = findViewById(R.id.btn_menu);

        setSupportActionBar(mToolbarWeb);

        // Both branches clear the default action-bar title and hide the menu button, so the custom
        // TextView carries the heading.
        if (getIntent().getStringExtra("Details") != null) {

            getSupportActionBar().setTitle("");
            mMenu.setVisibility(View.GONE);
            mTitle.setText("Angel Broking");
        }
        else {

            getSupportActionBar().setTitle("");
            mMenu.setVisibility(View.GONE);
            mTitle.setText(getIntent().getStringExtra("Name"));
        }

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wb= findViewById(R.id.webv);
        wb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        wb.setWebViewClient(new WebViewClient());
        if (getIntent().getStringExtra("Details") != null){
            //this is angel broking
            wb.loadUrl("https://tinyurl.com/rvlwvu2/");
        }
        else{
            wb.loadUrl(getIntent().getStringExtra("URL"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the id the up arrow reports. Calling finish returns to the previous
        // activity.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
