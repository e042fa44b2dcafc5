package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SettingsRegistry {
    private final SettingsEntry defaults;
    Map settingsByName;
    Set names;
    
    /**
     * Only the two handlers that register requires are filled in here. That makes this map the
     * smallest one register accepts, and callers may add the optional ones.
     */
    public Map createHandlerMap() {
        HashMap handlers = new HashMap();
        handlers.put(ConfigHost.bendHandlerClass != null ? ConfigHost.bendHandlerClass : (ConfigHost.bendHandlerClass = ConfigHost.loadClass("b.h.R")), new DefaultBendHandler());
        handlers.put(ConfigHost.pathCalculatorClass != null ? ConfigHost.pathCalculatorClass : (ConfigHost.pathCalculatorClass = ConfigHost.loadClass("b.h.m")), new DefaultPathCalculator());
        return handlers;
    }
    
    /**
     * Copies sixteen handlers out of a map keyed by Class objects into a new entry. Missing keys
     * leave that field null, and an existing entry with the same name is replaced.
     */
    public void register(String name, Map handlers) {
        SettingsEntry entry = new SettingsEntry(name);
        entry.costModel = (CostModel)handlers.get(ConfigHost.costModelClass != null ? ConfigHost.costModelClass : (ConfigHost.costModelClass = ConfigHost.loadClass("b.h.hL")));
        entry.layoutSource = (LayoutSource)handlers.get(ConfigHost.layoutSourceClass != null ? ConfigHost.layoutSourceClass : (ConfigHost.layoutSourceClass = ConfigHost.loadClass("b.h.jU")));
        entry.shapeStore = (ShapeStore)handlers.get(ConfigHost.shapeStoreClass != null ? ConfigHost.shapeStoreClass : (ConfigHost.shapeStoreClass = ConfigHost.loadClass("b.h.f")));
        entry.nodeShapeFactory = (NodeShapeFactory)handlers.get(ConfigHost.nodeShapeFactoryClass != null ? ConfigHost.nodeShapeFactoryClass : (ConfigHost.nodeShapeFactoryClass = ConfigHost.loadClass("b.h.iS")));
        entry.sizeMapper = (SizeMapper)handlers.get(ConfigHost.sizeMapperClass != null ? ConfigHost.sizeMapperClass : (ConfigHost.sizeMapperClass = ConfigHost.loadClass("b.h.aG")));
        entry.pathCalculator = (PathCalculator)handlers.get(ConfigHost.pathCalculatorClass != null ? ConfigHost.pathCalculatorClass : (ConfigHost.pathCalculatorClass = ConfigHost.loadClass("b.h.m")));
        entry.spacingRule = (SpacingRule)handlers.get(ConfigHost.spacingRuleClass != null ? ConfigHost.spacingRuleClass : (ConfigHost.spacingRuleClass = ConfigHost.loadClass("b.h.ef")));
        entry.gridSource = (GridSource)handlers.get(ConfigHost.gridSourceClass != null ? ConfigHost.gridSourceClass : (ConfigHost.gridSourceClass = ConfigHost.loadClass("b.h.ls")));
        entry.routePolicy = (RoutePolicy)handlers.get(ConfigHost.routePolicyClass != null ? ConfigHost.routePolicyClass : (ConfigHost.routePolicyClass = ConfigHost.loadClass("b.h.kT")));
        entry.styleSource = (StyleSource)handlers.get(ConfigHost.styleSourceClass != null ? ConfigHost.styleSourceClass : (ConfigHost.styleSourceClass = ConfigHost.loadClass("b.h.hx")));
        entry.bendHandler = (BendHandler)handlers.get(ConfigHost.bendHandlerClass != null ? ConfigHost.bendHandlerClass : (ConfigHost.bendHandlerClass = ConfigHost.loadClass("b.h.R")));
        entry.endpointResolver = (EndpointResolver)handlers.get(ConfigHost.endpointResolverClass != null ? ConfigHost.endpointResolverClass : (ConfigHost.endpointResolverClass = ConfigHost.loadClass("b.h.iz")));
        entry.connectorFactory = (ConnectorFactory)handlers.get(ConfigHost.connectorFactoryClass != null ? ConfigHost.connectorFactoryClass : (ConfigHost.connectorFactoryClass = ConfigHost.loadClass("b.h.U")));
        entry.labelLayout = (LabelLayout)handlers.get(ConfigHost.labelLayoutClass != null ? ConfigHost.labelLayoutClass : (ConfigHost.labelLayoutClass = ConfigHost.loadClass("b.h.b9")));
        entry.validator = (Validator)handlers.get(ConfigHost.validatorClass != null ? ConfigHost.validatorClass : (ConfigHost.validatorClass = ConfigHost.loadClass("b.h.f7")));
        entry.resultSink = (ResultSink)handlers.get(ConfigHost.resultSinkClass != null ? ConfigHost.resultSinkClass : (ConfigHost.resultSinkClass = ConfigHost.loadClass("b.h.fX")));
        // Both checks run before the put, so a rejected map leaves any earlier entry under this
        // name in place.
        if (entry.pathCalculator == null) throw new IllegalArgumentException("Need PathCalculator instance!");
        if (entry.bendHandler == null) throw new IllegalArgumentException("Need BendHandler instance!");
        this.settingsByName.put(name, entry);
    }
    
    /**
     * Keys are compared by identity, so the caller must pass the same Class object that ConfigHost
     * caches. An unknown name or an unmatched key gives null rather than an exception.
     */
    public Object get(String name, Class key) {
        SettingsEntry entry = (SettingsEntry)settingsByName.get(name);
        if (entry == null) return null;
        if (key == (ConfigHost.costModelClass != null ? ConfigHost.costModelClass : (ConfigHost.costModelClass = ConfigHost.loadClass("b.h.hL")))) return entry.costModel;
        if (key == (ConfigHost.layoutSourceClass != null ? ConfigHost.layoutSourceClass : (ConfigHost.layoutSourceClass = ConfigHost.loadClass("b.h.jU")))) return entry.layoutSource;
        if (key == (ConfigHost.shapeStoreClass != null ? ConfigHost.shapeStoreClass : (ConfigHost.shapeStoreClass = ConfigHost.loadClass("b.h.f")))) return entry.shapeStore;
        if (key == (ConfigHost.nodeShapeFactoryClass != null ? ConfigHost.nodeShapeFactoryClass : (ConfigHost.nodeShapeFactoryClass = ConfigHost.loadClass("b.h.iS")))) return entry.nodeShapeFactory;
        if (key == (ConfigHost.sizeMapperClass != null ? ConfigHost.sizeMapperClass : (ConfigHost.sizeMapperClass = ConfigHost.loadClass("b.h.aG")))) return entry.sizeMapper;
        if (key == (ConfigHost.pathCalculatorClass != null ? ConfigHost.pathCalculatorClass : (ConfigHost.pathCalculatorClass = ConfigHost.loadClass("b.h.m")))) return entry.pathCalculator;
        if (key == (ConfigHost.spacingRuleClass != null ? ConfigHost.spacingRuleClass : (ConfigHost.spacingRuleClass = ConfigHost.loadClass("b.h.ef")))) return entry.spacingRule;
        if (key == (ConfigHost.gridSourceClass != null ? ConfigHost.gridSourceClass : (ConfigHost.gridSourceClass = ConfigHost.loadClass("b.h.ls")))) return entry.gridSource;
        if (key == (ConfigHost.routePolicyClass != null ? ConfigHost.routePolicyClass : (ConfigHost.routePolicyClass = ConfigHost.loadClass("b.h.kT")))) return entry.routePolicy;
        if (key == (ConfigHost.styleSourceClass != null ? ConfigHost.styleSourceClass : (ConfigHost.styleSourceClass = ConfigHost.loadClass("b.h.hx")))) return entry.styleSource;
        if (key == (ConfigHost.bendHandlerClass != null ? ConfigHost.bendHandlerClass : (ConfigHost.bendHandlerClass = ConfigHost.loadClass("b.h.R")))) return entry.bendHandler;
        if (key == (ConfigHost.endpointResolverClass != null ? ConfigHost.endpointResolverClass : (ConfigHost.endpointResolverClass = ConfigHost.loadClass("b.h.iz")))) return entry.endpointResolver;
        if (key == (ConfigHost.connectorFactoryClass != null ? ConfigHost.connectorFactoryClass : (ConfigHost.connectorFactoryClass = ConfigHost.loadClass("b.h.U")))) return entry.connectorFactory;
        if (key == (ConfigHost.labelLayoutClass != null ? ConfigHost.labelLayoutClass : (ConfigHost.labelLayoutClass = ConfigHost.loadClass("b.h.b9")))) return entry.labelLayout;
        if (key == (ConfigHost.validatorClass != null ? ConfigHost.validatorClass : (ConfigHost.validatorClass = ConfigHost.loadClass("b.h.f7")))) return entry.validator;
        if (key == (ConfigHost.resultSinkClass != null ? ConfigHost.resultSinkClass : (ConfigHost.resultSinkClass = ConfigHost.loadClass("b.h.fX")))) return entry.resultSink;
        return null;
    }
    
    SettingsEntry getDefaults() {
        return this.defaults;
    }
    
    public void apply(ConfigHost host, String name) {
        SettingsEntry entry = (SettingsEntry)this.settingsByName.get(name);
        // Unlike get, an unknown name here is an error rather than a silent null.
        if (entry == null) throw new IllegalArgumentException();
        // Applying the entry a host already holds returns early, so labelLayout is not attached a
        // second time and the host is not refreshed again.
        if (ConfigHost.getEntry(host) == entry) return;
        // The entry is set before attach so the label layout sees the new settings on the host.
        // Refresh comes last so it runs with both in place.
        ConfigHost.setEntry(host, entry);
        if (ConfigHost.getEntry(host).labelLayout != null) ConfigHost.getEntry(host).labelLayout.attach(host);
        host.refresh();
    }
    
    public Set getNames() {
        return this.names;
    }
    
    /**
     * Removing an absent name does nothing. Hosts that already applied the entry keep it, because
     * only the map changes.
     */
    public void unregister(String name) {
        this.settingsByName.remove(name);
    }
    
    private SettingsRegistry() {
        // The defaults are never put into settingsByName, so getNames, get and apply cannot reach
        // them. Only getDefaults returns them.
        this.defaults = new SettingsEntry("DEFAULT");
        this.defaults.bendHandler = new DefaultBendHandler();
        this.defaults.pathCalculator = new DefaultPathCalculator();
        this.settingsByName = new HashMap();
        // This is a read-only live view of the keys, so it follows later register and unregister
        // calls.
        this.names = Collections.unmodifiableSet(this.settingsByName.keySet());
    }
    
    SettingsRegistry(app.table.Marker marker) {
        this();
    }
    private static final long seed;
    static {
        seed = app.table.KeyProvider.newRange(-5947886980237190825L, -5364675821115479111L, null).next(46069371974438L);
    }
}
