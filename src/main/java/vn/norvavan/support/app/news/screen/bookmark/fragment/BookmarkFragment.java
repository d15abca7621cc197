/*
 * Lists stored posts with no ads and no paging, and gives static helpers that other screens use to
 * save, check, remove and read posts in a store. Each store is one JSON array kept in a private
 * SharedPreferences file under the store's name. Every entry is an object with "id" set to the
 * post id and "data" set to the stored JSON. Each change reads the whole array, edits it and
 * writes it back.
 */
package vn.norvavan.support.app.news.screen.bookmark.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.item.data.BaseDetailPostData;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;

/**
 * A list of stored posts: bookmarked, recently viewed or downloaded for offline reading. Each
 * store keeps, newest first, the posts' details in JSON as the app's detail data writes them; the
 * post is read back from the config's JSON key. A post without an id is not stored.
 */
public abstract class BookmarkFragment extends ListContentFragment {

    /**
     * Store names. They serve as the preference keys and are the values MoreMenuHelper passes
     * under EXTRA_STORE.
     */
    public static final String STORE_BOOKMARK = "bookmark";
    public static final String STORE_RECENT = "recent";
    public static final String STORE_OFFLINE = "offline";

    /**
     * One preferences file holds all three stores.
     */
    private static final String PREFS = "vn.norvavan.support.app.news.bookmarks";

    /**
     * The store that this list shows.
     */
    protected abstract String getStoreName();

    /**
     * The stored posts, each opening the detail screen when tapped.
     */
    @Override
    protected List<? extends IFlexItem> onLoadItems(Context context) {
        List<Post> posts = loadPosts(context, getStoreName());
        for (Post post : posts) {
            post.setUseDefaultAction(true);
        }
        return posts;
    }

    @Override
    public boolean hasAds() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * The whole detail object is stored as data. loadPosts finds the post only if the detail's
     * JSON has a member under the config's bookmark JSON key.
     */
    public static void saveDetail(Context context, String store, BaseDetailPostData data) {
        put(context, store, data.getPostId(), new Gson().toJsonTree(data));
    }

    public static void savePost(Context context, String store, Post post) {
        JsonObject detail = new JsonObject();
        // Wraps the post under the config's JSON key, the same shape a stored detail has, so
        // loadPosts reads entries saved by either method alike.
        detail.add(getConfig(context).getBookmarkFragmentJsonKey(), new Gson().toJsonTree(post));
        put(context, store, post.getId(), detail);
    }

    /**
     * Reads and parses the whole store on each call. A null id never matches.
     */
    public static boolean contains(Context context, String store, String postId) {
        return indexOf(read(context, store), postId) >= 0;
    }

    /**
     * Does nothing when the post is absent. Otherwise it writes the store back without that entry.
     */
    public static void remove(Context context, String store, String postId) {
        JsonArray entries = read(context, store);
        int index = indexOf(entries, postId);
        if (index >= 0) {
            entries.remove(index);
            write(context, store, entries);
        }
    }

    public static List<Post> loadPosts(Context context, String store) {
        AbstractConfig config = getConfig(context);
        List<Post> posts = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonElement entry : read(context, store)) {
            // Entries whose data lacks the key are skipped. Each post is built as the config's
            // post class.
            JsonElement post = entry.getAsJsonObject().getAsJsonObject("data").get(config.getBookmarkFragmentJsonKey());
            if (post != null) {
                posts.add((Post) gson.fromJson(post, config.getPostClass()));
            }
        }
        return posts;
    }

    /**
     * Synchronized, so two saves on different threads cannot both read the old array and drop each
     * other's entry.
     */
    private static synchronized void put(Context context, String store, String postId, JsonElement detail) {
        if (postId == null) {
            return;
        }
        JsonArray entries = read(context, store);
        // An existing entry with this id is removed first, so a re-saved post appears once and
        // moves to the front. Example: [b, a] followed by saving a gives [a, b].
        int index = indexOf(entries, postId);
        if (index >= 0) {
            entries.remove(index);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", postId);
        entry.add("data", detail);
        JsonArray result = new JsonArray();
        result.add(entry);
        result.addAll(entries);
        write(context, store, result);
    }

    private static int indexOf(JsonArray entries, String postId) {
        for (int i = 0; i < entries.size(); i++) {
            JsonElement id = entries.get(i).getAsJsonObject().get("id");
            // Entries with no string id are skipped. Comparing with equals means a null postId
            // never matches.
            if (id != null && id.isJsonPrimitive() && id.getAsString().equals(postId)) {
                return i;
            }
        }
        return -1;
    }

    private static JsonArray read(Context context, String store) {
        String json = prefs(context).getString(store, null);
        // When nothing is stored, this returns an empty array. Stored text that is not a JSON
        // array makes getAsJsonArray throw.
        return json == null ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
    }

    private static void write(Context context, String store, JsonArray entries) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new array.
        prefs(context).edit().putString(store, entries.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static AbstractConfig getConfig(Context context) {
        return ((NewsApplication) context.getApplicationContext()).getConfig();
    }
}
