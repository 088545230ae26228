// Stand-in for Realm Java, which needs its bytecode transformer and Android native libraries.
package io.realm.exceptions;

/** An unrecoverable failure of the realm file, such as one that cannot be read or written. */
public class RealmError extends Error {

    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
