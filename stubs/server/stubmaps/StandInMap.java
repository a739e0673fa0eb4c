/*
 * A plain stand-in for the Google map a SupportMapFragment hands to its callbacks. Without Google
 * Play services (which Robolectric lacks) the served maps library never creates a map and never
 * calls back, so the screens' onMapReady code would never run. This stand-in is a real
 * com.google.android.gms.maps.GoogleMap whose map engine is replaced: it draws nothing, keeps the
 * markers, lines and circles the code adds, the camera's last target and the listeners the code
 * sets, and lets a test tap or press the map as a person would. ready(activity) gives one to every
 * callback waiting on the activity's map fragments.
 */
package stubmaps;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInMap {

    /** A marker as the code left it. */
    public static class Pin {
        public LatLng position;
        public String title;
        public boolean removed;
        Object delegate;
    }

    public final GoogleMap map;
    public final List<Pin> pins = new ArrayList<>();
    public final List<List<LatLng>> lines = new ArrayList<>();
    public final List<LatLng> circles = new ArrayList<>();
    public LatLng target = new LatLng(0, 0);
    public float zoom = 2;
    private final Map<String, Object> listeners = new HashMap<>();

    private StandInMap() {
        install();
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMap));
    }

    /**
     * Gives a stand-in map to every callback waiting on the map fragments of the activity (and of
     * its fragments), as the map library does once its map is ready. Returns the last one given.
     */
    public static StandInMap ready(FragmentActivity activity) {
        StandInMap[] last = new StandInMap[1];
        deliver(activity.getSupportFragmentManager(), last);
        shadowOf(Looper.getMainLooper()).idle();
        return last[0];
    }

    private static void deliver(FragmentManager fm, StandInMap[] last) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportMapFragment) {
                for (OnMapReadyCallback callback : waiting((SupportMapFragment) f)) {
                    last[0] = new StandInMap();
                    callback.onMapReady(last[0].map);
                }
            }
            if (f.isAdded()) deliver(f.getChildFragmentManager(), last);
        }
    }

    /** Takes the callbacks the fragment keeps until its map exists. */
    @SuppressWarnings("unchecked")
    private static List<OnMapReadyCallback> waiting(SupportMapFragment fragment) {
        try {
            Object helper = field(SupportMapFragment.class, "zzch").get(fragment);
            List<OnMapReadyCallback> list = (List<OnMapReadyCallback>) field(helper.getClass(), "zzbf").get(helper);
            List<OnMapReadyCallback> out = new ArrayList<>(list);
            list.clear();
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the map at a point. */
    public void click(LatLng point) {
        fire("OnMapClickListener", "onMapClick", point);
    }

    /** Presses the map at a point. */
    public void longClick(LatLng point) {
        fire("OnMapLongClickListener", "onMapLongClick", point);
    }

    /** The markers still on the map. */
    public List<Pin> shown() {
        List<Pin> out = new ArrayList<>();
        for (Pin p : pins) if (!p.removed) out.add(p);
        return out;
    }

    private void fire(String listener, String method, Object arg) {
        Object l = listeners.get(listener);
        if (l != null) {
            call(l, method, arg);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // ---- the map engine

    private Object onMap(Method m, Object[] a) {
        String name = m.getName();
        switch (name) {
            case "addMarker": {
                MarkerOptions o = (MarkerOptions) a[0];
                Pin pin = new Pin();
                pin.position = o.getPosition();
                pin.title = o.getTitle();
                pin.delegate = proxy(m.getReturnType(), (mm, aa) -> onMarker(pin, mm, aa));
                pins.add(pin);
                return pin.delegate;
            }
            case "addPolyline": {
                List<LatLng> points = new ArrayList<>(((PolylineOptions) a[0]).getPoints());
                lines.add(points);
                return proxy(m.getReturnType(), (mm, aa) -> {
                    if (mm.getName().equals("remove")) lines.remove(points);
                    if (mm.getName().equals("getPoints")) return points;
                    return plain(mm, aa);
                });
            }
            case "addCircle": {
                LatLng center = ((CircleOptions) a[0]).getCenter();
                double radius = ((CircleOptions) a[0]).getRadius();
                circles.add(center);
                return proxy(m.getReturnType(), (mm, aa) -> {
                    if (mm.getName().equals("remove")) circles.remove(center);
                    if (mm.getName().equals("getCenter")) return center;
                    if (mm.getName().equals("getRadius")) return radius;
                    return plain(mm, aa);
                });
            }
            case "clear":
                for (Pin p : pins) p.removed = true;
                lines.clear();
                circles.clear();
                return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                move(ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                return null;
            case "getCameraPosition":
                return new CameraPosition(target, zoom, 0, 0);
            case "setOnMapLoadedCallback":
                // There is nothing to load: the code hears at once, as from a loaded map.
                if (a[0] != null) new Handler(Looper.getMainLooper()).post(() -> call(a[0], "onMapLoaded"));
                return null;
            case "setOnCameraChangeListener":
                // A map reports its first camera once it shows.
                listeners.put("OnCameraChangeListener", a[0]);
                if (a[0] != null) {
                    new Handler(Looper.getMainLooper()).post(() -> call(a[0], "onCameraChange", new CameraPosition(target, zoom, 0, 0)));
                }
                return null;
            case "getProjection":
                return proxy(m.getReturnType(), this::onProjection);
            default:
                if (name.startsWith("setOn") && a != null && a.length == 1) {
                    listeners.put(name.substring(3), a[0]);
                    return null;
                }
                return plain(m, a);
        }
    }

    private Object onMarker(Pin pin, Method m, Object[] a) {
        switch (m.getName()) {
            case "remove":
                pin.removed = true;
                return null;
            case "getId":
                return "m" + pins.indexOf(pin);
            case "setPosition":
                pin.position = (LatLng) a[0];
                return null;
            case "getPosition":
                return pin.position;
            case "setTitle":
                pin.title = (String) a[0];
                return null;
            case "getTitle":
                return pin.title;
            case "zzj":
                // a marker's hash, and whether two markers are one
                return a == null || a.length == 0 ? (Object) pins.indexOf(pin) : (Object) (a[0] == pin.delegate);
            case "isVisible":
                return !pin.removed;
            default:
                return plain(m, a);
        }
    }

    private Object onProjection(Method m, Object[] a) {
        if (m.getReturnType() == LatLng.class) return target;
        if (m.getReturnType() == VisibleRegion.class) {
            LatLng sw = new LatLng(target.latitude - 0.05, target.longitude - 0.05);
            LatLng ne = new LatLng(target.latitude + 0.05, target.longitude + 0.05);
            return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne,
                    new LatLngBounds(sw, ne));
        }
        if (m.getReturnType() == IObjectWrapper.class) return ObjectWrapper.wrap(new Point());
        return plain(m, a);
    }

    private void move(Object update) {
        if (!(update instanceof Object[])) return;
        String how = (String) ((Object[]) update)[0];
        Object[] args = (Object[]) ((Object[]) update)[1];
        if (args != null && args.length > 0) {
            if (args[0] instanceof LatLng) target = (LatLng) args[0];
            if (args[0] instanceof LatLngBounds) target = ((LatLngBounds) args[0]).getCenter();
            if (args[0] instanceof CameraPosition) target = ((CameraPosition) args[0]).target;
            if (how.equals("newLatLngZoom") || how.equals("zoomTo")) zoom = ((Number) args[args.length - 1]).floatValue();
        }
        Object idle = listeners.get("OnCameraIdleListener");
        if (idle != null) call(idle, "onCameraIdle");
    }

    // ---- what the library's static factories need

    private static boolean installed;

    private static void install() {
        if (installed) return;
        installed = true;
        // An icon is only named; a camera change is kept as what was asked for.
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zze.class,
                (m, a) -> ObjectWrapper.wrap(a == null || a.length == 0 ? "icon" : a[0])));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class,
                (m, a) -> ObjectWrapper.wrap(new Object[]{m.getName(), a})));
    }

    // ---- helpers

    private interface Body {
        Object run(Method m, Object[] a) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Body body) {
        InvocationHandler h = (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals":
                        return p == a[0];
                    case "hashCode":
                        return System.identityHashCode(p);
                    default:
                        return type.getSimpleName() + " stand-in";
                }
            }
            if (m.getName().equals("asBinder")) return null;
            return body.run(m, a);
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }

    /** What an unremarkable call gives: nothing, zero, false, or another stand-in. */
    private static Object plain(Method m, Object[] a) {
        Class<?> r = m.getReturnType();
        if (r == void.class) return null;
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
        if (r.isInterface()) return proxy(r, StandInMap::plain);
        return null;
    }

    /** Calls the named method of a listener the library wrapped around the code's own. */
    private static void call(Object target, String method, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
