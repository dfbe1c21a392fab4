package com.quateto.mall.catalog;

import com.quateto.mall.MallTestCase;
import com.quateto.mall.util.CarCacheUtil;

import org.junit.Before;

/** The catalog tests' base: each starts with an empty cart (the app's disk cache outlives a test in one JVM). */
abstract class CatalogCase extends MallTestCase {
    @Before
    public void emptyCart() {
        CarCacheUtil.clearCarCache();
    }
}
