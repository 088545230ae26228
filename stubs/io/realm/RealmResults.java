// Stand-in for Realm Java, which needs its bytecode transformer and Android native libraries.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The objects a query found; deleting through it removes them from the realm and from these results. */
public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** New results ordered by the field's value, nulls first when ascending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        Comparator<E> comparator = Comparator.comparing(
                object -> (Comparable) Realm.get(field, object), Comparator.nullsFirst(Comparator.naturalOrder()));
        if (sortOrder == Sort.DESCENDING) {
            comparator = comparator.reversed();
        }
        List<E> sorted = new ArrayList<>(objects);
        sorted.sort(comparator);
        return new RealmResults<>(realm, clazz, sorted);
    }

    public void deleteFromRealm(int location) {
        realm.delete(objects.remove(location));
    }

    public boolean deleteAllFromRealm() {
        for (E object : objects) {
            realm.delete(object);
        }
        boolean deleted = !objects.isEmpty();
        objects.clear();
        return deleted;
    }
}
