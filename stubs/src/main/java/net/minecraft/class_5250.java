// Stand-in for Minecraft 1.20.1 (plain): MutableText, literal or translated through the loaded en_us language files.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;

public class class_5250 implements class_2561 {
    private static final JsonObject LANGUAGE = new JsonObject();
    private final String literal, key;
    class_5250(String literal, String key) { this.literal = literal; this.key = key; }

    /** Reads assets/NAMESPACE/lang/en_us.json when the namespace ships one. */
    public static void loadLanguage(String namespace) {
        try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().entrySet().forEach(e -> LANGUAGE.add(e.getKey(), e.getValue()));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /**
     * Translation arguments, styles and appended siblings are not kept, unlike the real text.
     */
    @Override public String getString() { return literal != null ? literal : LANGUAGE.has(key) ? LANGUAGE.get(key).getAsString() : key; }
    @Override public String toString() { return getString(); }
}
