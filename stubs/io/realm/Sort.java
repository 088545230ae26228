// Stand-in for Realm Java, which needs its bytecode transformer and Android native libraries.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
