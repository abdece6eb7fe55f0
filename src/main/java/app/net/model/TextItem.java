/*
 * Plain data holder for a labeled text item with an index, weight and position. position starts at
 * the origin for each instance, and toString reports only weight, index and tag.
 */
package app.net.model;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.strings.StringLookup;

public class TextItem {
    public String tag;
    public String label;
    public int index;
    public float weight;
    public PointF position = new PointF(0, 0);

    @NonNull
    @Override
    public String toString() {
        return StringLookup.get("") + weight + StringLookup.get("") + index + StringLookup.get("") + tag;
    }
}
