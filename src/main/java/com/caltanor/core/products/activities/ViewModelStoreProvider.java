/*
 * Returns the wrapped ComponentActivity's ViewModelStore each time it is invoked. ProductsActivity
 * passes it to ViewModelLazy, which reads the store only when the HomeViewModel is first
 * requested.
 */
package com.caltanor.core.products.activities;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;



public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }
}
