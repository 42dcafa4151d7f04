/*
 * Binds a data list to a RecyclerView. onCreateViewHolder inflates the layout chosen by
 * getItemLayoutId and installs click and long-click handlers on the item view. Both handlers
 * forward to the single OnItemClickListener. onBindViewHolder passes the item at each position to
 * convert. The list is held by reference, so caller changes show once the matching notify method
 * is called.
 */
package com.telvinix.chronic.disease.util.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView 的通用适配器：持有数据列表（同一个引用），负责生成 ViewHolder 和分发条目的点击、长按
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // Not copied: the adapter and caller share this list.
        mDatas = datas;
    }

    /**
     * 条目的布局 id
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * 把第 position 条数据绑定到 holder 上
     */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getItemLayoutId(viewType));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not bind time, so it follows moves.
                    // While an item is being removed it can be NO_POSITION (-1), and the listener
                    // receives that value as is.
                    int position = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    // Returning the listener's result lets it consume the long press. Returning
                    // false, including when no listener is set, lets the press also count as a
                    // normal click.
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Called only for positions below getItemCount, so a null list never reaches this get.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
