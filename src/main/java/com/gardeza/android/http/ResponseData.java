/*
 * Common supertype for reply classes, letting CacheManager hold any of them.
 */
package com.gardeza.android.http;

public class ResponseData {
}
