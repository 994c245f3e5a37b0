/*
 * Loads the user's liked affirmations from the server into mLikes, which the RecyclerView adapter
 * reads directly, and sends every change back as it is made. Deleting asks for confirmation and
 * removes the entry locally only after the server accepts it. Reordering swaps entries in mLikes
 * while a drag handle is held and sends the complete order once the drag ends. Each failed request
 * offers a retry that repeats the same request.
 */
package com.teldatia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.databinding.YourLikesBinding;
import com.teldatia.databinding.YourLikesImageAffirmationBinding;
import com.teldatia.databinding.YourLikesTextAffirmationBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The user's affirmation collection: the text and image affirmations they liked, kept on the
 * server. Each can be deleted, and the list reordered by its drag handles; every change is saved
 * at once.
 */
public class YourLikes extends RRNoDrawActivity {

    /** One liked affirmation. A text one has text, an image one imageUrl. */
    public static class Like {
        /**
         * The server's id, sent back as like_id to delete the entry and within like_ids to
         * reorder.
         */
        public int id;
        public String text;
        /**
         * Maps the server's snake-case image_url field; a null value is what makes a like a text
         * one.
         */
        @JsonProperty("image_url")
        public String imageUrl;
    }

    public static class LikesResponse {
        /**
         * Null when the server sends no list; loadLikes treats that as empty.
         */
        public ArrayList<Like> likes;
    }

    private YourLikesBinding binding;
    private final ArrayList<Like> mLikes = new ArrayList<>();
    private final LikesAdapter mAdapter = new LikesAdapter();
    private ItemTouchHelper mTouchHelper;
    /**
     * Set by each drag step and cleared when the drag ends, so a drag that moved nothing sends no
     * reorder.
     */
    private boolean mMoved = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = YourLikesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.your_affirmation_collection));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        // Allows drags up and down only. The zero swipe flags mean rows can never be swiped away,
        // so onSwiped is left empty.
        mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // ItemTouchHelper calls onMove for each row passed, so swapping neighbours one
                // step at a time carries the dragged like to where it is dropped. mLikes and the
                // adapter must move together, or rows and data drift apart.
                Collections.swap(mLikes, from.getAdapterPosition(), to.getAdapterPosition());
                mAdapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                mMoved = true;
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Off, so a long press anywhere on a row does nothing; drags start only from the
                // handle's touch listener in LikeViewHolder.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                // Called once when the dragged row is let go, so one drag across several rows
                // sends a single reorder request.
                super.clearView(rv, holder);
                if (mMoved) {
                    mMoved = false;
                    saveOrder();
                }
            }
        });
        mTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.examplesButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.examples)
                .setMessage(getString(R.string.affirmation_quote_0) + "\n\n" + getString(R.string.affirmation_quote_1)
                        + "\n\n" + getString(R.string.affirmation_quote_2))
                .setPositiveButton(R.string.ok, null)
                .show());

        loadLikes();
    }

    private void loadLikes() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("your_likes", null, new SAHTTPDelegate<LikesResponse>() {
            @Override
            public void requestSuccess(LikesResponse retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // The list is replaced, not merged, so a retry or reload never duplicates entries.
                mLikes.clear();
                if (retval.likes != null) {
                    mLikes.addAll(retval.likes);
                }
                // Notifies for the whole list, since every row may have changed; the propaganda
                // view and examples button then follow the new contents.
                mAdapter.notifyDataSetChanged();
                showPropagandaIfEmpty();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> loadLikes());
            }
        }, 0, LikesResponse.class, app);
    }

    private void showPropagandaIfEmpty() {
        // The two are shown or hidden together: with no likes, the screen shows the propaganda
        // view and offers the examples dialog.
        int visibility = mLikes.isEmpty() ? View.VISIBLE : View.GONE;
        binding.propaganda.setVisibility(visibility);
        binding.examplesButton.setVisibility(visibility);
    }

    private void confirmDelete(final Like like) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.delete, (dialog, which) -> deleteLike(like))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void deleteLike(final Like like) {
        ObjectNode body = new ObjectMapper().createObjectNode();
        body.put("like_id", like.id);
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("delete_like", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse retval, int tag) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Looked up again on success instead of using the tapped position, because a drag
                // may have moved the like while the request ran. Like has no equals, so only this
                // very object matches. After a reload it is not found and nothing is removed.
                int position = mLikes.indexOf(like);
                if (position >= 0) {
                    mLikes.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
                showPropagandaIfEmpty();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, () -> deleteLike(like));
            }
        }, 0, EmptyResponse.class, app);
    }

    /**
     * Sends the whole order, first to last, after each drag.
     */
    private void saveOrder() {
        ObjectNode body = new ObjectMapper().createObjectNode();
        ArrayNode ids = body.putArray("like_ids");
        for (Like like : mLikes) {
            ids.add(like.id);
        }
        new SAHTTPRequest<>("reorder_likes", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse retval, int tag) {
            }

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int tag, HashMap<String, Object> userInfo) {
                // A retry rebuilds the body from mLikes at that time, so it sends the latest
                // order, including drags made since the failure.
                genericNetworkFailureWithRetry(failureType, () -> saveOrder());
            }
        }, 0, EmptyResponse.class, app);
    }

    private class LikeViewHolder extends RecyclerView.ViewHolder {
        final ImageView delete;
        final ImageView image;
        final TextView text;

        @SuppressLint("ClickableViewAccessibility")
        LikeViewHolder(View root, ImageView delete, ImageView dragHandle, ImageView image, TextView text) {
            super(root);
            this.delete = delete;
            this.image = image;
            this.text = text;
            // Starting the drag on touch down makes the handle respond at once; returning false
            // leaves the event to other handlers.
            dragHandle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mTouchHelper.startDrag(this);
                }
                return false;
            });
        }
    }

    private class LikesAdapter extends RecyclerView.Adapter<LikeViewHolder> {
        private static final int TEXT = 0;
        private static final int IMAGE = 1;

        @Override
        public int getItemViewType(int position) {
            // Must agree with onCreateViewHolder and onBindViewHolder: an image row gets an image
            // view and no text view, a text row the reverse. Binding tells them apart by which one
            // is null.
            return mLikes.get(position).imageUrl != null ? IMAGE : TEXT;
        }

        @NonNull
        @Override
        public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == IMAGE) {
                YourLikesImageAffirmationBinding row = YourLikesImageAffirmationBinding.inflate(inflater, parent, false);
                return new LikeViewHolder(row.getRoot(), row.delete, row.dragHandle, row.image, null);
            }
            YourLikesTextAffirmationBinding row = YourLikesTextAffirmationBinding.inflate(inflater, parent, false);
            return new LikeViewHolder(row.getRoot(), row.delete, row.dragHandle, null, row.text);
        }

        @Override
        public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {
            final Like like = mLikes.get(position);
            if (holder.image != null) {
                // The image loader fetches and shows the URL asynchronously into the recycled
                // view.
                ImageLoader.getInstance().displayImage(like.imageUrl, holder.image);
            } else {
                holder.text.setText(like.text);
            }
            // Reset on each bind, so a recycled row deletes the like it now shows, not one it
            // showed before.
            holder.delete.setOnClickListener(v -> confirmDelete(like));
        }

        @Override
        public int getItemCount() {
            return mLikes.size();
        }
    }
}
