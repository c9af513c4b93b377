package app.util.map;

import java.util.HashMap;
import java.util.Map;

/**
 * A linked map with a hash index for faster node lookup than the LinkedEntryMap.
 */
public class IndexedLinkedMap<K, T> extends LinkedEntryMap<K, T> {
  /**
   * This index must hold the same keys as the linked list: put adds an entry, and removeNode
   * removes one.
   */
  private HashMap<K, LinkedEntryMap.Node<K, T>> nodes = new HashMap<>();

  public boolean contains(K key) {
    return nodes.containsKey(key);
  }

  @Override
  protected Node<K, T> findNode(K key) {
    return nodes.get(key);
  }

  @Override
  public T put(K key, T value) {
    // A duplicate key keeps its old value and position.
    Node<K, T> oldNode = findNode(key);
    if (oldNode != null) {
      return oldNode.value;
    }

    nodes.put(key, addNode(key, value));
    return null;
  }

  @Override
  public T removeNode(K key) {
    // The superclass finds the node through findNode, which reads this index, so the key must
    // leave the index only afterwards.
    T value = super.removeNode(key);
    nodes.remove(key);
    return value;
  }

  /**
   * Returns the entry inserted right before the given key, or null.
   */
  public Map.Entry<K, T> getEntry(K key) {
    // Also null when the key is the eldest entry.
    if (contains(key))
      return nodes.get(key).prev;

    return null;
  }
}
