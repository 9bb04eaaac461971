package com.telrevo.cashdabba.android;

public final class BuildConfig {
}
