/*
 * Checks the shared SettingsRegistry from ConfigHost: registering named handler maps, looking
 * handlers up by type, refusing maps without required handlers and applying an entry to a host. R
 * is static and shared by all tests, so each test unregisters the names it adds.
 */
package app.table;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class SettingsRegistryTest {
    static final SettingsRegistry R = ConfigHost.getRegistry();
    static final Class[] TYPES = {CostModel.class, LayoutSource.class, ShapeStore.class,
        NodeShapeFactory.class, SizeMapper.class, PathCalculator.class, SpacingRule.class,
        GridSource.class, RoutePolicy.class, StyleSource.class, BendHandler.class,
        EndpointResolver.class, ConnectorFactory.class, LabelLayout.class, Validator.class,
        ResultSink.class};

    @Test
    public void registersNamedHandlerSets() {
        Map m = R.createHandlerMap();
        // The name set is taken before registering yet shows later changes, so it is a live view,
        // and it refuses removal.
        Set names = R.getNames();
        R.register("reg", m);
        Object bend = m.get(BendHandler.class);
        Object path = m.get(PathCalculator.class);
        // Clearing m after registering leaves the lookups intact, so the registry keeps the
        // handlers apart from m.
        m.clear();
        assertSame(bend, R.get("reg", BendHandler.class));
        assertSame(path, R.get("reg", PathCalculator.class));
        // A fresh handler map holds no CostModel, and a type that is no handler type gives null
        // too.
        assertNull(R.get("reg", CostModel.class));
        assertNull(R.get("reg", String.class));
        assertNull(R.get("reg-none", BendHandler.class));
        assertTrue(names.contains("reg"));
        try {
            names.remove("reg");
            fail();
        } catch (UnsupportedOperationException e) {
        }
        R.unregister("reg");
        assertFalse(names.contains("reg"));
        assertNull(R.get("reg", BendHandler.class));
    }

    @Test
    public void eachHandlerTypeHasItsOwnKey() {
        Map m = R.createHandlerMap();
        Object[] hs = new Object[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            // A proxy per type gives a distinct handler for each, so two types sharing a key would
            // make a lookup return the wrong one.
            hs[i] = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {TYPES[i]}, (p, md, a) -> null);
            m.put(TYPES[i], hs[i]);
        }
        R.register("all", m);
        for (int i = 0; i < TYPES.length; i++) {
            assertSame(TYPES[i].getName(), hs[i], R.get("all", TYPES[i]));
        }
        R.unregister("all");
    }

    @Test
    public void refusedMapKeepsEarlierEntry() {
        Map first = R.createHandlerMap();
        R.register("ref", first);
        Class[] required = {PathCalculator.class, BendHandler.class};
        for (int i = 0; i < required.length; i++) {
            Map m = R.createHandlerMap();
            // Removing PathCalculator or BendHandler makes the map refused with
            // IllegalArgumentException, and the name keeps the first map's handlers.
            m.remove(required[i]);
            try {
                R.register("ref", m);
                fail(required[i].getName());
            } catch (IllegalArgumentException e) {
            }
            assertSame(first.get(required[i]), R.get("ref", required[i]));
        }
        R.unregister("ref");
    }

    @Test
    public void appliesEntryToHost() {
        final List seen = new ArrayList();
        Map m = R.createHandlerMap();
        m.put(LabelLayout.class, new LabelLayout() {
            public void attach(ConfigHost h) {
                seen.add(h);
                seen.add(ConfigHost.getEntry(h).name);
                seen.add(Integer.valueOf(h.revision));
            }
        });
        R.register("app", m);
        ConfigHost host = new ConfigHost();
        assertSame(R.getDefaults(), ConfigHost.getEntry(host));
        R.apply(host, "app");
        assertEquals("app", ConfigHost.getEntry(host).name);
        // attach saw the host with the new entry name already set and revision 0; apply raises the
        // revision to 1 only after.
        assertEquals(Arrays.asList(host, "app", 0), seen);
        assertEquals(1, host.revision);
        // Applying the same name again neither calls attach nor bumps the revision.
        R.apply(host, "app");
        assertEquals(3, seen.size());
        assertEquals(1, host.revision);
        try {
            R.apply(host, "app-none");
            fail();
        } catch (IllegalArgumentException e) {
        }
        R.register("plain", R.createHandlerMap());
        // A map with no LabelLayout still switches the entry and raises the revision to 2.
        R.apply(host, "plain");
        assertEquals("plain", ConfigHost.getEntry(host).name);
        assertEquals(2, host.revision);
        R.unregister("app");
        R.unregister("plain");
    }
}
