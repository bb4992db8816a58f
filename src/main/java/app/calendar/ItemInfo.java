/*
 * Plain holder for seven independent String values, each with one getter and one setter, and no
 * validation or logic linking them. Every field starts null, and each setter stores the given
 * reference as is, so null and empty strings pass straight through.
 */
package app.calendar;

public class ItemInfo {

    private String caption;
    private String iconName;
    private String badge;

    private String subtitle;

    /**
     * Kept as a raw string; nothing here parses or checks it as an address.
     */
    private String url;

    private String footer;

    private String heading;

    public String getCaption() {
        return caption;
    }

    public String getIconName() {
        return iconName;
    }

    public String getBadge() {
        return badge;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeading() {
        return heading;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
