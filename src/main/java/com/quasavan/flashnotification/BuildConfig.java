package com.quasavan.flashnotification;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
