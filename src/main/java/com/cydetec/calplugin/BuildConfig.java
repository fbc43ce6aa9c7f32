/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.cydetec.calplugin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydetec.calplugin";
  public static final String BUILD_TYPE = "release";
}
