/*
 * Stand-in for the phone's GPU, which is not rebuilt here: a GL10 that does nothing. Every call
 * returns 0, false or null and draws nothing. With it the start and the tests play the GL thread's
 * part: onSurfaceCreated, onSurfaceChanged(gl, width, height) once, then onDrawFrame per frame.
 */
package gpu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class NoGL {

    private NoGL() {
    }

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new InvocationHandler() {
                    // Unlike a real GL10, calls that should fill arrays, such as glGenTextures,
                    // leave them untouched, so texture names stay as passed in.
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> type = method.getReturnType();
                        if (method.getName().equals("equals")) return proxy == args[0];
                        if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                        if (method.getName().equals("toString")) return "NoGL";
                        if (type == int.class) return 0;
                        if (type == boolean.class) return false;
                        return null;
                    }
                });
    }
}
