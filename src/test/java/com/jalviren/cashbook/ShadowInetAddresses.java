package com.jalviren.cashbook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's test for an address literal, as Android answers it: only an IPv4 or IPv6 literal is
 * numeric. Robolectric's own emulation resolves the name instead and so calls every resolvable
 * host name (such as "localhost") numeric.
 */
@Implements(android.net.InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || (address.contains(":") && address.matches("\\[?[0-9A-Fa-f:.]+(%\\w+)?\\]?"));
    }
}
