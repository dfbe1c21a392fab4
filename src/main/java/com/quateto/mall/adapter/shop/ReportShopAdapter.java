/*
 * Shows report reasons as a single-choice list in which each DicDTO row shows its name, its id and
 * a check mark. The check state lives in each item's idPath, "1" for the chosen item and "0" for
 * the rest. A tap moves the mark and records the chosen id for getTypeId.
 */
package com.quateto.mall.adapter.shop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.comm.DicDTO;
import com.quateto.mall.R;

import java.util.ArrayList;
import java.util.List;

public class ReportShopAdapter extends RecyclerView.Adapter<ReportShopAdapter.ViewHolder> {

    List<DicDTO> dataList=new ArrayList<>();
    private Context context;
    /**
     * Null until the first tap; after that, the id text of the last row tapped.
     */
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    /**
     * Replaces the empty default list with the caller's list, so the idPath marks are written into
     * the caller's objects.
     */
    public ReportShopAdapter(Context context, List<DicDTO> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.activity_report_shop_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.reportTypeName.setText(dataList.get(position).getName());
        // The id is put into a text view so the click handler can read it back as typeId; getId()
        // must not be null here.
        holder.reportTypeId.setText(dataList.get(position).getId().toString());
        // A null idPath counts as unchecked, so items start unchecked until one is tapped.
        if(dataList.get(position).getIdPath() != null && dataList.get(position).getIdPath().equals("1")){
            holder.reportTypeImg.setImageResource(R.drawable.check_on);
        }else{
            holder.reportTypeImg.setImageResource(R.drawable.check_off);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears every mark before setting the tapped one, so at most one row is checked.
                // notifyDataSetChanged then rebinds all rows so the old check turns off, e.g.
                // tapping row 2 after row 0 leaves only row 2 with check_on.
                for (DicDTO dto:dataList
                     ) {
                    dto.setIdPath("0");

                }
                dataList.get(position).setIdPath("1");
                typeId=holder.reportTypeId.getText().toString();
                notifyDataSetChanged();
            }
        });

    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView reportTypeName;
        TextView reportTypeId;
        ImageView reportTypeImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reportTypeName=itemView.findViewById(R.id.report_type_name);
            reportTypeImg=itemView.findViewById(R.id.report_type_img);
            reportTypeId=itemView.findViewById(R.id.report_type_id);
        }


    }
}
