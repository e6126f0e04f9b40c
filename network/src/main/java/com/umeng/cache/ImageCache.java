/*
 * Declares a public class in the cache package with no members.
 */
package com.umeng.cache;

public class ImageCache {
}
