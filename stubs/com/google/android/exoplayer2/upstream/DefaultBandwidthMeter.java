/* Plain stand-in for ExoPlayer 2.9.6 (com.google.android.exoplayer2), which no registry here serves: the called members only, so that the sound prompts of the new app run without an audio device. */
package com.google.android.exoplayer2.upstream;

/**
 * Empty here; ExoPlayer's estimates bandwidth from transfers.
 */
public class DefaultBandwidthMeter {
}
