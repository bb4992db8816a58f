package app.servicemenu;

/**
 * Holds an array of MenuItem objects and whether they form a primary menu.
 *
 */
public class MenuConfig {

    private boolean primary;
    private MenuItem[] items;

    /**
     * Package-private, so only code in this package builds a config through the setters.
     */
    MenuConfig() {

    }

    void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Keeps a reference to the given array. items may be null.
     */
    public MenuConfig(boolean isPrimary, MenuItem[] items) {
        this.primary = isPrimary;
        this.items = items;
    }

    public MenuItem[] getItems() {
        return items;
    }

    void setItems(MenuItem[] menuItems) {
        this.items = menuItems;
    }
}
