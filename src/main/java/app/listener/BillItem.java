/*
 * Implementers receive the tapped MenuInfo through a single callback that returns nothing.
 */
package app.listener;

import com.evdaza.bank.model.MenuInfo;

/** Told when a menu or bill item of a list is tapped. */
public interface BillItem {
    void onMenuItemClick(MenuInfo menuInfo);
}
