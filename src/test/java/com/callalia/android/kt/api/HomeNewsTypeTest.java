/*
 * Checks that HomeNewsType gives Gson the type for a list reply of posts, that a missing field
 * comes out null, that the two timestamps become the post's created and updated dates, and that an
 * image object survives being written to and read back from a Parcel.
 */
package com.callalia.android.kt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.norvavan.app.news.item.post.GifImage;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.item.temp.ObjDataList;
import vn.norvavan.app.news.item.temp.TempPost;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsTypeTest {

    @Test
    public void gifListReplyParsesAndItsImagesSurviveAParcel() {
        String json = "{\"data\":[{\"id\":\"g1\",\"images\":{\"original\":{\"url\":\"http://h/g1.gif\",\"width\":480,"
                + "\"height\":270,\"size\":1000},\"preview_gif\":{\"url\":\"http://h/g1p.gif\",\"width\":100,\"height\":56}},"
                + "\"import_datetime\":\"2024-06-04 12:30:00\",\"trending_datetime\":\"2024-06-04 11:30:00\"},"
                + "{\"id\":\"g2\"}]}";
        ObjDataList<TempPost> list = new Gson().fromJson(json, new HomeNewsType().getType());

        assertEquals(2, list.data.size());
        assertEquals("http://h/g1p.gif", list.data.get(0).getPreviewGifUrl());
        // The second entry has only an id, so its GIF url is null, and the parse still succeeds.
        assertNull(list.data.get(1).getGifUrl());
        Post post = new Post();
        // The assertion expects the created date to come from the 12:30 import time and the
        // updated date from the 11:30 trending time.
        post.copyFrom(list.data.get(0));
        // 12:30 is an hour after 11:30, not half past midnight.
        assertEquals(3600000, post.getCreatedDate() - post.getUpdatedDate());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(list.data.get(0).getOriginalGif(), 0);
        // The read position must go back to 0 after writing, or the read would start past the
        // data.
        parcel.setDataPosition(0);
        GifImage copy = parcel.readParcelable(GifImage.class.getClassLoader());
        assertEquals("http://h/g1.gif", copy.url);
        assertEquals(480, copy.width);
        assertEquals(270, copy.height);
    }
}
