// Stand-in for the Google Maps renderer (the Play services module that the served play-services-maps client loads
// at run time; not on a Robolectric device). install() hands the client a renderer that keeps what a map is told:
// markers, circles, the camera, the listeners; it draws nothing. A moved camera reports idle on the next main-loop
// turn, as the renderer does when the camera comes to rest; tapMarker and moveCameraByUser are the user's gestures.
package com.google.android.gms.maps.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class StandInRenderer {

    private static final List<MapState> maps = new ArrayList<>();

    private StandInRenderer() {
    }

    /** Puts the renderer where the client looks for the loaded module's creator. */
    public static void install() {
        try {
            Class<?> creatorType = Class.forName("com.google.android.gms.maps.internal.zzf");
            Field creator = Class.forName("com.google.android.gms.maps.internal.zzca").getDeclaredField("zzc");
            creator.setAccessible(true);
            creator.set(null, proxy(creatorType, new Creator()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The maps client of this version has no creator field", e);
        }
    }

    /** The maps handed out so far, oldest first. */
    public static synchronized List<MapState> maps() {
        return new ArrayList<>(maps);
    }

    /** One map: what it was told. */
    public static final class MapState {
        /** True for a MapView's map, false for a map fragment's. */
        public final boolean inMapView;
        public final List<MarkerState> markers = new ArrayList<>();
        public final List<CircleOptions> circles = new ArrayList<>();
        public LatLng target = new LatLng(0, 0);
        public float zoom = 2f;
        public boolean myLocationEnabled;
        private Object markerClickListener;
        private Object cameraIdleListener;
        private boolean idlePending;
        private final Handler main = new Handler(Looper.getMainLooper());

        MapState(boolean inMapView) {
            this.inMapView = inMapView;
        }

        /**
         * The user taps the marker: the map's marker-click listener gets it; when the listener leaves the tap to the
         * map (returns false), the map centres on the marker.
         */
        public boolean tapMarker(MarkerState marker) {
            // Only the marker-click listener runs on a tap: a tap left to the map centres the
            // camera but opens no info window, whereas the Maps SDK also shows the marker's info
            // window by default.
            boolean handled = markerClickListener != null && (Boolean) call(markerClickListener, "zzb", marker.delegate);
            if (!handled) {
                target = marker.options.getPosition();
                cameraMoved();
            }
            return handled;
        }

        /** The user drags or zooms the map to this place. */
        public void moveCameraByUser(LatLng to, float zoomTo) {
            target = to;
            zoom = zoomTo;
            cameraMoved();
        }

        private void cameraMoved() {
            // Moves made before the posted turn share one idle report, and that report comes on
            // the next main-loop turn even for an animated move, while the Maps SDK reports idle
            // only once an animation has ended.
            if (idlePending) {
                return;
            }
            idlePending = true;
            main.post(() -> {
                idlePending = false;
                if (cameraIdleListener != null) {
                    call(cameraIdleListener, "zzb");
                }
            });
        }
    }

    /** One marker: its options and tag. */
    public static final class MarkerState {
        public final MarkerOptions options;
        public Object tag;
        private final String id;
        private Object delegate;

        MarkerState(MarkerOptions options, String id) {
            this.options = options;
            this.id = id;
        }
    }

    private static Object call(Object target, String name, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No " + name + " on " + target.getClass());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** Answers a call no part of the stand-in keeps: nothing, zero, an empty wrapper or another such delegate. */
    private static Object plain(Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        if (type == void.class) {
            return null;
        } else if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == long.class) {
            return 0L;
        } else if (type == IObjectWrapper.class) {
            return ObjectWrapper.wrap(args == null ? null : args.length == 1 ? args[0] : args);
        } else if (type.isInterface()) {
            return proxy(type, StandInRenderer::plain);
        }
        return null;
    }

    private static Object plain(Object self, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return objectMethod(self, method, args);
        }
        return plain(method, args);
    }

    private static Object objectMethod(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return self == args[0];
            case "hashCode":
                return System.identityHashCode(self);
            default:
                return "StandInRenderer delegate";
        }
    }

    /** The module's creator: map fragments and views, and the camera-update factory. */
    private static final class Creator implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args);
            }
            if (method.getReturnType().getSimpleName().equals("IMapFragmentDelegate")) {
                return proxy(method.getReturnType(), new MapFragment(null));
            }
            if (method.getReturnType().getSimpleName().equals("IMapViewDelegate")) {
                return proxy(method.getReturnType(), new MapFragment((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0])));
            }
            if (method.getReturnType().getSimpleName().equals("ICameraUpdateFactoryDelegate")) {
                return proxy(method.getReturnType(), StandInRenderer::cameraUpdate);
            }
            return plain(method, args);
        }
    }

    /** A camera update is kept as what it asks for: [target or null, zoom or null]. */
    private static Object cameraUpdate(Object self, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return objectMethod(self, method, args);
        }
        switch (method.getName()) {
            case "newLatLng":
                return ObjectWrapper.wrap(new Object[]{args[0], null});
            case "newLatLngZoom":
                return ObjectWrapper.wrap(new Object[]{args[0], args[1]});
            case "zoomTo":
                return ObjectWrapper.wrap(new Object[]{null, args[0]});
            case "newCameraPosition":
                CameraPosition position = (CameraPosition) args[0];
                return ObjectWrapper.wrap(new Object[]{position.target, position.zoom});
            default:
                // Other updates, such as zoomIn, zoomBy, scrollBy or newLatLngBounds, leave the
                // camera where it is here, though the Maps SDK moves it for them; idle is still
                // reported.
                return ObjectWrapper.wrap(new Object[]{null, null});
        }
    }

    /** A map fragment or map view: its view is an empty frame; the map is handed over once the fragment has a view. */
    private static final class MapFragment implements InvocationHandler {
        private final MapState state;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Context context;
        private Object mapDelegate;
        private FrameLayout mapViewFrame;

        MapFragment(Context context) {
            this.context = context;
            this.state = new MapState(context != null);
            synchronized (StandInRenderer.class) {
                maps.add(state);
            }
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args);
            }
            switch (method.getName()) {
                case "onCreateView": {
                    LayoutInflater inflater = (LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return ObjectWrapper.wrap(new FrameLayout(inflater.getContext()));
                }
                case "getView":
                    if (mapViewFrame == null && context != null) {
                        mapViewFrame = new FrameLayout(context);
                    }
                    return ObjectWrapper.wrap(mapViewFrame);
                case "getMap":
                    return map();
                case "isReady":
                    return true;
                case "getMapAsync": {
                    Object callback = args[0];
                    main.post(() -> call(callback, "zzb", map()));
                    return null;
                }
                default:
                    return plain(method, args);
            }
        }

        private Object map() {
            if (mapDelegate == null) {
                mapDelegate = proxy(IGoogleMapDelegate.class, new GoogleMapDelegate(state));
            }
            return mapDelegate;
        }
    }

    private static final class GoogleMapDelegate implements InvocationHandler {
        private final MapState state;
        private int nextMarker;

        GoogleMapDelegate(MapState state) {
            this.state = state;
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args);
            }
            switch (method.getName()) {
                case "addMarker": {
                    MarkerState marker = new MarkerState((MarkerOptions) args[0], "m" + nextMarker++);
                    marker.delegate = proxy(method.getReturnType(), new MarkerDelegate(marker));
                    state.markers.add(marker);
                    return marker.delegate;
                }
                case "addCircle":
                    state.circles.add((CircleOptions) args[0]);
                    // The circle handed back keeps nothing: its getters answer zero or null and
                    // its setters change nothing, whereas the Maps SDK's Circle reflects and
                    // changes its options.
                    return plain(method, args);
                case "clear":
                    state.markers.clear();
                    state.circles.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback": {
                    // A callback passed with the update is never told the move finished or was
                    // cancelled, unlike the Maps SDK, which calls onFinish or onCancel on it.
                    Object[] update = (Object[]) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (update[0] != null) {
                        state.target = (LatLng) update[0];
                    }
                    if (update[1] != null) {
                        state.zoom = (Float) update[1];
                    }
                    state.cameraMoved();
                    return null;
                }
                case "getCameraPosition":
                    return new CameraPosition(state.target, state.zoom, 0f, 0f);
                case "setMyLocationEnabled":
                    // The flag is only stored and no location permission is checked, while the
                    // Maps SDK throws SecurityException when this is enabled without one.
                    state.myLocationEnabled = (Boolean) args[0];
                    return null;
                case "isMyLocationEnabled":
                    return state.myLocationEnabled;
                case "setOnMarkerClickListener":
                    state.markerClickListener = args[0];
                    return null;
                case "setOnCameraIdleListener":
                    state.cameraIdleListener = args[0];
                    return null;
                default:
                    return plain(method, args);
            }
        }
    }

    /** A marker: zzf z-index, zzh/zzx tag, zzi position, zzj id, zzl title, zzg hash, zzC equals (this client's names). */
    private static final class MarkerDelegate implements InvocationHandler {
        private final MarkerState marker;

        MarkerDelegate(MarkerState marker) {
            this.marker = marker;
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args);
            }
            switch (method.getName()) {
                case "zzf":
                    return marker.options.getZIndex();
                case "zzh":
                    return ObjectWrapper.wrap(marker.tag);
                case "zzx":
                    marker.tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "zzi":
                    return marker.options.getPosition();
                case "zzj":
                    return marker.id;
                case "zzl":
                    return marker.options.getTitle();
                case "zzg":
                    return marker.id.hashCode();
                case "zzC":
                    return args[0] == self;
                // Every other marker call, such as moving, retitling or removing it, is answered
                // by plain and changes nothing, so a removed marker stays in markers; the Maps SDK
                // applies each of them.
                default:
                    return plain(method, args);
            }
        }
    }
}
