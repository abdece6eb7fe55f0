/*
 * Holds type, text, color and font strings for styling. A masked constructor blanks chosen fields,
 * and a masked copy helper keeps chosen fields. Both masks use bit 1 for type, 2 for text, 4 for
 * color and 8 for font. The constructor turns a set bit into an empty string, while copyDefaults
 * turns it into the current value.
 */
package app.net.model;

import app.strings.StringLookup;

import androidx.annotation.NonNull;

public class StyleSpec {

    private String type;
    private String text;
    private String color;
    private String font;

    public StyleSpec(@NonNull String type, String text, String color, String font) {
        this.type = type;
        this.text = text;
        this.color = color;
        this.font = font;
    }

    // Each set bit of i replaces the matching argument with an empty string.
    public StyleSpec(String type, String text, String color, String font, int i) {
        // For i = 6 (bits 2 and 4), text and color become empty strings, and type and font come
        // from the arguments.
        this((i & 1) != 0 ? "" : type, (i & 2) != 0 ? "" : text, (i & 4) != 0 ? "" : color, (i & 8) != 0 ? "" : font);
    }

    public StyleSpec() {
        // All four bits are set, so every null argument is replaced and each field starts as an
        // empty string rather than null.
        this(null, null, null, null, 0b1111);
    }

    // Each set bit of i keeps the current value of the matching field instead of the argument.
    public static StyleSpec copyDefaults(StyleSpec styleSpec, String str, String str2, String str3, String str4, int i, Object ignored) {
        // With i = 0b1010, the copy keeps this spec's text and font and takes str and str3 as its
        // type and color. The last parameter is not read.
        return styleSpec.copy((i & 1) != 0 ? styleSpec.type : str, (i & 2) != 0 ? styleSpec.text : str2, (i & 4) != 0 ? styleSpec.color : str3, (i & 8) != 0 ? styleSpec.font : str4);
    }

    @NonNull
    public final StyleSpec copy(@NonNull String type, @NonNull String text, @NonNull String color, @NonNull String font) {
        return new StyleSpec(type, text, color, font);
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getColor() {
        return color;
    }

    @NonNull
    public String getFont() {
        return font;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setColor(@NonNull String color) {
        this.color = color;
    }

    public void setFont(@NonNull String font) {
        this.font = font;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return StringLookup.get("") + type + StringLookup.get("") + text + StringLookup.get("") + color + StringLookup.get("") + font + StringLookup.get("");
    }

    public int getPriority() {
        return 0;
    }
}
