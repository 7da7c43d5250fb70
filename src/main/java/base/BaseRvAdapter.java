package base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * A RecyclerView adapter over a list it keeps (the list handed in is the one shown).
 */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    protected LayoutInflater inflater;
    protected List<T> dataList;

    public BaseRvAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * Shows exactly the given items. Handing in the adapter's own list only refreshes the view.
     */
    public void setData(List<T> list) {
        if (list != dataList) {
            dataList.clear();
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
