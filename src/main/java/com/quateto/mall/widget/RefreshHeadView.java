package com.quateto.mall.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * TwinklingRefreshLayout 的下拉刷新头：按下拉进度提示“下拉刷新 / 松开刷新 / 正在刷新 / 刷新完成”。
 */
public class RefreshHeadView extends FrameLayout implements IHeaderView {

    private final TextView txt;

    public RefreshHeadView(Context context) {
        super(context);
        txt = new TextView(context);
        txt.setTextColor(0xFF999999);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt.setGravity(Gravity.CENTER);
        addView(txt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // fraction reaches 1 once the header is pulled to its full height
        txt.setText(fraction < 1f ? "下拉刷新" : "松开刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            txt.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        txt.setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        txt.setText("刷新完成");
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        txt.setText("下拉刷新");
    }
}
