package com.google.android.gms.common.api;

/** Stand-in for Google Play services' status of a call. */
public class Status implements Result {
}
