/*
 * An insertion-ordered key-value map built on a doubly linked list of immutable nodes: put never
 * replaces an existing value, and removal relinks the neighbours in place. Every iterator it hands
 * out joins a weak listener set, and removeNode notifies each one before unlinking, so a cursor
 * can step past or back from the removed node while its links are still intact. Bounded cursors
 * walk forward or backward between ends captured at creation, while the live iterator follows the
 * current links and also sees appended nodes. Lookups scan from the head unless a subclass
 * overrides findNode.
 */
package app.util.map;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * A map implementation with predictable order of insertion based on linked nodes
 * that in addition allows for safe iteration while making modifications, such as removal and insertion.
 * Iterators are notified of removed nodes instead of failing fast.
 * Implementation of iterators are done in a generic NodeCursor class.
 */
public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {

  /**
   * Null when the map is empty; head and tail are either both null or both set.
   */
  Node<K, V> head;
  private Node<K, V> tail;
  /**
   * Weak keys let an abandoned iterator be collected and drop out of removal notices; the stored
   * value is always false.
   */
  private WeakHashMap<NodeListener<K, V>, Boolean> listeners = new WeakHashMap<>();

  private int size = 0;

  /**
   * Every iterator implements this, and removeNode calls it before the node is unlinked.
   */
  interface NodeListener<K, V> {
    void onNodeRemoved(Node<K, V> node);
  }

  /**
   * Walks from the tail back to the head as they are now; for A, B, C it yields C, B, A.
   */
  public Iterator<Entry<K, V>> descendingIterator() {
    ReverseIterator<K, V> iterator = new ReverseIterator<>(this.tail, this.head);
    listeners.put(iterator, false);
    return iterator;
  }

  /* *************************************************************************************************************************************************************************************
   * REVERSE ITERATOR
   * ************************************************************************************************************************************************************************************* */
  private static class ReverseIterator<K, V> extends NodeCursor<K, V> {
    ReverseIterator(Node<K, V> next, Node<K, V> end) {
      super(next, end);
    }

    @Override
    Node<K, V> advance(Node<K, V> prevOrNext) {
      return prevOrNext.prev;
    }

    @Override
    Node<K, V> stepBack(Node<K, V> nextOrPrev) {
      return nextOrPrev.next;
    }
  }

  /**
   * Oldest entry, or null when the map is empty; like every node, its setValue throws.
   */
  public Entry<K, V> eldest() {
    return head;
  }

  /* *************************************************************************************************************************************************************************************
   * NODE FINDER
   * ************************************************************************************************************************************************************************************* */
  protected Node<K, V> findNode(K key) {
    // Linear scan in insertion order using the stored key's equals; a null argument matches
    // nothing.
    Node<K, V> node = head;
    while (node != null) {

      if (node.getKey().equals(key)) {
        return node;
      }
      node = node.next;
    }

    return null;
  }

  /**
   * Unlike the bounded cursors, this iterator reads head and the next links at each step, so nodes
   * added after it was created are also returned.
   */
  public LiveIterator liveIterator() {
    LiveIterator iterator = new LiveIterator();
    listeners.put(iterator, false);
    return iterator;
  }

  public Entry<K, V> newest() {
    return tail;
  }

  /* *************************************************************************************************************************************************************************************
   * LIVE ITERATOR
   * ************************************************************************************************************************************************************************************* */
  private class LiveIterator implements Iterator<Entry<K, V>>, NodeListener<K, V> {

    private boolean atStart = true ;
    private Node<K, V> current;

    @Override
    public void onNodeRemoved(Node<K, V> what) {
      // if the current node is removed, step back to its predecessor
      if (what == this.current) {
        // current.prev is still valid here because removeNode notifies listeners before unlinking;
        // if the removed node was the head, atStart is set again, so after A is returned from A, B
        // and then removed, next() gives B.
        this.current = current.prev;
        this.atStart = this.current == null;
      }
    }

    @Override
    public Entry<K, V> next() {
      if (this.atStart) {
        this.atStart = false;
        this.current = head;
      }else{
        // Once past the end, next() keeps returning null instead of throwing.
        this.current = this.current != null ? this.current.next : null;
      }
      return this.current;
    }

    @Override
    public boolean hasNext() {
      // if at the start node then there has to be a head
      if (this.atStart) return head != null;
      // if at current there must be one that follows
      return this.current != null && this.current.next != null;
    }
  }

  /**
   * Appends at the tail without a duplicate check, so put must look up the key first; the node is
   * returned so a subclass can index it.
   */
  protected Node<K, V> addNode(K key, V value) {
    Node<K, V> newNode = new Node<>(key, value);
    this.size++;

    if (tail == null) {
      head = tail = newNode;
    } else {
      tail.next = newNode;
      newNode.prev = tail;
      tail = newNode;
    }
    return newNode;
  }

  /**
   * On duplicate, does not affect the order, just returns previous value.
   * Will not replace it.
   */
  public V put(K key, V value) {
    Node<K, V> n = findNode(key);
    if (n != null) {
      return n.value;
    }

    addNode(key, value);
    return null;
  }

  /* *************************************************************************************************************************************************************************************
   * NOTE:
   * For most behaviours, the iterator implementation is used.
   * ************************************************************************************************************************************************************************************* */


  @Override
  public boolean equals(Object object) {
    if(object == this){
      return true;
    }

    if(!(object instanceof LinkedEntryMap)){
      return false;
    }

    // Order matters: [a=1, b=2] and [b=2, a=1] have the same size, but their first entries differ,
    // so they are unequal.
    LinkedEntryMap<K, V> that = (LinkedEntryMap<K,V>)object;

    if(this.size() != that.size()){
      return false;
    }

    Iterator<Entry<K,V>> ourIterator = this.iterator();
    Iterator<Entry<K,V>> theirIterator = that.iterator();
    while(ourIterator.hasNext() && theirIterator.hasNext()){
      Entry<K,V> ourNode = ourIterator.next();
      Entry<K,V> theirNode = theirIterator.next();
      if((ourNode == null && theirNode != null) || (ourNode != null && !ourNode.equals(theirNode))){
        return false;
      }
    }

    if(ourIterator.hasNext() || theirIterator.hasNext()){
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Sums the entry hashes, so order is ignored and maps that are equal get equal sums; for "a"=1
    // the entry adds 97 ^ 1 = 96.
    int hash = 0;
    for (Entry<K,V> node : this) {
      hash += node.hashCode();
    }
    return hash;
  }

  /**
   * Will keep original order.
   */
  public V removeNode(K key) {
    // locate node
    Node<K, V> node = findNode(key);
    if (node == null) return null;
    // Returns null for an unknown key before touching size or listeners.
    this.size--;

    // notify listeners
    if (!listeners.isEmpty()) {
      // Listeners run while the node's prev and next still point into the list, which cursors need
      // in order to step past it or back from it.
      for (NodeListener<K, V> listener : listeners.keySet()) {
        listener.onNodeRemoved(node);
      }
    }

    // update "head" pointer
    Node<K, V> prev = node.prev;
    // A removed head has no prev, so head moves to its successor; removing the only node leaves
    // both head and tail null.
    if (prev != null) {
      prev.next = node.next;
    } else {
      head = node.next;
    }

    // update "tail" pointer
    Node<K, V> next = node.next;
    if (next != null) {
      next.prev = prev;
    } else {
      tail = prev;
    }

    // detach the removed node
    node.next = node.prev = null;

    return node.value;
  }

  /* *************************************************************************************************************************************************************************************
   * FORWARD ITERATOR
   * ************************************************************************************************************************************************************************************* */
  static class ForwardIterator<K, V> extends NodeCursor<K, V> {
    /**
     * Iterates from the head to the tail captured at creation, so nodes appended later lie past
     * that end and are not visited.
     */
    ForwardIterator(Node<K, V> next, Node<K, V> end) {
      super(next, end);
    }

    @Override
    Node<K, V> advance(Node<K, V> prevOrNext) {
      return prevOrNext.next;
    }

    @Override
    Node<K, V> stepBack(Node<K, V> nextOrPrev) {
      return nextOrPrev.prev;
    }
  }

  @Override
  public Iterator<Entry<K, V>> iterator() {
    // Each iterator registers as a removal listener so it can shift its position when a node is
    // removed under it.
    ForwardIterator<K, V> iterator = new ForwardIterator<>(head, tail);
    listeners.put(iterator, false);
    return iterator;
  }

  public int size() {
    return size;
  }

  @Override
  public String toString() {
    // Produces [k1=v1, k2=v2] in insertion order, or [] when the map is empty.
    StringBuilder sb = new StringBuilder();
    sb.append("[");

    Iterator<Entry<K,V>> iterator = this.iterator();
    while(iterator.hasNext()){
      Entry<K,V> node = iterator.next();
      sb.append(node.toString());
      if(iterator.hasNext()) {
        sb.append(", ");
      }
    }

    sb.append("]");
    return sb.toString();
  }

  /* *************************************************************************************************************************************************************************************
   * CURSOR
   * ************************************************************************************************************************************************************************************* */
  private static abstract class NodeCursor<K, V> implements Iterator<Entry<K, V>>, NodeListener<K, V> {
    Node<K, V> next;
    Node<K, V> end;

    NodeCursor(Node<K, V> next, Node<K, V> end) {
      this.end = end;
      this.next = next;
    }

    /**
     * Iteration stops with null when the cursor reaches or has lost its captured end; otherwise it
     * moves one node in its direction.
     */
    private Node<K, V> computeNext() {
      return (next == end || end == null) ? null : advance(next);
    }

    @Override
    public void onNodeRemoved(Node<K, V> what) {
      // The node about to be returned is also the last one, so nothing remains and both are
      // cleared.
      if (this.end == what && what == next) {
        next = end = null;
      }

      // A removed end moves one step back toward the start: going forward over A, B, C with C
      // removed, iteration ends after B.
      if (this.end == what) {
        end = stepBack(this.end);
      }

      // A removed next node is skipped through its still-intact link: with B next and C the end,
      // removing B makes the cursor return C.
      if (next == what) {
        next = computeNext();
      }
    }

    abstract Node<K, V> advance(Node<K, V> prevOrNext);

    abstract Node<K, V> stepBack(Node<K, V> nextOrPrev);

    @Override
    public Entry<K, V> next() {
      // Returns the node it stood on and works out the one after it; once exhausted it returns
      // null rather than throwing.
      Node<K, V> current = next;
      next = computeNext();
      return current;
    }

    @Override
    public boolean hasNext() {
      return next != null;
    }
  }

  /* *************************************************************************************************************************************************************************************
   * NODE
   * ************************************************************************************************************************************************************************************* */
  static class Node<K, V> implements Entry<K, V> {

    final K key;
    final V value;

    /**
     * Links are package-visible so the map and its iterators can relink nodes directly.
     */
    Node<K, V> prev;
    Node<K, V> next;

    Node(K key, V value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public K getKey() {
      return key;
    }

    @Override
    public V getValue() {
      return value;
    }

    /**
     * Entries cannot change; to replace a value, remove the key and put it again, since put keeps
     * an existing value.
     */
    @Override
    public V setValue(V object) {
      throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public String toString() {
      return key + "=" + value;
    }

    @Override
    public boolean equals(Object o) {
      if(o == this){
        return true;
      }

      if(!(o instanceof Node)){
        return false;
      }

      Node<K, V> that = (Node<K, V>) o;

      // Key and value methods are called directly, so a null key or value makes equality and
      // hashing throw NullPointerException.
      return key.equals(that.key) && value.equals(that.value);
    }

    @Override
    public int hashCode() {
      return key.hashCode() ^ value.hashCode();
    }
  }
}
