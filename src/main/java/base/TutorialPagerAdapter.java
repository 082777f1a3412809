package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.config.EventParams;
import app.config.TutorialPageHolder;

import caltanor.fgl.com.cosmossupermercado.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tutorial.TutorialScreen;

/**
 * Pages of the first-run tutorial. Page 0 shows dragging a product to the cart, every other page
 * tapping the cart. The holder bound for each position is kept so the page listener can start
 * its animation when the page is selected.
 */
public final class TutorialPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<TutorialScreen> screens;
    public final Map<Integer, RecyclerView.ViewHolder> holders = new HashMap<>();

    public TutorialPagerAdapter(List<TutorialScreen> screens) {
        this.screens = screens;
    }

    @Override
    public int getItemCount() {
        return this.screens.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.screens.get(position).position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new EventParams(inflater.inflate(R.layout.tutorial_page_drag, parent, false));
        }
        return new TutorialPageHolder(inflater.inflate(R.layout.tutorial_page_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.holders.put(Integer.valueOf(position), holder);
        View page = holder.itemView;
        page.setContentDescription(this.screens.get(position).name);
    }
}
