/*
 * Shared constants for ad code: two category label strings and a series of int codes, each named
 * after its own numeric value, grouped in blocks.
 */
package ad.config;

public interface AdConstants {

    String CATEGORY_CLEAN = "Clean";
    String CATEGORY_WEATHER = "Weather";

    int CODE_620900 = 620900;
    int CODE_620901 = 620901;
    int CODE_620902 = 620902;
    int CODE_620903 = 620903;
    int CODE_620904 = 620904;
    int CODE_620905 = 620905;
    int CODE_620906 = 620906;
    int CODE_620907 = 620907;

    int CODE_111001 = 111001;
    int CODE_111002 = 111002;

    int CODE_620908 = 620908;
    int CODE_620805 = 620805;
    int CODE_620806 = 620806;
    int CODE_620807 = 620807;
    int CODE_620808 = 620808;
    int CODE_620809 = 620809;
    int CODE_620802 = 620802;
    int CODE_620803 = 620803;
}
