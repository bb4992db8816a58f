/*
 * Has only an injectable empty constructor, so Dagger can create it without a module.
 */
package com.evdaza.bank.helper;

import javax.inject.Inject;

/**
 * Injected into BankingHelper; no member of it is called.
 */
public class BlurHelper {
    @Inject
    public BlurHelper() {
    }
}
