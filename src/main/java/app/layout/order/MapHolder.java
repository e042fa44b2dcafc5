/*
 * Serializable holder of one mutable HashMap, exposed through a package-visible field.
 */
package app.layout.order;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class MapHolder implements Serializable {
  Map entries = new HashMap();
}
