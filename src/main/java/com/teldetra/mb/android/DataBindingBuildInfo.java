/*
 * Marker class whose only content is the BindingBuildInfo annotation read by data binding.
 */
package com.teldetra.mb.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
