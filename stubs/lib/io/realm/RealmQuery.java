// Stand-in for the Realm database's query (in-memory store): equality filters chained, then findAll/findFirst.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqual(fieldName, value);
    }

    /**
     * Types are not checked: a value whose type differs from the field's simply never matches,
     * whereas Realm throws IllegalArgumentException.
     */
    private RealmQuery<E> addEqual(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object row : Realm.rows(clazz)) {
            if (matches(row)) {
                found.add((E) row);
            }
        }
        return new RealmResults<>(clazz, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fields.size(); i++) {
            Object v = Realm.read(fields.get(i), row);
            Object want = values.get(i);
            if (want == null ? v != null : !want.equals(v)) {
                return false;
            }
        }
        return true;
    }
}
