/*
 * Reads the serialized Flipbook from the launching intent, titles the screen with its name and
 * hands it to a ViewPager2 whose adapter makes one image view per entry of getImages(), loaded
 * through Glide.
 */
package com.caltanor.core.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.caltanor.core.model.Flipbook;

import caltanor.fgl.com.cosmossupermercado.R;

/**
 * A flipbook (digital leaflet) opened from a banner: its name as the title and one page per image,
 * turned by swiping. The flipbook comes in the "chosen" extra.
 */
public final class FlipbookVizualizationActivity extends AppCompatActivity {
    public Flipbook flipbook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flipbook_vizualization_activity);
        // Without the extra this is null: the title becomes empty and the adapter reports no
        // pages, so onBindViewHolder is never reached.
        flipbook = (Flipbook) getIntent().getSerializableExtra("chosen");
        setTitle(flipbook != null ? flipbook.getName() : "");
        ViewPager2 pager = findViewById(R.id.flipbookViewPager);
        pager.setAdapter(new PageAdapter(flipbook));
    }

    /** One full-size image per page of the flipbook. */
    public static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Flipbook flipbook;

        public PageAdapter(Flipbook flipbook) {
            this.flipbook = flipbook;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // ViewPager2 pages must fill the pager
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER shows the whole page scaled to fit while keeping its proportions.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the image
            // view.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The placeholder shows until the page loads; Glide.with(itemView) ties the load to
            // the lifecycle of the screen holding that view.
            Glide.with(holder.itemView).load(flipbook.getImages().get(position)).placeholder(R.drawable.no_photo)
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // The count follows the image list, so page n shows image n.
            return flipbook == null ? 0 : flipbook.getImages().size();
        }
    }
}
