/*
 * Declares an empty class with no fields or methods.
 */
package com.quateto.mall.splash;

public class SplashActivity {
}
