/*
 * Shows a grid of function shortcuts from a Tangram cell. The cell's navs JSON array goes into a
 * FunctionNavAdapter that feeds the MyGridView bound in init. Each bind builds a new adapter, so
 * the grid reflects the current cell's array.
 */
package com.quateto.mall.tangram;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.tangram.adapter.FunctionNavAdapter;
import com.quateto.mall.widget.MyGridView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import org.json.JSONArray;

public class IndexNavigationView extends FrameLayout implements ITangramViewLifeCycle {

    @BindView(R.id.functionNav)
    MyGridView functionNav;


    public IndexNavigationView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View.inflate(getContext(),R.layout.tangram_index_navigation,this);
        ButterKnife.bind(this,this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        final Context context = getContext();
        JSONArray navs = cell.optJsonArrayParam("navs");
        // A new adapter on every bind replaces whatever the grid showed for the cell that used
        // this view before.
        FunctionNavAdapter functionNavAdapter = new FunctionNavAdapter(getContext(), navs);
        functionNav.setAdapter(functionNavAdapter);
    }

    @Override
    public void postBindView(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
