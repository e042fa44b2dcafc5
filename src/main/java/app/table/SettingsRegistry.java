/*
 * Keeps a table of named settings entries, each bundling up to sixteen handler objects keyed by
 * their interface class, and switches a ConfigHost to one of them. Callers usually start from
 * createHandlerMap, add their own handlers, then pass the map to register under a name. get reads
 * one handler back by name and class, and apply installs a whole entry on a host. Handler classes
 * are resolved lazily through static fields on ConfigHost, which are loaded by loadClass on first
 * use and reused afterwards.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SettingsRegistry {
    /**
     * Entry named "DEFAULT" holding only the two required handlers; it is never put into
     * settingsByName, so it is absent from getNames and from get lookups.
     */
    private final SettingsEntry defaults;
    /**
     * Maps each registered name to its SettingsEntry; a second register under the same name
     * replaces the earlier entry.
     */
    Map settingsByName;
    /**
     * Live read-only view of settingsByName's keys, built once in the constructor.
     */
    Set names;
    
    /**
     * Only the BendHandler and PathCalculator slots are filled, which are exactly the two that
     * register refuses to leave null, so this map passes register's checks as it stands.
     */
    public Map createHandlerMap() {
        HashMap handlers = new HashMap();
        handlers.put(ConfigHost.bendHandlerClass != null ? ConfigHost.bendHandlerClass : (ConfigHost.bendHandlerClass = ConfigHost.loadClass("app.table.BendHandler")), new DefaultBendHandler());
        handlers.put(ConfigHost.pathCalculatorClass != null ? ConfigHost.pathCalculatorClass : (ConfigHost.pathCalculatorClass = ConfigHost.loadClass("app.table.PathCalculator")), new DefaultPathCalculator());
        return handlers;
    }
    
    /**
     * Each slot is read from the map by its class key, and absent keys leave that slot null. A
     * value stored under a key but not of that type fails the cast with ClassCastException.
     */
    public void register(String name, Map handlers) {
        SettingsEntry entry = new SettingsEntry(name);
        entry.costModel = (CostModel)handlers.get(ConfigHost.costModelClass != null ? ConfigHost.costModelClass : (ConfigHost.costModelClass = ConfigHost.loadClass("app.table.CostModel")));
        entry.layoutSource = (LayoutSource)handlers.get(ConfigHost.layoutSourceClass != null ? ConfigHost.layoutSourceClass : (ConfigHost.layoutSourceClass = ConfigHost.loadClass("app.table.LayoutSource")));
        entry.shapeStore = (ShapeStore)handlers.get(ConfigHost.shapeStoreClass != null ? ConfigHost.shapeStoreClass : (ConfigHost.shapeStoreClass = ConfigHost.loadClass("app.table.ShapeStore")));
        entry.nodeShapeFactory = (NodeShapeFactory)handlers.get(ConfigHost.nodeShapeFactoryClass != null ? ConfigHost.nodeShapeFactoryClass : (ConfigHost.nodeShapeFactoryClass = ConfigHost.loadClass("app.table.NodeShapeFactory")));
        entry.sizeMapper = (SizeMapper)handlers.get(ConfigHost.sizeMapperClass != null ? ConfigHost.sizeMapperClass : (ConfigHost.sizeMapperClass = ConfigHost.loadClass("app.table.SizeMapper")));
        entry.pathCalculator = (PathCalculator)handlers.get(ConfigHost.pathCalculatorClass != null ? ConfigHost.pathCalculatorClass : (ConfigHost.pathCalculatorClass = ConfigHost.loadClass("app.table.PathCalculator")));
        entry.spacingRule = (SpacingRule)handlers.get(ConfigHost.spacingRuleClass != null ? ConfigHost.spacingRuleClass : (ConfigHost.spacingRuleClass = ConfigHost.loadClass("app.table.SpacingRule")));
        entry.gridSource = (GridSource)handlers.get(ConfigHost.gridSourceClass != null ? ConfigHost.gridSourceClass : (ConfigHost.gridSourceClass = ConfigHost.loadClass("app.table.GridSource")));
        entry.routePolicy = (RoutePolicy)handlers.get(ConfigHost.routePolicyClass != null ? ConfigHost.routePolicyClass : (ConfigHost.routePolicyClass = ConfigHost.loadClass("app.table.RoutePolicy")));
        entry.styleSource = (StyleSource)handlers.get(ConfigHost.styleSourceClass != null ? ConfigHost.styleSourceClass : (ConfigHost.styleSourceClass = ConfigHost.loadClass("app.table.StyleSource")));
        entry.bendHandler = (BendHandler)handlers.get(ConfigHost.bendHandlerClass != null ? ConfigHost.bendHandlerClass : (ConfigHost.bendHandlerClass = ConfigHost.loadClass("app.table.BendHandler")));
        entry.endpointResolver = (EndpointResolver)handlers.get(ConfigHost.endpointResolverClass != null ? ConfigHost.endpointResolverClass : (ConfigHost.endpointResolverClass = ConfigHost.loadClass("app.table.EndpointResolver")));
        entry.connectorFactory = (ConnectorFactory)handlers.get(ConfigHost.connectorFactoryClass != null ? ConfigHost.connectorFactoryClass : (ConfigHost.connectorFactoryClass = ConfigHost.loadClass("app.table.ConnectorFactory")));
        entry.labelLayout = (LabelLayout)handlers.get(ConfigHost.labelLayoutClass != null ? ConfigHost.labelLayoutClass : (ConfigHost.labelLayoutClass = ConfigHost.loadClass("app.table.LabelLayout")));
        entry.validator = (Validator)handlers.get(ConfigHost.validatorClass != null ? ConfigHost.validatorClass : (ConfigHost.validatorClass = ConfigHost.loadClass("app.table.Validator")));
        entry.resultSink = (ResultSink)handlers.get(ConfigHost.resultSinkClass != null ? ConfigHost.resultSinkClass : (ConfigHost.resultSinkClass = ConfigHost.loadClass("app.table.ResultSink")));
        // The checks run after the entry is built but before it is stored, so a rejected
        // registration leaves settingsByName unchanged.
        if (entry.pathCalculator == null) throw new IllegalArgumentException("Need PathCalculator instance!");
        if (entry.bendHandler == null) throw new IllegalArgumentException("Need BendHandler instance!");
        this.settingsByName.put(name, entry);
    }
    
    /**
     * The key is compared by identity against each handler class, so a subclass or any other class
     * falls through to null. An unknown name also gives null rather than an exception.
     */
    public Object get(String name, Class key) {
        SettingsEntry entry = (SettingsEntry)settingsByName.get(name);
        if (entry == null) return null;
        // For example, get("grid", CostModel class) returns that entry's costModel, which may
        // itself be null if the registered map had no CostModel.
        if (key == (ConfigHost.costModelClass != null ? ConfigHost.costModelClass : (ConfigHost.costModelClass = ConfigHost.loadClass("app.table.CostModel")))) return entry.costModel;
        if (key == (ConfigHost.layoutSourceClass != null ? ConfigHost.layoutSourceClass : (ConfigHost.layoutSourceClass = ConfigHost.loadClass("app.table.LayoutSource")))) return entry.layoutSource;
        if (key == (ConfigHost.shapeStoreClass != null ? ConfigHost.shapeStoreClass : (ConfigHost.shapeStoreClass = ConfigHost.loadClass("app.table.ShapeStore")))) return entry.shapeStore;
        if (key == (ConfigHost.nodeShapeFactoryClass != null ? ConfigHost.nodeShapeFactoryClass : (ConfigHost.nodeShapeFactoryClass = ConfigHost.loadClass("app.table.NodeShapeFactory")))) return entry.nodeShapeFactory;
        if (key == (ConfigHost.sizeMapperClass != null ? ConfigHost.sizeMapperClass : (ConfigHost.sizeMapperClass = ConfigHost.loadClass("app.table.SizeMapper")))) return entry.sizeMapper;
        if (key == (ConfigHost.pathCalculatorClass != null ? ConfigHost.pathCalculatorClass : (ConfigHost.pathCalculatorClass = ConfigHost.loadClass("app.table.PathCalculator")))) return entry.pathCalculator;
        if (key == (ConfigHost.spacingRuleClass != null ? ConfigHost.spacingRuleClass : (ConfigHost.spacingRuleClass = ConfigHost.loadClass("app.table.SpacingRule")))) return entry.spacingRule;
        if (key == (ConfigHost.gridSourceClass != null ? ConfigHost.gridSourceClass : (ConfigHost.gridSourceClass = ConfigHost.loadClass("app.table.GridSource")))) return entry.gridSource;
        if (key == (ConfigHost.routePolicyClass != null ? ConfigHost.routePolicyClass : (ConfigHost.routePolicyClass = ConfigHost.loadClass("app.table.RoutePolicy")))) return entry.routePolicy;
        if (key == (ConfigHost.styleSourceClass != null ? ConfigHost.styleSourceClass : (ConfigHost.styleSourceClass = ConfigHost.loadClass("app.table.StyleSource")))) return entry.styleSource;
        if (key == (ConfigHost.bendHandlerClass != null ? ConfigHost.bendHandlerClass : (ConfigHost.bendHandlerClass = ConfigHost.loadClass("app.table.BendHandler")))) return entry.bendHandler;
        if (key == (ConfigHost.endpointResolverClass != null ? ConfigHost.endpointResolverClass : (ConfigHost.endpointResolverClass = ConfigHost.loadClass("app.table.EndpointResolver")))) return entry.endpointResolver;
        if (key == (ConfigHost.connectorFactoryClass != null ? ConfigHost.connectorFactoryClass : (ConfigHost.connectorFactoryClass = ConfigHost.loadClass("app.table.ConnectorFactory")))) return entry.connectorFactory;
        if (key == (ConfigHost.labelLayoutClass != null ? ConfigHost.labelLayoutClass : (ConfigHost.labelLayoutClass = ConfigHost.loadClass("app.table.LabelLayout")))) return entry.labelLayout;
        if (key == (ConfigHost.validatorClass != null ? ConfigHost.validatorClass : (ConfigHost.validatorClass = ConfigHost.loadClass("app.table.Validator")))) return entry.validator;
        if (key == (ConfigHost.resultSinkClass != null ? ConfigHost.resultSinkClass : (ConfigHost.resultSinkClass = ConfigHost.loadClass("app.table.ResultSink")))) return entry.resultSink;
        return null;
    }
    
    /**
     * Gives package code the fallback entry that is not reachable by name.
     */
    SettingsEntry getDefaults() {
        return this.defaults;
    }
    
    /**
     * Unlike get, an unknown name here throws IllegalArgumentException.
     */
    public void apply(ConfigHost host, String name) {
        SettingsEntry entry = (SettingsEntry)this.settingsByName.get(name);
        if (entry == null) throw new IllegalArgumentException();
        // The identity check skips the attach and the refresh when the host already holds this
        // exact entry, so applying the same name twice refreshes only once.
        if (ConfigHost.getEntry(host) == entry) return;
        ConfigHost.setEntry(host, entry);
        // attach runs only after the new entry has been set on the host, and only when the entry
        // has a LabelLayout.
        if (ConfigHost.getEntry(host).labelLayout != null) ConfigHost.getEntry(host).labelLayout.attach(host);
        host.refresh();
    }
    
    /**
     * The set is unmodifiable, so callers cannot add or remove names through it, but it follows
     * later register and unregister calls.
     */
    public Set getNames() {
        return this.names;
    }
    
    /**
     * Removing an absent name does nothing. A host that already received the entry through apply
     * keeps it, because only the map is changed here.
     */
    public void unregister(String name) {
        this.settingsByName.remove(name);
    }
    
    /**
     * names wraps the key set of the map created just before it, so the view and the map stay tied
     * for the registry's lifetime.
     */
    private SettingsRegistry() {
        this.defaults = new SettingsEntry("DEFAULT");
        this.defaults.bendHandler = new DefaultBendHandler();
        this.defaults.pathCalculator = new DefaultPathCalculator();
        this.settingsByName = new HashMap();
        this.names = Collections.unmodifiableSet(this.settingsByName.keySet());
    }
    
    /**
     * The marker argument is not used; construction is the same as the private no-argument
     * constructor.
     */
    SettingsRegistry(app.table.Marker marker) {
        this();
    }
    /**
     * Set once when the class is initialized and final afterwards.
     */
    private static final long seed;
    static {
        seed = app.table.KeyNode.newRange(-5947886980237190825L, -5364675821115479111L, null).next(46069371974438L);
    }
}
