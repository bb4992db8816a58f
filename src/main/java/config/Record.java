package config;

/**
 * One row of a menu list (SupportMenuController, IconTextArrayAdapter): a key and a value shown as
 * texts, an icon resource (start) and a colour resource (end) for the texts and the icon tint.
 */
public class Record {

    private final String key;
    private final String value;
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
