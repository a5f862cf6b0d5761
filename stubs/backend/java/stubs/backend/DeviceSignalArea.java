package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The device-signal service of the fingerprint SDK: its config (v1/deviceService/config) and the
 * encrypted device data it submits (v1/deviceService/deviceData/android). A submission needs
 * payload, eaKey and eaIV; it is kept in State.deviceSubmissions and answered without insights.
 */
final class DeviceSignalArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/v1/deviceService/config", this::config);
        server.on("/v1/deviceService/deviceData/android", this::deviceData);
    }

    /** Android gets a config that expires after an hour with the extended (msp) collection on. */
    private Reply config(Call call) {
        if (!"android".equals(call.param("platform"))) return Reply.error(400, "Unknown platform");
        return Reply.json(obj("configExpirySeconds", 3600, "featureFlags", obj("msp", obj("enabled", true))));
    }

    private Reply deviceData(Call call) {
        Map<String, String> submission = new LinkedHashMap<>();
        for (String field : new String[] {"payload", "eaKey", "eaIV"}) {
            String value = call.param(field);
            if (value == null) return Reply.error(400, "Missing " + field);
            submission.put(field, value);
        }
        call.state.deviceSubmissions.add(submission);
        return Reply.json(obj("status", "success", "submission", call.state.deviceSubmissions.size()));
    }
}
