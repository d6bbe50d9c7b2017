/*
 * Binds YouTubeVideo items to video rows, setting each row's title and asking
 * CommonMethods.loadYouTubeThumbnail to fill its thumbnail from the video id. Each thumbnail view
 * it hands to a load is recorded once in loaders. releaseLoaders then cancels the Picasso requests
 * on those views and empties the record, so the two methods share that list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bo.YouTubeVideo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

/**
 * Video rows with title and thumbnail. releaseLoaders cancels the thumbnail loads it started.
 */
public class VideoListAdapter extends ArrayAdapter<YouTubeVideo> {

    private LayoutInflater inflater;
    /**
     * Rows are recycled, so the same ImageView comes back on many getView calls; the contains
     * check keeps this list at one entry per row view rather than one per call.
     */
    private ArrayList<ImageView> loaders = new ArrayList<ImageView>();

    public VideoListAdapter(Context context, ArrayList<YouTubeVideo> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView != null ? convertView
                : inflater.inflate(R.layout.row_video, parent, false);
        YouTubeVideo video = getItem(position);
        ((TextView) rowView.findViewById(R.id.name)).setText(video.getTitle());
        ImageView thumbnail = rowView.findViewById(R.id.thumbnail);
        // The thumbnail is fetched from the video id, not from the stored thumbnail URL.
        CommonMethods.loadYouTubeThumbnail(getContext(), video.getVideoId(), thumbnail);
        if (!loaders.contains(thumbnail)) {
            loaders.add(thumbnail);
        }
        return rowView;
    }

    public void releaseLoaders() {
        for (ImageView imageView : loaders) {
            // Picasso cancels by target view, which is why the views rather than the requests are
            // kept.
            Picasso.with(getContext()).cancelRequest(imageView);
        }
        // Emptied so that views bound after a release start a fresh record and are not cancelled
        // twice.
        loaders.clear();
    }
}
