package com.rendanix.imemory;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
