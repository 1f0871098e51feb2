/*
 * Base for list adapters over a List<T>: subclasses supply rows and animators, while this class
 * attaches registered child-view click listeners, keyed by child view id, on each bind. Subclasses
 * must call super.onBindViewHolder to get those listeners.
 */
package com.callano.clean.adapter;

import android.animation.Animator;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//列表适配器基类: 子view点击按id注册, 绑定时挂上
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> list;
    protected Context mContext;
    /**
     * One listener per child id; registering the same id again replaces the earlier listener.
     */
    private final SparseArray<onInternalClickListener<T>> inViewListeners = new SparseArray<>();

    public BaseRecyclerViewAdapter(List<T> list) {
        this.list = list;
    }

    public BaseRecyclerViewAdapter(List<T> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder row holding an empty View; the subclasses shown replace it with an inflated
        // layout.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Animators from the subclass are started on every bind, so a rebound row replays them.
        for (Animator animator : getAnimators(holder.itemView)) {
            animator.start();
        }
        final T t = list.get(position);
        for (int i = 0; i < inViewListeners.size(); i++) {
            final onInternalClickListener<T> listener = inViewListeners.valueAt(i);
            // Ids not found in this row are skipped, so one adapter can register ids that only
            // some layouts contain.
            View v = holder.itemView.findViewById(inViewListeners.keyAt(i));
            if (v == null) {
                continue;
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and t are captured at bind time, and the callback receives those
                    // values.
                    listener.OnClickListener(holder.itemView, v, position, t);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.OnLongClickListener(holder.itemView, v, position, t);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    protected abstract Animator[] getAnimators(View view);

    public void setOnInViewClickListener(int id, onInternalClickListener<T> listener) {
        inViewListeners.put(id, listener);
    }

    //刷新某一项
    public void update(T t) {
        // indexOf matches by equals and finds the first equal entry; an item not in the list is
        // ignored.
        int index = list.indexOf(t);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public interface onInternalClickListener<T> {
        void OnClickListener(View parentV, View v, Integer position, T values);

        void OnLongClickListener(View parentV, View v, Integer position, T values);
    }
}
