package com.zalrimex.quickcall;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
