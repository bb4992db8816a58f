/*
 * Account types mapped by ORMLite to the account_type table. Each type is an id and code pair
 * stored through the Constant base setters. The class also offers a fixed set of predefined
 * instances that are built through the two-argument constructor.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "account_type")

public class AccountType extends Constant {

    /**
     * Each predefined type is a public, non-final static built from an id and a code. The ids run
     * 1, 2, 3, then 5 to 10.
     */
    public static AccountType CHK = new AccountType(1, "CHK");
    public static AccountType SAV = new AccountType(2, "SAV");
    public static AccountType CCA = new AccountType(3, "CCA");
    public static AccountType STINV = new AccountType(5, "STINV");
    public static AccountType LTDC = new AccountType(6, "LTDC");
    public static AccountType LTINV = new AccountType(7, "LTINV");
    public static AccountType SSTINV = new AccountType(8, "SSTINV");
    public static AccountType SLTINV = new AccountType(9, "SLTINV");
    public static AccountType OTH = new AccountType(10, "OTH");

    /**
     * ORMLite creates rows through this no-argument constructor before it sets their fields.
     */
    public AccountType() {
    }

    public AccountType(Integer id, String code) {
        setId(id);
        setCode(code);
    }
}
