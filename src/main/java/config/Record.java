/*
 * An immutable holder for one menu row. All four values are set once in the constructor and read
 * through getters.
 */
package config;

/**
 * One row of the support menu: its title and description, the icon (drawable resource) it starts
 * with and the colour (colour resource) it ends with.
 */
public class Record {

    private final String key;
    private final String value;
    /**
     * Resource ids are plain ints with no type check. Swapping start and end still compiles but
     * shows the wrong resource.
     */
    private final int start;
    private final int end;

    public Record(String key, String value, int start, int end) {
        this.key = key;
        this.value = value;
        this.start = start;
        this.end = end;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
