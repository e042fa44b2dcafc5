package base;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list whose cells stay valid handles: a cell can be removed directly, and a
 * removed cell keeps its successor, so cursors on it go on.
 */
public class CellList {
  private ListCell first;
  private ListCell last;
  private int size;

  /** Appends the value and returns its new cell. */
  public ListCell append(Object value) {
    ListCell cell = new ListCell(value);
    cell.pred = last;
    if (last == null) {
      first = cell;
    } else {
      last.succ = cell;
    }
    last = cell;
    size++;
    return cell;
  }

  /** Appends every value of the other list. */
  public void appendAll(CellList list) {
    for (ListCell cell = list.first; cell != null; cell = cell.succ) {
      append(cell.value);
    }
  }

  /** Unlinks the cell, which must belong to this list. */
  public void removeCell(ListCell cell) {
    if (cell.pred == null) {
      first = cell.succ;
    } else {
      cell.pred.succ = cell.succ;
    }
    if (cell.succ == null) {
      last = cell.pred;
    } else {
      cell.succ.pred = cell.pred;
    }
    size--;
  }

  public ListCell firstCell() {
    return first;
  }

  public int size() {
    return size;
  }

  public ListCursor cursor() {
    return new ListCursor(first);
  }

  public Iterator iterator() {
    return new Iterator() {
      private ListCell cell = first;

      public boolean hasNext() {
        return cell != null;
      }

      public Object next() {
        if (cell == null) {
          throw new NoSuchElementException();
        }
        Object value = cell.value;
        cell = cell.succ;
        return value;
      }
    };
  }
}
