/*
 * Stub server: stand-in for the Google geocoding path that AddrActivity's LocService calls
 * (maps/api/geocode/json?latlng&key&language). The app reaches it when a run sets the system
 * property maps.baseUrl to the server's address. It answers like the real service, without the
 * app's envelope: the stored places of "geocodes" near the asked point, nearest first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GeocodeHandler {

    /** How far (in degrees of latitude and longitude) a stored place may lie from the asked point. */
    private static final double NEAR = 0.05;

    private final Store store;

    GeocodeHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.open("GET", "maps/api/geocode/json", this::reverseGeocode);
    }

    private Object reverseGeocode(StubServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.add("results", new JsonArray());
        String key = call.query.get("key");
        if (key == null || key.isEmpty()) {
            answer.addProperty("status", "REQUEST_DENIED");
            return StubServer.Raw.json(answer);
        }
        double lat;
        double lng;
        try {
            String[] point = call.query.get("latlng").split(",");
            lat = Double.parseDouble(point[0].trim());
            lng = Double.parseDouble(point[1].trim());
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return StubServer.Raw.json(answer);
        }
        String language = call.query.get("language");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : store.list("geocodes")) {
            JsonObject place = element.getAsJsonObject();
            if (Math.abs(place.get("lat").getAsDouble() - lat) <= NEAR && Math.abs(place.get("lng").getAsDouble() - lng) <= NEAR) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lng").getAsDouble() - lng)));
        for (JsonObject place : near) {
            JsonObject addresses = place.getAsJsonObject("formatted_address");
            String address = language != null && addresses.has(language) ? addresses.get(language).getAsString() : addresses.get("en").getAsString();
            JsonObject location = new JsonObject();
            location.add("lat", place.get("lat"));
            location.add("lng", place.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            geometry.addProperty("location_type", "ROOFTOP");
            JsonObject result = new JsonObject();
            result.add("address_components", new JsonArray());
            result.addProperty("formatted_address", address);
            result.add("geometry", geometry);
            result.addProperty("place_id", Store.text(place, "place_id"));
            result.add("types", place.getAsJsonArray("types"));
            answer.getAsJsonArray("results").add(result);
        }
        answer.addProperty("status", near.isEmpty() ? "ZERO_RESULTS" : "OK");
        return StubServer.Raw.json(answer);
    }
}
