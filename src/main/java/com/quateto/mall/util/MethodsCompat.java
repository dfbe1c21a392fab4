/*
 * Thin wrappers around framework calls that arrived in later Android releases, each annotated with
 * the API level it needs.
 */
package com.quateto.mall.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

public class MethodsCompat {

  @TargetApi(Build.VERSION_CODES.ECLAIR)
  public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
    activity.overridePendingTransition(enterAnim, exitAnim);
  }

  @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
  public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind,
      BitmapFactory.Options options) {
    // Returns a thumbnail of the given kind for the media image with id origId.
    return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
  }

  @TargetApi(Build.VERSION_CODES.FROYO)
  public static File getExternalCacheDir(Context context) {
    return context.getExternalCacheDir();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void recreate(Activity activity) {
    // On older devices, recreate, setLayerType and setUiOptions do nothing instead of failing,
    // because each tests SDK_INT first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      activity.recreate();
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void setLayerType(View view, int layerType, Paint paint) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      view.setLayerType(layerType, paint);
    }
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public static void setUiOptions(Window window, int uiOptions) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      window.setUiOptions(uiOptions);
    }
  }

}
