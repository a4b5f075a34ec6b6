package com.dalvelia.rotarydistrict;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalvelia.rotarydistrict";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "r3131";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "2.2.5";
}
