// Stand-in for the Realm database (in-memory store, one per process): only the members this app calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    // 每个模型类一张表，按插入顺序保存
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static long storedVersion = -1;
    private static final Realm INSTANCE = new Realm();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static void init(Context context) {
        // 内存库：不需要文件目录
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        // 同一进程里版本升高时才迁移，和磁盘上的旧库升级一样
        if (storedVersion >= 0 && storedVersion < configuration.schemaVersion && configuration.migration != null) {
            // The migration runs here, as the configuration is set. Realm runs it when the realm
            // is opened over an older on-disk schema, and it refuses a lower version, which this
            // stub simply accepts.
            configuration.migration.migrate(new DynamicRealm(), storedVersion, configuration.schemaVersion);
        }
        storedVersion = configuration.schemaVersion;
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    /**
     * This is empty, so writes outside a transaction go through. Realm throws
     * IllegalStateException for such writes.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        synchronized (TABLES) {
            List<Object> table = table(clazz);
            for (Object row : table) {
                if (row == object) {
                    return object;
                }
            }
            // A class without @PrimaryKey is simply inserted as a new row here. Realm's
            // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
            if (key != null) {
                Object value = read(key, object);
                for (Object row : table) {
                    Object rowValue = read(key, row);
                    if (value == null ? rowValue == null : value.equals(rowValue)) {
                        copyFields(object, row);
                        return (E) row;
                    }
                }
            }
            try {
                Object row = clazz.newInstance();
                copyFields(object, row);
                table.add(row);
                return (E) row;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Realm model needs a public no-argument constructor: " + clazz, e);
            }
        }
    }

    /**
     * This does nothing, so the one shared instance stays usable after close, unlike a closed
     * Realm instance.
     */
    public void close() {
    }

    static List<Object> table(Class<?> clazz) {
        List<Object> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            TABLES.put(clazz, table);
        }
        return table;
    }

    static List<Object> rows(Class<?> clazz) {
        synchronized (TABLES) {
            return new ArrayList<>(table(clazz));
        }
    }

    static void delete(Class<?> clazz, List<?> rows) {
        synchronized (TABLES) {
            List<Object> table = table(clazz);
            for (Object row : rows) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == row) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
