/*
 * Orders nodes ascending by the Integer stored in the owner's index map under the key that the
 * owner's keyOf returns for each node.
 */
package app.layout.order;

import java.util.Comparator;
import app.util.Comparisons;

final class IndexComparator implements Comparator {
  private final KeyedOrder owner;

  IndexComparator(KeyedOrder owner) {
    this.owner = owner;
  }

  /**
   * Every key must map to an Integer, because a missing entry yields null and unboxing it throws
   * NullPointerException.
   */
  public int compare(Object n1, Object n2) {
    return Comparisons.compare(((Integer)owner.indices.entries.get(owner.keyOf(n1))).intValue(),
                                   ((Integer)owner.indices.entries.get(owner.keyOf(n2))).intValue());
  }

}
