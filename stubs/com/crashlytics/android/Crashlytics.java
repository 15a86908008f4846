/*
 * Stand-in for the Crashlytics crash-reporting kit, which no registry serves: the kit that
 * SplashActivity hands to the Fabric stand-in, holding nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
