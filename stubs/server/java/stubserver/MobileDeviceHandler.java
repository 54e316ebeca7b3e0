/*
 * Mobile devices: the library of device models whose web kernel features crash (the app disables those features
 * on them). Answers from the store's "crashDeviceModels".
 *
 *   POST api/gtmpmt/mobile-device/crash-device-model   (login) the models: brand, model, version, system
 */
package stubserver;

import com.google.gson.JsonArray;

final class MobileDeviceHandler {

    private final Store store;

    MobileDeviceHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.secured("POST", "api/gtmpmt/mobile-device/crash-device-model", this::crashDeviceModels);
    }

    private Object crashDeviceModels(StubServer.Call call) {
        synchronized (store) {
            JsonArray models = store.list("crashDeviceModels").deepCopy();
            return models;
        }
    }
}
