package app.layout.order;

import java.util.Comparator;
import app.reflect.NodeMapView;
import app.util.Comparisons;

class PriorityComparator implements Comparator {
  private final NodeMapView priorities;

  PriorityComparator(NodeMapView priorities) {
    this.priorities = priorities;
  }

  /**
   * Negating both values turns the ascending comparison into a descending one: priorities 5 and 3
   * become -5 and -3, so the 5 sorts first.
   */
  public int compare(Object o1, Object o2) {
    return Comparisons.compare(-priorities.getDouble(o1), -priorities.getDouble(o2));
  }

}
