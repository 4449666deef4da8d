/*
 * Shows the about screen, where two underlined buttons either open the app's web address or start
 * an email to the support address. The email is prefilled with device and version details.
 * onCreate sets this activity as the click listener for both buttons. onClick tells them apart by
 * comparing the clicked view to the stored fields, so both fields must be set before any click
 * arrives. The toolbar's up arrow leads back to IndexActivity.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both buttons are kept in fields so onClick can match the clicked view against them.
     */
    private Button appURLButton;
    private Button emailLinkButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setTitle(R.string.menu_contact_label);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what lets getSupportActionBar below return
        // it, so the up arrow can be turned on.
        setSupportActionBar(toolbar);

        appURLButton = findViewById(R.id.app_url_textbox);
        appURLButton.setOnClickListener(this);

        emailLinkButton = findViewById(R.id.app_url_supportemail);
        emailLinkButton.setOnClickListener(this);

        Spanned appURLStr;
        Spanned emailStr;

        // From Android N the overload that takes a mode is used; older releases only offer the
        // one-argument form. Each string is wrapped in <u> so the button text is underlined like a
        // link.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appURLStr = Html.fromHtml(String.format("<u>%s</u>", getString(R.string.app_url)), Html.FROM_HTML_MODE_COMPACT);
            emailStr = Html.fromHtml(String.format("<u>%s</u>", getString(R.string.support_email)), Html.FROM_HTML_MODE_COMPACT);
        } else {
            appURLStr = Html.fromHtml(String.format("<u>%s</u>", getString(R.string.app_url)));
            emailStr = Html.fromHtml(String.format("<u>%s</u>", getString(R.string.support_email)));
        }

        appURLButton.setText(appURLStr);
        emailLinkButton.setText(emailStr);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is enabled only when an action bar
        // exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Up always leads to IndexActivity, whichever screen opened this one.
                NavUtils.navigateUpTo(this, new Intent(this, IndexActivity.class));
                break;

            default:
                break;
        }

        // Returns true for every item, including ones the switch ignores, so each selection is
        // reported as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(appURLButton)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.app_url)));
            startActivity(intent);
        } else if (v.equals(emailLinkButton)) {
            String deviceStr = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
            String androidVersionStr = String.valueOf(Build.VERSION.SDK_INT);
            // With the BuildConfig values shown this gives "3.3.6 (89)".
            String appVersionStr = String.format("%s (%d)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
            String mailBodyTemplate = "<br /><br /><br />" +
                    "------------------<br />" +
                    "App: %s<br />" +
                    "Device: %s<br />" +
                    "Android: %s<br />" +
                    "App: %s";
            // The four slots take, in order, the app name, "manufacturer model", the SDK level as
            // a string and the version string. The leading <br /> tags leave empty lines above the
            // details for the user's own message.
            String mailBody = String.format(mailBodyTemplate, getString(R.string.app_name), deviceStr, androidVersionStr, appVersionStr);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The HTML body is turned into styled text before it is put in the extra, so the
            // receiving app gets formatting rather than raw tags.
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailBody));
            startActivity(emailIntent);
        }
    }
}
