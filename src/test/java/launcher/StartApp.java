/*
 * Drives one scripted session. After the launch activity is set up, run() pumps the main looper
 * and turns each started activity or service intent into a Robolectric instance, keeping covered
 * activities on mBackStack so back can return to them. perform() carries out one step on the
 * current activity, with find() and topmost() locating the views it acts on. After all steps,
 * dump() and endAnimations() capture the final screen, and the finally block stops the API server
 * even when a step throws.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import apiserver.ApiServer;
import vn.norvavan.app.news.screen.SplashActivity;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;

/**
 * The host's part of the start command: runs the stub API server and the app in Robolectric from
 * its launcher activity, as a user opens it, carries out the user's steps (-Dsteps), then writes
 * what the screen shows as text (target/screen.txt) and as a picture (target/screen.png).
 * Steps, separated by ';': tab:N (tab:N,M,... selects them in turn without waiting),
 * tap:VIEW_ID_NAME, item:N (tap list item N's content), search:WORDS, scroll (down the list), back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The activity that steps act on and that is captured at the end; run() and back replace it.
     */
    private Activity mActivity;

    /**
     * Activities covered by a newer one, most recent first.
     */
    private final java.util.Deque<Activity> mBackStack = new java.util.ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // The port is taken from the api.port system property, or 8089 when it is unset.
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 8089));
        try {
            mActivity = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            // Four seconds for the launcher to open its next screens; each step then gets 2.5
            // seconds.
            run(4000);
            // With no steps property the empty string splits into one empty element, which the
            // blank check skips, as it does for a trailing ';'.
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    perform(step.trim());
                    run(2500);
                }
            }
            try (PrintWriter out = new PrintWriter("target/screen.txt")) {
                out.println("Screen: " + mActivity.getClass().getName());
                dump(mActivity.getWindow().getDecorView(), out, "");
                // Only the latest dialog is written, and only while it still shows.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    out.println("Dialog:");
                    dump(dialog.getWindow().getDecorView(), out, "  ");
                }
            }
            View root = mActivity.getWindow().getDecorView();
            endAnimations(root);
            // The bitmap takes the decor view's laid-out size; drawing gives real pixels because
            // the class sets the NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper for a while, opening the activities and running the services that the
     * app starts, as the system would.
     */
    private void run(long millis) throws Exception {
        // The deadline is wall-clock time: each pass moves the looper on 20 ms and also sleeps 20
        // ms, so background threads can deliver results.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // At most one activity and one service are taken per pass; any others wait for later
            // passes.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The old activity is kept, not destroyed, so back can resume it.
                mBackStack.push(mActivity);
                mActivity = Robolectric.buildActivity(type, next).setup().get();
                // Opening an activity moves the deadline to at least 2.5 s from now, so each
                // screen in a chain gets time to settle. E.g. with 1 s left, the deadline moves to
                // 2.5 s out.
                end = Math.max(end, System.currentTimeMillis() + 2500);
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                // Each service is created and sent one start command with flags 0 and start id 1;
                // the instance is not kept.
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
            Thread.sleep(20);
        }
    }

    private void perform(String step) {
        // The split is at the first ':' only, so search words may contain colons; a step with no
        // argument gives a one-element array.
        String[] parts = step.split(":", 2);
        View root = mActivity.getWindow().getDecorView();
        switch (parts[0]) {
            case "tab":
                // Each index is applied in turn to the first shown ViewPager without smooth
                // scrolling, so tab:1,2 ends on page 2.
                for (String tab : parts[1].split(",")) {
                    ((ViewPager) find(root, ViewPager.class)).setCurrentItem(Integer.parseInt(tab), false);
                }
                break;
            case "tap":
                View target = topmost(parts[1]);
                target.performClick();
                break;
            case "item": {
                RecyclerView list = (RecyclerView) find(root, RecyclerView.class);
                // N is an adapter position, and only laid-out items have a holder, so an item off
                // screen needs a scroll step first.
                View item = list.findViewHolderForAdapterPosition(Integer.parseInt(parts[1])).itemView;
                // Taps the item's layout_content child when it has one, else the whole item view.
                View content = item.findViewById(mActivity.getResources().getIdentifier("layout_content", "id", mActivity.getPackageName()));
                (content != null ? content : item).performClick();
                break;
            }
            case "search":
                ((SearchView) find(root, SearchView.class)).setQuery(parts[1], true);
                break;
            case "scroll": {
                RecyclerView list = (RecyclerView) find(root, RecyclerView.class);
                // The large offset scrolls down as far as the list's content allows.
                list.scrollBy(0, 100000);
                break;
            }
            case "back":
                mActivity.onBackPressed();
                // After back, covered activities are popped until one is not finishing; with an
                // empty stack the finishing one stays current.
                while (mActivity.isFinishing() && !mBackStack.isEmpty()) {
                    mActivity = mBackStack.pop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The view with the id name in a popup or dialog that is showing, else in the activity.
     */
    private View topmost(String idName) {
        int id = mActivity.getResources().getIdentifier(idName, "id", mActivity.getPackageName());
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Newest window roots first, so a shown popup or dialog wins over the activity beneath it.
        for (int i = names.length - 1; i >= 0; i--) {
            View found = windows.getRootView(names[i]).findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        // Used when no shown view matched; the result may then be hidden or null.
        return mActivity.findViewById(id);
    }

    private static View find(View view, Class<?> type) {
        // Depth-first, parents before children; a match must be of the type, shown and at least
        // partly on screen, so off-screen pager pages are passed over.
        if (type.isInstance(view) && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Ends the views' animations, as a second on the device does: Robolectric draws no frames, so
     * they stay at their first step.
     */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void dump(View view, PrintWriter out, String indent) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // Only direct children of a RecyclerView get a holder; an item line gives its adapter
        // position, view type and data, and its texts are indented two spaces below it.
        RecyclerView.ViewHolder holder = view.getParent() instanceof RecyclerView
                ? ((RecyclerView) view.getParent()).getChildViewHolder(view) : null;
        if (holder instanceof BaseViewHolder && ((BaseViewHolder) holder).getItemData() != null) {
            out.println(indent + "item " + holder.getAdapterPosition() + " (" + holder.getItemViewType() + "): "
                    + ((BaseViewHolder) holder).getItemData());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only under list items, so nested layouts do not shift the
                // text.
                dump(((ViewGroup) view).getChildAt(i), out, indent + (holder != null ? "  " : ""));
            }
        }
    }
}
