/*
 * Shows a rotating notice ticker in a Tangram cell. cellInited copies the cell's "msgs" JSON
 * objects into noticeList. postBindView starts a Timer that posts moveNext to the UI thread every
 * 4 seconds after a 500 ms delay, and postUnBindView cancels that timer. moveNext builds one item
 * view for the notice at mCurrPos, puts it in as the flipper's first child and animates to the
 * next child; mCurrPos cycles back to zero past the end. The "more" label opens the notice list
 * screen.
 */
package com.quateto.mall.tangram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.notice.NoticeActivity;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.util.LinkUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告
 */

public class NoticeView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener {
    @BindView(R.id.notice_vf)
    ViewFlipper mNotice;
    Activity activity = null;
    @BindView(R.id.tv_notice_icon)
    TextView tv_notice_icon;
    private Typeface iconFont;
    @BindView(R.id.more)
    TextView more;
    ArrayList<JSONObject> noticeList = new ArrayList<>();
    Timer timer = null;
    private int mCurrPos;
    MallApi mallApi;

    public NoticeView(@NonNull Context context) {
        super(context);
        // The context is cast to Activity, so this view can only be created with an Activity
        // context; any other context makes the cast throw.
        activity = (Activity) context;
        mallApi = new MallApi(context);
        init();
        initView();
    }

    private void init() {
        // Inflates the layout into this frame and binds the annotated fields, which must happen
        // before more can get its listener.
        ButterKnife.bind(this, inflate(getContext(), R.layout.tangram_notice, this));
        more.setOnClickListener(this);
    }

    private void initView() {
        iconFont = AppConfig.getIconfont(activity);
        tv_notice_icon.setTypeface(iconFont);
    }

    @Override
    public void cellInited(BaseCell cell) {
        final Context context = getContext();
        // Entries that are not JSON objects are logged and skipped. Notices from an earlier bind
        // are cleared first.
        noticeList.clear();
        mCurrPos = 0;
        JSONArray jsonArray = cell.optJsonArrayParam("msgs");
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                noticeList.add(jsonArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the view change is posted to
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        moveNext();
                    }
                });
            }
        };
        // A new Timer is made on each bind and only the latest one is held for postUnBindView to
        // cancel, so binds and unbinds must alternate for every timer to be stopped.
        timer = new Timer();
        timer.schedule(task, 500, 4000);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        timer.cancel();
    }

    private void moveNext() {
        try {
            setView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mNotice.setInAnimation(getContext(), R.anim.notice_show);
        mNotice.setOutAnimation(getContext(), R.anim.notice_hide);
        mNotice.showNext();
    }

    private void setView() throws JSONException {
        final View view = inflate(getContext(), R.layout.tangram_notice_item, null);
        TextView noticeText = (TextView) view.findViewById(R.id.notice_tv);
        // With no notices nothing is added, but moveNext still sets the animations and calls
        // showNext on whatever children exist.
        if (noticeList.size()==0){
            return;
        }
        // Wraps around: with three notices, positions run 0, 1, 2 and then reset to 0 on the
        // fourth tick.
        if (mCurrPos == noticeList.size()) {
            mCurrPos = 0;
        }
        final JSONObject notice = noticeList.get(mCurrPos);
        String title = notice.getString("title");
        // Titles longer than 16 characters are cut to their first 16 plus "...", so a 20-character
        // title shows as 19 characters.
        noticeText.setText(title.length() > 16 ? title.substring(0, 16) + "..." : title);
        noticeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinkUtil.jump2Notice(activity, notice.getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        if (mNotice.getChildCount() > 0) {
            mNotice.removeViewAt(0);
        }
        mNotice.addView(view, 0);
        mCurrPos++;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.more) {
            Intent intent = new Intent(activity, NoticeActivity.class);
            activity.startActivity(intent);
        }
    }

}
