package app.servicemenu;

import java.util.List;

/**
 * Menu items split into the selected list and the rest. MenuManager sets primary to true for
 * groups built from a saved value and false for the default grouping.
 */
public class MenuGroup {

    private boolean primary;

    private List<MenuItem2> selected;
    private List<MenuItem2> unselected;

    public MenuGroup() {
    }

    public void setSelected(List<MenuItem2> selected) {
        this.selected = selected;
    }

    public List<MenuItem2> getUnselected() {
        return unselected;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Items are matched by type key, ignoring case. Selected entries or items without a type or
     * key never match.
     */
    public boolean containsItem(MenuItem2 item) {
        if (this.selected == null || this.selected.size() == 0) {
            return false;
        }

        for (MenuItem2 selectedItem : this.selected) {
            if (selectedItem.getType() != null && selectedItem.getType().getKey() != null &&
                    item.getType() != null && item.getType().getKey() != null &&
                    selectedItem.getType().getKey().equalsIgnoreCase(item.getType().getKey())) {
                return true;
            }
        }

        return false;
    }

    public MenuGroup(boolean primary, List<MenuItem2> selected, List<MenuItem2> unselected) {
        this.primary = primary;
        this.selected = selected;
        this.unselected = unselected;
    }

    public List<MenuItem2> getSelected() {
        return selected;
    }

    /**
     * Total of both lists. A null list counts as zero.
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

    public void setUnselected(List<MenuItem2> unselected) {
        this.unselected = unselected;
    }
}
