package com.caltanor.core.products.activities;

import androidx.activity.ComponentActivity;

import b1.s_2;

import oe.j_2;

/**
 * Supplies the activity's view model store to the lazy view model on demand.
 */
public final class ViewModelStoreProvider extends j_2 implements ne.a {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        // Read at call time, not at construction, so the activity can be created first.
        s_2 store = activity.A();
        return store;
    }
}
