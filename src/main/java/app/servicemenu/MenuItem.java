/*
 * Holds one menu entry's type, title, icon and launch Intent as plain mutable fields; setters
 * store values unchecked, so each field is null until set.
 */
package app.servicemenu;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Container for menu item representation.
 *
 */
public class MenuItem {

    /**
     * Type may be null. isMovable and MenuGroup.containsItem check for that before reading it.
     */
    private MenuType type;
    private String title;
    private Drawable icon;
    /**
     * createMenuItem sets this to an Intent that opens the type's activity class.
     */
    private Intent intent;

    /**
     * Accepts null, which leaves the item without a type.
     */
    public void setType(MenuType type) {
        this.type = type;
    }

    public Drawable getIcon() {
        return icon;
    }

    public MenuType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Stores the caller's Intent reference, so later changes to that object show through
     * getIntent.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

}
