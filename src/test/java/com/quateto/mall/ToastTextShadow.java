package com.quateto.mall;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's Toast shadow calls toString() on the text, so SimplexToast's makeText(context, null, ...)
 * (fine on a device: the text is set later) would throw under the host. This shadow lets a null text through.
 */
@Implements(Toast.class)
public class ToastTextShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
