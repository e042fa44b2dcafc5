package base;

/**
 * Walks the cells of a CellList from a given cell on. A cursor standing on a removed cell still
 * goes on to the cell that followed it.
 */
public class ListCursor {
  private ListCell cell;

  public ListCursor(ListCell first) {
    this.cell = first;
  }

  public boolean ok() {
    return cell != null;
  }

  public Object current() {
    return cell.getValue();
  }

  public void next() {
    cell = cell.succ();
  }
}
