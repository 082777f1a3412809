/*
 * Supplies the wrapped ComponentActivity's default ViewModel factory each time it is invoked with
 * no arguments. ProductsActivity hands it to ViewModelLazy, so the factory is fetched only when
 * the view model is first requested.
 */
package com.caltanor.core.products.activities;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;



public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
