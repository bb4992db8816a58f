package app.servicemenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Handles Menu config related operations such as:
 * Storing user settings
 *
 */
public class MenuManager {

    private static final String SEPARATOR = ",";
    private static final String PRIMARY_MENU_KEY = "emb-user-selected-primary-menu";
    public static final int MAX_PRIMARY_ITEMS = 8;

    private static MenuManager instance;

    private Comparator<MenuItem> comparator = new Comparator<MenuItem>() {
        @Override
        public int compare(MenuItem lhs, MenuItem rhs) {
            // Sorts ascending by MenuType order. Orders run from 1 to 200, so the subtraction
            // cannot overflow.
            return lhs.getType().getOrder() - rhs.getType().getOrder();
        }
    };

    /**
     * Returns singleton instance of this class.
     *
     * @return MenuManager instance
     */
    public static MenuManager getInstance() {
        // Created lazily on the first call and reused for the life of the process.
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    private MenuManager() {
    }

    /**
     * Builds a MenuConfig from all secondary menu types, sorted by their order.
     *
     * @param context   instance of Context;
     * @param isPrimary is this a Primary Menu;
     * @return a valid and non-null MenuConfig
     */
    public MenuConfig buildDefaultMenu(Context context, boolean isPrimary) {
        // isPrimary only sets the flag. The items are always the types flagged secondary.
        MenuConfig result = new MenuConfig();
        result.setPrimary(isPrimary);
        List<MenuItem> secondaryMenuItems = new ArrayList<>();
        for (MenuType menuType : MenuType.values()) {
            if (menuType.isSecondary()) {
                MenuItem menuItem = createMenuItem(context, menuType);
                secondaryMenuItems.add(menuItem);
            }
        }
        MenuItem[] arr = new MenuItem[secondaryMenuItems.size()];
        secondaryMenuItems.toArray(arr);
        // Sorted by type order, so SETTINGS (16) comes first and HELP (199) comes last.
        Arrays.sort(arr, comparator);
        result.setItems(arr);
        return result;
    }

    /**
     * Builds the desired list of menu items.
     * All types are returned.
     *
     * @param context   instance of Context;
     * @param isPrimary is this a Primary Menu;
     * @return a valid and non-null list of MenuItems
     */
    public MenuGroup buildMenuGroups(Context context, boolean isPrimary) {

        List<MenuItem> selected = new ArrayList<>();
        List<MenuItem> unselected = new ArrayList<>();

        // isPrimary is ignored here. The eight primary types are selected and every other type is
        // unselected. The group flag is false.
        for (MenuType menuType : MenuType.values()) {
            MenuItem menuItem = createMenuItem(context, menuType);
            if (menuType.isPrimary()) {
                selected.add(menuItem);
            } else {
                unselected.add(menuItem);
            }
        }
        return new MenuGroup(false, selected, unselected);
    }

    /**
     * Splits all menu types into those in the saved primary menu and the rest.
     * Falls back to buildMenuGroups when nothing is saved.
     */
    public MenuGroup buildSavedMenuGroups(Context context, boolean isPrimary) {
        List<MenuItem> selected = new ArrayList<>();
        List<MenuItem> unselected = new ArrayList<>();

        // Every method in this class reads and writes the same "mb-preferences" file.
        SharedPreferences prefs = context.getSharedPreferences("mb-preferences", Context.MODE_PRIVATE);


        if (isPrimary) {

            String savedValue = prefs.getString(PRIMARY_MENU_KEY, "");

            // A blank or whitespace-only value counts as no saved menu.
            if (savedValue.trim().length() == 0) {
                return buildMenuGroups(context, isPrimary);
            }

            MenuItem menuItem;

            for (MenuType menuType : MenuType.values()) {
                String key = menuType.getKey();
                menuItem = createMenuItem(context, menuType);
                // This is a substring test on the comma-joined value, not a match on separate
                // tokens.
                if (savedValue.contains(key)) {
                    selected.add(menuItem);
                } else {
                    unselected.add(menuItem);
                }
            }
        }

        // When isPrimary is false, both lists are empty but the group flag is still true.
        return new MenuGroup(true, selected, unselected);
    }

    /**
     * Loads the saved primary menu, or builds the default primary menu when nothing is saved.
     * Returns null for a non-primary menu or when none of the saved keys is known.
     */
    public MenuConfig loadSavedMenu(Context context, boolean isPrimary) {
        SharedPreferences prefs = context.getSharedPreferences("mb-preferences", Context.MODE_PRIVATE);

        if (isPrimary) {

            String savedValue = prefs.getString(PRIMARY_MENU_KEY, "");

            // Nothing saved yet, so the eight primary types are returned in their default order.
            if (savedValue.trim().length() == 0) {
                return buildPrimaryMenu(context, isPrimary);
            }
            // StringTokenizer skips empty tokens, so "loan,,accounts" yields two keys.
            StringTokenizer st = new StringTokenizer(savedValue, SEPARATOR);
            List<String> menuKeys = new ArrayList<>();
            while (st.hasMoreTokens()) {
                menuKeys.add(st.nextToken());
            }
            if (menuKeys.size() > 0) {
                MenuConfig menuConfig = new MenuConfig();
                menuConfig.setPrimary(isPrimary);
                List<MenuItem> items = new ArrayList<>();
                for (String menuKey : menuKeys) {
                    // Keys are matched ignoring case. Unknown keys are dropped without notice.
                    MenuType menuType = MenuType.findByKey(menuKey);
                    if (menuType != null) {
                        MenuItem menuItem = createMenuItem(context, menuType);
                        items.add(menuItem);
                    }
                }
                if (items.size() > 0) {
                    MenuItem[] arr = new MenuItem[items.size()];
                    items.toArray(arr);
                    // The saved sequence is not kept. For example, "loan,accounts" loads as
                    // ACCOUNTS (1), then LOAN_PAYMENT (6).
                    Arrays.sort(arr, comparator);
                    menuConfig.setItems(arr);
                    return menuConfig;
                }
            }
        }

        // Returned for a non-primary menu, or when none of the saved keys matches a type.
        return null;
    }

    /**
     * Loads the primary or secondary menu items that are not in the saved primary menu.
     * Falls back to buildDefaultMenu when isPrimary is false, nothing is saved
     * or no such item is left.
     *
     * @param context   instance of Context;
     * @param isPrimary is this a Primary Menu;
     * @return non-null MenuConfig
     */
    public MenuConfig loadMenuWithFallback(Context context, boolean isPrimary) {

        SharedPreferences prefs = context.getSharedPreferences("mb-preferences", Context.MODE_PRIVATE);
        if (isPrimary) {

            String savedValue = prefs.getString(PRIMARY_MENU_KEY, "");

            if (savedValue.trim().length() == 0) {
                return buildDefaultMenu(context, isPrimary);
            }

            MenuConfig menuConfig = new MenuConfig();
            menuConfig.setPrimary(isPrimary);
            List<MenuItem> items = new ArrayList<>();

            for (MenuType menuType : MenuType.values()) {
                String key = menuType.getKey();

                MenuItem menuItem;
                // Types that are neither primary nor secondary, such as QUICK_XFER, are never
                // included here.
                if (menuType.isPrimary() || menuType.isSecondary()) {

                    // Substring test on the joined saved value, the same as in
                    // buildSavedMenuGroups.
                    if (!savedValue.contains(key)) {
                        menuItem = createMenuItem(context, menuType);
                        items.add(menuItem);
                    }
                }
            }

            if (items.size() > 0) {
                MenuItem[] arr = new MenuItem[items.size()];
                items.toArray(arr);
                Arrays.sort(arr, comparator);
                menuConfig.setItems(arr);
                return menuConfig;
            }
        }

        // Reached when isPrimary is false, or when every primary and secondary key is already in
        // the saved value.
        return buildDefaultMenu(context, isPrimary);
    }

    /**
     * Checks whether there's a saved configuration for a primary menu.
     * For primary menu, returns true if the saved value is not blank;
     * for secondary menu, always returns false.
     *
     * @param context   instance of Context;
     * @param isPrimary possible values: true for primary, false for secondary;
     * @return true if the saved config is not blank
     */
    public boolean hasSavedMenu(Context context, boolean isPrimary) {
        SharedPreferences prefs = context.getSharedPreferences("mb-preferences", Context.MODE_PRIVATE);

        if (isPrimary) {
            return prefs.getString(PRIMARY_MENU_KEY, "").trim().length() > 0;
        }

        return false;
    }

    /**
     * Checks whether the menu item is movable (can be exchanged
     * with other primary menu item) or not.
     *
     * @param toItem MenuItem object instance;
     * @return true if the item is movable
     */
    public boolean isMovable(MenuItem toItem) {
        // A null item, or an item without a type, counts as movable.
        if (toItem == null || toItem.getType() == null) {
            return true;
        }
        // ACCOUNTS and SECONDARY_SERVICES keep their places in the primary menu.
        return toItem.getType() != MenuType.ACCOUNTS && toItem.getType() != MenuType.SECONDARY_SERVICES;
    }


    /*Creates a MenuItem using given params*/
    private MenuItem createMenuItem(Context context, MenuType type) {
        MenuItem result = new MenuItem();
        result.setType(type);
        // Title and icon come from the type's resource ids. An id missing from the resources makes
        // these calls throw.
        result.setTitle(context.getResources().getString(type.getTitleRes()));
        result.setIcon(context.getResources().getDrawable(type.getIconRes()));
        result.setIntent(new Intent(context, type.getActivity()));
        return result;
    }

    /*Builds the default primary menu from all primary menu types*/
    public MenuConfig buildPrimaryMenu(Context context, boolean isPrimary) {
        MenuConfig result = new MenuConfig();
        result.setPrimary(isPrimary);

        // Exactly MAX_PRIMARY_ITEMS (8) types are flagged primary. With more, the index would
        // overflow. With fewer, null slots would reach the comparator and throw.
        MenuItem[] items = new MenuItem[MAX_PRIMARY_ITEMS];
        int index = 0;
        for (MenuType menuType : MenuType.values()) {
            if (menuType.isPrimary()) {
                MenuItem menuItem = createMenuItem(context, menuType);
                items[index] = menuItem;
                index++;
            }
        }
        Arrays.sort(items, comparator);
        result.setItems(items);
        return result;
    }

    /**
     * Saves menu data using valid parameters.
     * Only primary menus are saved.
     *
     * @param context    instance of context
     * @param menuConfig data to be saved
     * @param isPrimary  type of the target menu to be saved: true for primary, false for secondary
     */
    public void saveMenu(Context context, MenuConfig menuConfig, boolean isPrimary) {
        // A null, item-less or empty config leaves the saved value unchanged.
        if (menuConfig == null || menuConfig.getItems() == null || menuConfig.getItems().length == 0) {
            return;
        }
        MenuItem[] items = menuConfig.getItems();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            // Keys are joined in array order with no trailing separator, for example
            // "accounts,loan". A key must not contain a comma.
            builder.append(items[i].getType().getKey());
            if (i < items.length - 1) {
                builder.append(SEPARATOR);
            }
        }

        String value = builder.toString();

        SharedPreferences prefs = context.getSharedPreferences("mb-preferences", Context.MODE_PRIVATE);

        // For a non-primary menu the string is built but never stored.
        if (isPrimary) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PRIMARY_MENU_KEY, value);
            // apply writes to disk in the background. The in-memory preferences change at once.
            editor.apply();
        }
    }


}
