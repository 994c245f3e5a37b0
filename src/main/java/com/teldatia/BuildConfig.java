package com.teldatia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.moodlinks";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "moodLinks";
  public static final int VERSION_CODE = 2559412;
  public static final String VERSION_NAME = "1.4.5";
}
