package com.alvotia.core;

/**
 * Keys of the registration properties: the same keys under which the session settings keep the
 * user id and the address ({@link SessionStateManager}).
 */
public final class RegistrationData {
    public static final String USER_ID_KEY = StringConstants2.EMPTY_A;
    public static final String ADDRESS_KEY = StringConstants2.EMPTY_B;

    private RegistrationData() {
    }
}
