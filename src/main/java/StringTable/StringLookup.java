package StringTable;

/**
 * Stand-in for the app's hidden-string table, which the first commit calls but does not hold.
 * Every spelling the code used (lookup, decode, get, resolve, of) returns its first argument unchanged:
 * it decodes nothing and holds no text of its own, so each hidden string stays hidden (an empty string).
 */
public final class StringLookup {
    private StringLookup() {
    }

    public static String lookup(String data, String key) {
        return data;
    }

    public static String decode(String data, String key) {
        return data;
    }

    public static String get(String data, String key) {
        return data;
    }

    public static String resolve(String data, String key) {
        return data;
    }

    public static String of(String data, String key) {
        return data;
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
