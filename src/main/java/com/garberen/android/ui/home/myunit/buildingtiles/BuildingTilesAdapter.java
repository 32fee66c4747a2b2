/*
 * RecyclerView adapter that lists building tiles. Each row shows a title, a subtitle or inline
 * HTML content, and an arrow only on tile types that open something. A tap picks its action from
 * the tile type string: a web tile opens a custom tab, an html tile opens TileItemActivity, an
 * attachment opens its URL with ACTION_VIEW, inline and basic tiles do nothing, and any other type
 * is reported. The public tiles list is read on each bind and each click, so after changing it the
 * adapter must be notified for counts and positions to match.
 */
package com.garberen.android.ui.home.myunit.buildingtiles;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberen.android.Application;
import com.garberen.android.model.BuildingTile;
import com.garberen.android.util.CrashReporter;
import com.garberen.android.util.CustomTabLauncher;
import com.garberen.android.util.DateParser;
import com.garberen.bakerblock.R;

import java.util.List;

class BuildingTilesAdapter extends RecyclerView.Adapter<BuildingTilesAdapter.TileViewHolder> {
    private final Activity activity;
    /**
     * Public and replaceable; it must never be null, because getItemCount reads its size.
     */
    public List<BuildingTile> tiles;

    BuildingTilesAdapter(Activity activity, List<BuildingTile> tiles) {
        this.activity = activity;
        this.tiles = tiles;
    }

    @Override
    public int getItemCount() {
        return this.tiles.size();
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        BuildingTile tile = tiles.get(position);
        holder.bind(tile);
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Note that we specify the parent, but don't attach to it, and pass `false` as last param.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_item_list_row, parent, false);
        return new TileViewHolder(v);
    }

    /**
     * An inner class, not a static one, so a click can read tiles and activity.
     */
    class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View rowView;
        final TextView titleView;
        final TextView subtitleView;
        final ImageView arrowView;

        TileViewHolder(View rootView) {
            super(rootView);
            rowView = rootView;
            titleView = rootView.findViewById(R.id.tile_item_title);
            subtitleView = rootView.findViewById(R.id.tile_item_subtitle);
            arrowView = rootView.findViewById(R.id.tile_item_row_arrow);
            // The whole row takes clicks, including basic and inline tiles, for which a tap only
            // sends the analytics event.
            rowView.setOnClickListener(this);
        }

        /**
         * Holders are reused, so each view's visibility is set in both branches; otherwise a row
         * would keep the state of its previous tile.
         */
        void bind(BuildingTile tile) {
            // Title - hidden if empty
            String title = tile.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Inline tiles show their content as HTML in the subtitle. getType() must be non-null.
            if (tile.getType().equals("inline")) {
                // Handles basic HTML
                CharSequence content = DateParser.parseHtml(tile.getContent());
                // Inline content is always shown, even when it parses to empty text.
                subtitleView.setText(content);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                // Subtitle
                String subtitle = tile.getSubtitle();
                // The text is set even when it is empty, so a reused row does not keep an old
                // subtitle while hidden.
                subtitleView.setText(subtitle);
                if (TextUtils.isEmpty(subtitle)) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                }
            }

            // INVISIBLE, not GONE, so the arrow keeps its layout space on tiles that do not open
            // anything.
            if (tile.getType().equals("basic") || tile.getType().equals("inline")) {
                arrowView.setVisibility(View.INVISIBLE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Can be NO_POSITION (-1) while the list is changing; the tap is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            BuildingTile tile = tiles.get(position);

            // Analytics event
            Application.sendEvent("Building Tile List Item", "View", tile.getTitle());

            // A string switch on a null type would throw, just as the equals calls in bind would.
            switch (tile.getType()) {
                case "web": {
                    // For web tiles the content field holds the address to open.
                    CustomTabLauncher.openInCustomTab(tile.getContent(), activity);
                    break;
                }
                case "html": {
                    // The type, content and title are passed on, and TileItemActivity renders the
                    // content.
                    Intent intent = TileItemActivity.createIntent(activity, tile.getType(), tile.getContent(), tile.getTitle());
                    activity.startActivity(intent);
                    break;
                }
                case "inline":
                case "basic": {
                    // no-op
                    break;
                }
                case "attachment": {
                    String url = tile.getUrl();
                    // Only open values that look like web URLs
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        Intent openIntent = new Intent(Intent.ACTION_VIEW);
                        openIntent.setData(Uri.parse(url));
                        activity.startActivity(openIntent);
                    }
                    break;
                }
                default: {
                    // Report tile types this version does not handle
                    CrashReporter.captureMessage("Unknown tile type: " + tile.getType());
                    break;
                }
            }
        }
    }
}
