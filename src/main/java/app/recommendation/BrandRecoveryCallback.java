package app.recommendation;

import com.caltanor.core.model.brand.Brand;

public final class BrandRecoveryCallback extends oe.j_2 implements ne.p {
    public final int requestCode;
    public final ne.a<de.n_2> recoveredCallback;

    @Override
    public Object d(Object o, Object o1) {
        Brand brand = (Brand) o;
        if ((String) o1 == null) {
            BrandCache.setBrand(brand);
            BrandCache.loadMarket(requestCode, recoveredCallback);
        }
        return de.n_2.a;
    }

    public BrandRecoveryCallback(int requestCode, ne.a<de.n_2> recoveredCallback) {
        super(2);
        this.requestCode = requestCode;
        this.recoveredCallback = recoveredCallback;
    }
}
