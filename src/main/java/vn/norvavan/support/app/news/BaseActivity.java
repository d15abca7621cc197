/*
 * Gives the app's activities shared helpers: the config read from the application object, a
 * fragment shown as the whole screen, simple dialogs and a snackbar, a share chooser and the store
 * link, and starting the detail and search screens that the config names. Posts, position and
 * query travel to those screens as intent extras under the keys defined here.
 */
package vn.norvavan.support.app.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * Base of the app's screens: its config, dialogs, sharing and opening the config's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Keys under which the started screens read their data; both sides must use the same strings.
     */
    public static final String EXTRA_POSTS = "vn.norvavan.support.app.news.intent.data.posts";
    public static final String EXTRA_POSITION = "vn.norvavan.support.app.news.intent.data.position";
    public static final String EXTRA_QUERY = "vn.norvavan.support.app.news.intent.data.query";

    /**
     * Casts the application, so the manifest must name NewsApplication or a subclass of it.
     */
    public AbstractConfig getConfig() {
        return ((NewsApplication) getApplication()).getConfig();
    }

    /**
     * Makes the screen one container that shows the fragment.
     */
    protected void setContentFragment(Fragment fragment) {
        FrameLayout container = new FrameLayout(this);
        // The id lets the fragment transaction find the container; commitNow adds the fragment
        // before this method returns rather than on a later pass.
        container.setId(R.id.main_container);
        setContentView(container);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
    }

    public void showInfoDialog(String message, DialogInterface.OnClickListener onOk) {
        // Not cancelable, so the dialog closes only through OK; a null listener just closes it.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk).show();
    }

    public void showConfirmDialog(String message, DialogInterface.OnClickListener onYes) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, onYes)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * A snackbar that stays until its action is tapped.
     */
    public void showPinnedSnackBar(String message) {
        // Anchored to the activity's content view; the final local lets the click handler reach
        // the snackbar it dismisses.
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        }).show();
    }

    public void shareLink(String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The subject also titles the chooser.
        startActivity(Intent.createChooser(intent, subject));
    }

    public String getPlayStoreLink() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    public void exitApp() {
        // Finishes this activity and those below it in the same task.
        finishAffinity();
    }

    /**
     * Opens the config's detail screen on the posts, at the given one.
     */
    public void startDetailActivity(ArrayList<? extends Post> posts, int position) {
        Intent intent = new Intent(this, getConfig().getDetailActivityClass());
        // Post must be Parcelable for this extra; the whole list is sent, and the position says
        // which entry to open.
        intent.putParcelableArrayListExtra(EXTRA_POSTS, posts);
        intent.putExtra(EXTRA_POSITION, position);
        startActivity(intent);
    }

    public void startSearchActivity(String query) {
        startActivity(new Intent(this, getConfig().getSearchActivityClass()).putExtra(EXTRA_QUERY, query));
    }
}
