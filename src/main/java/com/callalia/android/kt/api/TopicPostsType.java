/*
 * Gson TypeToken for ObjDataList<TempPostTopic>, telling DataLoader how loadTopicPosts parses a
 * topic's posts.
 */
package com.callalia.android.kt.api;

import com.google.gson.reflect.TypeToken;

import vn.norvavan.app.news.item.temp.ObjDataList;
import vn.norvavan.app.news.item.temp.TempPostTopic;

public final class TopicPostsType extends TypeToken<ObjDataList<TempPostTopic>> {
    TopicPostsType() {
    }
}
