/*
 * Keeps one lazily created WorldWind canvas in static state, so every caller of the getter draws
 * on the same globe and layer list.
 */
package cn.norrorel.itu.applet;

import gov.nasa.worldwind.awt.WorldWindowGLCanvas;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;

/**
 * 
 * 持有全局唯一的WorldWindowGLCanvas，并提供访问图层列表的辅助方法。
 * 
 */
public class AbstractGlobalCanvas{
	
    private static WorldWindowGLCanvas wwd;

	public static WorldWindowGLCanvas getWorldWindowGLCanvas(){
		
        if (wwd == null) {
            wwd = new WorldWindowGLCanvas();
        }

		return wwd;
	    }
    //取图层的长度，为方便使用所封装的函数
    public static int getLayerslength(){
		LayerList layerlist= getWorldWindowGLCanvas().getModel().getLayers();
		// Counts the layers by walking the list once, so an empty list yields 0.
		int length = 0;
		for (Layer layer : layerlist) {
			length++;
		}
		return length;
	}
    

}
