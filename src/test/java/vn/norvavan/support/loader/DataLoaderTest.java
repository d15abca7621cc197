/*
 * Checks that DataLoader serves a cached body when the server is down. With the server up, the
 * categories link returns 10 entries; after the server stops, the same link still returns 10 from
 * the cache, while the same request with setUseCache(false) returns null from ok().
 */
package vn.norvavan.support.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import vn.norvavan.support.R;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    @Test
    public void cachedBodyIsServedWhenTheServerIsDown() throws Exception {
        // The same link is reused for all three requests, so the later two look up the body cached
        // by the first.
        String link = RuntimeEnvironment.getApplication().getString(R.string.api_base) + "v1/categories";
        ApiServer server = ApiServer.start(8089);
        try {
            assertEquals(10, new DataLoader.Builder<JsonArray>().setLink(link).setObjectType(JsonArray.class).ok().size());
        } finally {
            server.stop();
        }

        assertEquals(10, new DataLoader.Builder<JsonArray>().setLink(link).setObjectType(JsonArray.class).ok().size());
        assertNull(new DataLoader.Builder<JsonArray>().setLink(link).setObjectType(JsonArray.class)
                .setUseCache(false).ok());
    }
}
