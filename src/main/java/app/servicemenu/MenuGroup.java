/*
 * Holds a menu split into a selected and an unselected list of MenuItems, plus a primary flag.
 * MenuManager's buildMenuGroups fills the selected list with the primary types and the unselected
 * list with the rest. Either list may be null, and containsItem and size both allow for that.
 */
package app.servicemenu;

import java.util.List;

public class MenuGroup {

    private boolean primary;

    private List<MenuItem> selected;
    private List<MenuItem> unselected;

    public MenuGroup() {
    }

    public void setSelected(List<MenuItem> selected) {
        this.selected = selected;
    }

    public List<MenuItem> getUnselected() {
        return unselected;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Checks only the selected list and compares MenuType keys without regard to case, so a
     * different MenuItem object of the same type still counts as contained. A selected item with a
     * null type or key is skipped, and a null or empty list returns false.
     */
    public boolean containsItem(MenuItem item) {
        if (this.selected == null || this.selected.size() == 0) {
            return false;
        }

        for (MenuItem selectedItem : this.selected) {
            if (selectedItem.getType() != null && selectedItem.getType().getKey() != null &&
                    item.getType() != null && item.getType().getKey() != null &&
                    selectedItem.getType().getKey().equalsIgnoreCase(item.getType().getKey())) {
                return true;
            }
        }

        return false;
    }

    public MenuGroup(boolean primary, List<MenuItem> selected, List<MenuItem> unselected) {
        this.primary = primary;
        this.selected = selected;
        this.unselected = unselected;
    }

    public List<MenuItem> getSelected() {
        return selected;
    }

    /**
     * A null list counts as empty; for the groups from buildMenuGroups this is 8 selected plus 19
     * unselected, giving 27.
     */
    public int size() {
        int result = 0;
        if (this.selected != null) {
            result += this.selected.size();
        }
        if (this.unselected != null) {
            result += this.unselected.size();
        }
        return result;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setUnselected(List<MenuItem> unselected) {
        this.unselected = unselected;
    }
}
