/*
 * Shows a dialog that cannot be cancelled, with an arc progress indicator whose centre shows the
 * current percentage as text. The caller pushes values through setProgress and must dismiss the
 * dialog itself.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.quateto.mall.R;
import com.quateto.mall.util.UIUtil;
import com.czp.library.ArcProgress;

public class DownloadProgressDialog extends NormalCustomDialog {
    private ArcProgress arcProgress;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.download_progress_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        arcProgress = findViewById(R.id.progress);
        // Runs on each draw of the centre, creating a fresh Paint and centring the text
        // horizontally by subtracting half its measured width.
        arcProgress.setOnCenterDraw(((canvas, bounds, centerX, centerY, radius, progress) -> {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStrokeWidth(35);
            textPaint.setTextSize(UIUtil.sp2px(18));
            textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            String txt = progress + "%";
            float textWidth = textPaint.measureText(txt);
            // Ascent is negative, so with ascent -40 and descent 10 the baseline sits 15 pixels
            // below centerY, which centres the glyphs vertically.
            canvas.drawText(txt, centerX - textWidth / 2,
                    centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }));
    }

    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(int progress) {
        arcProgress.setProgress(progress);
    }

}
