/*
 * Builds a popup under an anchor view with four text rows. Three rows open the config's bookmark
 * screen on a named store, which is passed under EXTRA_STORE. The fourth row starts or cancels the
 * offline download through the shared DownloadOfflineManager. That row's label comes from the
 * manager's running flag, and it is refreshed when the popup is built and after each tap.
 */
package vn.norvavan.support.app.news.helper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.offline.DownloadOfflineManager;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;

/**
 * The more menu: bookmarks, recently viewed, offline posts and the offline download with its
 * status (a tap while it runs cancels it).
 */
public class MoreMenuHelper {

    /**
     * Intent extra key. It carries one of BookmarkFragment's store names to the bookmark screen.
     */
    public static final String EXTRA_STORE = "vn.norvavan.support.app.news.intent.data.store";

    public PopupWindow buildFullMenu(final BaseActivity activity, View anchor) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes key events such as back while
        // it is shown.
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addEntry(menu, R.id.menu_bookmarks, activity.getString(R.string.menu_bookmarks), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(activity, popup, BookmarkFragment.STORE_BOOKMARK);
            }
        });
        addEntry(menu, R.id.menu_recent, activity.getString(R.string.menu_recent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(activity, popup, BookmarkFragment.STORE_RECENT);
            }
        });
        addEntry(menu, R.id.menu_offline, activity.getString(R.string.menu_offline), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(activity, popup, BookmarkFragment.STORE_OFFLINE);
            }
        });
        // This row is added with no text. requestUpdateOfflinePopup sets its label, and it finds
        // the row by this id, so the row must exist before that call.
        addEntry(menu, R.id.menu_download_offline, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadOfflineManager manager = DownloadOfflineManager.getInstance();
                if (manager.isRunning()) {
                    manager.cancel();
                } else {
                    // The running flag is set before the service starts, so the refresh just below
                    // already shows the downloading label. A tap while the download runs only
                    // raises the manager's cancel flag.
                    manager.setRunning(true);
                    activity.startService(new Intent(activity, activity.getConfig().getNewsServiceClass()));
                }
                requestUpdateOfflinePopup(popup, activity);
            }
        });
        requestUpdateOfflinePopup(popup, activity);
        // A background drawable is set before showing. On older platform versions, PopupWindow
        // needs one for an outside touch to dismiss it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * Shows the offline download's current status in the menu.
     */
    public void requestUpdateOfflinePopup(PopupWindow popup, BaseActivity activity) {
        // The row is looked up by the id that addEntry gave it, inside the popup's own content
        // view.
        TextView entry = (TextView) popup.getContentView().findViewById(R.id.menu_download_offline);
        entry.setText(DownloadOfflineManager.getInstance().isRunning()
                ? R.string.menu_downloading_offline : R.string.menu_download_offline);
    }

    private static void addEntry(LinearLayout menu, int id, String text, View.OnClickListener listener) {
        TextView entry = new TextView(menu.getContext());
        // 12 dp is converted to pixels. Example: at density 2.0 this gives 24 px of vertical
        // padding and 48 px of horizontal padding.
        int padding = (int) (12 * menu.getResources().getDisplayMetrics().density);
        entry.setPadding(padding * 2, padding, padding * 2, padding);
        entry.setId(id);
        entry.setText(text);
        entry.setTextColor(Color.BLACK);
        entry.setOnClickListener(listener);
        menu.addView(entry);
    }

    /**
     * The popup is dismissed first, so it is already gone when the user comes back from the
     * bookmark screen.
     */
    private static void openStore(BaseActivity activity, PopupWindow popup, String store) {
        popup.dismiss();
        activity.startActivity(new Intent(activity, activity.getConfig().getBookmarkActivityClass())
                .putExtra(EXTRA_STORE, store));
    }
}
