package com.valmevik.cattaskcore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valmevik.cattaskcore";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.valmevik.cattaskcore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "1.0.7";
}
