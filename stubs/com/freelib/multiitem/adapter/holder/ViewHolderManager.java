// Stand-in for freelib MultiItem's ViewHolderManager (not served): inflates getItemLayoutId() into
// a view holder, lets subclasses prepare it (onCreateViewHolder(holder)), fills it for an item and
// finds its views.
package com.freelib.multiitem.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolderManager<T, V extends BaseViewHolder> {

    protected abstract int getItemLayoutId();

    public abstract void onBindViewHolder(V holder, T data);

    @SuppressWarnings("unchecked")
    public V onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        V holder = (V) new BaseViewHolder(view);
        onCreateViewHolder(holder);
        return holder;
    }

    /** Called once for each new holder, before it is bound. */
    protected void onCreateViewHolder(V holder) {
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E getView(V holder, int id) {
        return (E) holder.itemView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E getView(View view, int id) {
        return (E) view.findViewById(id);
    }

    /** The holder's position in the adapter. */
    protected int getPosition(V holder) {
        return holder.getAdapterPosition();
    }
}
