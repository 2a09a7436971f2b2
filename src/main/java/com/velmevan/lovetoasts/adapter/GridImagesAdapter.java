/*
 * Drives a RecyclerView over a list of LocalMedia: positions 0 to size-1 show pictures, and
 * position size is the add tile when there is room. The list is held by reference and never
 * changed here. On a delete tap the adapter reports to the listener and then redraws everything,
 * so any removal the listener makes before returning shows at once.
 */
package com.velmevan.lovetoasts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velmevan.lovetoasts.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures as a grid, each with a delete button, followed by an add tile while fewer
 * than {@link #setSelectMax(int)} are chosen. Taps report type 0 (add) or 1 (delete) with the
 * position.
 */
public class GridImagesAdapter extends RecyclerView.Adapter<GridImagesAdapter.ViewHolder> {

    /**
     * Type codes passed as the first argument of onAddPicClick.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_DELETE = 1;

    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    private final Context context;
    private final onAddPicClickListener listener;
    /**
     * Starts empty, so a fresh adapter shows only the add tile; setList swaps in the caller's own
     * list object.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9 pictures; once the list reaches it, no add tile is shown.
     */
    private int selectMax = 9;

    public GridImagesAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The add tile is the slot just past the last picture; it exists only when getItemCount added
     * that extra row.
     */
    private boolean isAddTile(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 4 pictures give 5 rows, the last being the add tile; 9 pictures give 9
        // rows and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout; onBindViewHolder tells the add tile from a picture by
        // visibility, and viewType is not used.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_images, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean add = isAddTile(position);
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Recycled holders may still show an old picture, so the add tile clears the image.
            holder.image.setImageDrawable(null);
        } else {
            LocalMedia media = list.get(position);
            // Uses the compressed file when LocalMedia reports one, else the original path; either
            // way it is loaded as a local file.
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            Glide.with(context).load(new File(path)).centerCrop().into(holder.image);
        }
        // A listener is set on every row, but only the add tile reacts; the position is read at
        // tap time through getAdapterPosition, so it stays right after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddTile(holder.getAdapterPosition())) {
                    listener.onAddPicClick(TYPE_ADD, holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION is returned while the row is being removed or before layout, so such
                // taps are dropped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    listener.onAddPicClick(TYPE_DELETE, index);
                    // The add tile comes back when the grid was full, so every row is redrawn.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Caches the three views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            add = itemView.findViewById(R.id.tv_add);
            delete = itemView.findViewById(R.id.tv_del);
        }
    }
}
