package app.calendar;

import app.common.TextUtils2;

/**
 * TextUtils2 under the name its older callers import.
 */
public class StringUtils2 extends TextUtils2 {
}
