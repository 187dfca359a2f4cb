// Stand-in for the Realm database's untyped realm handed to a migration (the app's migration calls nothing on it).
package io.realm;

public class DynamicRealm {
    DynamicRealm() {
    }
}
