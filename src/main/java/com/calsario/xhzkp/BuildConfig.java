package com.calsario.xhzkp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
