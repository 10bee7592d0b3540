/*
 * JUnit tests that drive WWJApplet through its public methods and check the results against the
 * World Wind canvas that AbstractGlobalCanvas exposes statically. They cover the content pane
 * layout, the layer list and enabled flags, name lookup by index, placing and removing marks, and
 * the shutdown that stop() triggers.
 */
package cn.norrorel.itu.applet;

import static org.junit.Assert.*;

import gov.nasa.worldwind.Model;
import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.avlist.AVKey;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.PointPlacemark;
import gov.nasa.worldwind.util.StatusBar;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/** Each test starts the applet as its host does: a new WWJApplet, then init(). */
public class WWJAppletTest {

    private WWJApplet applet;

    @Before
    public void initApplet() {
        applet = new WWJApplet();
        applet.init();
    }

    /**
     * Layers are read through the static canvas accessor rather than through the applet, so every
     * test inspects the same canvas that init() filled.
     */
    private static LayerList layers() {
        return AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers();
    }

    @Test
    public void initShowsGlobeWithStatusBar() {
        BorderLayout layout = (BorderLayout) ((JPanel) applet.getContentPane()).getLayout();
        assertSame(AbstractGlobalCanvas.getWorldWindowGLCanvas(), layout.getLayoutComponent(BorderLayout.CENTER));
        assertTrue(layout.getLayoutComponent(BorderLayout.SOUTH) instanceof StatusBar);
        // A fresh model built from World Wind's configuration supplies the default layer order and
        // enabled flags to compare against.
        LayerList configured = ((Model) WorldWind.createConfigurationComponent(AVKey.MODEL_CLASS_NAME)).getLayers();
        assertEquals(configured.size(), layers().size());
        for (int i = 0; i < configured.size(); i++) {
            Layer layer = layers().get(i);
            // Compass and World Map are expected to be disabled whatever the configuration says;
            // every other layer keeps its configured flag.
            boolean off = layer.getName().equals("Compass") || layer.getName().equals("World Map");
            assertEquals(configured.get(i).getName(), layer.getName());
            // The layer name is the assertion message, so a failure reports which layer differs.
            assertEquals(layer.getName(), configured.get(i).isEnabled() && !off, layer.isEnabled());
        }
    }

    @Test
    public void countsAndListsLayers() {
        int count = layers().size();
        assertEquals(count, applet.getLayerslength());
        String[] names = applet.getLayername();
        assertEquals(count, names.length);
        for (int i = 0; i < count; i++) {
            assertEquals(layers().get(i).getName(), names[i]);
            assertEquals(names[i], applet.getLayernamewithindex(i));
        }
        // Indexes -1 and count lie just outside 0..count-1; lookup must return "" for them rather
        // than throw.
        assertEquals("", applet.getLayernamewithindex(-1));
        assertEquals("", applet.getLayernamewithindex(count));
    }

    @Test
    public void showsAndHidesLayer() {
        applet.setLayerEnable("Stars", false);
        assertFalse(applet.isLayerEnable("Stars"));
        applet.setLayerEnable("Stars", true);
        assertTrue(applet.isLayerEnable("Stars"));
    }

    @Test
    public void placesMarkAndPansToIt() {
        applet.placeMark(39.9, 116.4, "bj", "Bei jing");
        RenderableLayer layer = (RenderableLayer) layers().getLayerByName("pointplacemark Layer");
        // Only the first renderable is checked, since it is the one just placed.
        PointPlacemark mark = (PointPlacemark) layer.getRenderables().iterator().next();
        assertEquals(39.9, mark.getPosition().getLatitude().degrees, 1e-9);
        assertEquals(116.4, mark.getPosition().getLongitude().degrees, 1e-9);
        assertEquals("Bei jing", mark.getLabelText());
        // isAnimating shows that placeMark started a view movement toward the mark.
        assertTrue(AbstractGlobalCanvas.getWorldWindowGLCanvas().getView().isAnimating());
    }

    @Test
    public void removesOneMarkPerCall() {
        int before = applet.getLayerslength();
        applet.placeMark(1, 2, "a", "A");
        applet.placeMark(3, 4, "b", "B");
        applet.removeMark();
        // After two placements, one removal leaves one extra layer, so each placeMark adds a layer
        // and each removeMark takes one away.
        assertEquals(before + 1, applet.getLayerslength());
        applet.removeMark();
        assertEquals(before, applet.getLayerslength());
    }

    @Test
    public void stopShutsDownWorldWind() {
        // A one-element array lets the lambda set the flag, because captured locals must be
        // effectively final.
        boolean[] fired = {false};
        PropertyChangeListener listener = e -> fired[0] = true;
        WorldWind.addPropertyChangeListener(WorldWind.SHUTDOWN_EVENT, listener);
        applet.stop();
        // The listener is removed before asserting, so it does not stay registered if the
        // assertion fails.
        WorldWind.removePropertyChangeListener(WorldWind.SHUTDOWN_EVENT, listener);
        assertTrue(fired[0]);
    }
}
