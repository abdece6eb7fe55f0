/*
 * Holds 38 string constants, each filled by a StringLookup.get call when the interface is first
 * initialized; the keys carry no logic of their own.
 */
package app.config;

import app.strings.StringLookup;

public interface ConfigKeys {
    /**
     * Interface fields are implicitly public static final, so these lookups run once at class
     * initialization, and if one throws, the first access to ConfigKeys fails with
     * ExceptionInInitializerError.
     */
    String stringKey01 = StringLookup.get("");
    String stringKey02 = StringLookup.get("");
    String stringKey03 = StringLookup.get("");
    String stringKey04 = StringLookup.get("");
    String stringKey05 = StringLookup.get("");
    String stringKey06 = StringLookup.get("");
    String stringKey07 = StringLookup.get("");
    String stringKey08 = StringLookup.get("");
    String stringKey09 = StringLookup.get("");
    String stringKey10 = StringLookup.get("");
    String stringKey11 = StringLookup.get("");
    String stringKey12 = StringLookup.get("");
    String stringKey13 = StringLookup.get("");
    String stringKey14 = StringLookup.get("");
    String stringKey15 = StringLookup.get("");
    String stringKey16 = StringLookup.get("");
    String stringKey17 = StringLookup.get("");
    String stringKey18 = StringLookup.get("");
    String stringKey19 = StringLookup.get("");
    String stringKey20 = StringLookup.get("");
    String stringKey21 = StringLookup.get("");
    String stringKey22 = StringLookup.get("");
    String stringKey23 = StringLookup.get("");
    String stringKey24 = StringLookup.get("");
    String stringKey25 = StringLookup.get("");
    String stringKey26 = StringLookup.get("");
    String stringKey27 = StringLookup.get("");
    String stringKey28 = StringLookup.get("");
    String stringKey29 = StringLookup.get("");
    String stringKey30 = StringLookup.get("");
    String stringKey31 = StringLookup.get("");
    String stringKey32 = StringLookup.get("");
    String stringKey33 = StringLookup.get("");
    String stringKey34 = StringLookup.get("");
    String stringKey35 = StringLookup.get("");
    String stringKey36 = StringLookup.get("");
    String stringKey37 = StringLookup.get("");
    /**
     * These are not compile-time constants, so reading any single key initializes the interface
     * and runs all 38 lookups.
     */
    String stringKey38 = StringLookup.get("");
}
