/*
 * Checks two helpers of NetworkUtility. One builds the response for a 304 answer from the
 * request's cache entry, and the other reads a stream into bytes through a ByteArrayPool.
 */
package com.belsavia.metabird;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import e.a.c.x.NetworkUtility;

@RunWith(RobolectricTestRunner.class)
public class VolleyHelpersTest {

    @Test
    public void notModifiedKeepsNewHeadersAndAddsCachedOnesOfOtherNames() {
        StringRequest request = new StringRequest("http://localhost/", null, null);
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[] {7};
        entry.allResponseHeaders = Arrays.asList(new Header("ETag", "old"), new Header("X-Cached", "1"));
        request.setCacheEntry(entry);

        // Header names compare without regard to case, so the new "etag" replaces the cached
        // "ETag", while "X-Cached", which has no new counterpart, is appended after it.
        NetworkResponse response = NetworkUtility.getNotModifiedNetworkResponse(request, 5,
                Collections.singletonList(new Header("etag", "new")));

        assertEquals(304, response.statusCode);
        assertTrue(response.notModified);
        // The body comes from the cache entry.
        assertArrayEquals(new byte[] {7}, response.data);
        List<Header> headers = response.allHeaders;
        assertEquals(Arrays.asList(new Header("etag", "new"), new Header("X-Cached", "1")), headers);
    }

    @Test
    public void notModifiedWithoutCacheEntryKeepsOnlyTheNewHeaders() {
        List<Header> headers = Collections.singletonList(new Header("ETag", "new"));
        NetworkResponse response = NetworkUtility.getNotModifiedNetworkResponse(
                new StringRequest("http://localhost/", null, null), 5, headers);
        assertEquals(headers, response.allHeaders);
        // Without a cache entry there is no body to reuse, so data is null.
        assertEquals(null, response.data);
    }

    @Test
    public void readsAWholeStreamLargerThanTheBufferThroughThePool() throws Exception {
        byte[] content = new byte[5000];
        for (int n = 0; n < content.length; n++) {
            content[n] = (byte) n;
        }
        assertArrayEquals(content,
                NetworkUtility.inputStreamToBytes(new ByteArrayInputStream(content), 10, new ByteArrayPool(4096)));
    }
}
