// Stand-in for Realm Java, which needs its bytecode transformer and Android native libraries.
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.exceptions.RealmError;

/**
 * A realm kept as one file in the app's files folder: a table of objects per model class, written
 * with Java serialization after every transaction. Model objects linked from a stored object (a
 * field or a list of an app class) get a table of their own, as in Realm.
 */
public class Realm {

    /** A block of writes run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    static Context applicationContext;

    private static final Map<String, Realm> instances = new HashMap<>();

    private final RealmConfiguration configuration;
    /** Class name to the stored objects of that class, in insertion order. */
    private LinkedHashMap<String, ArrayList<Object>> tables;

    private Realm(RealmConfiguration configuration, LinkedHashMap<String, ArrayList<Object>> tables) {
        this.configuration = configuration;
        this.tables = tables;
    }

    /** A new application object (a new process on a device, a new test on the host) starts afresh. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            applicationContext = app;
            instances.clear();
        }
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.getPath();
        Realm realm = instances.get(path);
        if (realm == null) {
            realm = new Realm(configuration, load(configuration));
            instances.put(path, realm);
        }
        return realm;
    }

    /** Every transaction is written at once and the instance is shared, so nothing is left to release. */
    public void close() {
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        instances.remove(configuration.getPath());
        File file = new File(configuration.getPath());
        return !file.exists() || file.delete();
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, ArrayList<Object>> load(RealmConfiguration configuration) {
        File file = new File(configuration.getPath());
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (LinkedHashMap<String, ArrayList<Object>>) in.readObject();
        } catch (InvalidClassException | ClassNotFoundException e) {
            // The model classes changed since the file was written.
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                file.delete();
                return new LinkedHashMap<>();
            }
            throw new RealmError("Unrecoverable error. Migration is required: " + e.getMessage());
        } catch (IOException e) {
            throw new RealmError("Unrecoverable error. " + e.getMessage());
        }
    }

    private void save() {
        File file = new File(configuration.getPath());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new RealmError("Unrecoverable error. " + e.getMessage());
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
        save();
    }

    /** Runs the block and saves before returning; the caller's later reads see the writes. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    /** Stores the object and the model objects it links to; returns the stored object. */
    public synchronized <E> E copyToRealm(E object) {
        add(object, new IdentityHashMap<>());
        return object;
    }

    /** Unmanaged copies of the objects, with their links: changing them does not change the realm. */
    @SuppressWarnings("unchecked")
    public synchronized <E> List<E> copyFromRealm(Iterable<E> objects) {
        ArrayList<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(object);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(list);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (List<E>) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new RealmError("Unrecoverable error. " + e.getMessage());
        }
    }

    synchronized <E> List<E> objectsOf(Class<E> clazz) {
        List<E> list = new ArrayList<>();
        ArrayList<Object> table = tables.get(clazz.getName());
        if (table != null) {
            for (Object object : table) {
                list.add(clazz.cast(object));
            }
        }
        return list;
    }

    /** Removes the object from its table and from every link to it. */
    synchronized void delete(Object object) {
        ArrayList<Object> table = tables.get(object.getClass().getName());
        if (table == null || !removeSame(table, object)) {
            return;
        }
        for (ArrayList<Object> other : tables.values()) {
            for (Object owner : other) {
                for (Field field : fields(owner.getClass())) {
                    Object value = get(field, owner);
                    if (value == object) {
                        set(field, owner, null);
                    } else if (value instanceof Collection) {
                        while (removeSame((Collection<?>) value, object)) {
                            // every link to the object goes
                        }
                    }
                }
            }
        }
    }

    private void add(Object object, IdentityHashMap<Object, Boolean> seen) {
        if (seen.put(object, Boolean.TRUE) != null) {
            return;
        }
        ArrayList<Object> table = tables.computeIfAbsent(object.getClass().getName(), k -> new ArrayList<>());
        if (!containsSame(table, object)) {
            table.add(object);
        }
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof Collection) {
                for (Object element : (Collection<?>) value) {
                    if (element != null && isModel(element.getClass())) {
                        add(element, seen);
                    }
                }
            } else if (value != null && isModel(value.getClass())) {
                add(value, seen);
            }
        }
    }

    /** A model class is one of the app's own classes, not one from the platform or a library. */
    private static boolean isModel(Class<?> clazz) {
        String name = clazz.getName();
        return !clazz.isPrimitive() && !clazz.isArray() && !clazz.isEnum()
                && !name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                && !name.startsWith("org.joda.");
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean containsSame(Collection<?> collection, Object object) {
        for (Object element : collection) {
            if (element == object) {
                return true;
            }
        }
        return false;
    }

    private static boolean removeSame(Collection<?> collection, Object object) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (it.next() == object) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
