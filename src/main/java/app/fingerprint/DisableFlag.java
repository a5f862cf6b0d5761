/*
 * Pairs each of eight constants with a fixed string key, exposed through the final key field for
 * lookup by that string.
 */
package app.fingerprint;

public enum DisableFlag {
    DISABLE_IP_ADDRESS("SIMPL-ip_add"),
    DISABLE_DEVICE_INFO("SIMPL-device-info"),
    DISABLE_DEVICE_UPTIME("SIMPL-device_uptime"),
    DISABLE_DISPLAY_RESOLUTION("SIMPL-display_resolution"),
    DISABLE_SYSTEM_FONT_SIZE("SIMPL-system_font_size"),
    DISABLE_DISK_SPACE("SIMPL-disk_space"),
    DISABLE_AVAILABLE_MEMORY("SIMPL-available_memory"),
    DISABLE_CARRIER_OPERATOR("SIMPL-carrier_operator");

    public final String key;

    DisableFlag(String str) {
        this.key = str;
    }
}
