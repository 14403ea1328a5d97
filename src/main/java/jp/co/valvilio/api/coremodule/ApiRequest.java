/*
 * Abstract Volley request whose URL, headers, query and form-body parameters, priority and caching
 * are set through setters before the request is queued. getOriginUrl() rebuilds the URL from mUrl
 * and the query list on every call, getBody() form-encodes the body list, and getCacheKey() fixes
 * its key the first time it is called. On a response, parseNetworkResponse decodes the bytes using
 * the header charset, passes the text to the subclass's parseResponse(String), and attaches a
 * cache entry chosen by the caching strategy. deliverResponse then hands the result to the
 * listener.
 */
package jp.co.valvilio.api.coremodule;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import com.android.volley.toolbox.HttpHeaderParser;

public abstract class ApiRequest<T> extends Request<T> {
   /**
    * These are durations in seconds for setCachingTtl. parseCache multiplies by 1000, so
    * setCachingTtl(DAY) gives an expiry 86,400,000 ms after parsing.
    */
   public static final long MIN = 60L;
   public static final long HOUR = 3600L;
   public static final long DAY = 86400L;
   private final Response.Listener<T> mListener;
   private final String TAG;
   /**
    * Reported by getMethod and used in the cache key. Only setMethod changes it; the constructor's
    * method argument goes to the superclass and nowhere else.
    */
   private int mMethod;
   /**
    * Base URL without the query list. It starts empty and is shaped by setUrl, setDomain and
    * setUrlPath, not by the constructor's url.
    */
   private Uri mUrl;
   /**
    * When non-null, getUrl returns this instead of the origin URL, but the cache key still uses
    * the origin URL.
    */
   private String mRedirectUrl;
   private Map<String, String> mHeaderParams;
   private List<ApiRequest.QueryParam> mQueryParams;
   private List<ApiRequest.QueryParam> mBodyParams;
   /**
    * Lifetimes in seconds, counted from parse time. If both are 0 and there is no ETag, no manual
    * entry is built.
    */
   private long mTtl;
   private long mSoftTtl;
   private String mETag;
   private ApiRequest.CachingStrategy mCachingStrategy;
   private Request.Priority mPriority;
   /**
    * Null until getCacheKey or setCacheKey assigns it. After that it no longer follows changes to
    * the URL or parameters.
    */
   private String mCacheKey;
   private String mCacheKeySuffix;

   public ApiRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
      super(method, url, errorListener);
      this.TAG = this.getClass().getSimpleName();
      this.mUrl = Uri.EMPTY;
      this.mRedirectUrl = null;
      this.mHeaderParams = new HashMap<>();
      this.mQueryParams = new ArrayList<>();
      this.mBodyParams = new ArrayList<>();
      this.mTtl = 0L;
      this.mSoftTtl = 0L;
      this.mETag = null;
      this.mCachingStrategy = ApiRequest.CachingStrategy.SERVER;
      this.mPriority = Request.Priority.NORMAL;
      this.mCacheKeySuffix = "";
      this.mListener = listener;
   }

   public ApiRequest(Response.Listener<T> listener, Response.ErrorListener errorListener) {
      this(0, "", listener, errorListener);
   }

   /**
    * Writes name=value& for each pair, URL-encoded, so a '&' always follows the last pair.
    * Example: [(q, "a b")] in UTF-8 gives "q=a+b&", and an empty list gives zero bytes. An unknown
    * encoding becomes a RuntimeException.
    */
   private static byte[] encodeParameters(List<ApiRequest.QueryParam> params, String paramsEncoding) {
      StringBuilder encodedParams = new StringBuilder();

      try {
         Iterator<ApiRequest.QueryParam> iterator = params.iterator();

         while(iterator.hasNext()) {
            ApiRequest.QueryParam param = iterator.next();
            encodedParams.append(URLEncoder.encode(param.name, paramsEncoding));
            encodedParams.append('=');
            encodedParams.append(URLEncoder.encode(param.value, paramsEncoding));
            encodedParams.append('&');
         }

         return encodedParams.toString().getBytes(paramsEncoding);
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException("Encoding not supported: " + paramsEncoding, e);
      }
   }

   /**
    * Removes every entry with that name, not only the first one.
    */
   private static void removeParam(List<ApiRequest.QueryParam> params, String name) {
      Iterator<ApiRequest.QueryParam> iterator = params.iterator();

      while(iterator.hasNext()) {
         if (iterator.next().name.equals(name)) {
            iterator.remove();
         }
      }

   }

   protected void appendBodyParam(String name, Object value) {
      if (name == null) {
         throw new IllegalArgumentException("Name cannot be null");
      } else if (value == null) {
         throw new IllegalArgumentException("Value cannot be null");
      } else {
         // Duplicate names are kept; use setBodyParam to replace a value instead.
         this.mBodyParams.add(new ApiRequest.QueryParam(name, String.valueOf(value)));
      }
   }

   protected void appendQueryParam(String name, Object value) {
      if (name == null) {
         throw new IllegalArgumentException("Name cannot be null");
      } else if (value == null) {
         throw new IllegalArgumentException("Value cannot be null");
      } else {
         this.mQueryParams.add(new ApiRequest.QueryParam(name, String.valueOf(value)));
      }
   }

   @Override
   public void deliverResponse(T response) {
      if (this.mListener != null) {
         this.mListener.onResponse(response);
      }

   }

   protected abstract T parseResponse(String response) throws Exception;

   @Override
   public byte[] getBody() {
      // Returns null when there are no body parameters, so no body is sent; otherwise the list is
      // form-encoded with getParamsEncoding().
      return this.mBodyParams.isEmpty() ? null : encodeParameters(this.mBodyParams, this.getParamsEncoding());
   }

   @Override
   public synchronized String getCacheKey() {
      // Built lazily under the lock. Example: method 0, origin URL U and an empty suffix give
      // "0:U:", and later query changes leave that key as it is.
      if (this.mCacheKey == null) {
         this.mCacheKey = this.mMethod + ":" + this.getOriginUrl() + ":" + this.mCacheKeySuffix;
      }

      return this.mCacheKey;
   }

   @Override
   public Map<String, String> getHeaders() {
      // A read-only view of the live map, so later setHeader calls still show through it.
      return Collections.unmodifiableMap(this.mHeaderParams);
   }

   @Override
   public int getMethod() {
      return this.mMethod;
   }

   public String getOriginUrl() {
      Uri.Builder uriBuilder = this.mUrl.buildUpon();
      Iterator<ApiRequest.QueryParam> iterator = this.mQueryParams.iterator();

      while(iterator.hasNext()) {
         ApiRequest.QueryParam queryParam = iterator.next();
         uriBuilder.appendQueryParameter(queryParam.name, queryParam.value);
      }

      return uriBuilder.build().toString();
   }

   @Override
   protected Map<String, String> getParams() {
      // getBody here builds the body from mBodyParams without calling this method, and a direct
      // call throws.
      throw new UnsupportedOperationException("Not supported");
   }

   @Override
   public Request.Priority getPriority() {
      return this.mPriority;
   }

   // Reads the charset parameter of the Content-Type header, falling back to UTF-8.
   protected Charset getResponseCharset(NetworkResponse response) {
      String contentType = response.headers.get("Content-Type");
      if (contentType != null) {
         String[] parameters = contentType.split(";");
         int count = parameters.length;

         // Index 0 is the media type, so only the later parameters are checked. Example:
         // text/plain; charset="ISO-8859-1" yields the key charset and a quoted name; the quotes
         // are stripped and that charset is returned. The key match is case-sensitive, a value
         // containing '=' is skipped, and an invalid or unsupported name is logged before the
         // search moves on.
         for(int index = 1; index < count; ++index) {
            String s = parameters[index];
            String[] parts = s.trim().split("=");
            if (parts.length == 2 && parts[0].equals("charset")) {
               try {
                  return Charset.forName(parts[1].replaceAll("\"", ""));
               } catch (IllegalCharsetNameException e) {
                  Log.e(this.TAG, "Provided charset " + parts[1] + " is invalid.");
               } catch (UnsupportedCharsetException e) {
                  Log.e(this.TAG, "Provided charset " + parts[1] + " is not supported.");
               }
            }
         }
      }

      return Charset.forName("UTF-8");
   }

   @Override
   public String getUrl() {
      return this.mRedirectUrl == null ? this.getOriginUrl() : this.mRedirectUrl;
   }

   protected Cache.Entry parseCache(NetworkResponse response) {
      // Cases are checked in this order. NEVER caches nothing. SERVER uses the response's own
      // headers only when Expires or Cache-Control is present, and otherwise falls through to the
      // manual values.
      if (this.mCachingStrategy == ApiRequest.CachingStrategy.NEVER) {
         return null;
      } else if (this.mCachingStrategy == ApiRequest.CachingStrategy.SERVER && (response.headers.get("Expires") != null || response.headers.get("Cache-Control") != null)) {
         return HttpHeaderParser.parseCacheHeaders(response);
      } else if (this.mTtl == 0L && this.mSoftTtl == 0L && this.mETag == null) {
         return null;
      } else {
         long now = System.currentTimeMillis();
         Cache.Entry entry = new Cache.Entry();
         entry.data = response.data;
         entry.etag = this.mETag;
         // Converts seconds to absolute milliseconds. Example: setCachingTtl(HOUR) parsed at time
         // T gives ttl and softTtl of T + 3,600,000. An ETag with zero TTLs gives an entry that is
         // already expired at T.
         entry.softTtl = now + this.mSoftTtl * 1000L;
         entry.ttl = now + this.mTtl * 1000L;
         entry.serverDate = 0L;
         entry.responseHeaders = response.headers;
         return entry;
      }
   }

   @Override
   protected final Response<T> parseNetworkResponse(NetworkResponse response) {
      try {
         T result = this.parseResponse(response);
         return Response.success(result, this.parseCache(response));
      } catch (JsonSyntaxException e) {
         Log.e(this.TAG, "Json Exception", e);
         return Response.error(new ParseError(e));
      } catch (JSONException e) {
         Log.e(this.TAG, "Json Exception", e);
         return Response.error(new ParseError(e));
      } catch (UnsupportedEncodingException e) {
         Log.e(this.TAG, "Encoding Exception", e);
         return Response.error(new ParseError(e));
      } catch (VolleyError e) {
         Log.e(this.TAG, e.toString());
         return Response.error(e);
      } catch (Exception e) {
         Log.e(this.TAG, "Uncaught exception: " + e.toString());
         return Response.error(new VolleyError(e));
      } catch (OutOfMemoryError e) {
         Log.e(this.TAG, e.toString());
         return Response.error(new VolleyError(e));
      }
   }

   protected T parseResponse(NetworkResponse response) throws Exception {
      // Decodes by charset name, so a name the String constructor rejects surfaces as
      // UnsupportedEncodingException and becomes a ParseError.
      return this.parseResponse(new String(response.data, this.getResponseCharset(response).name()));
   }

   public ApiRequest<T> queue(RequestQueue requestQueue) {
      requestQueue.add(this);
      return this;
   }

   protected void removeBodyParam(String name) {
      if (name == null) {
         throw new IllegalArgumentException("Name cannot be null");
      } else {
         removeParam(this.mBodyParams, name);
      }
   }

   public void removeHeader(String name) {
      if (name == null) {
         throw new IllegalArgumentException("Name cannot be null");
      } else {
         this.mHeaderParams.remove(name);
      }
   }

   protected void removeQueryParam(String name) {
      if (name == null) {
         throw new IllegalArgumentException("Name cannot be null");
      } else {
         removeParam(this.mQueryParams, name);
      }
   }

   protected void setBodyParam(String name, Object value) {
      // Replaces any earlier value: all entries with that name are removed first, a null value
      // leaves them removed, and a null name throws.
      this.removeBodyParam(name);
      if (value != null) {
         this.appendBodyParam(name, String.valueOf(value));
      }

   }

   public ApiRequest<T> setCacheKey(String cacheKey) {
      if (cacheKey == null) {
         // Throwing null raises a NullPointerException, so a null key is rejected.
         throw null;
      } else {
         this.mCacheKey = cacheKey;
         return this;
      }
   }

   public ApiRequest<T> setCacheKeySuffix(String cacheKeySuffix) {
      this.mCacheKeySuffix = cacheKeySuffix;
      return this;
   }

   public ApiRequest<T> setCachingETag(String eTag) {
      this.mETag = eTag;
      // Also switches to MANUAL, so response cache headers are ignored after this call.
      this.setCachingStrategy(ApiRequest.CachingStrategy.MANUAL);
      return this;
   }

   public ApiRequest<T> setCachingStrategy(ApiRequest.CachingStrategy cachingStrategy) {
      // If called after setCachingTtl or setCachingETag, this overrides the MANUAL they set; the
      // stored TTLs and ETag are kept.
      this.mCachingStrategy = cachingStrategy;
      return this;
   }

   public ApiRequest<T> setCachingTtl(long ttl) {
      // One value serves as both the hard and the soft lifetime, so the entry goes stale and
      // expires at the same moment.
      this.setCachingTtl(ttl, ttl);
      return this;
   }

   protected void setDomain(String domain) {
      // Replaces only the scheme and authority and keeps mUrl's path and query. Because setUrl
      // replaces the whole Uri, call setUrl before this and before setUrlPath.
      this.mUrl = this.mUrl.buildUpon().scheme(Uri.parse(domain).getScheme()).encodedAuthority(Uri.parse(domain).getEncodedAuthority()).build();
   }

   protected void setHeader(String name, String value) {
      if (name == null) {
         throw new IllegalArgumentException("Name cannot be null");
      } else if (value == null) {
         this.removeHeader(name);
      } else {
         this.mHeaderParams.put(name, value);
      }
   }

   protected void setMethod(int method) {
      this.mMethod = method;
   }

   public ApiRequest<T> setPriority(Request.Priority priority) {
      this.mPriority = priority;
      return this;
   }

   protected void setQueryParam(String name, Object value) {
      this.removeQueryParam(name);
      if (value != null) {
         this.appendQueryParam(name, String.valueOf(value));
      }

   }

   public void setRedirectUrl(String redirectUrl) {
      // Changes only the URL that getUrl returns; getOriginUrl and the cache key still use mUrl
      // and the query list.
      this.mRedirectUrl = redirectUrl;
   }

   @Override
   public ApiRequest<?> setRetryPolicy(RetryPolicy retryPolicy) {
      return (ApiRequest)super.setRetryPolicy(retryPolicy);
   }

   @Override
   public ApiRequest<T> setTag(Object tag) {
      return (ApiRequest)super.setTag(tag);
   }

   protected void setUrl(String url) {
      this.mUrl = Uri.parse(url);
   }

   protected void setUrlPath(String path) {
      this.mUrl = this.mUrl.buildUpon().path(path).build();
   }

   public ApiRequest<T> setCachingTtl(long ttl, long softTtl) {
      this.mTtl = ttl;
      this.mSoftTtl = softTtl;
      this.setCachingStrategy(ApiRequest.CachingStrategy.MANUAL);
      return this;
   }

   /**
    * NEVER stores nothing. SERVER uses the response's Expires or Cache-Control headers and falls
    * back to the manual values when neither is present. MANUAL always builds the entry from the
    * stored TTLs and ETag.
    */
   public static enum CachingStrategy {
      NEVER,
      SERVER,
      MANUAL;
   }

   private static final class QueryParam {
      private final String name;
      private final String value;

      private QueryParam(String name, String value) {
         this.name = name;
         this.value = value;
      }
   }
}
