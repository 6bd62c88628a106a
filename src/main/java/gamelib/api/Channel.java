/*
 * Distribution channels, each carrying a fixed lowercase key string that getKeycode returns.
 */
package gamelib.api;

public enum Channel {
    Vivo("vivo");

    private final String keycode;

    Channel(String keycode) {
        this.keycode = keycode;
    }

    public String getKeycode() {
        return keycode;
    }
}
