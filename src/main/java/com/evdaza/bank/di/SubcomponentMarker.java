package com.evdaza.bank.di;

/**
 * Declares no members, so implementing it adds only the type itself.
 */
public interface SubcomponentMarker {}
