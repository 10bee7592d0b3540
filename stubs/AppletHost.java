/*
 * Stand-in for the browser with the Java plug-in and the page's scripts; it is not part of the
 * applet's jar. It puts WWJApplet in a window, calls init() and start(), then makes one call a line
 * from standard input as a page's script would: a public method's name, then its arguments split at
 * spaces, the last one taking the rest of the line. At the end of input, or when the window is
 * closed, it calls stop() and exits.
 */
import cn.norrorel.itu.applet.WWJApplet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;

public class AppletHost {

    public static void main(String[] args) throws Exception {
        WWJApplet applet = new WWJApplet();
        JFrame frame = new JFrame("WWJApplet");
        frame.setSize(800, 600);
        frame.add(applet);
        applet.init();
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                leave(applet);
            }
        });
        frame.setVisible(true);
        applet.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split(" ", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            Method method = find(words[0]);
            if (method == null) {
                System.out.println("No public method " + words[0] + " in WWJApplet");
                continue;
            }
            try {
                Class<?>[] types = method.getParameterTypes();
                String[] given = words.length < 2 ? new String[0] : words[1].split(" ", types.length);
                if (given.length != types.length) {
                    throw new IllegalArgumentException(words[0] + " takes " + types.length + " arguments");
                }
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(types[i], given[i]);
                }
                Object result = method.invoke(applet, values);
                if (result instanceof String[]) {
                    for (String element : (String[]) result) {
                        System.out.println(element);
                    }
                } else if (method.getReturnType() != void.class) {
                    System.out.println(result);
                }
            } catch (InvocationTargetException e) {
                System.out.println(e.getCause());
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        leave(applet);
    }

    private static Method find(String name) {
        for (Method method : WWJApplet.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        }
        if (type == double.class) {
            return Double.parseDouble(text);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    private static void leave(WWJApplet applet) {
        applet.stop();
        System.exit(0);
    }
}
