/*
 * Holds a list of EntryInfo records with start and end indexes and an optional StyleSpec.
 */
package app.net.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class EntryBundle {
    public ArrayList<EntryInfo> items;
    public int startIndex;
    public int endIndex;
    @Nullable
    public StyleSpec spec;
}
