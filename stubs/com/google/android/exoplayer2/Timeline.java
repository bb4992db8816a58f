/*
 * Stand-in for ExoPlayer 2.9 (not served by a registry): the members the app calls, no audio or video output.
 */
package com.google.android.exoplayer2;

/**
 * Empty here; ExoPlayer's Timeline is abstract, with window and period queries.
 */
public class Timeline {
}
