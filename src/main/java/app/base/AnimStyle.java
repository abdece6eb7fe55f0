/*
 * Seven constants with no fields or methods; day and night are told apart only for clear skies.
 */
package app.base;

/**
 * The animated background a sky condition plays (see app.ui.Skycon#getAnimstyle).
 */
public enum AnimStyle {
    CLEAR_DAY, CLEAR_NIGHT, CLOUDY, RAIN, SNOW, FOG, WIND
}
