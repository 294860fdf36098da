package com.seldatec.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.seldatec.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "opwg";
        public static final int TYPE_All=0;
    public static final int TYPE_IP=3;
    public static final int TYPE_UNKNOWN=-1;
    public static final int[] SERVER_TYPES = {TYPE_All,2};

}
