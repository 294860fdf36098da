// Stand-in for the strongSwan engine's local certificate KeyStore provider: IKEV2Client only
// installs it, so it registers no KeyStore.
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {
    public LocalCertificateKeyStoreProvider() {
        super("LocalCertificateKeyStoreProvider", 1.0, "KeyStore provider for local certificates");
    }
}
