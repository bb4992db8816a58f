package com.teldetra.mb.android.ui.activities;

import android.content.Context;

import app.database.MbDatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.Bank;

import java.util.List;

/**
 *
 * Use this class to access list of available banks
 *
 */
public abstract class BankHelper
{

    /**
     * Process-wide cache of the bank table. An empty result is not kept: size() <= 0 re-queries on
     * every call until rows exist.
     */
    private static List<Bank> cachedBanks;
    /**
     * Regex alternation: removes every casing of "IR" and every hyphen anywhere in the string, not
     * only at the start.
     */
    public static final String ibanPrefixPattern = "IR|ir|Ir|iR|-";
    public static final String defaultBankCode = "013";
    public static final String defaultBankName = "بانک نمونه";

    /**
     * Gets RuntimeExceptionDao object for accessing Banks table
     *
     * @param context
     *            Calling activity context
     * @return RuntimeExceptionDao less error checking
     */
    public static RuntimeExceptionDao<Bank, Integer> getBankDao(Context context)
    {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(Bank.class);
    }

    /**
     * Returns a List view of all Banks in database
     *
     * @param context
     *            the calling activity context
     */
    public static List<Bank> getBanks(Context context)
    {

        if (cachedBanks == null || cachedBanks.size() <= 0 )
        {
            // RuntimeExceptionDao turns SQL errors into unchecked exceptions, so a failed query
            // throws here.
            cachedBanks = getBankDao(context).queryForAll();
        }
        return cachedBanks;
    }

    /**
     * Returns a String list of all banks in bank table
     *
     * @param context
     *            the calling activity context
     */
    public static String[] getBankNames(Context context)
    {

        List<Bank> banks = getBanks(context);

        String[] bankNames = new String[banks.size()];

        for (int i = 0; i < bankNames.length; i++)
        {
            bankNames[i] = "";
            bankNames[i] = banks.get(i).getName();
        }

        return bankNames;
    }

    /**
     * Get bank code of the provided name
     *
     * @param context
     *            the calling activity
     * @param bankName
     *            the name of a specific bank
     */
    public static String getCodeByName(Context context, String bankName)
    {
        List<Bank> banks = getBanks(context);
        for (Bank b : banks)
        {
            if (b.getName().equals(bankName))
            {
                return b.getCode();
            }
        }
        // The first bank with a matching name wins; no match returns null.
        return null;
    }

    /**
     * Get bank name of the provided code
     *
     * @param context
     *            the calling activity
     * @param bankCode
     *            the code of a specific bank
     */
    public static String getNameByCode(Context context, String bankCode)
    {
        List<Bank> banks = getBanks(context);
        for (Bank b : banks)
        {
            if (b.getCode().equals(bankCode))
            {
                return b.getName();
            }
        }

        // Assures that the default bank can be displayed even if it is not
        // defined in the bank table
        if (defaultBankCode.equals(bankCode))
        {
            return defaultBankName;
        }
        else
        {
            // Unknown codes give an empty string, while getCodeByName returns null for unknown
            // names.
            return "";
        }

    }

    /**
     * Finds out if the provided iban belongs to the default bank
     *
     * @param iban
     *            the iban to check
     *
     * @return True if it is a default bank iban, false otherwise
     */
    public static boolean isDefaultBankAccount(String iban)
    {
        String strippedIban = iban.replaceAll(ibanPrefixPattern, "");
        // Characters 2 to 4 after stripping hold the bank code, e.g. "IR820130000000000123456789"
        // becomes "820130000…" and gives "013". Fewer than 5 remaining characters throws
        // StringIndexOutOfBoundsException.
        String code = strippedIban.substring(2, 5);

        return code.equals(BankHelper.defaultBankCode);
    }
}
