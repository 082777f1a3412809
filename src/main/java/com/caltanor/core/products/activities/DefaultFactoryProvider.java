package com.caltanor.core.products.activities;

import androidx.activity.ComponentActivity;

import b1.r_2;

import oe.j_2;

/**
 * Supplies the activity's view model factory to the lazy view model on demand.
 */
public final class DefaultFactoryProvider extends j_2 implements ne.a {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Read at call time, not at construction, so the activity can be created first.
        r_2.b factory = activity.u();
        return factory;
    }
}
