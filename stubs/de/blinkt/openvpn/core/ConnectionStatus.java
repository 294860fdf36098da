// Stand-in for the OpenVPN engine's connection levels: only the levels OPClient switches on,
// which are all the stand-in engine reports.
package de.blinkt.openvpn.core;

/**
 * Unlike the library's enum, this one does not implement Parcelable.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_SERVER_REPLIED,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED
}
