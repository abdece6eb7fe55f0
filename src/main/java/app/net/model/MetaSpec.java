package app.net.model;

import app.strings.StringLookup;

import common.annotation.NonNull2;

public class MetaSpec {
    @NonNull2
    private String type;
    @NonNull2
    private String text;
    @NonNull2
    private String color;

    public MetaSpec(@NonNull2 String type, @NonNull2 String text, @NonNull2 String color) {
        this.type = type;
        this.text = text;
        this.color = color;
    }

    // Each set bit of i keeps the current value of the matching field instead of the argument.
    public static MetaSpec copyDefaults(MetaSpec style, String str, String str2, String str3, int i, Object ignored) {
        return style.copy(
                (i & 1) != 0 ? style.type : str,
                (i & 2) != 0 ? style.text : str2,
                (i & 4) != 0 ? style.color : str3
        );
    }

    @NonNull2
    public MetaSpec copy(@NonNull2 String type, @NonNull2 String text, @NonNull2 String color) {
        return new MetaSpec(type, text, color);
    }

    @NonNull2
    public String getText() {
        return text;
    }

    @NonNull2
    public String getColor() {
        return color;
    }

    public void setText(@NonNull2 String text) {
        this.text = text;
    }

    public void setColor(@NonNull2 String color) {
        this.color = color;
    }

    @NonNull2
    public String getType() {
        return type;
    }

    public void setType(@NonNull2 String type) {
        this.type = type;
    }

    @NonNull2
    @Override
    public String toString() {
        return StringLookup.get("") + type + StringLookup.get("") + text + StringLookup.get("") + color + StringLookup.get("");
    }

    public int getPriority() {
        return 0;
    }
}
