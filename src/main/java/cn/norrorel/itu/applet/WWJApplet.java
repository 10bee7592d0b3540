/*
 * Embeds the shared WorldWind canvas in an applet and exposes layer and placemark controls that
 * all act on that one canvas's model. init must run first, because it installs the model that
 * every other method reads, and stop shuts WorldWind down. Layers are looked up by display name,
 * and placemarks live in layers added to the same list that the name and count helpers walk.
 */
package cn.norrorel.itu.applet;

import gov.nasa.worldwind.Model;
import gov.nasa.worldwind.WorldWind;
import gov.nasa.worldwind.avlist.AVKey;
import gov.nasa.worldwind.geom.Angle;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.layers.LayerList;
import gov.nasa.worldwind.layers.RenderableLayer;
import gov.nasa.worldwind.render.PointPlacemark;
import gov.nasa.worldwind.render.PointPlacemarkAttributes;
import gov.nasa.worldwind.util.StatusBar;
import gov.nasa.worldwind.view.orbit.BasicOrbitView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JApplet;

/**
 * 在Applet中显示WorldWind地球，并提供图层控制和位置标记的方法。
 */
public class WWJApplet extends JApplet{
	
	
	
	@Override
	public void init(){
		try {
			
			// The canvas is added before its model is set, and both calls reach the same instance
			// through the static getter.
			getContentPane().add(AbstractGlobalCanvas.getWorldWindowGLCanvas(), BorderLayout.CENTER);
			
			AbstractGlobalCanvas.getWorldWindowGLCanvas().setModel((Model) WorldWind.createConfigurationComponent(
                    AVKey.MODEL_CLASS_NAME));
			
			
		
			// 关闭指南针和世界地图图层
            Layer compassLayer=AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().getLayerByName("Compass");
            // If no layer carries this name, the lookup gives null, and the resulting exception
            // reaches the catch below, which skips the status bar and the redraw.
            compassLayer.setEnabled(false);
            Layer worldMapLayer=AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().getLayerByName("World Map");
            worldMapLayer.setEnabled(false);
	    
	            StatusBar statusBar = new StatusBar();
	            // The status bar reports the position from events raised by the globe canvas.
	            statusBar.setEventSource(AbstractGlobalCanvas.getWorldWindowGLCanvas());
	            getContentPane().add(statusBar, BorderLayout.SOUTH);
			
			
			AbstractGlobalCanvas.getWorldWindowGLCanvas().redraw();
				
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	
	

	
    @Override
    public void stop()
    {
    	WorldWind.shutDown();
    }
    
    public int getLayerslength(){
    	return AbstractGlobalCanvas.getLayerslength();
	}
    
    public String[] getLayername(){
		LayerList layerlist = AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers();
		// The array is sized from a separate count and then filled in list order, so slot i
		// matches what getLayernamewithindex(i) returns.
		int length = getLayerslength();
		String[] layername = new String[length];
		int i=0;
		for (Layer layer : layerlist) {
			layername[i] = layer.getName();
			i++;
		}
		return layername;
	}
    
  //取图层名称，为方便使用所封装的函数
    public String getLayernamewithindex(int index){
		LayerList layerlist = AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers();
		String layerName = "";
		// Walks until the counter equals index, so a negative or too-large index never matches and
		// the empty string comes back; for example, index 5 on a three-layer list returns the
		// empty string.
		int i=0;
		for (Layer layer : layerlist) {
			if (i==index) {
				layerName = layer.getName();
				break;
			}
			i++;
		}
		return layerName;
	}
    
    //判断某一层是否开启，为方便使用所封装的函数
    public boolean isLayerEnable(String layername){
    	Layer layer = AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().getLayerByName(layername);
    	// A name with no matching layer gives a null lookup, so this throws instead of returning
    	// false.
    	return layer.isEnabled();
    }
    
  
    //显示、隐藏图层
    public void setLayerEnable(String layername, boolean enabled){
    	Layer layer = AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().getLayerByName(layername);
    	layer.setEnabled(enabled);
    }
    
  //在地球上添加位置标记，并把视角移动到该位置

    
    /**
      * @param latitude
      *            纬度
      * @param longitude
      *            经度
      * @param name
      *            名称，当前未使用
      * @param placeMarkLabel
      *            即要显示的文字
      */
    @SuppressWarnings("deprecation")
	public void placeMark(double latitude, double longitude, String name, String placeMarkLabel) {

        // 传入经纬度设置图标位置
        PointPlacemark pp = new PointPlacemark(Position.fromDegrees(latitude, longitude, 0));

        // 设置图标的海拔模式为贴地
        pp.setAltitudeMode(WorldWind.CLAMP_TO_GROUND);
        // 给图标加上标签
        
        pp.setLabelText(placeMarkLabel);
        // 设置图标的样式
        PointPlacemarkAttributes ppAttributes = new PointPlacemarkAttributes();// 设置图标的样式属性
        // Sets a red image at 0.9 alpha, and setScale below halves the drawn size.
        ppAttributes.setImageColor(new Color(1.0F, 0.0F, 0.0F, 0.9F)); // 设置颜色

        ppAttributes.setLabelFont(new Font("宋体", Font.BOLD, 13)); // 设置标签字体
        ppAttributes.setLabelColor("ffffffff"); // 设置标签颜色
        
        ppAttributes.setScale(0.5); // 设置缩放系数
        pp.setAttributes(ppAttributes); // 把图标的样式属性关联到图标对象
        RenderableLayer pplayer = new RenderableLayer();
        pplayer.addRenderable(pp);
        // Every call adds another layer under this same name, so repeated marks stack up as
        // separate layers.
        pplayer.setName("pointplacemark Layer");
        AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().add(pplayer);
       
        AbstractGlobalCanvas.getWorldWindowGLCanvas().redraw();
        // The cast assumes the canvas uses an orbit view, and any other view type throws
        // ClassCastException here.
        BasicOrbitView view = (BasicOrbitView) AbstractGlobalCanvas.getWorldWindowGLCanvas().getView();

		  // Zero heading and pitch face north looking straight down; the zoom is 37000 metres.
		  view.addPanToAnimator(Position.fromDegrees(latitude, longitude), Angle.ZERO, Angle.ZERO,37000);// 平移动画
       
    }
    
   
  //删除位置标示
    public void removeMark(){
    	
    	// The name lookup finds only one matching layer, so after several placeMark calls, each
    	// call here removes only one of them.
    	Layer pplayer = AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().getLayerByName("pointplacemark Layer");
    	AbstractGlobalCanvas.getWorldWindowGLCanvas().getModel().getLayers().remove(pplayer);
    	AbstractGlobalCanvas.getWorldWindowGLCanvas().redraw();

        
    }

}
