/*
 * Keeps a small value that resets whenever the time token changes. On a token change, the
 * constructor rewrites the entry as the new token with zeroed low bits. After that, reads and
 * writes touch only the low 12 bits and leave the token alone.
 */
package app.util;

import app.strings.StringLookup;

import java.text.SimpleDateFormat;

import app.storage.KeyValueStore;
import app.support.DateUtils;

// The stored int keeps the current time token in the bits above 12 and a value in the low 12 bits.
public class PackedCounter {
    private String key;

    public PackedCounter(String key) {
        this.key = key;
        int currentTimeToken = currentTimeToken();
        int value = readValue();
        // With token 5 and low value 7, the stored int is 5 << 12 | 7 = 20487. Masking and
        // shifting 20487 gives back 5, so no reset happens.
        if ((value & MASK_HIGH) >> 12 != currentTimeToken) {
            writeValue(currentTimeToken << 12);
        }
    }

    /**
     * As an int, -4096 clears the low 12 bits, and 4095 keeps only them.
     */
    private static final int MASK_HIGH = -4096;
    private static final int MASK_LOW = 4095;

    private int readValue() {
        return KeyValueStore.getIntOrDefault(this.key, 0);
    }

    private int currentTimeToken() {
        // Integer.parseInt requires the format to produce only digits; other text throws
        // NumberFormatException.
        return Integer.parseInt(DateUtils.formatDate(System.currentTimeMillis(), new SimpleDateFormat(StringLookup.decode(""))));
    }

    private void writeValue(int value) {
        KeyValueStore.putInt(this.key, value);
    }

    public int getLowBits() {
        int value = readValue();
        return MASK_LOW & value;
    }

    public void setLowBits(int bits) {
        int value = readValue();
        // Extra bits are dropped, so setLowBits(4097) stores 1 while keeping the token.
        writeValue((value & MASK_HIGH) | (bits & MASK_LOW));
    }
}
