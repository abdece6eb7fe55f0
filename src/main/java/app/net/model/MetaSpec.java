/*
 * Holds type, text and color strings that can be changed in place through setters or copied.
 * copyDefaults builds a new instance from a bit mask that chooses, field by field, between the
 * existing value and a replacement, and it leaves the original object unchanged.
 */
package app.net.model;

import app.strings.StringLookup;

import androidx.annotation.NonNull;

public class MetaSpec {
    @NonNull
    private String type;
    @NonNull
    private String text;
    @NonNull
    private String color;

    public MetaSpec(@NonNull String type, @NonNull String text, @NonNull String color) {
        this.type = type;
        this.text = text;
        this.color = color;
    }

    // Each set bit of i keeps the current value of the matching field instead of the argument.
    public static MetaSpec copyDefaults(MetaSpec style, String str, String str2, String str3, int i, Object ignored) {
        // With i = 5 (bits 1 and 4), the copy keeps this style's type and color and takes str2 as
        // its text. The final parameter is not read.
        return style.copy(
                (i & 1) != 0 ? style.type : str,
                (i & 2) != 0 ? style.text : str2,
                (i & 4) != 0 ? style.color : str3
        );
    }

    @NonNull
    public MetaSpec copy(@NonNull String type, @NonNull String text, @NonNull String color) {
        return new MetaSpec(type, text, color);
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getColor() {
        return color;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public void setColor(@NonNull String color) {
        this.color = color;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Concatenates looked-up fragments around the three field values.
        return StringLookup.get("") + type + StringLookup.get("") + text + StringLookup.get("") + color + StringLookup.get("");
    }

    /**
     * Every instance reports priority 0.
     */
    public int getPriority() {
        return 0;
    }
}
