// Stand-in for the Realm database's model base class (in-memory store): stored objects are plain instances.
package io.realm;

public abstract class RealmObject {
}
