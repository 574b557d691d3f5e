package com.zenbedor.rushsjguitar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenbedor.rushsjguitar";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.1";
  // Field from default config.
  public static final int VERSION_CODE = 71;
}
