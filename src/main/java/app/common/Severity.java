package app.common;

/**
 * Severity levels.
 */
public enum Severity {
    /**
     * Declaration order fixes ordinal() and compareTo(), so reordering changes any comparison
     * between levels.
     */
    INFO,
    WARNING,
    ERROR
}
