/*
 * Gson TypeToken for ObjDataList<TempPost>, telling DataLoader how searchNews parses search
 * results.
 */
package com.callalia.android.kt.api;

import com.google.gson.reflect.TypeToken;

import vn.norvavan.app.news.item.temp.ObjDataList;
import vn.norvavan.app.news.item.temp.TempPost;

public final class SearchNewsType extends TypeToken<ObjDataList<TempPost>> {
    SearchNewsType() {
    }
}
