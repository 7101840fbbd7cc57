/*
 * Collects Ajar objects into lists keyed by an Integer and serves them by position as groups and
 * children. addAjar fills a HashMap. Each positional getter copies and sorts the key set with
 * KEY_ORDER on every call. An index therefore points at the same group only while no new key is
 * added and setMap is not called.
 */
package id.siap.ptk.model;

import id.siap.ptk.model.portofolio.Ajar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups Ajar entries by getThn_ajaran(). Positional access walks the keys in ascending order, so
 * index 0 is the smallest key; the null key, if any, comes last.
 */
public class AjarGroup {
    /**
     * Non-null keys sort ascending and null goes last; keys {5, null, 3} give the order 3, 5,
     * null.
     */
    private static final Comparator<Integer> KEY_ORDER = new Comparator<Integer>() {
        @Override
        public int compare(Integer a, Integer b) {
            return a == null ? (b == null ? 0 : 1) : (b == null ? -1 : a.compareTo(b));
        }
    };
    private Map<Integer, List<Ajar>> map = new HashMap<>();

    public void addAjar(Ajar ajar) {
        // A null getThn_ajaran() is allowed, as HashMap accepts a null key; members of a group
        // keep the order they were added.
        if (map.keySet().contains(ajar.getThn_ajaran())) {
            map.get(ajar.getThn_ajaran()).add(ajar);
        } else {
            List<Ajar> ajars = new ArrayList<>();
            ajars.add(ajar);
            map.put(ajar.getThn_ajaran(), ajars);
        }
    }


    /**
     * Looks up by key, not position: an Integer argument selects this overload, while an int
     * argument selects getChild(int, int). An absent key makes map.get return null and this throws
     * NullPointerException.
     */
    public Ajar getChild(Integer id, int indexChild) {
        return map.get(id).get(indexChild);
    }

    public Ajar getChild(int index, int indexChild) {
        Set<Integer> setKeys = map.keySet();
        List<Integer> keysList = new ArrayList<>(setKeys);
        Collections.sort(keysList, KEY_ORDER);

        // An index at or above getGroupCount() throws IndexOutOfBoundsException.
        return map.get(keysList.get(index)).get(indexChild);
    }

    public Integer getKey(int index) {
        Set<Integer> setKeys = map.keySet();
        List<Integer> keysList = new ArrayList<>(setKeys);
        Collections.sort(keysList, KEY_ORDER);

        return keysList.get(index);
    }

    public List<Ajar> getGroup(int index) {
        Set<Integer> setKeys = map.keySet();
        List<Integer> keysList = new ArrayList<>(setKeys);
        Collections.sort(keysList, KEY_ORDER);

        return map.get(keysList.get(index));
    }

    public int getChildCount(int index) {
        Set<Integer> keys = map.keySet();
        List<Integer> keysList = new ArrayList<>(keys);
        Collections.sort(keysList, KEY_ORDER);

        return map.get(keysList.get(index)).size();
    }

    public int getGroupCount() {
        return map.size();
    }

    /**
     * Returns the live map, so changes made through it alter the groups and their positions.
     */
    public Map<Integer, List<Ajar>> getMap() {
        return map;
    }

    public void setMap(Map<Integer, List<Ajar>> map) {
        this.map = map;
    }
}
