package base;

/**
 * A cell of a CellList, holding one value.
 */
public class ListCell {
  ListCell pred;
  ListCell succ;
  final Object value;

  ListCell(Object value) {
    this.value = value;
  }

  /** Returns the next cell, or null after the last one. */
  public ListCell succ() {
    return succ;
  }

  public Object getValue() {
    return value;
  }
}
