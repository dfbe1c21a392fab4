/*
 * Shows stored messages of one type from MessageDB in pages, followed by one load-more row.
 * reloadData empties the list, resets the page counter to 1 and loads the first page; each
 * loadData appends the next page and recomputes whether more remain. Tapping a message with a link
 * marks it read in the database and in memory, redraws its row and opens the link.
 */
package com.quateto.mall.adapter.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.message.MessageVO;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.db.MessageDB;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseRecyclerViewAdapter {
    private Context context;
    /**
     * Passed to every MessageDB query, so the adapter only lists and counts messages of this type.
     */
    int messageType;
    List<MessageVO> dataList=new ArrayList<>();
    MessageDB messageDB=new MessageDB();
    RecyclerView recyclerView;
    public MessageListAdapter(Context context, int messageType, RecyclerView recyclerView) {
        this.context=context;
        this.messageType=messageType;
        this.recyclerView=recyclerView;
    }

    @Override
    public int dataSize() {
        return dataList.size();
    }

    @Override
    public void reloadData() {
        dataList.clear();
        notifyDataSetChanged();
        this.page=1;
        loadData();
    }

    @Override
    public void loadData() {
        // The current page is requested and then the counter advances, so after reloadData the
        // first call reads page 1 and leaves page at 2.
        dataList.addAll(messageDB.listMessage(messageType,this.page++));
        int count=messageDB.count(messageType);
        // number of pages of 10 messages, rounded up
        int pageCount=count/10+(count%10>0?1:0);
        // page now names the next page; with 25 messages pageCount is 3, so reading page 3 leaves
        // page at 4 and hasMoreData false, and with no messages it is false at once.
        hasMoreData=this.page<=pageCount;
        // Posted rather than called directly, since RecyclerView rejects change notifications made
        // while it is computing a layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(viewType,parent,false);
        RecyclerView.ViewHolder viewHolder=null;
        if(viewType==R.layout.activity_message_list_item){
            viewHolder=new SubViewHolder(view);
        }else if(viewType==R.layout.default_load_more){
            viewHolder=new LoadMoreHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SubViewHolder){
            SubViewHolder viewHolder= (SubViewHolder) holder;
            viewHolder.onBindViewHolder(position);
        }else if(holder instanceof LoadMoreHolder){
            ((LoadMoreHolder) holder).onBindViewHolder();
        }
    }

    @Override
    public int getItemCount() {
        // dataList is never null here, so the count is always the messages plus one trailing
        // load-more row, even when no message is loaded.
        return dataList!=null?dataList.size()+1:0;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last message is the load-more row.
        if(position==dataList.size()){
            return R.layout.default_load_more;
        }else {
            return R.layout.activity_message_list_item;
        }
    }

    class SubViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.item)
        View mItem;
        @BindView(R.id.is_new)
        View mIsNew;
        MessageVO messageVO;
        public SubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void onBindViewHolder(final int position){
            messageVO=dataList.get(position);
            // isRead equal to 1 hides the unread marker; any other value shows it.
            if(messageVO.getIsRead()==1){
                hideView(mIsNew);
            }else{
                showView(mIsNew);
            }
            if(StringUtils.isNotEmpty(messageVO.getCoverImage())){
                showView(mCover);
                GlideUtil.loadCenterCrop(context,messageVO.getCoverImage(),mCover);
            }else{
                hideView(mCover);
            }
            mTitle.setText(messageVO.getTitle());
            mContent.setText(messageVO.getContent());
            mTime.setText(messageVO.getCreateTime());
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Messages without a link do nothing on tap and stay unread.
                  if(StringUtils.isNotEmpty(messageVO.getLink())){
                      messageDB.markAsRead(messageVO.getId());
                      // Setting the flag on the object too lets the rebind of this row hide the
                      // marker without rereading the database.
                      messageVO.setIsRead(1);
                      recyclerView.post(new Runnable() {
                          @Override
                          public void run() {
                              notifyItemChanged(position);
                          }
                      });
                      LinkUtil.opLink(context,messageVO.getLink());
                  }
                }
            });
        }
    }
}
