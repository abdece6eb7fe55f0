/*
 * Sets the shape shared by the cards: shouldShow() decides whether a card appears, createView()
 * inflates it into the given root, and release() is where the cards here record that they were
 * shown.
 */
package app.weather.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class WeatherCard {

    public abstract View createView(LayoutInflater inflater, ViewGroup root);

    public abstract void release();

    public abstract boolean shouldShow();

}
