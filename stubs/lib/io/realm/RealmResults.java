// Stand-in for the Realm database's query results (in-memory store): a read-only list of the stored objects.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Class<E> clazz;
    /**
     * This is a copy taken when the query ran, so it does not follow later changes to stored rows,
     * unlike Realm's live results.
     */
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName, final Sort sortOrder) {
        final java.lang.reflect.Field f = Realm.field(clazz, fieldName);
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(E a, E b) {
                Comparable va = (Comparable) Realm.read(f, a);
                Comparable vb = (Comparable) Realm.read(f, b);
                int c = va == null ? (vb == null ? 0 : -1) : (vb == null ? 1 : va.compareTo(vb));
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        });
        return new RealmResults<>(clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        Realm.delete(clazz, rows);
        rows.clear();
        return true;
    }
}
