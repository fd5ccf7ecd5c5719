package com.base.TheJeep;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
