// Stand-in for the OpenVPN engine's PRNG fixes. The real class patches the random number generator
// of old Android releases (4.1-4.3); nothing here needs it, so apply() does nothing.
package de.blinkt.openvpn.core;

public class PRNGFixes {
    public static void apply() {
    }
}
