package com.teldetra.mb.android.ui.activities;

/**
 * The report of registered auto charges that ResponseHandler opens after an auto-charge reply:
 * AutoChargeReportListActivity's list.
 */
public class EmbAutoChargeReportActivity extends AutoChargeReportListActivity {
}
