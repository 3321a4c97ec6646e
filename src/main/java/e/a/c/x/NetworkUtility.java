package e.a.c.x;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class NetworkUtility {

    /**
     * Builds a "not modified" (304) response. Headers of the cache entry are added unless a
     * header with the same name (compared case insensitively) is already in {@code additional}.
     */
    public static NetworkResponse getNotModifiedNetworkResponse(Request<?> request,
                                    long requestLifetime,
                                    List<Header> additional) {
        Cache.Entry cacheEntry = request.getCacheEntry();
        if (cacheEntry == null) {
            return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED, null, true, requestLifetime, additional);
        }

        Set<String> keys = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        List<Header> eTagHeaders = additional;
        if (!eTagHeaders.isEmpty()) {
            for (Header header : eTagHeaders) {
                keys.add(header.getName());
            }
        }
        eTagHeaders = new ArrayList<>(eTagHeaders);
        if (cacheEntry.allResponseHeaders != null) {
            if (!cacheEntry.allResponseHeaders.isEmpty()) {
                for (Header header : cacheEntry.allResponseHeaders) {
                    if (!keys.contains(header.getName())) {
                        eTagHeaders.add(header);
                    }
                }
            }
        } else if (!cacheEntry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> header : cacheEntry.responseHeaders.entrySet()) {
                if (!keys.contains(header.getKey())) {
                    eTagHeaders.add(new Header(header.getKey(), header.getValue()));
                }
            }
        }
        return new NetworkResponse(HttpURLConnection.HTTP_NOT_MODIFIED,
                cacheEntry.data,
                true,
                requestLifetime,
                eTagHeaders);
    }

    public static void logSlowRequests(long requestLifetime, Request<?> request, byte[] data, int responseCode) {
        if (VolleyLog.DEBUG || requestLifetime > 3000L) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                            "[rc=%d], [retryCount=%s]",
                    request, requestLifetime, data != null ? data.length : "null",
                    responseCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    /**
     * Reads the content of an InputStream and return as byte array.
     *
     * @param in          The InputStream object providing content to read.
     * @param sizeHint    An hint of the size of the content.
     * @param byteBufPool The pool the buffers are taken from and returned to.
     * @return The bytes read from the InputStream.
     * @throws IOException Thrown if any IO error occurred when read.
     */
    public static byte[] inputStreamToBytes(InputStream in, int sizeHint, ByteArrayPool byteBufPool)
            throws IOException {
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(byteBufPool, sizeHint);
        byte[] buffer = null;
        try {
            buffer = byteBufPool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                // Close the InputStream.
                in.close();
            } catch (IOException e) {
                VolleyLog.d("Error occurred when closing InputStream");
            }
            byteBufPool.returnBuf(buffer);
            bytes.close();
        }
    }

    public static class RetryInfo {
        public final String logPrefix;
        public final VolleyError errorToRetry;

        public RetryInfo(String logPrefix, VolleyError errorToRetry) {
            this.logPrefix = logPrefix;
            this.errorToRetry = errorToRetry;
        }
    }
}
