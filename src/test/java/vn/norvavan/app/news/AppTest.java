/*
 * Base class for app tests: a stub API server on port 8089 runs for each test class, and static
 * helpers open the main screen, wait on the main looper and search view trees for lists and text.
 * After an action, tests call waitUntil, because work the app finishes on other threads only shows
 * once the looper runs the messages it posts. withServerDown stops and restarts the shared server
 * around an action, so failure paths can be tested.
 */
package vn.norvavan.app.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import vn.norvavan.app.news.screen.main.MainActivity;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.manager.CategoryManager;

/**
 * Runs the app in Robolectric against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Shared by every test of a subclass; withServerDown replaces it with a new instance on the
     * same port.
     */
    private static ApiServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per test class, before any test runs.
        sServer = ApiServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Runs the action with the API server down.
     */
    public static void withServerDown(Callable<Void> action) throws Exception {
        sServer.stop();
        try {
            action.call();
        } finally {
            // Restarted in finally, so later tests find the server even if the action throws; the
            // new instance is stored, so stopServer stops the one now running.
            sServer = ApiServer.start(8089);
        }
    }

    /**
     * Runs the main looper until the condition holds, while the app's background work goes on.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds of wall-clock time and fails the test, naming what it was
        // waiting for.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idle() runs only the messages due now, without moving the clock forward; the sleep
            // lets other threads post their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The main screen, with the categories synced from the server as the splash screen does.
     */
    public static MainActivity openMainScreen() {
        CategoryManager manager = CategoryManager.getInstance();
        // Sync, then init, both before the activity is built.
        manager.syncCategoriesFromServer(RuntimeEnvironment.getApplication());
        manager.init(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static vn.norvavan.app.news.screen.main.fragment.MainFragment mainFragment(MainActivity activity) {
        // Casts whatever fragment sits in main_container to MainFragment.
        return (vn.norvavan.app.news.screen.main.fragment.MainFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
    }

    public static List<String> ids(List<? extends IFlexItem> items) {
        List<String> ids = new ArrayList<>();
        for (IFlexItem item : items) {
            // Any item that is not a Post is cast to Category, so the list must hold only these
            // two types.
            ids.add(item instanceof Post ? ((Post) item).getId() : ((Category) item).getId());
        }
        return ids;
    }

    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The first RecyclerView under the view, which shows the current page's list.
     */
    public static RecyclerView findList(View view) {
        // Depth-first, children in order, so the first shown RecyclerView wins.
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether a shown TextView under the view holds the text.
     */
    public static boolean showsText(View view, String text) {
        // Matches the whole text exactly, after toString.
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The list of the page that a pager fragment shows at the position.
     */
    public static RecyclerView pageList(android.support.v4.app.Fragment pager, Class<?> pageClass) {
        for (android.support.v4.app.Fragment page : pager.getChildFragmentManager().getFragments()) {
            // The page is picked by class, by having a view and by its user-visible hint; null
            // when no page matches or it shows no list.
            if (pageClass.isInstance(page) && page.getView() != null && page.getUserVisibleHint()) {
                return findList(page.getView());
            }
        }
        return null;
    }
}
