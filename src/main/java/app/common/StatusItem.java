/*
 * Read-only view of one status: value, severity category, code, description and name.
 */
package app.common;

public interface StatusItem {
    String getValue();

    Severity getCategory();

    String getCode();

    String getDescription();

    String getName();
}
