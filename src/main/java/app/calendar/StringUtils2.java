package app.calendar;

import app.common.TextUtils;

/**
 * TextUtils under the name its older callers import.
 */
public class StringUtils2 extends TextUtils {
}
