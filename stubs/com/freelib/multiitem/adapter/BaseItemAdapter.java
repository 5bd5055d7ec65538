// Stand-in for freelib MultiItem's BaseItemAdapter (not served): a RecyclerView adapter of mixed
// items; each item's view holder manager is the one registered for its class, or the item's own
// (UniqueItemManager).
package com.freelib.multiitem.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.freelib.multiitem.adapter.holder.ViewHolderManager;
import com.freelib.multiitem.item.UniqueItemManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Map<Class<?>, ViewHolderManager> managers = new LinkedHashMap<>();
    private final List<ViewHolderManager> viewTypes = new ArrayList<>();
    private List<Object> dataItems = new ArrayList<>();

    public <T> void register(Class<T> cls, ViewHolderManager manager) {
        managers.put(cls, manager);
    }

    /** Shows the list itself (not a copy): moving items in it moves them in the adapter. */
    @SuppressWarnings("unchecked")
    public void setDataItems(List<?> items) {
        dataItems = items == null ? new ArrayList<>() : (List<Object>) items;
        notifyDataSetChanged();
    }

    public List<Object> getDataList() {
        return dataItems;
    }

    private ViewHolderManager managerOf(Object item) {
        if (item instanceof UniqueItemManager) {
            return ((UniqueItemManager) item).getViewHolderManager();
        }
        for (Class<?> cls = item.getClass(); cls != null; cls = cls.getSuperclass()) {
            ViewHolderManager manager = managers.get(cls);
            if (manager != null) {
                return manager;
            }
        }
        throw new IllegalStateException("no ViewHolderManager registered for " + item.getClass().getName());
    }

    @Override
    public int getItemViewType(int position) {
        ViewHolderManager manager = managerOf(dataItems.get(position));
        int type = viewTypes.indexOf(manager);
        if (type < 0) {
            viewTypes.add(manager);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (BaseViewHolder) viewTypes.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = dataItems.get(position);
        managerOf(item).onBindViewHolder(holder, item);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }
}
