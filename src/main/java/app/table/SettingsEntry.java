/*
 * One named set of handlers, with a field for each handler type that ConfigHost keeps a Class key
 * for; each ConfigHost holds one entry as its current settings.
 */
package app.table;

/**
 * A named set of handlers, one field for each handler type.
 */
class SettingsEntry {
  final String name;
  CostModel costModel;
  LayoutSource layoutSource;
  ShapeStore shapeStore;
  NodeShapeFactory nodeShapeFactory;
  SizeMapper sizeMapper;
  PathCalculator pathCalculator;
  SpacingRule spacingRule;
  GridSource gridSource;
  RoutePolicy routePolicy;
  StyleSource styleSource;
  BendHandler bendHandler;
  EndpointResolver endpointResolver;
  ConnectorFactory connectorFactory;
  LabelLayout labelLayout;
  Validator validator;
  ResultSink resultSink;

  /**
   * Only the name is set here; every handler field stays null until assigned.
   */
  SettingsEntry(String name) {
    this.name = name;
  }
}
