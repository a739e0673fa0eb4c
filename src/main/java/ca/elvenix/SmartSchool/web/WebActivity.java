/*
 * Reads the address and optional title from the intent, sets up the toolbar with an up arrow and
 * configures the WebView. It then either shows the no-data message or loads the address, sending
 * the stored auth token as a request header. A WebViewClient ties the progress bar to each page
 * load. Back presses, including the toolbar's up arrow, step back through the WebView's history
 * before leaving the activity.
 */
package ca.elvenix.SmartSchool.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a file or page of the school's server (attachments, receipts, cheque images) in a WebView.
 * Callers put the full address in "url" and may put a display name in "Filename"; without one the
 * last part of the address is the title.
 */
public class WebActivity extends AppCompatActivity {

    public static final String URL = "url";
    public static final String FILENAME = "Filename";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra(URL);
        String fileName = getIntent().getStringExtra(FILENAME);
        // The title falls back to the address's last path segment: an address ending in
        // /files/receipt.pdf is titled receipt.pdf. With no segment, the title becomes empty.
        if ((fileName == null || fileName.isEmpty()) && url != null) {
            fileName = Uri.parse(url).getLastPathSegment();
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(fileName != null ? fileName : "");
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode lay a page out at its own width and scale it down to
        // fit the screen. Zoom stays available by pinch, without the on-screen buttons.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // With a WebViewClient set, links open inside this WebView rather than in an outside
        // browser. The spinner shows from each page's start to its finish, including pages reached
        // by links or back steps.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progressBar.setVisibility(View.GONE);
            }
        });

        if (url == null || url.isEmpty()) {
            // Nothing to show: only the message stays on screen.
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText(getString(R.string.no_data));
        } else {
            txtNoData.setVisibility(View.GONE);
            // Files on the school's server are served to signed-in users, as for the images the
            // lists load.
            Map<String, String> headers = new HashMap<>();
            String authToken = SmartSchoolApp.getInstance().AuthToken();
            if (authToken != null) {
                // The header goes with this load only, so pages reached by following links are
                // requested without it. With no token saved, the page is requested without the
                // header.
                headers.put("AuthToken", authToken);
            }
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the up arrow, which calls onBackPressed, land here, so
        // either one walks the page history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
