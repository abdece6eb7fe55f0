/*
 * Implements the KeyLookup hook with a string-to-string table that the constructor fills once from
 * StringLookup results; lookup answers from that table and falls back to an empty string for
 * unknown ids.
 */
package app.config;

import app.strings.StringLookup;

import java.util.HashMap;
import java.util.Map;

import sdk.hooks.KeyLookup;

public class LookupTable implements KeyLookup {
    /**
     * Assigned in populate, which the constructor calls, so it is non-null for any constructed
     * instance.
     */
    private Map<String, String> table;

    public LookupTable() {
        populate();
    }

    private void populate() {
        // A new map is created here, so a second call to populate would discard earlier entries
        // rather than add to them.
        this.table = new HashMap<>();
        // The 37 puts below run in order; if two keys resolve to equal strings, the later value
        // wins, so the table can hold fewer than 37 entries.
        this.table.put(StringLookup.get(""), StringLookup.get(""));

        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));

        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));

        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));

        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
        this.table.put(StringLookup.get(""), StringLookup.get(""));
    }

    @Override
    public String lookup(String id) {
        // containsKey is checked instead of testing the result of get for null, so a key stored
        // with a null value returns null rather than the empty-string fallback.
        if (this.table.containsKey(id)) {
            return this.table.get(id);
        }
        // Ids with no entry get an empty string rather than null, so callers need no null check
        // for a miss.
        return "";
    }
}
