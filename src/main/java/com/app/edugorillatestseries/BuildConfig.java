package com.app.edugorillatestseries;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.testseries.upgradlearning";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "upgradlearning";
  public static final int VERSION_CODE = 142;
  public static final String VERSION_NAME = "01.01.142";
}
