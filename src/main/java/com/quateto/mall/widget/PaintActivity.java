/*
 * Signature pad: touches on the image view draw black strokes into an off-screen bitmap that the
 * view displays. Clear drops that bitmap, and save writes it as a PNG to the cache directory and
 * returns the path. The bitmap, canvas, last touch point and signed flag are shared by the touch
 * listener and both buttons, and save relies on signed being set only after a stroke has been
 * drawn into a live bitmap.
 */
package com.quateto.mall.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板：手指在白底上写下签名，"保存"把它存成 PNG 文件，以 RESULT_OK 返回，文件路径在 "filename" 里；
 * "重写"清空重来。还没写就保存时提示，不返回。
 */
public class PaintActivity extends NormalHeadAcitivity {

    @BindView(R.id.img_paint)
    ImageView img_paint;
    @BindView(R.id.txt_clear)
    TextView txt_clear;
    @BindView(R.id.txt_save)
    TextView txt_save;

    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    /**
     * Set by the first line drawn, reset by clear, and checked by save so an empty pad is never
     * written.
     */
    private boolean signed;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClickImgBackListener(v -> this.finish());
        setFrameContent(R.layout.activity_paint);
        setPageTitle("签名");
        ButterKnife.bind(this);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // A width of 8 pixels with round caps keeps each short line segment joined smoothly to the
        // next.
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        img_paint.setOnTouchListener((v, event) -> {
            // The canvas is made on the first touch, when the pad has its laid-out size.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                img_paint.setImageBitmap(bitmap);
            }
            float x = event.getX();
            float y = event.getY();
            // Only move events draw; a down event just records its point, so each new stroke
            // starts where the finger lands instead of joining the end of the last stroke.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                canvas.drawLine(lastX, lastY, x, y, paint);
                signed = true;
                img_paint.invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        });
        txt_clear.setOnClickListener(v -> {
            // Dropping the bitmap makes the next touch build a fresh white one, so nothing has to
            // be erased here.
            bitmap = null;
            signed = false;
            img_paint.setImageDrawable(null);
        });
        txt_save.setOnClickListener(v -> save());
    }

    private void save() {
        if (!signed) {
            showShortToast("请先签名");
            return;
        }
        // The millisecond time in the name gives successive saves separate files in the cache
        // directory.
        File file = new File(getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            showShortToast("签名保存失败");
            return;
        }
        // The caller reads the saved file's absolute path from the "filename" extra.
        setResult(RESULT_OK, new Intent().putExtra("filename", file.getAbsolutePath()));
        finish();
    }
}
