package com.teldetra.mb.android.ui.activities;

/**
 * The "pfm" tab (personal finance): the same page as the easy mode's EmbPfmActivity.
 */
public class PfmActivity extends EmbPfmActivity {
}
