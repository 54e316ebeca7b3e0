/*
 * Maps: the Geocoding API's reverse geocode (the app's LocService), which a run reaches through the app's geocode
 * host setting (MapManager.geocodeHost). Answers from the store's "geocodePlaces": the places within 1 km of the
 * asked latlng, nearest first, in the API's own form (not the app envelope).
 *
 *   GET maps/api/geocode/json   latlng=LAT,LNG, key, language (query); status OK, ZERO_RESULTS, INVALID_REQUEST
 *                               (no or bad latlng) or REQUEST_DENIED (no key)
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MapsHandler {

    private static final double RADIUS_METRES = 1000;

    private final Store store;

    MapsHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.open("GET", "maps/api/geocode/json", this::reverseGeocode);
    }

    private Object reverseGeocode(StubServer.Call call) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        String key = call.query.get("key");
        if (key == null || key.isBlank()) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "You must use an API key to authenticate each request.");
            return StubServer.Raw.json(answer);
        }
        double lat;
        double lng;
        try {
            String[] latlng = call.query.get("latlng").split(",");
            lat = Double.parseDouble(latlng[0].trim());
            lng = Double.parseDouble(latlng[1].trim());
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            answer.addProperty("error_message", "Invalid request. Invalid 'latlng' parameter.");
            return StubServer.Raw.json(answer);
        }
        List<JsonObject> near = new ArrayList<>();
        synchronized (store) {
            for (JsonElement element : store.list("geocodePlaces")) {
                JsonObject place = element.getAsJsonObject();
                if (distance(lat, lng, place) <= RADIUS_METRES) {
                    near.add(place.deepCopy());
                }
            }
        }
        near.sort(Comparator.comparingDouble(place -> distance(lat, lng, place)));
        near.forEach(results::add);
        if (!near.isEmpty() && near.get(0).has("plus_code")) {
            answer.add("plus_code", near.get(0).get("plus_code"));
        }
        answer.addProperty("status", near.isEmpty() ? "ZERO_RESULTS" : "OK");
        return StubServer.Raw.json(answer);
    }

    /** Metres between the point and the place's geometry.location (haversine). */
    private static double distance(double lat, double lng, JsonObject place) {
        JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
        double lat2 = location.get("lat").getAsDouble();
        double lng2 = location.get("lng").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
